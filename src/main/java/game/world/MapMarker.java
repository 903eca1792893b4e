/*
 * A map marker for one sector: a visibility flag, a description, and a HoverTip that is rebuilt
 * whenever the description changes. ExplorableMap calls update and then draw on visible markers
 * each frame; update stores the tile position that draw uses and passes the hover test to the tip.
 * A save writes a boolean, the description and four empty strings, and load reads the same six
 * entries.
 */
package game.world;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.io.Mouse;

import menu.base.HoverTip;

public class MapMarker {

	/**
	 * Set by update; draw uses them, so update has to run first each frame.
	 */
	private int x, y;
	private HoverTip tip;
	private boolean visible;
	private String description;
	
	public MapMarker(DataQueue data) {
		load(data);
	}
	
	public MapMarker() {
		visible = false;
		setDescription("");
	}
	
	public void remove() {
		visible = false;
		description = "";
	}
	
	public void add(String description) {
		visible = true;
		setDescription(description);
	}
	
	public void setVisibility(boolean visible) {
		this.visible = visible;
	}
	
	public boolean getVisibility() {
		return visible;
	}
	
	public void setDescription(String description) {
		this.description = description;
		// Building a new tip keeps the hover text in step with the description.
		tip = new HoverTip(description);
	}
	
	public String getDescription() {
		return description;
	}

	public void load(DataQueue data) {
		visible = data.getBoolean();
		setDescription(data.getString());
		// Skips the four empty strings that save writes, which keeps the queue aligned for
		// whatever reads next.
		data.eatData();
		data.eatData();
		data.eatData();
		data.eatData();
	}
	
	public void save(DataQueue data) {
		data.putBoolean(visible);
		data.putString(description);
		// load skips exactly four entries, so the two counts must stay equal.
		data.putString("");
		data.putString("");
		data.putString("");
		data.putString("");
	}
	
	public void update(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		tip.update(Mouse.insideWindowBox(x, y, width, height));
	}

	public void draw() {
		Alpha.push();
		Alpha.use(0.33f);
		Color.push();
		Color.YELLOW.use();
		// The outline takes the current MAP_TILE_SIZE, not the width and height passed to update.
		Draw.rectangle(x, y, x + ExplorableMap.MAP_TILE_SIZE, y + ExplorableMap.MAP_TILE_SIZE);
		Alpha.pop();
		Color.pop();
		tip.draw();
	}
	
}
