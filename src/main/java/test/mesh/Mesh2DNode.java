/*
 * Moves a point with the mouse while dragged: a left press within clickRadius starts dragging, a
 * left release ends it.
 */
package test.mesh;

import quaneza.core.graphics.Draw;
import quaneza.core.io.Mouse;
import quaneza.core.tools.util.Utils;

public class Mesh2DNode {

	public double x, y;
	public int clickRadius = 8;
	public boolean dragging = false;

	public Mesh2DNode(double x, double y) {		
		this.x = x;
		this.y = y;
	}

	public void update() {
		if (dragging) {
			x = Mouse.getWindowX();
			y = Mouse.getWindowY();
			if (Mouse.LEFT.release()) dragging = false;
		} else if (Mouse.LEFT.press()) {
			// Every node within clickRadius of the press starts dragging, so overlapping nodes
			// move together.
			if (Utils.distance2D(x, y, Mouse.getWindowX(), Mouse.getWindowY()) <= clickRadius) dragging = true;
		}
	}

	public void draw() {
		Draw.circle(x, y, clickRadius, 8);
	}

}
