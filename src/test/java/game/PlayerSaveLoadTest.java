package game;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import game.objects.SpaceShip;
import game.targetting.Faction;
import game.world.SectorGrid;
import game.world.WorldController;
import game.world.WorldLoaderSaver;

import items.Item;

import quaneza.core.TestGame;

class PlayerSaveLoadTest {

	/** Region, type and name of every sector, row by row. */
	private static String describe(SectorGrid grid) {
		StringBuilder text = new StringBuilder();
		for (int y = -grid.size(); y <= grid.size(); y++)
			for (int x = -grid.size(); x <= grid.size(); x++)
				text.append(grid.get(x, y).getRegion()).append(grid.get(x, y).getType()).append(grid.get(x, y).getName()).append(';');
		return text.toString();
	}

	private static void assertStarterKit(SpaceShip ship, long credits) {
		assertEquals(0, ship.hull.shipStats.shipSpawnIndex);
		assertEquals(Faction.PLAYER_FACTION, ship.factionIndex);
		assertEquals(Item.itemIdConverter(30001), ship.hull.weaponSlots.getItem(0).itemId);
		assertEquals(Item.itemIdConverter(70000), ship.hull.energySlots.getItem(0).itemId);
		assertTrue(ship.cargo.exist(Item.itemIdConverter(30301), 1) && ship.cargo.exist(Item.itemIdConverter(10070), 20));
		assertEquals(credits, ship.cargo.getCurrency());
	}

	@Test
	void newPlayerGetsTheStarterKitAndComesBackFromTheSaves() {
		// From the title, where save-and-exit has dropped any earlier ship: loading the new world
		// finds no ship in the character file and makes one with Player.newPlayer.
		Player.currentPlayer = null;
		TestGame.newGame("Rookie");
		SpaceShip ship = Player.currentPlayer;
		assertStarterKit(ship, 10000L);
		assertEquals(ship.hull.maxHullIntegrity, ship.hull.hullIntegrity);

		ship.cargo.setCurrency(4321L);
		WorldController.changeSector(2, -1);
		String sectors = describe(WorldController.sectors);
		String world = WorldController.currentWorldName, file = WorldController.currentWorldFilename;
		// Save and exit to the title, as the loader's save step does once its fade ends.
		WorldLoaderSaver.executeSave = true;
		WorldLoaderSaver.loadSaveIdler();
		assertNull(Player.currentPlayer);
		assertNull(WorldController.sectors);

		// The world's Play button.
		Main.startGame();
		WorldController.loadGame(world, file);
		assertNotSame(ship, Player.currentPlayer);
		assertStarterKit(Player.currentPlayer, 4321L);
		assertEquals(2, WorldController.sectorX);
		assertEquals(-1, WorldController.sectorY);
		assertEquals(sectors, describe(WorldController.sectors));
	}
}
