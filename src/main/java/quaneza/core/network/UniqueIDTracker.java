/*
 * Hands out long IDs from static state shared by every instance. IDs given back through reclaim
 * are reused before new ones are minted, and a count of IDs currently held is kept. Each instance
 * carries one ID, with INVALID meaning none. saveTracker and loadTracker store the shared state as
 * lastID, then the held count, then the reclaimed IDs in queue order; instance save and load store
 * just the single ID.
 */
package quaneza.core.network;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.datastructures.Queue;

public class UniqueIDTracker {
	/** Guaranteed to be an invalid ID */
    public static final long     INVALID = Long.MIN_VALUE;
    
    /**
     * lastID is incremented before it is returned, so after purge the first new ID is START + 1,
     * that is Long.MIN_VALUE + 2.
     */
    private static final long    START = INVALID + 1;
    private static long          lastID = START;
    private static long          claimedCounter = 0;
    private static Queue<Long>   reclaimed = new Queue<Long>();
    private long                 myID;

    public UniqueIDTracker() {
        this(INVALID);
    }

    public UniqueIDTracker(boolean fetchNew) {
        this();
        if(fetchNew) fetchNew();
    }

    public UniqueIDTracker(long forceID) {
        this.myID = forceID;
    }

    public UniqueIDTracker(DataQueue data) {
        load(data);
    }

    public long getID() {
        return myID;
    }

    public void reclaim() {
        reclaimID(myID);
        myID = INVALID;
    }

    public static void reclaimID(long myID) {
        reclaimed.add(myID); claimedCounter--;
    }

    public void fetchNew() {
        // An ID that is issued and not waiting in the reclaimed queue is kept, so calling fetchNew
        // twice does not take a second ID.
        if(claimed(myID)) return;
        myID = getValidID();
    }

    public static long getValidID() {
        // Reclaimed IDs come back in the order they were returned, and only once the queue is
        // empty is a new one minted.
        if(!reclaimed.isEmpty()) { claimedCounter++; return reclaimed.remove(); }
        lastID++;
        claimedCounter++;
        return lastID;
    }

    public static void purge() {
        lastID      = START;
        claimedCounter     = 0;
        reclaimed   = new Queue<Long>();
    }

    public static int reclaimStackSize() {
        return reclaimed.size();
    }

    public static long held() {
        return claimedCounter;
    }

    public static boolean claimed(long ID) {
        if(ID == INVALID) return false;
        // Any ID above lastID has not been issued yet.
        if(ID > lastID) return false;
        if(reclaimed.isEmpty()) return true;

        // The search runs on a copy so the shared queue keeps its contents and order.
        Queue<Long> copyOfReclaimed = reclaimed.copy();
        while(!copyOfReclaimed.isEmpty()) {
            if(copyOfReclaimed.remove() == ID) return false;
        }

        return true;
    }

    public void save(DataQueue data) {
        data.putLong(myID);
    }

    public void load(DataQueue data) {
        // A missing or INVALID stored value leads to taking a fresh ID instead.
        myID = data.getLong(INVALID);
        if(myID == INVALID) fetchNew();
    }

    public static void loadTracker(DataQueue data) {
        // Values are read in the order saveTracker wrote them, and every long left after the first
        // two goes back into the reclaimed queue.
        lastID  = data.getLong(START);
        claimedCounter = data.getLong(0);
        reclaimed = new Queue<Long>();
        while(!data.isEmpty()) {
            reclaimed.add(data.getLong());
        }
    }

    public static DataQueue saveTracker() {
        DataQueue data = new DataQueue();

        data.putLong(lastID);
        data.putLong(claimedCounter);

        Queue<Long> copyOfReclaimed = reclaimed.copy();
        while(!copyOfReclaimed.isEmpty())
            data.putLong(copyOfReclaimed.remove());

        return data;
    }

}
