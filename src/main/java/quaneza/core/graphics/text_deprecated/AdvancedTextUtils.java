/*
 * Draws bitmap-font text as textured quads and selection highlights as translucent rectangles,
 * using static state shared across calls. beginDrawText stores spacing and the font's glyph-strip
 * data, binds the font texture and opens a GL_QUADS batch, so drawText calls must come after it
 * and endDrawText must close the batch. beginDrawSelection saves color and alpha and applies the
 * highlight settings; drawSelection calls go between it and endDrawSelection, which restores both.
 */
package quaneza.core.graphics.text_deprecated;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.text.Font;

import org.lwjgl.opengl.GL11;

@Deprecated
final class AdvancedTextUtils
{
	private static Font font;
	
	private static int index;
	private static int charCount;
	private static int characterIndexOffset = 0;
	
	private static float segWidth;
	private static float beginTex;
	
	private static int charHSep;
	private static int charVSep;
	
	private static int charWidth;
	private static int charHeight;
	
	public static Color highlightingColor = Color.AZURE;
	public static float highlightingAlpha = 0.33f;
	
	public static void beginDrawText(Font font, int charHSep, int charVSep, int charWidth, int charHeight)
	{
		AdvancedTextUtils.font = font;
		AdvancedTextUtils.charHSep = charHSep;
		AdvancedTextUtils.charVSep = charVSep;
		AdvancedTextUtils.charWidth = charWidth;
		AdvancedTextUtils.charHeight = charHeight;
		// Stored one above the font's index offset; drawText picks a glyph's left texture edge as
		// segWidth times (character code minus this value).
		characterIndexOffset = font.getIndexOffset() + 1;
		segWidth = font.getSegWidth();
		AdvancedTextUtils.font.getTexture().bind();
		GL11.glBegin(GL11.GL_QUADS);
	}
	
	public static void drawText(String text, int x, int y)
	{
		int y2 = y + charHeight;
		
		// Centres each glyph in its advance cell by shifting left half the spare width, e.g.
		// charWidth 10 and charHSep 8 shifts x left by 1.
		x -= (charWidth - charHSep) / 2;
		
		index = 0;
		
		charCount = text.length();
		
		// Each character adds four vertices to the batch opened in beginDrawText, so no glBegin or
		// glEnd is issued here.
		while(index < charCount)
		{
			beginTex = segWidth * (text.charAt(index) - characterIndexOffset);
			
			GL11.glTexCoord2f(beginTex, 0);
			GL11.glVertex2i(x, y);
			
			GL11.glTexCoord2f(beginTex + segWidth, 0);
			GL11.glVertex2i(x + charWidth, y);
			
			GL11.glTexCoord2f(beginTex + segWidth, 1);
			GL11.glVertex2i(x + charWidth, y2);
			
			GL11.glTexCoord2f(beginTex, 1);
			GL11.glVertex2i(x, y2);
			
			//Increments the x offset to include the character's character and it's separation.
			x += charHSep;
			
			index++;
		}
	}
	
	public static void endDrawText()
	{
		GL11.glEnd();
	}
	
	public static void beginDrawSelection(int charHSep, int charVSep)
	{
		Color.push();
		Alpha.push();

		highlightingColor.use();
		Alpha.use(highlightingAlpha);
		
		AdvancedTextUtils.charHSep = charHSep;
		AdvancedTextUtils.charVSep = charVSep;
	}
	
	public static void drawSelection(int x, int y, int selectionStart, int selectionEnd)
	{
		// Skips empty selections and ends marked unset with -1.
		if(selectionStart != selectionEnd && selectionStart != -1 && selectionEnd != -1)
		{
			// The rectangle spans from column selectionStart to column selectionEnd at charHSep
			// pixels each, one pixel wider, and one line of charVSep tall.
			Draw.filledRectangle(x + selectionStart * charHSep, y, x + selectionEnd * charHSep + 1, y + charVSep);
		}
	}
	
	public static void endDrawSelection()
	{
		Color.pop();
		Alpha.pop();
	}
}
