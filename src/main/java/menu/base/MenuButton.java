/*
 * A rectangular labelled button whose x and y are offsets within a window. update adds the window
 * origin, tests the mouse against that box and stores the result as the selection. draw fills the
 * box faintly when selected or outlines it otherwise, then centres the label.
 */
package menu.base;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.text.Text;
import quaneza.core.io.Mouse;

public class MenuButton {
	public int x, y, width, height;

	boolean isSelected;
	String label;
	
	public MenuButton( String label, int x, int y ) {
		this.x = x;
		this.y = y;
		// Auto width is 8 px per character plus 8, e.g. "Load" gives 40.
		width = (8 * label.length()) + 8;
		height = 16;
		this.label = label;
	}
	
	public MenuButton(String label, int x, int y, int width, int height ) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.label = label;		
	}
	
	public boolean update( int windowX, int windowY ) {
		windowX += x;
		windowY += y;

		isSelected = Mouse.insideWindowBox( windowX, windowY, width-1, height );
		
		return isSelected;
	}

	public void draw( int windowX, int windowY ) {
		windowX += x;
		windowY += y;
		
		Color.push();
		Alpha.push();
		// The alpha chosen here is also used for the label: full when selected, half otherwise.
		if( isSelected ) {
			Alpha.use( 0.22F );
			Color.LT_GRAY.use();
			Draw.filledRectangle( windowX, windowY, windowX + width, windowY + height );
			Alpha.use( 1F );
		} else {
			Color.DK_GRAY.use();
			Draw.rectangle( windowX, windowY, windowX + width, windowY + height );
			Alpha.use( 0.50F );
		}
		
		// Colour is restored before the label is drawn, so the label uses the caller's colour
		// while the alpha set above stays in effect.
		Color.pop();
		Text.setAlignment( 0, 0 );
		Text.draw( label, windowX + width / 2, windowY + height / 2 );
		Text.resetAlignment();
		Alpha.pop();
	}
	
	/**
	 * Selection is forced only until the next update recomputes it from the mouse.
	 */
	public void drawSelected( int windowX, int windowY ) {
		isSelected = true;
		draw(windowX, windowY);
	}
}
