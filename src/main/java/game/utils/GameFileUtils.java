/*
 * Builds names for new save files in ./saves with a one-digit suffix from 1 to 9 that no existing
 * file of the same extension uses. It also gives the fixed path of the world info file.
 * getFreeNumber reads the last digit of every matching file name, then returns the first free
 * number.
 */
package game.utils;

import quaneza.core.datastructures.List;
import quaneza.core.datastructures.ListIterator;
import quaneza.core.io.files.KeyValueDataFile;
import quaneza.core.tools.util.Utils;

import java.io.File;

public class GameFileUtils {
    
    //--MEMBER FUNCTIONS--//
    public static String getNewCharacterFileName() {
        return getValidNewFilename("characterSave","chr");
    }
    
    public static String getNewWorldFileName() {
        return getValidNewFilename("worldSave","wrd");
    }
    
    private static String getValidNewFilename(String label, String extension) {
        // When 1 to 9 are all taken, getFreeNumber returns 0 and the name ends in 0.
        return buildFileName(label,getFreeNumber(extension),extension);
    }
    
    private static ListIterator<File> getFileList(String extension) {
        // Only the extension filters the list, so files of that extension block a digit whatever
        // their label.
        List<File> files = Utils.getExternalFilesList("./saves",extension,false);
        return files.getIterator();
    }
    
    public static String getWorldInfoFilename() {
        return "./saves/worldInfo.dat";
    }
    
    public static KeyValueDataFile getWorldInfoFile() {
        return new KeyValueDataFile(getWorldInfoFilename());
    }
    
    public static int getFreeNumber(String extension) {
        
        //Extract file extension values
        ListIterator<File> files = getFileList(extension);
        List<Integer> numbers = new List<Integer>();
        while(files.hasNext()) {
            // Every listed file adds one number. Files whose name yields no digit add 0, which
            // never blocks a candidate.
            numbers.add(postFixExtractor(files.next()));
        }
        
        //Get the lowest possibile number 1 -> 9
        int safeNumber = 1;
        // Candidates are tried from 1 upward, so the lowest free digit wins: with 1 and 2 taken,
        // the result is 3.
        while(safeNumber < 10) {
            boolean safe = true;
            for(int i = 0; i < numbers.size(); i++) {
                if(numbers.get(i) == safeNumber) {
                    safe = false;
                }
            }
            if(safe) {
                return safeNumber;
            }
            safeNumber++;
        }
        
        //Failed mission
        return 0;
        
    }
    
    public static int postFixExtractor(File file) {
        if(file == null) {
            return 0;
        }
        return postFixExtractor(file.getName());
    }
    
    public static int postFixExtractor(String filename) {
        // Names shorter than four characters count as having no suffix.
        if(filename == null || filename.length() < 4) {
            return 0;
        }
        filename = Utils.removeFileExtension(filename);
        if(filename == null || filename.length() < 1) {
            return 0;
        }
        // Only the last character before the extension is read, so "characterSave12.chr" gives 2.
        // Any parsed value outside 0 to 9 is turned into 0.
        int val = Utils.parseInt(""+filename.charAt(filename.length()-1));
        if(val < 0 || val > 9) {
            return 0;
        }
        return val;
    }
    
    public static String buildFileName(String nameString, int freeNumber, String extension) {
        // For example, ("worldSave", 3, "wrd") gives "./saves/worldSave3.wrd".
        return "./saves/"+nameString+freeNumber+"."+extension;
    }
    
} //END CLASS
