/*
 * Stand-in for the server that quaneza.core.network.TestClient talks to; not part of the game.
 * The files hold no such server. Run it with `java stubs/LineServer.java`: it accepts on
 * localhost:444 and answers each line it reads with a line made from it.
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class LineServer {

	public static void main(String[] args) throws Exception {
		ServerSocket serverSocket = new ServerSocket(444, 50, InetAddress.getLoopbackAddress());
		System.out.println("Listening on localhost:444");
		while (true) {
			try (Socket socket = serverSocket.accept()) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
				PrintStream out = new PrintStream(socket.getOutputStream(), true);
				String line;
				while ((line = reader.readLine()) != null) {
					System.out.println("Received: " + line);
					out.println("SERVER got: " + line);
				}
			}
		}
	}

}
