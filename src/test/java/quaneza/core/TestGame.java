package quaneza.core;

import java.io.File;

import _settings.GlobalSettings;
import game.GraphicsLoader;
import game.Main;
import game.Player;
import game.SoundLoader;
import game.utils.GameFileUtils;
import game.world.WorldController;
import game.world.WorldGenerator;
import quaneza.core.io.Keyboard;
import quaneza.core.io.Mouse;
import quaneza.core.objects.EngineObjectManager;
import quaneza.core.sound.SoundManager;
import quaneza.core.tools.util.Utils;

/**
 * Starts the game once for the tests, the way Main.main, Engine.onStart and the render thread's
 * onStart do, but on the test thread: window, input, textures and sounds, then Main.setup. Needs
 * a display (Xvfb) and ALSOFT_DRIVERS=null where there is no sound card.
 */
public final class TestGame {

	private static boolean started = false;

	private TestGame() {}

	public static synchronized void start() {
		if (started) return;
		started = true;
		Engine.setTitle("Sector Space");
		Engine.setVersion(0, 4, 7, 1);
		GlobalSettings.loadSettings();
		GlobalSettings.reBuildDatabases = true;
		Loader.assignGraphicsPreLoader(new GraphicsLoader());
		Loader.assignSoundsPreLoader(new SoundLoader());
		EngineLoop.assign(new Main());
		System.setProperty("org.lwjgl.librarypath", Utils.JAR_DIRECTORY + "natives");
		NativeResourceExtractor.extractNatives();
		Utils.init();
		DisplayUtils.setup();
		WorldView.init();
		WindowView.init();
		SoundManager.init();
		EngineDisplay.init();
		Keyboard.init();
		Mouse.init();
		Loader.preLoader();
		EngineLoop.get().setup();
		Engine.loaded = true;
	}

	/**
	 * A new character in a new world, made as the title's Create buttons make them, and generated
	 * to the end as Main.update does, stage by stage.
	 */
	public static void newGame(String name) {
		start();
		// As going back to the title leaves it (WorldLoaderSaver.loadSaveIdler): the last game's
		// objects and ship are gone, so the new world's first save holds neither.
		EngineObjectManager.processNewEngineObjects();
		EngineObjectManager.destroyAll();
		Player.currentPlayer = null;
		Player.currentPlayerName = name;
		Player.currentPlayerSaveFileName = GameFileUtils.getNewCharacterFileName();
		String worldFileName = GameFileUtils.getNewWorldFileName();
		// Past nine saves the slot numbers run out and slot 0 is handed out again: clear it, or
		// the new character would load the ship left there.
		new File(Player.currentPlayerSaveFileName).delete();
		new File(worldFileName).delete();
		Main.startGame();
		WorldController.newGame(name, worldFileName, name.hashCode());
		while (WorldGenerator.genWorld) WorldGenerator.loadIdler();
	}
}
