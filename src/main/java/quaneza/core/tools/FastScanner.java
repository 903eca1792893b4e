/*
 * Reads text line by line from a stream or a string. hasNextLine does the actual read and caches
 * the line, which nextLine returns, so calls must alternate: two hasNextLine calls in a row skip a
 * line.
 */
package quaneza.core.tools;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class FastScanner {
	BufferedReader reader;
	String lastLine;
	
	public FastScanner(InputStream stream) {
		reader = new BufferedReader(new InputStreamReader(stream));
	} public FastScanner(String s) {
		reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(s.getBytes())));
	}
	
	public boolean hasNextLine() {
		try {
			// A read error is printed and treated as the end of input.
			lastLine = reader.readLine();
		} catch (IOException e) {
			lastLine = null;
			e.printStackTrace();
		} if(lastLine != null) return true;
		return false;
	}
	
	public String nextLine() {
		return lastLine;
	}
	
	public void close() {
		try {
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
