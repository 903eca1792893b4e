/*
 * Reads user preferences from settings.ini into static fields of the engine, display, view, sound
 * and key-binding classes, and writes some of them back. loadSettings also compares the stored
 * engine and client version strings with the running ones, sets reBuildDatabases when either
 * differs, and stores the running ones before saving the file. saveSettings reloads the same file
 * and writes only the GUI, volume and key entries before saving. GUIScaleUpdate applies GUIScale
 * and the font smoothing flag to the window zoom and the console font texture.
 */
package _settings;

import game.Main;

import quaneza.core.DisplayUtils;
import quaneza.core.Engine;
import quaneza.core.EngineDisplay;
import quaneza.core.WindowView;
import quaneza.core.WorldView;
import quaneza.core.graphics.Texture;
import quaneza.core.graphics.text.Font;
import quaneza.core.io.Console;
import quaneza.core.io.files.KeyValueDataFile;
import quaneza.core.sound.SoundManager;
import quaneza.core.tools.util.Utils;

public class GlobalSettings
{
	/**
	 * Only loadSettings sets this, and only to true when a stored version differs; nothing here
	 * resets it.
	 */
	public static boolean reBuildDatabases = false;
	public static double shakeAmount = 1.5;
	
	public static float GUIScale = 1;
	public static boolean fontScaleFiltering = false;
	
	/**
	 * Passed to WorldView.setZoomLimits on every loadSettings call.
	 */
	public static final double MIN_VIEW_ZOOM_LEVEL = 0.5;
	public static final double MAX_VIEW_ZOOM_LEVEL = 1.5;
	
	public static final int LARGE_WORLD = 48;
	public static final int MEDIUM_WORLD = 36;
	public static final int SMALL_WORLD = 28;
	//normal tier world size = 48
	
	public static final int WORLD_SIZE = LARGE_WORLD;
	
	//item frequency distribution between tiers
	public static final int[] STATION_PROB = {75, 50, 25, 0, 0, 0, 0};
	/**
	 * Like STATION_PROB, each array holds seven per-tier weights; at index 4 only WORM_PROB and
	 * BLACKHOLE_PROB are non-zero.
	 */
	public static final int[] STAR_PROB = {50, 45, 40, 35, 0, 10, 40};
	public static final int[] ROID_PROB = {25, 25, 20, 10, 0, 25, 25};
	public static final int[] NEBULA_PROB = {4, 8, 8, 8, 0, 4, 6};
	public static final int[] WORM_PROB = {0, 20, 25, 30, 15, 5, 5};
	public static final int[] BLACKHOLE_PROB = {0, 5, 5, 10, 10, 0, 0};
	
	
	public static void loadSettings ()
	{
		final KeyValueDataFile f = new KeyValueDataFile("settings.ini");
		f.load();
		
		// Determine if engine has updated by comparing versions:
		final String engVerRunning = "1.6.8.1";
		// A missing stored entry reads as "", so a first run always sets reBuildDatabases.
		final String engVerStored = f.readString("engine version", "");
		if ( !engVerRunning.contentEquals(engVerStored) ) reBuildDatabases = true;
		// Storing the running version right after the compare means the next launch rebuilds only
		// if a version changes again.
		f.write("engine version", engVerRunning);
		
		// Determine if game has updated by comparing versions:
		final String versionRunning = Engine.getFullVersion();
		final String versionStored = f.readString("client version", "");
		if ( !versionRunning.contentEquals(versionStored) ) reBuildDatabases = true;
		f.write("client version", versionRunning);
		
		
		// Verbose output:
		if (reBuildDatabases) Console.println("Database out of date, updating to current version...");
		
		// Developer settings:
		Engine.developerMode = f.readBoolean("developer mode", false);
		Console.showOnBoot = f.readBoolean("boot messages", false);
		Console.writeToFile = f.readBoolean("save messages", true);
		Main.showDebugReadouts = f.readBoolean("debug messages", false);
		// Engine messages have no key of their own and follow the debug readout setting.
		Engine.showEngineMessages = Main.showDebugReadouts;
		
		// General settings:
		Main.fullscreen = f.readBoolean("fullscreen mode",false);
		// The current value is the default, so a missing entry leaves vsync as it was.
		EngineDisplay.useVSync = f.readBoolean("vsync",EngineDisplay.useVSync);
		DisplayUtils.setSize(f.readInteger("window width",800), f.readInteger("window height",600));
		DisplayUtils.setResizable();
		
		//view settings
		WorldView.setZoomSmoothing(f.readDouble("view zoom smoothing",0.94));
		WorldView.setPanSmoothing(f.readDouble("view pan smoothing",0.25));
		shakeAmount = f.readDouble("view shake amount",1.5);
		WorldView.setZoomLimits(MIN_VIEW_ZOOM_LEVEL,MAX_VIEW_ZOOM_LEVEL);
		
		//gui settings
		GUIScale = f.readFloat("GUI scale", 1.0f);
		fontScaleFiltering = f.readBoolean("Smooth font", false);
		
		// Music and Sound Effects:
		SoundManager.musicVolume = f.readFloat("music volume",0.25f);
		SoundManager.globalVolume = f.readFloat("sound volume",1.0f);
		
		// Calling into KeyMap initialises it first, which constructs every static Key and
		// registers it in KeyMap.keys, so all keys exist before loadAll reads them.
		KeyMap.loadAll(f);
		
		// Saving persists the version entries written above, which the next loadSettings compares
		// against.
		f.save();
	}
	
	
	public static void saveSettings()
	{
		final KeyValueDataFile f = new KeyValueDataFile("settings.ini");
		// Loading first gives the file its stored entries before the listed keys are overwritten.
		f.load();
		
		// General settings:
		f.writeFloat("GUI scale", GUIScale);
		f.writeBoolean("Smooth font", fontScaleFiltering);
		
		// Music and Sound Effects:
		f.writeFloat("music volume",SoundManager.musicVolume);
		f.writeFloat("sound volume",SoundManager.globalVolume);
		
		KeyMap.saveAll(f);
		
		f.save();
	}
	
	
	public static void GUIScaleUpdate()
	{
		// Utils.constrain bounds the scale with 1.0 and 2.0 before it drives the window zoom.
		GUIScale = Utils.constrain(1.0f, (GlobalSettings.GUIScale), 2.0f);
		WindowView.setZoom(GUIScale);
		
		if (fontScaleFiltering)
			 Font.CONSOLE_FONT.getTexture().setAttributes(Texture.LINEAR, Texture.LINEAR);
		else Font.CONSOLE_FONT.getTexture().setAttributes(Texture.NEAREST, Texture.NEAREST);
	}
}
