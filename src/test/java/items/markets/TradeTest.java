/*
 * Docks at the nearest station and picks the first market item that the station both sells and
 * buys and the cargo does not hold yet. It buys 5, sells 3, then quick-sells the last 2 through
 * checkMarketForItem. After each step it checks that credits move by amount × price and that the
 * stack ends at zero.
 */
package items.markets;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import game.Player;
import game.Stations;

import quaneza.core.TestGame;
import quaneza.core.datastructures.List;

import items.CargoHold;
import items.Item;

import menu.StationWindow;

class TradeTest {

	@Test
	void buyingSellingAndQuickSellingMoveCreditsAndItems() {
		TestGame.newGame("Trader");
		Player.currentPlayer.dock(Stations.nearest());
		CargoHold cargo = Player.currentPlayer.cargo;
		MarketItem offer = null;
		List<MarketItem> market = StationWindow.marketItemList.getMarket().getItems();
		// Starting from none held means the item counts reflect only this trade; if no item
		// qualifies, offer stays null.
		for (int i = 0; offer == null && i < market.size(); i++)
			if (market.get(i).sellToPlayer() && market.get(i).buyFromPlayer() && cargo.getNumberOfMatchingItems(market.get(i).item) == 0)
				offer = market.get(i);
		long credits = cargo.getCurrency();

		// the trade bay's Buy and Sell buttons
		TradeManager.buyItem(cargo, offer, 5);
		// credits is updated inside the assertion, so each expected total builds on the last; for
		// example, 1000 − 5 × 20 = 900, then 900 + 3 × 12 = 936.
		assertEquals(credits -= 5 * offer.getBuyPrice(), cargo.getCurrency());
		assertEquals(5, cargo.getNumberOfMatchingItems(offer.item));
		assertTrue(TradeManager.sellItem(cargo, offer, 3, null));
		assertEquals(credits += 3 * offer.getSellPrice(), cargo.getCurrency());
		assertEquals(2, cargo.getNumberOfMatchingItems(offer.item));

		// quick-sell of the stack selected in the cargo window
		Item stack = cargo.findExistingItem(offer.item.itemId);
		MarketItem bid = TradeManager.checkMarketForItem(stack, false, true);
		assertTrue(TradeManager.sellItem(cargo, bid, 2, stack));
		assertEquals(credits + 2 * bid.getSellPrice(), cargo.getCurrency());
		assertEquals(0, cargo.getNumberOfMatchingItems(offer.item));
		// Undocking leaves the shared player undocked for later tests.
		Player.currentPlayer.unDock();
	}
}
