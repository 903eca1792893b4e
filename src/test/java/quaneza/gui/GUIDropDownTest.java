package quaneza.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import quaneza.core.TestGame;
import quaneza.core.io.Mouse;

class GUIDropDownTest {

	@Test
	void startsOnTheGivenChoiceCyclesOnFromItAndStopsAtTheLast() {
		TestGame.start();
		GUIDropDown<String> drop = new GUIDropDown<>(null, 2, 120, "Level", new String[] { "Low", "Mid", "High" }, false, true);
		assertEquals("High", drop.getChoice());

		// A press on the button, then the updates until its click fires.
		int x = (int) Mouse.getWindowX(), y = (int) Mouse.getWindowY();
		Mouse.LEFT.setPressed(true);
		drop.update(x, y);
		Mouse.LEFT.setPressed(false);
		for (int i = 0; i < 8; i++) drop.update(x, y);
		assertEquals("Low", drop.getChoice());

		drop.setChoiceIndex(3);
		assertEquals("High", drop.getChoice());
	}

	@Test
	void aPressOnARowOfTheOpenListPicksThatRow() {
		TestGame.start();
		GUIDropDown<String> drop = new GUIDropDown<>(null, 0, 120, "Level", new String[] { "Low", "Mid", "High" }, false, false);
		int x = (int) Mouse.getWindowX(), y = (int) Mouse.getWindowY();
		Mouse.LEFT.setPressed(true);
		drop.update(x, y);
		Mouse.LEFT.setPressed(false);
		for (int i = 0; i < 8; i++) drop.update(x, y); // the list opens under the button
		Mouse.LEFT.setPressed(true);
		drop.update(x, y - 2 * (drop.height - 1)); // the pointer on the top line of the second row, High
		Mouse.LEFT.setPressed(false);
		assertEquals("High", drop.getChoice());
	}
}
