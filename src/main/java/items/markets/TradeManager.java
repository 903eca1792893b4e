package items.markets;

import game.Player;
import game.graphics.MarketTrendGraph;
import game.utils.GameUtil;
import game.world.Sector;
import game.world.WorldController;

import quaneza.core.datastructures.List;
import quaneza.core.graphics.Color;
import quaneza.core.io.Console;

import items.CargoHold;
import items.Item;
import items.MarketItemList;

import menu.CargoWindow;
import menu.ChatWindow;
import menu.StationWindow;

/**
 * Static helpers for trading with the docked station's market: finding the entry for an item,
 * buying, selling or scrapping, and the market trend graph.
 */
public class TradeManager
{
    public static MarketTrendGraph marketGraph = new MarketTrendGraph(256, 128);

    // Current market trend index (0, 1 or 2), derived from the universe time
    public static int viewMarketType = 0;
    /**
     * Index the graph was last built for; drawMarketTrend compares against it so the graph is only
     * rebuilt when the index changes.
     */
    public static int viewMarketTypeLast = 0;

    public static int RECYCLING_MARKET_INDEX = 501;

    ////////////////////////////////////////////////////////////////////////////////
    // Fetch Actions
    ////////////////////////////////////////////////////////////////////////////////



    // Sales (Current station and sector)
    public static Market getNewMarket(boolean showMarketInfoInConsole)
    {
	// Needs Player.dockingReference set, since the docked ship's spawn index selects the market
	// within the current sector.
	return MarketList.getMarket(WorldController.getCurrentSector(),Player.dockingReference.hull.shipStats.shipSpawnIndex,showMarketInfoInConsole);
    }

    ////////////////////////////////////////////////////////////////////////////////
    // Market List Query Actions
    ////////////////////////////////////////////////////////////////////////////////

    public static MarketItem checkMarketForItem(Item item, boolean sellsToPlayer, boolean buysFromPlayer)
    {
	// Get the latest usable market list
	Market market = StationWindow.marketItemList.getMarket();
	List<MarketItem> marketItems = market.getItems();
	// A market without an item list returns null straight away, even where scrapping would be
	// allowed.
	if (marketItems==null)
	    return null;

	for (int i=0;i<marketItems.size();i++)
	{
	    MarketItem marketItem = marketItems.get(i);
	    // The first entry of the same kind that trades in a requested direction wins; listed
	    // entries always take priority over scrapping.
	    if ( item.isSameKind(marketItem.item))
	    {
		if (sellsToPlayer && marketItem.sellToPlayer())
		    return marketItem;
		else if (buysFromPlayer && marketItem.buyFromPlayer())
		    return marketItem;
	    }
	}
	// If scrapping is allowed at this station
	if (Market.allowsItemScrapping())
	{
	    // Scrapping fallback: a fresh entry for this item id, flagged so toCredits reports it as
	    // scrapped rather than sold.
	    MarketItem marketItem = new MarketItem(
		    item.itemId,0.5,MarketItem.BUY_AND_SELL_ALWAYS);
	    marketItem.recyclerSellItem = true;
	    return marketItem;
	}

	return null;
    }

    /**
     * Returns true if anything was sold. With no specific item, stacks of the matching type are
     * sold in list order until numberOf is covered.
     */
    public static boolean sellItem(CargoHold fromInventory, MarketItem referenceItem, int numberOf, Item specificItem)
    {
	if (numberOf<1)
	    return false;

	Item temp = null;
	boolean soldItems = false;
	// If target item is null
	if (specificItem==null)
	{
	    // Sell all items that match this type
	    List<Item> items = fromInventory.getMatchingItems(referenceItem.item);
	    for (int i=0;i<items.size();i++)
	    {
		temp = items.get(i);
		if (temp!=null)
		{
		    // Sell specified number from current item
		    if (numberOf<=temp.amountOf)
		    {
			toCredits(referenceItem,temp, numberOf);
			soldItems = true;
			break;
		    }
		    // Sell all items of this type and remove
		    else
		    {
			// If the stacks together hold fewer than numberOf, all of them are sold and true is
			// still returned; for 5 requested from stacks of 3 and 1, 4 are sold.
			numberOf -= temp.amountOf;
			toCredits(referenceItem,temp, temp.amountOf);
			soldItems = true;
		    }
		}
	    }
	}
	// Else only sell the specific item
	else
	{
	    // Sell specified number from current item
	    if (numberOf<=specificItem.amountOf)
	    {
		// A request larger than this stack sells nothing, so soldItems stays false and the error
		// below is printed.
		toCredits(referenceItem,specificItem, numberOf);
		soldItems = true;
	    }
	}
	if (soldItems)
	{
	    // Refresh once, after every stack has been debited, rather than once per stack.
	    fromInventory.refresh();
	    CargoWindow.refreshAll();
	}
	else
	{
	    Console.printError("No items of "+referenceItem.item.getName()+" found in the current market list.");
	}
	return soldItems;
    }
    public static void buyItem(CargoHold toInventory, MarketItem referenceItem, int numberOf)
    {
	if (Player.currentPlayer==null)
	    return;

	if (numberOf<1)
	    return;

	// No balance check is made here; buying 4 at a price of 250 subtracts 1000 even if that takes
	// currency below zero.
	toInventory.add(referenceItem.item.itemId, numberOf);
	// Charge the players account for item purchase
	Player.currentPlayer.cargo.setCurrency(Player.currentPlayer.cargo.getCurrency()-(numberOf*referenceItem.getBuyPrice()));
	CargoWindow.refreshAll();

	// Add to the on screen message window and console
	String message = "Bought x"+numberOf+" "+referenceItem.item.getName()
	+" for "+GameUtil.creditDisplay(referenceItem.getBuyPrice()*numberOf)+" credits.";
	ChatWindow.add(Color.YELLOW,message);
	Console.println(message);
    }

    /**
     * The unit price is truncated to a whole number before multiplying by the count: a sell price
     * of 10 with multiplier 1.25 gives 12 per unit, so 3 units pay 36.
     */
    private static void toCredits(MarketItem referenceItem, Item sourceItem, int numberOf)
    {
	long unitSellPrice = (long) (referenceItem.getSellPrice() * sourceItem.getModifierPriceMultiplier());

	// Remove the sold amount from the item
	sourceItem.amountOf -= numberOf;

	// Add credits to player account if we found an item of this type in 
	// inventory and sold it
	if (Player.currentPlayer!=null)
	    Player.currentPlayer.cargo.addCurrency(unitSellPrice*numberOf);

	// Add a text message to the console (for both selling and scrapping)
	String message = "";
	// Add text for selling to a recycling plant
	if (referenceItem.recyclerSellItem)
	    message = "Scrapped x"+numberOf+" "+sourceItem.getName()+" for "
	    +GameUtil.creditDisplay(unitSellPrice*numberOf)+" credits.";
	else
	    message = "Sold x"+numberOf+" "+sourceItem.getName()+" for "
	    +GameUtil.creditDisplay(unitSellPrice*numberOf)+" credits.";

	ChatWindow.add(Color.YELLOW,message);
	Console.println(message);
    }

    public static void updateMaxValues(MarketItemList marketItemList)
    {
	// Get selected item in current list
	MarketItem item = marketItemList.getSelectedItem();
	// With nothing selected or no player, both limits are zeroed so the window offers no trade.
	if (item==null || item.item==null || Player.currentPlayer==null)
	{
	    marketItemList.numberCanBuy = 0;
	    marketItemList.numberCanSell = 0;
	    return;
	}
	Item tempItem = item.item;
	// If the item currently has a buy from player flag check if the player
	// has this in any amount in his inventory
	if (item.buyFromPlayer())
	    marketItemList.numberCanSell = 
		Player.currentPlayer.cargo.getNumberOfMatchingItems(tempItem);
	else
	    marketItemList.numberCanSell = 0;
	// The positive-price check prevents a division by zero; the result is capped at 10000. For
	// example, 2500 credits at a price of 300 allows 8.
	if (item.sellToPlayer() && item.getBuyPrice()>0)
	    marketItemList.numberCanBuy = 
		(int) Math.min(Player.currentPlayer.cargo.getCurrency()/
			item.getBuyPrice(),10000);
	else
	    marketItemList.numberCanBuy = 0;
    }

    public static void drawMarketTrend(int x, int y)
    {
	// Get current sector to see if we are in a station
	Sector sector = WorldController.getCurrentSector();
	if (sector == null)
	    return;

	// Select the current market trend index (0, 1 or 2) from the universe time
	viewMarketType = (Math.abs(WorldController.universeTime) / 60) % 3;
	// The graph rebuild and the station market refresh run only on a change, not every frame.
	if (viewMarketType != viewMarketTypeLast)
	{
	    viewMarketTypeLast = viewMarketType;
	    marketGraph.updatePoints(viewMarketType);
	    StationWindow.updateMarket(false);
	}
	marketGraph.drawUpdate(x,y);
    }

}
