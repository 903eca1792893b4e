/*
 * Holds one string-keyed entry from a key=value line and converts its value text to typed results.
 * The key is everything before the first '=' and the value everything after it. KeyValueDataFile
 * reads the package-private fields directly when saving.
 */
package quaneza.core.io.files;

import quaneza.core.datastructures.DataQueue;

public class KeyValueData {
    String key;
    String value;

    public KeyValueData(String dataString) {
        parse(dataString);
    }
    
    public KeyValueData(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * A keyless entry prints as "null=" here, because string concatenation writes null that way.
     */
    @Override
    public String toString() {
        return key+"="+value;
    }

    private void parse(String dataString) {
        int index;
        // Example: "a=b=c" gives key "a" and value "b=c", and "=x" gives an empty key and value
        // "x".
        for (index=0; index<dataString.length(); index++) {
            if (dataString.charAt(index) == '=') {
                key = dataString.substring(0, index);
                index++;
                break;
            }
        }
        // With no '=' the loop ends at the string's length, so the key stays null and the value is
        // empty: the line "abc" keeps none of its text.
        value = dataString.substring(index);
    }

    public String getKey() {
        return key;
    }
    
    public String getString() {
        return value;
    }

    public DataQueue getDataQueue() {
        return new DataQueue(value);
    }
    
    /**
     * True only for an integer greater than zero. "0", negatives, "true" and non-numeric text are
     * false.
     */
    public boolean getBoolean() {
        try {
            int intValue = Integer.parseInt(value);
            if (intValue > 0)
                return true;
            else return false;
        }
        catch (NumberFormatException nfe) {
            return false;
        }
        
    }

    /**
     * Numeric getters fall back to 0 on text that does not parse, so a stored 0 gives the same
     * result as bad text.
     */
    public long getLong() {
        try {
            return Long.parseLong(value);
        }
        catch (NumberFormatException nfe) {
            return 0;
        }
    }
    
    public int getInteger() {
        try {
            return Integer.parseInt(value);
        }
        catch (NumberFormatException nfe) {
            return 0;
        }
    }

    public double getDouble() {
        try {
            return Double.parseDouble(value);
        }
        catch (NumberFormatException nfe) {
            return 0;
        }
    }

    public float getFloat() {
        try {
            return Float.parseFloat(value);
        }
        catch (NumberFormatException nfe) {
            return 0;
        }
    }


    // Setting methods

    public void setkey(String key) {
        this.key = key;
    }

    public void set(String dataString) {
        this.value = dataString;
    }

    public void set(long number) {
        this.value = Long.toString(number);
    }

    public void set(int number) {
        this.value = Integer.toString(number);
    }

    public void set(double number) {
        this.value = Double.toString(number);
    }

    public void set(float number) {
        this.value = Float.toString(number);
    }
    
}
