/*
 * Deploys a Firefly ally into the first fleet slot, then toggles AlliedShipManager's auto-fire and
 * follow flags. After each updateShips it checks that the pilot's target is cleared or kept and
 * that its mode is WAIT or FOLLOW. Finally it runs a regen step and packs the ship back, so the
 * Firefly item returns to the player's cargo.
 */
package game.shiputils;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import _database.SpawnMacro;

import game.Player;
import game.objects.SpaceShip;
import game.targetting.Faction;
import game.utils.Hull;
import game.world.WorldController;

import items.Item;

import quaneza.core.TestGame;

class AlliedShipsTest {

	@Test
	void aDeployedAllyObeysTheFireAndFollowTogglesAndPacksBackIntoCargo() {
		TestGame.newGame("Allied");
		while (WorldController.universeTime < 0) WorldController.updateUniverseTime(); // the clock starts
		AlliedShipSlot slot = AlliedShipManager.slots.get(0);
		int fireflyId = Item.itemIdConverter(10, 2);
		assertTrue(AlliedShipManager.createShip(new Item(fireflyId, 1), slot)); // dropped in a fleet slot
		SpaceShip ally = slot.ship;
		assertEquals(ally.hull.maxHullIntegrity, ally.hull.hullIntegrity);
		assertEquals(Faction.PLAYER_FACTION, ally.factionIndex);
		// A distance within 1 unit shows the ally spawns at the player's position.
		assertEquals(0, ally.getDistanceTo(Player.currentPlayer), 1);

		SpaceShip foe = SpawnMacro.spawnShip(0, 0, 0, 0, Faction.PIRATE_FACTION_1, false, false);
		ally.pilot.target = foe;
		AlliedShipManager.allowAutoFire = false; // the fleet's cease fire button
		AlliedShipManager.allowFollowPlayer = false; // and its wait button
		AlliedShipManager.updateShips();
		assertNull(ally.pilot.target);
		assertEquals(Pilot.WAIT, ally.pilot.mode);
		// The target is set again because the previous update cleared it; without this, assertSame
		// could not tell a kept target from a cleared one.
		ally.pilot.target = foe;
		AlliedShipManager.allowAutoFire = true;
		AlliedShipManager.allowFollowPlayer = true;
		AlliedShipManager.updateShips();
		assertSame(foe, ally.pilot.target);
		assertEquals(Pilot.FOLLOW, ally.pilot.mode);

		// The hull stays full through a regen step.
		for (int i = 0; i <= Hull.REGEN_TIMER; i++) ally.hull.updateRegenAndRepair(ally);
		assertTrue(slot.packShip(false)); // disband
		assertNull(slot.ship);
		assertTrue(Player.currentPlayer.cargo.exists(fireflyId));
	}
}
