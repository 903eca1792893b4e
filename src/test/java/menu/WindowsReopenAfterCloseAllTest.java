package menu;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import game.Main;
import game.world.MapMarker;
import game.world.Sector;

import menu.base.GenericWindow;

import quaneza.core.TestGame;

class WindowsReopenAfterCloseAllTest {

	@Test
	void markerEditorAndSettingsOpenAgainAfterMainClosesTheWindows() {
		TestGame.start();
		Sector sector = new Sector(3, 4);
		sector.marker = new MapMarker();
		TextInputWindow.open(sector, sector.marker);
		GameSettingsWindow.open();
		GenericWindow.updateAll();
		TextInputWindow editor = TextInputWindow.current;
		GameSettingsWindow settings = GameSettingsWindow.ref;

		Main.closeWindows();
		assertTrue(editor.isClosed() && settings.isClosed());

		TextInputWindow.open(sector, sector.marker);
		GameSettingsWindow.open();
		assertNotSame(editor, TextInputWindow.current);
		assertNotNull(GameSettingsWindow.ref);
		assertNotSame(settings, GameSettingsWindow.ref);
	}
}
