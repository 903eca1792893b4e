/*
 * Prints a numbered console line for each lifecycle callback, so the order of start, execute and
 * stop calls can be seen.
 */
package test;

import quaneza.core.threading.Executable;

public class TestTask implements Executable {

	private int taskNo;

	public TestTask(int taskNo) {
		this.taskNo = taskNo;
	}

	@Override
	public void onStart() {
		System.out.println("Starting TestTask" + taskNo);
	}

	@Override
	public void execute() {
		System.out.println("Running TestTask" + taskNo);
	}

	@Override
	public void onStop() {
		System.out.println("Stopping TestTask" + taskNo);
	}

}
