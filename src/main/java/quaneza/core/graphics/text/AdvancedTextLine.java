package quaneza.core.graphics.text;

import quaneza.core.tools.util.Utils;

/**
 * One display row of wrapped text. It holds its substring, the source index where it starts, its
 * position, and its selected range as character offsets.
 */
public class AdvancedTextLine {
	
	//These parameters are managed by this class and externally by AdvancedTextCursor
	int x;
	
	int y;
	
	/** Width of the text line from current pixel to the current pixel plus the drawing size */
	int width;
	
	/** Height of the text line from top to the bottom drawing size */
	int height;
	
	/** Distance between x-axis drawed values */
	int charHSep;
	
	/** Width of the text line from left to the right drawing size */
	int maxWidth;
	
	/** Center of the text line from left to the right drawing size. <br> It currently holds charHSep/2.  */
	int charOffset;
	
	/** The index from the rasterized text where the selection starts */
	int selectionStart = -1;
	
	/** The index from the rasterized text where the selection ends */
	int selectionEnd = -1;
	
	/** The index in the source String of the first character of this line */
	int sourceStartIndex; 
	
	/** The index of this line in the lines List of AdvancedText */
	int myLineIndex;
	
	/**  Returns true if there is a line in the _String_ parsed version of the text below */
	private boolean lineBelow = false;
	
	/**  True if this line was ended by a line feed character in the source */
	private boolean newLineCharacter = false;
	
	/**  Line of text the must be drawn */
	private String rasterizedLine = "";
	
	/** The substring of  the rasterized line that has been selected by the user */
	private String selection = "";
	
	
	public AdvancedTextLine(String rasterizedLine, int sourceStartIndex, boolean isNewLine,  int lineIndex, int charHSep, int charVSep) {
		this.rasterizedLine = rasterizedLine;
		this.sourceStartIndex = sourceStartIndex;
		this.newLineCharacter = isNewLine;
		this.myLineIndex = lineIndex;
		
		// The position stays at MIN_VALUE until update(x, y) places the line.
		y = Integer.MIN_VALUE;
		x = Integer.MIN_VALUE;
		
		this.charHSep = charHSep;
		// Half a character width, which the cursor adds so that a click rounds to the nearest
		// boundary. With charHSep 7 this is 3.
		charOffset = charHSep / 2;
		width = rasterizedLine.length() * charHSep;
		height = charVSep;
	}
	
	//this is the text that should be hard rasterized n stuff
	public void setText(String newLine) {
		rasterizedLine = newLine;
		width = newLine.length() * charHSep;
	}
	
	/**
	 * Only clamps the start from below and the end from above. It leaves the selected substring
	 * read by getSelection and hasSelection unchanged.
	 */
	public void setSelection(int newSelectionStart, int newSelectionEnd) {
		if(newSelectionStart < 0 ) newSelectionStart = 0;
		selectionStart = newSelectionStart;
		
		if(newSelectionEnd > length()) newSelectionEnd = length();
		selectionEnd = newSelectionEnd;
	}
	
	/**  Returns true if there is a line in the _String_ parsed version of the text below */
	public boolean hasLineBelow() {
		return lineBelow;
	}
	
	public void setHasLineBelow(boolean a) {
		lineBelow = a;
	}
	
	/**  Returns true if there is a '\n' character at this line */
	public boolean hasNewLineCharacter() {
		return newLineCharacter;
	}
	
	/**
	 * -1 is the "none" value that drawSelection skips.
	 */
	public void clearSelection() {
		selectionEnd = -1;
		selectionStart = -1;
		selection = "";
	}
	
	public String toString() {
		return rasterizedLine;
	}
	
	/** Return the length of this string by nunmber of CHARACTERS, not bytes */
	public int length() {
		return rasterizedLine.length();
	}
	
	/** Returns the string that makes up this line, including the line feed character if there is a line below */
	public String getText() {
		return getText(false);
	}
	
	/**  <b>Argument:</b> Remove the end character, omits the line feed */
	public String getText(boolean cutLineFeed) {
		//If user wants no '\n' characters OR this line isnt even connected to another
		if(cutLineFeed || !lineBelow) return rasterizedLine; 
		
		//else return the newline
		return new StringBuilder(rasterizedLine).append(AdvancedText.DEFAULT_LINE_FEED).toString();
	}
	
	public char charAt(int index) {
		return rasterizedLine.charAt(index);
	}
	
	public String getSelection() {
		return selection;
	}
	public int getX() {
		return x;
	}
	public int getY() {
		return y;
	}
	public int getHeight() {
		return  height;
	}
	public int getWidth() {
		return width;
	}
	public int getMaxWidth() {
		return maxWidth;
	}
	public int getSelectionStart() {
		return selectionStart;
	}
	public int getSelectionEnd() {
		return selectionEnd;
	}
	/** source initial index of this rasterized line */
	public int getSourceStartIndex() {
		return sourceStartIndex;
	}
	
	/**
	 * This is only meaningful once selectionStart is not -1. With sourceStartIndex 40 and
	 * selectionStart 3 it gives 43.
	 */
	public int getSelectionSourceStartIndex() {
		return sourceStartIndex + selectionStart;
	}
	
	public void update(int x, int y) {
		this.x = x;
		this.y = y;
	}
	
	/** Example: Compares the clicked line with the already set selection [very messy] */
	void updateSelection(int dragInitialX, int dragInitialY, int highlightX, int highlightY) {
		// The X arguments are character offsets and the Y arguments are line indexes, for the drag
		// start and the current point. Both pairs are ordered into min and max.
		int selectionStartVal, selectionEndVal, linePositionStart, linePositionEnd;
		
		//Setting the xParameters based on the dragInitialX value by itself, it's either the initialDragPixel for each line or the column it dragged to
		if(dragInitialX < highlightX) {
			  selectionStartVal =  dragInitialX;
			   selectionEndVal = highlightX;
		} else {
			  selectionStartVal =  highlightX;
			   selectionEndVal = dragInitialX;
		}
		
		//Sets the yParameters, ordered from top to bottom
		if(dragInitialY < highlightY) {
			linePositionStart = dragInitialY;
			linePositionEnd = highlightY;
		} else {
			linePositionStart = highlightY;
			linePositionEnd = dragInitialY;
		}
		
		// This line is entirely outside the selected line range, so its selection is emptied.
		if( linePositionStart < myLineIndex && linePositionEnd  < myLineIndex || linePositionStart > myLineIndex && linePositionEnd > myLineIndex) {
			selectionEnd = 0;	selectionStart = 0; selection = "";
			
		} else if( linePositionStart < myLineIndex && linePositionEnd  > myLineIndex) { //The line is in the range of selection
			// This line lies strictly between the first and last selected lines, so all of it is
			// selected.
			selectionStart = 0; selectionEnd = length(); selection = rasterizedLine; 
			
		} else if(linePositionStart < myLineIndex) { //line is starting higher than selected line 
			// This is the last line of a multi-line range. It is selected from column 0 to
			// highlightX if the current point is here, otherwise to the drag start column.
			clampAndSetSelection(0, highlightY == myLineIndex ? highlightX : dragInitialX);
			
		} else if(linePositionEnd > myLineIndex) { //line is ending after selected
			// This is the first line of a multi-line range. It is selected from highlightX (or the
			// drag start column) to the end of the line.
			clampAndSetSelection(highlightY == myLineIndex ? highlightX : dragInitialX, length());

		} else { //starting and ending here
			clampAndSetSelection(selectionStartVal, selectionEndVal);
		} 
	}
	
	private void clampAndSetSelection(int start, int end) {
		// Both ends are clamped to 0..length, and every caller passes start <= end, so substring
		// cannot throw.
		selectionStart = Utils.constrain(0, start, length());
		selectionEnd = Utils.constrain(0, end, length());
		selection  = rasterizedLine.substring(selectionStart, selectionEnd);
	}
	
	/** Returns the length of the highlighted portion for the rasterized line without muked up lineBreaks*/
	public int getSelectionLength() {
		return selection.length();
	}
	
	/** Returns true if there is a highlighted substring of this line's rasterizedLine */
	public boolean hasSelection() {
		if(selection.length() > 0) return true;
		return false;
	}
	
}
