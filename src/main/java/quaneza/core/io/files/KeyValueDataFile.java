/*
 * Same store as the integer-keyed file, but with String keys. Lines of key=value text are loaded
 * into a list of KeyValueData, read and written by key, and saved back in list order. load goes
 * through Utils.getResourceAsStream, while save writes the plain path with FileWriter. findIndex
 * resumes from lastDataIndex, the position of its last match, and reads of missing keys add them
 * with their default so they are saved later.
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
import java.util.Objects;

public class KeyValueDataFile extends BaseFile {
    // Member fields
    private List<KeyValueData> dataList;

    // Processing data
    private int lastDataIndex;

    // Constructor
    public KeyValueDataFile(String filename) {
        this.filename = filename;
        dataList = new List<KeyValueData>();
        lastDataIndex = 0;
    }

    // Property methods
    public List<KeyValueData> getDataList() {
        return dataList;
    }

    // Main static entrance
    public static KeyValueDataFile loadNew(String filename, boolean showConsoleTextToUser) {
        // Both overloads allow duplicate keys and return the object even when loading fails,
        // leaving its list empty.
        KeyValueDataFile newFile = new KeyValueDataFile(filename);
        newFile.load(showConsoleTextToUser, true);
        return newFile;
    }
    public static KeyValueDataFile loadNew(String filename) {
        KeyValueDataFile newFile = new KeyValueDataFile(filename);
        newFile.load();
        return newFile;
    }
    
    public boolean load() {
        return load(true, true);
    }

    /**
     * A missing stream returns false and leaves the list untouched. Otherwise lines are appended
     * to the current contents without clearing them first.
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

        // Restarts the search cursor so the deduplicating loop below scans from the front.
        lastDataIndex = 0;
        // All lines are kept, so a repeated key has several entries, and which one read finds
        // depends on where the circular search starts.
        if (allowDuplicates) {
            while (scanner.hasNextLine()) {
                dataList.add(new KeyValueData(scanner.nextLine()));
            }
        }
        else {
            KeyValueData tempData;
            int tempIndex;
            // Each repeated key overwrites its earlier entry in place. Keyless lines all share the
            // null key, so in this mode several blank lines collapse into one entry at the first
            // one's position.
            while (scanner.hasNextLine()) {
                tempData = new KeyValueData(scanner.nextLine());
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
     * Truncates and rewrites the file from the list, creating parent folders first so FileWriter
     * can open a path inside missing directories. An IOException is printed and returns false, and
     * the finally block closes the writer in either case.
     */
    public boolean save(boolean showConsoleTextToUser) {
        lastDataIndex = 0;
        try {
            File file = new File(filename);
            makeDirectories(filename);

            FileWriter writer = new FileWriter(file);
            try {
                writer.write("");

                KeyValueData data;
                final int dataListSize = dataList.size();
                for (int i=0; i<dataListSize; i++) {
                    data = dataList.get(i);
                    // A line read without '=' has no key, so only its value is written; a blank
                    // line stays blank.
                    if (data.key != null) {
                        writer.append(data.key);
                        writer.append('=');
                    }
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
     * Always appends, even when the key exists, so two adds with one key make two entries.
     */
    public KeyValueData add(String key, String value) {
        KeyValueData data = new KeyValueData(key, value);
        dataList.add(data);
        return data;
    }

    /**
     * Keeps the entry's place in the list when the key exists, so saving preserves its line
     * position.
     */
    public void write(String key, String value) {
        int index = findIndex(key);
        if (index != -1) {
            dataList.get(index).set(value);
        }
        else add(key, value);
    }

    public KeyValueData read(String key) {
        return read(key, "");
    }

    /**
     * A missing key is added with defaultValue and that entry is returned, and this is how every
     * typed read stores its default. Example: readFloat("speed", 1.5f) on a list without "speed"
     * adds "speed=1.5" and returns 1.5.
     */
    public KeyValueData read(String key, String defaultValue) {
        final int index = findIndex(key);
        if (index != -1) {
            return dataList.get(index);
        }
        else return add(key, defaultValue);
    }

    public void writeDataQueue(String key, DataQueue dq) {
        write(key, dq.toString());
    }

    public void writeFloat(String key, float number) {
        write(key, Float.toString(number));
    }

    public void writeDouble(String key, double number) {
        write(key, Double.toString(number));
    }

    public void writeInteger(String key, int number) {
        write(key, Integer.toString(number));
    }

    public void writeLong(String key, long number) {
        write(key, Long.toString(number));
    }

    public void writeString(String key, String value) {
        write(key, value);
    }

    /**
     * Stored as "1" or "0", so getBoolean, which treats only integers above zero as true, reads it
     * back unchanged.
     */
    public void writeBoolean(String key, boolean value) {
        write(key, value? "1" : "0");
    }

    public DataQueue readDataQueue(String key) {
        return readDataQueue(key, "");
    }

    public DataQueue readDataQueue(String key, String defaultString) {
        return new DataQueue(read(key, defaultString).getString());
    }

    /**
     * The default queue is kept as its toString text, and each call builds a new DataQueue from
     * the stored string.
     */
    public DataQueue readDataQueue(String key, DataQueue defaultDataQueue) {
        return new DataQueue(read(key, defaultDataQueue.toString()).getString());
    }

    /**
     * Float.toString(0) gives "0.0", which becomes the stored text for a missing key.
     */
    public float readFloat(String key) {
        return readFloat(key, 0);
    }

    public float readFloat(String key, float defaultValue) {
        return read(key, Float.toString(defaultValue)).getFloat();
    }

    public double readDouble(String key) {
        return readDouble(key, 0);
    }

    public double readDouble(String key, double defaultValue) {
        return read(key, Double.toString(defaultValue)).getDouble();
    }

    public int readInteger(String key) {
        return readInteger(key, 0);
    }

    public int readInteger(String key, int defaultValue) {
        return read(key, Integer.toString(defaultValue)).getInteger();
    }

    public long readLong(String key) {
        return readLong(key, 0);
    }

    public long readLong(String key, long defaultValue) {
        return read(key, Long.toString(defaultValue)).getLong();
    }

    public String readString(String key) {
        return readString(key, "");
    }

    public String readString(String key, String defaultString) {
        return read(key, defaultString).getString();
    }

    public boolean readBoolean(String key) {
        return readBoolean(key, false);
    }

    public boolean readBoolean(String key, boolean defaultValue) {
        return read(key, defaultValue? "1" : "0").getBoolean();
    }

    // Middle methods
    private int findIndex(String key) {
        // The search starts at the last matched position and wraps around, so keys read in file
        // order match on the first check or soon after. A miss visits every entry once and leaves
        // the cursor where it began, and an empty list returns -1 at once.
        for (int count=0; count<dataList.size(); count++) {
            // Keys match with equals, so case and spaces count. parse does not trim, so " a" and
            // "a" are different keys. A line without '=' has a null key and matches no named key.
            if (Objects.equals(dataList.get(lastDataIndex).getKey(), key)) {
                return lastDataIndex;
            }
            lastDataIndex++;
            // Example with three entries and the cursor at 2: checks run on indices 2, 0 and 1.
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
