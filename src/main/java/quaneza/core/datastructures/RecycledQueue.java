/*
 * Lets elements be consumed and replayed: next moves each taken element from the working queue to
 * the back queue. After a full drain, swap exchanges the two queues so the consumed elements can
 * be taken again in the same order.
 */
package quaneza.core.datastructures;

public class RecycledQueue<T>{

    private T temp;

    Queue<T> workingQueue = new Queue<T>();
    Queue<T> backQueue = new Queue<T>();

    Queue<T> tempQueue;

    public boolean hasNext(){
        return workingQueue.hasNext();
    }

    public T next(){
        temp = workingQueue.next();
        backQueue.add(temp);
        return temp;
    }

    public void swap(){
        tempQueue = workingQueue;
        workingQueue = backQueue;
        backQueue = tempQueue;
    }

    public void add(T obj){
        workingQueue.add(obj);
    }

}
