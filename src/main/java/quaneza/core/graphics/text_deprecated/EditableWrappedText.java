/*
 * Turns wrapped text into an editable field driven by polling the mouse and keyboard once per
 * frame. update hit-tests the mouse, moves cursorA on click or drag, anchors cursorB on press,
 * advances a blink counter and calls edit, which applies clipboard shortcuts, typed text,
 * backspaces, deletes, arrow keys, line feeds and tabs. Each edit rewrites sourceString, rebuilds
 * the lines, invalidates the highlighter and places cursorA again by absolute source index through
 * TextCursor. draw paints the lines, adds highlighting when a selection exists and shows the caret
 * during part of each blink cycle.
 */
package quaneza.core.graphics.text_deprecated;

import quaneza.core.graphics.text.Font;
import quaneza.core.io.Clipboard;
import quaneza.core.io.Keyboard;
import quaneza.core.io.KeyboardInputBuffer;
import quaneza.core.io.Mouse;
import quaneza.core.tools.util.Utils;

@Deprecated
public class EditableWrappedText extends WrappedText
{	
	/**
	 * The caret is drawn while this is below 20; update counts it 0 to 41 and wraps when editable,
	 * and parks it at 20 when no cursor is set.
	 */
	private int cursorBlink = 0;
	
	private int tabLength = 4;
	
	private String tabString;
	
	//Non-static cursors and highlighter.
	private TextCursor cursorA;
	/**
	 * cursorA is the moving caret and cursorB the anchor; the highlighter spans between them.
	 */
	private TextCursor cursorB;
	private TextHighlighter highlighter;
	
	private boolean allowEditing = true;
	private boolean showHighlighting = true;
	
	public EditableWrappedText()
	{
		setTabSpaces(tabLength);
		
		cursorA = new TextCursor(this);
		cursorB = new TextCursor(this);
		highlighter = new TextHighlighter(this);
	}
	
	public EditableWrappedText(Font font, String text, int charHSep, int charVSep, int charWidth, int charHeight, int maxWidth)
	{
		super(font, text, charHSep, charVSep, charWidth, charHeight, maxWidth, DEFAULT_LINE_FEED, DEFAULT_SEPARATOR);
		
		setTabSpaces(tabLength);
		
		cursorA = new TextCursor(this);
		cursorB = new TextCursor(this);
		highlighter = new TextHighlighter(this);
	}
	
	public EditableWrappedText(Font font, String text, int charHSep, int maxWidth)
	{
		// Vertical separation equals the character height, so wrapped lines sit with no gap.
		super(font, text, charHSep, font.getCharacterHeight(), font.getCharacterWidth(), font.getCharacterHeight(), maxWidth, DEFAULT_LINE_FEED, DEFAULT_SEPARATOR);
		
		setTabSpaces(tabLength);
		
		cursorA = new TextCursor(this);
		cursorB = new TextCursor(this);
		highlighter = new TextHighlighter(this);
	}
	
	public boolean update(int mouseX, int mouseY)
	{
		// The hit region is widened by one character advance on each side.
		boolean mouseOver = Utils.insideRegion(mouseX, mouseY, x - charHSep, y, x + getWidth() + charHSep, y + getHeight());
		
		// Adding half an advance rounds to the nearest character boundary in mouseLineCheck, e.g.
		// charHSep 8 and mouse 13 px right of x gives (13 + 4) / 8 = 2.
		if(Mouse.LEFT.held())
			mouseMultiLineCheck(mouseX + charHSep / 2, mouseY);
		
		if(Mouse.LEFT.press())
		{
			mouseMultiLineCheck(mouseX + charHSep / 2, mouseY);

			KeyboardInputBuffer buffer = Keyboard.getKeyboardInputBuffer();
			
			// Discards input typed before the click so it is not inserted at the new caret
			// position.
			buffer.get();
			
			highlighter.invalidate();
			cursorBlink = 0;
			
			// A press inside anchors cursorB where cursorA landed so dragging selects from there;
			// a press outside unsets both cursors.
			if(mouseOver)
				cursorB.set(cursorA);
			else
			{
				cursorA.invalidate();
				cursorB.invalidate();
			}
		}
		
		if(cursorA.isValid() && cursorB.isValid())
		{
			if(Mouse.LEFT.held())
			{
				cursorBlink = 0;
				if(showHighlighting)
					highlighter.set(cursorA, cursorB);
			}
			
			// Counts 0 to 41 and wraps when editable; when not editable the count keeps rising.
			if(allowEditing && cursorBlink > 40)
				cursorBlink = 0;
			else
				cursorBlink ++;
			
			//Editing procedure.
			edit();
		}
		else
		{
			highlighter.invalidate();
			// 20 keeps the caret hidden, since draw needs a value below 20.
			cursorBlink = 20;
		}
		
		return mouseOver;
	}
	
	@Override
	public void draw(int xPos, int yPos)
	{
		draw(xPos, yPos, -1);
	}
	
	@Override
	public void draw(int xPos, int yPos, int maxLines)
	{
		if(showHighlighting && highlighter.isValid())
		{
			// Stores the position in x and y, which the caret drawing and mouse hit tests read.
			x = xPos;
			y = yPos;
			tempy = y;
			
			// -1 means all lines; any other limit is capped at the line count.
			if(maxLines == -1)
				maxLines = lines.size();
			else
				maxLines = Math.min(maxLines, lines.size());
			
			for(int i = 0; i < maxLines; i++)
			{
				lines.get(i).draw(currentFont, x, tempy, charHSep, charVSep, charWidth, charHeight);
				// Highlighting is drawn after each line's text.
				lines.get(i).drawHighLighting(x, tempy, charHSep, charVSep);
				
				tempy += charVSep;
			}
		}
		else
		{
			super.draw(xPos, yPos, maxLines);
		}
		
		if(beingEdited() && cursorBlink < 20)
			cursorA.draw(x, y, charHSep, charVSep);
	}
	
	public boolean isEditable()
	{
		return allowEditing;
	}
	
	public String getHighlightedString()
	{
		return highlighter.toString();
	}
	
	public int getSourceIndex()
	{
		return highlighter.getSourceStartIndex();
	}
	
	public TextHighlighter getHighlighter()
	{
		return highlighter;
	}
	
	public TextCursor getCursorA()
	{
		return cursorA;
	}
	
	public TextCursor getCursorB()
	{
		return cursorB;
	}
	
	public void setOptions(boolean showHighlighting, boolean allowEditing)
	{
		showHighlighting(showHighlighting);
		setEditable(allowEditing);
	}
	
	public void showHighlighting(boolean showHighlighting)
	{
		this.showHighlighting = showHighlighting;
	}
	
	public void setEditable(boolean allowEditing)
	{
		this.allowEditing = allowEditing;
	}
	
	public void edit()
	{
		// Cut and copy work on a selection even when editing is off; cut removes the text only if
		// editing is on.
		if(highlighter.isValid())
		{
			if(Keyboard.CTRL_X.press())
			{
				Clipboard.setText(getHighlightedString(), true);
				if(allowEditing)
					replaceHighlighted("");
			}
			else if(Keyboard.CTRL_C.press())
				Clipboard.setText(getHighlightedString(), true);
		}
		
		if(!allowEditing)
			return;
		
		KeyboardInputBuffer buffer = Keyboard.getKeyboardInputBuffer();
		
		if(!buffer.empty())
		{
			// The counts are read before get() takes the typed text.
			int backspaces = buffer.getBackspaceCount();
			int deletes = buffer.getDeleteCount();
			String temp = buffer.get();
			
			// With a selection, input replaces it; Backspace or Delete pressed this frame removes
			// the selection and the counts are not used.
			if(highlighter.isValid())
			{
				if(Keyboard.BACKSPACE.press() || Keyboard.DELETE.press())
					replaceHighlighted("");
				else
					replaceHighlighted(temp);
					
				return;
			}
			
			// Backspaces remove text before the caret, deletes then remove text after it, and the
			// typed text goes in at the resulting caret. While typed input is pending, arrows and
			// other shortcuts below are skipped this frame.
			backspaceTextAtCursor(backspaces);
			
			deleteTextAtCursor(deletes);
			
			insertTextAtCursor(temp);
			
			return;
		}
		
		// Shift pressed with no selection anchors cursorB at the caret so Shift plus arrows extend
		// from there.
		if(Keyboard.SHIFT.press() && !highlighter.isValid())
			cursorB.set(cursorA);	
		
		// Arrows move only within the current line, stopping at index 0 and at the line's length.
		if(Keyboard.LEFT.press() && cursorA.lineIndex > 0)
		{
			cursorBlink = 0;
			cursorA.set(cursorA.lineNumber, cursorA.lineIndex - 1);
			
			if(!Keyboard.SHIFT.held())
				highlighter.invalidate();
			else
				highlighter.set(cursorA, cursorB);
		}
		else if(Keyboard.RIGHT.press() && cursorA.lineIndex < lines.get(cursorA.lineNumber).length())
		{
			cursorBlink = 0;
			cursorA.set(cursorA.lineNumber, cursorA.lineIndex + 1);
			
			if(!Keyboard.SHIFT.held())
				highlighter.invalidate();
			else
				highlighter.set(cursorA, cursorB);
		}
		
		// Ctrl+A puts the caret at the end and selects back to the start.
		if(Keyboard.CTRL_A.press() && beingEdited())
			startEditing(true);
		
		if(Keyboard.CTRL_V.press())
		{
			if(highlighter.isValid())
				replaceHighlighted(Clipboard.getText(true));
			else
				insertTextAtCursor(Clipboard.getText(true));

			return;
		}
		else if((maxLines == -1 || lines.size() < maxLines) && Keyboard.SHIFT_ENTER.press())
		{
			// After the line feed is inserted the caret is moved to index 0 of its line.
			insertTextAtCursor(DEFAULT_LINE_FEED + "");
			cursorA.set(cursorA.lineNumber, 0);
			return;
		}				
		else if(Keyboard.TAB.press() && tabLength > 0)
		{
			if(highlighter.isValid())
				replaceHighlighted(tabString);
			else
				insertTextAtCursor(tabString);
			return;
		}
	}
	
	public void setTabSpaces(int spaces)
	{
		tabLength = spaces;
		tabString = Utils.repeated(" ", tabLength);
	}
	
	public boolean beingEdited()
	{
		// True only when editing is allowed and either a selection or a caret exists; isEditing
		// applies the same test.
		if
		(
				allowEditing && (highlighter.isValid()
				|| cursorA.isValid())
		)
			return true;
		
		return false;
	}
	
	public boolean isEditing()
	{
		if
		(
				allowEditing && (highlighter.isValid()
				|| cursorA.isValid())
		)
			return true;
		
		return false;
	}
	
	public void startEditing(boolean highlightAll) 
	{
		// Starts with the caret after the last character of the last line.
		startEditing(lines.getLastIndex(), lines.getLastElement().length(), highlightAll);
	}
	
	public void startEditing(int line, int position, boolean highlightAll)
	{
		// Drops pending input so it is not inserted at the new caret.
		Keyboard.getKeyboardInputBuffer().get();
		
		cursorA.set(line, position);
		// Anchor at (0, 0) so highlightAll selects from the start of the text to the caret.
		cursorB.set(0, 0);
		
		if(highlightAll)
			highlighter.set(cursorA, cursorB);
		else
			highlighter.invalidate();
	}
	
	public void stopEditing()
	{
		highlighter.invalidate();
		cursorA.invalidate();
		cursorB.invalidate();
	}
	
	public void backspaceTextAtCursor(int backspaces)
	{
		if(backspaces < 1)
			return;
		
		if(!cursorA.isValid())
			return;
		
		int cursorPosition = cursorA.get();
		
		// The whole request is ignored if it would pass the start, e.g. caret at index 3 with 5
		// backspaces removes nothing.
		if(cursorPosition - backspaces < 0)
			return;
		
		deleteTextAtIndex(cursorPosition - backspaces, cursorPosition);
		
		cursorA.set(cursorPosition - backspaces);
	}
	
	public void deleteTextAtCursor(int deletes)
	{
		if(deletes < 1)
			return;
		
		if(!cursorA.isValid())
			return;
		
		int cursorPosition = cursorA.get();
		
		// Deletes are capped at the end of the text; the caret keeps its absolute index and is
		// mapped onto the rebuilt lines.
		if(cursorPosition + deletes > sourceString.length())
			deleteTextAtIndex(cursorPosition, sourceString.length());
		else
			deleteTextAtIndex(cursorPosition, cursorPosition + deletes);
		
		cursorA.set(cursorPosition);
	}
	
	public void deleteTextAtIndex(int startIndex, int endIndex)
	{
		// The lines are rebuilt afterwards so line numbers and indexes match the new source.
		sourceString = Utils.replace(sourceString, "", startIndex, endIndex);
		
		//Invalidates the highlighting as the content of the text may have shifted.
		highlighter.invalidate();
		
		//Re-parse the current string.
		lines = parseSource(sourceString);
		
		cursorBlink = 0;
	}
	
	public void insertTextAtCursor(String text)
	{
		if(!cursorA.isValid())
			return;
		
		System.out.println("Line: " + cursorA.lineNumber + "/" + maxLines + ", Index: " + cursorA.lineIndex + "/" + getMaxCharactersLimit());
		if(maxLines != -1 && cursorA.lineNumber == maxLines && cursorA.lineIndex + 1 == getLineCharacterLength())
			return;
		
		// Input that would exceed maxCharacters is rejected whole, not truncated.
		if(sourceString.length() + text.length() > maxCharacters)
			return;
		
		// The absolute index is read before setString changes the lines, then the caret moves past
		// the inserted text.
		int cursorPosition = cursorA.get();
		
		setString(Utils.insert(sourceString, text, cursorPosition));
		
		highlighter.invalidate();
		
		cursorBlink = 0;
		
		cursorA.set(cursorPosition + text.length());
	}
	
	public void replaceHighlighted(String text)
	{
		if(!highlighter.isValid())
			return;
		
		int beforeReplaceLength = sourceString.length();
		
		// E.g. length 50, 10 selected and 15 inserted gives 55; with maxCharacters 52 the result
		// is cut to 52 characters.
		int afterReplaceLength = beforeReplaceLength - highlighter.getSelectedLength() + text.length();
		
		if(afterReplaceLength > maxCharacters)
		{
			// The caret lands at the start of the selection plus the inserted length, but no
			// further than the end of the text.
			int cursorPosition = Math.min(cursorA.get(), cursorB.get());
			
			setString(Utils.replace(sourceString, text, highlighter.getSourceStartIndex(), highlighter.getSourceEndIndex()).substring(0, maxCharacters));
			
			highlighter.invalidate();
			
			cursorBlink = 0;
			
			cursorA.set(Math.min(cursorPosition + text.length(), sourceString.length()));
		}
		else if(sourceString.length() > 0)
		{
			// The smaller absolute index is the start of the selection.
			int cursorPosition = Math.min(cursorA.get(), cursorB.get());
			
			setString(Utils.replace(sourceString, text, highlighter.getSourceStartIndex(), highlighter.getSourceEndIndex()));
			
			highlighter.invalidate();
			
			cursorBlink = 0;
			
			cursorA.set(cursorPosition + text.length());
		}
	}
	
	/**
	 * Lines are scanned from the top; the first whose band holds mouseY sets the caret, and if
	 * none does the caret is cleared.
	 */
	private void mouseMultiLineCheck(int mouseX, int mouseY)
	{
		int tempCharIndex = -1;
		
		for(int i = 0; i < lines.size(); i++)
		{
			tempCharIndex = mouseLineCheck(lines.get(i).toString(), i * charVSep, mouseX, mouseY);
			
			if(tempCharIndex != -1)
			{
				cursorA.set(i, tempCharIndex);
				return;
			}
		}
		
		cursorA.clear();
	}
	
	private int mouseLineCheck(String line, int yOffset, int mouseX, int mouseY)
	{
		if(!Utils.insideRange(y + yOffset, mouseY, y + yOffset + charVSep))
			return -1;
		
		// The column is the offset from x divided by the advance, held between 0 and the line
		// length.
		return Utils.constrain(0, (mouseX - x) / charHSep, line.length());
	}
}
