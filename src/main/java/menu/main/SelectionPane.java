/*
 * Base window for the stacked menu panes. Each new pane records the pane built just before it, and
 * on every update places itself 2 pixels below that pane, horizontally centred; the first pane
 * sits at y 128. A static stack holds every open pane, so closeAll can close them all and count
 * can report how many exist. closeAll must run before the first pane is built, since it is what
 * creates that stack.
 */
package menu.main;

import quaneza.core.DisplayUtils;
import quaneza.core.datastructures.Stack;

import menu.base.GenericWindow;

public class SelectionPane extends GenericWindow {
	private static Stack<SelectionPane> paneStack;
	public static SelectionPane lastPane;	
	private SelectionPane attachedTo;
	
	public SelectionPane() {
		super(Integer.MIN_VALUE, Integer.MIN_VALUE, 438, 64);	// Safe coordinates, re-assigned every update cycle.
		setDraggable(false);
		setStayOnScreen(false);
		// Links to the pane built just before; this is null for the first pane after closeAll.
		attachedTo = lastPane;
		lastPane = this;
		paneStack.push(this);
	}
	
	@Override public void refresh() { }

	@Override public boolean updateLeftPressed() { return false; }

	@Override public boolean updateRightPressed() { return false; }

	@Override public boolean updateLeftReleased() { return false; }

	@Override public boolean updateRightReleased() { return false; }

	/** Removes all currently open selection panes. */
	public static void closeAll() {
		lastPane = null;
		if (paneStack != null) {
			while (!paneStack.isEmpty()) paneStack.pop().close();			
		} else paneStack = new Stack<SelectionPane>();
	}
	
	/** @return the number of open selection panes. */
	public static int count() {
		return paneStack.size();
	}
	
	@Override
	public void update() {
		super.update();
		if (attachedTo != null)
			setPosition(DisplayUtils.halfWidth()-getWidth()/2, attachedTo.getY()+attachedTo.getHeight()+2);
		else setPosition(DisplayUtils.halfWidth()-getWidth()/2, 128);
	}
}
