/*
 * Finds the station nearest the current player by a linear scan over every SpaceShip instance.
 */
package game;

import game.objects.SpaceShip;

import quaneza.core.datastructures.ListIterator;
import quaneza.core.objects.EngineObject;
import quaneza.core.objects.EngineObjectManager;

/** Test helper: the station (object type 8, as Player's docking check looks for) nearest the player. */
public final class Stations {

	private Stations() {}

	public static SpaceShip nearest() {
		// Pending objects are taken in first, so stations spawned this frame are in the instance
		// list.
		EngineObjectManager.processNewEngineObjects();
		SpaceShip player = Player.currentPlayer, best = null;
		ListIterator<EngineObject> ships = EngineObjectManager.instanceListIterator(SpaceShip.class);
		while (ships.hasNext()) {
			SpaceShip ship = (SpaceShip) ships.next();
			// Null entries are skipped, and the strict comparison keeps the first of equally near
			// stations; best stays null when no station is found.
			if (ship != null && ship.getObjectType() == SpaceShip.TYPE_STATION && (best == null || ship.getDistanceTo(player) < best.getDistanceTo(player)))
				best = ship;
		}
		return best;
	}
}
