/*
 * Tracks a respawn deadline as an absolute universeTime tick, with durations held at ten ticks per
 * second, as the divisions by 10 assume. start sets the deadline from the current tick, and the
 * check methods succeed once the tick has passed it. A hold makes the checks false and the
 * remaining time zero until it is cleared.
 */
package game.utils;

import game.world.WorldController;

import quaneza.core.datastructures.DataQueue;

public class SpawnTimer {

	public static final int STANDARD_RESPAWN_TIME = 600;
	public static final int BOSS_RESPAWN_TIME = 600*6;

	private int respawnTime;
	/**
	 * At -1 the checks pass at any non-negative tick until start is called.
	 */
	private int time = -1;
	private boolean hold = false;

	public SpawnTimer() {
		respawnTime = STANDARD_RESPAWN_TIME;
	}

	public SpawnTimer(final int seconds) {
		respawnTime = (seconds*10);
	}

	public SpawnTimer(DataQueue data) {
		load(data);
	}

	@Override
	public String toString() {
		return respawnTime + ", " + time;
	}

	public void save(DataQueue data) {
		// The duration is saved in seconds and scaled back by 10 on load. The deadline is saved as
		// an absolute tick, so it only stays meaningful against the same universeTime clock.
		data.putInteger(this.respawnTime/10);
		data.putInteger(this.time);
	}

	public void load(DataQueue data) {
		this.respawnTime = (data.getInteger() * 10);
		this.time = data.getInteger();
	}

	public void setSpawnDuration(int seconds) {
		this.respawnTime = seconds*10;
	}

	public int getSpawnDuration() {
		return this.respawnTime / 10;
	}

	public long getElapsedTime() {
		// Since the deadline is the start tick plus the duration, this gives seconds since start.
		// Started at tick 1000 with a duration of 600, at tick 1300 it returns 30.
		return (WorldController.universeTime + respawnTime - time) / 10;
	}

	public double getTimeRatioRemaining() {
		// Gives the fraction already elapsed, so 15 of 60 seconds remaining yields 0.75.
		return 1.0 - ((double)getTimeRemaining() / (double)getSpawnDuration());
	}

	/**
	 * Return time in seconds
	 */
	public int getTimeRemaining() {
		if(hold) return 0;

		long remaining = (time - WorldController.universeTime)/10;
		return remaining <= 0 ? 0 : (int)remaining;
	}

	public void hold() {
		hold = true;
	}

	public void clearHold() {
		hold = false;
	}

	public boolean onHold() {
		return hold;
	}

	public void start() {
		time = WorldController.universeTime + respawnTime;
	}

	public void start(double percentTimePassed) {
		// percentTimePassed is a 0 to 100 percentage. A value of 25 with a 600-tick duration sets
		// the deadline 450 ticks ahead.
		time = WorldController.universeTime + (int)(respawnTime * (1.0 - (percentTimePassed/100.0)));
	}

	public void stop() {
		// Puts the deadline one tick behind the present, so the checks succeed at once unless on
		// hold.
		time = WorldController.universeTime - 1;
	}

	public boolean checkRespawn() {
		if(WorldController.universeTime > time && !hold) return true;
		return false;
	}

	public boolean checkDespawn() {
		if(WorldController.universeTime > time && !hold) return true;
		return false;
	}
}
