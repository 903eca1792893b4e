/*
 * Holds a target as a sector offset plus a position within that sector, and turns it into
 * coordinates relative to the world's current sector whenever update runs. Callers pass their own
 * position to update each frame. It marks the waypoint reached once within the arrival distance
 * and then stops recomputing. Direction and distance use the position from the last update, which
 * stays zero until the first update.
 */
package game.utils;

import game.world.Sector;
import game.world.WorldController;

import quaneza.core.tools.util.Utils;

public class Waypoint {

	private double toRelX;
	private double toRelY;
	private double realX;
	private double realY;
	private int toRelSectorX;
	private int toRelSectorY;
	private boolean reached;
	private double reachedDistance;

	public Waypoint() {
		this.realY = 0;
		this.toRelY = 0;
		this.realX = 0;
		this.toRelX = 0;
		this.toRelSectorY = 0;
		this.toRelSectorX = 0;
		this.reachedDistance = 1;
		// The default waypoint starts as reached, so update does nothing until setNew gives it a
		// target.
		this.reached = true;
	}

	public Waypoint(int sectorOriginX, int sectorOriginY, double x, double y, double minArrivalDistance) {
		this.toRelX = x;
		this.toRelY = y;
		this.toRelSectorX = sectorOriginX;
		this.toRelSectorY = sectorOriginY;
		this.reachedDistance = minArrivalDistance;
		this.reached = false;
	}

	/**
	 * Splits an absolute position into a sector offset and a position within that sector
	 */
	public Waypoint(double x, double y, double minArrivalDistance) {
		// Each axis keeps the remainder left after removing the sector offset times
		// Sector.TWICE_SIZE, so the stored position is relative to that sector's origin.
		this(GameUtil.getSectorXOffsetFromXPos(x),
				GameUtil.getSectorYOffsetFromYPos(y),
				x - (GameUtil.getSectorXOffsetFromXPos(x)*Sector.TWICE_SIZE), y - (GameUtil.getSectorYOffsetFromYPos(y)*Sector.TWICE_SIZE),
			minArrivalDistance);
	}

	/**
	 * 1.0 reach distance as default
	 */
	public Waypoint(double x, double y) {
		this(x, y, 1);
	}

	public void update(double myX, double myY) {
		if(!reached) {
			updateRealPosition();
			// The check is inclusive, so a distance exactly equal to reachedDistance counts as
			// arrival.
			if(getDistanceTo(myX, myY) <= reachedDistance) reached = true;
		}
	}

	private void updateRealPosition() {
		// For example, local x 100 in sector 3 while the world is at sector 2 gives 100 +
		// Sector.TWICE_SIZE, shifted by one sector width.
		realX = toRelX + (Sector.TWICE_SIZE*(toRelSectorX - WorldController.sectorX));
		realY = toRelY + (Sector.TWICE_SIZE*(toRelSectorY - WorldController.sectorY));
	}

	/**
	 * Get horizontal direction in degrees to waypoint
	 */
	public double getDirectionTo(double myX, double myY) {
		return Utils.directionDegrees((realX - myX), (realY - myY));
	}

	/**
	 * Get distance to the waypoint
	 */
	public double getDistanceTo(double myX, double myY) {
		return Utils.distance2D(myX, myY, realX, realY);
	}

	public boolean isReached() {
		return reached;
	}

	public void setReached() {
		reached = true;
	}

	/**
	 * Sets a new arrival position in the same sector with 16 units as
	 * default reached distance
	 */
	public void setNew(double x, double y) {
		setNew(WorldController.sectorX, WorldController.sectorY, x, y, 16);
	}

	public void setNew(int sectorOriginX, int sectorOriginY, double x, double y, double minArrivalDistance) {
		this.toRelSectorX = sectorOriginX;
		this.toRelSectorY = sectorOriginY;
		this.toRelX = x;
		this.toRelY = y;
		this.reachedDistance = minArrivalDistance;
		// Clearing reached restarts the arrival check that update performs each frame.
		this.reached = false;
	}
}
