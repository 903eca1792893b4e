/*
 * A 16-pixel icon that replaces the contents of its linked text with the clipboard text when
 * left-clicked. Call update before draw, and assign PASTE before any draw.
 */
package quaneza.gui.helpers;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Texture;
import quaneza.core.graphics.text.AdvancedText;
import quaneza.core.io.Clipboard;
import quaneza.core.io.Mouse;

public class PasteButton
{
    private int x = -10000;
    private int y = -10000;

    public static Texture PASTE;

    public AdvancedText text;

    public boolean hidden = false;

    public PasteButton(AdvancedText src)
    {
        text = src;
    }

    public int update(int x, int y)
    {
        this.x = x;
        this.y = y;

        if(hidden) return -1;

        if(Mouse.LEFT.press() && Mouse.insideWindowBox(x, y, 16, 16))
        {
            // An empty clipboard leaves the text unchanged and the click returns -1. Only a paste
            // that actually happens returns 0.
            if(Clipboard.getText(true).length() > 0)
            {
                text.setText(Clipboard.getText(true));
                return 0;
            }
        }

        return -1;
    }

    public void draw()
    {
        if(hidden) return;

        Alpha.OPAQUE.use();
        Color.WHITE.use();

        PASTE.draw(x, y);
    }
}
