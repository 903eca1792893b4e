/*
 * Lists the region kinds a sector can belong to, each with a display name and a map colour;
 * regions are stored in save data by ordinal.
 */
package game.world;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.graphics.Color;

public enum SectorRegion {

	PROTECTED("Protected Space", Color.SKY_BLUE),
	NEUTRAL("Neutral Space", Color.LT_YELLOW),
	HOSTILE("Hostile Space", Color.merge(Color.RED_ORANGE, Color.LT_ORANGE, 0.66f)),
	/**
	 * Built from HOSTILE's colour, so HOSTILE must be declared before this constant.
	 */
	FRINGE("The Fringe", Color.merge(HOSTILE.getColor(), Color.RED, 0.75f)),
	VOID("The Void", Color.merge(Color.GREY_BLUE, Color.DK_GREY, 0.333f)),
	ANOMALOUS("Anomalous Space", Color.LIME),
	DUNGEON("Dark Space", Color.VIOLET),	
	DEBUG("Debug", Color.WHITE),
	FAILURE("Failed to Load", Color.RED);
	
	
	final Color color;
	final String name;
	
	
	SectorRegion(String name, Color color) {
		this.name = name;
		this.color = color;
	}
	
	
	public static SectorRegion get(int index) {
		// Any index outside 0 to values().length - 1 gives FAILURE instead of an exception.
		if(index < 0 || index >= SectorRegion.values().length) {
			return SectorRegion.FAILURE;
		}
		
		return SectorRegion.values()[index];	
	}
	
	
	public static SectorRegion load(DataQueue data) {
		return SectorRegion.get(data.getInteger());
	}
	
	
	public void save(DataQueue data) {
		// Regions are saved as ordinals, so reordering or inserting constants changes what
		// existing save data means.
		data.putInteger(this.ordinal());
	}
	
	
	public int getIndex() {
		return this.ordinal();
	}
	
	
	public String getName() {
		return this.name;
	}
	
	
	public Color getColor() {
		return this.color;
	}
	
}
