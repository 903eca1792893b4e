/*
 * Writes a two-line source file naming items 30301 and 99999 and runs DevTools.checkClass on it
 * with System.out captured. It expects only 99999 to be reported, with its line number 2.
 */
package _settings;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import _database.ItemDatabase;
import items.database_lists.WeaponSlotLayoutList;

class DevToolsTest {

	@Test
	void theCheckReportsAnIdMissingFromTheItemDatabaseWithItsLine(@TempDir Path dir) throws Exception {
		WeaponSlotLayoutList.init();
		ItemDatabase.runUpdate();
		ItemDatabase.loadDatabase();
		Path file = dir.resolve("Table.java");
		Files.writeString(file, "\tdrop(30301, 1);\n\tcargo.add(new Item(99999, 1));\n");
		PrintStream out = System.out;
		ByteArrayOutputStream captured = new ByteArrayOutputStream();
		// Autoflush makes every println reach the buffer before the buffer is read.
		System.setOut(new PrintStream(captured, true));
		try {
			DevTools.checkClass(file.toString());
		} finally {
			// Restored in finally so a throwing check does not leave the console redirected.
			System.setOut(out);
		}
		assertTrue(captured.toString().contains("Item 99999 not found on line: 2"));
		assertFalse(captured.toString().contains("Item 30301"));
	}
}
