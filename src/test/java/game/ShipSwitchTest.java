/*
 * Checks Player.packUnpackShip on a new game's ship. With the hull one point short of full, the
 * swap is refused and the spawn index stays 0. At full hull the Firefly item is used up and the
 * spawn index becomes 2. The old hull and its gear end up in cargo, and the chosen profession is
 * kept.
 */
package game;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import game.objects.SpaceShip;
import game.skills.ClassSkill;

import items.Item;

import quaneza.core.TestGame;

class ShipSwitchTest {

	@Test
	void unpackingAShipSwapsTheHullAndPacksTheOldOneWithItsGearIntoCargo() {
		TestGame.newGame("Switchy");
		SpaceShip ship = Player.currentPlayer;
		// A profession is set before the swap so that the last assertions can show the class skill
		// carries over to the new hull.
		ship.classSkill.setProfession(ClassSkill.SENTINEL);
		Item firefly = new Item(Item.itemIdConverter(10, 2), 1);
		ship.hull.hullIntegrity -= 1;
		assertFalse(Player.packUnpackShip(firefly, null, true)); // a damaged hull can't be packed
		assertEquals(0, ship.hull.shipStats.shipSpawnIndex);

		ship.hull.hullIntegrity = ship.hull.maxHullIntegrity;
		assertTrue(Player.packUnpackShip(firefly, null, true));
		assertEquals(2, ship.hull.shipStats.shipSpawnIndex);
		assertEquals(0, firefly.amountOf);
		assertTrue(ship.cargo.exists(Item.itemIdConverter(10, 0))); // the Skiff
		assertTrue(ship.cargo.exists(300010000) && ship.cargo.exists(700000000)); // and its gear
		assertEquals(ClassSkill.SENTINEL, ship.classSkill.getProfession());
		assertEquals(ship.hull.maxHullIntegrity, ship.hull.hullIntegrity);
	}
}
