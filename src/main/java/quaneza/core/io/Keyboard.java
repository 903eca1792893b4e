package quaneza.core.io;

import java.util.Stack;

import org.lwjgl.opengl.Display;

/**
 * Keeps the state of every keyboard key, the typed input string, the key log
 * and the keyboard input buffer.
 */
public abstract class Keyboard extends KeyboardConstants {

	/**
	 * Key codes from the keyboard events index this array directly, so any code from 0 to 65535
	 * has a state.
	 */
	private static final int KEY_LIST_SIZE = 65536;

	static final GenericInputState[] key = new GenericInputState[KEY_LIST_SIZE];
	private static final Stack<Integer> resetStack = new Stack<Integer>();

	private static int inputRepeatDelay = 30;
	private static int inputRepeatTime = 1;
	static int inputRepeat;

	private static StringBuilder keylogString = new StringBuilder(), inputString = new StringBuilder();
	private static boolean inputing = false, logging = false;
	private static char eventChar;
	private static int eventKeyIndex;
	private static int heldKeyCount = 0;
	private static KeyboardInputBuffer keyBuffer = new KeyboardInputBuffer();

	private static boolean initializedKeys = false;

	/**
	 * Clears the press and release flags of the window close state, the any key
	 * state and every key changed during the last update.
	 */
	private static void popStates() {
		WINDOW_CLOSE.reset();
		ANY.reset();
		while (!resetStack.isEmpty()) {
			key[resetStack.pop()].reset();
		}
	}

	/**
	 * Sets the current key states. Checks to see if the display window has been
	 * closed and applies every pending keyboard event.
	 */
	private static void pushStates() {
		WINDOW_CLOSE.update(Display.isCloseRequested());

		// ANY is updated once per frame, after all events: it is held while any key is down or
		// a key was pressed during this frame.
		boolean pressedThisFrame = false;
		while (org.lwjgl.input.Keyboard.next()) {
			if (org.lwjgl.input.Keyboard.getEventKeyState()) {
				pressedThisFrame = true;
				if (!key[org.lwjgl.input.Keyboard.getEventKey()].held())
					heldKeyCount++;
				setKeyPressed(org.lwjgl.input.Keyboard.getEventKey());
			} else {
				if (key[org.lwjgl.input.Keyboard.getEventKey()].held())
					heldKeyCount--;
				setKeyReleased(org.lwjgl.input.Keyboard.getEventKey());
			}
		}
		ANY.update(pressedThisFrame || heldKeyCount > 0);
	}

	/**
	 * Polls the keyboard device.
	 */
	private static void pollStates() {
		org.lwjgl.input.Keyboard.poll();
	}

	public static void reset() {
		popStates();
	}
	
	/**
	 * Order matters: last frame's flags are cleared before new events are applied, so press() and
	 * release() hold for exactly one update. inputing is cleared last, so typed text is recorded
	 * only while a getter is called every frame.
	 */
	public static void update() {
		popStates();
		pollStates();
		pushStates();
		updateComposites();
		concatenateEventCharacterRepeater();
		inputing = false;
	}

	public static void init() {
		if (!initializedKeys) {
			for (int i = 0; i < KEY_LIST_SIZE; i++) {
				key[i] = new GenericInputState("", i);
			}
			initializedKeys = true;
		} else {
			return;
		}
	}

	public static boolean press(int keyNo) { return key[keyNo].press(); }

	public static boolean held(int keyNo) { return key[keyNo].held(); }

	public static boolean release(int keyNo) { return key[keyNo].release(); }
	
	public static boolean repeating(int keyNo) { return key[keyNo].repeating(); }

	public static GenericInputState get(int keyNo) {
		return key[keyNo];
	}

	/**
	 * Returns the keyboard key with the key constant passed, or null if there
	 * is none.
	 */
	public static KeyboardKey getKeyboardKey(int keyNo) {
		KeyboardKey temp;
		// Linear search that skips null entries. The first key with a matching constant wins.
		for (int i = 0; i < validKeys.size(); i++) {
			temp = validKeys.getChecked(i);
			if (temp != null && temp.KEY_CONSTANT == keyNo) {
				return temp;
			}
		}
		return null;
	}

	/**
	 * Gets the key of the last keyboard event.
	 */
	public static KeyboardKey getKeyboardLastEventKey() {
		KeyboardKey temp;
		// Uses the event last read by next(); after update() this is the final event of that
		// frame.
		int lastEventID = org.lwjgl.input.Keyboard.getEventKey();
		for (int i = 0; i < validKeys.size(); i++) {
			temp = validKeys.getChecked(i);
			if (temp != null && temp.KEY_CONSTANT == lastEventID) {
				return temp;
			}
		}
		return null;
	}

	/**
	 * Pushing the index lets popStates() clear this key's flags on the next update. setHeld() also
	 * raises the press flag.
	 */
	private static void setKeyPressed(int index) {
		resetStack.push(index);
		key[index].setHeld();
		concatenateEventCharacter();
	}

	private static void setKeyReleased(int index) {
		resetStack.push(index);
		key[index].resetHeld();
	}

	public static int getNumberKeyPress() {
		if (KEY_0.press())
			return 0;
		if (KEY_1.press())
			return 1;
		if (KEY_2.press())
			return 2;
		if (KEY_3.press())
			return 3;
		if (KEY_4.press())
			return 4;
		if (KEY_5.press())
			return 5;
		if (KEY_6.press())
			return 6;
		if (KEY_7.press())
			return 7;
		if (KEY_8.press())
			return 8;
		if (KEY_9.press())
			return 9;
		return -1;
	}

	public static int getNumberKeyHeld() {
		if (KEY_0.held())
			return 0;
		if (KEY_1.held())
			return 1;
		if (KEY_2.held())
			return 2;
		if (KEY_3.held())
			return 3;
		if (KEY_4.held())
			return 4;
		if (KEY_5.held())
			return 5;
		if (KEY_6.held())
			return 6;
		if (KEY_7.held())
			return 7;
		if (KEY_8.held())
			return 8;
		if (KEY_9.held())
			return 9;
		return -1;
	}

	public static int getNumberKeyRelease() {
		if (KEY_0.release())
			return 0;
		if (KEY_1.release())
			return 1;
		if (KEY_2.release())
			return 2;
		if (KEY_3.release())
			return 3;
		if (KEY_4.release())
			return 4;
		if (KEY_5.release())
			return 5;
		if (KEY_6.release())
			return 6;
		if (KEY_7.release())
			return 7;
		if (KEY_8.release())
			return 8;
		if (KEY_9.release())
			return 9;
		return -1;
	}

	public static void updateComposites() {
		for (int i = 0; i < composites.length; i++)
			composites[i].update();
	}

	public static void enableKeylog() {
		logging = true;
	}

	public static void disableKeylog() {
		logging = false;
	}

	public static String getKeylog() {
		return keylogString.toString();
	}

	public static void clearKeylog() {
		keylogString = new StringBuilder();
	}

	/**
	 * Repeats the last event character while a key is held, after the repeat
	 * delay has run out.
	 */
	private static void concatenateEventCharacterRepeater() {
		if (key[eventKeyIndex].held() && inputRepeat < 0) {
			concatenateEventCharacter(eventChar, eventKeyIndex);
			inputRepeat = inputRepeatTime;
		}
		inputRepeat--;
	}

	private static void concatenateEventCharacter() {
		concatenateEventCharacter(org.lwjgl.input.Keyboard.getEventCharacter(), org.lwjgl.input.Keyboard.getEventKey());
	}

	/**
	 * Concatenates the event character to the input String to register the last key
	 * press.
	 */
	private static void concatenateEventCharacter(char character, int eventIndex) {
		// Characters above 255 are ignored completely: not logged, buffered, or restarting the
		// repeat delay.
		if (character > 255)
			return;
		inputRepeat = inputRepeatDelay;
		eventChar = character;
		eventKeyIndex = eventIndex;
		if (logging)
			keylogString.append(eventChar);
		if (inputing && eventKeyIndex != Keyboard.BACKSPACE.KEY_CONSTANT)
			inputString.append(eventChar);
		if (eventKeyIndex == Keyboard.BACKSPACE.KEY_CONSTANT) {
			keyBuffer.addToBuffer('\b');
			if (inputing && inputString.length() > 0)
				inputString = inputString.deleteCharAt(inputString.length() - 1);
		} else if (eventKeyIndex == Keyboard.DELETE.KEY_CONSTANT) {
			// Delete is sent as the AWT VK_DELETE code cast to a char.
			keyBuffer.addToBuffer((char) java.awt.event.KeyEvent.VK_DELETE);
		} else if (eventChar > 31 && eventChar < 127) // printable ASCII characters only
			keyBuffer.addToBuffer(eventChar);
	}

	/**
	 * Returns the typed input String and keeps recording typed input during
	 * the current frame.
	 */
	public static String getInputString() {
		// Keeps recording typed characters for the current update only.
		inputing = true;
		return inputString.toString();
	}

	/**
	 * Text that does not parse, including an empty string, gives zero. The same holds for the
	 * other parsers.
	 */
	public static double getInputStringAsDouble() {
		inputing = true;
		try {
			return Double.parseDouble(inputString.toString());
		} catch (NumberFormatException e) {
			return 0.0D;
		}
	}

	public static float getInputStringAsFloat() {
		inputing = true;
		try {
			return Float.parseFloat(inputString.toString());
		} catch (NumberFormatException e) {
			return 0.0f;
		}
	}

	public static int getInputStringAsInteger() {
		inputing = true;
		try {
			return Integer.parseInt(inputString.toString().trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public static long getInputStringAsLong() {
		inputing = true;
		try {
			return Long.parseLong(inputString.toString().trim());
		} catch (NumberFormatException e) {
			return 0L;
		}
	}

	public static void setInputString(String input) {
		inputString = (input == null) ? new StringBuilder() : new StringBuilder(input);
	}

	public static void appendInputString(String input) {
		inputString.append(input);
	}

	public static void appendInputString(char input) {
		inputString.append(input);
	}

	public static void clearInputString() {
		inputing = false;
		inputString = new StringBuilder();
	}
	
	public static void clearInputBuffer() {
		Keyboard.getKeyboardInputBuffer().get();
	}

	/**
	 * Returns the buffer of typed characters, including backspace and delete.
	 */
	public static KeyboardInputBuffer getKeyboardInputBuffer() {
		return keyBuffer;
	}
}
