/*
 * Builds a row of two 40-wide cells placed relative to the pointer and presses the mouse to check
 * which cell updateCells reports.
 */
package quaneza.gui.template;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import quaneza.core.TestGame;
import quaneza.core.datastructures.List;
import quaneza.core.io.Mouse;

class GUICellTest {

	@Test
	void aPressOnAWholeLineRowGivesTheCellUnderThePointer() {
		TestGame.start();
		List<GUICell> row = new List<>();
		row.add(new GUICell("a", 40, 20) { });
		row.add(new GUICell("b", 40, 20) { });
		int x = (int) Mouse.getWindowX(), y = (int) Mouse.getWindowY();
		Mouse.LEFT.setPressed(true);
		// The row starts 50 left of the pointer, and the cells span 0..39 and 40..79, so the
		// pointer at 50 falls in the second cell, 5 below the row's top.
		int pressed = GUICell.updateCells(x - 50, y - 5, row, true, 100); // the pointer over the second cell
		Mouse.LEFT.setPressed(false);
		// The second cell is index 1.
		assertEquals(1, pressed);
	}
}
