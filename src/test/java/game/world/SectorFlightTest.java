package game.world;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import game.Player;
import game.objects.SpaceShip;

import quaneza.core.TestGame;
import quaneza.core.objects.EngineObjectManager;

class SectorFlightTest {

	@Test
	void crossingASectorEdgeMovesIntoTheNeighbour() {
		// From the title, where save-and-exit has dropped any earlier ship, so a new pilot is made.
		Player.currentPlayer = null;
		TestGame.newGame("Flyer");
		SpaceShip ship = Player.currentPlayer;
		// The engine frame takes newly made objects, the ship among them, into play.
		EngineObjectManager.processNewEngineObjects();

		ship.setPosition(2990, 10);
		WorldController.updateSectorPosition();
		assertEquals(0, WorldController.sectorX, "inside the edge nothing changes");

		ship.setPosition(3010, 10);
		WorldController.updateSectorPosition();
		assertEquals(1, WorldController.sectorX);
		assertEquals(0, WorldController.sectorY);
		assertEquals(-2990, ship.getX(), 1e-6, "the ship comes in at the far edge of the new sector");

		ship.setPosition(0, -3010);
		WorldController.updateSectorPosition();
		assertEquals(1, WorldController.sectorX);
		assertEquals(-1, WorldController.sectorY);
		assertEquals(2990, ship.getY(), 1e-6);
		assertSame(WorldController.sectors.get(1, -1), WorldController.getCurrentSector());
	}
}
