package quaneza.core;

import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.io.Console;
import quaneza.core.io.Keyboard;
import quaneza.core.io.Mouse;
import quaneza.core.objects.EngineObjectManager;
import quaneza.core.sound.SoundManager;
import quaneza.core.tools.Screenshot;

import org.lwjgl.opengl.Display;
import org.lwjgl.opengl.GL11;

/**
 * The render thread runs at Engine.frameRate. onStart sets up display, input and loaders, then
 * moves the state from 0 to 1.
 */
final class EngineRenderer extends Threaded
{

	// constructor
	EngineRenderer()
	{
		super("Render Thread", Engine.frameRate);
	}

	public void onStart()
	{
		// startup the basic functions
		try
		{
			// start up the display
			EngineDisplay.init();
			// start up the keyboard
			Keyboard.init();
			// start up the mouse
			Mouse.init();
		}
		catch (Throwable t)
		{
			EngineExceptionHandler.handleError("EngineLoop.setup()", t);
		}
		// pre setup the engine where no objects are involved
		try
		{
			Loader.preLoader();
		}
		catch (Throwable t)
		{
			EngineExceptionHandler.handleError("Loader.preLoader()", t);
		}
		// setup the engine
		try
		{
			if (quaneza.core.EngineLoop.get() != null)
			{
				quaneza.core.EngineLoop.get().setup();
			}
		}
		catch (Throwable t)
		{
			EngineExceptionHandler.handleError("EngineLoop.setup()", t);
		}
		// flag that the engine is loaded
		Engine.loaded = true;
		// State 1 makes execute leave console-only drawing and run the load step.
		Engine.state++;
	}

	// the render loop
	public void execute()
	{
		// if the user wants a single thread engine execute our logic thread
		// first
		if (Engine.singleThreaded)
		{
			// pretend we are not single threaded so the methods work okay
			Engine.singleThreaded = false;
			// calculation logic
			Engine.logicThread.execute();
			// restore the flag since we execute logic within the render
			// thread
			Engine.singleThreaded = true;
		}
		// load identity to get a good starting point
		loadIdentityWindowCoordinates();
		// check states
		switch (Engine.state)
		{
			// initial boot state
			case 0:
				// draw the console while loading
				Console.update();
				Console.draw();
				// Returning here skips message processing, the frame push, post loaders,
				// screenshots and texture freeing while in state 0.
				return;
			// load state
			case 1:
				// clear the screen to black
				Color.BLACK.use();
				Draw.filledRectangle(0.0, 0.0, DisplayUtils.width(),
					DisplayUtils.height());
				// The clear and push happen twice, so two consecutive presented frames are black.
				EngineDisplay.update(false);
				Color.BLACK.use();
				Draw.filledRectangle(0.0, 0.0, DisplayUtils.width(),
					DisplayUtils.height());
				EngineDisplay.update(false);
				Draw.defaults();
				// move on to the running state
				Engine.state++;
				break;
			// start the program
			case 2:
				// draw the window background
				if (Engine.loaded && EngineLoop.get() != null)
					EngineLoop.get().drawWindowBackground();

				// draw the world and entities/particles
				loadIdentityWorldCoordinates();

				// add engine objects
				EngineObjectManager.processNewEngineObjects();

				if (Engine.loaded)
				{

					if (EngineLoop.get() != null)
					{
						EngineLoop.get().drawWorldBackground();
						// Engine objects are drawn between the world background and foreground,
						// all in world coordinates.
						EngineObjectManager
							.drawAll(EngineObjectManager.automaticDrawing);
						EngineLoop.get().drawWorldForeground();
					}
					else
					{
						EngineObjectManager
							.drawAll(EngineObjectManager.automaticDrawing);
					}
				}

				// draw window elements
				loadIdentityWindowCoordinates();

				// draw window elements
				if (Engine.loaded && EngineLoop.get() != null)
					EngineLoop.get().drawWindowForeground();

				EngineMenu.drawCurrent();

				// draw the mouse
				if (Mouse.isCursorVisible())
				{
					Draw.defaults();
					Mouse.draw();
				}
				break;
		}

		// process messages
		Display.processMessages();

		// push the frame
		EngineDisplay.update(true);

		// kick off the loaders
		Loader.postLoader();

		// kick off any screenshots
		Screenshot.processRequests();

		// Frees textures queued by EngineMemoryManager.free, after this frame has been pushed.
		EngineMemoryManager.freeAll();
	}

	public void onStop()
	{
		// block logic thread, so game data and settings are saved while nothing changes them
		Engine.logicThread.stopAndBlock();

		if (EngineActions.get() != null) EngineActions.get().engineSave();

		if (Engine.useSettingsIniFile)
		{
			// save settings data to settings.ini
			EngineSettings.save();
		}

		// write any remaining console text to file
		if (Engine.generateConsoleFile) Console.flushToFile();

		// stop watch dog
		Engine.watchDogThread.stopAndBlock();
		if (Engine.showEngineMessages)
			Console.println("Freeing OpenAL resources...");
		// destroy all OpenAL resources
		SoundManager.free();
		if (Engine.showEngineMessages)
			Console.println("Freeing OpenGL resources...");
		// destroy all OpenGL resources
		Display.destroy();

		// close program
		System.exit(0);
	}

	// load identity scaling capability
	public static void loadIdentityWorldCoordinates()
	{
		// load identity
		GL11.glLoadIdentity();
		// zoom and rotation
		GL11.glScaled(WorldView.getZoom(), WorldView.getZoom(), 1);
		// OpenGL composes these calls right to left. Vertices are translated by the view offset
		// first, then rotated, then scaled by zoom.
		GL11.glRotated(WorldView.getOrientation(), 0d, 0d, 1d);
		// offset from 0,0 point, floored to whole pixels
		GL11.glTranslated(Math.floor(-WorldView.getXPosition()),
			Math.floor(-WorldView.getYPosition()), 0d);
		// load color stuff
		Draw.reset();
	}

	public static void loadIdentityWindowCoordinates()
	{
		// load identity
		GL11.glLoadIdentity();
		// zoom and rotation
		GL11.glScaled(WindowView.getZoom(), WindowView.getZoom(), 1);
		// The window view never rotates, so this call leaves the matrix unchanged.
		GL11.glRotated(0d, 0d, 0d, 1d);
		// offset from 0,0 point, floored to whole pixels
		GL11.glTranslated(Math.floor(-WindowView.getXPosition()),
			Math.floor(-WindowView.getYPosition()), 0d);
		// load color stuff
		Draw.reset();
	}

}
