/*
 * Starts two scheduled threads around numbered TestTasks, then stops the first after one
 * sleep(10000) and the second after another, leaving task 2 running alone in between.
 */
package test;

import quaneza.core.threading.ScheduledExecutableThread;
import quaneza.core.tools.util.Utils;

public class TestTaskDriver {

	public static void main(String[] args) {
		
		ScheduledExecutableThread threadA = new ScheduledExecutableThread(new TestTask(1), "Task 1", 2, true);
		threadA.start();
		ScheduledExecutableThread threadB = new ScheduledExecutableThread(new TestTask(2), "Task 2", 1, true);
		threadB.start();
		Utils.sleep(10000);
		threadA.stop();
		Utils.sleep(10000);
		threadB.stop();
		
	}

}
