/*
 * Keeps elements in a growable array where size() counts listed slots and a counter tracks how
 * many listed slots are null. Removing only nulls a slot, so indexes stay stable until
 * consolidate() compacts the array. Every write through set, add, insert, expand and remove
 * updates that counter, while writes through the raw array do not.
 */
package quaneza.core.datastructures;

public class List<T>{

    private int nullElements = 0;
    /**
     * Listed length, at most list.length; slots from here to the array's end lie outside the list.
     */
    private int pseudoSize = 0;

    private T[] list;

    public List(int initialSize){
        // Java cannot create a generic array, so an Object[] is cast; a capacity of 0 works
        // because add grows 0 to 0 + 0 + 1 = 1.
        list = (T[])(new Object[initialSize]);
    }

    public List(){
        this(10);
    }

    public int size(){
        return pseudoSize;
    }

    /**
     * Only shrinks: negative values become 0 and larger ones do nothing. The array keeps its
     * length and references.
     */
    public void trim(int newSize){
        if(newSize < 0){
            newSize = 0;
        }
        if(newSize < pseudoSize){
            pseudoSize = newSize;
        }
    }

    public boolean listed(int index){
        if(index < pseudoSize && index > -1){
            return true;
        }
        return false;
    }

    public boolean exists(int index){
        if(index < pseudoSize && index > -1){
            if(list[index] != null){
                return true;
            }
        }
        return false;
    }

    public boolean exists(T element){
        for(int i = 0; i < pseudoSize; i++){
            if(list[i] != null && list[i].equals(element)){
                return true;
            }
        }
        return false;
    }

    public int getMaxSize(){
        return list.length;
    }

    public T get(int index){
        return list[index];
    }

    /**
     * Returns null both for an unlisted index and for a hole; listed and exists tell these apart.
     */
    public T getChecked(int index){
        return listed(index) ? list[index] : null;
    }

    public int getNullElements(){
        return nullElements;
    }

    public T getLastElement(){
        return getChecked(pseudoSize - 1);
    }

    public T getLastNotNULLElement(){
        T element;
        for(int i = getLastIndex(); i > -1; i--){
            if((element = getChecked(i)) != null){
                return element;
            }
        }
        return null;
    }

    public int getLastIndex(){
        return pseudoSize - 1;
    }

    public void swapElements(int indexA, int indexB){
        T tempElement = get(indexA);
        set(indexA, get(indexB));
        set(indexB, tempElement);
    }

    // incremental methods

    public int add(T element){
        if(pseudoSize == list.length){ // array full
            // Grows by half plus one, so a full 10-slot array becomes 16.
            grow(list.length + (list.length >> 1) + 1);
        }
        // A null add clears the slot, lengthens the list and counts a hole.
        list[pseudoSize] = element;
        if(element == null){
            nullElements++;
        }
        return pseudoSize++;
    }

    public void insert(int index, T element){
        if(index < 0){
            index = 0;
        }
        if(index >= pseudoSize){
            add(element);
        }
        else{
            // expand lists one extra slot and counts it as a hole. The shift fills that slot, so
            // the counter ends one up only if element is null.
            expand(pseudoSize + 1);
            for(int i = pseudoSize - 1; i > index; i--){
                list[i] = list[i - 1];
            }
            list[index] = element;
            if(element != null){
                nullElements--;
            }
        }
    }

    /**
     * Counts transitions only: null over a value adds a hole, and a value over null removes one.
     * There is no check against size(), so writes past the list reach the array.
     */
    public void set(int index, T element){
        if(list[index] != null){
            if(element == null){
                list[index] = null;
                nullElements++;
            }
            else{
                list[index] = element;
            }
        }
        else{
            if(element != null){
                list[index] = element;
                nullElements--;
            }
        }
    }

    /**
     * setChecked(5, x) on a list of size 3 first lists slots 3 to 5 as holes, giving size 6 with
     * slots 3 and 4 null.
     */
    public void setChecked(int index, T element){
        if(index >= pseudoSize){
            expand(index + 1);
        }
        set(index, element);
    }

    /**
     * Compaction follows removal, so later elements move down and indexes taken before the call no
     * longer match.
     */
    public T pull(int index){
        T element = get(index);
        remove(index);
        consolidate();
        return element;
    }

    public void remove(int index){
        if(list[index] != null){
            list[index] = null;
            nullElements++;
        }
    }

    public void removeAll(T element){
        for(int i = 0; i < pseudoSize; i++){
            if(list[i] != null && list[i].equals(element)){
                remove(i);
            }
        }
    }

    /**
     * Matches the exact runtime class, so subclasses are kept; the argument serves only for its
     * class and must be non-null.
     */
    public void removeAllOfClass(T element){
        for(int i = 0; i < pseudoSize; i++){
            if(list[i] != null && list[i].getClass().equals(element.getClass())){
                remove(i);
            }
        }
    }

    public int findFirst(T element){
        for(int i = 0; i < pseudoSize; i++){
            if(list[i] != null && list[i].equals(element)){
                return i;
            }
        }
        return -1;
    }

    public int findLast(T element){
        for(int i = pseudoSize - 1; i > -1; i--){
            if(list[i] != null && list[i].equals(element)){
                return i;
            }
        }
        return -1;
    }

    public int findFirstNull(){
        if(nullElements < 1){
            return -1;
        }
        for(int i = 0; i < pseudoSize; i++){
            if(list[i] == null){
                return i;
            }
        }
        return -1;
    }

    public int findLastNull(){
        if(nullElements < 1){
            return -1;
        }
        for(int i = pseudoSize - 1; i > -1; i--){
            if(list[i] == null){
                return i;
            }
        }
        return -1;
    }

    // bulk methods

    public void clear(){ // does not release references to Objects
        nullElements = 0;
        pseudoSize = 0;
    }

    public void free(){ // attempts to release references to Objects
        if(list.length <= 28000){
            for(int i = 0; i < list.length; i++){
                list[i] = null;
            }
        }
        else{
            list = (T[])(new Object[list.length]); // lets garbage collector clean up the old array
        }
        clear();
    }

    public T[] toArray(T[] copyTo){
        // Copies copyTo.length slots from index 0, holes and unlisted slots included; a target
        // longer than the backing array makes arraycopy throw.
        System.arraycopy(list, 0, copyTo, 0, copyTo.length);
        return copyTo;
    }

    public List<T> copy(){
        // Element objects are shared, not duplicated; size and hole count are carried over as they
        // are.
        List<T> newList = new List<T>(this.list.length);
        newList.list = toArray((T[])(new Object[list.length]));
        newList.nullElements = this.nullElements;
        newList.pseudoSize = this.pseudoSize;
        return newList;
    }

    /**
     * The live array, not a copy: writes through it skip the hole counter, and a later grow
     * detaches it from this list.
     */
    public T[] getRawArray(){
        return list;
    }

    // private & other meta methods

    private void grow(int newRealSize){
        Object[] newList = new Object[newRealSize];

        System.arraycopy(list, 0, newList, 0, list.length);

        list = (T[])newList;
    }

    public void expand(int newSize){
        if(newSize <= pseudoSize){
            return;
        }
        if(newSize > list.length){
            // Grows to 1.5 times the request, e.g. expand(20) on a 10-slot array gives 30 slots.
            grow(newSize + (newSize >> 1));
        }
        // Every newly listed slot is cleared and counted as a hole.
        for(int i = pseudoSize; i < newSize; i++){
            list[i] = null;
        }
        nullElements += (newSize - pseudoSize);
        pseudoSize = newSize;
    }

    /**
     * Copies non-null elements in order into a fresh array of the same length. Returns 0 when
     * there are no holes and otherwise the size before compaction, e.g. [a, null, b] returns 3 and
     * leaves [a, b].
     */
    public int consolidate(){
        if(nullElements < 1){
            return 0;
        }

        Object[] newList = new Object[list.length];
        int newListIndex = 0;
        int index = 0;
        int consolidated = pseudoSize;
        T element;

        for(; index < pseudoSize; index++){
            element = list[index];
            if(element != null){
                newList[newListIndex++] = element;
            }
        }
        pseudoSize = newListIndex;
        nullElements = 0;
        list = (T[])newList;
        return consolidated;
    }

    public List<T> getConsolidated(){
        List<T> newList = new List<T>(list.length);
        T element;

        for(int index = 0; index < pseudoSize; index++){
            element = list[index];
            if(element != null){
                newList.add(element);
            }
        }
        return newList;
    }

    public ListIterator<T> getIterator(){
        return new ListIterator<T>(this);
    }

}
