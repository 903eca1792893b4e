/*
 * Docks a new player at the nearest station and moves one item stack between the ship's cargo and
 * the station's storage locker, in both directions. Counts are compared as differences from the
 * starting totals.
 */
package menu.sub;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import game.Player;
import game.Stations;

import quaneza.core.TestGame;

import items.CargoHold;
import items.Item;

import menu.StationWindow;

class StationStorageTest {

	@Test
	void itemsMoveIntoTheStorageLockerAndBack() {
		TestGame.newGame("Keeper");
		// Docking makes the station's storage hold the current cargo hold that StationWindow hands
		// out.
		Player.currentPlayer.dock(Stations.nearest());
		assertTrue(StationWindow.hasStorageHold);
		CargoHold ship = Player.currentPlayer.cargo, locker = StationWindow.getCurrentCargoHold();
		assertSame(StationStorage.getCargoHold(), locker);
		Item ore = new Item(100700000, 20);
		ship.add(ore);
		// Starting counts are taken because either hold may already contain matching items.
		int carried = ship.getNumberOfMatchingItems(ore), stored = locker.getNumberOfMatchingItems(ore);

		// the Transfer field under the ship's cargo list, then the one under the storage list
		assertTrue(ship.transfer(ship.findExistingItem(ore.itemId), 15, locker));
		// 15 moved out of 20 added: the ship drops by 15 and the locker gains 15.
		assertEquals(carried - 15, ship.getNumberOfMatchingItems(ore));
		assertEquals(stored + 15, locker.getNumberOfMatchingItems(ore));
		assertTrue(locker.transfer(locker.findExistingItem(ore.itemId), 10, ship));
		// Moving 10 back leaves a net 5 in the locker and 5 fewer on the ship.
		assertEquals(carried - 5, ship.getNumberOfMatchingItems(ore));
		assertEquals(stored + 5, locker.getNumberOfMatchingItems(ore));
		// Undocking leaves the shared game undocked for the tests that follow.
		Player.currentPlayer.unDock();
	}
}
