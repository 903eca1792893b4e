/*
 * Combines two interchangeable modifier keys with an optional main key and caches press, held and
 * release flags; update() must run after key states change, since the accessors return only the
 * cached values.
 */
package quaneza.core.io;

public class KeyboardKeyComposite
{
	
	private KeyboardKey heldAKey,heldBKey,pressKey;
	
	private boolean pressState, heldState = false, releaseState = false;
	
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
	
	void update()
	{
		if(pressKey == null)
		{
			pressState = heldAKey.press() || heldBKey.press();
			heldState = heldAKey.held() || heldBKey.held(); 
			releaseState = heldAKey.release() || heldBKey.release();
		}
		else
		{
			pressState 	= ((heldAKey.held() || heldBKey.held()) && pressKey.press());
			heldState 	= ((heldAKey.held() || heldBKey.held()) && pressKey.held());
			// A release counts only while a modifier is still held, so letting go of the modifier
			// before the main key leaves the release flag false.
			releaseState 	= ((heldAKey.held() || heldBKey.held()) && pressKey.release());
		}
	}
	
	public boolean release()
	{
		return releaseState;
	}
	
	public boolean held()
	{
		return heldState;
	}
	
	public boolean press()
	{
		return pressState;	
	}
}
