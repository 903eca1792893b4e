/*
 * Writes key-value, CSV and lock files under a temporary directory using absolute paths, and reads
 * them back through the same classes.
 */
package quaneza.core.io.files;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FilesTest {

	@Test
	void filesNamedByAnAbsolutePathAreReadWhereTheyWereWritten(@TempDir Path dir) {
		String settings = dir.resolve("a.ini").toString();
		KeyValueDataFile file = new KeyValueDataFile(settings);
		file.writeString("name", "Orion");
		file.save(false);
		// loadNew reads the absolute path as given, so the value comes back, not the "default"
		// fallback.
		assertEquals("Orion", KeyValueDataFile.loadNew(settings, false).readString("name", "default"));

		String csv = dir.resolve("c.csv").toString();
		new TextFile(csv).write("\"ore\",\"42\"", false);
		// The quotes are stripped, so row 0 column 1 is 42.
		assertEquals("42", new CSVFileReader(csv, false, true).parseGet().get(0).get(1));
	}

	@Test
	void aCsvFileReadsOnPastAnEmptyLine(@TempDir Path dir) {
		String csv = dir.resolve("e.csv").toString();
		new TextFile(csv).write("\"a\",\"b\"\n\n\"c\",\"d\"", false);
		var rows = new CSVFileReader(csv, false, true).parseGet();
		// The empty middle line counts as a row, so "c","d" is row 2.
		assertEquals(3, rows.size());
		assertEquals("d", rows.get(2).get(1));
	}

	@Test
	void locksCanBeUsedOnlyWhereTheirDirectoryTakesFiles(@TempDir Path dir) throws Exception {
		// A plain file named "blocked" means that app.lock beneath it can never be created.
		Files.createFile(dir.resolve("blocked"));
		assertFalse(new LockFile(dir.resolve("blocked").resolve("app.lock").toString()).canUseLocks());
		// A lock in the temporary directory itself can be used.
		assertTrue(new LockFile(dir.resolve("app.lock").toString()).canUseLocks());
		try (var left = Files.list(dir)) {
			assertEquals(2, left.count()); // blocked and app.lock: no probe is left behind
		}
	}
}
