/*
 * Holds a caret position in wrapped text as a line number and an index within that line, where -1
 * in either means unset. get and set(int) convert between that pair and an absolute index into the
 * source string, using each line's source index and length, and counting a line feed that ends a
 * line as one extra character.
 */
package quaneza.core.graphics.text_deprecated;

import quaneza.core.graphics.Draw;

@Deprecated
public class TextCursor
{
	WrappedText source;
	int lineNumber;
	int lineIndex;
	
	public TextCursor(WrappedText source)
	{
		this.source = source;
		lineIndex = -1;
		lineNumber = -1;
	}
	
	public TextCursor(WrappedText source, int lineNumber, int lineIndex)
	{
		this.source = source;
		this.lineNumber = lineNumber;
		this.lineIndex = lineIndex;	
	}
	
	public boolean isValid()
	{
		return lineNumber != -1 && lineIndex != -1;
	}	
	
	public void clear()
	{
		lineNumber = -1;
		lineIndex = -1;
	}
	
	/**
	 * Translates the source line index back into an "absolute" source string index.
	 */
	public int get()
	{
		// Any line or index out of range gives 0.
		if(lineNumber >= 0 && lineNumber < source.size())
		{
			WrappedTextLine line = source.lines.get(lineNumber);
			
			if(line == null)
				return 0;
			
			if(lineIndex >= 0 && lineIndex <= line.length())
				return lineIndex + line.getSourceIndex();
			
			return 0;
		}
		
		return 0;
	}
	
	public void set(int sourceIndex)
	{
		int line = 0;
		
		for(int i = 0; i < source.lines.size(); i++)
		{
			WrappedTextLine textLine = source.lines.get(i);
			
			line = i;
			
			// A line holds the index if it is within its length, so an index at the end of a line
			// stays on that line.
			if(sourceIndex <= textLine.length())
			{
				break;
			}
			else
			{
				// Otherwise the line's length is subtracted, plus one for a line feed, e.g. lines
				// "abc" ended by a line feed and "de": index 5 becomes 1 and lands at (1, 1).
				sourceIndex -= textLine.length();

				if(textLine.lineFeedTerminated())
					sourceIndex--;
			}
		}
		
		lineNumber = line;
		
		lineIndex = sourceIndex;
	}
	
	public void set(TextCursor coord)
	{
		lineNumber = coord.lineNumber;
		lineIndex = coord.lineIndex;
	}
	
	public void set(int line, int index)
	{
		lineNumber = line;
		lineIndex = index;
	}
	
	public boolean largerThan(TextCursor coord)
	{
		// Ordered by line first, then index; equal positions give false.
		if(lineNumber > coord.lineNumber)
			return true;
		
		if(lineNumber == coord.lineNumber && lineIndex > coord.lineIndex)
			return true;
		
		return false;
	}
	
	public void invalidate()
	{
		clear();
	}

	void draw(int x, int y, int charHSep, int charVSep)
	{
		// The caret is drawn one pixel right of the character boundary, one line tall.
		x += lineIndex * charHSep + 1;
		y += lineNumber * charVSep;
		Draw.line(x, y, x, y + charVSep);
	}
}
