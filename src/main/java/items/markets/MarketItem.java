/*
 * Pairs an Item with a buy price, a sell price and a buy/sell constant for one market entry. Both
 * prices come from the item's credit value times priceMultiplier, with sell at SELL_RATIO of buy;
 * only id, multiplier and constant are saved, so load recomputes the prices.
 */
package items.markets;

import quaneza.core.datastructures.DataQueue;

import items.Item;

public class MarketItem {
	
	public static final double SELL_RATIO = .80;
	public static final double DIFFERENCE_SELL_RATIO = 1 - SELL_RATIO;
	
	public static final int BUY_ONLY = 0;
	public static final int SELL_ONLY = 1;
	public static final int BUY_AND_SELL = 2;
	public static final int BUY_AND_SELL_ALWAYS = 3;
	
	public Item item;
	/**
	 * 3 means both buy and sell, must always both buy and sell, 2 means both buy and sell 
	 * 1 means only buy, 0 means only sell.*/
	public int buySellConstant;
	private long buyPrice;
	private long sellPrice;
	
	public double priceMultiplier;
	public boolean recyclerSellItem = false;
	
	public MarketItem(DataQueue data) {load(data);}
	
	/**
	 * Both copied prices are scaled and truncated, e.g. buy 1200 and sell 960 at 0.9 give 1080 and
	 * 864; priceMultiplier becomes the new factor alone, not a product with the old one.
	 */
	public MarketItem(MarketItem clone, double priceMultiplier) {
		item = clone.item;
		this.priceMultiplier = priceMultiplier;
		buyPrice = (long) (clone.buyPrice * priceMultiplier);
		sellPrice = (long) (clone.sellPrice * priceMultiplier);
		buySellConstant = clone.buySellConstant;
	}
	
	public MarketItem(int itemId, double priceMultiplier, int buySellConstant) {
		item = new Item(itemId, 1);
		this.priceMultiplier = priceMultiplier;
		// Truncated to whole credits, so a credit value of 999 at 1.0 gives buy 999 and sell
		// (long)799.2 = 799.
		long currentMarketValue = (long) (item.getCreditValue() * priceMultiplier);
		buyPrice = currentMarketValue;
		sellPrice = (long)(currentMarketValue * SELL_RATIO);
		this.buySellConstant = buySellConstant;
	}
	
	public MarketItem(int itemId, int buySellConstant) {
		this(itemId, 1.0, buySellConstant);
	}
	
	public void setBuySellConstant(int constant) {buySellConstant = constant;}
	/**
	 * True for constants 3, 2 and 0, while buyFromPlayer is true for 3, 2 and 1, so only
	 * BUY_AND_SELL and BUY_AND_SELL_ALWAYS allow both directions.
	 */
	public boolean sellToPlayer() {
		if (buySellConstant == BUY_AND_SELL_ALWAYS || buySellConstant == BUY_AND_SELL || buySellConstant == BUY_ONLY)
			return true;
		return false;
	}
	public boolean buyFromPlayer() {
		if (buySellConstant == BUY_AND_SELL_ALWAYS || buySellConstant == BUY_AND_SELL || buySellConstant == SELL_ONLY)
			return true;
		return false;
	}
	
	public long getSellPrice() {return sellPrice;}
	public void setSellPrice(long sellPrice) {this.sellPrice = sellPrice;}
	
	public long getBuyPrice() {return buyPrice;}
	
	/**
	 * A price changed through setSellPrice, and recyclerSellItem, are not written and do not
	 * survive a reload.
	 */
	public void save(DataQueue data) {
		data.putInteger(item.itemId);
		data.putDouble(priceMultiplier);
		data.putInteger(buySellConstant);
	}
	public void load(DataQueue data) {
		item = new Item(data.getInteger(), 1);
		priceMultiplier = data.getDouble();
		buyPrice = (long) (item.getCreditValue() * priceMultiplier);
		// After load, sell is SELL_RATIO of buy, for example 1000 at 1.2 gives
		// buy 1200 and sell 960.
		sellPrice = (long) (buyPrice * SELL_RATIO);
		buySellConstant = data.getInteger();
	}
}
