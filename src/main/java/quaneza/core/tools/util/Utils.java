/*
 * Static helpers used across the engine: dice-style draws from one shared Random, clamping and
 * angle maths with precomputed whole-degree sine and cosine tables, string parsing and input
 * filtering, resource lookup that tries a file under JAR_DIRECTORY before the classpath, and byte
 * to int packing. The check, open, delete and execute methods do not throw on failure. They record
 * a message in lastFileError, read through getLastFileError, and a later success leaves that
 * message unchanged. init resets the elapsed-time origin and reseeds the generator.
 */
package quaneza.core.tools.util;

import java.awt.Desktop;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.MalformedURLException;
import java.net.URL;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Random;

import quaneza.core.datastructures.List;
import quaneza.core.io.files.BaseFile;

/**
 * Engine wide helpers: random numbers, maths, strings, files and resources.
 * A resource path is looked up as a file relative to JAR_DIRECTORY first (external), then on the
 * classpath (internal).
 */
public final class Utils {

	/** The working directory, ending with a separator. The natives folder is extracted here. */
	public static final String JAR_DIRECTORY = new File("").getAbsolutePath() + File.separator;

	/**
	 * One generator shared by every random method, so reseeding it through randomizeRNGArray
	 * changes the sequence all of them draw from.
	 */
	private static final Random RANDOM = new Random();
	/**
	 * Holds values for whole degrees 0 to 359, filled by the static block below and read by
	 * fastSin and fastCos.
	 */
	private static final double[] SIN_TABLE = new double[360];
	private static final double[] COS_TABLE = new double[360];
	/**
	 * Set when the class loads and reset by init; elapsedTimeMilliseconds measures from it.
	 */
	private static long startTime = System.currentTimeMillis();
	/**
	 * Message of the most recent failed file or resource call; a later successful call does not
	 * clear it.
	 */
	private static String lastFileError = "";

	static {
		for (int i = 0; i < 360; i++) {
			SIN_TABLE[i] = Math.sin(Math.toRadians(i));
			COS_TABLE[i] = Math.cos(Math.toRadians(i));
		}
	}

	private Utils() {}

	public static void init() {
		startTime = System.currentTimeMillis();
		randomizeRNGArray();
	}

	// Random

	/** Reseeds the generator; runs every logic tick. */
	public static void randomizeRNGArray() {
		// The generator's own next value is mixed with the nanosecond clock, so the new seed
		// depends on both the old sequence and the moment of the call.
		RANDOM.setSeed(RANDOM.nextLong() ^ System.nanoTime());
	}

	/** 0 to max, max included. */
	public static int random(int max) {
		return random(0, max);
	}

	/** min to max, both included. */
	public static int random(int min, int max) {
		if (max < min) return min;
		// The + 1 makes max reachable: random(3, 5) draws nextInt(3), which gives 0 to 2, and
		// returns 3 to 5. When max is below min, min comes back without a draw.
		return min + RANDOM.nextInt(max - min + 1);
	}

	public static long random(long min, long max) {
		if (max <= min) return min;
		// Unlike the int version, this scales nextDouble, which is below 1, by max - min, so the
		// product stays under max - min except through double rounding on very wide ranges. When
		// max <= min, min is returned.
		return min + (long) (RANDOM.nextDouble() * (max - min));
	}

	public static float random(float max) {
		return RANDOM.nextFloat() * max;
	}

	public static float random(float min, float max) {
		return min + RANDOM.nextFloat() * (max - min);
	}

	public static double random(double max) {
		return RANDOM.nextDouble() * max;
	}

	public static double random(double min, double max) {
		return min + RANDOM.nextDouble() * (max - min);
	}

	public static int randomSign() {
		return RANDOM.nextBoolean() ? 1 : -1;
	}

	/** True one time in n. */
	public static boolean roll(int n) {
		// roll(4) is true when nextInt(4) gives 0, a chance of one in four. An n of 1 or less
		// returns true without drawing, which also keeps nextInt from getting a zero or negative
		// bound.
		return n <= 1 || RANDOM.nextInt(n) == 0;
	}

	public static boolean flip() {
		return RANDOM.nextBoolean();
	}

	public static boolean prob(double probability) {
		// nextDouble lies in [0, 1), so a probability of 0 or less is never true and 1 or more is
		// always true.
		return RANDOM.nextDouble() < probability;
	}

	/** One of the options, each argument weighing the same. */
	@SafeVarargs
	public static <T> T choose(T... options) {
		// An empty argument list makes nextInt(0) throw IllegalArgumentException.
		return options[RANDOM.nextInt(options.length)];
	}

	// Maths

	public static int constrain(int min, int value, int max) {
		// Math.max is applied last, so min wins when it exceeds max: constrain(5, 3, 2) gives 5.
		return Math.max(min, Math.min(value, max));
	}

	public static float constrain(float min, float value, float max) {
		return Math.max(min, Math.min(value, max));
	}

	public static double constrain(double min, double value, double max) {
		return Math.max(min, Math.min(value, max));
	}

	/** Clamps value to -limit..limit. */
	public static double constrict(double value, double limit) {
		return constrain(-limit, value, limit);
	}

	public static double sqr(double value) {
		return value * value;
	}

	public static boolean insideRange(double min, double value, double max) {
		return value >= min && value <= max;
	}

	public static boolean insideRegion(double x, double y, double x1, double y1, double x2, double y2) {
		return insideRange(x1, x, x2) && insideRange(y1, y, y2);
	}

	public static double distance2D(double x1, double y1, double x2, double y2) {
		return distance2D(x2 - x1, y2 - y1);
	}

	public static double distance2D(double dx, double dy) {
		return Math.sqrt(dx * dx + dy * dy);
	}

	/** Direction from (x1, y1) to (x2, y2) in degrees, 0 to 360. */
	public static double directionDegrees(double x1, double y1, double x2, double y2) {
		return directionDegrees(x2 - x1, y2 - y1);
	}

	public static double directionDegrees(double dx, double dy) {
		double direction = Math.toDegrees(Math.atan2(dy, dx));
		// atan2 gives -180 to 180 degrees, and negative values are moved up one turn: dx 0, dy -1
		// gives -90 and then 270.
		return direction < 0 ? direction + 360 : direction;
	}

	public static double lengthDegreesX(double length, double direction) {
		return length * Math.cos(Math.toRadians(direction));
	}

	public static double lengthDegreesY(double length, double direction) {
		return length * Math.sin(Math.toRadians(direction));
	}

	public static double lengthDegreesX(double origin, double length, double direction) {
		return origin + lengthDegreesX(length, direction);
	}

	public static double lengthDegreesY(double origin, double length, double direction) {
		return origin + lengthDegreesY(length, direction);
	}

	public static double fastSin(int degrees) {
		// floorMod keeps the index in 0..359 for negative and large angles: -90 reads entry 270
		// and 450 reads entry 90. Only whole degrees are available.
		return SIN_TABLE[Math.floorMod(degrees, 360)];
	}

	public static double fastCos(int degrees) {
		return COS_TABLE[Math.floorMod(degrees, 360)];
	}

	public static double fastLengthDegreesX(double length, int direction) {
		return length * fastCos(direction);
	}

	public static double fastLengthDegreesY(double length, int direction) {
		return length * fastSin(direction);
	}

	public static double fastLengthDegreesX(double origin, double length, int direction) {
		return origin + fastLengthDegreesX(length, direction);
	}

	public static double fastLengthDegreesY(double origin, double length, int direction) {
		return origin + fastLengthDegreesY(length, direction);
	}

	/** a - b wrapped to -180..180. */
	public static double angleDiffDeg(double a, double b) {
		// Java's % keeps the sign of a - b, and one turn then brings the value into [-180, 180).
		// For a 10, b 350 the remainder is -340, which becomes 20. For a 350, b 10 it is 340,
		// which becomes -20.
		double diff = (a - b) % 360;
		if (diff < -180) diff += 360;
		else if (diff >= 180) diff -= 360;
		return diff;
	}

	/** -1 to turn down, 1 to turn up toward target, 0 when within one step of it. */
	public static int angleStep(double current, double target, float step) {
		// The sign gives the shorter way round: current 350, target 10 and step 5 give a
		// difference of 20, so the result is 1.
		double diff = angleDiffDeg(target, current);
		if (Math.abs(diff) <= step) return 0;
		return diff < 0 ? -1 : 1;
	}

	// Strings

	/** Exactly the given number of decimals, truncated. */
	public static String truncatedDecimalFormat(double value, int decimals) {
		// BigDecimal.valueOf cannot take NaN or infinity, so those are returned as Java prints
		// them.
		if (Double.isNaN(value) || Double.isInfinite(value)) return String.valueOf(value);
		// RoundingMode.DOWN cuts toward zero and setScale pads with zeros: 2.999 with 2 decimals
		// gives "2.99", -1.567 with 1 gives "-1.5", and 3 with 2 gives "3.00".
		return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.DOWN).toPlainString();
	}

	/** Reads an optional sign and the digits that follow; never throws, 0 when there are none. */
	public static int parseInt(String string) {
		if (string == null) return 0;
		string = string.trim();
		long value = 0;
		// A leading sign is skipped here and applied once the digits are read.
		int i = (string.startsWith("-") || string.startsWith("+")) ? 1 : 0;
		// The loop stops at the first non-digit, or once value passes Integer.MAX_VALUE, so the
		// long cannot overflow. "  -42abc" trims to "-42abc", reads 4 and 2, stops at a and
		// returns -42.
		for (; i < string.length() && Character.isDigit(string.charAt(i)) && value <= Integer.MAX_VALUE; i++)
			value = value * 10 + (string.charAt(i) - '0');
		if (string.startsWith("-")) value = -value;
		// Clamping saturates long inputs: "99999999999" gives Integer.MAX_VALUE, while
		// "-2147483648" reads 2147483648, negates it and fits Integer.MIN_VALUE exactly. An empty
		// string or a lone sign gives 0.
		return (int) Math.max(Integer.MIN_VALUE, Math.min(value, Integer.MAX_VALUE));
	}

	public static String repeated(String string, int times) {
		// A zero or negative count gives "" rather than reaching String.repeat, which throws on a
		// negative count.
		return times <= 0 ? "" : string.repeat(times);
	}

	/** Replaces the characters from start to end (exclusive) of source with the given text. */
	public static String replace(String source, String with, int start, int end) {
		// Both indices are clamped, with end kept no less than start, so indices out of range do
		// not throw: replace("hello", "J", 0, 1) gives "Jello", and insert("ab", "x", 9) gives
		// "abx".
		start = constrain(0, start, source.length());
		end = constrain(start, end, source.length());
		return source.substring(0, start) + with + source.substring(end);
	}

	public static String insert(String source, String insert, int at) {
		return replace(source, insert, at, at);
	}

	public static List<String> argumentsList(String string, char separator) {
		List<String> list = new List<String>();
		int start = 0;
		// Running i up to the length treats the end as a final separator, so every piece is added,
		// empty ones included: "a,,b" gives "a", "", "b", "a," gives "a", "", and "" gives one
		// empty string.
		for (int i = 0; i <= string.length(); i++) {
			if (i == string.length() || string.charAt(i) == separator) {
				list.add(string.substring(start, i));
				start = i + 1;
			}
		}
		return list;
	}

	/**
	 * Keeps the characters allowed by an input mode: 2 signed decimal, 4 unsigned decimal,
	 * 5 signed integer, 7 unsigned integer, 9 letters, digits and spaces.
	 */
	public static String filter(int code, String string) {
		StringBuilder builder = new StringBuilder();
		for (char c : string.toCharArray()) {
			// Codes other than the five listed keep every character.
			boolean keep = switch (code) {
				case 2 -> Character.isDigit(c) || c == '.' || c == '-';
				case 4 -> Character.isDigit(c) || c == '.';
				case 5 -> Character.isDigit(c) || c == '-';
				case 7 -> Character.isDigit(c);
				case 9 -> Character.isLetterOrDigit(c) || c == ' ';
				default -> true;
			};
			if (keep) builder.append(c);
		}
		return builder.toString();
	}

	/**
	 * Makes a filtered number well formed: 1 signed decimal, 2 unsigned decimal, 3 signed integer,
	 * 4 unsigned integer. A minus stays only in front and only the first point stays.
	 */
	public static String format(int code, String string) {
		StringBuilder builder = new StringBuilder();
		boolean point = false;
		for (int i = 0; i < string.length(); i++) {
			char c = string.charAt(i);
			// A minus survives only at index 0 and only for codes 1 and 3. A point survives only
			// for codes 1 and 2 and only the first time. Code 1 turns "-1.2.3-" into "-1.23".
			if (c == '-' && (i > 0 || code == 2 || code == 4)) continue;
			if (c == '.' && (point || code > 2)) continue;
			if (c == '.') point = true;
			builder.append(c);
		}
		return builder.toString();
	}

	// Files and resources

	private static String internalPath(String path) {
		// Backslashes become slashes, and leading "./" pieces and one leading "/" are dropped,
		// since classloader resource names take no leading slash: ".\data\x.png" gives
		// "data/x.png".
		path = path.replace('\\', '/');
		while (path.startsWith("./")) path = path.substring(2);
		return path.startsWith("/") ? path.substring(1) : path;
	}

	private static File externalFile(String path) {
		File file = new File(path);
		// An absolute path is used as given; any other path is resolved under JAR_DIRECTORY.
		return file.isAbsolute() ? file : new File(JAR_DIRECTORY + internalPath(path));
	}

	public static boolean checkExternalResourceExists(String path) {
		if (externalFile(path).isFile()) return true;
		lastFileError = "External file not found: " + path;
		return false;
	}

	public static boolean checkInternalResourceExists(String path) {
		if (Utils.class.getClassLoader().getResource(internalPath(path)) != null) return true;
		lastFileError = "Internal resource not found: " + path;
		return false;
	}

	public static boolean checkResourceExists(String path) {
		// The external check runs first, so a miss there leaves its message in lastFileError even
		// when the classpath then has the resource.
		return checkExternalResourceExists(path) || checkInternalResourceExists(path);
	}

	public static InputStream getExternalResourceAsStream(String path) {
		try {
			return new FileInputStream(externalFile(path));
		} catch (IOException e) {
			lastFileError = e.toString();
			return null;
		}
	}

	public static InputStream getInternalResourceAsStream(String path) {
		InputStream stream = Utils.class.getClassLoader().getResourceAsStream(internalPath(path));
		if (stream == null) lastFileError = "Internal resource not found: " + path;
		return stream;
	}

	public static InputStream getResourceAsStream(String path) {
		// When a file exists under JAR_DIRECTORY, that file's stream is returned without a
		// classpath lookup. Otherwise the classpath stream, or null, is returned.
		if (checkExternalResourceExists(path)) return getExternalResourceAsStream(path);
		return getInternalResourceAsStream(path);
	}

	public static URL getResourceURL(String path) {
		try {
			if (checkExternalResourceExists(path)) return externalFile(path).toURI().toURL();
		} catch (MalformedURLException e) {
			lastFileError = e.toString();
		}
		// Reached when no external file exists or its URL could not be formed; gives null when the
		// classpath has no such resource either.
		return Utils.class.getClassLoader().getResource(internalPath(path));
	}

	public static InputStream bufferedStream(InputStream stream) {
		return new BufferedInputStream(stream);
	}

	/** The extension without the dot, "" when there is none. */
	public static String getFileExtension(String filename) {
		int dot = filename.lastIndexOf('.');
		// A dot before the last slash belongs to a directory, so "dir.v2/file" gives "" while
		// "a/b.tar.gz" gives "gz". Only forward slashes are compared.
		return (dot < 0 || dot < filename.lastIndexOf('/')) ? "" : filename.substring(dot + 1);
	}

	public static String getFileExtensionUpperCase(String filename) {
		return getFileExtension(filename).toUpperCase();
	}

	public static String removeFileExtension(String filename) {
		int dot = filename.lastIndexOf('.');
		return (dot < 0 || dot < filename.lastIndexOf('/')) ? filename : filename.substring(0, dot);
	}

	/** Drops the extension and the digits before it: icon0.png gives icon. */
	public static String removeFileExtensionNumbered(String filename) {
		String name = removeFileExtension(filename);
		int end = name.length();
		while (end > 0 && Character.isDigit(name.charAt(end - 1))) end--;
		return name.substring(0, end);
	}

	/** The files in a directory with the given extension (no dot), sorted by name. */
	public static List<File> getExternalFilesList(String directory, String extension, boolean includeSubdirectories) {
		List<File> list = new List<File>();
		File[] files = new File(directory).listFiles();
		// listFiles gives null when the path is not a readable directory, which yields an empty
		// list.
		if (files == null) return list;
		// Sorting each directory before the walk keeps the result in name order, with a
		// subdirectory's files placed where its name falls.
		Arrays.sort(files);
		for (File file : files) {
			// With includeSubdirectories false, a directory matches neither branch and is skipped.
			if (file.isDirectory() && includeSubdirectories) {
				List<File> inner = getExternalFilesList(file.getPath(), extension, true);
				for (int i = 0; i < inner.size(); i++) list.add(inner.get(i));
			} else if (file.isFile() && getFileExtension(file.getName()).equalsIgnoreCase(extension)) {
				list.add(file);
			}
		}
		return list;
	}

	public static boolean delete(String filename) {
		// File.delete returns false for a missing file or a non-empty directory, and either case
		// sets the error message.
		if (new File(filename).delete()) return true;
		lastFileError = "Could not delete: " + filename;
		return false;
	}

	/** Makes the directories of a path, relative to JAR_DIRECTORY when external. */
	public static void makeDirectories(String path, boolean external) {
		BaseFile.makeDirectories(external ? JAR_DIRECTORY + internalPath(path) : path);
	}

	public static boolean checkCanWrite(String filename) {
		return BaseFile.checkCanWrite(filename);
	}

	public static String getLastFileError() {
		return lastFileError;
	}

	/** Opens a file with the system's program for it, where there is one. */
	public static void executeFile(String filename) {
		try {
			// When the platform has no desktop support or no open action, nothing happens and no
			// error is recorded.
			if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN))
				Desktop.getDesktop().open(new File(filename));
		} catch (Exception e) {
			lastFileError = e.toString();
			System.out.println("Could not open " + filename + ": " + e);
		}
	}

	// Time and misc

	public static long elapsedTimeMilliseconds() {
		return System.currentTimeMillis() - startTime;
	}

	public static void sleep(int milliseconds) {
		try {
			Thread.sleep(milliseconds);
		} catch (InterruptedException e) {
			// Restoring the interrupt flag lets the calling thread still see the interruption
			// after the sleep ends early.
			Thread.currentThread().interrupt();
		}
	}

	public static int getDateCurrentYear() {
		return LocalDate.now().getYear();
	}

	public static int getDateCurrentMonth() {
		return LocalDate.now().getMonthValue();
	}

	public static int getDateCurrentDay() {
		return LocalDate.now().getDayOfMonth();
	}

	/** Four bytes an int, most significant first. */
	public static int[] toInts(byte[] bytes) {
		// Each int packs four bytes, so the count rounds up: 5 bytes make 2 ints, and {1, 2, 3, 4,
		// 5} gives 0x01020304 and 0x05000000, with unfilled low bytes left at 0.
		int[] ints = new int[(bytes.length + 3) / 4];
		for (int i = 0; i < bytes.length; i++)
			ints[i / 4] |= (bytes[i] & 0xFF) << (24 - 8 * (i % 4));
		return ints;
	}

	public static byte[] toBytes(int[] ints) {
		byte[] bytes = new byte[ints.length * 4];
		// The output always holds four bytes per int, so toBytes(toInts(b)) returns b padded with
		// zeros to a multiple of four.
		for (int i = 0; i < bytes.length; i++)
			bytes[i] = (byte) (ints[i / 4] >>> (24 - 8 * (i % 4)));
		return bytes;
	}
}
