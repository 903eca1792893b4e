/*
 * A first-in-first-out queue built as a singly linked chain of Containers from head to tail, with
 * a count that decides emptiness. The plain methods take no lock. The blocking variants wrap them
 * in a shared ReentrantLock, so they exclude only each other.
 */
package quaneza.core.datastructures;

import java.util.concurrent.locks.ReentrantLock;

public class Queue<T>{

    protected ReentrantLock lock = new ReentrantLock();

    protected Queue<T>.Container head = null;
    protected Queue<T>.Container tail = null;

    protected T element = null;

    protected int count = 0;

    public Queue(){

    }

    public Queue(T[] elements){
        for(int i = 0; i < elements.length; i++){
            add(elements[i]);
        }
    }

    public Queue(List<T> list){
        for(int i = 0; i < list.size(); i++){
            add(list.get(i));
        }
    }

    public void clear(){
        tail = null;
        head = null;
        element = null;
        count = 0;
    }

    public T peek(){
        return head.element;
    }

    public T blockingPeek(){
        lock.lock();
        try{
            return peek();
        }
        finally{
            lock.unlock();
        }
    }

    public void add(T element){
        // Emptiness is judged by count, not head, because remove leaves tail pointing at the last
        // removed Container.
        if(count < 1){
            head = tail = new Container(element);
        }
        else{
            tail = tail.tail = new Container(element);
        }
        count++;
    }

    public void blockingAdd(T element){
        lock.lock();
        try{
            add(element);
        }
        finally{
            lock.unlock();
        }
    }

    /**
     * No empty check: on an empty queue head is null and this throws NullPointerException, so
     * callers test isEmpty first.
     */
    public T remove(){
        element = head.element;
        head = head.tail;
        count--;
        return element;
    }

    public T next(){
        element = head.element;
        head = head.tail;
        count--;
        return element;
    }

    public T blockingRemove(){
        lock.lock();
        try{
            return remove();
        }
        finally{
            lock.unlock();
        }
    }

    public boolean isEmpty(){
        return (count < 1) ? true : false;
    }

    public boolean hasNext(){
        return (count > 0) ? true : false;
    }

    public int size(){
        return count;
    }

    /**
     * Drains this queue into two new ones, then adopts one's chain as its own. This queue keeps
     * its order, and the returned copy shares the same element objects.
     */
    public Queue<T> copy(){
        Queue<T> temp = new Queue<T>();
        Queue<T> copy = new Queue<T>();
        while(!(isEmpty())){
            temp.add(peek());
            copy.add(remove());
        }
        head = temp.head;
        tail = temp.tail;
        element = temp.element;
        count = temp.count;
        return copy;
    }

    class Container{

        T element;
        Queue<T>.Container tail = null;

        public Container(T element){
            this.element = element;
        }

    }
}
