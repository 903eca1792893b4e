package quaneza.core;

import quaneza.core.io.Console;
import quaneza.core.io.Keyboard;
import quaneza.core.io.Mouse;
import quaneza.core.objects.EngineObjectManager;
import quaneza.core.sound.SoundManager;
import quaneza.core.tools.util.Utils;

import org.lwjgl.opengl.Display;

/**
 * {@code Engine} class manages the main logic thread. it sets up the engine,
 * runs the main update loop, and manages input from the user, and provides
 * methods to request information about the engine. Like clock speed, memory
 * usage, thread states, loop and thread priorities, etc. When the end() method
 * is executed this will begin the termination process.
 *  
 */
public final class Engine extends Threaded {
	
	/** Set this to true before the engine is started to disable threading and instead make everything linear */
	public static boolean singleThreaded = false;
	
	// engine properties
	public static final String OS_NAME = System.getProperty("os.name");
	public static final boolean IS_MAC_OS = OS_NAME.toUpperCase().contains("MAC");
	public static final boolean IS_WIN_OS = OS_NAME.toUpperCase().contains("WIN");
	public static final boolean IS_LINUX_OS = OS_NAME.toUpperCase().contains("LINUX");
	public static final boolean IS_64BIT = System.getProperty("sun.arch.data.model").equals("64");
	public static final String ENGINE_VERSION = "1.6.8.1";
	public static final String ENGINE_CLASS_PATH = "quaneza/core/";

	/** Default is true, if set to false the engine will not end when the
	 * window close button is pressed. If you set this to false you
	 * will have to handle how to exit the program. */
	static boolean exitOnCloseRequest = true;
	
	static boolean pauseWhenUnfocused = false;
	static boolean loaded = false; //changes to true when the whole program has finished loading.
	static boolean isPaused = false;

	/**
	 * -1 until begin() runs, then 0 or above. setIcon and clearIcon use this to decide whether to
	 * apply the icon right away.
	 */
	static int state = -1; //-1 not started, 0 or above once started
	public static boolean showTicks = false;
	public static int program_executions = 0;
	static String softwareTitle = "";
	static int copyrightYear = 2021;
	static int major = 0;
	static int minor = 0;
	static int release = 0;
	static int build = 0;
	
	public static boolean generateConsoleFile = false;
	public static boolean useSettingsIniFile = false;
	public static boolean developerMode = true;
	public static boolean debugMode = false;
	public static String debugString = "";
	public static int debugErrorCounter = 0;
	
	/** set this to false if you don't want to see engine information printed to console. */
	public static boolean showEngineInformation = true;
	/** set this to false if you don't want to see engine messages printed to console. */
	public static boolean showEngineMessages = true;
		
	static int frameRate = 60;
	static int logicRate = 60;
	static Threaded logicThread;
	static Threaded renderThread;
	static Threaded watchDogThread;
	
	/** Creates an Engine object for the game loop. */
	Engine() { super("Logic Thread", logicRate); }

	public static void setUpdateRates(int logicRate, int renderRate) {
		Engine.logicRate = logicRate;
		Engine.frameRate = renderRate;
	}

	/** Executes the EngineLoop interface provided, and begins the game loop. */
	public static void begin(EngineLoop engineLoop) {
		// Assigned on every call, so calling begin() again replaces the loop and then reruns its
		// setup().
		EngineLoop.assign(engineLoop);
		if (state < 0) {
			state = 0;
			//locate natives folder and setup environment
			System.setProperty("org.lwjgl.librarypath", Utils.JAR_DIRECTORY + "natives");
			// If extraction fails, the console is flushed to file and the process exits with
			// status 2.
			if (NativeResourceExtractor.extractNatives()) {
				logicThread = new Engine(); //initialize
				// In single-threaded mode onStart runs on the caller's thread and spoofIsRunning
				// marks the thread as running without starting it. execute() then returns at once.
				if (singleThreaded) {
					logicThread.onStart();
					logicThread.spoofIsRunning();
				} else {
					logicThread.start(); //start thread
				}
			} else
			{
				Console.flushToFile();
				System.exit(2);
			}
		} else {
			// A repeat call only reruns setup(); any exception from it ends the program through
			// handleError.
			try {
				if (EngineLoop.get() != null) EngineLoop.get().setup();
			} catch (Throwable e) {
				EngineExceptionHandler.handleError("EngineLoop.setup()", e);
			}
		}
	}

	@Override
	public void onStart() {
		if (Engine.showEngineInformation) {
			Console.printHeader("Quaneza V" + Engine.ENGINE_VERSION + " - Java Software Engine");
			Console.printHeader("Developed by: Jane Doe");
		}
		if (softwareTitle.length() > 0) {
			Console.printHeader(getTitleAndFullVersion() + " (c) " + getCopyrightYear());
		}		
		Utils.init();
		// The title is built here from the title and version, so setTitle and setVersion must be
		// called before begin().
		DisplayUtils.setup();
		if (useSettingsIniFile) {
			EngineSettings.load();
		}
		WorldView.init(); //setup projections and buffered images
		WindowView.init();
		SoundManager.init();
		watchDogThread = new WatchDog();
		watchDogThread.start(); //start watchdog
		
		//now that watchdog is running, start render loop
		renderThread = new EngineRenderer();
		renderThread.start();
	}
		
	@Override
	public void execute() {
		// The single-threaded path does no per-tick work here.
		if (singleThreaded) return;
		if (loaded) {
			if (EngineLoop.get() != null) {
				EngineLoop.get().update();				
				// Pause is checked again after each callback, because update() or updatePausable()
				// may pause the engine, and object updates then stop in that same tick.
				if (!isPaused()) {
					EngineLoop.get().updatePausable();
					if (!isPaused()) {
						EngineObjectManager.updateAll(EngineObjectManager.automaticUpdates);
					}
				}
			}
			EngineMenu.updateCurrent();
			// Cleared after user code and menus have run, so wasResized() stays true for exactly
			// one logic tick after a change.
			DisplayUtils.clearWasResized();
		}
		// View updates run even before loading finishes; updateIO returns early until then.
		WorldView.updateEffects();
		WorldView.updateLimits();
		WorldView.updateDrawPosition();
		WindowView.update();
		WindowView.updateDrawPosition();
		updateIO();
		Utils.randomizeRNGArray();
	}

	@Override
	public void onStop() { }

	/** Call this to end the game; this stops the render thread. */
	public static void end() {
		// Only the render thread is stopped here, and onStop() does nothing.
		renderThread.stop();
	}
	
    public static String debugString() {
        return "LPS: " + Engine.getLPS() + ", CPU: " + Engine.getCPULoad() +
               "%, FPS: " + Engine.getFPS() + ", GPU: " + Engine.getGPULoad() +
               "%, Entities: " + EngineObjectManager.totalInstanceCount();
    }
	
	/** updates input and sound, and handles close and focus requests */
	static void updateIO() {
		// Input is not polled until loading has finished and the logic thread is running.
		if (!loaded) return;
		if (logicThread == null) return;
		if (!logicThread.isRunning()) return;

		Mouse.update();
		Keyboard.update();
		SoundManager.update();

		// press() fires once per press. When exitOnCloseRequest is false, the request can still be
		// read through DisplayUtils.isCloseRequested().
		if (Keyboard.WINDOW_CLOSE.press() && exitOnCloseRequest)
			end();

		// Losing focus only pauses the engine; regaining focus never unpauses it.
		if (!Display.isActive() && pauseWhenUnfocused && !isPaused)
			setPaused(true);
	}	
	
	//get global system thread ticks
	public static long getTick() {
		// Valid only after begin(); logicThread and renderThread are null before that, and the
		// getters below use them too.
		return logicThread.getTicks();
	}	
	
	/** Returns the frame rate. */
	public static int getFrameRate() {
		return frameRate;
	}

	/** Returns the logic rate. */
	public static int getLogicRate() {
		return logicRate;
	}

	/** Returns the instantaneous logic thread looping speed in iterations per
	 * second (LPS). */
	public static int getLPS() {
		return (int)logicThread.getThread().getMeasuredRate();
	}

	/** Returns the instantaneous render thread looping speed in frames per
	 * second (FPS). */
	public static int getFPS() {
		return (int)renderThread.getThread().getMeasuredRate();
	}
	
	/** Returns the instantaneous CPU load percentage. */
	public static int getCPULoad() {
		return (int)logicThread.getThread().getPercentUtilization();
	}
	
	/** Returns the instantaneous GPU load percentage. */
	public static int getGPULoad() {
		return (int)renderThread.getThread().getPercentUtilization();
	}	
	
	/** Returns the total memory allocated to the runtime in megabytes. */
	public static long getRuntimeUsedMemory() {
		// Integer division truncates, so 1.9 MB reads as 1.
		return (Runtime.getRuntime().totalMemory() / 1024 / 1024);
	}	
	
	/** Returns the free memory available to the runtime in megabytes. */
	public static long getRuntimeFreeMemory() {
		return Runtime.getRuntime().freeMemory() / 1024 / 1024;		
	}	
	
	/** Requests that the VM runs a garbage collection cycle. It is up to the
	 * VM to decide when and if the collection will be performed.*/
	public static void runtimeCallGarbageCollect() {
		System.gc();
	}	
	
	/** Returns true if the engine has finished the loading process. */
	public static boolean hasFinishedLoading() { return loaded;	}
	
	/** returns the current state of engine as an integer */
	public static int state() {	return state; }
	
	/** sets the engine title */
	public static void setTitle(String title) {	softwareTitle = title; }

	/** sets the software copyright year */
	public static void setCopyrightYear(int year) { copyrightYear = year; }
	
	/** configures the version of the software */
	public static void setVersion(int major, int minor, int release, int build) {
		Engine.major = major;
		Engine.minor = minor;
		Engine.release = release;
		Engine.build = build;
	}

	/** returns the software copyright year */
	public static int getCopyrightYear() { return copyrightYear; }
	
	/** returns the version string (example 1.04.24) without the final build number */
	public static String getVersion() {	return major + "." + minor + "." + release; }
	
	/** returns the version (example 1.04.24.419) with the full build number */
	public static String getFullVersion() {	return getVersion() + "." + build; }

	/** returns the version major number */
	public static int getVersionMajor() { return major; }
	
	/** returns the version minor number */
	public static int getVersionMinor() { return minor; }
	
	/** returns the version release number */
	public static int getVersionRelease() { return release; }
	
	/** returns the version build number */
	public static int getVersionBuild() { return build;	}
	
	/** returns the software title */
	public static String getTitle() { return softwareTitle; }
	
	/** returns the software title and version */
	public static String getTitleAndVersion() {	return softwareTitle + " " + getVersion(); }
	
	/** returns the software title and full version */
	public static String getTitleAndFullVersion() {	return softwareTitle + " version: " + getFullVersion(); }
	
	/** Pauses the engine. While paused, EngineLoop.updatePausable() and EngineObjectManager.updateAll are not executed. */
	public static void setPaused(boolean paused) {
		// The flag is set before the callback so the callback sees the new state. Callbacks fire
		// even when the state does not change.
		isPaused = paused;
		if (EngineActions.get() != null) {
			if (paused) {
				EngineActions.get().enginePausedAction();
			} else {
				EngineActions.get().engineUnpausedAction();
			}
		}
	}
	
	/** sets the pause state to the opposite */
	public static void togglePause() {
		if (isPaused) {
			setPaused(false);
		} else {			
			setPaused(true);
		}
	}

	/** You can choose to pause the engine when the software is unfocused */
	public static void setPausedWhenUnfocused(boolean enable) {
		pauseWhenUnfocused = enable;
	}
	
	/** if enabled then the engine will automatically exit if the user requests
	 * that the window closed */
	public static void setExitOnCloseRequest(boolean enable) {
		exitOnCloseRequest = enable;
	}
	
	/** returns the paused state of the engine as a boolean */
	public static boolean isPaused() { return isPaused; }
}
