/*
 * A vertical scroll track that owns a VerticalScrollButton thumb. Each update lays out the track,
 * sizes the thumb by the fraction of items that are visible, and turns the thumb's position into
 * the index of the first item to show. The thumb reads the bar's x, y, width and height, so update
 * sets these before calling scroller.update. The mouse wheel moves the thumb in pixels through
 * updateMouseScroll.
 */
package quaneza.gui.helpers;

import quaneza.core.io.Mouse;
import quaneza.gui.template.UserInterfaceTheme;

public class VerticalScrollBar
{
    public int x;
    public int y;
    public int width;
    public int height;
    
    public VerticalScrollButton scroller;
    
    public boolean mouseOver;
    public boolean showBar = true;
    
    public VerticalScrollBar(int width)
    {
        this.width = width;
        scroller = new VerticalScrollButton(this);
    }

    public boolean inUse()
    {
        return scroller.dragging;
    }
    
    public int update(int x, int y, int height, int maxOnScreenItems, int totalItemCount, boolean enable)
    {
        this.x = x;
        this.y = y;
        this.height = height;
        
        if(enable)
        {
            // One item is held back from the visible count, and both counts are kept at least 1 so
            // the ratio never divides by zero. For example, 11 visible and 100 total on a
            // 200-pixel track gives a ratio of 10/100 and a 20-pixel thumb.
            --maxOnScreenItems;
            
            if(maxOnScreenItems < 1) maxOnScreenItems = 1;
            if(totalItemCount < 1) totalItemCount = 1;
            
            double ratio = (double)maxOnScreenItems / totalItemCount;
            double scrollerHeight = this.height * ratio;
            
            scroller.update((int)scrollerHeight);
            
            showBar = true;
            
            // The thumb's fractional offset times the item count gives the first row. A thumb 50
            // pixels down a 200-pixel track with 100 items gives 0.25 × 100 = 25.
            return (int)(totalItemCount * scroller.getScrollPosition());
        }
        // When disabled, the bar is hidden and the offset is reported as 0, but the thumb keeps
        // its y.
        showBar = false;
        return 0;
    }

    public void updateMouseScroll()
    {
        if(Mouse.SCROLL_UP.press())
        {
            // Each wheel notch moves the thumb 10 pixels, and setScrollPosition clamps the result
            // to the track.
            decrementScroll(10);
        }
        else if(Mouse.SCROLL_DOWN.press())
        {
            incrementScroll(10);
        }
    }
        
    public void incrementScroll(int amount)
    {
        scroller.setScrollPosition(scroller.getScrollAbsolutePosition()+amount);
    }
    
    public void decrementScroll(int amount)
    {
        scroller.setScrollPosition(scroller.getScrollAbsolutePosition()-amount);
    }
    
    public void draw()
    {
        if(showBar)
        {
            UserInterfaceTheme.drawInputBox(false, x, y, width, height);
            scroller.draw();
        }
    }
}
