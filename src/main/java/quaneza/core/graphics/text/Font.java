/*
 * Describes a bitmap font: a texture strip of equal glyph cells, the cell size, the advance
 * between characters, and the character offset used to find a glyph's cell. segWidth is one cell's
 * share of the texture width, which AdvancedTextUtils uses for texture coordinates.
 * initIncludedFonts builds the static preset fonts, and use and getCurrent hand fonts to the Text
 * class.
 */
package quaneza.core.graphics.text;

import quaneza.core.graphics.Texture;
import quaneza.core.graphics.TextureManager;
import quaneza.core.io.Console;

public class Font{
	
	static String LOCATION = "quaneza/core/_included_fonts/";
	public static Font CONSOLE_FONT, DEBUG_FONT, CONSOLE_FONT_NO_OUTLINE, SMOOTH_FONT, SMOOTH_FONT_PASSWORD, BIG_FONT, CLEAR_FONT_BOLD, CLEAR_FONT;

	String source;
	Texture texture;
	int width, height, separation, indexOffset;
	
	float segWidth;
	
	public static int fontsLoaded = 0;
	
	public Font(String file, int width, int height, int separation, int indexOffset, boolean print) {
		// segWidth is computed in the delegated constructor before the fallback below, so a font
		// whose texture failed to load keeps segWidth 1.0f.
		this(TextureManager.loadTexture(file, "", false, true), width, height, separation, indexOffset);
		source = file;
		if(texture != null) {
			if(print) {
				TextureManager.printLoadMessages(source, "Font", -1);
				// fontsLoaded only counts fonts that loaded and were created with print true.
				fontsLoaded++;
			}
		} else {
			//Fall back to a blank texture when loading failed
			texture = new Texture(16, 16);
		}
	}
	
	/**
	 * Defaults print to true, so a load message is printed and the font is counted.
	 */
	public Font(String file, int width, int height, int separation, int indexOffset) {
		this(file, width, height, separation, indexOffset, true);
	}
	
	public Font(Texture texture, int charWidth, int charHeight, int charSeparation, int charIndexOffset) {
		width = charWidth;
		height = charHeight;
		separation = charSeparation;
		indexOffset = charIndexOffset;
		this.texture = texture;
		
		// For example, a 9 pixel wide cell on a 900 pixel wide texture gives a segWidth of 0.01.
		segWidth = texture == null ? 1.0f :  (float) width/texture.width; //Texture may be null if it failed to load
	}
	
	
	
	/**
	 * Every preset passes print false, so none prints a load message or raises fontsLoaded.
	 * Console.consoleFontLoaded is set as soon as CONSOLE_FONT exists.
	 */
	public static void initIncludedFonts() {
		CONSOLE_FONT = new Font(LOCATION + "defaultFontOutlined.png", 9, 16, 7, 22, false);
		Console.consoleFontLoaded = true;
		DEBUG_FONT =  new Font(LOCATION + "debugFont.png", 8, 16, 7, 22, false);
		CONSOLE_FONT_NO_OUTLINE =  new Font(LOCATION + "defaultFontNoOutline.png", 9, 16, 7, 22, false);
		SMOOTH_FONT = new Font(LOCATION + "smoothFontOutlined.png", 14, 16, 9, 31, false);
		SMOOTH_FONT_PASSWORD = new Font(LOCATION + "smoothFontOutlinedPass.png", 14, 16, 9, 31, false);
		BIG_FONT = new Font(LOCATION + "standard_font.png", 21, 32, 14, 31, false);
		CLEAR_FONT = new Font(LOCATION + "clear_font.png", 20, 32, 15, 31, false);
		CLEAR_FONT_BOLD = new Font(LOCATION + "clear_font_bold.png", 20, 32, 15, 31, false);
	}
	
	////////////////////
	// GETTERS
	////////////////////
	
	public int getIndexOffset() {
		return indexOffset;
	}
	public String getSource() {
		return source;
	}
	
	public Texture getTexture() {
		return texture;
	}

	////////////////////////////////////////////////
	// FUNCTION BODY
	////////////////////////////////////////////////

	public int pixelLength(String text) {
		// Uses the advance, not the glyph width; "abc" with separation 7 is 21 pixels.
		return text.length() * this.separation;
	}
	
	public int getCharacterWidth() {
		return width;
	}
	
	public int getCharacterHeight() {
		return height;
	}
	
	public int getCharacterSeparation() {
		return separation;
	}
	
	public float getSegWidth() {
		return segWidth;
	}
	
	//// GLOBAL SETTINGS ////
	/** Returns the font currently in use by the Text class */
	public static Font getCurrent() {
		return Text.getCurrentFont();
	}
	
	public static void use(Font font) {
		Text.useFont(font);
	}
	
	public void use() {
		Text.useFont(this);
	}
}
