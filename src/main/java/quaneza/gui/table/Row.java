/*
 * The base for table rows. It holds a tint colour, one string per column and the row's position in
 * the table. The package-private refresh(int) records the position and then calls the subclass's
 * refresh, where the subclass can update its strings through setRowStrings.
 */
package quaneza.gui.table;

import quaneza.core.graphics.Color;
import quaneza.gui.template.UserInterfaceTheme;

public abstract class Row
{
    private Color tint;
    private String[] cellStrings = new String[0];
    
    private int rowIndex;
    private int rowLine;
    
    public Row(String... strings)
    {
        this(UserInterfaceTheme.ACTIVE_FILL, strings);
    }

    public Row(Color tintColor, String... strings)
    {
        tint = tintColor;
        // The array is stored by reference, so later changes to the caller's array show in the
        // row.
        cellStrings = strings;
    }

    void refresh(int rowIndex)
    {
        this.rowIndex = rowIndex;
        rowLine = rowIndex + 1;
        refresh();
    }
    
    public abstract void refresh();

    public void setTintColor(Color tintColor)
    {
        tint = tintColor;
    }

    public Color getTintColor()
    {
        return tint;
    }
    
    public int getRowIndex()
    {
        return rowIndex;
    }
    
    public int getRowLine()
    {
        return rowLine;
    }
    
    public String getRowLineString()
    {
        return rowLine+"";
    }
    
    public void setRowStrings(String... strings)
    {
        cellStrings = strings;
    }
    
    public String[] getRowStrings()
    {
        return cellStrings;
    }

    public String getRowString(int index)
    {
        // An index past the end returns "", so a row with fewer strings than there are columns
        // shows blank cells. A negative index still throws.
        if(index < cellStrings.length)
        {
            return cellStrings[index];
        }
        return "";
    }
}
