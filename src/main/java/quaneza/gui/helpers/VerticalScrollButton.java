/*
 * The thumb of a VerticalScrollBar. Its x, width and height are taken from the bar on each update.
 * It can be dragged, and setScrollPosition clamps y inside the track. getScrollPosition reports y
 * as a fraction of the track height, which the bar turns into an item offset.
 */
package quaneza.gui.helpers;

import quaneza.core.io.Mouse;
import quaneza.core.tools.util.Utils;
import quaneza.gui.template.UserInterfaceTheme;

public class VerticalScrollButton
{
    public int x;
    public int y;
    public int width;
    public int height;
    
    /**
     * Holds the distance from the thumb's top to the mouse when dragging began, so the grab point
     * stays under the cursor.
     */
    public int yDrag;
    
    public boolean mouseOver;
    public boolean dragging;
    
    public VerticalScrollBar bar;
    
    public VerticalScrollButton(VerticalScrollBar bar)
    {
        this.bar = bar;
    }

    public double getScrollPosition()
    {
        // A zero-height track would divide by zero, so it reports position 0 instead.
        if(bar.height == 0) return 0;
        return (double)(y - bar.y) / (double)bar.height;
    }

    public int getScrollAbsolutePosition()
    {
        return y;
    }
    
    public void update(int scrollerHeight)
    {
        x = bar.x + 1;
        width = bar.width - 2;
        height = scrollerHeight;
        
        // The hit box is at least 12 pixels tall so that a very small thumb stays clickable; draw
        // uses the same minimum.
        mouseOver = Mouse.insideWindowBox(x, y, width, Math.max(12, height));
        
        if(Mouse.LEFT.press() && mouseOver)
        {
            dragging = true;
            // On a press over the thumb, dragging starts and the grab offset is recorded. Dragging
            // then follows the mouse until the left button is released.
            yDrag = y - (int)Mouse.getWindowY();
        }
        
        if(dragging)
        {
            setScrollPosition(yDrag + (int)Mouse.getWindowY());
            if(Mouse.LEFT.release())
            {
                dragging = false;
            }
        }
        else
        {
            if(Mouse.LEFT.press() && mouseOver)
            {
                setScrollPosition((int)Mouse.getWindowY() - (height/2));
            }
            else
            {
                // Re-clamping the current y each frame keeps the thumb inside the track when the
                // bar moves, resizes or changes the thumb height.
                setScrollPosition(y);
            }
        }
    }

    public void setScrollPosition(int setPosition)
    {
        // The allowed range runs from bar.y to bar.y + bar.height - height, so the thumb's bottom
        // stays inside the track. For example, with a track at 100 that is 200 tall and a 20-pixel
        // thumb, y stays within 100 to 280.
        y = Utils.constrain(bar.y, setPosition, bar.y + (bar.height - height));
    }
    
    public void draw()
    {
        if(dragging)
        {
            // Style 1 is used while dragging, 0 on hover and -1 when idle. The box is drawn one
            // pixel lower and two pixels shorter than the thumb.
            UserInterfaceTheme.drawInvertedButtonBox(1, x, y+1, width, Math.max(12, height) - 2);
        }
        else
        {
            UserInterfaceTheme.drawInvertedButtonBox(mouseOver ? 0 :-1, x, y+1, width, Math.max(12, height) - 2);
        }
    }
}
