/*
 * A selector over an array of choices, shown as one input-style button that can open into a list
 * or step to the next choice. Update handles the lock, opening the list, picking rows and cycling,
 * and returns 0 only when the selected index changed that frame. Draw shows either the closed
 * button or the open list, with the current choice first. The setters relabel the inner button so
 * it always shows the current choice.
 */
package quaneza.gui;

import quaneza.core.graphics.Blend;
import quaneza.core.graphics.text.Font;
import quaneza.core.graphics.text.Text;
import quaneza.core.io.Mouse;
import quaneza.core.tools.util.Utils;
import quaneza.gui.helpers.LockButton;
import quaneza.gui.template.GUIMenu;
import quaneza.gui.template.GUIMenuComponent;
import quaneza.gui.template.UserInterfaceTheme;

public class GUIDropDown<T> extends GUIMenuComponent{

	/**Graphics Components**/
	private GUIButton button;
	boolean dropped = false;
	/**
	 * When true, a click on the closed button advances to the next choice instead of opening the
	 * list.
	 */
	boolean cycleMode = false;
	private int cycleChoice = 0;

	public T[] choices;

	/**Variables**/
	private int current;




	public GUIDropDown(int current, int width, String label, T[] options, boolean useLock){
		this(GUIMenu.onCreationRef, current, width, label, options, useLock, false);
	}

	public GUIDropDown(int current, int width, String label, T[] options, boolean useLock, boolean cycleMode){
		this(GUIMenu.onCreationRef, current, width, label, options, useLock, cycleMode);
	}

	public GUIDropDown(GUIMenu parent, int current, int width, String label, T[] options, boolean useLock){
		this(parent, current, width, label, options, useLock, false);
	}

	public GUIDropDown(GUIMenu parent, int current, int width, String label, T[] options, boolean useLock, boolean cycleMode){
		super(parent, label);
		this.width = width;
		choices = options;
		this.current = current;
		// The starting index must be valid for options, because the label is read from it here.
		button = new GUIButton(null, width, options[current].toString());
		height = button.height;
		if(useLock)lockButton = new LockButton();
		setCycleMode(cycleMode);
	}

	public void setLock(boolean lock){
		if(lockButton != null){
			lockButton.setLockState(lock);
		}
	}

	public int getChoiceIndex(){
		return current;
	}

	public String getChoiceString(){
		return choices[current].toString();
	}

	public T getChoice(){
		return choices[current];
	}

	public boolean isMouseOver(){
		// Open rows overlap by one pixel, so n rows span (height − 1) × n. For example, a height
		// of 20 with 4 choices gives 76.
		if(dropped)return Mouse.insideWindowBox(x, y, width, (height - 1) * choices.length);
		else return Mouse.insideWindowBox(x, y, width, height);
	}

	/**
	 * Closes the list, clamps the index into the choices range and relabels the button.
	 */
	public void setChoiceIndex(int index){
		dropped = false;
		current = Utils.constrain(0, index, choices.length - 1);
		button.setLabel(getChoiceString());
	}

	/**
	 * Matches by equals. If nothing matches, the selection is left unchanged. Unlike
	 * setChoiceIndex, this does not close the list.
	 */
	public void setChoice(T choice){
		for(int i = 0; i < choices.length; i++){
			if(choice.equals(choices[i])){
				current = i;
				button.setLabel(choices[i].toString());
				return;
			}
		}
	}
	
	public int update(int x, int y, boolean hidden) {
		this.hidden = hidden;
		return update(x, y);
	}

	public int update(int x, int y) {
		this.x = x;
		this.y = y;
		bottom = y + button.height;
		right = x + button.width;
		button.x = x;
		button.y = y;
		
		if(hidden)return -1;
		
		button.setToolTip(toolTip);
		if(readOnly)return -1;
		// The tooltip area begins 18 pixels above the button, the same offset used for the lock
		// button.
		if(Mouse.insideWindowBox(x, y - 18, width, button.height))currentToolTip = toolTip;
		// While the lock is on, the list is closed and this frame's input is ignored.
		if(lockButton != null && lockButton.update(x + button.width - 16, y - 18) == 0){
			dropped = false;
			return -1;
		}
		int lastCurrent = current;
		// Rows below the top skip the current choice, because the current choice is drawn in the
		// button's own slot. The first clickable row therefore starts one pitch down.
		if(dropped){
			if(Mouse.LEFT.press()){
				int yPos = button.y + button.height - 1;
				for(int i = 0; i < choices.length; i ++){
					if(i != current){
						if(Mouse.insideWindowBox(button.x, yPos, button.width, button.height - 2)){
							setChoiceIndex(i);
							dropped = false;
						}
						yPos += button.height - 1;
					}
				}
			}
			// Any mouse press while the list is open closes it, whether or not it hit a row.
			if(Mouse.ANY.press()){
				dropped = false;
			}
		}else{
			// The inner button reports its click several frames after the press, so the list opens
			// or cycles at that point rather than on the press itself.
			if(button.update(x, y) == 0){
				if(cycleMode){
					dropped = false;
					nextChoice();
				}else{
					dropped = true;
				}
			}

		}
		return (lastCurrent != current) ? 0 : -1;
	}

	public void draw() {
		if(hidden)return;
		if(lockButton != null)lockButton.draw();
		drawLabel(button.x, button.y);
		if(dropped){
			drawDropDown();
		}else{
			button.drawInputStyle(UserInterfaceTheme.ACTIVE_TEXT);
		}
	}

	/**
	 * Draws the current choice in the button's slot and then every other choice in array order
	 * below it. The spacing matches the hit test in update.
	 */
	private void drawDropDown(){

		int yPos = button.y;

		Font.use(UserInterfaceTheme.DEFAULT_FONT);
		Text.alignVerticalCenter();
		boolean mouseOver = Mouse.insideWindowBox(button.x, yPos, button.width, button.height - 2);
		drawChoice(current, yPos, mouseOver);
		yPos += button.height - 1;

		for(int i = 0; i < choices.length; i++){
			if(i != current){
				mouseOver = Mouse.insideWindowBox(button.x, yPos, button.width, button.height - 2);
				drawChoice(i, yPos, mouseOver);
				yPos += button.height - 1;
			}
		}
		Text.resetAlignment();
	}

	/**
	 * Wraps past the end, so with 3 choices and the current index at 2, the next choice is 0.
	 */
	private void nextChoice(){
		cycleChoice = current + 1;
		if(cycleChoice >= choices.length)cycleChoice = 0;
		setChoiceIndex(cycleChoice);
	}

	public void setCycleMode(boolean enableCycling){
		cycleMode = enableCycling;
	}

	/**Helper Methods**/
	private void drawChoice(int index, int yPos, boolean mouseOver){
		UserInterfaceTheme.drawInputBox(mouseOver, button.x, yPos, button.width, button.height);
		(mouseOver ? UserInterfaceTheme.SELECTED_TEXT : UserInterfaceTheme.INACTIVE_TEXT).use();
		Blend.ADDITIVE.use();
		Text.draw(choices[index].toString(), button.x + 4, yPos + button.height / 2, UserInterfaceTheme.DEFAULT_FONT_SPACING);
		Blend.NORMAL.use();
	}

}
