package quaneza.core.graphics.text;

import quaneza.core.graphics.Texture;

import org.lwjgl.opengl.GL11;

/**
 * 
 * Please do not instantiate this class for any reason.
 *
 */
public class Text 
{
	
	/**
	 * All state here is static, so the font and alignment set by one caller stay in effect for
	 * every later draw until changed.
	 */
	private static int currentIndexOffset;
	static int currentHeight;
	static int currentWidth;
	static int currentSeparation;
	static float currentSegWidth;
	
	static Font currentFont;
	static Texture currentTexture;
	
	private static float beginTex;
	private static int length;
	private static int charSep;
	private static int index;
	
	private static int y2;
	
	
	public final static int MIDDLE = 0;
	public final static int LEFT = 1;
	public final static int RIGHT = 2;
	
	public final static int CENTER = 0;
	public final static int TOP = 1;
	public final static int BOTTOM = 2;
	
	public static int horizontalAlignment;
	public static int verticalAlignment;
	
	public static Font getCurrentFont()
	{
		return currentFont;
	}
	
	/**
	 * Must be called before any draw or pixelLength(String). The draws read these copied values,
	 * so later changes to the font's fields are not seen until useFont is called again.
	 */
	public static void useFont(Font font)
	{
		currentFont = font;
		currentTexture = font.texture;
		
		currentWidth = font.width;
		currentHeight = font.height;
		currentSeparation = font.separation;
		// A character c maps to glyph column c - (indexOffset + 1). For example, with indexOffset
		// 31 the character code 32 samples column 0.
		currentIndexOffset = font.indexOffset + 1;
		currentSegWidth = font.segWidth;
	}
	
	public static int pixelLength(String text)
	{
		// The result is the character count times the separation, for example 5 characters at
		// separation 8 give 40 pixels. It ignores any scale passed to draw.
		return text.length() * currentFont.getCharacterSeparation();
	}
	
	public static int pixelLength(Font font, String text)
	{
		return text.length() * font.getCharacterSeparation();
	}
	
	/**
	 * Sets the horizontal side by which text will be aligned to its given (x, y) position.
	 * 
	 * @param horizontalAlignment MIDDLE, LEFT, or RIGHT.
	 */
	public static void setHorizontalAlignment(int horizontalAlignment)
	{
		Text.horizontalAlignment = horizontalAlignment;
	}
	
	/**
	 * Sets the vertical side by which text will be aligned to its given (x, y) position.
	 * 
	 * @param verticalAlignment CENTER, TOP, or BOTTOM.
	 */
	public static void setVerticalAlignment(int verticalAlignment)
	{
		Text.verticalAlignment = verticalAlignment;
	}
	
	/**
	 * Sets the horizontal and vertical sides by which text will be aligned to its given (x, y) position.
	 * 
	 * @param horizontalAlignment MIDDLE, LEFT, or RIGHT.
	 * @param verticalAlignment CENTER, TOP, or BOTTOM.
	 */
	public static void setAlignment(int horizontalAlignment, int verticalAlignment)
	{
		Text.horizontalAlignment = horizontalAlignment;
		Text.verticalAlignment = verticalAlignment;
	}
	
	/**
	 * Resets the (horizontal, vertical) alignment of text used in the draw() methods to (LEFT, TOP) to match the (TOP, LEFT) corner of the text.
	 */
	public static void resetAlignment()
	{
		horizontalAlignment = LEFT;
		verticalAlignment = TOP;
	}
	
	/**
	 * Sets the horizontal alignment to LEFT and leaves the vertical alignment unaffected.
	 */
	public static void alignHorizontalLeft()
	{
		horizontalAlignment = LEFT;
	}
	
	/**
	 * Sets the horizontal alignment to MIDDLE and leaves the vertical alignment unaffected.
	 */
	public static void alignHorizontalCenter()
	{
		horizontalAlignment = MIDDLE;
	}
	
	/**
	 * Sets the horizontal alignment to RIGHT and leaves the vertical alignment unaffected.
	 */
	public static void alignHorizontalRight()
	{
		horizontalAlignment = RIGHT;
	}
	
	/**
	 * Sets the vertical alignment to TOP and leaves the horizontal alignment unaffected.
	 */
	public static void alignVerticalTop()
	{
		verticalAlignment = TOP;
	}
	
	/**
	 * Sets the vertical alignment to CENTER and leaves the horizontal alignment unaffected.
	 */
	public static void alignVerticalCenter()
	{
		verticalAlignment = CENTER;
	}
	
	/**
	 * Sets the vertical alignment to BOTTOM and leaves the horizontal alignment unaffected.
	 */
	public static void alignVerticalBottom()
	{
		verticalAlignment = BOTTOM;
	}
	
	/**
	 * Draws a string at the given position with character dimensions determined by the current width and height values.
	 * 
	 * @param text The string to be drawn.
	 * @param x The horizontal position.
	 * @param y The vertical position.
	 * @param charHSeparation The amount of horizontal separation between consecutive characters.
	 */
	public static void draw(String text, int x, int y, int charHSeparation)
	{
		drawSpaced(text, x, y, charHSeparation);
	}
	
	public static void draw(String text, int x, int y, float xScale, float yScale)
	{
		final int stringLength = text.length();
		
		// The separation is scaled and truncated once, so the alignment shift uses the same
		// advance as the rendering. For example, separation 7 at xScale 1.5 gives 10, not 10.5.
		charSep = (int)(currentSeparation * xScale);
		
		if(verticalAlignment == CENTER)
			y -= (int)(currentHeight * yScale) / 2;
		else if(verticalAlignment == BOTTOM)
			y -= (int)(currentHeight * yScale);
		
		if(horizontalAlignment == MIDDLE)
			x -= stringLength * charSep / 2;
		else if(horizontalAlignment == RIGHT)
			x -= stringLength * charSep;
		
		// Glyph width and height are scaled separately from the advance, so glyphs can overlap or
		// leave gaps.
		renderBitMapFontString(text, stringLength, x, y, charSep, (int)(currentWidth * xScale), (int)(currentHeight * yScale));
	}
	
	/**
	 * Draws text at the given position using the current font with the specified amount of horizontal separation between characters.
	 * 
	 * @param x Horizontal position.
	 * @param y Vertical position.
	 * @param charHSeparation Horizontal separation between characters in pixels.
	 */
	private static void drawSpaced(String text, int x, int y, int charHSeparation)
	{
		final int stringLength = text.length();
		
		if(verticalAlignment == CENTER)
			y -= currentHeight / 2;
		else if(verticalAlignment == BOTTOM)
			y -= currentHeight;
		
		if(horizontalAlignment == MIDDLE)
			x -= stringLength * charHSeparation / 2;
		else if(horizontalAlignment == RIGHT)
			x -= stringLength * charHSeparation;
		
		// Width and height stay unscaled, and only the advance between characters comes from the
		// caller.
		renderBitMapFontString(text, stringLength, x, y, charHSeparation, currentWidth, currentHeight);
	}
	
	/**
	 * Draws a text message at the given position with character dimensions and separation dependent on the current font.
	 */
	public static void draw(String text, int x, int y)
	{
		final int stringLength = text.length();
		
		if(verticalAlignment == CENTER)
			y -= currentHeight / 2;
		else if(verticalAlignment == BOTTOM)
			y -= currentHeight;
		
		if(horizontalAlignment == MIDDLE)
			x -= stringLength * currentSeparation / 2;
		else if(horizontalAlignment == RIGHT)
			x -= stringLength * currentSeparation;
		
		renderBitMapFontString(text, stringLength, x, y, currentSeparation, currentWidth, currentHeight);
	}
		
	/**
	 * Renders a string from the given x and y position.
	 */
	static void renderBitMapFontString(String text, int characterLength, int x, int y, int charSep, int charWidth, int charHeight) 
	{
		int y2 = y + charHeight;
		
		// The texture is bound before glBegin, because binding is not permitted between glBegin
		// and glEnd.
		currentTexture.bind();
		
		GL11.glBegin(GL11.GL_QUADS);
		{
			for(int index = 0; index < characterLength; index++)
			{
				// The left texture edge is segWidth × (character − offset). With segWidth 0.01, a
				// character 5 codes above the offset spans u 0.05 to 0.06.
				beginTex = currentSegWidth * (text.charAt(index) - currentIndexOffset);
				
				GL11.glTexCoord2f(beginTex, 0);
				// The corners go top-left, top-right, bottom-right, bottom-left, so every quad
				// keeps the same winding.
				GL11.glVertex2i(x, y);
				GL11.glTexCoord2f(beginTex + currentSegWidth, 0);
				GL11.glVertex2i(x + charWidth, y);
				GL11.glTexCoord2f(beginTex + currentSegWidth, 1);
				GL11.glVertex2i(x + charWidth, y2);
				GL11.glTexCoord2f(beginTex, 1);
				GL11.glVertex2i(x, y2);
				
				//Increments the x offset to include the character's character and it's separation.
				x += charSep;
			}
		}
		GL11.glEnd();
	}
	
	/**
	 * Renders a string from the given x and y position.
	 */
	static void renderBitMapFont(String text, int x, int y, int charHSep, int charWidth, int charHeight) 
	{
		// The loop state lives in the shared static fields, not in locals.
		length = text.length();
		
		y2 = y + charHeight;
		
		index = 0;
		
		currentTexture.bind();
		
		GL11.glBegin(GL11.GL_QUADS);
		{
			while(index < length)
			{
				beginTex = currentSegWidth * (text.charAt(index) - currentIndexOffset);
				
				GL11.glTexCoord2f(beginTex, 0);
				GL11.glVertex2i(x, y);
				GL11.glTexCoord2f(beginTex + currentSegWidth, 0);
				GL11.glVertex2i(x + charWidth, y);
				GL11.glTexCoord2f(beginTex + currentSegWidth, 1);
				GL11.glVertex2i(x + charWidth, y2);
				GL11.glTexCoord2f(beginTex, 1);
				GL11.glVertex2i(x, y2);
				
				//Increments the x offset to include the character's character and it's separation.
				x += charHSep;
				
				index++;
			}
		}
		GL11.glEnd();
	}
}
