/*
 * Presses the left mouse button at the pointer over a CopyButton tied to a text field, then checks
 * the clipboard holds the field's text and that drawing works.
 */
package quaneza.gui.helpers;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import quaneza.core.TestGame;
import quaneza.core.graphics.text.AdvancedText;
import quaneza.core.graphics.text.Font;
import quaneza.core.io.Clipboard;
import quaneza.core.io.Mouse;

class CopyButtonTest {

	@Test
	void aPressOnTheIconCopiesTheFieldsTextAndTheIconDraws() {
		TestGame.start();
		AdvancedText field = new AdvancedText(Font.CONSOLE_FONT, 1.0f, 300, AdvancedText.INPUT_MODE_TEXT);
		field.setText("Ore 42");
		CopyButton copy = new CopyButton(field);
		// The button is pressed at the pointer's own position, so the update sees a press on the
		// icon.
		Mouse.LEFT.setPressed(true);
		try {
			assertEquals(0, copy.update((int) Mouse.getWindowX(), (int) Mouse.getWindowY()));
		} finally {
			// Releasing in finally keeps a held button from leaking into later tests.
			Mouse.LEFT.setPressed(false);
		}
		assertEquals("Ore 42", Clipboard.getText(true));
		// Drawing after the press is exercised without any assertion.
		copy.draw();
	}
}
