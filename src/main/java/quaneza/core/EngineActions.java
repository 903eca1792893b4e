package quaneza.core;

/**
 * {@code EngineActions} abstract class for executing engine actions.
 *  
 */
public abstract class EngineActions {
	/**
	 * A single global instance; null until assigned, and setPaused skips the callbacks while it is
	 * null.
	 */
	private static EngineActions actions;

	/** This is called when the engine has been paused */
	public abstract void enginePausedAction();
	
	/** This is called when the engine becomes unpaused */
	public abstract void engineUnpausedAction();	

	/** You can attach your load process to this */
	public abstract void engineLoad();

	/** You can attach your save process to this */
	public abstract void engineSave();
	
	/** Assigns the object to the static variable */
	public static void assignActionObject(EngineActions actionObject) {
		// Passing null removes the callbacks.
		actions = actionObject;
	}
	
	/** Returns the object */
	public static EngineActions get() {
		return actions;
	}
}
