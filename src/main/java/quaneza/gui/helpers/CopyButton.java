/*
 * A 16-pixel icon that copies the contents of its linked text to the clipboard when left-clicked.
 * update stores the position each frame and draw paints the shared COPY texture there, so update
 * must run first and COPY must be assigned before any draw.
 */
package quaneza.gui.helpers;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Texture;
import quaneza.core.graphics.text.AdvancedText;
import quaneza.core.io.Clipboard;
import quaneza.core.io.Mouse;

public class CopyButton
{
    /**
     * The position starts far off-screen until the first update supplies a real one.
     */
    private int x = Integer.MIN_VALUE;
    private int y = Integer.MIN_VALUE;
    
    public static Texture COPY;
    
    public AdvancedText text;
    
    public boolean hidden = false;
    
    public CopyButton(AdvancedText src)
    {
        text = src;
    }
    
    public int update(int x, int y)
    {
        this.x = x;
        this.y = y;
        
        // The position is stored even while hidden, so unhiding draws at the latest position.
        if(hidden) return -1;
        
        // Returns 0 only on the frame the copy happens, and -1 otherwise.
        if(Mouse.LEFT.press() && Mouse.insideWindowBox(x, y, 16, 16))
        {
            Clipboard.setText(text.getText(), true);
            
            return 0;
        }
        
        return -1;
    }

    public void draw()
    {
        if(hidden) return;
        
        Alpha.OPAQUE.use();
        Color.WHITE.use();
        
        COPY.draw(x, y);
    }
}
