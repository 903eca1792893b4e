/*
 * Wraps one key code and label; constructing it registers the key in Keyboard.validKeys, and its
 * state methods read the matching slot of Keyboard.key, so the code must be a valid index there.
 */
package quaneza.core.io;

public class KeyboardKey
{
	public final int KEY_CONSTANT;
	
	public KeyboardKey()
	{
		this(-1,"");
	}
	
	public KeyboardKey( int CONSTANT , String keyName)
	{
		KEY_CONSTANT = CONSTANT;
		this.keyName = keyName;
		Keyboard.validKeys.add(this);
	}
	
	public String keyName = "";
	
	public boolean press()
	{
		return Keyboard.key[KEY_CONSTANT].press();
	}
	
	public boolean held()
	{
		return Keyboard.key[KEY_CONSTANT].held();
	}
	
	public boolean release()
	{
		return Keyboard.key[KEY_CONSTANT].release();
	}
	
	public boolean repeating()
	{
		if(Keyboard.key[KEY_CONSTANT].held() && Keyboard.inputRepeat < 0)
		{
			return true;
		}
		return false;
	}
	
	public GenericInputState get()
	{
		return Keyboard.key[KEY_CONSTANT];
	}
	
}
