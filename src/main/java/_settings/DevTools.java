package _settings;

import quaneza.core.datastructures.Queue;
import quaneza.core.tools.util.Utils;

import items.Item;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.util.Scanner;

public class DevTools
{
	/**
	 * Literal searched for by parseLineString_NewItem; the digits right after it are taken as the
	 * item id.
	 */
	public static final String findStr1 = "Item(";
	
	//checks the database class files for item ids that are missing from the item database
	public static void runChecks()
	{
		//check each of the database classes
		checkClass("./src/main/java/_database/DropTable.java");
		checkClass("./src/main/java/_database/CraftingTable.java");
		checkClass("./src/main/java/_database/LootTable.java");
		checkClass("./src/main/java/_database/LevelRewards.java");
		checkClass("./src/main/java/_database/SpawnNPC.java");
		checkClass("./src/main/java/_database/Unique_NPC_Drops.java");
		checkClass("./src/main/java/game/Player.java");
	}
	
	
	
	/**
	 * Line numbers reported are 1-based. Each line goes through both parsers, so an id inside
	 * "Item(...)" can be reported twice.
	 */
	public static void checkClass(String classFile)
	{
		System.out.println("Checking: "+classFile);
		Queue<String> q = readClassFile(classFile);
		String lineString;
		
		for (int lineNo = 0; q.hasNext(); )
		{
			lineString = q.remove();
			lineNo++;
			
			//check the Item( string
			parseLineString_NewItem(lineString, lineNo);
			
			//check the more elaborate string for the NPC's etc
			parseLineString_genericValues(lineString, lineNo);
			
		}
	}
	
	
	public static void parseLineString_genericValues(String lineString, int lineNumber)
	{
		int indexOfBracketBegin = lineString.indexOf("(");
		int indexOfBracketEnd = lineString.indexOf(")");
		
		// Uses only the first "(" and the first ")" on the line. A line starting with "(" or
		// having ")" before "(" is skipped.
		if (indexOfBracketBegin < 1 || indexOfBracketBegin >= lineString.length()) return;
		if (indexOfBracketEnd < 1   || indexOfBracketEnd >= lineString.length())   return;
		if (indexOfBracketBegin >= indexOfBracketEnd) return;
		
		// Example: "drop(10500, 3)" yields "10500" and " 3". Tokens are trimmed in parseInt, and
		// anything not all digits becomes -1 and is ignored.
		lineString = lineString.substring(indexOfBracketBegin+1, indexOfBracketEnd);
		
		Scanner scan = new Scanner(lineString);
		scan.useDelimiter(",");
		
		while(scan.hasNext())
		{
			final String val = scan.next();
			checkItem(val, lineNumber);
		}
		
		scan.close();
	}
	
	
	//new way for adding items to tables
	public static void parseLineString_NewItem(String lineString, int lineNumber)
	{
		int index = lineString.indexOf(findStr1);
		if (index == -1) return;
		if (lineString.length() <= index + findStr1.length()) return;
		
		lineString = lineString.substring(index + findStr1.length());
		
		// Example: "new Item(10234, 5)" leaves "10234, 5)". Five leading digits are counted,
		// giving "10234".
		char first = lineString.charAt(0);
		index = 0;
		
		//ignore if the item starts with non number
		//probably just a comment
		if (!Character.isDigit(first)) return;
		
		for (int i=0; i<lineString.length(); i++)
		{
			char c = lineString.charAt(i);
			if (Character.isDigit(c))
			{
				index++;
				System.out.print("-");
			}
			else break;
		}
		
		//now parse the integer
		if (index == 0) return;
		
		lineString = lineString.substring(0, index);
		checkItem(lineString, lineNumber);
	}
	
	
	public static void checkItem(String itemID, int lineNumber)
	{
		final int id = parseInt(itemID);
		// Ids of 10000 or less are skipped, and so is the -1 that parseInt returns for non-numeric
		// tokens.
		if (id <= 10000) return;//ignore base items
		
		final Item item = new Item(id);
		item.showMsg = false;
		
		if (!item.existsInDatabase())
		{
			System.out.println("Item "+id+" not found on line: "+lineNumber);
		}
	}
	
	
	/**
	 * Returns -1 for any sign, decimal point or other non-digit, and for zero.
	 */
	public static int parseInt(String string)
	{
		string = string.trim();
		
		for (int i = 0; i < string.length(); i++)
		{
			char c = string.charAt(i);
			if (!Character.isDigit(c)) return -1;
		}
		
		final int output = Utils.parseInt(string);
		if (output > 0)   return output;
		else              return -1;
	}
	
	
	//general class file reader utility class
	public static Queue<String> readClassFile(String filename)
	{
		// A missing file prints a stack trace and returns an empty queue, so that file reports
		// nothing more.
		Queue<String> lines = new Queue<>();
		File checkFile = new File(filename);
		
		try {
			FileReader reader = new FileReader(checkFile);
			// hasNext() stops only at trailing whitespace-only lines. Earlier blank lines are
			// still read by nextLine, so queue order keeps file line numbers.
			Scanner scan = new Scanner(reader);
			
			//load each line of the class into the queue
			while(scan.hasNext())
				lines.add(scan.nextLine());
			
			scan.close();
		}
		catch (FileNotFoundException e) { e.printStackTrace(); }
		
		return lines;
	}
}
