/*
 * Places the ship 30 units east of the first wormhole, facing 0, and runs up to 400 player frames
 * until the sector changes. It then expects the wormhole's linked sector and the ship about 65
 * units east of the wormhole.
 */
package game.objects;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import game.Player;
import game.world.WorldController;

import quaneza.core.TestGame;
import quaneza.core.objects.EngineObjectManager;

class WormholeTest {

	@Test
	void waitingInAWormholeTakesTheShipToItsLinkedSector() {
		TestGame.newGame("Wormy");
		EngineObjectManager.processNewEngineObjects();
		Wormhole wormhole = (Wormhole) EngineObjectManager.instanceList(Wormhole.class).get(0);
		int toX = wormhole.toSectorX, toY = wormhole.toSectorY;
		// A link to 0,0 would never end the loop's sector check, so it is ruled out first.
		assertFalse(toX == 0 && toY == 0);
		SpaceShip ship = Player.currentPlayer;
		ship.setPosition(wormhole.getX() + 30, wormhole.getY());
		ship.orientation = 0;
		for (int i = 0; i < 400 && WorldController.sectorX == 0 && WorldController.sectorY == 0; i++) {
			Player.update(); // frames, the ship holding still
		}
		assertEquals(toX, WorldController.sectorX);
		assertEquals(toY, WorldController.sectorY);
		assertEquals(wormhole.getX() + 65, ship.getX(), 1); // just past the wormhole's reach
	}
}
