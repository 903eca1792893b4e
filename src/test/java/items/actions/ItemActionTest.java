package items.actions;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import _database.SpawnMacro;

import game.Player;
import game.objects.FloatingItem;
import game.objects.SpaceShip;

import items.Item;

import quaneza.core.TestGame;

class ItemActionTest {

	@Test
	void aRepairKitMendsTheHullOnceAndAnEjectedItemFloatsBesideTheShip() {
		TestGame.newGame("Kitty");
		SpaceShip ship = Player.currentPlayer;
		ship.recover(false, false, false, true);
		ship.hull.hullIntegrity = ship.hull.maxHullIntegrity - 20;
		float energy = ship.hull.energyCapacity;
		ship.cargo.add(200010000, 2); // Repair Kit I: 5 hull for 30 energy
		Item kit = ship.cargo.findExistingItem(200010000);

		ItemAction.activateItem(true, ship, kit); // a double click on the kit in the cargo
		assertEquals(ship.hull.maxHullIntegrity - 15, ship.hull.hullIntegrity);
		assertEquals(1, kit.amountOf);
		assertEquals(energy - 30, ship.hull.energyCapacity);

		ship.hull.hullIntegrity = ship.hull.maxHullIntegrity;
		ItemAction.activateItem(true, ship, kit); // nothing to mend: the kit is kept
		assertEquals(1, kit.amountOf);

		// The cargo's Eject button spawns the amount where the ship is; it needs a pointer.
		FloatingItem ejected = SpawnMacro.spawnItem(ship.getX(), ship.getY(), new Item(kit.itemId, 1));
		assertEquals(kit.itemId, ejected.getItem().itemId);
		assertTrue(ejected.getDistanceTo(ship) < 1);
	}
}
