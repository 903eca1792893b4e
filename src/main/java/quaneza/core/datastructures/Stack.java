/*
 * A last-in-first-out stack built as a chain of Containers, each linking to the one below it, with
 * a count that decides emptiness. Plain methods take no lock; the blocking variants wrap them in a
 * shared ReentrantLock.
 */
package quaneza.core.datastructures;

import java.util.concurrent.locks.ReentrantLock;

public class Stack<T>{

    protected ReentrantLock lock = new ReentrantLock();

    protected Stack<T>.Container top = null;

    protected T element = null;

    protected int count = 0;

    public Stack(){

    }

    public Stack(T[] elements){
        for(int i = 0; i < elements.length; i++){
            push(elements[i]);
        }
    }

    public Stack(List<T> list){
        for(int i = 0; i < list.size(); i++){
            push(list.get(i));
        }
    }

    public T peek(){
        return top.element;
    }

    public T blockingPeek(){
        lock.lock();
        try{
            return top.element;
        }
        finally{
            lock.unlock();
        }
    }

    public void push(T element){
        top = new Container(element, top);
        count++;
    }

    public void blockingPush(T element){
        lock.lock();
        try{
            push(element);
        }
        finally{
            lock.unlock();
        }
    }

    /**
     * No empty check: on an empty stack top is null and this throws NullPointerException.
     */
    public T pop(){
        element = top.element;
        top = top.last;
        count--;
        return element;
    }

    public T next(){
        element = top.element;
        top = top.last;
        count--;
        return element;
    }

    public T blockingPop(){
        lock.lock();
        try{
            return pop();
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
     * Splices the other stack's Containers on top without copying them, so both stacks share them
     * afterwards. For example, this stack holding 1,2 (top 2) plus a stack holding 3,4 (top 4)
     * pops 4,3,2,1.
     */
    public void push(Stack<T> stack){
        if(stack.top == null){
            return;
        }
        stack.getBottomContainer().last = this.top;
        this.top = stack.top;
        this.count += stack.count;
    }

    public T bottom(){
        return getBottomContainer(top).element;
    }

    private Stack<T>.Container getBottomContainer(){
        return getBottomContainer(top);
    }

    /**
     * Recurses once per Container below, so the call depth equals the stack's size.
     */
    private Stack<T>.Container getBottomContainer(Stack<T>.Container last){
        if(last.last == null){
            return last;
        }
        return getBottomContainer(last.last);
    }

    public void reverse(){
        Stack<T> stack = new Stack<T>();
        while(count > 0){
            stack.push(pop());
        }
        top = stack.top;
        element = stack.element;
        count = stack.count;
    }

    public Stack<T> copy(){
        // Reversing first means that popping and pushing each element onto temp and copy rebuilds
        // the original order. For example, 1,2,3 with 3 on top ends with 3 on top in all three
        // stacks.
        reverse();
        Stack<T> temp = new Stack<T>();
        Stack<T> copy = new Stack<T>();
        while(!(isEmpty())){
            temp.push(peek());
            copy.push(pop());
        }
        top = temp.top;
        element = temp.element;
        count = temp.count;
        return copy;
    }

    class Container{

        T element;
        Stack<T>.Container last;

        public Container(T element, Stack<T>.Container last){
            this.element = element;
            this.last = last;
        }

    }
}
