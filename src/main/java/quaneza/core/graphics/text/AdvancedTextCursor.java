package quaneza.core.graphics.text;

import quaneza.core.datastructures.List;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.io.Keyboard;
import quaneza.core.io.Mouse;
import quaneza.core.tools.util.Utils;

/**
 * Tracks the caret of one AdvancedText as a line index (atLine) plus a character offset in that
 * line (currentIndex). A selection is kept as an anchor (startX, startY) and an end (endX, endY),
 * where X is a character offset and Y is a line index.
 */
public class AdvancedTextCursor {
	
	public Color color;
	
	//The instance of AdvancedText that owns this cursor
	private AdvancedText ref;
	
	//This timer will reset to zero when the cursor is moved and we will use this for our blinking timer
	private int blinkTimer = 0;
	
	//This is the line that the cursor is currently pointing to/
	public AdvancedTextLine currentLine;
	
	//This is the index of the charactre in the current line that the cursor is pointing to
	public int currentIndex;
	
	//This is the index of the currentLine in the parent's lines List 
	public int atLine;
	
	//The cursor can be disabled at will
	public boolean disabled = true;
	
	//Provide this boolean to toggle mouse control of the cursor after instantiation
	public boolean cursorMouseControl = true;
	
	//Provide this boolean to toggle keyboard control of the cursor after instantation
	public boolean cursorKeyboardControl = true;
	
	//HIGHLIGHTING/SELECTION
	/** The starting x index in the text source of a highlighted selection */
	public int startX; 
	/** The starting y index in the list of AdvancedTextLine's of a highlighted selection */
	public int startY; 
	/** The ending x index in the text source of a highlighted selection */
	public int endX; 
	/** The ending y index in the list of AdvancedTextLine's of a highlighted selection */
	public int endY;
	/** Set to true if there is the series of lines and indexes that can make up a selection in mem */
	private boolean hasSelection;
	
	public AdvancedTextCursor(AdvancedText reference, Color cursorColor) {
		ref = reference;
		color = cursorColor;
		currentLine = null;
		currentIndex = 0; 
		atLine = 0;
		
		// This leaves endX and endY at Integer.MIN_VALUE, the marker that means no selection
		// anchor exists yet.
		clearSelection();
	}
	
	/** Enables the cursor */
	public void enable() {
		disabled = false;
	}
	/** Disabled AND removes highlighting selection */
	public void disable() {
		disabled = true;
		clearSelection();
	}
	/** Checks if cursor is enabled */
	public boolean isEnabled() {
		return !disabled;
	}
	
	public void resetBlink() {
		blinkTimer = 0;
	}
	
	public void setColor(Color newColor) {
		color = newColor;
	} 
	
	////////////////////////
	//MAIN BODY OF THE CLASS SETTERS
	////////////////////////
	/** Set to the same index of the current source byte index. Useful for refreshing the current index after changing the sourceIndex line indicies */
	public void refresh() {
		set(getCurrentSourceIndex());
	}
	
	/** Set the cursor to this index of the text's source, will auto-constrain to the text's maximum number of characters */
	public void setConstrained(int index, AdvancedText input) {
		if(input.maxCharactersLimit != -1) {
			set(Utils.constrain(0, index, input.maxCharactersLimit));
		} 
		else set(index);
	}
	
	/** Set the cursor to this index of the text's source*/
	public void set(int index) {
		//THIS CODE ASSUMES THERE IS A STRING AND A SOURCE INDEX
		//AND FINDS THE LINE AND OFFSET OF THAT INDEX
		for(int i = 0; i < ref.lines.size(); i++) {
			// Using <= puts an index that falls exactly on a line's end at the end of that line,
			// not the start of the next. With line lengths 5 and 3, index 5 gives line 0 offset 5,
			// and index 6 gives line 1 offset 1. If the index is past all lines, atLine keeps its
			// old value and set(line, index) clamps the remainder.
			if(index <= ref.lines.get(i).length()) {
				atLine = i;
				break;
			} else {
				index -= ref.lines.get(i).length();
			}
		}
		//THE INDEX PARAM NOW HOLDS THE OFFSET
		set( atLine, index);
	}
	
	/** Set cursor to a line of parsed string and a index of parsed string
	 * @param newAtLine viewLine the line which it is on 
	 * @param index index of the string the cursor should be on */
	public void set(int newAtLine, int index) {
		// A line index that does not exist is ignored, so the cursor stays where it was.
		if(ref.lines.exists(newAtLine)) {
			currentLine = ref.lines.get(newAtLine);
			atLine = newAtLine;
			currentIndex = Utils.constrain(0, index, currentLine.length());
			resetBlink();
		} 
	}
	
	public AdvancedTextLine getCurrentLine() {
		return currentLine;
	}
	public int getCurrentLineListIndex() {
		return atLine;
	}
	public int getCurrentIndex() {
		return currentIndex;
	}
	/** Returns the current index FROM THE SOURCE STRING */
	public int getCurrentSourceIndex() {
		//Return the index of the line the cursor is one added to the start index of the line
		return currentLine != null ? currentIndex + currentLine.getSourceStartIndex() :0 ;
	}
	public int getSelectionSourceStartIndex() {
		int slice;
		// The selection can be dragged upwards, so the smaller of the two line indexes is the
		// first selected line.
		if(startY < endY) {
			slice = startY;
		} else {
			slice = endY;
		}
		AdvancedTextLine line = ref.lines.getChecked(slice);
		if(line != null ) {
			//Return the source index where the selection starts on the first selected line
			return line.getSelectionSourceStartIndex();
		} 
		return 0;
	}
	
	private void setSelectionStart() {
		endX = startX = currentIndex;
		endY = startY = Utils.constrain(0, atLine, ref.lines.getLastIndex());
		hasSelection = false;
	}
	private void setSelectionEnd() {
		// MIN_VALUE means clearSelection ran and there is no anchor, so a new anchor is started at
		// the cursor instead.
		if(endX == Integer.MIN_VALUE) {
			setSelectionStart();
		} else {
			endX = currentIndex;
			endY = Utils.constrain(0, atLine, ref.lines.getLastIndex());
			// This is only true once the end differs from the anchor, so a click without a drag
			// selects nothing.
			hasSelection = endX != startX || endY != startY;
		}	
	}
	
	public void selectAll() {
		hasSelection = true;
		startY = 0;
		startX = 0; 
		endX = Integer.MAX_VALUE;
		endY = ref.lines.getLastIndex();
		set(ref.lines.getLastElement().getSourceStartIndex() + ref.lines.getLastElement().length());
	}
	
	/** Returns true if there is the series of lines and indexes that can make up a selection in memory */
	public boolean hasSelection() {
		return hasSelection;
	}
	
	public void clearSelection() {
		hasSelection = false;
		startY = 0;
		startX = 0; 
		endY = Integer.MIN_VALUE;
		endX = Integer.MIN_VALUE;
	}
	
	/** Return the string representation of the current highlighted selection. If there is no selection the string will be empty */
	public String getSelection() {
		if(!hasSelection) return "";
		
		StringBuilder temp = new StringBuilder();
		// The lines are always walked top to bottom, whichever way the drag went. Only lines with
		// a non-empty selection add text.
		if(endY > startY) {
			for(int i = startY; i <= endY; i++) {
				if(ref.lines.get(i).hasSelection()) {
					temp.append(ref.lines.get(i).getSelection());
				}
			}
		} else {
			for(int i = endY; i <= startY; i++) {
				if(ref.lines.get(i).hasSelection()) {
					temp.append(ref.lines.get(i).getSelection());
				}
			}

		}
		return temp.toString();
	}
	
	////////////////////////
	//MAIN BODY OF THE CLASS LOGIC
	////////////////////////
	
	public void mouseControl() {
		if(!cursorMouseControl) return;
		
		if(Mouse.LEFT.press()) { 
			enable();
			// A shift-press keeps both the anchor and the cursor, so the drag on the following
			// frames extends the existing selection.
			if(!Keyboard.SHIFT.held()) {
				setToMouse();
				setSelectionStart();
			}
			
		} else if(Mouse.LEFT.held()) { //Not reached on the frame of the press itself
			setToMouse();
			setSelectionEnd();
		}
	}
	
	public void keyboardControl() {
		if(!cursorKeyboardControl) return;
		
		// There is no lower bound check here: set(-1) falls to line 0 and is clamped to offset 0.
		// Moving right is limited by the source length.
		if(Keyboard.LEFT.press() || Keyboard.LEFT.repeating()) {
			set(getCurrentSourceIndex() -1);
			shiftCheck();
		} else if((Keyboard.RIGHT.press() || Keyboard.RIGHT.repeating()) && getCurrentSourceIndex() < ref.source.length()) {
			set(getCurrentSourceIndex() + 1);
			shiftCheck();
		}
		
		// Vertical movement is checked apart from horizontal movement, so both can apply in the
		// same frame.
		if(Keyboard.UP.press() || Keyboard.UP.repeating()) {
			lineUp();
		} else if(Keyboard.DOWN.press() || Keyboard.DOWN.repeating()) {
			lineDown();
		}
	}
	
	/**
	 * Without shift, every move resets the anchor to the new position, which collapses the
	 * selection.
	 */
	private void shiftCheck() {
		if(Keyboard.SHIFT.held()) {
			setSelectionEnd();
		} else {
			setSelectionStart();
		}
	}
	
	/**
	 * Keeps the column, clamped to the length of the target line. Offset 10 moving onto a line of
	 * length 4 becomes 4.
	 */
	private void lineUp() {
		//Return if there is no line above this line
		if(ref.lines.getChecked(atLine - 1) == null) return;
		
		set(atLine - 1, Utils.constrain(0, currentIndex, ref.lines.get(atLine - 1).length()));  
		resetBlink();
		shiftCheck();
	}
	
	private void lineDown() {
		//Return if there is no line below this line
		if(ref.lines.getChecked(atLine + 1) == null) return;
		
		set(atLine + 1, Utils.constrain(0, currentIndex, ref.lines.get(atLine + 1).length()));
		resetBlink();
		shiftCheck();
	}
	
	
	/** Provide a true parameter to toggle mouse control of the the cursor. Note: The default mouse control is true */
	public void setCursorMouseControl(boolean cMouseControl) {
		cursorMouseControl = cMouseControl;
	}
	/** Provide a true parameter to toggle keyboard control of the the cursor. Note: The default keyboard control is true */
	public void setCursorKeyboardControl(boolean cKeyboardControl) {
		cursorKeyboardControl = cKeyboardControl;
	}
	
	private void setToMouse() {
		AdvancedTextLine line = mouseYToLine();
		int offset = mouseToXIndex(line);
		set(line.getSourceStartIndex() + offset);
	}
	
	private AdvancedTextLine mouseYToLine() {
		// Integer division maps the pixel row to a line. Rows above the text clamp to the first
		// line and rows below clamp to the last.
		int i = (((int) Mouse.getWindowY()) -ref.y) / ref.charVSep;
		
		if(i < 0) {
			return ref.lines.get(0);
		} else if(i > ref.lines.getLastIndex()) {
			return ref.lines.getLastElement();
		} else {
			return ref.lines.get(i);
		}
	}
	
	private int mouseToXIndex(AdvancedTextLine line) {
		if(line == null) return 0;
		// Adding half a character width rounds to the nearest character boundary. With charHSep 8,
		// a click 5 px into the text gives (5+4)/8 = 1.
		return Utils.constrain(0, (((int)Mouse.getWindowX() + line.charOffset) - ref.x) / ref.charHSep, line.length());
	}
	
	
	/** IMPORTANT CALL THIS FIRST UPDATE THEN DISABLE AND MOUSE CONTROL */
	public void update(List<AdvancedTextLine> lines) {
		// Lines are replaced before input is handled, so cursor indexes resolve against the
		// current lines.
		ref.lines = lines;
		
		// The blink cycle is 42 frames (0 to 41). draw shows the caret for the first 21 frames.
		if(blinkTimer > 40) blinkTimer = 0;
		else blinkTimer++;
		
		mouseControl();
		
		// The mouse is handled even while disabled so that a click can enable the cursor. The
		// keyboard only works once enabled.
		if(disabled) return;
		keyboardControl();
	}
	
	public void draw() {
		AdvancedTextLine hline = currentLine;
		if(disabled || hline == null) return;
		
		//The blinking!
		if(!(blinkTimer > 20)) {

			// Color and alpha are pushed and popped so the caret leaves the drawing state as it
			// was.
			Color.push();
			Alpha.push();
			color.use(); 
			Alpha.OPAQUE.use();
			
			int x = hline.x + (currentIndex * hline.charHSep) + 1;
			
			Draw.line(x, hline.y,  x, hline.y + hline.height);
			
			Alpha.pop();
			Color.pop();
		}
	}

	
	
}
