/*
 * Stores a position as sector indices plus integer x and y within the sector. It can be filled
 * from a ship's current location and written to or read from a DataQueue.
 */
package game.utils;

import game.objects.SpaceShip;
import game.world.WorldController;

import quaneza.core.datastructures.DataQueue;

public class SpaceCoordinate {

	private int sectorX, sectorY;
	private int x, y;

	public SpaceCoordinate(DataQueue data) {
		load(data);
	}

	public SpaceCoordinate() {
		this(0, 0, 0, 0);
	}

	public SpaceCoordinate(int x, int y, int sectorX, int sectorY) {
		setXY(x, y);
		setSector(sectorX, sectorY);
	}

	public void setCurrent(SpaceShip ship) {
		// The ship's coordinates are truncated to int by the casts, and the sector is taken from
		// the world's current sector.
		setXY((int)ship.getX(), (int)ship.getY());
		setSector(WorldController.sectorX, WorldController.sectorY);
	}

	public void setXY(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void setSector(int sectorX, int sectorY) {
		this.sectorX = sectorX;
		this.sectorY = sectorY;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getSectorX() {
		return sectorX;
	}

	public int getSectorY() {
		return sectorY;
	}

	public DataQueue toData() {
		DataQueue data = new DataQueue();
		save(data);
		return data;
	}

	public void save(DataQueue data) {
		// The field order x, y, sectorX, sectorY must match load exactly, since the queue carries
		// no field names.
		data.putInteger(x);
		data.putInteger(y);
		data.putInteger(sectorX);
		data.putInteger(sectorY);
	}

	public void load(DataQueue data) {
		x = data.getInteger();
		y = data.getInteger();
		sectorX = data.getInteger();
		sectorY = data.getInteger();
	}
}
