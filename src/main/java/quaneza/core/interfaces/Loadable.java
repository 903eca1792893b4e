/*
 * Contract for objects offering a single argument-less load operation.
 */
package quaneza.core.interfaces;

public interface Loadable {

    void load();
}
