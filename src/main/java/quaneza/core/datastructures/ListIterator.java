/*
 * Walks a List's raw array and yields its non-null elements in index order, skipping holes. The
 * next element is fetched one step ahead and cached, so hasNext only tests that cache and getIndex
 * reports where the cached element sits.
 */
package quaneza.core.datastructures;

public class ListIterator<T>{

    private T cachedElement;
    private T tempElement;
    private T[] listsArray;
    private int cachedPosition;
    private int position;
    private int temp;

    public ListIterator(List<T> list){
        this.listsArray = list.getRawArray();
        this.cachedPosition = -1;
        this.position = 0;
        cachedElement = iterateOverNulls();
    }

    public boolean hasNext(){
        return (cachedElement != null) ? true : false;
    }

    public T next(){
        tempElement = cachedElement;
        cachedElement = iterateOverNulls();
        return tempElement;
    }

    public int getIndex(){
        return cachedPosition;
    }

    /**
     * Index counterpart of next(): returns the cached element's index, then advances.
     */
    public int nextIndex(){
        temp = cachedPosition;
        cachedElement = iterateOverNulls();
        return temp;
    }

    // Private API

    private T iterateOverNulls(){
        // Bounded by the array's length rather than size(), so non-null slots past the listed size
        // are yielded too.
        while(position < listsArray.length){
            T element = listsArray[position];
            if(element != null){
                cachedPosition = position;
                position++;
                return element;
            }
            position++;
        }
        return null;
    }

}
