/*
 * Contract for graphics state that can be reset, set, used, pushed, popped.
 */
package quaneza.core.interfaces;

public interface GraphicalState {

    void reset();

    void set();

    void use();

    void push();

    void pop();
}
