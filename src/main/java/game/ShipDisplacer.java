/*
 * Nudges overlapping ships apart a little each call. update takes up to 100 ships per call,
 * round-robin from the shared displaceIndex, and finds each one's nearest other ship. If that
 * neighbour is closer than the ship's radius, the ship steps 0.25 units directly away from it.
 * Stations and drones are never moved, and a ship whose nearest neighbour is a station, drone or
 * inactive is left alone.
 */
package game;

import game.objects.SpaceShip;

import quaneza.core.datastructures.List;
import quaneza.core.objects.EngineObject;
import quaneza.core.objects.EngineObjectManager;
import quaneza.core.tools.util.Utils;

public class ShipDisplacer {

	public static int displaceIndex = 0;

	public static void update() {
		List<EngineObject> ships = EngineObjectManager.instanceList(SpaceShip.class);
		SpaceShip ship;
		SpaceShip other;
		double tempDis = 0;
		double tempDis2 = 0;
		double tempDir;

		for (int f = 0; f < 100; f++) {
			ship = getShip(ships);
			if (ship == null || ship.isStation() || ship.isDrone()) {
				continue;
			}
			tempDis = Double.MAX_VALUE;
			other = null;

			for (int i = 0; i < ships.size(); i++) {
				EngineObject temp = ships.getChecked(i);
				if (temp != null && temp != ship) {
					tempDis2 = temp.getDistance(ship);
					if (tempDis2 < tempDis) {
						tempDis = tempDis2;
						other = (SpaceShip) temp;
					}
				}
			}

			if (other == null || other.isStation() || other.isDrone() || !other.isActive()) {
				continue;
			}

			if (tempDis < ship.radius) {
				tempDir = Utils.directionDegrees(ship.getXPosition(), ship.getYPosition(), other.getXPosition(), other.getYPosition());
				// The negative length turns the direction toward the neighbour into a step away
				// from it.
				ship.setPosition(Utils.lengthDegreesX(ship.getXPosition(), -0.25, tempDir), Utils.lengthDegreesY(ship.getYPosition(), -0.25, tempDir));
			}
		}
	}
	/**
	 * Advances the shared cursor and wraps it to 0 once it passes the list size, so successive
	 * calls spread work across all ships.
	 */
	private static SpaceShip getShip(List<EngineObject> ships) {
		displaceIndex++;
		if (displaceIndex > ships.size()) {
			displaceIndex = 0;
		}
		EngineObject obj = ships.getChecked(displaceIndex);
		if (obj != null) {
			return (SpaceShip) obj;
		}
		return null;
	}
}
