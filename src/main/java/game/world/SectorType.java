/*
 * Lists the sector kinds with their display names; like SectorRegion, types are stored by ordinal
 * and unknown indices map to FAILURE.
 */
package game.world;

import quaneza.core.datastructures.DataQueue;

public enum SectorType {

	EMPTY("Empty Sector"),
	STAR_SYSTEM("Star System"),
	NEBULA("Nebula"),
	ASTEROIDS("Asteroid Field"),
	BLACK_HOLE("Black Hole"),
	ANOMALY("Ancient Ruins"),
	DUNGEON("Space Dungeon"),	
	DEBUG("Debug"),
	FAILURE("Failed to Load");

	
	final String name;
	
	
	SectorType(String name) {
		this.name = name;
	}
	
	
	public static SectorType get(int index) {
		// Any index outside 0 to values().length - 1 gives FAILURE instead of an exception.
		if(index < 0 || index >= SectorType.values().length) {
			return SectorType.FAILURE;
		}
		
		return SectorType.values()[index];	
	}
	
	
	public static SectorType load(DataQueue data) {
		return SectorType.get(data.getInteger());
	}
	
	
	public void save(DataQueue data) {
		// Types are saved as ordinals, so the constants must keep their order for saved data to
		// load as the same type.
		data.putInteger(this.ordinal());
	}
	
	
	public int getIndex() {
		return this.ordinal();
	}
	
	
	public String getName() {
		return this.name;
	}
	
	
}
