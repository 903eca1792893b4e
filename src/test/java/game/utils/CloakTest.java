package game.utils;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import game.Player;
import game.objects.SpaceShip;

import items.Item;
import items.actions.ItemAction;

import quaneza.core.TestGame;

class CloakTest {

	@Test
	void theShipCloaksOnlyWithACloakInstalled() {
		TestGame.newGame("Cloaky");
		SpaceShip ship = Player.currentPlayer;
		ship.recover(false, false, false, true);
		ship.hull.startCloaking(ship); // the cloak button, no cloak on the Skiff
		assertFalse(ship.hull.isCloaked);
		assertEquals(Hull.BASE_DETECTION_RANGE, ship.hull.getDetectionRange());

		Player.packUnpackShip(new Item(Item.itemIdConverter(10, 2), 1), null, false); // Firefly: a device slot
		ship.equipeAllGearFromCargo(ship);
		ItemAction.installGear(ship, new Item(400000000, 1)); // Basic Cloak
		ship.recover(false, false, false, true);
		assertTrue(ship.hull.cloakInstalled);
		assertTrue(ship.hull.cloakingEvasion > 0); // the cloak's own evasion counts
		ship.hull.startCloaking(ship);
		assertTrue(ship.hull.isCloaked);
		assertTrue(ship.hull.getDetectionRange() < Hull.BASE_DETECTION_RANGE);

		ship.unequipeAllGear(ship); // taking the cloak off drops the cloak
		assertFalse(ship.hull.isCloaked);
	}
}
