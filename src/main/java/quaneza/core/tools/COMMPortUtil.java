/*
 * Lists every serial port the library reports, wrapping each in a COMMPort (which applies the
 * default settings), and can print each port's name and description to the console.
 */
package quaneza.core.tools;

import com.fazecast.jSerialComm.SerialPort;

public class COMMPortUtil {
	public static COMMPort[] getPorts() {
		SerialPort[] p_ports = SerialPort.getCommPorts();
		COMMPort[] ports = new COMMPort[p_ports.length];
		for(int i = 0; i < p_ports.length; i++) {
			ports[i] = new COMMPort(p_ports[i]);
		} return ports;
	}
	
	public static void showPorts() {
		COMMPort[] ports = getPorts();
		for(int i = 0; i < ports.length; i++) {
			ports[i].printToConsole();
		}
	}
}
