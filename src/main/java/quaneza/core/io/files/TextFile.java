/*
 * Reads and writes whole text files as strings or as lists of lines, with optional console
 * messages. Reading goes through Utils.getResourceAsStream on the filename, while writing opens
 * the same filename on disk with a FileWriter. append joins the two by reading the current text
 * and rewriting it with the new text added on the end. Line lists are joined with CRLF on write
 * and rebuilt on read by scanning the read text line by line.
 */
package quaneza.core.io.files;

import quaneza.core.datastructures.List;
import quaneza.core.datastructures.ListIterator;
import quaneza.core.io.Console;
import quaneza.core.tools.FastScanner;
import quaneza.core.tools.util.Utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

public class TextFile extends BaseFile {

    public TextFile(String filename) {
        this.filename = filename;
    }

    /**
     * Read a text file line by line into a list
     * @return the lines of the file
     */
    public List<String> readLines() {
        return readLines(true);
    }

    public List<String> readLines(boolean showInConsole) {
        List<String> textLines = new List<String>();
        FastScanner scanner = new FastScanner(read(showInConsole));

        while(scanner.hasNextLine()) {
            textLines.add(scanner.nextLine());
        }

        scanner.close();
        return textLines;
    }

    public boolean writeLines(List<String> lines) {
        return writeLines(lines, true);
    }

    /**
     * Every line gets CRLF after it, including the last, so two lines "a" and "b" become
     * "a\r\nb\r\n".
     */
    public boolean writeLines(List<String> lines, boolean showInConsole) {
        String lineString = "";

        ListIterator<String> iterator = lines.getIterator();
        while(iterator.hasNext()) {
            lineString+=iterator.next()+"\r\n";
        }

        return write(lineString, showInConsole);
    }

    public String read() {
        return read(true);
    }

    public String read(boolean showInConsole) {
        //Check internal resources
        InputStream stream = Utils.getResourceAsStream(filename);

        // A missing resource gives an empty string rather than null, so readLines on a missing
        // file returns an empty list.
        if(stream == null) {
            if(showInConsole) {
                Console.printError("File: "+filename+" was not found.");
            }

            return "";
        }

        FastScanner scanner = new FastScanner(stream);
        StringBuilder fileBuilder = new StringBuilder();

        while(scanner.hasNextLine()) {
            String line = scanner.nextLine();
            // Every line is rebuilt with CRLF, whatever line ending the source used.
            fileBuilder.append(line+"\r\n");
        }

        scanner.close();

        if(showInConsole) {
            Console.println("Read "+filename);
        }

        //Remove trailing newline.
        if(fileBuilder.length() > 1) {
            // Only the final CRLF is cut, so "a\r\nb\r\n" ends as "a\r\nb"; an empty file leaves
            // the builder empty and nothing is cut.
            fileBuilder.setLength(fileBuilder.length() - "\r\n".length());
        }

        return fileBuilder.toString();
    }

    public boolean append(String text) {
        return append(text, true);
    }

    public boolean append(String text, boolean showInConsole) {
        // The existing text is read with console output on, whatever showInConsole says, and read
        // gives "" when the file is missing.
        String tempString = read();
        return write(tempString+text, showInConsole);
    }

    public boolean write(String text) {
        return write(text, true);
    }

    public boolean write(String text, boolean showInConsole) {
        File file = new File(filename);
        makeDirectories(filename);

        try {
            // FileWriter replaces any existing contents, so write always sets the whole file to
            // text.
            FileWriter writer = new FileWriter(file);
            try {
                writer.write(text);
            } finally {
                // Closing in finally releases the file even when write throws.
                writer.close();
            }
            if(showInConsole) Console.println("Wrote "+filename);
            return true;
        } catch (IOException e) {
            // Failures are reported only through the false return; nothing is printed.
            return false;
        }
    }
}
