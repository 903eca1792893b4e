package quaneza.core.io;

import quaneza.core.graphics.Color;
import quaneza.core.graphics.text.Text;

/**
 * One coloured line of the console. The console chooses the font before drawing; each line
 * only applies its own colour.
 */
public final class ConsoleLine {
	/**
	 * The colour of the most recently created or set line, reused by Console.printLast.
	 */
	public static Color lastColor = Color.WHITE;

	private String line;
	private Color color;

	public ConsoleLine(String line, Color color) {
		set(line, color);
	}

	public String getLine() {
		return line;
	}

	/**
	 * Replaces the text and keeps the colour.
	 */
	public void setLine(String line) {
		this.line = line;
	}

	public void set(String line, Color color) {
		this.line = line;
		this.color = color;
		lastColor = color;
	}

	public void draw(int x, int y) {
		color.use();
		Text.draw(line, x, y);
	}

	@Override
	public String toString() {
		return line;
	}
}
