/*
 * One rebindable action key, holding a KeyboardKey and a description. Each Key adds itself to
 * KeyMap.keys on construction and keeps the returned value as myIndex, which names its entries in
 * the settings file. press, held and release return false while KeyMap has keys disabled.
 * drawMenuButton creates the rebinding button when it is null, and updateMenuButton uses that
 * button without a check, so drawMenuButton must run once first.
 */
package _settings;

import quaneza.core.graphics.Color;
import quaneza.core.graphics.text.Text;
import quaneza.core.io.Keyboard;
import quaneza.core.io.KeyboardKey;
import quaneza.core.io.Mouse;
import quaneza.core.io.files.KeyValueDataFile;

import menu.base.SimpleButton;

public class Key
{
	public SimpleButton keyChanger;
	
	private boolean waitingOnKey = false;
	private KeyboardKey lastKey = null;
	
	public KeyboardKey key;
	public String description;
	
	public int myIndex;
	
	
	public Key (KeyboardKey k, String d)
	{
		key = k;
		description = d;
		
		// Stored entries are matched by this index, not by description.
		myIndex = KeyMap.keys.add(this);
	}
	
	
	public void save(KeyValueDataFile file)
	{
		file.writeInteger("KeyMap "+myIndex+" key", key.KEY_CONSTANT);
		file.writeString("KeyMap "+myIndex+" description", description);
	}
	
	
	public void load(KeyValueDataFile file)
	{
		// The current key is the default, so a missing entry keeps the declared binding.
		key = Keyboard.getKeyboardKey(file.readInteger("KeyMap "+myIndex+" key", key.KEY_CONSTANT));
		description = file.readString("KeyMap "+myIndex+" description", description);
	}
	
	
	public boolean press ()
	{
		if ( KeyMap.areKeysEnabled() == false ) return false;
		return key.press();
	}
	
	
	public boolean held ()
	{
		if ( KeyMap.areKeysEnabled() == false ) return false;
		return key.held();
	}
	
	
	public boolean release ()
	{
		if ( KeyMap.areKeysEnabled() == false ) return false;
		return key.release();
	}

	
	public static boolean isSameKey (Key one, Key two)
	{
		// Two Key objects bound to the same key match even when their descriptions differ.
		if (one.key.KEY_CONSTANT == two.key.KEY_CONSTANT) return true;
		return false;
	}
	
	
	private void refreshMenuButton()
	{
		keyChanger = new SimpleButton(this.label());
	}

	
	public void updateMenuButton(int x, int y)
	{
		// Select or De-Select this key for changing via mouse:
		final boolean keySelect = keyChanger.update(x, y);
		// Clicking the button starts waiting for a key and remembers the current one in lastKey.
		if (keySelect)
		{
			waitingOnKey = true;
			Keyboard.clearInputString();
			lastKey = key;
		}
		// A left click anywhere else cancels waiting and restores lastKey.
		if (Mouse.LEFT.press() && keySelect == false)
		{
			waitingOnKey = false;
			if ( lastKey != null ) key = lastKey;
		}
		
		// Detect if a replacement key is pressed and switch them over:
		if (waitingOnKey)
			if (Keyboard.getInputString().length() > 0)
			{
				// Typed input means a key event occurred; if no key is reported, the binding
				// reverts to lastKey.
				final KeyboardKey tempKey = Keyboard.getKeyboardLastEventKey();
				if ( tempKey != null )
				{
					key = tempKey;
					lastKey = key;
					// Rebuilding the button makes its label show the new key name.
					refreshMenuButton();
				}
					
				waitingOnKey = false;
				if ( lastKey != null ) key = lastKey;
			}
	}
	
	public void drawMenuButton()
	{
		SimpleButton btn = keyChanger;
		
		if (btn != null)
		{
			// Red marks a key that is waiting for its replacement.
			if (waitingOnKey) btn.draw(Color.RED, Color.RED);
			else      btn.draw();
			
			Text.draw(description, btn.x+btn.width+3, btn.y, 6);
		}
		else refreshMenuButton();
	}
	
	
	public String label ()
	{
		return key.keyName;
	}
	
	
	public String description ()
	{
		return description;
	}
	
	
	@Override
	public String toString ()
	{
		return "["+this.label()+"] "+this.description();
	}
	
}
