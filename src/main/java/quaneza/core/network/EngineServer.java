/*
 * Opens a server socket on the port given at construction and accepts one client. It records that
 * client as a Connection in a static list shared by every instance, then closes the listening
 * socket. Any IOException is printed and ends the call.
 */
package quaneza.core.network;

import quaneza.core.datastructures.List;

import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;

public class EngineServer {
	public static List<Connection> connectionList = new List<Connection>(); // We should use a socket list instead?
	public ServerSocket serverSocket;
	public static int serverListeningPort;
	private final int port;

    public EngineServer(int listeningPort) {
    	serverListeningPort = listeningPort;
    	port = listeningPort;
    }
    
    public void start() {
        try {
			serverSocket = new ServerSocket(port);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}
        
        try {
			Socket clientSocket = serverSocket.accept();

			// The name comes from the list size before adding, so the first client is "user0". The
			// address and port are filled with "" and 0.
			connectionList.add(new Connection(clientSocket,"user"+connectionList.size(),"",0));
			
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				serverSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
    }
}
