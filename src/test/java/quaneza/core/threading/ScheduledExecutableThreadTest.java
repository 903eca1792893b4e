/*
 * Starts, stops and restarts a ScheduledExecutableThread, and counts its onStart and execute calls
 * to show that the second start runs it again.
 */
package quaneza.core.threading;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class ScheduledExecutableThreadTest {

	@Test
	void aStoppedThreadStartsAgain() throws Exception {
		AtomicInteger starts = new AtomicInteger(), runs = new AtomicInteger();
		ScheduledExecutableThread thread = new ScheduledExecutableThread(new Executable() {
			public void onStart() { starts.incrementAndGet(); }
			public void execute() { runs.incrementAndGet(); }
			public void onStop() { }
		}, "Restart", 120, false);
		thread.start();
		thread.stop();
		// Polls for up to 300 × 10 ms, which is 3 seconds, for the thread to stop.
		for (int i = 0; i < 300 && thread.isRunning(); i++) Thread.sleep(10);
		assertFalse(thread.isRunning());
		int before = runs.get();
		thread.start();
		// Waits up to 3 seconds for at least one execute after the restart.
		for (int i = 0; i < 300 && runs.get() == before; i++) Thread.sleep(10);
		thread.stop();
		assertTrue(runs.get() > before);
		// onStart ran once for each start, two in all.
		assertEquals(2, starts.get());
	}
}
