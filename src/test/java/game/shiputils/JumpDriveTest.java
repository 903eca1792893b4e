/*
 * Fits a Firefly with a drive and fills its charge. startJumping is then refused in three cases:
 * 49% charge, a target only about 1.41 sectors away, and a spot 100 units from a station. From an
 * open spot with full charge the jump starts. The test ticks the jump timer and hull until it ends
 * and expects the ship moved charge × 6000 east with the stored charge emptied.
 */
package game.shiputils;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import game.Player;
import game.objects.SpaceShip;
import game.world.ExplorableMap;

import items.Item;
import items.actions.ItemAction;

import quaneza.core.TestGame;
import quaneza.core.objects.EngineObjectManager;

class JumpDriveTest {

	@Test
	void theDriveJumpsOnlyChargedFarFromMassAndGoesItsChargeTimes6000() {
		TestGame.newGame("Jumpy");
		EngineObjectManager.processNewEngineObjects();
		SpaceShip ship = Player.currentPlayer;
		Player.packUnpackShip(new Item(Item.itemIdConverter(10, 2), 1), null, false); // Firefly: a drive slot
		ship.equipeAllGearFromCargo(ship);
		ItemAction.installGear(ship, new Item(800000000, 1)); // Basic Drive
		ship.recover(false, false, false, true);
		float charge = ship.hull.driveJumpDistanceMax;
		assertTrue(charge > 0);
		ship.setPosition(2500, -2500);
		ExplorableMap.mouseLastSectorX = 4; // the sector picked on the map
		ExplorableMap.mouseLastSectorY = 0;

		ship.hull.driveJumpDistanceStored = charge * 0.49f;
		ship.hull.startJumping(ship); // the jump button
		assertFalse(ship.hull.isJumping);
		ship.hull.driveJumpDistanceStored = charge;
		ExplorableMap.mouseLastSectorX = 1;
		ExplorableMap.mouseLastSectorY = 1; // 1.41 sectors: too close
		ship.hull.startJumping(ship);
		assertFalse(ship.hull.isJumping);
		ExplorableMap.mouseLastSectorX = 4;
		ExplorableMap.mouseLastSectorY = 0;
		ship.setPosition(-900, -650); // 100 from the hub's Capital Station
		ship.hull.startJumping(ship);
		assertFalse(ship.hull.isJumping);

		ship.setPosition(2500, -2500);
		ship.hull.startJumping(ship);
		assertTrue(ship.hull.isJumping);
		// The 700-frame cap ends the loop if the jump never finishes, so the assertion that
		// follows fails instead of hanging.
		for (int i = 0; i < 700 && ship.hull.isJumping; i++) { // frames until the countdown ends
			Player.jumpTimer.update();
			ship.hull.updateRegenAndRepair(ship);
		}
		assertFalse(ship.hull.isJumping);
		// Four sectors east are asked for, but the distance is limited by the charge; for example,
		// a charge of 0.5 gives 2500 + 3000 = 5500.
		assertEquals(2500 + charge * 6000, ship.getX(), 1); // 4 sectors east, cut to the charge
		assertEquals(-2500, ship.getY(), 1);
		assertEquals(0, ship.hull.driveJumpDistanceStored);
	}
}
