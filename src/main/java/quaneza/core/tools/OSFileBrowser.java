/*
 * Shows file dialogs and returns the chosen path as a string. chooseFileDialog uses a native AWT
 * FileDialog and returns null when nothing is chosen. The deprecated methods use a Swing
 * JFileChooser, and their shorter overloads fill in defaults and call the full version. The full
 * version passes the outcome to executeChoice, which returns "" rather than null when nothing is
 * chosen.
 */
package quaneza.core.tools;

import quaneza.core.Engine;
import quaneza.core.io.Console;
import quaneza.core.tools.util.Utils;

import java.awt.FileDialog;
import java.awt.Frame;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

public class OSFileBrowser {
	private static Frame frame;
	
	public static String chooseFileDialog(String title, String defaultPathString, boolean ifOpenDialog, boolean ifSaveDialog, String defaultFileNameString) {
		// One hidden Frame is created on first use and reused by later calls.
		if(frame == null) {
			frame = new Frame();
		} Frame topFrame = (Frame) SwingUtilities.getWindowAncestor(frame);
		FileDialog dialog;
		// Open wins when both flags are set; with neither set, no dialog is shown and null is
		// returned.
		if(ifOpenDialog) {
			dialog = new FileDialog(topFrame, title, FileDialog.LOAD);
		} else if(ifSaveDialog) {
			dialog = new FileDialog(topFrame, title, FileDialog.SAVE);
		} else return null;
		if(title != null) dialog.setTitle(title);
		if(defaultPathString != null) dialog.setDirectory(defaultPathString);
		if(defaultFileNameString != null) dialog.setFile(defaultFileNameString);
		// This call blocks until the modal dialog is closed.
		dialog.setVisible(true);
		// A cancelled dialog leaves getFile null.
		if(dialog.getFile() == null) return null;
		return dialog.getDirectory() + dialog.getFile();
	}
	
	
	
	
	// JFile Chooser Functions:
	
	
	
	
	@Deprecated
	public static String getSave() {
		return getSave("Save", Engine.getTitle(), "");
	}
	
	@Deprecated
	public static String getSave(String actionButtonText, String windowTitle, String defaultFilename) {
		// The default file name is resolved against the jar directory; with "" it points at that
		// directory itself.
		File file = new File(Utils.JAR_DIRECTORY + defaultFilename);
		// A null description means no file filter is set.
		return getSave(actionButtonText, windowTitle, file, null, "");
	}
	
	@Deprecated
	public static String getSave(String actionButtonText, String windowTitle, File defaultPath, String extensionDescription, String ... extensions) {
		final JFileChooser chooser = new JFileChooser();
		chooser.setSelectedFile(defaultPath);
		chooser.setDialogTitle(windowTitle);
		chooser.setApproveButtonText(actionButtonText);
		if(extensionDescription != null) {
			chooser.setFileFilter(new FileNameExtensionFilter(extensionDescription, extensions));
		}
		// This call blocks until the user closes the dialog, and executeChoice turns the returned
		// code into the result.
		int save = chooser.showSaveDialog(null);
		return executeChoice(chooser, save, "getSave");
	}
	
	@Deprecated
	public static String getOpen() {
		return getOpen("Open", Engine.getTitle(), "");
	}
	
	@Deprecated
	public static String getOpen(String actionButtonText, String windowTitle, String defaultFilename) {
		File file = new File(Utils.JAR_DIRECTORY + defaultFilename);
		return getOpen(actionButtonText, windowTitle, file, null, "");
	}
	
	@Deprecated
	public static String getOpen(String actionButtonText, String windowTitle, File defaultPath, String extensionDescription, String ... extensions) {
		final JFileChooser chooser = new JFileChooser();
		chooser.setSelectedFile(defaultPath);
		chooser.setDialogTitle(windowTitle);
		chooser.setApproveButtonText(actionButtonText);
		if(extensionDescription != null) {
			chooser.setFileFilter(new FileNameExtensionFilter(extensionDescription, extensions));
		}
		int open = chooser.showOpenDialog(null);
		return executeChoice(chooser, open, "getOpen");
	}

	@Deprecated
	private static String executeChoice(JFileChooser chooser, int choice, String methodName) {
		// Cancel, error and any other code all return ""; only an error is also logged, with the
		// calling method's name.
		if(choice == JFileChooser.APPROVE_OPTION) {
			// Directory and file name are joined with the platform's file separator.
			return chooser.getCurrentDirectory().toString() + File.separator + chooser.getSelectedFile().getName();
		} else if(choice == JFileChooser.CANCEL_OPTION) {
			return "";
		} else if(choice == JFileChooser.ERROR_OPTION) {
			Console.printError("JFileChooser in OSFileBrowser." + methodName + "() encountered an error.");
			return "";
		} else return "";
	}
}
