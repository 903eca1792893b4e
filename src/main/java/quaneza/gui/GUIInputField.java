/*
 * A text input component that wraps an AdvancedText, with an optional lock, a read-only mode and a
 * right-click menu. Update stores the bounds, sets edit permission from the lock and read-only
 * flags, and feeds mouse state to the text. It returns 0 when the text reports a result or Enter
 * ends editing. Draw tints the box for locked or read-only fields and clips the text to the box.
 * The TYPE constants pick the content kind passed to AdvancedText.
 */
package quaneza.gui;

import quaneza.core.datastructures.List;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Blend;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.text.AdvancedText;
import quaneza.core.io.Keyboard;
import quaneza.core.io.Mouse;
import quaneza.gui.helpers.LockButton;
import quaneza.gui.template.GUIMenu;
import quaneza.gui.template.GUIMenuComponent;
import quaneza.gui.template.UserInterfaceTheme;

public class GUIInputField extends GUIMenuComponent {
	
	public static final int TYPE_TEXT = 0;
	public static final int TYPE_SIGNED_DECIMAL = 1;
	public static final int TYPE_UNSIGNED_DECIMAL = 2;
	public static final int TYPE_SIGNED_INTEGER = 3;
	public static final int TYPE_UNSIGNED_INTEGER = 4;
	
	

	public int padding = 3;
	boolean canEdit = false;



	/*
	 *  ******************************** DATA FIELDS *************************************************
	 */
	public int x, y, width, height;
	AdvancedText txt; 
	boolean showLabel = true;
	boolean mouseOver;




	/*
	 *  ******************************** CONSTRUCTORS *************************************************
	 */


	public GUIInputField(int width, String label, boolean useLock, int type){
		this(GUIMenu.onCreationRef, width, label, useLock, type);
	}

	public GUIInputField(GUIMenu parent, int width, String label, boolean useLock, int type){
		super(parent, label);
		this.width = width;
		// The text area is narrower than the box by one font spacing, and it starts disabled until
		// editing begins.
		txt = new AdvancedText(UserInterfaceTheme.DEFAULT_FONT, "", UserInterfaceTheme.DEFAULT_FONT_SPACING, width - UserInterfaceTheme.DEFAULT_FONT_SPACING, type);
		txt.setGeneralAttributes(true, true, true);
		txt.setNewLineMode(AdvancedText.NEW_LINE_MODE_SHIFT_ENTER_KEY);
		txt.setLineLimit(1);
		txt.disable();

		// A single line uses one character height plus padding on both sides. For example, a
		// character height of 12 with padding 3 gives 18.
		height = UserInterfaceTheme.DEFAULT_FONT.getCharacterHeight() + padding + padding;
		if(useLock)lockButton = new LockButton();
	}

	public GUIInputField(int width, int maxLines, String label, boolean useLock, int type){
		this(GUIMenu.onCreationRef, width, maxLines, label, useLock, type);
	}

	public GUIInputField(GUIMenu parent, int width, int maxLines, String label, boolean useLock, int type){
		super(parent, label);
		this.width = width;
		txt = new AdvancedText(UserInterfaceTheme.DEFAULT_FONT, "", UserInterfaceTheme.DEFAULT_FONT_SPACING, width - UserInterfaceTheme.DEFAULT_FONT_SPACING, type);
		txt.setGeneralAttributes(true, true, true);
		txt.setNewLineMode(AdvancedText.NEW_LINE_MODE_SHIFT_ENTER_KEY);
		txt.setLineLimit(maxLines);
		txt.disable();

		// Multi-line height scales with the line count. For example, 3 lines of 12 with padding 3
		// gives 42.
		height = UserInterfaceTheme.DEFAULT_FONT.getCharacterHeight() * maxLines + (padding + padding);
		if(useLock)lockButton = new LockButton();
	}


	/*
	 *  ******************************** DATA ACCESSOR & MUTATOR METHODS ***** ************************
	 */
	public void highlightAll(){
		txt.setAllSelection();
	}

	public void setMaxLines(int maxLines) {
		txt.setLineLimit(maxLines);
	}

	public void setMaxCharacters(int maxCharacters) {
		txt.setCharacterLimit(maxCharacters);
	}

	/**
	 * Enables the text and puts the cursor at the first position.
	 */
	public void startEditing(){
		txt.enable();
		txt.cursor.enable();
		txt.cursor.set(0);
	}

	public void stopEditing(){
		txt.disable();
		txt.cursor.disable();
	}

	public boolean isEditing(){
		return txt.isEnabled();
	}

	public boolean isLabelVisible(){
		return showLabel;
	}

	public void setLabelVisible(boolean show){
		showLabel = show;
	}

	public void setText(String text){
		txt.setText(text);
	}

	public String getText(){
		return txt.getText();
	}

	public List<String> getTextLines(boolean removeEndofLineCharacters){
		return txt.getTextLines(removeEndofLineCharacters);
	}

	public AdvancedText getAdvancedText(){
		return txt;
	}

	public double getTextAsDoubleValue(double defaultValue, double minValue, double maxValue, boolean reWriteText){
		return txt.getTextAsDoubleValue(defaultValue, minValue, maxValue, reWriteText);
	}

	public int getTextAsIntegerValue(int defaultValue, int minValue, int maxValue, boolean reWriteText){
		return txt.getTextAsIntegerValue(defaultValue, minValue, maxValue, reWriteText);
	}
	
	
	/*
	 *  ********************************* UPDATE METHODS ************************************************
	 */
	
	public int update(int x, int y, boolean hidden) {
		this.hidden = hidden;
		return update(x, y);
	}

	public int update(int x, int y) {
		this.x = x;
		this.y = y;
		bottom = this.y + height;
		right = this.x + width;

		if(hidden)return -1;

		mouseOver = Mouse.insideWindowRegion(this.x, this.y, right, bottom);

		// The tooltip area extends 18 pixels above the field and stops 70 pixels short of its
		// right edge.
		if(Mouse.insideWindowRegion(this.x, this.y - 18, right - 70, bottom))currentToolTip = toolTip;

		// While the system drop-down exists, text selection is held back.
		if(SystemDropDown.exists()){
			txt.inihibSelection();
		}

		// Editing is allowed only when there is no lock, or the lock is off, and the field is not
		// read-only.
		canEdit = (lockButton == null || !lockButton.getLockState()) && !readOnly;
		txt.setAllowEditing(canEdit);
		// When the text update reports true, the method returns 0 at once. The cursor, right-click
		// menu, lock and Enter handling are then skipped for that frame.
		if(txt.update(x + padding, y + padding, mouseOver)){
			return 0;
		}
		txt.setCursorVisiblity(canEdit);

		// A right-click over the field opens the system drop-down for this field, passing whether
		// editing is allowed.
		if(mouseOver && Mouse.RIGHT.press()){
			SystemDropDown.create(this, canEdit);
		}

		if(readOnly)return -1;

		// The lock is updated after the text, so a locked field returns -1 before the Enter check.
		if(lockButton != null){
			lockButton.update(this.x + width - 16, this.y - 18);
			if(lockButton.getLockState()){
				return -1;
			}
		}

		// Enter without Shift ends editing and returns 0. Shift+Enter is left to the text as a new
		// line.
		if(txt.isEnabled() && Keyboard.ENTER.press() && !Keyboard.SHIFT_ENTER.press()){
			txt.disable();
			return 0;
		}

		return -1;
	}

	/*
	 *  *********************** DRAWING METHODS ***************************
	 */

	public void draw() {
		if(hidden)return;
		if(lockButton != null && !readOnly)lockButton.draw();

		if(showLabel)drawLabel(x, y);
		// Read-only or locked fields get a fill at one-third opacity instead of the normal input
		// box.
		if(readOnly || (lockButton != null && lockButton.getLockState())){
			UserInterfaceTheme.INPUT_FILL.use();
			Alpha.use(0.33f);
			Draw.filledRectangle(x, y, right, bottom);
			Alpha.OPAQUE.use();
		}else UserInterfaceTheme.drawInputBox(txt.isEnabled() && txt.getAllowEditing(), x, y, width, height);

		// select the text colour based on whether the field is being edited.
		if(txt.isEnabled() && txt.getAllowEditing())UserInterfaceTheme.SELECTED_TEXT.use();
		else UserInterfaceTheme.ACTIVE_TEXT.use();

		//to prevent drawing over the drop down menu, set a scissor region to cut off the text at the limit of the box
		Draw.setScissorRegion(x, y, width - 1, height);
		// draw the text in the box
		Blend.ADDITIVE.use();
		txt.draw();
		Blend.NORMAL.use();
		//close the scissor.
		Draw.resetScissorRegion();
	}
}
