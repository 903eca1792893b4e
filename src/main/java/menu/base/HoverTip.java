/*
 * A tooltip that appears above the cursor after the mouse has stayed over something for a set
 * number of updates, then fades in. Each frame the owner calls update with its hover state and
 * draw, which only queues a shown tip on the shared static stack. drawTips then pops and renders
 * every queued tip and leaves the stack empty, so it has to run after that frame's draw calls.
 */
package menu.base;

import quaneza.core.DisplayUtils;
import quaneza.core.datastructures.Stack;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.text.AdvancedText;
import quaneza.core.graphics.text.AdvancedTextLine;
import quaneza.core.graphics.text.Font;
import quaneza.core.io.Mouse;

public class HoverTip {	
	/**
	 * Shared by all tips: draw pushes onto it and drawTips drains it.
	 */
	public static Stack<HoverTip> drawStack = new Stack<HoverTip>();
	
	/**
	 * Default delay, counted in hovered update calls rather than time.
	 */
	private static final int TIP_TIME = 15;
	
	private int tip_time;
	
	public AdvancedText tipText;
	
	public int x;
	public int y;
	
	/**
	 * Consecutive hovered updates, capped at tip_time; zero means not hovered, which draw checks.
	 */
	public int showTimer;
	
	/**
	 * Opacity multiplier from 0 to 1, applied to both the backing and the text in drawTips.
	 */
	public float showFade = 0F;
	
	public HoverTip( String tipText ) {
		this( tipText, TIP_TIME );
	}
	
	public HoverTip( String tipText, int tipTime ) {
		tip_time = tipTime;
		this.tipText = new AdvancedText(Font.CONSOLE_FONT, tipText, 7, 240, 0);
		this.tipText.setGeneralAttributes(false, false, false);
	}
	
	public void update( boolean mouseOver ) {
		// With empty text the tip never starts counting, so it never shows.
		if( tipText.getText().length() < 1 ) {
			return;
		}

		if( mouseOver ) {
			showTimer++;
			// With the default of 15, fading starts on the 15th hovered update and rises 0.15 per
			// update: after 7 steps it reaches 1.05, and the next update clamps it to 1.
			if( showTimer >= tip_time ) {
				showTimer = tip_time;
				// Recomputed on every shown update, so the tip follows the cursor.
				limitPosition();
				if( showFade >= 1F ) {
					showFade = 1F;
				} else {
					showFade += 0.15F;
				}
			}
		} else {
			// Leaving hides the tip at once, with no fade-out.
			showTimer = 0;
			showFade = 0F;
		}
	}
	
	private void limitPosition() {
		// Centres the tip on the cursor and then clamps it to the display; e.g. width 100 with the
		// mouse at x 30 gives -20, clamped to 0.
		x = (int) Mouse.getWindowX() - (tipText.getWidth() / 2);
		if( x < 0 ) x = 0;
		if( ( x + tipText.getWidth() ) > DisplayUtils.width() ) x = DisplayUtils.width() - tipText.getWidth();
		
		// Puts the tip's bottom edge 4 px above the cursor.
		y = (int) Mouse.getWindowY() - (tipText.getHeight() + 4);
		if( y < 0 ) y = 0;
		if( ( y + tipText.getHeight() ) > DisplayUtils.height() ) y = DisplayUtils.height() - tipText.getHeight();		
	}
	
	public void draw() {
		// A tip still in its delay is queued too, but it draws at alpha 0 because showFade is 0.
		if( showTimer == 0 ) {
			return;
		}
		
		drawStack.push( this );
	}
	
	public static void drawTips() {
		if( drawStack.isEmpty() ) {
			return;
		}

		Color.push();
		
		while( !drawStack.isEmpty() ) {
			HoverTip tip = drawStack.pop();
						
			Color.BLACK.use();
			Alpha.use(0.75F * tip.showFade);
			int lineCount = tip.tipText.lineCount();
			AdvancedText text = tip.tipText;
			
			for( int i = 0; i < lineCount; i++ ) {
				AdvancedTextLine line = text.getTextLine(i);
				int yPos = tip.y + (i * line.getHeight());
				if( i > 0 ) {
					Draw.filledRectangle( tip.x, yPos + 2, tip.x + line.getWidth() + 4, yPos + line.getHeight() + 2 );
				} else {
					Draw.filledRectangle( tip.x, yPos, tip.x + line.getWidth() + 4, yPos + line.getHeight() + 2 );
				}
			}
	
			Color.WHITE.use();
			Alpha.use(0.9F * tip.showFade);
			// Text is inset 3 px right and 1 px down inside its backing.
			tip.tipText.update(tip.x + 3, tip.y + 1);
			tip.tipText.draw();
		}	

		// Alpha is reset to opaque rather than restored, while colour is restored from the push
		// above.
		Alpha.OPAQUE.use();
		Color.pop();
	}
}
