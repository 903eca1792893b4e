/*
 * A single table cell that holds its text and two colour pairs, fill and text, for the highlighted
 * and plain states. Each pair is merged from theme colours with a tint. Column positions and flags
 * each cell through update and then calls draw, which fills the cell and draws its text with
 * additive blending.
 */
package quaneza.gui.table;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Blend;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.text.Text;
import quaneza.gui.template.UserInterfaceTheme;

class Cell
{
    /**
     * These derived colours are set only through the two setters, and the constructor calls both
     * setters so all four are filled.
     */
    Color selected;
    Color notSelected;
    
    Color textSelected;
    Color textNotSelected;
    
    /**
     * The cell sits off-screen until update positions it.
     */
    public int x = Integer.MIN_VALUE;
    public int y = Integer.MIN_VALUE;
    public int width;
    public int height;
    public int pseudoX = 0;
    
    public boolean isHighlighted = false;

    public String text;
    
    Cell(int width, int height)
    {
        this(width, height, null);
    }
    
    Cell(int width, int height, String string)
    {
        this(width, height, string, UserInterfaceTheme.ACTIVE_FILL);
    }

    Cell(int width, int height, String string, Color tintColor)
    {
        this.width = width;
        this.height = height;
        text = string;
        
        setSelectedColor(tintColor);
        setNotSelectedColor(tintColor);
    }

    public void setSelectedColor(Color tint)
    {
        // The highlighted state merges the tint into SELECTED_FILL at weight 0.20 and into
        // SELECTED_TEXT at 0.75. The plain state merges it into ACTIVE_FILL at 0.10 and
        // ACTIVE_TEXT at 0.5.
        selected = Color.merge(UserInterfaceTheme.SELECTED_FILL, tint, 0.20f);
        textSelected = Color.merge(UserInterfaceTheme.SELECTED_TEXT, tint, 0.75f);
    }

    public void setNotSelectedColor(Color tint)
    {
        notSelected = Color.merge(UserInterfaceTheme.ACTIVE_FILL, tint, 0.10f);
        textNotSelected = Color.merge(UserInterfaceTheme.ACTIVE_TEXT, tint, 0.5f);
    }

    public void update(int x, int y, boolean isHighlighted)
    {
        this.x = x;
        this.y = y;
        this.isHighlighted = isHighlighted;
    }
    
    public void draw()
    {
        // Highlighted cells are filled at 0.85 alpha and plain cells at 0.55. The fill starts one
        // pixel below y, which leaves a one-pixel line between stacked cells.
        if(isHighlighted)
        {
            selected.use();
            Alpha.use(0.85f);
            Draw.filledRectangle(x, y+1, x+width, y+height);

            if(text != null)
            {
                // Text is drawn opaque, 2 pixels right and 3 pixels down. Blending returns to
                // normal afterwards so later drawing is not additive. A null text draws only the
                // fill.
                Alpha.OPAQUE.use();
                Blend.ADDITIVE.use();
                textSelected.use();
                Text.draw(text, x+2, y+3);
                Blend.NORMAL.use();
            }
        }
        else
        {
            notSelected.use();
            Alpha.use(0.55f);
            Draw.filledRectangle(x, y+1, x+width, y+height);
            
            if(text != null)
            {
                Alpha.OPAQUE.use();
                Blend.ADDITIVE.use();
                textNotSelected.use();
                Text.draw(text, x+2, y+3);
                Blend.NORMAL.use();
            }
        }
    }
}
