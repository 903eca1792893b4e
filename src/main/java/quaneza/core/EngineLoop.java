package quaneza.core;

/**
 * {@code EngineLoop} abstract class is the main engine class, it supplies a few
 * functions used by the engine.
 *  
 */
public abstract class EngineLoop {
	/**
	 * A single global instance; null until begin() assigns it, and the engine checks for null
	 * before calling it.
	 */
	private static EngineLoop loop;
	
	/** called once after the engine is started */
	public abstract void setup();
	
	/** called every cycle when game is not paused */
	public abstract void updatePausable();
	
	/** called every cycle even when game is paused */
	public abstract void update();
	
	/**draws the window's background, content, frame etc. */
	public abstract void drawWindowBackground();
	
	/**draws the window's foreground layer */
	public abstract void drawWindowForeground();
	
	/**draws the world's background layer */
	public abstract void drawWorldBackground();
	
	/**draws the world's foreground layer */
	public abstract void drawWorldForeground();

	/** Assigns the object to the static variable */
	public static void assign(EngineLoop engineLoop) {
		// begin() calls this every time, so a later begin() replaces the current loop.
		loop = engineLoop;
	}

	/** Returns the object, or null if none has been assigned */
	public static EngineLoop get() {
		return loop;
	}
}
