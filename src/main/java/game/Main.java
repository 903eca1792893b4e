/*
 * Runs the game through an engine-loop subclass. main loads the unique-ID tracker and the
 * settings, registers the graphics and sound preloaders and hands a Main instance to the engine.
 * setup loads the game data and shows the title screen. After that, update and the four draw
 * methods branch on inTitleScreen between the title sequence and in-game work. Static fields hold
 * the state these methods share: the star field, the repeating timers, the auto-click pulse, and
 * whether the in-game window set is open. startTitle, startGame and endGame move between these
 * modes.
 */
package game;

import _database.CraftingTable;
import _database.DropTable;
import _database.ItemDatabase;
import _database.LevelRewards;
import _database.MissionDatabase;
import _database.RandomEncounter;
import _database.SpawnDatabase;

import _settings.DevTools;
import _settings.GlobalSettings;
import _settings.KeyMap;

import game.graphics.ShootingStar;
import game.graphics.StarField;
import game.objects.ObjectLoader;
import game.planet.PlanetData;
import game.shiputils.PoliceController;
import game.skills.SecondarySkills;
import game.targetting.PlayerTarget;
import game.targetting.TargetIconManager;
import game.tutorial.TutorialWindows;
import game.utils.SimpleTimer;
import game.world.MapImager;
import game.world.SectorStormCellManager;
import game.world.StormController;
import game.world.WorldController;
import game.world.WorldGenerator;
import game.world.WorldLoaderSaver;

import quaneza.core.DisplayUtils;
import quaneza.core.Engine;
import quaneza.core.EngineDisplay;
import quaneza.core.EngineLoop;
import quaneza.core.Loader;
import quaneza.core.WindowView;
import quaneza.core.WorldView;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.Texture;
import quaneza.core.graphics.text.Text;
import quaneza.core.io.Console;
import quaneza.core.io.Keyboard;
import quaneza.core.io.Mouse;
import quaneza.core.io.files.KeyValueDataFile;
import quaneza.core.network.UniqueIDTracker;
import quaneza.core.sound.SoundManager;
import quaneza.core.tools.util.Utils;

import items.database_lists.WeaponSlotLayoutList;
import items.markets.MarketDatabase;

import menu.CargoWindow;
import menu.ChatWindow;
import menu.NavigationWindow;
import menu.StationWindow;
import menu.StatusWindow;
import menu.UtilityWindow;
import menu.base.DraggingItem;
import menu.base.GenericWindow;
import menu.base.HoverTip;
import menu.main.CharacterSelectionPane;
import menu.sub.ControlButtons;

public class Main extends EngineLoop {
	
	/**
	 * Ramped from 0 towards 1 as the title alpha while the title screen draws. Once it passes 1 it
	 * is set to -1, which marks the character selection pane as already initialised.
	 */
	public static boolean inTitleScreen = true;
	public static float fadeTitleIn = 0;
	/**
	 * Counted down once per title-screen update. At 0 the title music starts and the value becomes
	 * -1, so the music is started only once per title visit.
	 */
	public static int titleMusicDelay = 300;
	
	/**
	 * 0 means the next toggle switches to a 1024x768 window, and 1 means the next toggle maximises
	 * into fullscreen-windowed mode.
	 */
	public static int screenModeSetting = 0;
	
	public static boolean showDebugReadouts = false;
	
	public static StarField field;
	
	public static SimpleTimer autoSaveTimer = new SimpleTimer(600, true);
	
	public static SimpleTimer tenSecondTimer = new SimpleTimer(10, true);
	
	public static SimpleTimer oneSecondTimer = new SimpleTimer(1, true);
	
	/**
	 * drawWindowForeground redraws the fog of war only while this is true, then clears it, so each
	 * set causes one redraw.
	 */
	public static boolean updateFogOfWar = true;
	
	/**
	 * True only while the auto-save block runs, so code reached from the save calls can tell an
	 * auto-save apart from other saves.
	 */
	public static boolean isAutoSave = false;
	
	/**
	 * True for just the in-game update on which oneSecondTimer fired. It is cleared at the start
	 * of every in-game update.
	 */
	public static boolean oneSecondUpdate = false;
	
	/**
	 * Pulses true for single updates while the left button is held; see updateAutoClick.
	 */
	public static boolean autoClick = false;
	
	public static int autoClickTimer = 0;
	
	public static HeadsUpDisplay HUD;
	
	public static boolean fullscreen = false;
	
	public static void main(String[] args) {
		
		KeyValueDataFile tracker = new KeyValueDataFile("saves/tracker.dat");
		tracker.load();
		// Reads back the queue that saveGame writes under the same key, before the engine starts.
		UniqueIDTracker.loadTracker(tracker.readDataQueue("tracker 0"));
		System.out.println("ID Tracker loaded.");
		
		Engine.setTitle("Sector Space");
		Engine.setVersion(0, 4, 7, 1);
		Engine.setCopyrightYear(2024);
		GlobalSettings.loadSettings();
		
		Mouse.LEFT.setDoubleClickDuration(.25);
		Mouse.RIGHT.setDoubleClickDuration(.25);
		
		Loader.assignGraphicsPreLoader(new GraphicsLoader());
		Loader.assignSoundsPreLoader(new SoundLoader());
		// Turning this off lets a close request show up as Keyboard.WINDOW_CLOSE, which update
		// handles so the game saves before it ends.
		Engine.setExitOnCloseRequest(false);
		Engine.singleThreaded = true;
		
		Engine.begin(new Main());
	}
	
	public void setup() {
		ObjectLoader.init();
		PlanetData.loadPlanets();
		WeaponSlotLayoutList.init();
		GlobalSettings.GUIScaleUpdate();
		// The rebuild step runs ahead of the loads below, in developer mode or when the setting
		// asks for it.
		if (Engine.developerMode||GlobalSettings.reBuildDatabases) {
			ItemDatabase.runUpdate();
			SpawnDatabase.runUpdate();
			MarketDatabase.runUpdate();
		}
		ItemDatabase.loadDatabase();
		SpawnDatabase.loadDatabase();
		CraftingTable.init();
		DropTable.init();
		MarketDatabase.loadDatabase();
		MissionDatabase.loadDatabase();
		if (Engine.developerMode) {
			DevTools.runChecks();
		}
		startTitle();
	}
	
	public static void startTitle() {
		// Clearing the sectors and the HUD drops the in-game state when the game returns to the
		// title from play.
		WorldController.sectors = null;
		HUD = null;
		if (fullscreen) {
			DisplayUtils.setMaxSize();
		}
		inTitleScreen = true;
		fadeTitleIn = 0;
		titleMusicDelay = 300;
		SoundManager.stopMusicPlaying();
		// The field is 20% larger than the display on each axis. drawWindowBackground drifts it on
		// the title screen with offset.
		field = new StarField(DisplayUtils.width()*1.2, DisplayUtils.height()*1.2);
		field.init();
		StormController.disableStorms();
	}
	
	public static void startGame() {
		inTitleScreen = false;
		SoundManager.stopMusicPlaying();
		fadeTitleIn = 0;
		// Hides the engine's tick display for the in-game session.
		Engine.showTicks = false;
		StormController.setup();
	}
	
	public void updatePausable() {
	}
	
	/**
	 * Saves only the settings and the ID tracker. World data is saved separately by
	 * WorldController.saveGame, which the auto-save calls first.
	 */
	public static void saveGame() {
		GlobalSettings.saveSettings();
		KeyValueDataFile tracker = new KeyValueDataFile("saves/tracker.dat");
		if (Console.writeToFile) {
			Console.flushToFile();
		}
		tracker.writeDataQueue("tracker 0", UniqueIDTracker.saveTracker());
		tracker.save();
		System.out.println("ID Tracker saved.");
	}
	
	public static void endGame() {
		saveGame();
		Engine.end();
	}
	
	public void update() {
		
		if (KeyMap.SCREEN_TOGGLE.press()) {
			screenModeToggle();
		}
		
		updateAutoClick();
		
		KeyMap.updateKeys();
		if (field != null) {
			// During a micro-meteoroid storm the frequency falls by 1 per update to a floor of 6;
			// otherwise it climbs back to 200. For example, a storm lasting 194 updates takes it
			// from 200 down to 6.
			if (StormController.microMeteoroidStorm) {
				StormController.microMeteorFrequency--;
				if (StormController.microMeteorFrequency < 6) {
					StormController.microMeteorFrequency = 6;
				}
			} else {
				StormController.microMeteorFrequency++;
				if (StormController.microMeteorFrequency > 200) {
					StormController.microMeteorFrequency = 200;
				}
			}
			// At the 200 ceiling, storm shooting stars stop entirely; below it, the current value
			// is passed to Utils.roll.
			if (StormController.microMeteorFrequency < 200) {
				if (Utils.roll(StormController.microMeteorFrequency)) {
					ShootingStar.generateOffScreenStorm(field.color.get(), StormController.microMeteoroidStormDirection);
				}
			}
			if (Utils.roll(200)) {
				ShootingStar.generateOffscreen(field.color.get());
			}
			// The window theme follows the star field colour, merged 25% towards white.
			GenericWindow.setThemeColor(Color.merge(field.color.get(), Color.WHITE, 0.25f));
		}
		
		if (inTitleScreen) {
			// On the title screen a press ends the whole program. In game, the release is checked
			// instead and leads to saveAndExit.
			if (Keyboard.ESCAPE.press()||Keyboard.WINDOW_CLOSE.press()) {
				endGame();
			}
			if (titleMusicDelay > 0) {
				titleMusicDelay--;
			} else if (titleMusicDelay == 0) {
				SoundManager.playMusic(SoundLoader.TITLE);
				SoundManager.updateMusicStates();
				titleMusicDelay = -1;
			}
			// The star field's auto-enlarge check runs once per second here and in the in-game
			// branch below.
			if (oneSecondTimer.update()) {
				if (field != null) {
					field = StarField.autoEnlarge(field);
				}
			}
		} else {
			WorldController.updateUniverseTime();
			MusicPlayer.update();
			Player.update();
			PoliceController.update();
			SectorStormCellManager.update(16);
			StormController.updateRapid();
			HeadsUpDisplay.update();
			ControlButtons.update((int) (WindowView.halfWidth()-154), 34);
			DraggingItem.update(); //allows a dragging icon to track the mouse
			WorldController.updateSectorPosition();
			SecondarySkills.delayedSkillMessage(); //a quick delay time to show the secondary skill unlock if any
			// The auto-save only runs once a world is loaded. It saves the world without exiting
			// and then the settings and tracker.
			if (autoSaveTimer.update()&&WorldController.isWorldLoaded()) { //auto save timer
				isAutoSave = true;
				Console.println("Auto saving world...");
				WorldController.saveGame(false);
				saveGame();
				Console.println();
				isAutoSave = false;
			}
			if (tenSecondTimer.update()) {
				RandomEncounter.update();
			}
			oneSecondUpdate = false;
			// The flag set here lets other code run once-per-second work during this same update.
			if (oneSecondTimer.update()) { //some other things that only need to occur once per second
				if (field != null) {
					field = StarField.autoEnlarge(field);
				}
				StormController.update();
				LevelRewards.claimRewards();
				oneSecondUpdate = true;
			}
			
			//exit key conditions
			if (Keyboard.ESCAPE.release()||Keyboard.WINDOW_CLOSE.release()) {
				WorldController.saveAndExit();
			}
			
			//non-released simple toggles
			if (Engine.developerMode) {
				TestMacro.executeTestKeys();
			}
			
			TutorialWindows.update();
		}
		// Opens or closes the in-game windows before every window's update runs.
		windowController();
		//call all window's update / run all window's inner if statements
		GenericWindow.updateAll();
	}
	
	/**
	 * Holding the left button increments the counter each update. Take the update on which it
	 * enters at 51: autoClick becomes true and the counter is reset to 41, then incremented. The
	 * next update, seeing 42, sets autoClick false. So the first pulse fires on the 52nd held
	 * update and then one follows every 10 updates. Releasing the button resets everything.
	 */
	public static void updateAutoClick() {
		if (Mouse.LEFT.held()) {
			if (autoClickTimer > 40) {
				autoClick = false;
				if (autoClickTimer > 50) {
					autoClickTimer = 41;
					autoClick = true;
				}
			}
			autoClickTimer++;
		} else {
			autoClickTimer = 0;
			autoClick = false;
		}
	}
	
	/**
	 * Tracks whether the window set is closed, so windowController opens or closes it only on a
	 * change rather than every update.
	 */
	public static boolean closedAllWindows = true;
	public static ChatWindow chat;
	
	public static void windowController() {
		if (Player.currentPlayer == null) //quick bounce if the player is null
		{
			return;
		}
		// The window set stays open only while checkRespawn returns true, and it is closed as soon
		// as that returns false.
		if (Player.currentPlayer.timer.checkRespawn()) { //this ensures the respawn timer will count down in the respawn screen
			if (closedAllWindows) {
				openWindows();
			}
		} else {
			if (!closedAllWindows) {
				closeWindows();
			}
		}
	}
	
	public static void openWindows() {
		// Closing first means opening the windows again never leaves a duplicate set.
		closeWindows();
		closedAllWindows = false;
		HUD = new HeadsUpDisplay();
		StatusWindow.open();
		UtilityWindow.open(16, 120, Player.currentPlayer);
		CargoWindow.open(16, 344);
		new NavigationWindow((int) DisplayUtils.width()-192, (int) DisplayUtils.height()-192);
		chat = new ChatWindow(16, (int) DisplayUtils.height()-192);
		ControlButtons.init();
		// Sets the starting position of the station window 256 left and 136 above the screen
		// centre.
		StationWindow.lastXPosition = (int) WindowView.halfWidth()-256;
		StationWindow.lastYPosition = (int) WindowView.halfHeight()-136;
	}
	
	public static void closeWindows() {
		closedAllWindows = true;
		chat = null;
		GenericWindow.closeAll();
	}
	
	public void drawWindowBackground() {
		// Tints the whole window with the star field colour merged 97% towards black, at 0.85
		// alpha.
		Color.merge(field.color.get(), Color.BLACK, 0.97f).use();
		Alpha.use(0.85f);
		Draw.filledRectangle(-1, -1, WindowView.width()+1, WindowView.height()+1);
		Alpha.OPAQUE.use();
		Color.WHITE.use();
		if (inTitleScreen) {
			if (field != null) {
				field.offset(.25, .5);
			}
			if (fadeTitleIn < 0) {
				Alpha.OPAQUE.use();
			} else if (fadeTitleIn > 1) {
				fadeTitleIn = -1;
				CharacterSelectionPane.init();
				Alpha.OPAQUE.use();
			} else {
				Alpha.use(fadeTitleIn);
				// At 0.03 per draw, the fade goes from 0 to past 1 in 34 draws. Then the branch
				// above runs CharacterSelectionPane.init once and sets -1.
				fadeTitleIn += 0.03f;
			}
			GraphicsLoader.LOGO.drawScaled(WindowView.halfWidth(), 64, 0.5);
			Alpha.OPAQUE.use();
			Color.LT_GREY.use();
			Text.draw("Sector Space  version "+Engine.getFullVersion()+" (c) "+Engine.getCopyrightYear()+" - author: Alex Doe", 7, (int) WindowView.height()-18);
			Color.WHITE.use();
		}
	}
	
	public void drawWindowForeground() {
		//runs in sequence with Idler classes as necessary
		WorldLoaderSaver.loadSaveIdler();
		WorldGenerator.loadIdler();
		if (!inTitleScreen) {
			
			//draw the storm (storms with weather effects effect the world, not the player)
			StormController.drawWindow();
			
			//target icons
			TargetIconManager.update();
			TargetIconManager.drawToScreen();
			
			//player target brackets
			PlayerTarget.draw();
			
			ObjectLoader.RAISING_LABEL_QUEUE.draw();
			
			// alpha is 1 - min(1, (t-300)/300). At t = 300 the screen is fully black, at 450 it is
			// half black, and it approaches clear at 600.
			if (Player.respawnTimer.getTime() < 600) //fade the screen in from black near the end of the respawn countdown
			{
				Color.BLACK.use();
				Alpha.use(1-Math.min(1, (Player.respawnTimer.getTime()-300)/300f));
				Draw.filledRectangle(-1, -1, WindowView.width()+1, WindowView.height()+1);
			}
			Alpha.OPAQUE.use();
			Color.WHITE.use();
			// All four timers are drawn at the same spot just above the screen centre.
			Player.respawnTimer.draw((int) WindowView.halfWidth(), (int) WindowView.halfHeight()-48);
			Player.dockingTimer.draw((int) WindowView.halfWidth(), (int) WindowView.halfHeight()-48);
			Player.wormholeTimer.draw((int) WindowView.halfWidth(), (int) WindowView.halfHeight()-48);
			Player.jumpTimer.draw((int) WindowView.halfWidth(), (int) WindowView.halfHeight()-48);
		}
		//draw windows & control buttons
		if (!inTitleScreen) {
			HeadsUpDisplay.draw();
			ControlButtons.draw();
		}
		GenericWindow.drawAll();
		DraggingItem.draw(); //draws within the camera independent of mouse location
		HoverTip.drawTips(); //draws tips in front of all windows
		WorldLoaderSaver.drawOverlay();
		WorldGenerator.drawOverlay();
		MapImager.updateCurrent();
		// Redraws the fog only on the draw after the flag is set, then clears it.
		if (updateFogOfWar) { //uses a refresher boolean in order to redraw over the same map->fog as the fog vanishes as time passes
			MapImager.updateFogOfWar();
			updateFogOfWar = false;
		}
	}
	
	//in world rendering
	public void drawWorldBackground() {
		if (field != null) {
			// Subtracting half the field size centres the star field on the camera position.
			field.draw(WorldView.getXPosition()-(field.width/2), WorldView.getYPosition()-(field.height/2));
		}
		if (!inTitleScreen) {
			ObjectLoader.drawAll();
		}
		PoliceController.draw();
	}
	
	public void drawWorldForeground() {
		if (Engine.developerMode) {
			WorldController.drawSectorBoundaries();
		}
		if (ObjectLoader.NEBULA_GAS != null) {
			ObjectLoader.NEBULA_GAS.draw();
		}
		StormController.drawWorld();
	}
	
	/**
	 * Alternates between the two modes on each press of the screen toggle key.
	 */
	public void screenModeToggle() {
		switch (screenModeSetting) {
			case 0:
				DisplayUtils.setSize(1024, 768);
				EngineDisplay.setFullscreenWindowedMode(false);
				screenModeSetting++;
				break;
			case 1:
			default:
				DisplayUtils.setMaxSize();
				EngineDisplay.setFullscreenWindowedMode(true);
				screenModeSetting = 0;
				break;
		}
	}
	
	public static Texture testMapTex;
	
}
