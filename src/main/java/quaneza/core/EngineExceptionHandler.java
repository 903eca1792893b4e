/*
 * Reports a fatal error and stops the program. Every handleError overload and the
 * uncaught-exception hook lead into the three-argument handleError, which prints the location and
 * exception, trims the stack trace, appends it to error.txt, shows it in an OS popup and exits
 * with status 19. The trace is trimmed before any of it is printed, so the console, the log and
 * the popup all show the same shortened trace.
 */
package quaneza.core;

import quaneza.core.datastructures.Queue;
import quaneza.core.io.Console;
import quaneza.core.io.files.TextFile;
import quaneza.core.threading.ScheduledExecutableThread;
import quaneza.core.tools.OSPopup;
import quaneza.core.tools.util.Utils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * {@code EngineExceptionHandler} is a class that handles exceptions for the
 * engine.
 *  
 */
public final class EngineExceptionHandler implements Thread.UncaughtExceptionHandler {

	public static void handleError(Throwable exeception) {
		handleError("unknown location.", exeception);
	}
	
	public static void handleError(String locationHint, Throwable exception) {
		handleError(locationHint, exception, null);
	}

	public static void handleError(String locationHint, Throwable exception, ScheduledExecutableThread thread) {
		Console.echo(true);
		if (thread != null)
			Console.printError("Exception thrown in thread: " +  thread.getName(true) + ".");
		Console.printError("Exception Thrown at " + locationHint);
		Console.printError(exception.toString());
		// This replaces the exception's own trace, so the printStackTrace and both
		// stackTraceToString calls below show only the kept frames.
		exception.setStackTrace(filterStackTrace(exception));
		exception.printStackTrace();
		Utils.sleep(250);
		Console.println("Printing stack trace to error.txt, terminating program.");
		printToErrorLog(stackTraceToString(exception));
		OSPopup.showError(stackTraceToString(exception), false);
		// Every path ends here, so no code that follows a handleError call runs after the error is
		// reported.
		System.exit(19);
	}

	/** Returns a string from a throwable. */
	public static String stackTraceToString(Throwable exeception) {
		StringWriter stringWriter = new StringWriter();
		PrintWriter printWriter = new PrintWriter(stringWriter);
		exeception.printStackTrace(printWriter);
		return stringWriter.toString();
	}

	/** Method requests append of a string to the error log file. */
	public static void printToErrorLog(String errorString) {
		TextFile text = new TextFile("error.txt");
		text.append(errorString + "\r\n");
	}

	@Override
	public void uncaughtException(Thread t, Throwable e) {
		handleError(t.getName(), e);
	}
	
	/** Filters the stack trace, keeping elements up to the first unknown source */
	public static StackTraceElement[] filterStackTrace(Throwable e)
	{
		StackTraceElement[] elements = e.getStackTrace();
		Queue<StackTraceElement> traces = new Queue<>();
		
		for (int i = 0; i < elements.length; i++)
		{
			// The loop stops at the first frame whose text contains "Unknown", so later frames are
			// dropped even if their source is known. For example, frames A, B (Unknown Source), C
			// keep only A.
			if (elements[i].toString().contains("Unknown")) break;
			traces.add(elements[i]);
		}
		
		// The array is sized to the number of kept frames, then filled by draining the queue.
		elements = new StackTraceElement[traces.size()];
		
		for (int i = 0; !traces.isEmpty(); i++)
		{
			elements[i] = traces.remove();
		}
		return elements;
	}
}
