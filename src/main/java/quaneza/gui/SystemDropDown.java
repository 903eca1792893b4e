/*
 * One shared Copy/Cut/Paste menu kept in static fields: create opens it at the mouse position for
 * a field, update applies a clicked choice and then closes it, and draw paints it at the stored
 * position. Only one menu exists at a time, and a new create replaces the previous field and menu.
 */
package quaneza.gui;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.text.AdvancedText;
import quaneza.core.io.Mouse;
import quaneza.gui.template.UserInterfaceTheme;

public class SystemDropDown {
	
	private static String textSelection = "";
	private static String[] choicesAll		= { " Copy", " Cut", " Paste" };
	private static String[] choicesCopy		= { " Copy" };
	
	public static GUIInputField referenceField;
	public static GUIDropDown<String> dropDown;
	
	public static int xPos, yPos;
	
	public static void create (GUIInputField field, boolean canModify) {
		referenceField = field;
		// With canModify false the only choice is Copy, so index 0 is the only index that can come
		// back.
		dropDown = new GUIDropDown<String>(null, 0, 75, "", (canModify ? choicesAll : choicesCopy), false);
		dropDown.dropped = true;
		dropDown.setToolTip("...");
		xPos = (int)Mouse.getWindowX();
		yPos = (int)Mouse.getWindowY();
		textSelection = referenceField.getAdvancedText().getSelectedText();
	}
	
	public static boolean exists () {
		if (dropDown != null) return true;
		return false;
	}

	public static boolean update () {
		if (dropDown == null) return false;
		if (referenceField == null) { dropDown = null; return false; }
		AdvancedText refText = referenceField.getAdvancedText();
		dropDown.update(xPos, yPos);
		dropDown.dropped = true;
		// Any left press closes the menu, but a choice is applied only when the press lands on the
		// menu; a right press closes it without acting. Either way true means the menu closed this
		// frame.
		if (Mouse.LEFT.press()) {
			
			if (dropDown.isMouseOver()) {
				if (textSelection.length()<1) textSelection = referenceField.getText();
				
				switch (dropDown.getChoiceIndex()) {
				case 0:
					refText.copyClipboardText(refText.hasSelectedText());
					break;
					
				case 1:
					refText.cutClipboardText();
					break;
					
				case 2:
					// Initialize editing if it was not
					refText.pasteClipboardText(!referenceField.isEditing());
					break;
				}
			}
			dropDown = null;
			referenceField = null;
			return true;
		} else if (Mouse.RIGHT.press()) {
			dropDown = null;
			referenceField = null;
			return true;
		}
		
		return false;
	}
	
	public static void draw () {
		GUIDropDown<String> temp = dropDown;
		if (temp == null) return;
		UserInterfaceTheme.SELECTED_FILL.use();
		Alpha.use(0.90f);
		// The backdrop is (item height - 1) per choice, so an item height of 20 with three choices
		// gives 57 pixels.
		Draw.filledRectangle(xPos, 
							yPos, 
							xPos+temp.width, 
							yPos+((temp.height-1)*temp.choices.length));
		Alpha.OPAQUE.use();
		temp.draw();
	}
}
