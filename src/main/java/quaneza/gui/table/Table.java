package quaneza.gui.table;

import quaneza.core.datastructures.List;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.text.Font;
import quaneza.core.io.Console;
import quaneza.core.io.Mouse;
import quaneza.gui.helpers.VerticalScrollBar;
import quaneza.gui.template.UserInterfaceTheme;

/**
 * A table whose visible columns are rebuilt from a window of rows starting at the current scroll
 * index.
 */
public class Table<T extends Row> {
	
	public VerticalScrollBar scrollBar;
	
	// Values used for scrolling.
	public int totalRows = 0;
	public int rowsPerPage = 0;
	public int currentScrollIndex = 0;
	public int lastScrollIndex = 0;
	
	private boolean isResizing = false;
	
	// Initialized to invalid values for cleaner refresh.
	public int x = Integer.MIN_VALUE;
	public int y = Integer.MIN_VALUE;
	
	public int width;
	public int height;
	public int cellHeight;
	
	public int selectedIndex = -1;
	
	// Used to signal the need for a refresh from outside the class.
	private boolean refreshRequest = true;
	
	public List<Column> columns;
	public List<T> rows;
	
	/**
	 * Creates one unlabeled column per width in the array.
	 */
	public Table(int width, int height, int cellHeight, int[] cellWidths){
		this(width, height, cellHeight);
		// Initialize the columns with the same definition from an array.
		for (int i = 0; i < cellWidths.length; i++)
			columns.add(new Column(cellWidths[i%cellWidths.length], this.cellHeight, null, 0));
	}
	
	/**
	 * Creates one column per label, each sized from its label text through the theme.
	 */
	public Table(int width, int height, int cellHeight, String[] labels){
		this(width, height, cellHeight);
		// Initialize the columns with the same definition from an array.
		for (int i = 0; i < labels.length; i++)
			columns.add(new Column(UserInterfaceTheme.textToWidth(labels[i]), cellHeight, labels[i], 0));
	}
	
	// Private common constructor.
	private Table(int width, int height, int cellHeight){
		// Set the dimensions of this table.
		this.width = width;
		this.height = height;
		this.cellHeight = cellHeight;
		rows = new List<T>();
		columns = new List<Column>();
		// The scroll bar is as wide as one row is tall.
		scrollBar = new VerticalScrollBar(cellHeight);
	}
	
	// Rebuilds the columns while keeping their formatting.
	public void clearRows(){
		// Create copies of the columns of the old list to preserve formatting.
		List<Column> newColumns = new List<Column>();
		for (int i = 0; i < columns.size(); i++)
			newColumns.add(new Column(columns.get(i).cellWidth, cellHeight, columns.get(i).columnLabel, 0));
		// Replace the old colums list with the new one.
		columns = newColumns;
		refreshRequest = true;
	}
	
	// Universal getter for a specific column/rowString within the table.
	public String[] getRowStrings(int columnIndex){
		String[] strings = new String[rows.size()];
		for (int i = 0; i < rows.size(); i++)
			strings[i] = rows.get(i).getRowString(columnIndex);
		return strings;
	}
	
	// Rebuilds all the column objects to show current table positioning.
	private void refreshTable(){
		// Rebuilding happens only when flagged, so callers set refreshRequest rather than calling
		// this directly.
		if (refreshRequest){
			// Reset refresh flag and re-enter columns.
			refreshRequest = false;
			// Mark the line starting point in the list.
			int indexOffset = currentScrollIndex;
			// Create copies of the columns of the old list.
			List<Column> newColumns = new List<Column>();
			for (int i = 0; i < columns.size(); i++)
				newColumns.add(new Column(columns.get(i).cellWidth, cellHeight, columns.get(i).columnLabel, 0));
			// Change the last column to fill any remaining width.
			if (newColumns.size() > 0)
				newColumns.getLastElement().cellWidth = 2160;
			// Replace the old colums list with the new one.
			columns = newColumns;
			// As long as there is a valid list of rows.
			if (rows != null) {
				// Remember how many rows are possible to view.
				totalRows = rows.size();
				// Remember how many could fill the window non-overlapping.
				rowsPerPage = (height/cellHeight)+1;
				// Copy the string arrays over.
				int updateRows = Math.min(rowsPerPage, rows.size()-indexOffset);
				for (int i = 0; i < updateRows; i ++){
					Row currentRow = rows.get(indexOffset);
					// Rows receive their absolute index in the list, not their position on the
					// page.
					currentRow.refresh(indexOffset);
					addLine(currentRow.getTintColor(), currentRow.getRowStrings());
					indexOffset ++;
				}
			}
		}
	}
	
	// Sets a new listView to draw items from.
	public void setListReference(List<T> rows){
		// Set the list locally.
		this.rows = rows;
		// Signal that a refresh is needed.
		refreshRequest = true;
	}

	// Signals that the columns need to be rebuilt.
	public void refresh() {
		refreshRequest = true;
	}
	
	// Changes the overall size of the table.
	public void setSize(int width, int height){
		if (width != this.width || height != this.height){
			// Remember the new size for layout.
			this.width = width;
			this.height = height;
			// Signal that a refresh is needed.
			refreshRequest = true;
		}
	}
	
	// Changes the preset size of the columns in the table, or set a large
	// single preset size to fill the window.
	public void setSize(int[] cellWidths){
		// Apply the widths, repeating the array if it is shorter.
		for (int i = 0; i < columns.size(); i++)
			columns.get(i).cellWidth = cellWidths[i%cellWidths.length];
	}
	
	// Returns whether any column is currently being resized.
	public boolean isResizing(){
		return isResizing;
	}
	
	// Sizes the columns to fit their labels using the current font.
	public void setSizeFromLabels(){
		// The default padding is 4 plus half the character separation.
		setSizeFromLabels(Font.getCurrent(), 4+Font.getCurrent().getCharacterSeparation()/2);
	}
	
	public void setSizeFromLabels(Font font, int padding){
		Console.println(""+font.getCharacterSeparation());
		for (int i = 0; i < columns.size(); i++){
			String temp = columns.get(i).columnLabel;
			if (temp != null)
				columns.get(i).cellWidth = padding+temp.length()*font.getCharacterSeparation();
		}
	}
	
	// Overwrites all the column headings using the current values
	public void setLabel(String[] labels){
		// Loop though the columns setting or creating their values.
		for (int i = 0; i < labels.length; i++){
			Column col = columns.getChecked(i);
			if (col != null)
				col.columnLabel = labels[i];
		}
	}
	
	// Overwrites all the column values for a specific line.
	public void setLine(int lineNo, String[] texts){
		// Loop though the columns setting or creating their values.
		for (int i = 0; i < texts.length; i++){
			Column col = columns.getChecked(i);
			if (col != null)
				col.set(lineNo, texts[i]);
		}
	}
	
	// Adds a new line to the table, filling missing values with null.
	public void addLine(Color tint, String[] texts){
		for (int i = 0; i < columns.size(); i++){
			Column col = columns.getChecked(i);
			if (col != null){
				// Short arrays leave later columns null, and texts beyond the column count are
				// dropped.
				if (i < texts.length)
					col.add(texts[i], tint);
				else
					col.add(null, tint);
			}
		}
	}
	
	// Sets the cell color of a cell in each column, good for partially
	// transparent highlighting.
	public void setColor(int lineNo, Color tint){
		for (int i = 0; i < columns.size(); i++){
			Column col = columns.getChecked(i);
			if (col != null)
				col.setColor(lineNo, tint);
		}
	}
	
	// Returns the index of the row under the mouse including the scroll
	// offset, otherwise -1.
	public int update(int x, int y){
		// Buffer the location of the table's draw position.
		this.x = x;
		this.y = y;
		
		// Checks if the current table listView data need to be refreshed.
		refreshTable();
		
		// Dynamically position and control the scrollBar. 
		currentScrollIndex = scrollBar.update(this.x+width-1, this.y, height, rowsPerPage, totalRows, totalRows >= rowsPerPage);
		
		// If the scroll value changes, force a redraw immediately on the next frame.
		if (currentScrollIndex != lastScrollIndex) {
			lastScrollIndex = currentScrollIndex;
			refresh();
		}
		
		// If the mouse is on this table, remember what line it is over.
		if (Mouse.insideWindowBox(this.x, this.y, width-1, height-1)){
			// This is the line on the current page, not an index into rows.
			int tempIndex = ((int)Mouse.getWindowY()-this.y)/cellHeight;
			// Ensure the line is valid (not past the table and highlight/select).
			if (columns.size() > 0 && tempIndex < columns.get(0).size())
				selectedIndex = tempIndex;
			else
				selectedIndex = -1;
		}
		else
			selectedIndex = -1;
		
		// Keep track of the index position to determine the mouse over a cell.
		boolean tempResizing = false;
		for (int i = 0; i < columns.size(); i++){
			Column col = columns.getChecked(i);
			if (col != null){
				col.update(x, y, selectedIndex, this.x+width);
				if (col.isResizing())
					tempResizing = true;
				// Only the parameter advances, laying columns out left to right. this.x keeps the
				// table origin.
				x += col.cellWidth;
			}
		}
		// The table reports resizing while any single column is resizing this frame.
		isResizing = tempResizing;
		
		// If nothing is selected, return -1, otherwise include the scroll offset.
		if (selectedIndex == -1)
			return -1;
		else 
			return selectedIndex+currentScrollIndex;
	}
	
	// Draws the table on the screen at its current reference.
	public void draw(){
		UserInterfaceTheme.drawInputBox(true, x, y, width, height);
		Color.WHITE.use();
		Alpha.OPAQUE.use();
		
		// Draw the scroll bar if needed.
		scrollBar.draw();
		
		List<Column> renderColumns = columns;
		int height = this.height-1;
		
		for (int i = 0; i < renderColumns.size(); i++)
			renderColumns.get(i).draw(x + width, height);
	}
}
