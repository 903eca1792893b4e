/*
 * Holds one client socket together with its username, address and port, plus a countdown timer.
 * connectionUpdate lowers the timer once per call, renewConnection puts it back to TIME_OUT, and
 * retireConnection is called when the timer falls below zero. Uptime is counted in engine ticks
 * since construction.
 */
package quaneza.core.network;

import quaneza.core.Engine;

import java.net.Socket;

public class Connection {
	public static int TIME_OUT = 10;
	private int timeoutTimer;	
	private long startTime;
	private long connectionDuration;
	private int port;
	private String username;
	private String IP;
	private Socket clientSocket;
	private int upStreamPackets;
	private int downStreamPackets;
	
	public Connection(Socket clientSocket, String username, String IP, int port) {
		//Set variables.
		timeoutTimer = TIME_OUT;
		startTime = Engine.getTick();
		connectionDuration = 0;
		this.username = username;
		this.IP = IP;
		this.port = port;
		this.clientSocket = clientSocket;
	}
	
	public void connectionUpdate() {
		//Reduce timeout
		timeoutTimer--;
		
		// With TIME_OUT at 10, the eleventh update without a renewal brings the timer to -1 and
		// triggers retireConnection.
		if (timeoutTimer < 0) {
			retireConnection();
		}
	}
	
	public void renewConnection() {
		timeoutTimer = TIME_OUT;
	}
	
	public void retireConnection() {
		//Stub
	}
	
	public long getStartTime() {
		return startTime;
	}
	
	public long getUpTime() {
		connectionDuration = Engine.getTick() - startTime;
		return connectionDuration;
	}
	
	public String getUsername() {
		return username;
	}
	
	public int getPort() {
		return port;
	}
	
	public String getIP() {
		return IP;
	}
	
	public Socket getSocket() {
		return clientSocket;
	}
	
	public int getUpStreamPacketCount() {
		return upStreamPackets;
	}
	
	public int getDownStreamPacketCount() {
		return downStreamPackets;
	}
}
