/*
 * Collects printed lines in a List of ConsoleLine, echoes them to standard output and draws them
 * with OpenGL, both as the boot screen and as a scrollable log. currentLine indexes the line being
 * written, and currentString holds its text so far. print writes into that slot and println closes
 * it, while printWarning and its siblings add a whole line and close it in one call. visibleLine
 * is the scroll position: it is set after each write, changed by updateIO, and drawLines shows the
 * screenful that ends there. While the engine boots, each new line redraws the screen at once.
 */
package quaneza.core.io;

import quaneza.core.DisplayUtils;
import quaneza.core.Engine;
import quaneza.core.EngineDisplay;
import quaneza.core.datastructures.List;
import quaneza.core.datastructures.ListIterator;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Texture;
import quaneza.core.graphics.TextureManager;
import quaneza.core.graphics.text.Font;
import quaneza.core.graphics.text.Text;
import quaneza.core.io.files.TextFile;
import quaneza.core.tools.util.Utils;

import org.lwjgl.opengl.GL11;

/**
 * 
 * The console class is a tool for both internal and external debugging
 * of projects built using Quaneza Reloaded. Lines can be printed in
 * colors, drawn on screen while the engine boots and flushed to a file.
 * 
 */

public final class Console {
	public static final int BUFFER_SIZE = 256;
	private static final int LINE_HEIGHT = 14;
	
	/**
	 * tempConsoleList is only assigned from consoleList inside drawLines and read there.
	 */
	private static List<ConsoleLine> consoleList, tempConsoleList;
	static {
		consoleList = new List<ConsoleLine>(BUFFER_SIZE);
	}
	public static String currentString = "";
	public static boolean writeToFile = true;
	public static int visibleLine = 0;
	public static int currentLine = 0;
	/**
	 * Counted down by update, and raised by one in addLine and setLine on each boot-time redraw.
	 */
	private static int startUpTimer = 30;
	private static Texture ILLUM;
	private static boolean loadedLogo = false;
	
	/**
	 * The consoleFontLoaded is a bypass for using the fontData while
	 * it has not yet been loaded and it also offers a "user option"
	 * that would render the console useless when turning off the
	 * draw method if the programmer does not want a console function 
	 * during production.
	 */
	public static boolean consoleFontLoaded = false;
	public static boolean showOnBoot = false;
	
	static boolean echoToJava = true;
	public static void update() {
		if (startUpTimer > -1)
			startUpTimer--;
		if (Engine.hasFinishedLoading())
			updateIO();
	}

	public static void draw() {
		GL11.glLoadIdentity();
		GL11.glTranslatef(-DisplayUtils.halfWidth(), -DisplayUtils.halfHeight(), 0.0f);
		GL11.glClear(GL11.GL_COLOR_BUFFER_BIT);
		Color.WHITE.use();
		Alpha.OPAQUE.use();
		// loadedLogo stops a second load attempt when loadTexture returns null, since ILLUM alone
		// would stay null and retry every frame.
		if (ILLUM == null && loadedLogo == false) {
			ILLUM = TextureManager.loadTexture("quaneza/core/illum.jpg", false);
			loadedLogo = true;
		}

		if (consoleFontLoaded) {
			if (showOnBoot == true) {
				if (!Engine.hasFinishedLoading() && ILLUM != null) {
					ILLUM.draw(960.0, 0.0);
				}
				drawLines();
			} 
			else {
				// Without showOnBoot only one status line is drawn. It shows the engine title with
				// the most recent console line while loading, or "Loading complete." afterwards.
				String lastLine = "";
				Text.useFont(Font.CONSOLE_FONT);
				Text.resetAlignment();
				Color.GREY.use();
				if (consoleList.size() != 0)
					lastLine = consoleList.get(consoleList.size() - 1).getLine();
				if (!Engine.hasFinishedLoading()) {
					Text.draw(Engine.getTitleAndFullVersion() + "          " + lastLine, 16, DisplayUtils.height() - 30);
				} 
				else {
					Text.draw(Engine.getTitleAndFullVersion() + "          Loading complete.", 16, DisplayUtils.height() - 30);
				}
				Color.WHITE.use();
			}
		}

		// Shows the boot screen while the engine is still loading.
		if (!Engine.hasFinishedLoading()) {
			EngineDisplay.update(false);
		}
	}

	public static void drawLines() {
		drawLines(DisplayUtils.height() / LINE_HEIGHT - 1);
	}
	
	public static void drawLines(int screenLines) {
		int current = currentLine;
		int visible = visibleLine;
		
		tempConsoleList = consoleList;
		Text.useFont(Font.CONSOLE_FONT);
		Text.resetAlignment();
		
		int linePos = 2;
		int start = 0;
		if(visible > screenLines) {
			start = visible-screenLines;
		}
		for (int index = start; index < Utils.constrain(0, visible, current); index++) {
			tempConsoleList.get(index).draw(8, linePos);
			linePos += LINE_HEIGHT;
		}
	}
	
	public static void print(String line) {
		print(line, Color.WHITE);
	}
	
	public static void print(String line, Color color) {
		if (echoToJava)
			System.out.print(line);
		
		// Example: print("Load") on a fresh line adds a list entry "Load", because the list is no
		// longer than currentLine. A following print("ing") takes the else branch and overwrites
		// that entry with the whole "Loading".
		Console.currentString += line;	
			
		if (consoleList.size() <= currentLine) {
			addLine(line, color);
		} else {
			setLine(currentLine, currentString, color);
		}
	}
	
	public static void println() {
		println("");
	}

	public static void println(String line) {
		print(line);
		if (echoToJava)
			System.out.println();
		// Clearing currentString and advancing currentLine make the next print start a new list
		// entry instead of overwriting this one.
		currentString = "";
		currentLine++;
	}

	public static void println(String line, Color color) {
		print(line, color);
		if (echoToJava)
			System.out.println();
		currentString = "";
		currentLine++;
	}
	
	public static void append(String text) {
		int index = currentLine - 1;

		consoleList.get(index).setLine(consoleList.get(index) + currentString + text);
	}

	/**
	 * Works on currentLine - 1, the most recently closed line, replacing it with the pending
	 * partial text followed by text.
	 */
	public static void replace(String text) {
		consoleList.get(currentLine - 1).setLine(currentString + text);
	}

	public static void affix(String text) {
		int index = currentLine - 1;

		// The new text goes in front of the existing line rather than after it, as append does.
		consoleList.get(index).setLine(currentString + text + consoleList.get(index).getLine());
	}

	public static void printLast(String text) {
		print(text, ConsoleLine.lastColor);
	}

	public static void printlnLast(String text) {
		println(text, ConsoleLine.lastColor);
	}

	public static void printWarning(String text) {
		addLineFinal("* Warning: " + text, Color.YELLOW);
	}

	public static void printError(String text) {
		addLineFinal("* Error: " + text, Color.RED);
	}

	public static void printHeader(String text) {
		addLineFinal(text, Color.AQUA);
	}

	/**
	 * Prints an internal engine message.
	 */
	public static void printInternal(String text) {
		addLineFinal(text, Color.GRAY);
	}
	
	/**
	 * Prints a message from outside the engine.
	 */
	public static void printExternal(String text) {
		addLineFinal(text, Color.LIME);
	}

	private static void setLine(int index, String line, Color color) {
		consoleList.get(index).set(line, color);
		// Setting visibleLine one past currentLine keeps the open line in view. The boot-time draw
		// shows it before loading continues.
		visibleLine = currentLine + 1;
		if(Engine.state() == 0 && EngineDisplay.initializedOK && !Engine.hasFinishedLoading()) {
			startUpTimer++;
			draw();
		}
	}

	private static void addLine(String line, Color color) {
		consoleList.add(new ConsoleLine(line, color));
		visibleLine = currentLine + 1;
		if(Engine.state() == 0 && EngineDisplay.initializedOK && !Engine.hasFinishedLoading()) {
			startUpTimer++;
			draw();
		}
	}
	
	/**
	 * Unlike print, the line is complete at once: currentLine advances and visibleLine follows it.
	 * The echo is a full println of the line, not of currentString.
	 */
	private static void addLineFinal(String line, Color color) {
		addLine(line, color);
		currentLine++;
		visibleLine = currentLine;
		if (echoToJava)
			System.out.println(line);
	}
	
	public static void echo(boolean toJavaConsole) {
		echoToJava = toJavaConsole;
	}
	
	public static boolean getEcho() {
		return echoToJava;
	}

	public static void clear() {
		// A new list replaces the old one, and both indices return to 0 so the next write lands at
		// index 0.
		consoleList = new List<ConsoleLine>(BUFFER_SIZE);
		currentLine = 0;
		visibleLine = 0;
	}

	@SuppressWarnings("static-access")
	public static void flushToFile() {
		if(!writeToFile)
			return;
		// Writes to console.txt through TextFile; nothing is written when writeToFile is false.
		TextFile file = new TextFile("console.txt");
		String consoleString = "";
		ListIterator<ConsoleLine> iterator = consoleList.getIterator();
		while (iterator.hasNext()) {
			// Every line ends with "\r\n" whatever the platform.
			consoleString+=iterator.next().getLine()+"\r\n";
		}
		file.write(consoleString);
	}

	@SuppressWarnings("static-access")
	public static void flushToFile(String filename) {
		if(!writeToFile)
			return;
		TextFile file = new TextFile(filename);
		String consoleString = "";
		ListIterator<ConsoleLine> iterator = consoleList.getIterator();
		while (iterator.hasNext()) {
			consoleString+=iterator.next().getLine()+"\r\n";
		}
		file.write(consoleString);
	}

	/**
	 * Scrolls the console by ten lines with the arrow keys or the mouse wheel.
	 */
	public static void updateIO() {
		if (Keyboard.UP.press() || Mouse.SCROLL_UP.press())
			visibleLine -= 10;
		if (Keyboard.DOWN.press() || Mouse.SCROLL_DOWN.press())
			visibleLine += 10;
		// The lower bound is one screenful of lines and the upper bound is currentLine + 1.
		// Example: on a 720-pixel display visibleLine is kept between 50 and currentLine + 1 after
		// each ten-line step.
		visibleLine = Utils.constrain((DisplayUtils.height() / LINE_HEIGHT) - 1, visibleLine, currentLine + 1);
	}
}
