/*
 * Writes coloured console lines, flushes them to a file, and checks the colour and text of the
 * finished lines.
 */
package quaneza.core.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import quaneza.core.graphics.Color;

class ConsoleTest {

	@Test
	void printLastContinuesInTheLastColourAndAppendEditsTheFinishedLine(@TempDir Path dir) throws Exception {
		Console.echo(false);
		Console.clear();
		Console.printError("disk full");
		// printLast continues on a new line in the last colour used, which is the error red, and
		// printlnLast ends that line.
		Console.printLast("retry ");
		Console.printlnLast("failed");
		// append adds to the line printlnLast has already finished, not to a new one.
		Console.append("!");
		assertSame(Color.RED, ConsoleLine.lastColor);

		Path file = dir.resolve("console.txt");
		Console.flushToFile(file.toString());
		// Errors get the "* Error: " prefix, and each line is written ending in \r\n.
		assertEquals("* Error: disk full\r\nretry failed!\r\n", Files.readString(file));
	}
}
