/*
 * Collects typed characters up to a size limit, counting ASCII backspace (8) and delete (127)
 * instead of storing them and skipping NUL (0); get() hands back the text and clears everything.
 */
package quaneza.core.io;

public class KeyboardInputBuffer
{
	private static final int NULL		= 0;
	private static final int BACKSPACE	= 8;
	private static final int DELETE		= 127;
	
	private int maxSize;
	private int backspaceCounter = 0;
	private int deleteCounter = 0;
	private StringBuilder builder;
	
	public KeyboardInputBuffer(int maxSize)
	{
		this.maxSize = maxSize;
		builder = new StringBuilder();
	}
	
	public KeyboardInputBuffer()
	{
		this(16);
	}

	
	public void addToBuffer(char inputCharacter)
	{
		switch (inputCharacter)
		{
		case NULL:
			return;
			
		case BACKSPACE:
			backspaceCounter++;
			return;
			
		case DELETE:
			deleteCounter++;
			return;
			
		default:
			// Characters past maxSize are dropped silently while the counters keep growing: with
			// maxSize 2, typing a, b, c then backspace leaves "ab" and a backspace count of 1.
			if(builder.length() < maxSize)
			{
				builder.append(inputCharacter);
			}
		}
	}
	
	public int length()
	{
		return builder.length();
	}
	
	public boolean empty()
	{
		if(builder.length() < 1 && backspaceCounter < 1 && deleteCounter < 1)
		{
			return true;
		}
		return false;
	}

	public String get()
	{
		String temp = builder.toString();
		// The counts are reset too, so read getBackspaceCount and getDeleteCount before calling
		// get.
		builder.setLength(0);
		backspaceCounter = 0;
		deleteCounter = 0;
		return temp;
	}
	
	public int getBackspaceCount()
	{
		return backspaceCounter;
	}
	
	public int getDeleteCount()
	{
		return deleteCounter;
	}
	
}
