/*
 * Starts the engine with a loop that clears the console at setup and then draws it each frame as
 * white text over a black rectangle covering the display. The other hooks do nothing.
 */
package quaneza.core.network;

import quaneza.core.DisplayUtils;
import quaneza.core.Engine;
import quaneza.core.EngineLoop;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.io.Console;

public class TestServer extends EngineLoop {
	public static void main(String args[]) throws Exception {
		Engine.setExitOnCloseRequest(true);
	    Engine.begin(new TestServer());
	}

	@Override
	public void setup() {
		Console.clear();
		
	}

	@Override
	public void updatePausable() {
		
	}

	@Override
	public void update() {
		
	}

	@Override
	public void drawWindowBackground() {
		// The black fill is drawn before white is selected, so the console text is drawn in white
		// on top of it.
		Color.BLACK.use();
		Draw.filledRectangle(0.0, 0.0, DisplayUtils.width(), DisplayUtils.height());
		Color.WHITE.use();
		Console.drawLines();
		
	}

	@Override
	public void drawWindowForeground() {
		
	}

	@Override
	public void drawWorldBackground() {
		
	}

	@Override
	public void drawWorldForeground() {
		
	}
	
}
