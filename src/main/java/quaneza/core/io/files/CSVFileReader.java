/*
 * Reads a whole text file through TextFile and splits each line into fields separated by the exact
 * three characters quote, comma, quote. parseGet fills the row list and records the first line as
 * the header. parseHeaderLine splits that stored header with the same rules, so it needs parseGet
 * to have run first, since headerLine is set only there.
 */
package quaneza.core.io.files;

import quaneza.core.datastructures.List;
import quaneza.core.datastructures.ListIterator;

public class CSVFileReader {
    private TextFile file;
    private String headerLine;
    /**
     * Rebuilt from scratch on every parseGet call, and the returned list is this same object.
     */
    private List<List<String>> lines;

    // Parsing procedures and data
    private int lineCounter;
    private boolean ignoreFirstLine;
    private boolean removeQuotes;
    
    // Constructor
    public CSVFileReader(String filepath, boolean ignoreHeaderLine, boolean removeStringQuotes) {
        file = new TextFile(filepath);
        this.ignoreFirstLine = ignoreHeaderLine;
        this.removeQuotes = removeStringQuotes;
    }

    // Main methods
    public List<List<String>> parseGet() {
        List<String> tempLines = file.readLines();
        lines = new List<List<String>>();
        ListIterator<String> iterator = tempLines.getIterator();
        String tempLine;

        lineCounter = 0;
        while (iterator.hasNext()) {
            tempLine = iterator.next();
            lineCounter++;
            // The first line is always stored as headerLine. ignoreFirstLine only decides whether
            // it also becomes the first row.
            if (lineCounter == 1) {
                headerLine = tempLine;
                if (ignoreFirstLine) {
                    continue;
                }
            }
            lines.add(parseQuotedStrings(tempLine, removeQuotes));
        }
        return lines;
    }

    public TextFile getTextFile() {
        return file;
    }
    
    public String getFilename() {
        return file.getFilename();
    }

    public String getHeaderLine() {
        return headerLine;
    }

    public List<String> parseHeaderLine() {
        return parseQuotedStrings(headerLine, removeQuotes);
    }
    
    // Middles
    private List<String> parseQuotedStrings(String line, boolean removeQuotes) {
        List<String> params = new List<String>();
        StringBuilder builder = new StringBuilder(line);
        final String sepString = "\",\"";
        // Two, not three: deleting up to index+2 removes the closing quote and the comma but keeps
        // the next field's opening quote, so each remaining field still starts with a quote at
        // position 0.
        final int sepStringSize = sepString.length()-1;

        // Hard-coded check to see if this is only a single data value
        if (builder.indexOf(sepString) == -1) {
            if (removeQuotes) {
                // Quotes are stripped only when both the first and last characters are quotes. An
                // empty line becomes one empty field.
                if (builder.length() > 0 && builder.charAt(0) == '"' && builder.charAt(builder.length()-1) == '"') {
                    params.add(line.substring(1, line.length()-1));
                }
                else {
                    params.add(line);
                }
            }
            else {
                params.add(line);
            }
            return params;
        }
        
        // Assume there are many quoted values
        int index = 0;
        if (removeQuotes) {
            // Trace for "a","b","c": index 2 adds a and leaves "b","c"; index 2 again adds b and
            // leaves "c". No separator remains, so after the loop the last field loses its two
            // quotes, giving a, b, c.
            while (index != -1) {
                if (index > 0) {
                    params.add(builder.substring(1, index));
                    builder.delete(0, index+sepStringSize);
                    index = 0;
                }
                index = builder.indexOf(sepString);
            }
            params.add(builder.toString().substring(1, builder.length()-1));
        }
        else {
            // Same walk, but substring(0, index+1) takes the opening quote through the closing
            // one, so each field keeps its quotes.
            while (index != -1) {
                if (index > 0) {
                    params.add(builder.substring(0, index+1));
                    builder.delete(0, index+sepStringSize);
                    index = 0;
                }
                index = builder.indexOf(sepString);
            }
            params.add(builder.toString());
        }
        return params;
    }
}
