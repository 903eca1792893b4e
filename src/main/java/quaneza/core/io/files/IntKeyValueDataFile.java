/*
 * Keeps a list of integer-keyed entries, one per line of key=value text, and offers typed reads
 * and writes by key. load opens the file through Utils.getResourceAsStream and appends the parsed
 * lines, and save writes the list back to the plain path with FileWriter. Every lookup goes
 * through findIndex, whose cursor lastDataIndex carries over between calls. Reading a missing key
 * adds that key with its default value, so a later save also writes the default.
 */
package quaneza.core.io.files;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.datastructures.List;
import quaneza.core.io.Console;
import quaneza.core.tools.FastScanner;
import quaneza.core.tools.util.Utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

public class IntKeyValueDataFile extends BaseFile {
    // Member fields
    private List<IntKeyValueData> dataList;

    // Processing data
    private int lastDataIndex;

    public static long timer;
    
    // Constructor
    public IntKeyValueDataFile(String filename) {
        this.filename = filename;
        dataList = new List<IntKeyValueData>();
        lastDataIndex = 0;
    }

    // Property methods
    public List<IntKeyValueData> getDataList() {
        return dataList;
    }

    // Main static entrance
    public static IntKeyValueDataFile loadNew(String filename, boolean showConsoleTextToUser) {
        // Both loadNew overloads keep duplicate keys. A missing file still returns an object, with
        // an empty list.
        IntKeyValueDataFile newFile = new IntKeyValueDataFile(filename);
        newFile.load(showConsoleTextToUser, true);
        return newFile;
    }
    public static IntKeyValueDataFile loadNew(String filename) {
        IntKeyValueDataFile newFile = new IntKeyValueDataFile(filename);
        newFile.load();
        return newFile;
    }
    
    public boolean load() {
        return load(true, true);
    }

    /**
     * Returns false without touching the list when no stream opens. Otherwise lines are appended
     * to whatever the list already holds, so with duplicates allowed, loading twice into one
     * object repeats every line.
     */
    public boolean load(boolean showConsoleTextToUser, boolean allowDuplicates) {
        InputStream stream = Utils.getResourceAsStream(filename);
        if (stream == null) {
            if (showConsoleTextToUser) {
                Console.printError("File: "+ filename +" was not found.");
            }
            return false;
        }
        FastScanner scanner = new FastScanner(stream);

        lastDataIndex = 0;
        // Every line is kept in file order, repeated keys included. findIndex then returns
        // whichever copy its circular scan from lastDataIndex meets first, which is not always the
        // earliest.
        if (allowDuplicates) {
            while (scanner.hasNextLine()) {
                dataList.add(new IntKeyValueData(scanner.nextLine()));
            }
        }
        else {
            IntKeyValueData tempData;
            int tempIndex;
            // A repeated key replaces the earlier entry in its original position, so the last line
            // for each key wins while file order is kept.
            while (scanner.hasNextLine()) {
                tempData = new IntKeyValueData(scanner.nextLine());
                tempIndex = findIndex(tempData.getKey());
                if (tempIndex != -1) {
                    dataList.set(tempIndex, tempData);
                }
                else {
                    dataList.add(tempData);
                }

            }
        }
        scanner.close();
        if (showConsoleTextToUser) {
            Console.println("Loaded " + filename);
        }
        return true;
    }

    public boolean save() {
        return save(true);
    }

    /**
     * Rewrites the whole file from the list in order, one key=value line per entry.
     * makeDirectories runs first so FileWriter can create the file inside folders that do not
     * exist yet. An IOException is printed and turns into false, and the finally block closes the
     * writer even when a write fails.
     */
    public boolean save(boolean showConsoleTextToUser) {
        lastDataIndex = 0;
        try {
            File file = new File(filename);
            makeDirectories(filename);

            FileWriter writer = new FileWriter(file);
            try {
                writer.write("");

                IntKeyValueData data;
                final int dataListSize = dataList.size();
                for (int i=0; i<dataListSize; i++) {
                    data = dataList.get(i);
                    writer.append(Integer.toString(data.intKey));
                    writer.append('=');
                    writer.append(data.value);
                    writer.append(NEWLINE);
                }
            }
            finally {
                writer.close();
            }
            if (showConsoleTextToUser) {
                Console.println("Saved "+ filename);
            }
            return true;
        }
        catch (IOException exception) {
            exception.printStackTrace();
            return false;
        }
    }

    /**
     * Appends without checking for an existing key, so two adds with one key leave two entries.
     */
    public IntKeyValueData add(int intKey, String value) {
        IntKeyValueData data = new IntKeyValueData(intKey, value);
        dataList.add(data);
        return data;
    }

    /**
     * An existing entry keeps its place in the list, so a later save writes it on the same line
     * position it was read from.
     */
    public void write(int intKey, String value) {
        int index = findIndex(intKey);
        if (index != -1) {
            dataList.get(index).set(value);
        }
        else add(intKey, value);
    }

    public IntKeyValueData read(int intKey) {
        return read(intKey, "");
    }

    /**
     * Unlike find, a missing key is added with defaultValue and that new entry is returned, so the
     * default is also saved later.
     */
    public IntKeyValueData read(int intKey, String defaultValue) {
        final int index = findIndex(intKey);
        if (index != -1) {
            return dataList.get(index);
        }
        else return add(intKey, defaultValue);
    }


    /**
     * Adds nothing and returns null for a missing key, though the search cursor still moves.
     */
    public IntKeyValueData find(int intKey) {
        final int index = findIndex(intKey);
        if (index != -1) {
            return dataList.get(index);
        }
        else return null;
    }

    public void writeDataQueue(int intKey, DataQueue dq) {
        write(intKey, dq.toString());
    }

    public void writeFloat(int intKey, float number) {
        write(intKey, Float.toString(number));
    }

    public void writeDouble(int intKey, double number) {
        write(intKey, Double.toString(number));
    }

    public void writeInteger(int intKey, int number) {
        write(intKey, Integer.toString(number));
    }

    public void writeLong(int intKey, long number) {
        write(intKey, Long.toString(number));
    }

    public void writeString(int intKey, String value) {
        write(intKey, value);
    }

    /**
     * Booleans are stored as "1" or "0", which getBoolean turns back into true and false.
     */
    public void writeBoolean(int intKey, boolean value) {
        write(intKey, value? "1" : "0");
    }

    public DataQueue readDataQueue(int intKey) {
        return readDataQueue(intKey, "");
    }

    public DataQueue readDataQueue(int intKey, String defaultString) {
        return new DataQueue(read(intKey, defaultString).getString());
    }

    /**
     * The default queue is stored as its toString text, and each call builds a fresh DataQueue
     * from the stored string.
     */
    public DataQueue readDataQueue(int intKey, DataQueue defaultDataQueue) {
        return new DataQueue(read(intKey, defaultDataQueue.toString()).getString());
    }

    public float readFloat(int intKey) {
        return readFloat(intKey, 0);
    }

    public float readFloat(int intKey, float defaultValue) {
        return read(intKey, Float.toString(defaultValue)).getFloat();
    }

    public double readDouble(int intKey) {
        return readDouble(intKey, 0);
    }

    public double readDouble(int intKey, double defaultValue) {
        return read(intKey, Double.toString(defaultValue)).getDouble();
    }

    public int readInteger(int intKey) {
        return readInteger(intKey, 0);
    }

    /**
     * Example: readInteger(5, 7) on a list without key 5 adds an entry "5=7" and returns 7.
     */
    public int readInteger(int intKey, int defaultValue) {
        return read(intKey, Integer.toString(defaultValue)).getInteger();
    }

    public long readLong(int intKey) {
        return readLong(intKey, 0);
    }

    public long readLong(int intKey, long defaultValue) {
        return read(intKey, Long.toString(defaultValue)).getLong();
    }

    public String readString(int intKey) {
        return readString(intKey, "");
    }

    public String readString(int intKey, String defaultString) {
        return read(intKey, defaultString).getString();
    }

    public boolean readBoolean(int intKey) {
        return readBoolean(intKey, false);
    }

    public boolean readBoolean(int intKey, boolean defaultValue) {
        return read(intKey, defaultValue? "1" : "0").getBoolean();
    }

    // Middle methods
    private int findIndex(int intKey) {
        // Circular scan that starts at the previous hit instead of index 0, so keys read in file
        // order are each found almost at once. Example with keys [1, 2, 3] and cursor 0: looking
        // up 2 checks index 0, steps on and matches index 1, and looking up 3 then matches after
        // one step. A miss checks every entry once and leaves the cursor where it began. An empty
        // list returns -1 without reading.
        for (int count=0; count<dataList.size(); count++) {
            if (dataList.get(lastDataIndex).getKey() == intKey) {
                return lastDataIndex;
            }
            lastDataIndex++;
            // Wraps to 0 so the search covers the indices after the cursor and then those before
            // it.
            if (lastDataIndex >= dataList.size()) {
                lastDataIndex = 0;
            }
        }
        return -1;
    }

    public int sizeOf() {
        return dataList.size();
    }

}
