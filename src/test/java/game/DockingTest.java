/*
 * Puts a new game's player ship at a standstill, half the docking distance from the nearest
 * station, then runs player frames until the ship docks. It then checks that the window system
 * opens a station window, and that undocking clears the docking reference and closes that window.
 */
package game;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import game.objects.SpaceShip;
import game.world.WorldController;

import quaneza.core.TestGame;

import menu.StationWindow;
import menu.base.GenericWindow;

class DockingTest {

	@Test
	void holdingStillBesideAStationDocksAndOpensItsWindowUndockClosesIt() {
		TestGame.newGame("Docker");
		while (WorldController.universeTime < 0) WorldController.updateUniverseTime(); // first tick of Main.update
		SpaceShip player = Player.currentPlayer, station = Stations.nearest();
		player.setPosition(station.getX() + SpaceShip.DOCKING_DISTANCE / 2, station.getY());
		Player.isMoving = false; // as WorldController.updateSectorPosition records a ship standing still
		// The loop stops as soon as isDocked turns true and is capped at twice the docking timer's
		// start time, so a ship that never docks ends the loop and fails the assertion that
		// follows.
		for (int i = 0; i < 2 * Player.dockingTimer.getStartTime() && !player.isDocked; i++) Player.update();
		assertTrue(player.isDocked);
		assertSame(station, Player.dockingReference);
		GenericWindow.updateAll(); // the window system's frame in Main.update
		GenericWindow window = GenericWindow.findMatch(null, GenericWindow.TYPE_STATION);
		assertTrue(window instanceof StationWindow);

		player.unDock(); // the station window's Undock button
		assertFalse(player.isDocked);
		assertNull(Player.dockingReference);
		assertTrue(window.isClosed());
	}
}
