/*
 * One table column: a header label above a stack of equally sized Cells, with a resize handle at
 * its right edge and a right-click width toggle on the label. update positions the cells and reads
 * mouse input, and draw then clips to the visible area and paints the header and cells. The
 * column's y is the top of its first cell, and the header fills the cellHeight pixels above it.
 * Widths set by dragging are applied inside draw and reach the cells on the next update.
 */
package quaneza.gui.table;

import quaneza.core.datastructures.List;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Blend;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.text.Text;
import quaneza.core.io.Mouse;
import quaneza.gui.template.UserInterfaceTheme;

class Column
{
    public int x = Integer.MIN_VALUE;
    public int y = Integer.MIN_VALUE;
    
    /**
     * Every cell shares this width, because update copies it onto each cell.
     */
    public int cellWidth;
    public int cellHeight;
    public int minWidth;
    public int height;
    /**
     * clipX is the right edge beyond which the column must not draw, and clipWidth is how much of
     * the column fits before that edge.
     */
    public int clipX = 0;
    public int clipWidth = 0;
    
    /**
     * The width of the grab zone at the right edge; the constructor also uses it as the minimum
     * width.
     */
    private int resizeAreaWidth = 7;
    
    private boolean isMouseOverLabel = false;
    private boolean isResizing = false;
    
    /**
     * A value of -1 means no row is highlighted.
     */
    public int highlightIndex = -1;

    private List<Cell> cells;
    
    public String columnLabel;
    
    Column(int cellWidth, int cellHeight, String columnLabel, int rows)
    {
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        minWidth = resizeAreaWidth;
        this.columnLabel = columnLabel;
        // The column starts with rows empty cells, and height is the cell count times cellHeight;
        // add recomputes it.
        height = cellHeight * rows;
        
        cells = new List<>();
        for(int i = 0; i < rows; i++)
        {
            cells.add(new Cell(cellWidth, cellHeight));
        }
    }
    
    public void add(String string, Color tint)
    {
        cells.add(new Cell(cellWidth, cellHeight, string, tint));
        
        height = cellHeight * cells.size();
    }

    public void set(int index, String string)
    {
        cells.get(index).text = string;
    }

    public void setColor(int index, Color tint)
    {
        cells.get(index).setNotSelectedColor(tint);
        cells.get(index).setSelectedColor(tint);
    }
    
    public int size()
    {
        return cells.size();
    }
    
    public boolean isResizing()
    {
        return isResizing;
    }
    
    public boolean isMouseOverLabel()
    {
        return isMouseOverLabel;
    }
    
    public void update(int x, int y, int highlightIndex, int clipX)
    {
        this.x = x;
        this.y = y;
        this.clipX = clipX;
        
        // Right-clicking the label toggles between label width and minimum width
        if(x + cellWidth < clipX)
        {
            if(Mouse.RIGHT.press() && isMouseOverLabel)
            {
                // If the width already equals the label's text width, it shrinks to
                // resizeAreaWidth; otherwise it grows to the label width. This check reads
                // isMouseOverLabel from the previous frame, because that flag is recomputed below.
                cellWidth = cellWidth == UserInterfaceTheme.textToWidth(columnLabel) ? resizeAreaWidth : UserInterfaceTheme.textToWidth(columnLabel);
            }
        }
        
        // For example, x 300, cellWidth 100 and clipX 350 give a clipWidth of 50. The value goes
        // negative once x passes clipX, which draw guards with Math.max(0, ...).
        clipWidth = Math.min(cellWidth, clipX - x);
        
        // The label hit area is the cellHeight pixels above y.
        isMouseOverLabel = Mouse.insideWindowRegion(x, y+-cellHeight, x+cellWidth-1, y);
        
        this.highlightIndex = highlightIndex;
        
        // Cells and the resize zone sit one pixel right of the header. Only the local x moves; the
        // stored x stays the same.
        ++x;
        
        // A press within the last resizeAreaWidth pixels of the column, from the header top down
        // to the bottom of the cells, starts resizing. A release anywhere stops it.
        if(Mouse.LEFT.press() && Mouse.insideWindowRegion(x+cellWidth-resizeAreaWidth, y-cellHeight, x+cellWidth, y+height))
        {
            isResizing = true;
        }
        if(Mouse.LEFT.release())
        {
            isResizing = false;
        }
        
        for(int i = 0; i < cells.size(); i++)
        {
            cells.get(i).update(x, y, i == highlightIndex);
            
            cells.get(i).width = cellWidth;
            
            y += cellHeight;
        }
    }
    
    public void draw(int xLimit, int clipHeight)
    {
        // A column that starts past the clip edge draws nothing.
        if(x > clipX)
        {
            return;
        }
        
        // A column cut off by the clip edge uses the full clipWidth. A fully visible column is
        // shaved by 2 to 3 pixels, which leaves a gap before the next column.
        if(x + cellWidth > clipX)
        {
            Draw.setScissorRegion(x, y-cellHeight, Math.max(0, clipWidth), clipHeight+cellHeight);
            
            UserInterfaceTheme.drawInputBox(false, x, y-cellHeight, Math.max(0, clipWidth), cellHeight+1);
        }
        else
        {
            UserInterfaceTheme.drawInputBox(false, x, y-cellHeight, Math.max(0, clipWidth - 2), cellHeight+1);
            
            Draw.setScissorRegion(x, y-cellHeight, Math.max(0, clipWidth - 3), clipHeight+cellHeight);
        }
        
        Alpha.OPAQUE.use();
        UserInterfaceTheme.ACTIVE_TEXT.use();
        
        if(columnLabel != null)
        {
            Blend.ADDITIVE.use();
            Text.draw(columnLabel, x+2, y-cellHeight+3);
            Blend.NORMAL.use();
        }
        
        
        
        // The scissor covers the header and clipHeight pixels of cells below it.
        Draw.setScissorRegion(x, y-cellHeight, Math.max(0, clipWidth - 1), clipHeight+cellHeight);
        
        if(isResizing)
        {
            // The new width is the mouse x minus the column x, with the mouse x capped at xLimit +
            // 2 and the width kept at least minWidth. For example, x 100, mouse 250 and xLimit 400
            // give a width of 150.
            cellWidth = Math.max(minWidth, Math.min((int)Mouse.getWindowX(), xLimit + 2) - x);
        }
        
        for(int i = 0; i < cells.size(); i++)
        {
            cells.get(i).draw();
        }
        
        // Clearing the scissor keeps later drawing from being clipped to this column.
        Draw.resetScissorRegion();
    }
}
