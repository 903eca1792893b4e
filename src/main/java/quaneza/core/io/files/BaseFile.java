/*
 * Base for classes that wrap one path string: delete, exists, toFile and getDirectory each build a
 * new java.io.File from filename on every call. The static helpers split a path at its last '/'
 * and create the folders in front of it. checkCanWrite tests a location by writing a temporary
 * TextFile into the target's directory, reading it back and deleting it.
 */
package quaneza.core.io.files;

import quaneza.core.io.Console;
import quaneza.core.tools.util.Utils;

import java.io.File;

public class BaseFile {
    /**
     * Line ending that IntKeyValueDataFile and KeyValueDataFile append after every entry they
     * save.
     */
    public final static String NEWLINE = "\r\n";

    // Member fields
    protected String filename;

    // Constructors
    public BaseFile() {
        // Do nothing
    }

    // Main methods
    /**
     * Delete the file.
     */
    public boolean delete() {
        File file = toFile();
        return file.delete();
    }

    /**
     * Return true if this file exists, false otherwise.
     */
    public boolean exists() {
        File file = toFile();
        return file.exists();
    }

    /**
     * Convert this resource to a Java File object.
     * @return A File object.
     */
    public File toFile() {
        return new File(filename);
    }

    /**
     * Creates every missing folder before the last '/' in the path. A name with no '/' gives an
     * empty path, and paths separated with backslashes are not split.
     */
    public static void makeDirectories(String filename) {
        String directoryPath = toDirectoryPath(filename);
        File dirs = new File(directoryPath);
        dirs.mkdirs();
    }

    public static String toDirectoryPath(String filename) {
        return toDirectoryPath(filename, "/");
    }

    public static String toDirectoryPath(String filename, String separatorString) {
        int i;
        // Scans from the end and keeps the separator, so "saves/slot1/data.txt" gives
        // "saves/slot1/". Each character is compared as a one-character string, so only a
        // one-character separator can ever match.
        for (i=filename.length()-1; i>=0; i--) {
            if (String.valueOf(filename.charAt(i)).equals(separatorString)) {
                return filename.substring(0, i+1);
            }
        }
        return "";
    }

    // Property methods
    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFilename() {
        return filename;
    }

    /**
     * Uses File.getParent, so this returns null when the path has no parent part, where
     * toDirectoryPath returns an empty string instead.
     */
    public String getDirectory() {
        return new File(filename).getParent();
    }
    
    public boolean checkCanWrite() {
        return checkCanWrite(filename);
    }

    /**
     * Check to see if a write can be completed upon this file.
     * @return True if the file can be written too, false otherwise.
     */
    public static boolean checkCanWrite(String checkFileName) {
        // Settings
        final String checkString = "check"+Utils.random(0,9)+Utils.random(0,9)+Utils.random(0,9)+Utils.random(0,9)+Utils.random(0,9)+Utils.random(0,9);
        final int fileCreationAttempts = 5;

        // Local variables
        TextFile checkAccessFile = null;
        String checkPath;
        String checkFilename;

        checkPath = new TextFile(checkFileName).getDirectory();
        // Tests the directory of checkFileName, not that file itself. Up to five probe names are
        // tried, and a name that already exists is skipped so existing files are left alone.
        for (int count = 0; count < fileCreationAttempts; count++) {
            // A null directory leaves the bare name, a relative path, so the probe lands in the
            // working directory.
            if (checkPath != null) {
                checkFilename = checkPath + File.separator + "checkAccess"+Utils.random(0,9)+Utils.random(0,9)+Utils.random(0,9)+Utils.random(0,9)+Utils.random(0,9)+Utils.random(0,9)+".tmp";
            }
            else {
                checkFilename = "checkAccess"+Utils.random(0,9)+Utils.random(0,9)+Utils.random(0,9)+Utils.random(0,9)+Utils.random(0,9)+Utils.random(0,9)+".tmp";

            }
            if (!new File(checkFilename).exists()) {
                checkAccessFile = new TextFile(checkFilename);
                checkAccessFile.write(checkString, false);
                // Success needs the written text to come back exactly. On a mismatch the probe is
                // deleted, the failure is logged and the next attempt starts.
                if (checkString.equals(checkAccessFile.read(false))) {
                    checkAccessFile.delete();
                    return true;
                }
                else {
                    checkAccessFile.delete();
                    Console.printError("Failed checkAccess read-back file: " + checkAccessFile.getFilename());
                }
            }
        }
        // Deletes the last probe once more before reporting failure. When every generated name
        // already existed, no probe was made and this step is skipped.
        if (checkAccessFile != null) {
            checkAccessFile.delete();
        }
        return false;
    }

}
