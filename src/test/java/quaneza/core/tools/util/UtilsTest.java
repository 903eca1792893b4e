/*
 * Checks Utils helpers for random bounds, angle wrapping, decimal truncation and lenient parsing,
 * byte and int packing, file extension handling, and whether a file beside the jar or a classpath
 * resource is read.
 */
package quaneza.core.tools.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class UtilsTest {

	@Test
	void integerRandomsReachBothBounds() {
		// Slots 0..2 record random(2) and slots 4..6 record random(4,6), so slot 3 must stay false
		// and both bounds of each range must be hit.
		boolean[] seen = new boolean[7];
		for (int i = 0; i < 2000; i++) {
			int index = Utils.random(2);
			int piles = Utils.random(4, 6);
			assertTrue(index >= 0 && index <= 2 && piles >= 4 && piles <= 6);
			seen[index] = true;
			seen[piles] = true;
		}
		assertArrayEquals(new boolean[] { true, true, true, false, true, true, true }, seen);
	}

	@Test
	void anglesWrap() {
		// 10 minus 350 is -340, which wraps to 20, and the reversed order gives -20.
		assertEquals(20, Utils.angleDiffDeg(10, 350), 1e-9);
		assertEquals(-20, Utils.angleDiffDeg(350, 10), 1e-9);
		// -450 minus 0 wraps to -90.
		assertEquals(-90, Utils.angleDiffDeg(-450, 0), 1e-9);
		assertEquals(Utils.fastSin(90), Utils.fastSin(-270), 1e-12);
		assertEquals(Utils.fastCos(45), Utils.fastCos(45 + 360 * 50), 1e-12);
		assertEquals(1, Utils.fastSin(90), 1e-12);
		// From (0,0) to (0,-5) points straight along negative y, which is 270.
		assertEquals(270, Utils.directionDegrees(0, 0, 0, -5), 1e-9);
		// A vector of (-1,1) lies between the negative x axis and the positive y axis, at 135.
		assertEquals(135, Utils.directionDegrees(-1, 1), 1e-9);
		// The shorter turn from 350 to 10 is to the right (up), within a step none is taken.
		assertEquals(1, Utils.angleStep(350, 10, 3f));
		assertEquals(-1, Utils.angleStep(10, 350, 3f));
		assertEquals(0, Utils.angleStep(100, 102, 3f));
	}

	@Test
	void numbersAreTruncatedAndParsedLeniently() {
		assertEquals("60.0", Utils.truncatedDecimalFormat(60, 1));
		// Digits are cut off, not rounded: 2.999 gives 2.99, and -1.59 gives -1.5 by cutting
		// toward zero.
		assertEquals("2.99", Utils.truncatedDecimalFormat(2.999, 2));
		assertEquals("-1.5", Utils.truncatedDecimalFormat(-1.59, 1));
		// With 0 digits no decimal point is written, while 60 with 1 digit still shows "60.0".
		assertEquals("7", Utils.truncatedDecimalFormat(7.9, 0));
		// Leading space is skipped and parsing stops at the first non-digit, so " -12abc" gives
		// -12.
		assertEquals(-12, Utils.parseInt(" -12abc"));
		assertEquals(0, Utils.parseInt("x"));
		assertEquals(0, Utils.parseInt(null));
		// A value past the int range clamps to Integer.MAX_VALUE.
		assertEquals(Integer.MAX_VALUE, Utils.parseInt("99999999999"));
		int[] ints = { 0, -1, 0x12345678, Integer.MIN_VALUE };
		// Four ints go through bytes and back unchanged, including -1 and MIN_VALUE.
		assertArrayEquals(ints, Utils.toInts(Utils.toBytes(ints)));
		byte[] rgba = { 1, 2, 3, 4, -1, -128, 127, 0 };
		// Eight bytes pack into two ints and come back unchanged, including negative bytes.
		assertArrayEquals(rgba, Utils.toBytes(Utils.toInts(rgba)));
	}

	@Test
	void extensionsAndNumberedNames() {
		assertEquals("png", Utils.getFileExtension("gfx/ship.a/icon0.png"));
		// A dot in a directory name does not count as an extension.
		assertEquals("", Utils.getFileExtension("gfx/ship.a/icon"));
		assertEquals("OGG", Utils.getFileExtensionUpperCase("music/theme.ogg"));
		assertEquals("gfx/ship.a/icon", Utils.removeFileExtension("gfx/ship.a/icon"));
		assertEquals("icon", Utils.removeFileExtensionNumbered("icon0.png"));
		// Only the number ending the base name is removed, so the 20 stays because the underscore
		// follows it.
		assertEquals("box20_", Utils.removeFileExtensionNumbered("box20_0.png"));
		assertEquals("world-", Utils.removeFileExtensionNumbered("world-0.png"));
	}

	@Test
	void aFileBesideTheJarShadowsTheBundledResource() throws Exception {
		// The nanoTime suffix gives each run its own directory.
		String path = "utils-test-" + System.nanoTime() + "/shadow.txt";
		// The test classes' code source location is the classpath root, where a bundled resource
		// is looked up.
		Path classpathRoot = Path.of(UtilsTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		Path internal = classpathRoot.resolve(path);
		Path external = Path.of(Utils.JAR_DIRECTORY).resolve(path);
		try {
			Files.createDirectories(internal.getParent());
			Files.writeString(internal, "internal");
			// With only the classpath copy present, the external check fails and the general check
			// succeeds.
			assertFalse(Utils.checkExternalResourceExists(path));
			assertTrue(Utils.checkResourceExists(path));
			assertEquals("internal", read(Utils.getResourceAsStream(path)));

			Files.createDirectories(external.getParent());
			Files.writeString(external, "external");
			// Once a file with the same path exists beside the jar, it is read instead of the
			// classpath copy.
			assertEquals("external", read(Utils.getResourceAsStream(path)));
			// getResourceURL with a "./" prefix also resolves to the external file.
			assertEquals("external", read(Utils.getResourceURL("./" + path).openStream()));
		} finally {
			// Both files and their directories are removed even if an assertion fails.
			Files.deleteIfExists(internal);
			Files.deleteIfExists(internal.getParent());
			Files.deleteIfExists(external);
			Files.deleteIfExists(external.getParent());
		}
	}

	private static String read(InputStream stream) throws Exception {
		try (InputStream in = stream) {
			return new String(in.readAllBytes());
		}
	}
}
