/*
 * A rectangular button that samples the left mouse button each frame and paints itself in a colour
 * showing hover and click state, with its label centred on it. Call update before draw in a frame
 * so that the flags draw reads describe the current mouse state. The static update and draw
 * overloads take a possibly null button and do nothing when it is null.
 */
package quaneza.gui.helpers;

import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.text.Text;
import quaneza.core.io.Mouse;
import quaneza.core.tools.util.Utils;

public class Button
{
    public int x;
    public int y;
    public int width;
    public int height;
    
    public String label;
    
    public boolean mouseOver;
    public boolean mousePressed;
    public boolean mouseHeld;
    public boolean mouseReleased;
    
    public Button(int x, int y, int width, int height, String label)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.label = label;
        
        mouseOver = false;
    }

    public static void update(Button button)
    {
        if(button != null)
        {
            button.update();
        }
    }
    
    public void update()
    {
        // The hit test is given two corners, (x, y) and (x+width, y+height), not a position and a
        // size.
        mouseOver = Utils.insideRegion(Mouse.getWindowX(), Mouse.getWindowY(), x, y, x+width, y+height);
        
        if(mouseOver)
        {
            // Click flags are read only while the cursor is over the button. Otherwise all three
            // are cleared, so a press outside the box never registers.
            mousePressed = Mouse.LEFT.press();
            mouseHeld = Mouse.LEFT.held();
            mouseReleased = Mouse.LEFT.release();
        }
        else
        {
            mousePressed = mouseHeld = mouseReleased = false;
        }
    }

    public static void draw(Button button)
    {
        if(button != null)
        {
            button.draw();
        }
    }
    
    public void draw()
    {
        // Later colour choices override earlier ones: hover picks red or maroon, and then pressed,
        // held or released replaces that choice, with pressed taking priority over held and held
        // over released.
        if(mouseOver)
        {
            Color.RED.use();
        }
        else
        {
            Color.MAROON.use();
        }
        
        if(mousePressed)
        {
            Color.LIME.use();
        }
        else if(mouseHeld)
        {
            Color.BLUE.use();
        }
        else if(mouseReleased)
        {
            Color.AQUA.use();
        }
        
        Draw.filledRectangle(x, y, x+width, y+height);
        // Centre the label on the button
        Text.setHorizontalAlignment(Text.MIDDLE);
        Text.setVerticalAlignment(Text.CENTER);
        // The label is drawn at the centre point, for example at x 60 when x is 10 and width is
        // 100. Alignment is reset afterwards so that later text is not centred.
        Text.draw(label, x+width/2, y+height/2);
        Text.resetAlignment();
    }
}
