package quaneza.core;

import quaneza.core.io.Keyboard;
import quaneza.core.tools.IconLoader;
import quaneza.core.tools.util.Utils;

import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;

/**
 * {@code DisplayUtils} class used for managing the game world window.
 *  
 */
public final class DisplayUtils {
	protected static int width = 640;
	protected static int height = 480;
	/**
	 * Cached halves must be recomputed whenever width or height changes, which forceSize does.
	 * Integer division rounds down, so a width of 641 gives 320.
	 */
	protected static int halfWidth = width / 2;
	protected static int halfHeight = height / 2;
	private static int minWidth = 640;
	private static int minHeight = 480;
	/**
	 * Starting at 0 makes wasResized() report true until the first clearWasResized() call.
	 */
	private static int lastWidth = 0;
	private static int lastHeight = 0;
	static boolean isResizable = false;
	static boolean isMinimized = false;
	static String windowTitle;
	static boolean isActive = true;
	
	static boolean running = true;

	/** Sets the {@code width} ({@code x}) and {@code height} ({@code y}) of 
	 * displayed area of the viewport. If the engine is running the window will
	 * be resized. */
	public static void setSize(int width, int height) {
		// forceSize clamps first, so the DisplayMode below is built from the clamped size rather
		// than the arguments.
		forceSize(width, height);
		
		//if display not loaded then don't update it's properties
		if (Engine.loaded) {
			// Before loading only the stored size changes; EngineDisplay.init builds WINDOWED from
			// it later.
			EngineDisplay.WINDOWED = new DisplayMode(DisplayUtils.width,
					DisplayUtils.height);
			EngineDisplay.requestDisplayChangeFlag = true;
		}
	}

	/** Sets the {@code width} and {@code height} of the viewing area without 
	 * calling update to display. This is used internally by the engine. */
	public static void forceSize(int width, int height) {
		// Clamp to the minimums: with the defaults, setSize(100, 100) gives 640x480. Raising a
		// minimum later does not re-clamp the current size.
		DisplayUtils.width = width < minWidth ? minWidth : width;
		DisplayUtils.height = height < minHeight ? minHeight : height;
		halfWidth = DisplayUtils.width / 2;
		halfHeight = DisplayUtils.height / 2;
	}

	public static void setMaxSize() {
		GraphicsDevice gd = GraphicsEnvironment.getLocalGraphicsEnvironment()
				.getDefaultScreenDevice();
		// Uses the default screen device's current mode, and also switches to fullscreen windowed
		// mode.
		int width = gd.getDisplayMode().getWidth();
		int height = gd.getDisplayMode().getHeight();

		setSize(width, height);
		EngineDisplay.setFullscreenWindowedMode();
	}

	/** Returns true if this display was resized.*/
	public static boolean wasResized() {
		// Compares against the snapshot taken by clearWasResized(), not against the window itself.
		if (lastWidth == width && lastHeight == height)
			return false;
		return true;
	}
	
	/** Clears the {@code wasResized()} flag. Called by the engine at the end
	 * of each logic update, after the resizing has been handled.*/
	static void clearWasResized() {
		lastWidth = width;
		lastHeight = height;
	}

	static void setup() {
		// An all-zero version is treated as no version set, so the title leaves the version number
		// out.
		if (Engine.major == 0 && Engine.minor == 0 && Engine.release == 0 && Engine.build == 0) {
			setup(Engine.getTitle());
		} else {
			setup(Engine.getTitleAndVersion());
		}
	}
	
	static void setup(String title) {
		setup(width, height, title);
	}

	static void setup(int width, int height, String title) {

		setSize(width, height);
		windowTitle = title;
		updateIcon();
		if (Engine.developerMode) {
			// An empty title stays empty rather than showing only the developer suffix.
			if (windowTitle.length() > 0) {
				Display.setTitle(windowTitle + " - Developer Mode");
			} else {
				Display.setTitle("");
			}
		} else {
			Display.setTitle(windowTitle);
		}
	}

	/** This enables resizing of the window. Default is false. */
	public static void setResizable() {
		isResizable = true;
		EngineDisplay.requestDisplayChangeFlag = true;
	}

	public static boolean isResizable() {
		return isResizable;
	}

	/** Returns the title of the display window. */
	public static String getTitle() {
		return windowTitle;
	}

	/** Returns the width ({@code x}) of the window viewport. */
	public static int width() {
		return width;
	}

	/** Returns the height ({@code y}) of the window viewport. */
	public static int height() {
		return height;
	}

	public static boolean isMinimized() {
		return isMinimized;
	}

	public static int halfWidth() {
		return halfWidth;
	}

	public static int halfHeight() {
		return halfHeight;
	}


	/** Performs refresh of display on next update call. */
	public static void refresh() {
		EngineDisplay.requestDisplayChangeFlag = true;
	}


	/**
	 * Returns true if the border around the display is not visible
	 */
	public static boolean isBorderHidden() {
		return !EngineDisplay.windowBorderVisible;
	}

	public static void hideBorder(boolean hide) {
		// Does nothing when the border is already in the requested state, which avoids a needless
		// display change.
		if (EngineDisplay.windowBorderVisible == !hide)
			return;
		EngineDisplay.windowBorderVisible = !hide;
		EngineDisplay.updateWindowBorderProperty(hide);
		// Before loading finishes only the property is set; no display change is requested.
		if (Engine.hasFinishedLoading())
			EngineDisplay.requestDisplayChangeFlag = true;
	}

	public static void setIcon(String path) {
		// If the resource is missing the icon is left unchanged, with no error.
		if (Utils.checkResourceExists(path)) {
			IconLoader.iconChangedFlag = true;
			IconLoader.iconBuffer = IconLoader
					.load(Utils.getResourceAsStream(path));
			// The icon is only applied once the engine has begun; otherwise setup() applies it
			// through updateIcon().
			if (Engine.state > -1) {
				updateIcon();
			}
		}
	}
	
	/** Clears the icon. */
	public static void clearIcon() {
		IconLoader.iconChangedFlag = true;
		IconLoader.iconBuffer = IconLoader.loadBlank();
		if (Engine.state > -1) {
			updateIcon();
		}
	}

	static void updateIcon() {
		if (IconLoader.iconChangedFlag) {
			// A null buffer falls back to a blank icon. The buffer is dropped afterwards, so each
			// change is applied once.
			Display.setIcon(IconLoader.iconBuffer == null ? IconLoader.loadBlank() : IconLoader.iconBuffer);
			IconLoader.iconBuffer = null;
			IconLoader.iconChangedFlag = false;
		}
	}

	public static boolean isCloseRequested() {
		return Keyboard.WINDOW_CLOSE.held();
	}

	public static boolean isInFocus() {
		return isActive;
	}
	
	/** returns the minimum height (in pixels) that the viewport can be adjusted to */
	public static int getMinViewPortHeight() {
		return minHeight;
	}

	/** returns the minimum width (in pixels) that the viewport can be adjusted to */
	public static int getMinViewPortWidth() {
		return minWidth;
	}

	/** sets the minimum height (in pixels) that the viewport can be adjusted to, must be 2 pixels or taller */
	public static void setMinViewPortHeight(int pixels) {
		// The floor of 2 keeps halfHeight at 1 or more once clamped.
		minHeight = Math.max(2, pixels);
	}

	/** sets the minimum width (in pixels) that the viewport can be adjusted to, must be 2 pixels or wider */
	public static void setMinViewPortWidth(int pixels) {
		minWidth = Math.max(2, pixels);
	}	
	
	/** Setter that sets the minimum viewport limits */
	public static void setMinimumViewPortSize(int width, int height) {
		setMinViewPortWidth(width);
		setMinViewPortHeight(height);
	}
}
