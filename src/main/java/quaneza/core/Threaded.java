/*
 * Binds this object's execute to a ScheduledExecutableThread at a given rate and forwards start,
 * stop and status calls to it.
 */
package quaneza.core;

import quaneza.core.threading.Executable;
import quaneza.core.threading.ScheduledExecutableThread;
import quaneza.core.tools.util.Utils;

abstract class Threaded implements Executable
{
	ScheduledExecutableThread thread;

	Threaded(String name, int updateRate)
	{
		this.thread =
			new ScheduledExecutableThread(this, name, updateRate, false);
	}

	public ScheduledExecutableThread getThread()
	{
		return thread;
	}

	void start()
	{
		thread.start();
	}

	void stop()
	{
		thread.stop();
	}

	void stopAndBlock()
	{
		stop();
		// In single-threaded mode this returns right after stop without polling, since no separate
		// thread runs.
		if (Engine.singleThreaded) return;
		while (this.isRunning())
			Utils.sleep(1);

	}

	void spoofIsRunning()
	{
		thread.spoofIsRunning();
	}

	boolean isRunning()
	{
		return thread.isRunning();
	}

	long getTicks()
	{
		return thread.getTicks();
	}
}
