package quaneza.gui.template;

import quaneza.core.datastructures.List;
import quaneza.core.datastructures.Stack;
import quaneza.gui.GUIMessageBox;
import quaneza.gui.SystemDropDown;

/**
 * This base interface for a full screen GUI menu and allows for the updating
 * and storage of an abstractly defined number items on the screen. A global
 * menu stack keeps track of transitions between menu screens.
 */
public abstract class GUIMenu {
	
	public static Stack<GUIMenu> menuStack = new Stack<GUIMenu>();
	public static GUIMenu onCreationRef;
	private static GUIMenu menuRef;
	
	public static GUIMessageBox overlayMessage;
	/**
	 * This counts frames during which the top menu is not updated after an overlay message.
	 */
	public static int suspend = 0;
	
	private boolean hasRendered = false;
	private boolean executedFirst = false;
	public List<GUIMenuComponent> interfaceObjects;
	
	// Constructor to ensure all GUIMenu objects have a blank list.
	public GUIMenu(){
		interfaceObjects = new List<GUIMenuComponent>();
		// Always remember the last menu created (set the reference to it).
		onCreationRef = this;
	}
	
	// Renders only the top most GUIMenu object in the menuStack.
	public static void drawCurrent(){
		// Only draw the top of the stack if it is not blank.
		GUIMenu tempMenu = menuRef;
		if (tempMenu != null){
			tempMenu.draw();
			tempMenu.hasRendered = true;
		}
		SystemDropDown.draw();
		// Draw any overlay messages after and if applicable.
		GUIMessageBox tempOverlay = overlayMessage;
		if (tempOverlay != null)
			tempOverlay.draw();
	}
	
	// Updates the menu at the top of the stack.
	public static void updateCurrent(int x, int y){
		// If there are any message boxes, keep updating it until it closes.
		if (!GUIMessageBox.queue.isEmpty())
			overlayMessage = GUIMessageBox.queue.peek();
		if (overlayMessage != null) {
			// If it closes, remove it from the queue.
			if (overlayMessage.update(x, y) == 0
					&& !GUIMessageBox.queue.isEmpty()){
				GUIMessageBox.queue.remove();
				overlayMessage = null;
			}
			// Just make sure there is no ghost clicks or flicking.
			suspend = 3;
			return;
		}
		// If updating on the top menu was used too recently, just return.
		else if (suspend > 1){
			suspend --;
			return;
		}
		if (SystemDropDown.update()){
			// The drop down consumed the input.
		}
		else {
			menuRef = menuStack.isEmpty() ? null : menuStack.peek();
			// Only update the top of the stack if it is not blank.
			if (menuRef != null) {
				menuRef.update(x, y);
				// onFirstUpdate runs once, only after the menu has been drawn at least once and
				// then updated.
				if (menuRef.hasRendered && !menuRef.executedFirst){
					menuRef.executedFirst = true;
					menuRef.onFirstUpdate();
				}
			}
		}
	}
	
	// Shortcut for calling the current objects update loop.
	public static void updateCurrent(){
		updateCurrent(0, 0);
	}
	
	// Navigates back a screen on the menuStack.
	public static void back(){
		// The stack must not be empty. onBack runs while the menu is still on top, and onReturn
		// runs on the menu revealed beneath it.
		menuStack.peek().onBack();
		menuStack.pop();
		if (!menuStack.isEmpty())
			menuStack.peek().onReturn();
	}
	
	// Backs out all the way to the start of the menu. Use with caution.
	public static void backAll(){
		while(!menuStack.isEmpty())
			back();
	}
	
	// Moves to a new GUIMenu object from the top of the stack.
	public static void next(GUIMenu menu){
		// onNext runs before the push, so during it the previous menu is still on top.
		menu.onNext();
		menuStack.push(menu); // push(..) - LIFO
	}
	
	// Removes all the existing menus from the global stack.
	public static void clear(){
		// Menus are dropped without their onBack being called.
		menuStack = new Stack<GUIMenu>();
	}
	
	// Called when this menu is removed from the stack.
	public abstract void onBack();
	
	// Called when this menu is about to be pushed onto the stack.
	public abstract void onNext();
	
	// Called when the menu above this one in the stack has gone back.
	public abstract void onReturn();
	
	// Called as the first execution when the menu is now in view.
	public abstract void onFirstUpdate();
	
	// Main update loop and logic for the menu.
	public abstract void update(int x, int y);
	
	// Adds the interface objects to the lists for updating and drawing.
	public void addInterfaceObject(GUIMenuComponent obj){
		interfaceObjects.add(obj);
	}
	
	// Draws any additional overlays that might be needed on the screen.
	public abstract void drawOverlays();
	
	// Draws the GUIMenu object stored in the menu stack.
	private void draw(){
		// Draws all the interface objects. This is done to allow for
		// layering of effects.
		for (int i = 0; i < interfaceObjects.size(); i++)
			if (interfaceObjects.get(i) != null)
				interfaceObjects.get(i).draw();
		drawOverlays();
	}
	
}
