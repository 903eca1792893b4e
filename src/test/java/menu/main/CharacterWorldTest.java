/*
 * Drives the title's character and world panes as a player would, through typed names and Enter
 * presses that the window updates pick up. A pane is found by scanning the shared window list for
 * an open pane whose bio carries the name. Creation is checked against the save files on disk, and
 * deletion through the bio's delete methods, as the Yes button of the delete question calls them.
 * Each test starts with no save files and no open windows.
 */
package menu.main;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import game.Main;
import game.Player;
import game.utils.GameFileUtils;
import game.world.WorldController;
import game.world.WorldGenerator;

import quaneza.core.TestGame;
import quaneza.core.datastructures.List;
import quaneza.core.graphics.text.AdvancedText;
import quaneza.core.io.Keyboard;
import quaneza.core.io.files.KeyValueDataFile;
import quaneza.core.tools.util.Utils;
import quaneza.gui.InternalWindow;

import menu.base.GenericWindow;

class CharacterWorldTest {

	@BeforeEach
	void emptySaves() {
		TestGame.start();
		// The title shows no other windows: close those earlier tests left open or queued.
		GenericWindow.closeAll();
		// The first pass closes windows already in the list, this update moves queued ones in, and
		// the second pass closes those.
		GenericWindow.updateAll();
		GenericWindow.closeAll();
		// The title offers a Create pane only while fewer than 5 saves are listed.
		for (String ext : new String[] {"chr", "wrd"}) {
			List<File> files = Utils.getExternalFilesList("./saves", ext, false);
			// Each .chr and .wrd save is deleted, so each test starts with zero saves.
			for (int i = 0; i < files.size(); i++) files.get(i).delete();
		}
	}

	/** Types a name into the box and presses Enter for one frame of window updates. */
	private static void enterName(AdvancedText box, String name) {
		box.setText(name);
		// The press is set for exactly one update and then released and reset, so the pane sees a
		// single Enter rather than a held key.
		Keyboard.ENTER.get().setPress();
		GenericWindow.updateAll();
		Keyboard.ENTER.get().setRelease();
		Keyboard.ENTER.get().reset();
		GenericWindow.updateAll();
	}

	/** The open character or world pane that lists the given name, or null. */
	private static SelectionPane listed(String name) {
		// Panes made by an init call only appear in the list after an update.
		GenericWindow.updateAll();
		List<InternalWindow> windows = InternalWindow.getWindows();
		for (int i = 0; i < windows.size(); i++) {
			InternalWindow w = windows.get(i);
			// Entries can be null or closed windows, so they are skipped.
			if (w == null || w.isClosed()) continue;
			if (w instanceof CharacterSelectionPane c && c.bio != null && name.equals(c.bio.name)) return c;
			if (w instanceof WorldSelectionPane p && p.bio != null && name.equals(p.bio.name)) return p;
		}
		return null;
	}

	@Test
	void characterIsCreatedListedAndDeleted() {
		CharacterSelectionPane.init();
		GenericWindow.updateAll();
		// After init, lastPane is the Create pane with its name box.
		CharacterSelectionPane creator = (CharacterSelectionPane) SelectionPane.lastPane;
		enterName(creator.textInput, "Al");
		assertEquals(0, Utils.getExternalFilesList("./saves", "chr", false).size(), "a 2-letter name is refused");

		// The 30 characters are 26 letters and 4 digits, and the digits are cut off.
		enterName(creator.textInput, "Abcdefghijklmnopqrstuvwxyz1234");
		String name = "Abcdefghijklmnopqrstuvwxyz";
		assertEquals(name, Player.currentPlayerName, "names stop at 26 characters");
		assertTrue(new File(Player.currentPlayerSaveFileName).exists());

		CharacterSelectionPane.init();
		CharacterSelectionPane pane = (CharacterSelectionPane) listed(name);
		assertEquals(Player.currentPlayerSaveFileName, pane.bio.filename);
		// The two panes are the one listing this character and the Create pane, since fewer than 5
		// saves exist.
		assertEquals(2, SelectionPane.count());

		// What the Yes button of the delete question does.
		assertTrue(pane.bio.deleteCharacter());
		CharacterSelectionPane.init();
		assertNull(listed(name));
		// The bio still holds the filename after deletion, so it can be checked on disk.
		assertFalse(new File(pane.bio.filename).exists());
	}

	@Test
	void worldIsCreatedListedLoadedAndDeleted() {
		CharacterSelectionPane.init();
		GenericWindow.updateAll();
		CharacterSelectionPane character = (CharacterSelectionPane) SelectionPane.lastPane;
		enterName(character.textInput, "Cartographer");
		// An accepted character name moves creation on to the world pane, which is now lastPane.
		WorldSelectionPane creator = (WorldSelectionPane) SelectionPane.lastPane;
		enterName(creator.textInput, "Te");
		assertFalse(WorldGenerator.genWorld, "a 2-letter world name is refused");

		enterName(creator.textInput, "Terra");
		while (WorldGenerator.genWorld) WorldGenerator.loadIdler();
		String file = WorldController.currentWorldFilename;
		assertTrue(new File(file).exists());

		WorldSelectionPane.init();
		WorldSelectionPane pane = (WorldSelectionPane) listed("Terra");
		assertEquals(file, pane.bio.filename);
		// The bio holds the counts as strings, so they are parsed before comparing.
		assertTrue(Integer.parseInt(pane.bio.starSystems) > 0 && Integer.parseInt(pane.bio.stations) > 0);

		// Back at the title, then what the Play button does.
		Main.startTitle();
		Main.startGame();
		WorldController.loadGame(pane.bio.name, pane.bio.filename);
		assertTrue(WorldController.isWorldLoaded());
		assertEquals("Terra", WorldController.currentWorldName);
		assertEquals("Cartographer", Player.currentPlayerName);
		KeyValueDataFile info = GameFileUtils.getWorldInfoFile();
		info.load();
		// The seed is stored under "seed" plus the number taken from the world file name, and it
		// must match the seed of the loaded sectors.
		assertEquals(info.readInteger("seed" + GameFileUtils.postFixExtractor(file)), WorldController.sectors.seed());

		// What the Yes button of the delete question does.
		assertTrue(pane.bio.deleteWorld());
		WorldSelectionPane.init();
		assertNull(listed("Terra"));
		assertFalse(new File(file).exists());
	}
}
