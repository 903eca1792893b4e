package quaneza.core.threading;

/**
 * Callbacks driven by ScheduledExecutableThread, all invoked on its single scheduler thread.
 */
public interface Executable {

	// Called before the execute() method is called the first time. 
	public void onStart();
	
	// Overload. Has to be designed to return immediately, or it will stall the rate at which it is called.
	public void execute();
	
	// Called after .stop() is called and after the last time the execute() method is called.
	public void onStop();
}
