/*
 * Contract for objects providing argument-less setup, update and draw operations.
 */
package quaneza.core.interfaces;

public interface Updateable {

    void setup();

    void update();

    void draw();
}
