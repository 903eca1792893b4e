/*
 * Shows a modal error or warning message box, first echoing the message to the console unless told
 * not to. Each call blocks until the box is dismissed.
 */
package quaneza.core.tools;

import quaneza.core.io.Console;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

public class OSPopup {
	static final int ERROR = JOptionPane.ERROR_MESSAGE;
	static final int WARNING = JOptionPane.WARNING_MESSAGE;
	
	public static void showError(String message) { showError(message, true); }
	public static void showError(String message, boolean echoToConsole) {
		if(echoToConsole) {
			Console.printError(message);
		} JPanel jpanel = new JPanel();
		// A new JPanel that is not in any window serves as the dialog's parent.
		JOptionPane.showMessageDialog(jpanel, message, "Error", ERROR);
	}
	
	public static void showWarning(String message) { showWarning(message, true); }
	public static void showWarning(String message, boolean echoToConsole) {
		if(echoToConsole) {
			Console.printWarning(message);
		} JPanel jpanel = new JPanel();
		JOptionPane.showMessageDialog(jpanel, message, "Warning", WARNING);
	}
}
