/*
 * Holds paired stacks of earlier source strings and cursor source indexes for an AdvancedText,
 * restored together when popped.
 */
package quaneza.core.graphics.text;

import quaneza.core.datastructures.Stack;

public class AdvancedTextHistory {
	
	/////////////////111
	// VARIABLES
	/////////////////111
	private int historyCount;
	
	/** Maximum number of history entries */
	private int historySize = 10;
	
	private Stack<String> sourceHistory = new Stack<String>();
	
	private Stack<Integer> cursorHistory = new Stack<Integer>();

	/////////////////222
	// CONSTRUCTORS
	/////////////////222
	public  AdvancedTextHistory(int historySize) {
		// historySize is the cap that push compares historyCount against.
		this.historySize = historySize;
		historyCount = 0;
	}
	
	/////////////////333
	// FUNCTION DEFINITIONS
	/////////////////333
	public void push(AdvancedText ref) {
			if(historyCount > historySize) return;
	}
	
	/**
	 * Only sourceHistory is checked for emptiness, so both stacks must always hold the same number
	 * of entries. The cursor is set after setText because set walks ref.lines to find the line and
	 * offset.
	 */
	public void popLinesHistory(AdvancedText ref) {
		if(!sourceHistory.isEmpty()) {
			ref.setText(sourceHistory.pop());
			ref.cursor.set(cursorHistory.pop());
		}
	}
}
