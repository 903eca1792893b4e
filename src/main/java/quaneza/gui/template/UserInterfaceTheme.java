/*
 * A set of shared static settings and helpers that draw text buttons and input boxes in one common
 * style. Until setTheme runs, every color is black. setTheme takes a text, an outline, a fill and
 * an input color, and derives the active and inactive shades by blending the first three toward
 * black or light black. The drawing helpers choose colors from a state number: -1 is inactive, 0
 * is active, and any other value is selected.
 */
package quaneza.gui.template;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.text.Font;

public class UserInterfaceTheme
{
	public static int TEXT_BUTTON_HEIGHT = 24;
	public static int TEXT_BUTTON_PADDING = 6;
	/**
	 * Computed once when the class loads, so changing TEXT_BUTTON_PADDING later does not update
	 * it.
	 */
	public static int BUTTON_SCREEN_PADDING = TEXT_BUTTON_PADDING + TEXT_BUTTON_PADDING;
	
	public static boolean USE_SHADOWS = true;
	public static float SHADOW_ALPHA = 0.25F;
	
	public static Color SELECTED_TEXT = Color.BLACK;
	public static Color ACTIVE_TEXT = Color.BLACK;
	public static Color INACTIVE_TEXT = Color.BLACK;
	
	public static Color SELECTED_OUTLINE = Color.BLACK;
	public static Color ACTIVE_OUTLINE = Color.BLACK;
	public static Color INACTIVE_OUTLINE = Color.BLACK;
	
	public static Color SELECTED_FILL = Color.BLACK;
	public static Color ACTIVE_FILL = Color.BLACK;
	public static Color INACTIVE_FILL = Color.BLACK;
	
	public static Color INPUT_FILL = Color.BLACK;
	
	public static Font DEFAULT_FONT = Font.SMOOTH_FONT;
	/**
	 * Also fixed when the class loads, from the default font's character separation minus one.
	 */
	public static int DEFAULT_FONT_SPACING = DEFAULT_FONT.getCharacterSeparation() - 1;
	
	/**
	 * Estimates width as character count times the smooth font's separation plus padding on both
	 * sides. If the separation were 8, a five-letter label would give 5*8 + 6 + 6 = 52. Null text
	 * gives 0.
	 */
	public static int textToWidth(String text) {
		if (text != null)
			return text.length() * Font.SMOOTH_FONT.getCharacterSeparation() + TEXT_BUTTON_PADDING + TEXT_BUTTON_PADDING;
		else
			return 0;
	}
	
	public static void setTheme(Color text, Color outline, Color fill, Color input) {
		SELECTED_TEXT   = text;
		// Text uses weights 0.3 and 0.5 toward black, while outline and fill use 0.25 and 0.5
		// toward light black.
		ACTIVE_TEXT     = Color.merge(text, Color.BLACK, 0.3F);
		INACTIVE_TEXT   = Color.merge(text, Color.BLACK, 0.5F);
		SELECTED_OUTLINE = outline;
		ACTIVE_OUTLINE   = Color.merge(outline, Color.LT_BLACK, 0.25F);
		INACTIVE_OUTLINE = Color.merge(outline, Color.LT_BLACK, 0.5F);
		SELECTED_FILL    = fill;
		ACTIVE_FILL      = Color.merge(fill, Color.LT_BLACK, 0.25F);
		INACTIVE_FILL    = Color.merge(fill, Color.LT_BLACK, 0.5F);
		INPUT_FILL    = input;
	}
	
	/**
	 * The fill is drawn at 0.75 alpha when selected and 0.35 otherwise. Alpha is then made opaque
	 * so the outline is drawn at full strength in whatever color is still active.
	 */
	public static void drawInputBox(boolean selected, int x, int y, int width, int height) {
		INPUT_FILL.use();
		if (selected)
			Alpha.use(0.75F);
		else
			Alpha.use(0.35F);
		
		Draw.drawBorderedBox(UIGraphicsLoader.BUTTON_BACKGROUND, x, y, x + width, y + height, 2.0);
		Alpha.OPAQUE.use();
		Draw.drawBorderedBox(UIGraphicsLoader.BUTTON_OUTLINE, x, y, x + width, y + height, 2.0);
	}
	
	public static void drawButtonBox(int state, int x, int y, int width, int height) {
		drawButtonBox(state, x, y, width, height, 
				INACTIVE_FILL, INACTIVE_OUTLINE, ACTIVE_FILL, ACTIVE_OUTLINE, SELECTED_FILL, SELECTED_OUTLINE);
	}
	
	public static void drawButtonBox(int state, int x, int y, int width, int height, 
			Color inactiveFill, Color inactiveOutline, Color activeFill, Color activeOutline, Color selectedFill, Color selectedOutline) {
		switch (state) {
			// Inactive
			case -1:
				inactiveFill.use();
				Draw.drawBorderedBox(UIGraphicsLoader.BUTTON_BACKGROUND, x, y, x + width, y + height, 6.0);
				
				inactiveOutline.use();
				Draw.drawBorderedBox(UIGraphicsLoader.BUTTON_OUTLINE,    x, y, x + width, y + height, 6.0);
			break;
			
			// Active
			case 0:
				activeFill.use();
				Draw.drawBorderedBox(UIGraphicsLoader.BUTTON_BACKGROUND, x, y, x + width, y + height, 6.0);
				
				activeOutline.use();
				Draw.drawBorderedBox(UIGraphicsLoader.BUTTON_OUTLINE,    x, y, x + width, y + height, 6.0);
			break;
			
			// Selected
			default:
				selectedFill.use();
				Draw.drawBorderedBox(UIGraphicsLoader.BUTTON_BACKGROUND, x, y, x + width, y + height, 6.0);
				
				selectedOutline.use();
				Draw.drawBorderedBox(UIGraphicsLoader.BUTTON_OUTLINE,    x, y, x + width, y + height, 6.0);
			break;
		}
	}
	
	/**
	 * Swaps the roles: the background texture takes the outline color and the outline texture
	 * takes the fill color, for the same states as drawButtonBox.
	 */
	public static void drawInvertedButtonBox(int state, int x, int y, int width, int height) {
		switch (state) {
			// Inactive
			case -1:
				INACTIVE_OUTLINE.use();
				Draw.drawBorderedBox(UIGraphicsLoader.BUTTON_BACKGROUND, x, y, x + width, y + height, 6.0);
				INACTIVE_FILL.use();
				Draw.drawBorderedBox(UIGraphicsLoader.BUTTON_OUTLINE,    x, y, x + width, y + height, 6.0);
			break;
			
			// Active
			case 0:
				ACTIVE_OUTLINE.use();
				Draw.drawBorderedBox(UIGraphicsLoader.BUTTON_BACKGROUND, x, y, x + width, y + height, 6.0);
				ACTIVE_FILL.use();
				Draw.drawBorderedBox(UIGraphicsLoader.BUTTON_OUTLINE,    x, y, x + width, y + height, 6.0);
			break;
			
			// Selected
			default:
				SELECTED_OUTLINE.use();
				Draw.drawBorderedBox(UIGraphicsLoader.BUTTON_BACKGROUND, x, y, x + width, y + height, 6.0);
				SELECTED_FILL.use();
				Draw.drawBorderedBox(UIGraphicsLoader.BUTTON_OUTLINE,    x, y, x + width, y + height, 6.0);
			break;
		}
	}
}
