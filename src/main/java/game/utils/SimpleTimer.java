/*
 * Counts update calls toward a duration given in seconds, at 60 calls per second. It fires once
 * when the count is reached and then either restarts or stops until reset.
 */
package game.utils;

public class SimpleTimer {

	private boolean running = true, timedOut = false, repeat = true;
	private int currentTime;
	private int time;

	public SimpleTimer(int time, boolean repeats) {
		this.repeat = repeats;
		this.currentTime = 0;
		this.time = 60 * time;
	}

	public boolean update() {
		if(!running) return false;
		// With time 1 the limit is 60, so calls 1 to 60 count up and the 61st returns true.
		if(currentTime != time) {
			currentTime++;
			return false;
		}
		if(repeat) currentTime = 0;
		else running = false;
		// timedOut stays true across repeats until reset clears it.
		timedOut = true;
		return true;
	}

	public double timeRemaining() {
		return (time - currentTime)/60.0;
	}

	public boolean finished() {
		return timedOut;
	}

	public void reset() {
		currentTime = 0;
		running = true;
		timedOut = false;
	}
}
