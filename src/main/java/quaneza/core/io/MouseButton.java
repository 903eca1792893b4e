/*
 * Tracks one mouse button's state through GenericInputState and adds double-click detection on
 * top. update reads the button from LWJGL, counts a press only while Mouse.isMoving() is false,
 * and runs a per-update timer that clears the count once the window has passed. doubleClick
 * reports the second counted press inside that window.
 */
package quaneza.core.io;

public class MouseButton extends GenericInputState {
    /**
     * Window length in update calls. setDoubleClickDuration converts seconds at 60 per second, so
     * the default 20 is one third of a second.
     */
    private int doubleClickTime = 20;
    private int doubleClickTimer, doubleClickCounter;

    public MouseButton(String label, int buttonId) {
        super(label, buttonId);
    }

    void update() {
        super.updateSet(org.lwjgl.input.Mouse.isButtonDown(Id));

        if (press()) {
            if (!Mouse.isMoving()) {
                doubleClickCounter++;
            }
        }

        // Trace with doubleClickTime 20: the first press sets the timer to 1 in the same update. A
        // press in any of the next 20 updates raises the count to 2, and the 21st update after the
        // first press resets both.
        if (doubleClickCounter > 0) {
            if (doubleClickTimer > doubleClickTime) {
                doubleClickTimer = 0;
                doubleClickCounter = 0;
            }
            else doubleClickTimer++;
        }
    }

    /**
     * Passes an outside state straight to GenericInputState and skips the double-click counting
     * that update() does.
     */
    @Override
    public void update(boolean isDown) {
        super.updateSet(isDown);
    }

    void pollUpdate() {
        org.lwjgl.input.Mouse.poll();
        update();
    }

    @Override
    public boolean press() {
        return super.press();
    }
    
    @Override
    public boolean held() {
        return super.held();
    }

    @Override
    public boolean release() {
        return super.release();
    }

    /**
     * True only while the count is exactly 2, so a third press inside the same window gives false.
     */
    public boolean doubleClick() {
        if (press()) {
            if (doubleClickCounter == 2) {
                return true;
            }
            else return false;
        }
        else return false;
    }

    /**
     * Example: 0.5 seconds gives 30 updates. Any result below 1, negatives included, becomes 0.
     */
    public void setDoubleClickDuration(double doubleClickSeconds) {
        doubleClickTime = (int) (doubleClickSeconds * 60.0);
        if (doubleClickTime < 1) {
            doubleClickTime = 0;
        }
    }

    public double getDoubleClickDuration() {
        return (double)doubleClickTime / 60;
    }
    
}
