/*
 * Moves text between the system clipboard and the engine, reading through the string flavor and
 * writing through a StringSelection. getText can drop every '\r' and turn each '\n' into
 * AdvancedText.DEFAULT_LINE_FEED. setText can turn those line feeds back into the platform's line
 * break, so text copied out of AdvancedText round-trips. Read and write failures are reported on
 * Console and become an empty string or false instead of exceptions.
 */
package quaneza.core.io;

import quaneza.core.Engine;
import quaneza.core.graphics.text.AdvancedText;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * The Class Clipboard reads and writes text on the system clipboard,
 * converting between system line feeds and AdvancedText line feeds.
 */
public class Clipboard {
	public static String getText(boolean filterControlCharacters) {
		java.awt.datatransfer.Clipboard c = Toolkit.getDefaultToolkit().getSystemClipboard();
	    try {
			// The cast holds because stringFlavor data is returned as a String; clipboard content
			// without a text form throws UnsupportedFlavorException and lands in the first catch.
			String temp = (String) (c.getData(DataFlavor.stringFlavor));
			if (!filterControlCharacters) 
				return temp;
			else
				return Clipboard.controlCharacterCleaner(temp);
		} catch (UnsupportedFlavorException e) {
			Console.printWarning("Unsupported Clipboard content.");
			return "";
		} catch (IOException e) {
			Console.printError("I/O error while accessing Clipboard content.");
			return "";
		}
		
	}
	
	public static boolean hasText() {
		java.awt.datatransfer.Clipboard c = Toolkit.getDefaultToolkit().getSystemClipboard();
		try {
			String temp = (String) (c.getData(DataFlavor.stringFlavor));
			if (temp.length()>0)
				return true;
			else
				return false;
		} catch (UnsupportedFlavorException e) {
			Console.printWarning("Unsupported Clipboard content.");
			return false;
		} catch (IOException e) {
			Console.printError("I/O error while accessing Clipboard content.");
			return false;
		}
	}
	
	/**
	 * Example: "a\r\nb" becomes "a", DEFAULT_LINE_FEED, "b". A lone '\r' is dropped rather than
	 * turned into a line feed.
	 */
	private static String controlCharacterCleaner(String rawString) {
		char chr;
		StringBuilder builder = new StringBuilder();
		
		for (int i = 0; i < rawString.length(); i++) {
			chr = rawString.charAt(i);
			if (chr == '\n') {
				builder.append(AdvancedText.DEFAULT_LINE_FEED);
			}
			else if (chr != '\r') {
				builder.append(chr);
			}
		}
		
		return builder.toString();
	}
	
	private static String controlCharacterConverter(String rawString) {
		char chr;
		StringBuilder builder = new StringBuilder();
		
		// Example: "a" + DEFAULT_LINE_FEED + "b" becomes "a\nb" on Mac and "a\r\nb" everywhere
		// else; all other characters pass through unchanged.
		if (Engine.IS_MAC_OS) {
			for (int i = 0; i < rawString.length(); i++) {
				chr = rawString.charAt(i);
				if (chr == AdvancedText.DEFAULT_LINE_FEED) {
					builder.append('\n');
				}
				else {
					builder.append(chr);
				}
			}
		}
		else {
			for (int i = 0; i < rawString.length(); i++) {
				chr = rawString.charAt(i);
				if (chr == AdvancedText.DEFAULT_LINE_FEED) {
					builder.append('\r');
					builder.append('\n');
				}
				else {
					builder.append(chr);
				}
			}
		}
		
		return builder.toString();
	}
	
	public static void setText(String text, boolean convertSTXtoLineFeeds) {
		if (convertSTXtoLineFeeds)
			text = Clipboard.controlCharacterConverter(text);
		
		StringSelection selection = new StringSelection(text);
		java.awt.datatransfer.Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
		try {
			// StringSelection also implements ClipboardOwner, so the selection serves as its own
			// owner. AWT throws IllegalStateException when the clipboard is unavailable, which is
			// logged instead of thrown.
			clipboard.setContents(selection, selection);
		}
		catch (IllegalStateException e) {
			Console.printError("I/O error while writing content to Clipboard.");
		}
	}
}
