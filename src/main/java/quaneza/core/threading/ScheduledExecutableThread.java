/*
 * Runs an Executable at a fixed rate on a single-thread scheduled executor. start() schedules
 * run(); the first run() calls onStart before execute, and each run() calls execute once and
 * updates the timing figures. stop() only raises a flag, so the next run() still executes, then
 * calls onStop, shuts the scheduler down and clears running. A later start() finds the scheduler
 * shut down, builds a new one and lets onStart run again. The rate, interval and utilization
 * getters read fields that run() writes on the scheduler thread.
 */
package quaneza.core.threading;

import quaneza.core.EngineExceptionHandler;
import quaneza.core.tools.util.Utils;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class ScheduledExecutableThread implements Runnable {
	private static final int NANOSECONDS_PER_MICROSECOND = 1000;
	private static final int MICROSECONDS_PER_SECOND = 1000000;
	private static final int NANOSECONDS_PER_SECOND = 1000000000;
	
	private Executable executable;
	private String name;
	private ScheduledExecutorService scheduler;
	
	// Configured settings:
	private int microsecondInterval;
	private int updateRate;
	private volatile boolean running;
	private boolean debugging;
	
	// State flags:
	private boolean startFlag = true;
	private volatile boolean stopFlag = false;
	
	// Timing tracking stuff:
	private static final int SAMPLE_AVERAGES = 30;
	/**
	 * Shared by all instances: each constructor takes the current value as its threadNo and then
	 * increments it, giving extended names such as name[0] and name[1].
	 */
	private static int threadCount = 0;
	private int threadNo;
	private long tickCounter = 0;
	private long lastExecutionNanoTime;
	private long measuredExecutionNanoTime;
	private long averageExecutionNanoTime;
	private long executionLoadNanoTime;
	private long measuredExecutionLoadNanoTime;
	
	public ScheduledExecutableThread(Executable executable, String name, int rate, boolean debugging) {
		this.executable = executable;
		this.name = name;
		this.debugging = debugging;
		// The rate is clamped to 1..120 calls per second; 60 gives an interval of 1,000,000 / 60 =
		// 16666 microseconds.
		if(rate < 1) {
			rate = 1;
		} else if (rate > 120) rate = 120;
		this.updateRate = rate;
		this.microsecondInterval = toMicroseconds(rate);
		scheduler = Executors.newScheduledThreadPool(1); // One thread
		threadNo = threadCount;
		threadCount++;
	}
	
	public void start() {
		if(running) {
			if(debugging) {
				System.out.println(name + " thread is already running.");
			}
			return;
		}
		// A completed stop() shut the scheduler down, so a restart takes a new one and runs onStart
		// again.
		if(scheduler.isShutdown()) {
			scheduler = Executors.newScheduledThreadPool(1);
			startFlag = true;
		}
		// The first run comes one full interval after start, not at once.
		scheduler.scheduleAtFixedRate(this, microsecondInterval, microsecondInterval, TimeUnit.MICROSECONDS);
		lastExecutionNanoTime = System.nanoTime();
		running = true;
	}
	
	public void stop() {
		if(!running) {
			if(debugging) {
				System.out.println(name + " thread has already stopped running.");
			}
			return;
		}
		stopFlag = true;
	}

	@Override
	public void run() {
		measuredExecutionNanoTime = (System.nanoTime() - lastExecutionNanoTime);
		lastExecutionNanoTime = executionLoadNanoTime = System.nanoTime();
		// This is a running average weighted 1/30 in integer nanoseconds: starting from 0, a
		// 16,666,666 ns gap adds 555,555.
		averageExecutionNanoTime += (measuredExecutionNanoTime - averageExecutionNanoTime) / SAMPLE_AVERAGES;
		try {
			if(startFlag) {
				startFlag = false;
				if(debugging) {
					System.out.println(getName(true) + " started.");
				}
				executable.onStart();
			}
			executable.execute();
			tickCounter++;
			if(debugging) System.out.println(getName(true) + " executed, interval: " + getMeasuredInterval() + "us (" + getMeasuredRate(1) + "Hz).");
			// The flag is checked only after execute, so the run in which stop is seen still
			// executes once before onStop.
			if(running && stopFlag) {
				stopFlag = false;
				executable.onStop();
				scheduler.shutdownNow();
				if(debugging) {
					System.out.println(getName(true) + " stopped.");
				}
				running = false;
			}
		} catch(Exception e) {
			// An exception from any callback goes to the engine handler and marks the thread not
			// running.
			EngineExceptionHandler.handleError(getName(true), e, this);
			running = false;
		}
		measuredExecutionLoadNanoTime = (System.nanoTime() - executionLoadNanoTime);
	}
	
	public String getName(boolean extended) {
		if(extended) {
			return name + '[' + threadNo + ']';
		} else {
			return name;
		}
	}
	
	public void spoofIsRunning() {
		running = true;
	}
	
	public boolean isRunning() {
		return running;
	}
	
	private static int toMicroseconds(int updatesPerSecond) {
		if(updatesPerSecond < 1) updatesPerSecond = 1;
		return MICROSECONDS_PER_SECOND / updatesPerSecond;
	}
	
	public int getConfiguredRate() {
		return updateRate;
	}
	
	public int getConfiguredInterval() {
		return microsecondInterval;
	}
	
	public double getMeasuredRate() {
		// The result is capped at the configured rate; while the average is still 0, the division
		// gives infinity and the cap returns updateRate.
		return Math.min(((double) NANOSECONDS_PER_SECOND) / averageExecutionNanoTime, updateRate);
	}
	
	public String getMeasuredRate(int precision) {
		return Utils.truncatedDecimalFormat(getMeasuredRate(), precision);
	}
	
	public long getMeasuredInterval() {
		return measuredExecutionNanoTime / NANOSECONDS_PER_MICROSECOND;
	}

	public long getTicks() {
		return tickCounter;
	}

	/**
	 * Gives the share of the last interval spent inside run(): 4 ms of work in a 16.67 ms gap
	 * gives about 24.
	 */
	public double getPercentUtilization() {
		return (((double) measuredExecutionLoadNanoTime) / measuredExecutionNanoTime) * 100d;
	}
	
	public String getPercentUtilization(int precision) {
		return Utils.truncatedDecimalFormat(getPercentUtilization(), precision);
	}
}
