/*
 * Declares `free` and `freeImmediate` for releasing an object's resources.
 */
package quaneza.core.interfaces;

public interface Freeable {

    public void free();

    public void freeImmediate();
}
