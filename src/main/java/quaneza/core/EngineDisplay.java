package quaneza.core;

import quaneza.core.graphics.Draw;
import quaneza.core.graphics.SurfaceManager;
import quaneza.core.graphics.text.Font;
import quaneza.core.io.Console;
import quaneza.core.tools.OSPopup;

import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.PixelFormat;

/**
 * {@code EngineDisplay} class manages the creation and alteration of the game
 * window. It supports use of windowed fullscreen modes
 * (borderless/no title bar).
 *  
 */
@SuppressWarnings("deprecation")
public final class EngineDisplay {
	public static boolean initializedOK = false;
	static boolean justUpdated = false;
	public static boolean useVSync = true;
	
	static boolean windowBorderVisible = true;
	static boolean isFullscreenWindowedMode = false;
	/**
	 * Set by many setters and consumed once per display update in displayChangeUpdate, which
	 * always clears it.
	 */
	static boolean requestDisplayChangeFlag = false;
	public static boolean centerWindowOnDisplayChange = true;

	static int currentWidth;
	static int currentHeight;
	/**
	 * Ratio of the actual window size to the logical viewport: a 1280-wide window over a 640
	 * viewport gives 2.0.
	 */
	static double scaledX;
	static double scaledY;

	static String GL_VERSION;
	static DisplayMode DESKTOP;
	static DisplayMode WINDOWED;
	static DisplayMode FULLSCREEN;
	static DisplayMode WINDOWED_FULLSCREEN;

	/** On initialization */
	static void init() {
		if (Engine.showEngineMessages) {
			Console.println("Initializing display...");
		}

		// The fullscreen modes are fixed to the desktop resolution read here.
		DESKTOP = Display.getDesktopDisplayMode();

		FULLSCREEN = DESKTOP;
		WINDOWED_FULLSCREEN = new DisplayMode(DESKTOP.getWidth(), DESKTOP
				.getHeight());

		if (Engine.showEngineMessages) {
			Console.println("Desktop resolution: " + DESKTOP.getWidth()
					+ ", " + DESKTOP.getHeight());
		}

		WINDOWED = new DisplayMode(DisplayUtils.width(), DisplayUtils
				.height());

		if (Engine.showEngineMessages) {
			Console.println("Window resolution: " + WINDOWED.getWidth() + ", "
					+ WINDOWED.getHeight());
		}

		// The mode is set before create() so the window opens at the requested size.
		useDislayMode(WINDOWED);
		// create() exits the process on failure, so the GL calls below always have a display.
		initializedOK = create();
		Font.initIncludedFonts();
		
		if (Engine.showEngineMessages) {
			Console.println("Initializing OpenGL graphics...");
		}

		if (Engine.showEngineMessages) {
			Console.println("Operating System: " + Engine.OS_NAME);
		}

		GL_VERSION = GL11.glGetString(GL11.GL_VERSION);
		if (Engine.showEngineMessages) {
			Console.println("OpenGL Version: " + GL_VERSION);
		}

		configureOpenGL();
		SurfaceManager.init();
	}

	private static boolean create() {
		try {
			// The LWJGL PixelFormat arguments are alpha, depth and stencil: no alpha or depth bits
			// and one stencil bit.
			Display.create(new PixelFormat(0, 0, 1));
			return true;
		} catch (LWJGLException e) {
			e.printStackTrace();
			OSPopup.showError("Failed to create the Display. "
					+ e.toString());
			System.exit(1);
			return false;
		}
	}

	private static void configureOpenGL() {
		updateOrthProjection(DisplayUtils.width, DisplayUtils.height);
		updateViewport(DisplayUtils.width, DisplayUtils.height);

		GL11.glEnable(GL11.GL_BLEND);
		GL11.glEnable(GL11.GL_TEXTURE_2D);
		GL11.glEnable(GL11.GL_SCISSOR_TEST);

		Draw.reset();
	}

	private static void useDislayMode(DisplayMode mode) {
		try {
			Display.setDisplayMode(mode);
		} catch (LWJGLException e) {
			e.printStackTrace();
			System.exit(1);
		}
		updateDimensions(mode.getWidth(), mode.getHeight());
	}

	public static void updateDimensions(int width, int height) {
		currentWidth = width;
		currentHeight = height;

		// resolution scale
		scaledX = (double)currentWidth / (double)DisplayUtils.width();
		scaledY = (double)currentHeight / (double)DisplayUtils.height();
	}

	/** Use for viewport option for display, pixel to pixel perspective. */
	public static void updateOrthProjection(int width, int height) {
		GL11.glMatrixMode(GL11.GL_PROJECTION);
		GL11.glLoadIdentity();

		// Odd sizes are split unevenly. For width 641: width1 = 321 and width2 = -321, which spans
		// 642 and gives missingXPixel -1, so the left edge becomes -320 and the span is 641. Even
		// widths split exactly.
		int width1 =  (int)Math.ceil(width * +0.5);// change the 0.5 to 1 for left justified
		int width2 = (int)Math.floor(width * -0.5);
		int height1 = (int)Math.floor(height * +0.5);// change the 0.5 to 1 for bottom justified
		int height2 = (int)Math.ceil(height * -0.5);

		//compensate for any pixel values skipped from ceiling and floor operations using right and bottom justify settings
		int missingXPixel = width - (width1 - width2);
		int missingYPixel = height - (height1 - height2);

		// The origin is at the centre and y grows downward, because bottom is greater than top.
		// For height 481 the range is -240 to 241.
		GL11.glOrtho(width2 - missingXPixel, width1, height1 + missingYPixel, height2, 1, -1);
		GL11.glMatrixMode(GL11.GL_MODELVIEW);
		GL11.glLoadIdentity();
	}

	public static void updateViewport(int width, int height) {
		GL11.glViewport(0, 0, width, height);
		Draw.resetScissorRegion();
	}

	private static void updateToCurrentSize(int width, int height) {
		updateDimensions(width, height);
		updateOrthProjection(width, height);
		updateViewport(width, height);
	}

	/** Returns the current width ({@code x}) of the window.*/
	public static int width() {
		return currentWidth;
	}

	/** Returns the current height ({@code y}) of the window.*/
	public static int height() {
		return currentHeight;
	}

	/** Returns the x scale factor. This compares the screen resolution to the 
	 * current projection resolution. */
	public static double scaledX() {
		return scaledX;
	}

	/**Returns the y scale factor. This compares the screen resolution to the 
	 * current projection resolution. */
	public static double scaledY() {
		return scaledY;
	}

	static void updateWindowBorderProperty(boolean hide) {
		// This only sets the system property; the window changes when a display change is
		// processed.
		System.setProperty("org.lwjgl.opengl.Window.undecorated",
				hide ? "true" : "false");
	}

	/** Toggles the windowed fullscreen mode */
	public static void toggleFullscreenWindowedMode() {
		setFullscreenWindowedMode(!isFullscreenWindowedMode);
	}

	/** Use to toggle the window mode. */
	public static void setFullscreenWindowedMode(boolean fullscreen) {
		if (fullscreen) {
			setFullscreenWindowedMode();
		} else {
			setWindowedMode();
		}
	}

	/** Use to initiate fullscreen mode. */
	public static void setFullscreenWindowedMode() {
		isFullscreenWindowedMode = true;
		requestDisplayChangeFlag = true;
	}
	
	/** Requests that the window is recreated on the next update. */
	public static void renewWindow() {
		requestDisplayChangeFlag = true;
	}

	/** Use to initiate a windowed display mode. */
	public static void setWindowedMode() {
		isFullscreenWindowedMode = false;
		requestDisplayChangeFlag = true;
	}

	/** Returns true if the window is set to fullscreen windowed mode. */
	public static boolean isFullscreenWindowedMode() {
		return isFullscreenWindowedMode;
	}

	static void windowChangeUpdate() {
		//this handles resizing and maximizing events
		int width = Display.getWidth();
		int height = Display.getHeight();

		// forceSize may clamp to the minimums, so the projection can be larger than the actual
		// window.
		DisplayUtils.forceSize(width, height);
		updateToCurrentSize(DisplayUtils.width(), DisplayUtils.height());
	}

	public static String getOpenGLVersion() {
		return GL_VERSION;
	}

	/** Returns current PC resolution width ({@code x}) */
	public static int getScreenWidth() {
		return DESKTOP.getWidth();
	}

	/** Returns current PC resolution height ({@code y}) */
	public static int getScreenHeight() {
		return DESKTOP.getHeight();
	}
	

	/** Main loop responsible for updating the GPU with the render data. */
	public static void update(boolean syncFrames) {
		// update(false) refreshes the window without processing its messages.
		Display.update(false);
		displayChangeUpdate();
		justUpdated = true;
		DisplayUtils.isActive = Display.isActive();

		//update vsync
		Display.setVSyncEnabled(useVSync);
		
		// limit the frame rate
		if (syncFrames)
			Display.sync(Engine.getFrameRate());

		//if window edges were moved then update the display metrics
		if (Display.wasResized()) {
			windowChangeUpdate();
		}
	}

	static void displayChangeUpdate() {
		// A window that is not visible counts as minimized.
		DisplayUtils.isMinimized = !Display.isVisible();
		
		if (requestDisplayChangeFlag) {
			if (isFullscreenWindowedMode) {
				//fullscreen windowed
				// hide window borders
				updateWindowBorderProperty(true);

				// move to top left
				Display.setLocation(0, 0);

				// set display resolution to popup resolution
				useDislayMode(WINDOWED_FULLSCREEN);

				// configure new profile
				configureOpenGL();
				updateToCurrentSize(DESKTOP.getWidth(), DESKTOP.getHeight());
				Display.setResizable(false);
			} else {
				//windowed display
				// return border visibility to how it was before fullscreen
				updateWindowBorderProperty(
						!windowBorderVisible);

				if (centerWindowOnDisplayChange) {
					// Centred from the logical half size: a 1920x1080 desktop with a 640x480
					// viewport gives (640, 300).
					Display.setLocation((DESKTOP.getWidth() / 2)
							- DisplayUtils.halfWidth, (DESKTOP.getHeight() / 2)
							- DisplayUtils.halfHeight);
				}

				useDislayMode(WINDOWED);

				// configure new profile
				updateToCurrentSize(DisplayUtils.width(), DisplayUtils.height());
				Display.setResizable(DisplayUtils.isResizable);
			}
		}

		// Cleared every time, so several requests in one frame become a single change.
		requestDisplayChangeFlag = false;
	}
}
