/*
 * Deletes the settings file and both data files, reloads the settings and runs Main.setup. It then
 * expects both files to exist again and item 30301 to carry data.
 */
package _database;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.junit.jupiter.api.Test;

import _settings.GlobalSettings;
import game.Main;
import items.Item;
import quaneza.core.TestGame;

class DatabaseBuildTest {

	@Test
	void aStartWithoutSettingsBuildsTheDataFilesAndFindsItems() {
		TestGame.start();
		new File("settings.ini").delete();
		new File("resources/data/item_data.dat").delete();
		new File("resources/data/market_data.dat").delete();
		GlobalSettings.reBuildDatabases = false;
		GlobalSettings.loadSettings();
		new Main().setup();
		// These checks cover only that the files exist; the item lookup below shows the rebuilt
		// data can be read.
		assertTrue(new File("resources/data/item_data.dat").isFile());
		assertTrue(new File("resources/data/market_data.dat").isFile());
		Item item = new Item(30301, 1);
		assertFalse(item.getData().isEmpty());
	}
}
