package menu;

import menu.base.GenericWindow;

/**
 * A registered window with no backing of its own. It gives a bar of buttons a window to be
 * active and under the mouse; its owner positions it each update and draws the buttons.
 */
public class InvisibleWindow extends GenericWindow {

	public InvisibleWindow(int x, int y, int width, int height) {
		// Not kept on screen and not draggable: the owner places it.
		super(x, y, width, height, false, false);
	}

	@Override public void refresh() { }

	@Override public boolean updateLeftPressed() { return false; }

	@Override public boolean updateRightPressed() { return false; }

	@Override public boolean updateLeftReleased() { return false; }

	@Override public boolean updateRightReleased() { return false; }

	@Override
	public void draw() { }
}
