/*
 * Draws bitmap-font glyphs as textured quads and selection highlights as translucent rectangles,
 * sharing static state between calls. beginDrawText binds the font texture and opens a GL_QUADS
 * batch, drawText adds four vertices per character, and endDrawText closes the batch, so they must
 * run in that order. beginDrawSelection and endDrawSelection likewise bracket drawSelection calls.
 */
package quaneza.core.graphics.text;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;

import org.lwjgl.opengl.GL11;

final class AdvancedTextUtils {
	
	/////////////////////////
	//FONT READING
	/////////////////////////
	
	private static Font font;
	private static int index, charCount, characterIndexOffset = 0;
	private static float segWidth, beginTex;
	private static int charHSep, charVSep, charWidth, charHeight;
	
	public static void beginDrawText(Font assignedFont, int CharHSeparation, int CharVSeparation, int CharWidth, int CharHeight) {
		font = assignedFont;
		charHSep = CharHSeparation;
		charVSep = CharVSeparation;
		charWidth = CharWidth;
		charHeight = CharHeight;
		// A character's glyph column is its code minus characterIndexOffset, and its left texture
		// coordinate is that column times segWidth.
		characterIndexOffset = font.indexOffset + 1;
		segWidth = font.segWidth;
		font.texture.bind();
		GL11.glBegin(GL11.GL_QUADS);
	}
	
	
	public static void drawText(String text, int x, int y) {
		int endx, endy;
		endy = y + charHeight;
		// Centers each glyph quad in its advance; with charWidth 9 and charHSep 7, x moves left by
		// 1.
		x -= ((charWidth - charHSep) / 2);
		
		for(index = 0, charCount = text.length(); index < charCount; index++, x += charHSep) {
			//The beginning of the glyph, found by the position of the letter in the font texture
			beginTex = (text.charAt(index) - characterIndexOffset) * segWidth;
			
			GL11.glTexCoord2f(beginTex, 0);
			GL11.glVertex2i(x, y);
			
			GL11.glTexCoord2f(beginTex + segWidth, 0);
			GL11.glVertex2i(x+charWidth, y);
			
			GL11.glTexCoord2f(beginTex + segWidth, 1);
			GL11.glVertex2i(x + charWidth, endy);
			
			GL11.glTexCoord2f(beginTex, 1);
			GL11.glVertex2i(x, endy);
			
		}

	}
	
	public static void endDrawText() {
		GL11.glEnd();
	}
	
	/////////////////////////
	//HIGHLIGHTING
	/////////////////////////
	
	public static Color highlightingColor = Color.AZURE;
	public static float highlightingAlpha = .33f ;
	
	/**
	 * These values overwrite the ones set by beginDrawText, since both use the same static fields.
	 */
	public static void beginDrawSelection(int CharHSeparation, int CharVSeparation) {
		Color.push();
		Alpha.push();
		highlightingColor.use();
		Alpha.use(highlightingAlpha);
		
		charHSep = CharHSeparation;
		charVSep = CharVSeparation;
	}
	
	public static void drawSelection(int startX, int startY, int selectionMin, int selectionMax) {
		if(selectionMin == selectionMax || selectionMin == -1 || selectionMax == -1) return;
		// With startX 100, min 2, max 5 and charHSep 7, this fills from x 114 to 136.
		Draw.filledRectangle(startX+(selectionMin * charHSep), startY, startX+(selectionMax*charHSep)+1, startY+charVSep);
	}
	
	public static void endDrawSelection() {
		Color.pop();
		Alpha.pop();
	}
}
