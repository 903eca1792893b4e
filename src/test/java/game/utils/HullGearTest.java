package game.utils;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import game.Player;
import game.objects.SpaceShip;

import items.Item;
import items.actions.ItemAction;

import quaneza.core.TestGame;

class HullGearTest {

	@Test
	void gearGoesOnlyIntoAMatchingSlotAndMovesTheStats() {
		TestGame.newGame("Geary");
		SpaceShip ship = Player.currentPlayer;
		float energy = ship.hull.maxEnergyCapacity;
		ship.unequipeAllGear(ship); // the equipment window's "remove all gear"
		assertEquals(0, ship.hull.maxEnergyCapacity);
		Item cell = ship.cargo.findExistingItem(700000000); // the starter energy cell
		assertNotNull(cell);

		ItemAction.installGear(ship, cell); // a double click on it in the cargo
		assertEquals(energy, ship.hull.maxEnergyCapacity);
		assertEquals(0, cell.amountOf);
		assertEquals(700000000, ship.hull.energySlots.getItem(0).itemId);

		Item shield = new Item(600000000, 1); // the Skiff has no shield slot
		ItemAction.installGear(ship, shield);
		assertEquals(1, shield.amountOf);
		assertEquals(0, ship.hull.maxShieldStrength);
	}
}
