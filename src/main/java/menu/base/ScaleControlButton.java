/*
 * A numeric stepper: a "-" button on the left, a "+" button on the right and the value label
 * centred between them. update places both buttons and returns -1, 1 or 0, and the caller applies
 * the step and then passes the value to draw. update must run before draw, because the buttons get
 * their positions only in update.
 */
package menu.base;

import quaneza.core.graphics.text.Text;

public class ScaleControlButton {
	SimpleButton incrementButton;
	SimpleButton decrementButton;
	
	String appendLabel;
	String affixLabel;
	
	int xPos, yPos;
	int width;
	
	public ScaleControlButton( int width, String appendLabel, String affixLabel ) {
		this.width = width;
		this.appendLabel = appendLabel;
		this.affixLabel = affixLabel;
		
		incrementButton = new SimpleButton( "+" );
		decrementButton = new SimpleButton( "-" );
	}

	public int update( int xPos, int yPos ) {
		this.xPos = xPos;
		this.yPos = yPos;
		
		// The decrement button is tested first, so one call reports at most one step.
		if( decrementButton.update(xPos, yPos) ) {
			return -1;
		}
		
		// The "+" button is right-aligned: with a width of 100 and the default button width of 29,
		// it sits at xPos + 71.
		if( incrementButton.update(xPos + width - incrementButton.width, yPos) ) {
			return 1;
		}
		
		return 0;
	}
	
	public int getX() {
		return xPos;
	}

	public int getY() {
		return yPos;
	}
	
	public int getWidth() {
		return width;
	}
	
	public void draw( double displayValue ) {
		decrementButton.draw();
		Text.setHorizontalAlignment( 0 );
		// The value is truncated, e.g. 2.9 shows as 2, and is placed between the two labels.
		Text.draw( new StringBuilder( String.valueOf( appendLabel ) ).append( (int) displayValue ).append( affixLabel ).toString(), xPos + (width / 2), yPos );
		Text.resetAlignment();
		incrementButton.draw();
	}
}
