package quaneza.core.graphics.text;

import quaneza.core.datastructures.List;

/**
 * Splits the source into lines at line feeds and wraps long lines, preferring to break after a
 * separator.
 */
final class AdvancedTextParser {
	/*
	INSTANCE VARIABLES FOR FLUENCY
	*/
	/** The lines we are going to build */
	private List<AdvancedTextLine> lines;
	/** Reference to the AdvancedText object itself */
	private AdvancedText ref;
	/** The source string we are parsing*/
	private String source;
	/** Number of lines after which the rest of the source is put on one final line */
	private int maxLines;
	
	/*
	CONSTRUCTORS
	*/
	public AdvancedTextParser(String source, AdvancedText ref, int maxLineIndex) {
		this.source = source;
		lines = new List<AdvancedTextLine>();
		this.ref = ref;
		 
		// A value below 1 means no limit. Otherwise maxLineIndex 3 gives maxLines 2: two lines
		// made by breaks plus one final line that holds the rest, three in all.
		if(maxLineIndex < 1) {
			this.maxLines = Integer.MAX_VALUE - 1;
		} else {
			this.maxLines = maxLineIndex - 1;
		}
	}
	
	/*
	MAJOR LOOP
	*/
	public List<AdvancedTextLine> parse() {
		int tempWidth = 0;  //This will be incremented by the value of ref.charHSep
		int tempIndex = 0; //This is the index we will be using, it will identify the position  (in substring value/begin response position)
		// Leaves one character of margin, so wrapping starts once the width reaches the maximum
		// minus one character.
		int tempMaxWidth = ref.maxLineWidth - ref.charHSep;
		int beginIndex = 0; //The source index where the current line begins
		int lastSpaceIndex = 0;
		
		while(tempIndex < source.length()  ) {
			char charGet = source.charAt(tempIndex);
			
			if(charGet == AdvancedText.DEFAULT_LINE_FEED) {
				if( lineBreakLimiter(beginIndex)) return lines;
				
				// Incrementing first keeps the line feed inside this line's substring.
				tempIndex++;
				add(beginIndex, tempIndex, true);
				beginIndex = tempIndex;
				tempWidth = 0;
				continue;
			}
			
			if(charGet == AdvancedText.DEFAULT_SEPARATOR) lastSpaceIndex = tempIndex + 1;
			
			//Word wrapping
			if(tempWidth >= tempMaxWidth) {
				
				// Breaks after the last separator only if it lies on the current line. Otherwise
				// the line is cut at the current character.
				if(lastSpaceIndex > beginIndex) {
					if(lineBreakLimiter(beginIndex)) return lines;
					add(beginIndex, lastSpaceIndex, false);
					beginIndex = lastSpaceIndex;
					tempIndex = lastSpaceIndex;
					tempWidth = 0;
					continue;
				} else { 
					if(lineBreakLimiter(beginIndex)) return lines;
					add(beginIndex, tempIndex, false); 
					beginIndex = tempIndex;
				}
					
			
				tempWidth = 0;
				
			} 
			
			tempWidth += ref.charHSep;
			tempIndex++;
		}
		
		// The remainder is always added, so an empty source still yields one empty line.
		add(beginIndex, source.length(), false);
		
		return lines;
	}
	

	 
	private boolean lineBreakLimiter(int begin) {
		if( lines.size() >= maxLines) {
			// put the rest of the source on a final line
			add(begin, source.length(), false);
			return true;
		}
		
		return false; //Do not brek
	}
	
	private void add(int beginIndex, int endIndex, boolean lineBreak) {
		
		if(lines.size() > 0) lines.getLastElement().setHasLineBelow(true);
		int myIndex = lines.getLastIndex()+1;
		lines.add( new AdvancedTextLine(source.substring(beginIndex, endIndex), beginIndex, lineBreak, myIndex, ref.charHSep, ref.charVSep));
	}
}
