/*
 * A toggle that holds a locked or unlocked state. The state changes when the 16-pixel icon is
 * clicked or a keyboard shortcut is pressed. update handles the input and reports the state, and
 * draw shows the LOCK or UNLOCK texture with an optional drop shadow.
 */
package quaneza.gui.helpers;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Texture;
import quaneza.core.io.Keyboard;
import quaneza.core.io.Mouse;
import quaneza.gui.template.UserInterfaceTheme;

public class LockButton
{
    private int x = -10000;
    private int y = -10000;

    public static Texture LOCK;
    public static Texture UNLOCK;

    /**
     * Starts locked.
     */
    private boolean lock = true;

    public boolean hidden = false;

    public boolean getLockState()
    {
        return lock;
    }

    public void setLockState(boolean newState)
    {
        lock = newState;
    }

    public int update(int x, int y)
    {
        this.x = x;
        this.y = y;

        if(hidden) return -1;

        // Ctrl+U unlocks and Ctrl+L locks. Both are checked before the click, so a click on the
        // same frame toggles whatever the keys set.
        if(Keyboard.CTRL_U.press())
        {
            setLockState(false);
        }

        if(Keyboard.CTRL_L.press())
        {
            setLockState(true);
        }

        if(Mouse.LEFT.press() && Mouse.insideWindowBox(x, y, 16, 16))
        {
            setLockState(!lock);
        }

        // Returns 0 while locked and -1 while unlocked. Hidden also gives -1 whatever the lock
        // state.
        return lock ? 0 : -1;
    }

    public void draw()
    {
        if(hidden) return;

        if(lock)
        {
            // The shadow is drawn first, in black at the theme alpha, 2 pixels right and 1 pixel
            // down. The icon is then drawn over it in opaque white, which also restores the colour
            // state for later drawing.
            if(UserInterfaceTheme.USE_SHADOWS)
            {
                Color.BLACK.use();
                Alpha.use(UserInterfaceTheme.SHADOW_ALPHA);
                LOCK.draw(x+2, y+1);
            }

            Alpha.OPAQUE.use();
            Color.WHITE.use();

            LOCK.draw(x, y);
        }
        else
        {
            if(UserInterfaceTheme.USE_SHADOWS)
            {
                Color.BLACK.use();
                Alpha.use(UserInterfaceTheme.SHADOW_ALPHA);
                UNLOCK.draw(x+2, y+1);
            }

            Alpha.OPAQUE.use();
            Color.WHITE.use();
            UNLOCK.draw(x, y);
        }
    }
}
