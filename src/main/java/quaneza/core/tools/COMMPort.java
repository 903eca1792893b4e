/*
 * Wraps one jSerialComm SerialPort and sets it up on construction as 9600 baud, 8 data bits, 1
 * stop bit, no parity, no flow control and non-blocking timeouts. pollBytes moves whatever the
 * port has buffered into an internal byte queue, and getByteQueueAsString empties that queue into
 * text. The other methods pass straight through to the port.
 */
package quaneza.core.tools;

import com.fazecast.jSerialComm.SerialPort;

import quaneza.core.datastructures.Queue;
import quaneza.core.io.Console;

public class COMMPort {
	// Baudrates:
	public static int BAUDRATE_1200 = 1200, BAUDRATE_2400 = 2400, BAUDRATE_4800 = 4800, BAUDRATE_9600 = 9600, BAUDRATE_19200 = 19200, BAUDRATE_38400 = 38400,
			BAUDRATE_57600 = 57600, BAUDRATE_115200 = 115200;
	
	// Parities:
	public static int NO_PARITY = 0, EVEN_PARITY = 2, ODD_PARITY = 1, MARK_PARITY = 3, SPACE_PARITY = 4;
	
	// Flow controls:
	public static int NO_FLOWCONTROL = 0;
	
	/**
	 * pollBytes fills this queue and getByteQueueAsString drains it; getByteQueue hands out this
	 * same queue.
	 */
	private Queue<Byte> byteQueue = new Queue<Byte>();
	
	// COM-Port properties:
	private SerialPort port;
	private String portName;
	private String portDescription;
	
	COMMPort(SerialPort p) {
		port = p;
		if(port != null) {
			// Set defaults:
			setBaudRate(BAUDRATE_9600);
			setNumDataBits(8);
			setNumStopBits(1);
			setParity(NO_PARITY);
			setFlowControl(NO_FLOWCONTROL);
			// All-zero timeouts select the library's non-blocking mode, so readBytes in pollBytes
			// returns at once with only what is already buffered.
			port.setComPortTimeouts(0, 0, 0);
			
			portName = port.getSystemPortName();
			portDescription = port.getDescriptivePortName();
		}
	}

	public void setBaudRate(int newBaudRate) { port.setBaudRate(newBaudRate); }
	public int getBaudRate() { return port.getBaudRate(); }
	public void setNumDataBits(int newNumDataBits) { port.setNumDataBits(newNumDataBits); }
	public int getNumDataBits() { return port.getNumDataBits(); }
	public void setNumStopBits(int newNumStopBits) { port.setNumStopBits(newNumStopBits); }
	public int getNumStopBits() { return port.getNumStopBits(); }
	public void setParity(int newParity) { port.setParity(newParity); }
	public int getParity() { return port.getParity(); }
	public void setFlowControl(int newFlowControl) { port.setFlowControl(newFlowControl); }
	public int getFlowControl() { return port.getFlowControlSettings(); }
	
	public void pollBytes() {
		// Reads all bytes from the port into the byte queue:
		byte[] buff = new byte[1];
		int read = 0;
		do {
			// The loop ends on the first read that returns zero bytes (nothing left) or a negative
			// error value.
			read = port.readBytes(buff, 1); // Reads one byte or returns on timeout.
			if(read > 0) byteQueue.add(buff[0]);
		} while(read > 0); // Keep reading in bytes from the buffer until last read returns zero bytes.
	}
	
	public Queue<Byte> getByteQueue() {
		return byteQueue;
	}
	
	public String getByteQueueAsString() {
		StringBuilder stringBuffer = new StringBuilder();
		while(!byteQueue.isEmpty()) {
			// The byte is widened with its sign, so values above 127 become chars from 0xFF80 up,
			// not Latin-1 characters.
			stringBuffer.append((char) byteQueue.remove().byteValue());
		}
		return stringBuffer.toString();
	}
	
	public boolean open() { return port.openPort(); }
	public boolean isOpen() { return port.isOpen(); }
	public boolean close() { return port.closePort(); }
	public int bytesAvailable() { return port.bytesAvailable(); }
	public String getPortName() { return portName; }
	public String getPortDescription() { return portDescription; }
	public void printToConsole() { Console.println(getPortName() + " - " + getPortDescription()); }
}
