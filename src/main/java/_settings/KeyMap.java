package _settings;

import quaneza.core.datastructures.List;
import quaneza.core.io.Keyboard;
import quaneza.core.io.files.KeyValueDataFile;

public class KeyMap
{
	/**
	 * Must stay declared above the Key fields. Static fields initialise in textual order, and each
	 * Key constructor adds to this list.
	 */
	public static List<Key> keys = new List<Key>();
	
	/** Counts down from 3 to 0 per updateKeys(). Indicates if keys are currently disabled. */
	private static int disable_keys = 0;	// by default player can use all keys.
	
	
	/** Prevents the keys from firing for a brief period of time. */
	public static void disableKeys ()
	{
		// Blocks key events for the next three updateKeys calls.
		disable_keys = 3;
	}
	
	
	/** Counts down the disabled period set by disableKeys(). */
	public static void updateKeys ()
	{
		if (disable_keys > 0)  disable_keys--;
	}
	
	
	/** Returns true if key events are currently allowed to fire. */
	public static boolean areKeysEnabled ()
	{
		final boolean enabled;
		
		if ( disable_keys == 0) enabled = true;
		else           enabled = false;
		
		return enabled;
	}
	
	
	/**
	 * Relies on list order matching the indices used when saving.
	 */
	public static void loadAll(KeyValueDataFile file)
	{
		for (int i=0; i<keys.size(); i++)
		{
			Key k = keys.get(i);
			k.load(file);
		}
	}
	
	
	public static void saveAll(KeyValueDataFile file)
	{
		for (int i=0; i<keys.size(); i++)
		{
			Key k = keys.get(i);
			k.save(file);
		}
	}
	
	
	/**
	 * Lays keys out in two columns. Even indices go left at x-6, odd ones right at x+224. The row
	 * advances 21 after each left entry, so key 0 sits alone at y, 1 and 2 share y+21, 3 and 4
	 * y+42, and so on: each pair declared below shares a row.
	 */
	public static void updateSettingButtons(int x, int y)
	{
		boolean rightColumn = false;
		
		for (int i=0; i<keys.size(); i++)
		{
			Key k = keys.get(i);
			if (rightColumn) k.updateMenuButton(x+222+2, y);
			else
			{
				k.updateMenuButton(x-6, y);
				y+=21;
			}
			
			rightColumn = !rightColumn;
		}
	}
	
	
	public static void drawSettingButtons()
	{
		for (int i=0; i<keys.size(); i++)
		{
			Key k = keys.get(i);
			k.drawMenuButton();
		}
	}
	
	
	/**
	 * Declaration order sets each key's settings slot and menu position. Inserting or reordering
	 * shifts saved bindings onto other actions. On/off pairs share one default key.
	 */
	public static Key SHOOT           = new Key(Keyboard.SPACE, "Toggle weapons fire.");
	public static Key JUMP_KEY_ON     = new Key(Keyboard.KEY_J, "Jump drive on.");
	public static Key JUMP_KEY_OFF    = new Key(Keyboard.KEY_J, "Jump drive off.");
	public static Key MOVE_FORWARD    = new Key(Keyboard.KEY_W, "Move ship forward.");
	public static Key MOVE_REVERSE    = new Key(Keyboard.KEY_S, "Move ship reverse.");
	public static Key TURN_RIGHT      = new Key(Keyboard.KEY_D, "Turn ship clockwise.");
	public static Key TURN_LEFT       = new Key(Keyboard.KEY_A, "Turn ship anti-clockwise.");
	public static Key SCOOP_ON        = new Key(Keyboard.KEY_C, "Enable item scooping.");
	public static Key SCOOP_OFF       = new Key(Keyboard.KEY_C, "Disable item scooping.");
	public static Key CLOAKING_ON     = new Key(Keyboard.KEY_E, "Enable cloaking.");
	public static Key CLOAKING_OFF    = new Key(Keyboard.KEY_E, "Disable cloaking.");
	public static Key SAFETY_LOCK_ON  = new Key(Keyboard.KEY_L, "Turn safety lock on.");
	public static Key SAFETY_LOCK_OFF = new Key(Keyboard.KEY_L, "Turn safety lock off.");
	public static Key ALLY_WEAPONS_ON = new Key(Keyboard.KEY_R, "Enable ally ship weapons.");
	public static Key ALLY_WEAPONS_OFF= new Key(Keyboard.KEY_R, "Disable ally ship weapons.");
	public static Key ALLY_FOLLOW_ON  = new Key(Keyboard.KEY_T, "Enable ally ship follow.");
	public static Key ALLY_FOLLOW_OFF = new Key(Keyboard.KEY_T, "Disable ally ship follow.");
	public static Key AUTO_PILOT      = new Key(Keyboard.KEY_V, "Autopilot to target.");
	public static Key PEACE_BUTTON    = new Key(Keyboard.KEY_P, "Clear enemy list.");
	public static Key MAP_TOGGLE      = new Key(Keyboard.KEY_M, "Toggle between map and radar.");
	public static Key ALLIED_WINDOWS  = new Key(Keyboard.KEY_X, "Open target ship windows.");
	public static Key CYCLE_TARGETS   = new Key(Keyboard.KEY_Q, "Cycle current target.");
	public static Key SCREEN_TOGGLE   = new Key(Keyboard.F1,    "Toggle fullscreen / windowed.");
	public static Key SPECIAL_2       = new Key(Keyboard.KEY_2, "Use special abillity 2.");
	public static Key SPECIAL_1       = new Key(Keyboard.KEY_1, "Use special abillity 1.");
	public static Key SPECIAL_4       = new Key(Keyboard.KEY_4, "Use special abillity 4.");
	public static Key SPECIAL_3       = new Key(Keyboard.KEY_3, "Use special abillity 3.");
	
}
