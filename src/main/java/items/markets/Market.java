/*
 * Holds one station's stock as a list of MarketItem entries and moves it to and from a DataQueue.
 * load reads a count and then that many entries, and save writes the count before the entries.
 * Only addChecked keeps item ids unique; every add overload, load and combine append without
 * checking. The static helpers use Player.dockingReference to find the docked ship's market.
 */
package items.markets;

import game.Player;
import game.objects.SpaceShip;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.datastructures.List;
import quaneza.core.datastructures.ListSorter;
import quaneza.core.io.Console;

import items.Item;

/**
 * All server stores are setup with Markets in general, there are a few differences, for instance the "Buy and Sell" constant.
 * 
 */
public class Market {
	private List<MarketItem> items = new List<MarketItem>();
	public Market() {}
	public Market(DataQueue data) {
		this();
		load(data);
	}
	/**
	 * Unlike save, this writes no leading count and sorts the list first, so calling it also
	 * changes the order later seen through get.
	 */
	public void toData(DataQueue data) {
		sortList();
		for (int i = 0; i < items.size(); i++) 
			items.get(i).save(data);
	}
	/**
	 * The result is built only from the argument and the receiver is never read, so a.clone(b)
	 * returns a market holding b.items.copy().
	 */
	public Market clone(Market market) {
		Market cloneMarket = new Market();
		cloneMarket.items = market.items.copy();
		return cloneMarket;
	}
	
	/**
	 * Adds a MarketItem to Market after checking to make sure it doesn't already exist
	 * @param marketItem
	 */
	public void addChecked(MarketItem marketItem) {
		// Linear scan by item id: an entry whose id is already present is dropped silently, even
		// if its prices or buy/sell constant differ.
		for (int i = 0; i < items.size(); i++) 
			if (items.get(i).item.itemId == marketItem.item.itemId) 
				return;
		items.add(marketItem);
	}
	public void addChecked(Item item, int buyAndSellConstant) {
		if (item == null || item.isInvalidItem()) {
			Console.printError("addChecked(Item item, int buyAndSellConstant); invalid instance of Item provided to function.");
			return;
		}
		addChecked(new MarketItem(item.itemId, buyAndSellConstant));
	}
	
	public void add(MarketItem marketItem) {items.add(marketItem);}
	public void add(int itemId, double priceMultiplier, int buyAndSellConstant) {items.add(new MarketItem(itemId, priceMultiplier, buyAndSellConstant));}
	public void add(DataQueue data) {items.add(new MarketItem(data));}
	
	public static int getMarketBaseIndex() {
		SpaceShip ship = Player.dockingReference;
		// Returns -1 when no ship is docked, and allowsItemScrapping then returns true only if
		// RECYCLING_MARKET_INDEX is also -1.
		if (ship == null) return -1;
		return MarketList.getMarketNumber(ship.hull.shipStats.shipSpawnIndex,0,false);
	}
	
	public static boolean allowsItemScrapping() {
		if (getMarketBaseIndex() == TradeManager.RECYCLING_MARKET_INDEX) return true;
		else return false;
	}

	
	public void load(DataQueue data) {
		int size = data.getInteger();
		for (int i = 0; i < size; i++) add(data);
	}
	public void save(DataQueue data) {
		data.putInteger(items.size());
		for (int i = 0; i < items.size(); i++) items.get(i).save(data);
	}
	
	public int size() {return items.size();}
	
	public void add(int itemId, int buySellConstant) {
		items.add(new MarketItem(itemId, buySellConstant));
	}
	
	public void add(int itemIdTierA, int itemIdTierB, int buySellConstant) {
		items.add(new MarketItem(itemIdTierA, buySellConstant));
		items.add(new MarketItem(itemIdTierB, buySellConstant));
	}
	
	public void add(int itemIdTierA, int itemIdTierB, int itemIdTierC, int buySellConstant) {
		items.add(new MarketItem(itemIdTierA, buySellConstant));
		items.add(new MarketItem(itemIdTierB, buySellConstant));
		items.add(new MarketItem(itemIdTierC, buySellConstant));
	}
	
	public void sortList() {
		// The keys sit at the same positions as their entries, so ListSorter can reorder the
		// entries by item id.
		Integer[] itemIds = new Integer[items.size()];
		
		for (int i = 0; i < items.size(); i++) itemIds[i] = items.get(i).item.itemId;
		
		ListSorter<MarketItem> sorter = new ListSorter<MarketItem>(items, itemIds);
		items = sorter.sort(false);
	}
	
	/**
	 * Appends the other market's entries as the same objects, without the id check that addChecked
	 * makes.
	 */
	public void combine(Market market) {
		for (int i = 0; i < market.size(); i++)
			items.add(market.get(i));
	}
	/**
	 * Negative indexes are mirrored, so get(-2) reads the same entry as get(2).
	 */
	public MarketItem get(int index) {return items.getChecked(Math.abs(index));}
	public List<MarketItem> getItems() {return items;}
}
