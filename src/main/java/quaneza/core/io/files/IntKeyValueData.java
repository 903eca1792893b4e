/*
 * Holds one integer-keyed entry of a key=value text line and converts its string value to typed
 * results. Parsing splits at the first '=', and toString rebuilds the same form.
 * IntKeyValueDataFile reads the package-private fields directly when saving.
 */
package quaneza.core.io.files;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.tools.util.Utils;

public class IntKeyValueData {
    int intKey;
    String value;

    public IntKeyValueData(String dataString) {
        parse(dataString);
    }
    
    public IntKeyValueData(int intKey, String value) {
        this.intKey = intKey;
        this.value = value;
    }

    @Override
    public String toString() {
        return intKey+"="+value;
    }

    private void parse(String dataString) {
        int index;
        // Only the first '=' splits, so "12=a=b" gives key 12 and value "a=b". The key text goes
        // through Utils.parseInt.
        for (index=0; index<dataString.length(); index++) {
            if (dataString.charAt(index) == '=') {
                intKey = Utils.parseInt(dataString.substring(0, index));
                value = dataString.substring(index+1);
                return;
            }
        }
        // A line with no '=', a blank one included, becomes key Integer.MIN_VALUE with an empty
        // value, so a later save writes it as "-2147483648=".
        intKey = Integer.MIN_VALUE;
        value = "";
    }

    public int getKey() {
        return intKey;
    }
    
    public String getString() {
        return value;
    }

    public DataQueue getDataQueue() {
        return new DataQueue(value);
    }
    
    /**
     * Only an integer above zero is true. "0", negative numbers, "true" and any non-integer text
     * give false.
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
     * Each numeric getter returns 0 when the value does not parse, so a stored "0" and unreadable
     * text give the same result.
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

    public void setLabel(int intKey) {
        this.intKey = intKey;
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
