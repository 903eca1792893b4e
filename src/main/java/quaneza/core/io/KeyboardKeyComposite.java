package quaneza.core.io;

/**
 * Either of two keys acts as the modifier, with an optional main key.
 */
public class KeyboardKeyComposite
{
	
	private KeyboardKey heldAKey,heldBKey,pressKey;
	
	private boolean state, state2 = false, state3 = false;
	
	public KeyboardKeyComposite(KeyboardKey keyA, KeyboardKey keyB)
	{
		heldAKey = keyA;
		heldBKey = keyB;
		pressKey = null;
	}
	
	public KeyboardKeyComposite(KeyboardKey keyA, KeyboardKey keyB, KeyboardKey keyC)
	{
		heldAKey = keyA;
		heldBKey = keyB;
		pressKey = keyC;
	}
	
	/**
	 * The state getters return what was cached at the last update. Call this after the key states
	 * are refreshed each frame.
	 */
	void update()
	{
		if(pressKey == null)
		{
			// With no main key, the result is the press, held or release edge of either modifier
			// itself.
			state = heldAKey.press() || heldBKey.press();
			state2 = heldAKey.held() || heldBKey.held(); 
			state3 = heldAKey.release() || heldBKey.release();
		}
		else
		{
			// The modifier must already be held when the main key goes down. Pressing the modifier
			// second gives no press.
			state 	= ((heldAKey.held() || heldBKey.held()) && pressKey.press());
			state2 	= ((heldAKey.held() || heldBKey.held()) && pressKey.held());
			state3 	= ((heldAKey.held() || heldBKey.held()) && pressKey.release());
		}
	}
	
	public boolean release()
	{
		return state3;
	}
	
	public boolean held()
	{
		return state2;
	}
	
	public boolean press()
	{
		return state;	
	}
}
