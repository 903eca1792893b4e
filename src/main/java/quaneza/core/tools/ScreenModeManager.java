/*
 * Picks a full-screen display mode once and switches the LWJGL display between it and a window
 * mode sized from DisplayUtils. init must run before setScreenMode or toggleScreenMode, because it
 * fills the shared static mode fields. Only a matched mode sets fullScreenCompatible. Each switch
 * resets the GL viewport to the new size and, on macOS, calls DisplayUtils.wasResized.
 */
package quaneza.core.tools;

import quaneza.core.DisplayUtils;
import quaneza.core.Engine;
import quaneza.core.io.Console;

import org.lwjgl.LWJGLException;
import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.DisplayMode;
import org.lwjgl.opengl.GL11;

/**
 * Automated full screen and window mode management.
 * Quaneza uses this class with full screen modes to allow for
 * both full screen and windowed programs.
 */
@Deprecated
class ScreenModeManager {

	public final static boolean FULLSCREEN = true;
	public final static boolean WINDOW = false;

	public static boolean fullScreenCompatible = false;

	public static DisplayMode windowMode;
	public static DisplayMode desktopMode;
	public static DisplayMode fullScreenMode;
	public static int desktopWidth, desktopHeight;
	public static int fullWidth, fullHeight;

	public static void init() {
		windowMode = new DisplayMode(DisplayUtils.width(),DisplayUtils.height());
		desktopMode = Display.getDesktopDisplayMode();
		desktopWidth = desktopMode.getWidth();
		desktopHeight = desktopMode.getHeight();
		Console.println("Desktop resolution: " + desktopWidth + ", " + desktopHeight);
		// 1024x768 is tried first, and the window size only if that fails; if neither matches,
		// fullScreenCompatible keeps its previous value.
		if(matchFullScreenDisplayMode(1024,768)) return;
		if(matchFullScreenDisplayMode(DisplayUtils.width(),DisplayUtils.height())) return;
	}

	private static boolean matchFullScreenDisplayMode(int width, int height) {
		try {
			DisplayMode[] modes = Display.getAvailableDisplayModes();
			for(int i=0; i < modes.length; i++){
				// Width, height and fullscreen capability must all match, and the first such mode
				// in the array wins even if later ones differ in depth or frequency.
				if(modes[i].getWidth() == width && modes[i].getHeight() == height
						&& modes[i].isFullscreenCapable()) {

					fullScreenMode = modes[i];
					fullScreenCompatible = true;
					fullWidth = width;
					fullHeight = height;
					Console.println("Full screen mode supported: " + fullWidth + ", " + fullHeight);

					return true;
				}
			}
		} catch (LWJGLException e) { e.printStackTrace(); }
		return false;
	}

	/**
	 * Set the display mode to full screen or to windowed
	 * @param isFullScreen should be set to <code>ScreenModeManager.FULLSCREEN</code>
	 * or <code>ScreenModeManager.WINDOW</code>
	 */
	public static void setScreenMode(boolean isFullScreen) {
		try {
			if(isFullScreen) setFullScreenMode();
			else setWindowMode();
		} catch (LWJGLException e) { e.printStackTrace(); }
	}

	private static void setFullScreenMode() throws LWJGLException {
		// With no matched mode this returns silently, so toggling from a window leaves the window
		// in place.
		if(!fullScreenCompatible) return;
		Display.setDisplayMode(fullScreenMode);
		if(!Display.isFullscreen()) Display.setFullscreen(true);
		GL11.glViewport(0, 0, fullWidth,fullHeight);
		if(Engine.IS_MAC_OS) DisplayUtils.wasResized();
	}

	private static void setWindowMode() throws LWJGLException {
		// Fullscreen is switched off before the windowed mode is applied, the reverse of the
		// fullscreen path's order.
		if(Display.isFullscreen()) Display.setFullscreen(false);
		Display.setDisplayMode(windowMode);
		GL11.glViewport(0, 0, DisplayUtils.width(),DisplayUtils.height());
		if(Engine.IS_MAC_OS) DisplayUtils.wasResized();
	}

	/**
	 * Toggle between fullscreen and window mode.
	 */
	public static void toggleScreenMode() {
		// Reads the live Display state rather than a stored flag, so a mode set elsewhere is still
		// toggled correctly.
		setScreenMode(!Display.isFullscreen());
	}
}
