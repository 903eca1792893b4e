package menu;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import game.world.MapMarker;
import game.world.Sector;

import quaneza.core.TestGame;

class MapMarkerEditorTest {

	@Test
	void aMarkerIsAddedEditedThroughTheEditorAndRemoved() {
		TestGame.start();
		if (TextInputWindow.current != null) TextInputWindow.current.close(); // one left by another test
		Sector sector = new Sector(5, 6);
		sector.marker = new MapMarker();
		TextInputWindow.open(sector, sector.marker); // the map's add button
		TextInputWindow editor = TextInputWindow.current;
		assertEquals("Sector of interest.", editor.multiLineText.getText());
		TextInputWindow.open(new Sector(7, 7), new MapMarker()); // one editor at a time
		assertSame(editor, TextInputWindow.current);
		// Done passes the editor's text to the marker; its click needs a pointer.
		sector.marker.add(editor.multiLineText.getText());
		editor.close();
		assertTrue(sector.marker.getVisibility());

		sector.marker.add("Ore fields");
		TextInputWindow.open(sector, sector.marker); // the edit button starts from the saved text
		assertEquals("Ore fields", TextInputWindow.current.multiLineText.getText());
		TextInputWindow.current.close();

		sector.marker.remove(); // the remove button
		assertFalse(sector.marker.getVisibility());
		assertEquals("", sector.marker.getDescription());
	}
}
