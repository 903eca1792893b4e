/*
 * Runs user-supplied loading callbacks in a fixed order at engine startup: fonts, sounds, surfaces
 * (only with FBOs enabled), the built-in UI graphics, then textures, followed by the engine-load
 * action. Each slot is filled by its assign method before preLoader runs. When engine messages are
 * on, an empty slot prints a warning instead. A separate post loader is run by the render loop
 * after each pushed frame, then clears itself so it runs once.
 */
package quaneza.core;

import quaneza.core.graphics.SurfaceManager;
import quaneza.core.graphics.TextureManager;
import quaneza.core.graphics.text.Font;
import quaneza.core.io.Console;
import quaneza.core.sound.SoundManager;
import quaneza.gui.template.UIGraphicsLoader;

public abstract class Loader
{

	public abstract void load();

	// pre loaders
	private static Loader fontsPreLoader = null;
	private static Loader soundsPreLoader = null;
	private static Loader surfacePreLoader = null;
	private static Loader graphicsPreLoader = null;
	// post loader
	private static Loader postLoader = null;

	static void preLoader()
	{
		// output any engine messages
		if (fontsPreLoader != null)
		{
			if (Engine.showEngineMessages)
			{
				Console.println("");
				Console.println("Loading fonts... ");
			}
			Loader.preLoad(fontsPreLoader);
			if (Engine.showEngineMessages) Console.println("Loaded: "
				+ Font.fontsLoaded + " fonts.");
		}
		else
			// output any engine messages
		if (Engine.showEngineMessages)
		{
			Console
				.printWarning("No Fonts pre-loader assigned, call Loader.assignFontsPreLoader(Loader loader) method before Engine.begin(...");
		}
		if (soundsPreLoader != null)
		{
			if (Engine.showEngineMessages)
			{
				Console.println("");
				Console.println("Loading sounds... ");
			}
			Loader.preLoad(soundsPreLoader);
			// report intialization results
			if (Engine.showEngineMessages)
				Console
					.println("Loaded " + SoundManager.loadNumber + "/"
						+ SoundManager.loadTotal
						+ " sounds successfully.");
		}
		else
			// report intialization results
		if (Engine.showEngineMessages)
		{
			Console
				.printWarning("No Sounds pre-loader assigned, call Loader.assignSoundsPreLoader(Loader loader) method before Engine.begin(...");
		}
		// Surfaces load only when FBOs are enabled. Otherwise the else branch prints the warning
		// whenever engine messages are on.
		if (SurfaceManager.isFBOEnabled() && surfacePreLoader != null)
		{
			if (Engine.showEngineMessages)
			{
				Console.println("");
				Console.println("Loading surfaces... ");
			}
			Loader.preLoad(surfacePreLoader);
			// report intialization results
			if (Engine.showEngineMessages)
				Console.println("Loaded: "
					+ SurfaceManager.surfaceList.size() + " surfaces.");
		}
		else
		// report intialization results
		if (Engine.showEngineMessages)
		{
			Console
				.printWarning("No Surface pre-loader assigned, call Loader.assignSurfacePreLoader(Loader loader) method before Engine.begin(...");
		}
		
		// load the UI graphics
		UIGraphicsLoader.load();
		
		if (graphicsPreLoader != null)
		{
			if (Engine.showEngineMessages)
			{
				Console.println("");
				Console.println("Loading textures... ");
			}
			Loader.preLoad(graphicsPreLoader);
			// report intialization results
			if (Engine.showEngineMessages
				&& TextureManager.getTotalAttempted() > 0)
				Console
					.println("Loaded "
						+ TextureManager.getTotalLoaded()
						+ "/"
						+ TextureManager.getTotalAttempted()
						+ " indexed textures successfully.");
		}
		else
			// report intialization results
		if (Engine.showEngineMessages)
		{
			Console
				.printWarning("No Graphics pre-loader assigned, call Loader.assignGraphicsPreLoader(Loader loader) method before Engine.begin(...");
		}

		// The engine-load action runs last, after every asset pre loader has had its turn.
		if (EngineActions.get() != null) EngineActions.get().engineLoad();
	}

	static void postLoader()
	{
		if (postLoader != null)
		{
			// Clearing the slot after the call keeps the loader from running on later frames.
			// Assigning a new post loader makes it run once more.
			Loader.preLoad(postLoader);
			// null out so only executed once
			postLoader = null;
		}
	}

	static void preLoad(Loader loader)
	{
		// Null loaders are skipped, so preLoad does nothing for an unassigned slot.
		if (loader != null) loader.load();
	}

	public static void assignFontsPreLoader(Loader loader)
	{
		fontsPreLoader = loader;
	}

	public static void assignSoundsPreLoader(Loader loader)
	{
		soundsPreLoader = loader;
	}

	public static void assignSurfacePreLoader(Loader loader)
	{
		surfacePreLoader = loader;
	}

	public static void assignGraphicsPreLoader(Loader loader)
	{
		graphicsPreLoader = loader;
	}

	public static void assignPostLoader(Loader loader)
	{
		postLoader = loader;
	}
}
