/*
 * Tracks one active menu plus a stack of visited menus, where each menu is a screen with setup,
 * per-frame update and draw, and close hooks. Moving through gotoNext, gotoPrevious or gotoMain
 * closes the current menu before the next one is set up. The render loop draws the current menu
 * each frame. gotoMain uses the menu given to assignMainMenu, so that must be assigned first.
 */
package quaneza.core;

import quaneza.core.datastructures.Stack;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.io.Mouse;

public abstract class EngineMenu
{
	public abstract void setup();

	public abstract void update();

	public abstract void draw();

	public abstract void onClose();

	public static Stack<EngineMenu> menuStack = new Stack<EngineMenu>();
	private static EngineMenu current;
	private static EngineMenu mainMenu;

	public static void closeAll()
	{
		if (current != null)
		{
			current.onClose();
		}
		current = null;
		menuStack = new Stack<EngineMenu>();
	}

	/**
	 * Pops the top entry and re-runs setup on the menu beneath it. Popping the last entry leaves
	 * no current menu. Example: with the stack [main, options], one call makes main current, and a
	 * second call leaves none.
	 */
	public static void gotoPrevious()
	{
		if (current != null)
		{
			current.onClose();
		}
		if (!menuStack.isEmpty()) menuStack.pop();
		EngineMenu previous = (menuStack.isEmpty() ? null : menuStack
			.peek());
		if (previous != null)
		{
			previous.setup();
			current = previous;
		}
		else
		{
			current = null;
		}
	}

	private static void gotoMenu(EngineMenu menuObject)
	{
		if (current != null) current.onClose();
		menuObject.setup();
		current = menuObject;
	}

	public static void gotoNext(EngineMenu menuObject)
	{
		gotoMenu(menuObject);
		menuStack.push(menuObject);
	}

	public static void gotoMain()
	{
		if (current != null) current.onClose();
		mainMenu.setup();
		current = mainMenu;
		menuStack = new Stack<EngineMenu>();
		menuStack.push(mainMenu);
	}

	public static void drawCurrent()
	{
		if (current != null) current.draw();
	}

	public static void updateCurrent()
	{
		if (current != null) current.update();
	}

	public static void assignMainMenu(EngineMenu menuObject)
	{
		mainMenu = menuObject;
	}

	/**
	 * Replaces the current menu without calling onClose or setup and without touching the stack,
	 * so getDepth and gotoPrevious still follow the old stack.
	 */
	public static void setCurrentMenu(EngineMenu menuObject)
	{
		current = menuObject;
	}

	public static EngineMenu getCurrent()
	{
		return current;
	}

	public static EngineMenu getMainMenu()
	{
		return mainMenu;
	}

	public static boolean isMainMenu()
	{
		if (current == mainMenu) return true;
		return false;
	}

	public static int getDepth()
	{
		return menuStack.size();
	}

	// auto goto previous menu
	protected static boolean previousOnClick()
	{
		if (Mouse.LEFT.press() || Mouse.RIGHT.press())
		{
			gotoPrevious();
			return true;
		}
		return false;
	}

	// darken the background
	protected static void darkenedOverlay(float alpha)
	{
		Color.push();
		Color.BLACK.use();
		Alpha.push();
		Alpha.use(alpha);
		// Covers the whole display in black at the given alpha. Colour and alpha are pushed before
		// and popped after, so the caller's drawing state is restored.
		Draw.filledRectangle(0.0, 0.0, DisplayUtils.width, DisplayUtils.height);
		Color.pop();
		Alpha.pop();
	}

	protected static void darkenedOverlay()
	{
		darkenedOverlay(0.666f);
	}
}
