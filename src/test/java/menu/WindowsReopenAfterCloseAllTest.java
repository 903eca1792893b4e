/*
 * Checks that closing all windows through Main leaves no stale single instances behind, and that
 * closing one window does not move the others in the shared window list. Both tests work on the
 * shared InternalWindow list, and GenericWindow.updateAll is what moves queued windows into it.
 */
package menu;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import game.Main;
import game.world.MapMarker;
import game.world.Sector;

import menu.base.GenericWindow;

import quaneza.core.TestGame;
import quaneza.gui.InternalWindow;

class WindowsReopenAfterCloseAllTest {

	@Test
	void markerEditorAndSettingsOpenAgainAfterMainClosesTheWindows() {
		TestGame.start();
		Sector sector = new Sector(3, 4);
		sector.marker = new MapMarker();
		TextInputWindow.open(sector, sector.marker);
		GameSettingsWindow.open();
		// The two new windows join the window list here, so the close-all below reaches them.
		GenericWindow.updateAll();
		// References are kept so that identity can be compared after the windows reopen.
		TextInputWindow editor = TextInputWindow.current;
		GameSettingsWindow settings = GameSettingsWindow.ref;

		Main.closeWindows();
		assertTrue(editor.isClosed() && settings.isClosed());

		TextInputWindow.open(sector, sector.marker);
		GameSettingsWindow.open();
		// Reopening must build new windows rather than hand back the closed ones still held in the
		// static fields.
		assertNotSame(editor, TextInputWindow.current);
		assertNotNull(GameSettingsWindow.ref);
		assertNotSame(settings, GameSettingsWindow.ref);
	}

	@Test
	void aWindowKeepsItsPlaceInTheListAfterAnEarlierOneCloses() {
		TestGame.start();
		// Windows still queued by other tests join the list first, so the clear drops them too.
		GenericWindow.updateAll();
		Main.closeWindows();
		// Three equal windows, so the only thing that tells them apart is their place in the list.
		InvisibleWindow first = new InvisibleWindow(0, 0, 10, 10), second = new InvisibleWindow(0, 0, 10, 10), third = new InvisibleWindow(0, 0, 10, 10);
		GenericWindow.updateAll();
		first.close();
		GenericWindow.updateAll();
		// Once the first window leaves the list, each later window's stored index must still point
		// at that same window.
		assertSame(third, InternalWindow.getWindows().get(third.getMyWindowIndex()));
		assertSame(second, InternalWindow.getWindows().get(second.getMyWindowIndex()));
	}
}
