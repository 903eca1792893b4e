/*
 * Tracks one binary input as edge flags: state is the current level, onState and offState mark a
 * change to on or off since the last reset, and the counters total those changes. update clears
 * the edge flags and then applies the new level, so press and release are true only for the update
 * that saw the change. The set and reset methods write the flags directly without touching the
 * counters. They serve callers that apply events themselves between reset calls, as Keyboard does
 * with setHeld and resetHeld.
 */
package quaneza.core.io;

/**
 * GenericInputState.java
 * 
 * Contains a boolean that represents the state of the key,
 * an ID for that key, another boolean that represents
 * if its state was switched to on, and another that represents if
 * its state was switched to off.
 * 
 */

public class GenericInputState {
	
	
	private boolean onState;
	private boolean offState;
	private boolean state;
	
	protected int Id;
	protected int onStateCount;
	protected int offStateCount;
	protected String stateLabel;
	
	public GenericInputState(String stateLabel, int Id) {
		this.stateLabel = stateLabel;
		this.Id = Id;
		this.offStateCount = 0;
		this.onStateCount = 0;
		this.onState = false;
		this.offState = false;
		this.state = false;
	}
	
	/**
	 * Repeated equal values change nothing. Example: updates with false, true, true, false give
	 * press() true only on the second, release() true only on the fourth, and a pressCount of 1.
	 */
	public void updateSet(boolean newState) {
		if (this.state != newState) {
			this.state = newState;
			if (this.state) {
				onStateCount++;
				onState = true;
			} else {
				offStateCount++;
				offState = true;
			}
		}
	}
	
	public void update(boolean newState) {
		this.reset();	// new update
		this.updateSet(newState);
	}
	
	int getOnStateCount() { return onStateCount; }
	protected int getOffStateCount() { return offStateCount; }
	
	protected boolean getOnState() { return onState; }
	protected boolean getOffState() { return offState; }
	protected boolean getState() { return state; }
	
	protected void setOnState() { this.onState = true; this.state = true; }
	protected void setOffState() { this.offState = true; this.state = false; }
	protected void setState() { this.state = true; this.onState = true; }
	
	protected void resetOnState() { this.onState = false; }
	protected void resetOffState() { this.offState = false; }
	/**
	 * Raises the off flag as well as clearing the level, so it has the same effect as setOffState.
	 */
	protected void resetState()	{ this.state = false; this.offState = true; }
	
	protected void setOnState(boolean set) { this.onState = set; }
	protected void setOffState(boolean set) { this.offState = set; }
	protected void setState(boolean set) { this.state = set; }
	
	public String getLabel() { return this.stateLabel; }
	public int getId() { return this.Id; }

	public void reset() {
		this.offState = false;
		this.onState = false;
	}
	
	public int pressCount() { return this.onStateCount; }
	public int releaseCount() { return this.offStateCount; }
	
	public boolean press() { return this.onState; }
	public boolean release() { return this.offState; }
	public boolean held() { return this.state; }
	/**
	 * In this class it returns false in every case, since no repeat timing is kept here.
	 */
	public boolean repeating() { return false; }
	
	public void setPressed(boolean set) { this.onState = set; }
	public void setReleased(boolean set) { this.offState = set; }
	public void setHeld(boolean set) { this.state = set; }
	
	public void setPress() { this.onState = true; this.state = true; }
	public void setRelease() { this.offState = true; this.state = false; }
	public void setHeld() { this.state = true; this.onState = true; }
	
	public void resetPress() { this.onState = false; }
	public void resetRelease() { this.offState = false; }
	/**
	 * Like resetState, this raises the release flag as well as clearing the held level, so readers
	 * see a release on the same frame.
	 */
	public void resetHeld()	{ this.state = false; this.offState = true; }
	
}
