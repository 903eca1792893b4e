package test;

import quaneza.core.Engine;
import quaneza.core.EngineExceptionHandler;
import quaneza.core.io.Console;

import java.util.concurrent.locks.ReentrantLock;

import org.lwjgl.LWJGLException;
import org.lwjgl.Sys;
import org.lwjgl.opengl.Display;

/**
 *  This class can be extended to any class that requires Threading. Complete with control of internal
 *  timers for maintained constant speed in the execution, a shared static lock and helpers to attach
 *  and release the OpenGL context.
 */

abstract class LegacyThreaded implements Runnable 
{
    ////////////////////////////////////////////////////////////////////////////
    //Constants:
    ////////////////////////////////////////////////////////////////////////////
    
    private static final long NANOSECONDS_IN_A_MILLISECOND = 1000000;
    private static final long ONE_SECOND_IN_MILLISECONDS = 1000;
    
    ////////////////////////////////////////////////////////////////////////////
    //Variables:
    ////////////////////////////////////////////////////////////////////////////
    
    //Thread Attributes:
    private static int threadNumber = 2;
    /**
     * The lock is static, so every instance shares it; useLocks gates unLockReenstrantLock.
     */
    static boolean useLocks  = true;
    private static ReentrantLock synchronizedLock = new ReentrantLock();
    /**
     * Volatile because attach and release can be called from different threads; it marks whether
     * this class attached the context.
     */
    private static volatile boolean contextAttached = false;
    
    //Threaded Attributes:
    private String threadName;
    boolean showDebug;
    private boolean sleepThread;
    private volatile boolean running;
    private long executionCounter;
    private long executionTimer;
    private long threadNanoInterval;//expected time in nano
    private long threadSecondTimer; //for calculating Hz (called per second)
    
    //Thread State:
    private long threadNanoTime; //for cpu load/execution time
    private long threadNanoTimeRemainder;
    private long threadNanoTimeCarryOver;
    private int threadID;
    private int threadLoad;
    private int threadRateCounter;
    private int threadRate;       //execution rate in Hertz
    
    ////////////////////////////////////////////////////////////////////////////
    //Constructors:
    ////////////////////////////////////////////////////////////////////////////

    /**
     *  Creates a thread that does not sleep between executions.
     */
    LegacyThreaded()
    {
        this("Thread", 0);
    }
    
    LegacyThreaded(String name)
    {
        this(name, 0);
    }
    
    LegacyThreaded(long milliInterval)
    {
        this("Thread", milliInterval);
    }
    
    /** Call this to extend this class. The milliInterval is the sleep time, enter 0 for no sleep. */
    LegacyThreaded(String name, long milliInterval)
    {
        this.threadName = name;
        // An interval of 0 means no sleeping; threadNanoInterval then stays 0, and load is never
        // computed, which would divide by zero.
        this.sleepThread = (milliInterval!=0);
        if(sleepThread)
            setThreadSleepTimerInterval(milliInterval);
        // The first rate sample is taken one second after construction.
        this.threadSecondTimer = System.currentTimeMillis() + ONE_SECOND_IN_MILLISECONDS;
        this.threadRate = 0;
        this.threadRateCounter = 0;
        this.threadLoad = 0;
        this.executionCounter = 0;
        this.threadNanoTime = 0;
        this.running = false;
        this.showDebug = false; //debug is off by default
        // IDs start at 2 and increase by one with each construction.
        this.threadID = threadNumber;
        threadNumber++;
    }
    
    ////////////////////////////////////////////////////////////////////////////
    //Methods:
    ////////////////////////////////////////////////////////////////////////////

    /** Starts this thread with a normal priority. */
    void start()
    {
        start(Thread.NORM_PRIORITY); //default priority
    }
    
    /** Allows you to pick the thread priority. Must be using MIN_PRIORITY(1), MAX_PRIORITY(10), NORM_PRIORITY(5) of the Java Thread class. */
    void start(int threadPriority)
    {
        // Each call makes a new Thread running this same object.
        Thread thread = new Thread(this);
        thread.setPriority(threadPriority);
        thread.setUncaughtExceptionHandler(new EngineExceptionHandler());
        thread.setName(threadName);
        thread.start();
    }
    
   /**
	*  This is where the program begins for the thread once in running mode (from calling .start).
	*  The system is designed as follows:<br>
	*  Start --> Uninterrupted execute sequence.
	*  <ul>  
	*  <li>1: Execute<br>
	*      - User defined code<br><br>
	*  <li>2: Profile & Sleep<br>
	*      - Records the amount of time taken to execute so far, inline with user defined timing execution 
	*        rates (hertz). From here it sleeps for the remainder of the thread period, until the total 
	*        execution time has been met.
	*  </ul>	<br>
	*  Loop...(back to 1.)
	*  <p>
	*  Use <i>getThreadNanoTimeRemaining()</i> to get the number of nanoseconds remaining until next execution.
	*/
    @Override
    public void run()
    {
        //init running execution loop
        running = true;
        // Runs on the new thread, before the first execute.
        this.onStart();
        while(running)
        {
            executionTimer = System.nanoTime();
            execute();
            executionCounter++;
            // Runs before threadNanoTime is measured, so the per-second debug print and event
            // count toward execution time; the debug line shows the previous loop's timing.
            secondTimer();
            //Sleep last part.:
            threadNanoTime = (System.nanoTime() - executionTimer);
            // Negative when execute overran the interval; that loop does not sleep and nothing
            // catches up.
            threadNanoTimeRemainder = (threadNanoInterval - threadNanoTime);
            if(sleepThread)
            {
                //find and sleep remaining time for the Hz rate:
                threadLoad = (int)(threadNanoTime * 100 / threadNanoInterval); //percent of loop time the execution takes up
                if(threadNanoTimeRemainder > 0) //only sleep if there is time
                {
                    //Carry the sub-millisecond part over to the next sleep.
                    long sleepNanoTime = threadNanoTimeRemainder + threadNanoTimeCarryOver;
                    this.sleepThread(sleepNanoTime / NANOSECONDS_IN_A_MILLISECOND);
                    threadNanoTimeCarryOver = (sleepNanoTime % NANOSECONDS_IN_A_MILLISECOND);
                }
            }       
        }
        this.onStop();
    }
    
    /** Execute loop when running. */
    void execute()
    {
        showDebug = true; //the default implementation only enables the debug readout
    }
    
    /**
     *  Show debug information of the speeds/time taken and other debug variables. You will have to 
     *  Set the showDebug variable to true to begin the debugging.
     */
    void debug()
    {
        if(showDebug)
            System.out.println(threadName + " [" + threadID + "] executed, Tick: " + executionCounter + ", Load: " + threadLoad + "%, Rate: " + threadRate + "Hz, Execution Time: " + threadNanoTime + "ns");
    }
    
    /**
     *  Called once per second. Does nothing by default; override it for per second work.
     */
    
    void secondTimerEvent()
    {
     
    }
    
    //Is per second control. Only should be modified if a per 1 second update is required.
    //Most users should use the secondTimerEvent method to do what they desire.
    private void secondTimer()
    {
        if(System.currentTimeMillis() > threadSecondTimer)
        {
            // Rate is the loop count of the last second; the loop that triggers this is counted
            // toward the next second.
            threadRate = threadRateCounter;
            threadRateCounter = 0;
            debug(); //displays the time
            secondTimerEvent(); //actual event calling
            // Subtracts the overshoot so seconds do not drift: deadline 10,000 reached at 10,030
            // gives the next at 10,970.
            threadSecondTimer = (System.currentTimeMillis() + ONE_SECOND_IN_MILLISECONDS) - (System.currentTimeMillis() - threadSecondTimer);
        }
        threadRateCounter++; //increase the rate ticks by 1 to add execution thread number.
    }
    
    /** Called when the thread execution of this thread has begun. */
    void onStart()
    {
        if(Engine.showEngineMessages)
            System.out.println(this.toString() + " started."); //only printed if engine messages are turned on
    }
    
    /** Called when the execution loop of this thread has ended. */
    void onStop()
    {
        if(Engine.showEngineMessages)
            System.out.println(this.toString() + " stopped." );
    }

    /** Arbitrarily terminates this thread. */
    void stop()
    {
        if(Engine.showEngineMessages)
            System.out.println("Stopping: " + this.toString() + "...");
        // Only clears the flag; the loop ends after its current execute and sleep.
        running = false;
    }
    
    /** Releases the OpenGL Context to allow other threads to gain access to the context. */
    static synchronized void releaseOpenGLContext()
    {
        try
        {
            if(Display.isCurrent()){
                Display.releaseContext();
                contextAttached = false;
            }
        }
        catch(LWJGLException e)
        {
            e.printStackTrace();
        }
    }
    
    /** Attaches the OpenGL Context to the thread, allowing you full access of load and unload it. Good for manually changing threads. */
    static synchronized void attachOpenGLContext()
    {
        try
        {
            // Does nothing while another thread has it marked attached, until releaseOpenGLContext
            // clears the flag.
            if(!Display.isCurrent()&&!contextAttached)
            {
                Display.makeCurrent();
                contextAttached = true;
            }
        }
        catch(LWJGLException e)
        {
            e.printStackTrace();
        }
    }
    
    /** Returns whether the OpenGL Context is current in the calling thread. */
    static boolean hasOpenGLContext()
    {
        try
        {
            return Display.isCurrent();
        }
        catch(LWJGLException e)
        {
            e.printStackTrace();
            return false;//context probably not attached
        }
    }
    
    static boolean isOpenGLContextAttached()
    {
        return contextAttached;
    }
    
    /** Controls the sleep time thread executed each thread loop. Accurate up to 1ms. */
    private void setThreadSleepTimerInterval(long milliInterval)
    {
        long systemTimeResolution = (Sys.getTimerResolution() / NANOSECONDS_IN_A_MILLISECOND);
        // A negative interval also takes this branch.
        if((systemTimeResolution) > milliInterval)
        {
            Console.printWarning("Timer resolution insufficient for specified interval.");
            Console.printWarning(threadName + " [" + threadID + "] timing interval set to: " + systemTimeResolution + "ms");
            threadNanoInterval =  systemTimeResolution * NANOSECONDS_IN_A_MILLISECOND;
        }
        else
        {
            threadNanoInterval = milliInterval * NANOSECONDS_IN_A_MILLISECOND;
        }
    }
    
    /** Sleeps for a specified number of milliseconds. */
	public static void sleepThread(long milliseconds)
    {
        try
        {
            Thread.sleep(milliseconds);
        }
        catch(InterruptedException e)
        {
            // The interrupt is only printed; Thread.sleep clears the interrupt status when it
            // throws, and the loop goes on.
            e.printStackTrace();
        }
    }
    
    static ReentrantLock getSynchronizedLock()
    {
        return synchronizedLock;
    }
    
    //unlocks the lock if it is currently held by the current thread
    static void unLockReenstrantLock()
    {
        // Checking the holder avoids IllegalMonitorStateException when the caller does not hold
        // the lock; with useLocks off nothing is unlocked.
        if(useLocks && synchronizedLock.isHeldByCurrentThread())
            synchronizedLock.unlock(); 
    }
    
    /**
     * True from the start of run until stop, not from the call to start.
     */
    boolean hasStarted() //is running
    {
        return running;
    }
    
    ////////////////////////////////////////////////////////////////////////////
    //Get Methods:
    ////////////////////////////////////////////////////////////////////////////
    
    @Override
    public String toString()
    {
        return threadName + " [" + threadID + "]";
    }
    
    /** Gets the number of times this program has executed the loop of itself. For use with per second timers. */
    long getExecutions()
    {
        return executionCounter;
    }
    
    /** Gets the simple measure of this threads CPU load impact. */
    int getThreadCPULoad()
    {//time taken / time normal
        return threadLoad;
    }
    
    /** Gets the number of times this program is executing per second. Hz. */
    int getThreadRate()
    {
        return threadRate;
    }
    
    /** Gets the threadNanoTime, this is the amount of nanoseconds the thread took to execute. */
	long getThreadNanoTime() 
    {
		return this.threadNanoTime;
	}
 
    /** Obtain the time remaining before this thread execution is executed again. */
    long getThreadNanoTimeRemaining()
    {
        return threadNanoTimeRemainder;
    }
    
    /** Returns the name of this thread. */
    String getThreadName()
    {
        return threadName;
    }
}
