/*
 * A labelled button that gets its position on each update. A left press counts as a click while
 * the mouse is over it, and so does plain hovering while Main.autoClick is set. A click shows a
 * filled "pressed" look for the next 5 draw calls. One draw style uses greys with an alpha
 * modifier; the other tints the button from a given colour with an optional backing fill.
 */
package menu.base;

import game.Main;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.text.Text;
import quaneza.core.io.Mouse;

public class SimpleButton {
	public int x, y, width, height;
	public String label;
	
	/**
	 * Draw calls left to show the pressed look; it counts down in draw, not in update.
	 */
	private int clicked = 0;
		
	public boolean mouseOver = false;
	
	public SimpleButton( String label ) {
		this( label, 7, 22 );
	}
	
	public SimpleButton( String label, int charWidth, int padding ) {
		this.label = label;
		// Placeholder position until the first update supplies the real one.
		x = Integer.MIN_VALUE;
		y = Integer.MIN_VALUE;
		// By default the width is 7 px per character plus 22 of padding, e.g. "+" gives 29.
		width = (label.length() * charWidth) + padding;
		height = 17;
	}
	
	public boolean update( int x, int y ) {
		this.x = x;
		this.y = y;

		mouseOver = Mouse.insideWindowBox( x, y, width, height );

		// With autoClick, hovering alone counts as a click on every update.
		if( ( Main.autoClick || Mouse.LEFT.press() ) && mouseOver ) {
			depress(); 
			return true;
		}
		
		return false;
	}

	public void depress() {
		clicked = 5;
	}

	public void draw( float alphaMod ) {		
		Color.push();
		Alpha.push();
		if( clicked > 0 ) {
			clicked--;
			
			Color.DK_GRAY.use();
			Alpha.use( 1F * alphaMod );
			Draw.filledRectangle( x, y, x + width, y + height );
			Color.WHITE.use();
		} else {
	    	Color.DK_GRAY.use();
	    	Alpha.use( 0.75F * alphaMod );
			Draw.rectangle( x, y, x + width, y + height );
			Color.LT_GRAY.use();
		}	

		Text.alignHorizontalCenter();
		Text.draw( label, x + (width / 2), y + 1 );	
		Text.resetAlignment();

		Color.pop();
		Alpha.pop();
	}

	public void draw( Color modifyColor, Color backing ) {
		Color.push();
		Alpha.push();
		
		// Half black is used for the frame or fill, a quarter grey for the idle label and a
		// quarter white for the pressed label.
		Color mixedA = Color.merge(modifyColor, Color.BLACK, 0.5F);
		Color mixedB = Color.merge(modifyColor, Color.GRAY, 0.25F);
		Color mixedC = Color.merge(modifyColor, Color.WHITE, 0.25F);
		
		// The optional backing fill is drawn first, under the frame.
		if( backing != null ) {
			Alpha.use( 0.75F );
			backing.use();
			Draw.filledRectangle(x, y, x + width, y + height);
		}
		
		if( clicked > 0 ) {
			clicked--;
			mixedA.use();
			Alpha.use( 1F );
			Draw.filledRectangle( x, y, x + width, y + height );
			mixedC.use();
		} else {
	    	mixedA.use();
	    	Alpha.use( 0.75F );
			Draw.rectangle( x, y, x + width, y + height );
			mixedB.use();
		}
		
		Text.alignHorizontalCenter();
		Text.draw( label, x + (width / 2), y + 1 );
		Text.resetAlignment();

		Color.pop();
		Alpha.pop();
	}

	/**
	 * Uses the window's front colour as the tint, with no backing.
	 */
	public void draw() {
		draw(GenericWindow.frontColor, null);
	}
}
