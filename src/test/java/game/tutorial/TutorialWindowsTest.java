package game.tutorial;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import game.Main;

import quaneza.core.TestGame;
import quaneza.core.io.files.KeyValueDataFile;
import quaneza.gui.InternalWindow;

class TutorialWindowsTest {

	@Test
	void thePageStaysSingleThroughAnAutosaveAndComesBackAfterAClear() {
		TestGame.start();
		// Windows still queued by other tests join the list first, so the clear drops them too.
		InternalWindow.updateAll();
		Main.closeWindows();
		Main.closedAllWindows = false; // as openWindows leaves it
		TutorialWindows.load(new KeyValueDataFile("tutorial.dat"));
		TutorialWindows.update();
		InternalWindow.updateAll();

		KeyValueDataFile file = new KeyValueDataFile("tutorial.dat");
		TutorialWindows.save(file); // the autosave leaves page 0 on screen
		TutorialWindows.update();
		InternalWindow.updateAll();
		assertEquals(0, file.readInteger("tutorial_state"));
		assertEquals(1, InternalWindow.getWindows().size());

		Main.closeWindows(); // death
		TutorialWindows.update();
		Main.closedAllWindows = false; // respawn
		TutorialWindows.update();
		InternalWindow.updateAll();
		assertEquals(1, TutorialWindows.currentIndex);
		assertEquals(1, InternalWindow.getWindows().size());
	}

	@Test
	void theLastPageIsSavedWhileItIsOpen() {
		TestGame.start();
		Main.closedAllWindows = false; // the game's windows are open
		KeyValueDataFile file = new KeyValueDataFile("tutorial.dat");
		file.writeInteger("tutorial_state", 2);
		TutorialWindows.load(file);
		TutorialWindows.update(); // page 2 opens
		TutorialWindows.update();
		TutorialWindows.save(file);
		assertEquals(2, file.readInteger("tutorial_state"));
	}
}
