package quaneza.gui.template;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Blend;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.text.Text;
import quaneza.gui.helpers.LockButton;

/**
 * A GUIMenuComponent is an abstract template for a visual component of the
 * menu. The class defines all the functions needed for updating and rendering.
 */
public abstract class GUIMenuComponent {

	public static String currentToolTip = "...";
	
	protected LockButton lockButton;
	
	// Initialized to invalid values for cleaner refresh.
	public int x = Integer.MIN_VALUE;
	public int y = Integer.MIN_VALUE;
	public int width;
	public int height;
	
	public int bottom = Integer.MIN_VALUE;
	public int right = Integer.MIN_VALUE;
	
	protected String label;
	protected String toolTip = "No tooltip information.";
	
	public boolean hidden = false;
	
	protected boolean readOnly = false;
	
	/**
	 * Components join the parent's list at construction, so they are drawn in creation order.
	 */
	public GUIMenuComponent(GUIMenu parentMenu, String label){
		// Record the component to it's parent menu's list for updating.
		if (parentMenu != null)
			parentMenu.addInterfaceObject(this);
		// Remember the label for rendering.
		this.label = label;
	}
	
	// Modifies/tests the internal bounds; returns state (if applicable).
	public abstract int update(int x, int y);

	// Specifies how to draw the item given the stored x and y.
	public abstract void draw();
	
	// Draws the label above the given position.
	protected void drawLabel(int x, int y){
		if (label != null) {
			// The shadow is offset one pixel right and down from the label, which sits 18 pixels
			// above y.
			if (UserInterfaceTheme.USE_SHADOWS){
				Color.BLACK.use();
				Alpha.use(UserInterfaceTheme.SHADOW_ALPHA);
				Text.draw(label, x+1, y-17, UserInterfaceTheme.DEFAULT_FONT_SPACING);
				Alpha.OPAQUE.use();
			}
			UserInterfaceTheme.ACTIVE_TEXT.use();
			Blend.ADDITIVE.use();
			Text.draw(label, x, y-18, UserInterfaceTheme.DEFAULT_FONT_SPACING);
			Blend.NORMAL.use();
		}
	}
	
	// If this item has a lock button, this will get it's current state.
	public boolean getLockState(){
		if (lockButton == null)
			return false;
		return lockButton.getLockState();
	}
	
	// If this item has a lock button, this will set it's state.
	public void setLockState(boolean locked){
		if (lockButton == null)
			return;
		lockButton.setLockState(locked);
	}
	
	/**
	 * Showing keeps an existing button, so its lock state survives. Hiding discards it, and
	 * getLockState then returns false.
	 */
	public void showLockButton(boolean use){
		if (use){
			if (lockButton == null)
				lockButton = new LockButton();
		}
		else 
			lockButton = null;
	}
	
	// Sets whether this item is able to be interacted with.
	public void setReadOnly(boolean readOnly){
		this.readOnly = readOnly;
	}
	
	public boolean isReadOnly(){
		return readOnly;
	}
	
	public String getToolTip() {
		return toolTip;
	}
	
	public void setToolTip(String toolTip) {
		this.toolTip = toolTip;
	}
	
	public String getLabel(){
		return label;
	}

	public void setLabelAndToolTip(String label, String toolTip) {
		this.label = label;
		this.toolTip = toolTip;
	}
	
	public void setLabel(String label) {
		this.label = label;
	}
	
}
