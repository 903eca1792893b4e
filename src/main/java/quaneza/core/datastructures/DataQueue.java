package quaneza.core.datastructures;

/**
 * A FIFO of string entries, with each numeric value encoded as one entry. Entries must be read
 * back in the order and with the types they were written, since nothing in an entry records its
 * type.
 */
public class DataQueue extends Queue<String> {

	/** Separating character for the different data entries of the string buffer. A character
	 * is used rather than a number to ensure that integer data types can be parsed by the
	 * frame-work. */
	public static final char	SEPARATOR		= 0x0;
	/**
	 * Each encoded character is CHAR_OFFSET plus a 6-bit group (0 to 63), so encoded numbers use
	 * only 0x30 to 0x6F. That range contains neither SEPARATOR nor '-', so a leading '-'
	 * unambiguously marks a negative integer or long.
	 */
	private static final int	CHAR_OFFSET		= 0x30;
	private static final int	ENCODING_BITS	= 6;
		
	public DataQueue() {
	}
	
	public DataQueue(String data) {
		super();
		parseData(data);
	}
	
	public void clearAndParseData(String data) {
		clear();
		parseData(data);
	}
	
	/**
	* Parses a string of data collected from the received bytes. Based on the separator character
	* indicated by <code>SEPARATOR</code> the string is chopped up.
	* 
	* @param data
	*/
	public void parseData(String data) {
		// Only entries terminated by SEPARATOR are queued. Text after the last separator is
		// dropped, and an empty string adds nothing. Two adjacent separators yield an empty entry.
		// Strings added with putString must not contain SEPARATOR, or they come back as several
		// entries.
		int lastBufferPos	= 0;
		int bufferPos		= 0;
		
		// Search the string buffer and break it up into sections.
		while (bufferPos < data.length()) {
			if (data.charAt(bufferPos) == SEPARATOR) {
				// Save buffer.
				add(data.substring(lastBufferPos, bufferPos));
				
				// Update next starting position.
				lastBufferPos = ++bufferPos;
			} else {
				// Data entry not complete. Seek another position.
				bufferPos++;
			}
		}
	}
	
	@Override
	public String toString() {
		// Drains the queue, so it is empty after toString. A separator follows every entry,
		// including the last, which is the form parseData expects. 21 characters per entry is only
		// an initial capacity.
		StringBuilder builder = new StringBuilder(size() * 21);
		
		while (!isEmpty()) {
			builder.append(remove());
			// Separate data.
			builder.append(SEPARATOR);
		}
		
		return builder.toString();
	}

	// ====================
	// Data Transmission
	// ====================
	
	/**
	* Places all the data in the provided data queue.
	*/
	public void put(DataQueue data) {
		// Drains the argument queue into this one.
		while (!data.isEmpty()) {
			putString(data.getString());
		}
	}
	
	/**
	* Places a string of content in the buffer string.
	* 
	* @param data the string that is stored in the buffer
	*/
	public void putString(String data) {
		add(data);
	}
	
	/**
	* Places all of the strings in the array argument into the buffer string.
	* 
	* @param data array of strings to be added to the buffer
	*/
	public void putStrings(String[] data) {
		for(int i = 0; i < data.length; i++) {
			putString(data[i]);
		}
	}
	
	public void putStringArray(String[] data) {
		// The count entry lets getStringArray read the array back without the caller knowing its
		// length. putStrings writes no count, so its entries must be read with getStrings(length).
		putInteger(data.length);
		
		for(int i = 0; i < data.length; i++) {
			putString(data[i]);
		}
	}
	
	/**
	* Places all of the strings in the List argument into the buffer string.
	* 
	* @param data
	*/
	public void putStrings(List<String> data) {
		for(int i = 0; i < data.size(); i++) {
			putString(data.get(i));
		}
	}
	
	public void putStringList(List<String> data) {
		putInteger(data.size());
		
		for(int i = 0; i < data.size(); i++) {
			putString(data.get(i));
		}
	}
	
	/**
	* Places all of the strings in the argument list into the buffer string.
	* 
	* @param data list of strings to add to the buffer
	*/
	public void putString(String...data) {
		for(int i = 0; i < data.length; i++) {
			putString(data[i]);
		}
	}
	
	/**
	* Places an integer into the buffer for network transmission.
	* 
	* @param data the integer to be added to the buffer
	*/
	public void putInteger(int data) {
		add(compressInteger(data));
	}
	
	/**
	* Places all of the integers in the array argument into the buffer for network transmission.
	* 
	* @param data the array of integers to be added to the buffer
	*/
	public void putIntegers(int[] data) {
		for(int i = 0; i < data.length; i++) {
			putInteger(data[i]);
		}
	}
	
	/**
	* Places all of the integers in the argument list into the buffer for network transmission.
	* 
	* @param data
	*/
	public void putInteger(int...data) {
		for(int i = 0; i < data.length; i++) {
			putInteger(data[i]);
		}
	}
	
	/**
	* Places a long into the buffer for network transmission.
	* 
	* @param data the long to be added to the buffer
	*/
	public void putLong(long data) {
		add(compressLong(data));
	}
	
	/**
	* Places all of the longs in the array argument into the buffer for network transmission.
	* 
	* @param data the array of longs to be added to the buffer
	*/
	public void putLongs(long[] data) {
		for(int i = 0; i < data.length; i++) {
			putLong(data[i]);
		}
	}
	
	/**
	* Places all of the longs in the argument list into the buffer for network transmission.
	* 
	* @param data the longs to be added to the buffer
	*/
	public void putLong(long...data) {
		for(int i = 0; i < data.length; i++) {
			putLong(data[i]);
		}
	}
	
	/**
	* Places a floating point number into the buffer for network transmission.
	* 
	* @param data the float to be added to the buffer
	*/
	public void putFloat(float data) {
		add(compressFloat(data));
	}
	
	/**
	* Places all of the floats in the array argument into the buffer for network transmission.
	* 
	* @param data the array of floats to be added to the buffer
	*/
	public void putFloats(float[] data) {
		for(int i = 0; i < data.length; i++) {
			putFloat(data[i]);
		}
	}
	
	/**
	* Places all of the floats in the argument list into the buffer for network transmission.
	* 
	* @param data the list of floats to be added to the buffer
	*/
	public void putFloat(float...data) {
		for(int i = 0; i < data.length; i++) {
			putFloat(data[i]);
		}
	}
	
	/**
	* Places a double-precision floating point number into the buffer for network transmission.
	* 
	* @param data the double to be added to the buffer
	*/
	public void putDouble(double data) {
		add(compressDouble(data));
	}
	
	/**
	* Places all of the double-precision floating point numbers in the array argument into the
	* buffer for network transmission.
	* 
	* @param data the array of doubles to be added to the buffer
	*/
	public void putDoubles(double[] data) {
		for(int i = 0; i < data.length; i++) {
			putDouble(data[i]);
		}
	}
	
	/**
	* Places all of the double-precision floating point numbers in the argument list into the buffer
	* for network transmission.
	* 
	* @param data
	*/
	public void putDouble(double...data) {
		for(int i = 0; i < data.length; i++) {
			putDouble(data[i]);
		}
	}
	
	/**
	* Places a boolean value into the buffer for network transmission.
	* 
	* @param data the boolean value to be added to the buffer
	*/
	public void putBoolean(boolean data) {
		// Read back by getBoolean, which tests only the first character.
		add(data ? "T" : "F");
	}
	
	/**
	* Places all of the boolean values contained in the array argument into the buffer
	* for network transmission.
	* 
	* @param data the array of booleans to be added to the buffer
	*/
	public void putBooleans(boolean[] data) {
		for(int i = 0; i < data.length; i++) {
			putBoolean(data[i]);
		}
	}
	
	/**
	* Places all of the boolean values contained in the argument list into the buffer
	* for network transmission.
	* 
	* @param data the list of booleans to be added to the buffer
	*/
	public void putBoolean(boolean... data) {
		for(int i = 0; i < data.length; i++) {
			putBoolean(data[i]);
		}
	}
	
	// ====================
	// Received Data
	// ====================
	
	/** Removes the next data entry from the buffer. */
	public void eatData() {
		remove();
	}
	
	public void eatData(int entries) {
		// Counts of zero or less remove nothing.
		if (entries >= size()) {
			clear();
		} else {
			while (entries > 0) {
				remove();
				entries--;
			}
		}
	}
	
	@Override
	public DataQueue copy() {
		// Draining fills two queues with the same entries. This queue then takes over temp's
		// internal state, so afterwards it holds its original entries in order, and the returned
		// copy is a separate queue.
		DataQueue temp = new DataQueue();
		DataQueue copy = new DataQueue();
		
		while (!isEmpty()) {
			temp.add(peek());
			copy.add(remove());
		}
		
		head	= temp.head;
		tail	= temp.tail;
		element	= temp.element;
		count	= temp.count;
		
		return copy;
	}
	
	// ===========================
	// Data Decoding
	// ===========================
	
	/**
	* Returns the string obtained from the current network transmission. If the string cannot
	* be retrieved, the default string is returned instead.
	* 
	* @param defaultString the default string to return if a string cannot be obtained
	* 
	* @return the string from the buffer, if it can be obtained. Else the default string
	* is returned
	*/
	public String getString(String defaultString) {
		// The default is used only when the queue is empty, not when the next entry holds another
		// type.
		return isEmpty() ? defaultString : getString();
	}
	
	/**
	* Returns the string obtained from the current network transmission.
	* 
	* @return
	*/
	public String getString() {
		return remove();
	}
	
	/**
	* Returns an array of strings obtained from the current network transmission.
	* 
	* @param length the number of proposed values to be retrieved from buffer
	* 
	* @return the string array obtained from the current network transmission
	*/
	public String[] getStrings(int length) {
		String[] data = new String[length];
		
		for(int i = 0; i < length; i++) {
			data[i] = getString();
		}
		
		return data;
	}
	
	public String[] getStringArray() {
		int size = getEntryCount();
		String[] data = new String[size];
		
		for(int i = 0; i < size; i++) {
			data[i] = getString();
		}
		
		return data;
	}
	
	public List<String> getStringList() {
		int size = getEntryCount();
		List<String> data = new List<String>();
		
		for(int i = 0; i < size; i++) {
			data.add(getString());
		}
		
		return data;
	}
	
	public String peekString() {
		return peek();
	}
	
	/**
	* Reads an entry count from the buffer and checks it against the entries remaining.
	* 
	* @return the number of entries that follow in the buffer
	*/
	private int getEntryCount() {
		int count = getInteger();
		
		// size() is taken after the count entry itself has been removed, so a count passes only if
		// that many entries really follow.
		if (count < 0 || count > size()) {
			throw new IllegalStateException("Invalid entry count: " + count);
		}
		
		return count;
	}

	/**
	* Returns the integer obtained from the current network transmission. If the integer
	* cannot be obtained from the network transmission, the default integer is returned instead.
	* 
	* @param defaultValue the default int value to return if the next integer cannot be
	* obtained from the network transmission
	* 
	* @return the int obtained from the current string buffer. If the next integer cannot
	* be obtained from the current string buffer, the default integer value is returned instead
	*/
	public int getInteger(int defaultValue) {
		return isEmpty() ? defaultValue : getInteger();
	}
	
	/**
	* Returns the integer obtained from the current network transmission.
	* 
	* @return the integer obtained from the network transmission
	*/
	public int getInteger() {
		return decompressInteger(remove());
	}
	
	/**
	* Returns the integers obtained from the current network transmission.
	* 
	* @param length the number of proposed values to be retrieved from buffer
	* 
	* @return the integer array obtained from the current network transmission
	*/
	public int[] getIntgers(int length) {
		int[] data = new int[length];
		
		for(int i = 0; i < length; i++) {
			data[i] = getInteger();
		}
		
		return data;
	}
	
	public int peekInteger() {
		return decompressInteger(peek());
	}
	
	/**
	* Returns the long obtained from the current network transmission. If the long cannot
	* be obtained from the network transmission, the default long is returned instead.
	* 
	* @param defaultValue the value to return if the next long cannot the obtained
	* from the network transmission
	* @return the long obtained from the current network transmission
	*/
	public long getLong(long defaultValue) {
		return isEmpty() ? defaultValue : getLong();
	}
	
	/**
	* Returns the long obtained from the current network transmission.
	* 
	* @return the long obtained from the network transmission
	*/
	public long getLong() {
		return decompressLong(remove());
	}
	
	/**
	* Returns the longs obtained from the current network transmission.
	* 
	* @param length the number of proposed values to be retrieved from buffer
	* @return an array of longs obtained from the network transmission
	*/
	public long[] getLongs(int length) {
		long[] data = new long[length];
		
		for(int i = 0; i < length; i++) {
			data[i] = getLong();
		}
		
		return data;
	}
	
	/**
	* Returns the next long in the buffer without removing it.
	* 
	* @return the next long in the buffer
	*/
	public long peekLong() {
		return decompressLong(peek());
	}
	
	/**
	* Returns the float obtained from the current network transmission. If the float cannot
	* be obtained from the network transmission, the default float is returned instead.
	* 
	* @param defaultValue the value to return if the next float cannot be obtained
	* from the network transmission
	* @return the float obtained from the current network transmission
	*/
	public float getFloat(float defaultValue) {
		return isEmpty() ? defaultValue : getFloat();
	}
	
	/**
	* Returns the float obtained from the current network transmission.
	* 
	* @return the float obtained from the network transmission
	*/
	public float getFloat() {
		return decompressFloat(remove());
	}
	
	/**
	* Returns the floats obtained from the current network transmission.
	* 
	* @param length the number of proposed values to be retrieved from buffer
	* @return an array of floats obtained from the network transmission
	*/
	public float[] getFloats(int length) {
		float[] data = new float[length];
		
		for(int i = 0; i < length; i++) {
			data[i] = getFloat();
		}
		
		return data;
	}
	
	/**
	* Returns the next float in the buffer without removing it.
	* 
	* @return the next float in the buffer
	*/
	public float peekFloat() {
		return decompressFloat(peek());
	}
	
	/**
	* Returns the double obtained from the current network transmission. If the double cannot
	* be obtained from the network transmission, the default double is returned instead.
	* 
	* @param defaultValue the value to return if the next double cannot be obtained
	* from the network transmission
	* @return the double obtained from the current network transmission
	*/
	public double getDouble(double defaultValue) {
		return isEmpty() ? defaultValue : getDouble();
	}
	
	/**
	* Returns the double obtained from the current network transmission.
	* 
	* @return the double obtained from the network transmission
	*/
	public double getDouble() {
		return decompressDouble(remove());
	}
	
	/**
	* Returns the doubles obtained from the current network transmission.
	* 
	* @param length the number of proposed values to be retrieved from buffer
	* @return an array of doubles obtained from the network transmission
	*/
	public double[] getDoubles(int length) {
		double[] data = new double[length];
		
		for(int i = 0; i < length; i++) {
			data[i] = getDouble();
		}
		
		return data;
	}
	
	/**
	* Returns the next double in the buffer without removing it.
	* @return the next double in the buffer
	*/
	public double peekDouble() {
		return decompressDouble(peek());
	}
	
	/**
	* Returns the boolean obtained from the current network transmission. If the boolean cannot
	* be obtained from the current network transmission, the default boolean is returned instead.
	* 
	* @param defaultValue the default value of the boolean to return if a boolean cannot be obtained
	* @return the boolean value obtained from the current network transmission
	*/
	public boolean getBoolean(boolean defaultValue) {
		return isEmpty() ? defaultValue : getBoolean();
	}
	
	/**
	* Returns the boolean obtained from the current network transmission
	* 
	* @return the boolean value obtained from the current network transmission
	*/
	public boolean getBoolean() {
		// Any first character other than 'T' reads as false. An empty entry throws
		// StringIndexOutOfBoundsException.
		return remove().charAt(0) == 'T' ? true : false;
	}
	
	/**
	* Returns the booleans obtained from the current network transmission.
	* 
	* @param length the number of proposed values to be retrieved from buffer
	* @return an array of booleans obtained from the network transmission
	*/
	public boolean[] getBooleans(int length) {
		boolean[] data = new boolean[length];
		
		for(int i = 0; i < length; i++) {
			data[i] = getBoolean();
		}
		
		return data;
	}
	
	public boolean peekBoolean() {
		return peek().charAt(0) == 'T' ? true : false;
	}
	
	// ============================
	// Data Compression Algorithms
	// ============================
	
	private static final int INT_LSD_MASK		= (int) (Math.pow(2, ENCODING_BITS) - 1);
	/**
	 * Both masks equal 63, selecting the low ENCODING_BITS bits.
	 */
	private static final long LONG_LSD_MASK		= (long) (Math.pow(2, ENCODING_BITS) - 1);
	
	/**
	 * Scratch state shared by every DataQueue and by all compress and decompress calls, so these
	 * methods must not run concurrently. 33 characters exceed the longest output, a sign plus 11
	 * characters for a 64-bit value.
	 */
	private static char[] chars	= new char[33];
	private static int pos		= 0;
	private static int intResult;
	private static long longResult;
	
	/**
	 * Returns a string built from characters.
	 * @param value the integer to compress
	 * @return a String containing the compressed integer.
	 */
	public static String compressInteger(int value) {
		pos = 0;
		
		// If the number is negative, flips the bits.
		if (value < 0) {
			// Add the negative sign to the string.
			chars[pos++] = '-'; // Log: 45 Octal: 055 Hex: 0x2D
			
			// Make the number unsigned.
			value = ~value;
		}
		
		// Digits are written least significant first, and decompressInteger reads them from the
		// end back. Example: 100 has low 6 bits 36, giving 0x54 'T', and 100 >>> 6 = 1 gives '1',
		// so 100 encodes as "T1". A negative value is stored as '-' plus its complement, so -1
		// becomes "-0". The complement of a negative int is non-negative, so at most 6 characters
		// follow the sign.
		do {
			// Get the six least significant bits and convert them into a character.
			chars[pos++] = (char)((value & INT_LSD_MASK) + CHAR_OFFSET);
			
			// We are now left with 26 bits...
			value >>>= ENCODING_BITS;
			
		// Continue until all the data has been converted.
		} while (value != 0);
		
		// Return the string.
		return new String(chars, 0, pos);
	}
	
	/**
	 * Decompresses a string and returns the integer flattened within.
	 * @param value
	 * @return
	 */
	public static int decompressInteger(String value) {
		// Create a typical default value.
		intResult = 0;
		
		// Start looking at the end of each string.
		pos = value.length() - 1;
		
		// If the first character is the negative sign.
		if (value.charAt(0) == '-') { // Log: 45 Octal: 055 Hex: 0x2D
			// Go backwards through the string, to the character after the negative sign.
			do {
				// Make room for the next character.
				intResult <<= ENCODING_BITS;
				
				// Add the next character to the mix.
				intResult |= value.charAt(pos--) - CHAR_OFFSET;
				
			// Continue until we reach the last character...
			} while (pos > 0);
			
			// Flip the bits for this negative number.
			return ~intResult;
			
		// If the first character is a positive character.
		} else {
			// Go backwards through the string, to the first character...
			do {
				// Make room for the next character.
				intResult <<= ENCODING_BITS;
				
				// Add the next character to the mix.
				intResult |= value.charAt(pos--) - CHAR_OFFSET;
				
			// Continue until we reach the last character...
			} while (pos > -1);
			
			// Return the result.
			return intResult;
		}
	}
	
	/**
	 * Returns a string built from characters.
	 * @param value the long to compress
	 * @return a String containing the compressed long.
	 */
	public static String compressLong(long value) {
		pos = 0;
		
		// If the number is negative, flips the bits.
		if (value < 0) {
			// Add the negative sign to the string.
			chars[pos++] = '-'; // Log: 45 Octal: 055 Hex: 0x2D
			
			// Make the number unsigned.
			value = ~value;
		}
		
		// Same scheme as compressInteger over 64 bits: up to 11 characters after an optional '-'.
		do {
			// Get the six least significant bits and convert them into a character.
			chars[pos++] = (char)((value & LONG_LSD_MASK) + (long)CHAR_OFFSET);
			
			// We are now left with 58 bits...
			value >>>= ENCODING_BITS;
			
		// Continue until all the data has been converted.
		} while (value != 0);
		
		// Return the string.
		return new String(chars, 0, pos);
	}
	
	/**
	 * Decompresses a string and returns the long flattened within.
	 * @param value
	 * @return
	 */
	public static long decompressLong(String value) {
		// Create a typical default value.
		longResult = (long)0;
		
		// Start looking at the end of each string.
		pos = value.length() - 1;
		
		// If the first character is the negative sign.
		if (value.charAt(0) == '-') { // Log: 45 Octal: 055 Hex: 0x2D
			// Go backwards through the string, to the character after the negative sign.
			do {
				// Make room for the next character.
				longResult <<= (long)ENCODING_BITS;
				
				// Add the next character to the mix.
				longResult |= (long)(value.charAt(pos--) - CHAR_OFFSET);
				
			// Continue until we reach the last character...
			} while (pos > 0);
			
			// Flip the bits for this negative number.
			return ~longResult;
			
		// If the first character is a positive character.
		} else {
			// Go backwards through the string, to the first character...
			do {
				// Make room for the next character.
				longResult <<= (long)ENCODING_BITS;
				
				// Add the next character to the mix.
				longResult |= (long)(value.charAt(pos--) - CHAR_OFFSET);
				
			// Continue until we reach the last character...
			} while (pos > -1);
			
			// Return the result.
			return longResult;
		}
	}
	
	/**
	 * Compresses the raw bits of a float into a string.
	 * @param value
	 * @return
	 */
	public static String compressFloat(float value) {
		intResult = Float.floatToRawIntBits(value);
		
		pos = 0;
		
		// The raw bits are shifted as unsigned and no '-' is written, so a negative float (sign
		// bit set) always takes 6 characters. Raw bits also keep NaN payloads, and keep -0.0
		// distinct from 0.0.
		do {
			// Get the six least significant bits and convert them into a character.
			chars[pos++] = (char)((intResult & INT_LSD_MASK) + CHAR_OFFSET);
			
			// We are now left with 26 bits...
			intResult >>>= ENCODING_BITS;
			
		// Continue until all the data has been converted.
		} while (intResult != 0);
		
		// Return the string.
		return new String(chars, 0, pos);
	}
	
	/**
	 * Decompresses a string and returns the float whose raw bits are stored within.
	 * @param value
	 * @return
	 */
	public static float decompressFloat(String value) {
		// Create a typical default value.
		intResult = 0;
		
		// Start looking at the end of each string.
		pos = value.length() - 1;
		
		// Go backwards through the string, to the first character...
		do {
			// Make room for the next character.
			intResult <<= ENCODING_BITS;
			
			// Add the next character to the mix.
			intResult |= value.charAt(pos--) - CHAR_OFFSET;
			
		// Continue until we reach the last character...
		} while (pos > -1);
		
		// Six characters supply 36 bits. The first character read holds at most the top 2 of the
		// 32 bits, so nothing is shifted out.
		return Float.intBitsToFloat(intResult);
	}
	
	/**
	 * Encodes the raw 64 bits as unsigned, as compressFloat does for 32, so a negative double
	 * takes 11 characters.
	 */
	public static String compressDouble(double value) {
		longResult = Double.doubleToRawLongBits(value);
		
		pos = 0;
		
		do {
			// Get the six least significant bits and convert them into a character.
			chars[pos++] = (char)((longResult & LONG_LSD_MASK) + (long)CHAR_OFFSET);
			
			// We are now left with 58 bits...
			longResult >>>= ENCODING_BITS;
			
		// Continue until all the data has been converted.
		} while (longResult != 0);
		
		// Return the string.
		return new String(chars, 0, pos);
	}
	
	/**
	 * Inverse of compressDouble. The input must be an entry written by compressDouble, since no
	 * sign or type is checked.
	 */
	public static double decompressDouble(String value) {
		// Create a typical default value.
		longResult = (long)0;
		
		// Start looking at the end of each string.
		pos = value.length() - 1;
		
		// Go backwards through the string, to the first character...
		do {
			// Make room for the next character.
			longResult <<= (long)ENCODING_BITS;
			
			// Add the next character to the mix.
			longResult |= (long)(value.charAt(pos--) - CHAR_OFFSET);
			
		// Continue until we reach the last character...
		} while (pos > -1);
		
		// Return the result.
		return Double.longBitsToDouble(longResult);
	}
	
}
