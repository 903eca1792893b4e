/*
 * Prints the engine debug string each tick while debug mode is on.
 */
package quaneza.core;

class WatchDog extends Threaded
{
	WatchDog()
	{
		super("Watch Dog", 1);
	}

	public void onStart()
	{
	}

	public void onStop()
	{
	}

	public void execute()
	{
		if (Engine.debugMode) System.out.println(Engine.debugString());
	}
}
