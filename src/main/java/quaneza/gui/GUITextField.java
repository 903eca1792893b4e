/*
 * Single-line text field that lays out its text inside a padded box on each update, passes the
 * mouse state to the wrapped text, and opens the shared SystemDropDown on right-click. That menu
 * is created with canModify false, so it offers only Copy.
 */
package quaneza.gui;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Blend;
import quaneza.core.graphics.Draw;
import quaneza.core.io.Mouse;
import quaneza.gui.template.GUIMenu;
import quaneza.gui.template.UserInterfaceTheme;

public class GUITextField extends GUIInputField {
	
	/**
	 * Constructors without a parent attach to GUIMenu.onCreationRef and use Integer.MAX_VALUE as
	 * the width limit when none is given.
	 */
	public GUITextField(String text) {
		this (GUIMenu.onCreationRef, text, "", Integer.MAX_VALUE);
	}
	
	public GUITextField(String text, String label) {
		this (GUIMenu.onCreationRef, text, label, Integer.MAX_VALUE);
	}
	
	public GUITextField(String text, int maxWidth) {
		this (GUIMenu.onCreationRef, text, "", maxWidth);
	}
	
	public GUITextField(String text, String label, int maxWidth) {
		this (GUIMenu.onCreationRef, text, label, maxWidth);
	}
	
	public GUITextField (GUIMenu parent, String text, String label, int maxWidth) {
		super (parent, maxWidth, -1, label, true, TYPE_TEXT);
		txt.setGeneralAttributes(false, true, false);
		txt.setText(text);
	}
	
	@Override public int update (int x, int y) {
		this.x = x;
		this.y = y;
		
		x += padding;
		y += padding;
		
		// The box is padding + text size + padding in each direction, because right is measured
		// from the already padded x; this is worked out before the hidden check, so a hidden field
		// still keeps its size.
		height = getAdvancedText().getHeight () + padding + padding;
		bottom = this.y + height;
		right = x + txt.getWidth() + padding;
		
		if (hidden) return -1;
		
		mouseOver = Mouse.insideWindowRegion(this.x, this.y, right, bottom);
		if (Mouse.insideWindowRegion (this.x, this.y - 18, right - 70, bottom))
			currentToolTip = toolTip;
		
		// While the shared menu exists, selection on this text is inhibited.
		if (SystemDropDown.exists()) txt.inihibSelection();
		txt.update(x, y, mouseOver);
		if (mouseOver && Mouse.RIGHT.press()) SystemDropDown.create(this, false);
		
		return -1;
	}
	
	@Override public void draw () {
		if (hidden) return;

		if (showLabel) drawLabel (x, y);

		UserInterfaceTheme.INPUT_FILL.use();
		Alpha.use (0.33f);
		Draw.filledRectangle (x, y, right, bottom);
		Alpha.OPAQUE.use();

		UserInterfaceTheme.ACTIVE_TEXT.use();
		Blend.ADDITIVE.use();
		txt.draw();
		Blend.NORMAL.use();
	}
}
