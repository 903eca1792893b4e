package menu;

import game.GraphicsLoader;
import game.SoundLoader;
import game.utils.Slot;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.text.AdvancedText;
import quaneza.core.graphics.text.Text;
import quaneza.core.io.Mouse;
import quaneza.core.sound.Sound;

import items.InfoDisplay;
import items.Item;

import menu.base.GenericWindow;
import menu.base.TextureButton;
import menu.sub.ShipPreviewer;

/**
 * Shows plain text, an item, or a slot. Height starts at 0 and is set from the content.
 */
public class InfoWindow extends GenericWindow {

	String title;
	AdvancedText multiLineText;
	InfoDisplay itemInfo;
	TextureButton exitButton;
	TextureButton pinButton;
	ShipPreviewer previewer;
	
	int type = -1;
	public final int TEXT_WINDOW = 1;
	public final int ITEM_WINDOW = 2;
	public final int SLOT_WINDOW = 3;
	
	//this window/panel can have just text, an item, or a slot in it
	
	public InfoWindow(String title, String text, int x, int y) {
		super(x, y, 240, 0);
		this.title = title;
		// Wrapped to 232 pixels, leaving 4 on each side since the text is drawn at x + 4; height
		// is 24 plus the text height.
		multiLineText = InfoDisplay.toText(text, 240 - 8);
		setHeight(24 + multiLineText.getHeight());
		
		pinButton = new TextureButton(GraphicsLoader.PIN, "");
		exitButton = new TextureButton(GraphicsLoader.EXIT, "");
		
		// Temporary windows close on a click outside every window and become permanent once
		// clicked inside.
		isTemporary = true;
	}
	
	public InfoWindow(String title, Item item, int x, int y) {
		super(x, y, 240, 0);
		this.title = title;
		refresh(item); //refresh the size of the window to the item size needed
		
		pinButton = new TextureButton(GraphicsLoader.PIN, "");
		exitButton = new TextureButton(GraphicsLoader.EXIT, "");
		isTemporary = true;
	}
	
	public InfoWindow(String title, Slot slot, int x, int y) {
		super(x, y, 240, 0);
		this.title = title;
		refresh(slot);
		
		pinButton = new TextureButton(GraphicsLoader.PIN, "");
		exitButton = new TextureButton(GraphicsLoader.EXIT, "");
		isTemporary = true;
	}

	public void refresh(Item item) {
		itemInfo = new InfoDisplay(item, getWidth());
		// 30 pixels for the title bar and margins, plus the info height; width stays 240.
		setSize(240, 30 + itemInfo.getHeight());
	}
	
	public void refresh(Slot slot) {
		itemInfo = new InfoDisplay(slot, getWidth());
		setSize(240, 30 + itemInfo.getHeight());
	}
	
	@Override
	public void refresh() { //must have width and the text set for this to work
		// Only text windows re-wrap; item and slot content is rebuilt only through the refresh
		// overloads.
		if (multiLineText != null) multiLineText = InfoDisplay.toText(multiLineText.getText(), getWidth() - 8); //refresh the text with the correct parsing and size
	}
	
	@Override
	public void update() {
		if (isTemporary) {
			if (Mouse.LEFT.press()) {
				if (!GenericWindow.mouseOverAny()) close(); //close if we click outside of any window
				
				if (mouseOver()) {
					isTemporary = false;
				}
			}
		}
		
		// The pin takes effect only while the window is active and only sets it. Nothing here
		// unpins.
		if (pinButton.update(this, getX() + 3, getY() + 1)) {
			if (isActive()) {
				if (!isPinned) {
					Sound.play(SoundLoader.CLICK);
					isPinned = true;
				}
			}
		}
		
		if (exitButton.update(this, getX() + (getWidth() - 16) - 3, getY() + 1)) {
			if (isActive()) {
				Sound.play(SoundLoader.CLICK);
				close();
			}
		}
		
		if (itemInfo != null) itemInfo.update(getX(), getY());
		if (multiLineText != null) multiLineText.update(getX() + 4, getY() + 20); //position the text below the title bar
	}
	
	public static InfoWindow showTextInfo(String title, String text, int x, int y) { //pass in whatever information will be in the text/info window
		// A null text gives null and no window.
		if (text == null) return null;
		return new InfoWindow(title, text, x, y);
	}
	
	public static void showSlotInfo(GenericWindow attachedTo, Slot slot, int x, int y) {
		if (slot == null) return; //can't show info with no info...
		
		if (needsNewWindow(attachedTo)) {
			attachedTo.attachedWindow = new InfoWindow("Slot Information", slot, x, y);
		} else if (attachedTo.attachedWindow.getClass() == InfoWindow.class) { //check the type as well
			InfoWindow existingWindow = (InfoWindow)attachedTo.attachedWindow; //other wise retype this window and its values
			// Size and title are replaced in place, so the window keeps its position.
			existingWindow.refresh(slot);
			existingWindow.title = "Slot Information";
		}
	}
	
	public static void showEquipInfo(GenericWindow attachedTo, Item item, int x, int y) {
		if (item == null) return; //can't show info with no info...
		
		if (needsNewWindow(attachedTo)) {
			attachedTo.attachedWindow = new InfoWindow("Equipment Information", item, x, y);
		} else if (attachedTo.attachedWindow.getClass() == InfoWindow.class) { //check the type as well
			InfoWindow existingWindow = (InfoWindow)attachedTo.attachedWindow; //other wise retype this window and its values
			existingWindow.refresh(item);
			existingWindow.title = "Equipment Information";
		}
	}
	
	public static void showItemInfo(GenericWindow attachedTo, Item item, int x, int y) {
		if (item == null) return; //can't show info with no info...
		
		if (needsNewWindow(attachedTo)) {
			attachedTo.attachedWindow = new InfoWindow("Item Information", item, x, y);
		} else if (attachedTo.attachedWindow.getClass() == InfoWindow.class) { //check the type as well
			InfoWindow existingWindow = (InfoWindow)attachedTo.attachedWindow; //other wise retype this window and its values
			existingWindow.refresh(item);
			existingWindow.title = "Item Information";
		}
	}

	@Override
	public boolean updateLeftPressed() {
		isTemporary = false; //we clicked inside this window!
		
		//clicks on the title bar are left for dragging
		boolean drag = Mouse.getWindowY() - getY() < 17.0;
		return !drag;
	}

	@Override
	public boolean updateRightPressed() { return false; }

	@Override
	public boolean updateLeftReleased() { return false; }

	@Override
	public boolean updateRightReleased() { return false; }

	@Override
	public void draw() {
		super.draw();
		
		drawHorizontalSpacer(getX(), getY() + 18, getWidth());
		frontColor.use();
		
		// An unpinned pin is drawn at half alpha.
		if (!isPinned) Alpha.use(0.50f);
			pinButton.draw();
		Alpha.OPAQUE.use();
		
		//the exit button can be hidden when temporary...
		if (!isTemporary)
			exitButton.draw();
		
		Text.setAlignment(0, 1);
			Text.draw(title, getX() + getWidth() / 2, getY() + 2);
		Text.resetAlignment();
		
		if (itemInfo != null) itemInfo.draw(0);
		if (multiLineText != null) multiLineText.draw(); //manually draw the text
	}

	//true when a new window should be created instead of reusing the attached one
	private static boolean needsNewWindow(GenericWindow attachedTo) {
		if (attachedTo.attachedWindow == null) {
			return true;
		} else if (((GenericWindow)attachedTo.attachedWindow).isPinned) {
			return true;
		} else if (attachedTo.attachedWindow.isClosed()) {
			return true;
		}
		return false;
	}

}
