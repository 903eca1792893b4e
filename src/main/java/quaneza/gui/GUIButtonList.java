/*
 * Stacks one button per choice string vertically and reports which one was clicked. Update places
 * each button one row pitch below the previous one and returns the index of a clicked button. Draw
 * then paints every button using the state that update left behind.
 */
package quaneza.gui;

import quaneza.core.datastructures.List;
import quaneza.gui.template.GUIMenu;
import quaneza.gui.template.GUIMenuComponent;
import quaneza.gui.template.UserInterfaceTheme;

public class GUIButtonList extends GUIMenuComponent{

	public List<GUIButton> buttons;

	public GUIButtonList(int width, String[] choices) {
		this(GUIMenu.onCreationRef, width, choices);
	}

	public GUIButtonList(GUIMenu parent, int width, String[] choices) {
		super(parent, "");
		this.width = width;
		buttons = new List<GUIButton>();
		for(int i = 0; i < choices.length; i++){
			// Each inner button gets a null parent, and its tooltip repeats its label.
			GUIButton button = new GUIButton(null, width, choices[i]);
			button.setToolTip(button.getLabel());
			buttons.add(button);
		}
		// With three choices, the height is 3 × (button height + padding), which is the same pitch
		// update uses to place the rows.
		this.height = buttons.size() * (UserInterfaceTheme.TEXT_BUTTON_HEIGHT + UserInterfaceTheme.TEXT_BUTTON_PADDING);
	}

	public int update(int x, int y) {
		this.x = x;
		this.y = y;
		int yPos = y;
		int selected = -1;
		for(int i = 0; i < buttons.size(); i++){
			buttons.get(i).update(x, yPos);
			yPos += UserInterfaceTheme.TEXT_BUTTON_HEIGHT + UserInterfaceTheme.TEXT_BUTTON_PADDING;
			if(buttons.get(i).isMouseClicked()){
				selected = i;
			}
		}
		// The result is -1 when nothing was clicked. If several buttons report a click in one
		// frame, the highest index wins.
		return selected;
	}

	public void draw() {
		for(int i = 0; i < buttons.size(); i++){
			buttons.get(i).draw();
		}
	}
}
