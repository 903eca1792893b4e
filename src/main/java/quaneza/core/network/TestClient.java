/*
 * Connects to localhost on port 444, sends one greeting line, then blocks until one line comes
 * back and prints it.
 */
package quaneza.core.network;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Socket;

public class TestClient {
	
	public static void main(String[] args) throws Exception {
		
		Socket socket = new Socket("localhost", 444);
		PrintStream prntStrm = new PrintStream(socket.getOutputStream());
		prntStrm.println("Hello to SERVER from CLIENT.");
		
		InputStreamReader inputStreamReader = new InputStreamReader(socket.getInputStream());
		BufferedReader bufferReader = new BufferedReader(inputStreamReader);
		// readLine blocks until a full line arrives, and gives null if the server closes the
		// stream first.
		String Message = bufferReader.readLine();
		System.out.println(Message);
	}

}
