package quaneza.gui;

import quaneza.core.DisplayUtils;
import quaneza.core.WindowView;
import quaneza.core.datastructures.List;
import quaneza.core.datastructures.ListIterator;
import quaneza.core.datastructures.Queue;
import quaneza.core.io.Mouse;
import quaneza.core.tools.util.Utils;

/**
 * Really basic window system. Should be extended or used as a "base class".
 */
public abstract class InternalWindow {
	private int drawX, drawY, x, y;
	private int width, height;
	private int myWindowIndex, myWindowID;

	/**
	 * Windows created by constructors wait here and join the list only at the end of updateAll,
	 * after the update loop, so the list never changes while it is being walked.
	 */
	private static Queue<InternalWindow> constructorQueue = new Queue<InternalWindow>();

	/**
	 * The current window the mouse is over.
	 */
	private static InternalWindow	mouseOverWindow = null,
	/**
	 * Window that currently has focus.
	 */
	activeWindow = null;
	
	/** A window that is closed together with this one. */
	public InternalWindow attachedWindow;
	
	/** Counter used to give each window a unique ID */
	private static int myWindowIDCounter = 0;
	
	/** Allows the DISABLE of dragging varible */
	private boolean allowDragging = true;
	
	/**
	 * close() only sets flagDeleted; updateAll does the removal.
	 */
	private boolean isDragging = false, flagDeleted = false;
	
	/** Offset between the window position and the mouse when dragging started. */
	private int clickedAtX, clickedAtY;
	
	/**
	 * Flag to keep the window on screen, and the collection of windows in draw order.
	 */
	private boolean forceToStayOnScreen = false;
	private static List<InternalWindow> windows = new List<InternalWindow>();
	
	public InternalWindow (int x, int y, int width, int height) {
		setPosition (x, y);
		// Seeds the draw position so the first draw uses the constructor's position.
		updateDrawPosition();
		setSize (width, height);
		constructorQueue.add (this);
	}
	
	private static void addToList (InternalWindow window) {
		// assign this window an ID, add it and note it's position
		myWindowIDCounter++;
		window.myWindowID = myWindowIDCounter;
		
		window.myWindowIndex = windows.add (window);
		
		// Newly added windows get focus by default
		window.makeActive();
	}
	
	/**
	 * Closing cascades to the attached window and clears any static reference to this one.
	 */
	public void close () {
		flagDeleted = true;
		if (attachedWindow != null) {
			InternalWindow attached = attachedWindow;
			attachedWindow = null;
			attached.close();
		}
		if (this == activeWindow) activeWindow = null;
		if (this == mouseOverWindow) mouseOverWindow = null;
	}
	
	/** Subclass draw code */
	public abstract void draw();
	
	/** Subclass update code. Runs on all windows, in index order. */
	public abstract void update();
	
	/** Subclass update code. Runs as an active window. */
	public abstract void updateActive();
	
	public void bringFront() {
		// drawAll walks the list in order, so the last element is drawn on top. Raising a window
		// moves it to the end and renumbers every index.
		if (this == windows.getLastElement()) return;
		windows.remove(getMyWindowIndex());
		windows.consolidate();
		
		// Add me back to the end
		windows.add (this);
		
		// Reassign the index of every window
		for (int i = 0; i < windows.size(); i++) windows.get (i).myWindowIndex = i;
	}
	
	public void makeActive() {
		activeWindow = this;
	}

	public void makeActiveBringFront() {
		makeActive();
		bringFront();
	}

	public void startDragging() {
		if (!isDragging && allowDragging) {
			isDragging = true;

			// Keeps the offset to the grab point so the window does not jump to the cursor.
			clickedAtX = x - (int) Mouse.getWindowX();
			clickedAtY = y - (int) Mouse.getWindowY();
		}
	}

	public void stopDragging (int snapX, int snapY) {
		isDragging = false;
		// Snaps to the nearest multiple: x = 37 with snapX = 16 gives round(2.31) * 16 = 32.
		setPosition (Math.round ((float) x / snapX) * snapX, Math.round ((float) y / snapY) * snapY);
	}

	public void stopDragging() {
		isDragging = false;
	}

	/**
	 * Whether the mouse is over this window
	 */
	public boolean isInFocus () {
		if (mouseOverWindow == this) return true;
		return false;
	}

	/**
	 * Close every listed window, then empty the window list and reset the ID counter.
	 */
	public static void closeAll() {
		// Each window's close() runs, so whoever holds one sees it closed; the constructor queue is
		// kept.
		ListIterator<InternalWindow> wins = windows.getIterator();
		while (wins.hasNext()) wins.next().close();
		windows = new List<InternalWindow>();
		myWindowIDCounter = 0;
	}
	
	/**
	 * Moves the window along with the mouse while dragging.
	 */
	private void updateDraggable() {
		if (isDragging) {
			setX (clickedAtX + (int) Mouse.getWindowX());
			setY (clickedAtY + (int) Mouse.getWindowY());
		}
	}
	
	/**
	 * Global update for all windows.
	 *
	 * 1. Reindex the windows and remove the ones flagged as deleted.
	 * 2. Update mouse over and active window focus.
	 * 3. Update each window.
	 * 4. Add windows queued by constructors.
	 */
	public static void updateAll() {
		List<InternalWindow> tempList = new List<InternalWindow>();
		InternalWindow lastWinMouseOver = null;
		InternalWindow win;
		int finalIndex = 0;

		// Later windows sit above earlier ones, so the last window under the mouse wins.
		for (int index = 0; index < windows.size(); index++) {
			win = windows.getChecked (index);
			if (win == null) continue;

			if (win.flagDeleted) {
				windows.remove (index);
				continue;
			}

			// Drops the reference to an attached window that has been closed.
			if (win.attachedWindow != null && win.attachedWindow.flagDeleted) {
				win.attachedWindow = null;
			}

			win.myWindowIndex = finalIndex;
			tempList.add (win);
			finalIndex++;

			if (win.mouseOver()) lastWinMouseOver = win;
		}

		windows.consolidate();

		mouseOverWindow = lastWinMouseOver;

		// Bring the clicked window to the front and make it the active window
		if ((Mouse.LEFT.press() || Mouse.RIGHT.release()) && mouseOverWindow != null) {
			mouseOverWindow.makeActiveBringFront();
		}

		// Only the active window is dragged and gets updateActive, and this runs before the
		// general update of all windows.
		if (currentActive () != null) {
			currentActive().updateDraggable();
			currentActive().updateActive();
		}

		for (int index = 0; index < windows.size(); index++) {
			win = windows.get (index);
			if (win == null) continue;
			win.update();
		}

		// Add anything that has been queued:
		while (constructorQueue.hasNext()) {
			addToList(constructorQueue.blockingRemove());
		}
	}

	/**
	 * Draw all items in the window manager.
	 */
	public static void drawAll() {
		ListIterator<InternalWindow> wins = windows.getIterator();
		while (wins.hasNext()) {
			InternalWindow win = wins.next();
			win.draw(); // subclass draw (default)
			// The draw position is copied after drawing, so moves made during update show on the
			// next frame.
			win.updateDrawPosition();
		}
	}

	/**
	 * Currently dragging the window (or not)
	 */
	public boolean isDragging () {
		return isDragging;
	}
	
	/**
	 * Whether the mouse is inside this window
	 */
	public boolean mouseOver(){
		// Uses the live position, not the draw position that getX and getY return.
		return Utils.insideRegion(Mouse.getWindowX(), Mouse.getWindowY(), x, y, x+width, y+height);
	}
	
	public static boolean mouseOverAny () {
		if (mouseOverWindow != null) return true;
		return false;
	}
	
	public static boolean mouseOverAnyAndAnyActive () {
		if (mouseOverAny() && currentActive() != null) return true;
		return false;
	}
	
	/**
	 * Window the mouse is over.
	 */
	public static InternalWindow currentMouseOver () {
		return mouseOverWindow;
	}
	
	/**
	 * Window that is active.
	 */
	public static InternalWindow currentActive () {
		return activeWindow;
	}
	
	/**
	 * Whether this window is the active one.
	 */
	public boolean isActive () {
		if (currentActive() == this) return true;
		return false;
	}
	
	public boolean isClosed () {
		return flagDeleted;
	}
	
	public int getMyWindowIndex () {
		return myWindowIndex;
	}
	
	public int getMyWindowID () {
		return myWindowID;
	}

	/**
	 * Draw position
	 */
	public int getX () {
		return drawX;
	}
	
	public int getY () {
		return drawY;
	}
	
	public int getWidth () {
		return width;
	}
	
	public int getHeight () {
		return height;
	}

	public void setStayOnScreen (boolean keepWindowOnScreen) {
		forceToStayOnScreen = keepWindowOnScreen;
	}

	/**
	 * Set if a window allows dragging (or not)
	 * @param allowDragging
	 */
	public void setDraggable (boolean allowDragging) {
		this.allowDragging = allowDragging;
	}

	public void setPosition (int x, int y) {
		if (forceToStayOnScreen) {
			// Clamped here against WindowView, while setX and setY clamp against DisplayUtils.
			// With a width of 800 and a window 200 wide, x stays within 1 to 600.
			this.x = Utils.constrain(	1, 
										x, 
										(int)WindowView.width() - width);
			
			this.y = Utils.constrain(	0, 
										y, 
										(int)WindowView.height() - height - 1);
		} else {
			this.x = x;
			this.y = y;
		}
	}

	public void setX(int x){
		if (forceToStayOnScreen) {
			this.x = Utils.constrain(	1, 
										x, 
										DisplayUtils.width() - width);
			
		} else {
			this.x = x;
		}
	}
	
	public void setY (int y) {
		if (forceToStayOnScreen) {
			this.y = Utils.constrain(	0, 
										y, 
										DisplayUtils.height() - height - 1);
		} else {
			this.y = y;
		}
	}
	
	public void setSize(int width, int height){
		// Resizing does not clamp the position again.
		setWidth (width);
		setHeight(height);
	}
	
	public void setWidth(int width){
		this.width = width;
	}
	
	public void setHeight(int height){
		this.height = height;
	}

	/**
	 * Copies the current position into the draw position.
	 */
	private void updateDrawPosition () {
		drawX = x;
		drawY = y;
	}

	public static List<InternalWindow> getWindows () {
		return windows;
	}
	
	public static void debug() {
		System.out.println("Window debug: "+windows.size());
		for (int i = 0; i < windows.size(); i++) {
			InternalWindow window = windows.getChecked (i);
			
			if (window == null) continue;
			
			System.out.println(i+" "+window+" "+window.myWindowID+" "+window.myWindowIndex);
		}
	}
}
