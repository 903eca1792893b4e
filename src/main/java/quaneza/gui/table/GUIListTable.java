/*
 * A menu component that shows a list of Row objects in a Table, with column headers, scrolling,
 * selection and sorting. Each update sizes and updates the table, sorts when a column label is
 * double-clicked, scrolls with the wheel while the mouse is over the table, and returns the
 * selected index. draw paints the component label 24 pixels above and then the table.
 */
package quaneza.gui.table;

import quaneza.core.datastructures.List;
import quaneza.core.datastructures.ListSorter;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.text.Font;
import quaneza.core.io.Mouse;
import quaneza.core.tools.util.Utils;
import quaneza.gui.template.GUIMenu;
import quaneza.gui.template.GUIMenuComponent;
import quaneza.gui.template.UserInterfaceTheme;

public class GUIListTable<T extends Row> extends GUIMenuComponent
{
    /**
     * Used when no labels are given, so the table always gets at least one column.
     */
    private static final String[] NULL_COLUMNS = new String[]{""};
    
    public Table<T> table;
    
    private int selected;
    
    public boolean selectable = true;
    
    private boolean sortingOrder = false;

    public GUIListTable(int width, int height, String[] columnLabels)
    {
        this(GUIMenu.onCreationRef, width, height, columnLabels);
    }
    
    public GUIListTable(GUIMenu parent, int width, int height, String[] columnLabels)
    {
        super(parent, "");
        
        this.width = width;
        this.height = height;
        
        if(columnLabels == null) columnLabels = NULL_COLUMNS;

        table = new Table<>(width, height, 22, columnLabels);
        
        // Starting with a fresh empty list means no rows are shown at first.
        clear();
    }

    public List<T> getList()
    {
        return table.rows;
    }

    public T get(int index)
    {
        return table.rows.getChecked(index);
    }

    public void add(T item)
    {
        table.rows.add(item);
        // The table is refreshed after each add so that it reflects the new row.
        table.refresh();
    }

    public void clear()
    {
        table.setListReference(new List<>());
    }
    
    public void resizeToWindow(int minWidth, int width, int maxWidth, int minHeight, int height, int maxHeight)
    {
        // Only the constrained size is stored here; the table receives it on the next update
        // through setSize.
        this.width = Utils.constrain(minWidth, width, maxWidth);
        this.height = Utils.constrain(minHeight, height, maxHeight);
    }
    
    @Override
    public int update(int x, int y)
    {
        this.x = x;
        this.y = y;
        
        // bottom and right are set before the hidden check, so a hidden table still reports its
        // extent.
        this.bottom = this.y + height;
        this.right = this.x + width;
        
        if(hidden)
        {
            return -1;
        }
        
        table.setSize(width, height);
        selected = table.update(x, y);
        
        sortingControls();
        
        // The hover box starts 18 pixels above y to take in the header, and it is widened by the
        // scroll bar width.
        if(Mouse.insideWindowBox(this.x, this.y - 18, width + table.scrollBar.width, height))
        {
            currentToolTip = toolTip;
            
            table.scrollBar.updateMouseScroll();
        }
        
        // While a column is being resized, -1 is returned instead of the selection, so the drag is
        // not reported as a choice.
        return table.isResizing() ? -1 : selected;
    }

    private void sortingControls()
    {
        // Sorting happens only on a double click, and the first column whose label is under the
        // mouse is sorted.
        if(!Mouse.LEFT.doubleClick())
        {
            return;
        }
        
        List<Column> columns = table.columns;
        for(int i = 0; i < columns.size(); i++)
        {
            Column column = columns.get(i);
            
            if(column.isMouseOverLabel())
            {
                sortTable(i);
                return;
            }
        }
    }
    
    private void sortTable(int columnIndex)
    {
        ListSorter<T> sorter = new ListSorter<>(table.rows, table.getRowStrings(columnIndex));
        
        table.rows = sorter.sort(sortingOrder);
        
        // One direction flag is shared by all columns and flips after every sort, so repeated
        // double clicks alternate the order.
        sortingOrder = !sortingOrder;
        
        refresh();
    }

    public void refresh()
    {
        table.refresh();
    }

    @Override
    public void draw()
    {
        if(hidden)
        {
            return;
        }
        
        // The component label is drawn 24 pixels above the table.
        drawLabel(x, y-24);
        
        Alpha.OPAQUE.use();
        Color.WHITE.use();
        Font.use(UserInterfaceTheme.DEFAULT_FONT);
        table.draw();
    }
}
