package quaneza.gui.template;

import quaneza.core.datastructures.List;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Blend;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.text.Text;
import quaneza.core.io.Mouse;

/**
 * A rectangular text cell whose four state colors are all derived from one source tint.
 */
public abstract class GUICell {
	
	public int charLimit = -1;
	public boolean mouseOver = false;
	public boolean selectable = true;
	
	public int x = Integer.MIN_VALUE;
	public int y = Integer.MIN_VALUE;
	public int width;
	public int height;
	
	public String sourceText;
	
	private String cellText;
	private Color cellTintSource;
	private Color cellTintStaticBackground;
	private Color cellTintHighlightedBackground;
	private Color cellTintStaticForeground;
	private Color cellTintHighlightedForeground;
	
	public GUICell(int width, int height){
		// Calls setSize(...).
		this("", width, height);
	}
	
	public GUICell(String text, int width, int height){
		// Calls setSize(...) and setText(...). Default char limit.
		this(text, -1, width, height);
	}
	
	public GUICell(String text, int textLimit, int width, int height){
		// Apply the needed size and text of this cell.
		setSize(width, height);
		setText(text, textLimit);
		// Set the default tint to the active fill color.
		setDefaultCellTint();
	}
	
	public GUICell(String text, int textLimit, int width, int height, Color tint){
		// Apply the needed size and text of this cell.
		setSize(width, height);
		setText(text, textLimit);
		// Apply the given tint.
		setCellTint(tint);
	}
	
	public void setCellTint(Color tint){
		// Remember the source color. Used in highlighting.
		cellTintSource = tint;
		// Each state mixes a theme color with the source tint by the given factor, from 0.10 for
		// the static background to 0.5 for highlighted text.
		cellTintHighlightedBackground = Color.merge(UserInterfaceTheme.SELECTED_FILL, cellTintSource, 0.15f);
		cellTintStaticBackground = Color.merge(UserInterfaceTheme.ACTIVE_FILL, cellTintSource, 0.10f);
		cellTintHighlightedForeground = Color.merge(UserInterfaceTheme.SELECTED_TEXT, cellTintSource, 0.5f);
		cellTintStaticForeground = Color.merge(UserInterfaceTheme.ACTIVE_TEXT, cellTintSource, 0.4f);
	}
	
	public void setDefaultCellTint(){
		setCellTint(UserInterfaceTheme.ACTIVE_FILL);
	}
	
	public void setText(String text, int limit){
		// Remember the source text, in case anything has to be modified.
		sourceText = text;
		charLimit = limit;
		cellText = sourceText;
		if (charLimit > 0){
			// If the text is too long, cut it short and add an ellipsis.
			if (sourceText.length() > charLimit)
				cellText = sourceText.substring(0, charLimit-3)+"...";
		}
	}
	
	public void setSize(int width, int height){
		this.width = width;
		this.height = height;
	}	
	
	// Updates an entire row of cells at once, returns the index of the cell
	// pressed with the left mouse button, otherwise -1.
	public static int updateCells(int x, int y, List<GUICell> cells, boolean wholeLineSelection, int widthLimit){
		int lineLeftPressedOver = -1;
		int i;
		GUICell cell = cells.get(0);
		if (wholeLineSelection){
			boolean mouseOver = Mouse.insideWindowBox(x, y, widthLimit, cell.height);
			for (i = 0; i < cells.size(); i++){
				cell = cells.get(i);
				cell.updateNoMouse(x, y);
				cell.mouseOver = mouseOver; 
				if (mouseOver && Mouse.insideWindowBox(x, y, cell.width, cell.height) && Mouse.LEFT.press())
					lineLeftPressedOver = i;
				x += cell.width; 
			}
		}
		else {
			for (i = 0; i < cells.size(); i++){
				cell = cells.get(i);
				if (cell.update(x, y) == 1)
					lineLeftPressedOver = i;
				x += cell.width;
			}
		}
		return lineLeftPressedOver;
	}
	
	public int update(int x, int y){
		// Remember the spot this is on for rendering.
		this.x = x;
		this.y = y;
		// If selectable, update the state of the highlighting and press events.
		if (!selectable)
			return -1;
		// Determine if the cell is being highlighted.
		mouseOver = Mouse.insideWindowBox(x, y, width, height);
		// If the mouse is down over this cell, send the selection event.
		if (mouseOver){
			// The result is 1 for a left press, 0 for hover only, and -1 when the mouse is outside
			// or the cell is unselectable.
			if (Mouse.LEFT.press())
				return 1;
			else
				return 0;
		}
		else
			return -1;
	}
	
	// Updates cell information without handling any of the clicks.
	public int updateNoMouse(int x, int y){
		this.x = x;
		this.y = y;
		return -1;
	}
	
	public static void drawCells(List<GUICell> cells){
		int i;
		for (i = 0; i < cells.size(); i++)
			cells.get(i).drawBackground();
		// Sharpen the text and render the blocks.
		Alpha.OPAQUE.use();
		Blend.ADDITIVE.use();
		Text.alignVerticalCenter();
		for (i = 0; i < cells.size(); i++)
			cells.get(i).drawForeground();
		Blend.NORMAL.use();
		Text.resetAlignment();
	}
	
	private void drawBackground(){
		if (mouseOver){
			cellTintHighlightedBackground.use();
			Alpha.use(0.8f);
		}
		else {
			cellTintStaticBackground.use();
			Alpha.use(0.7f);
		}
		// Leave a 1 pixel gap between cells and show background.
		Draw.filledRectangle(x+1, y+1, x+width, y+height);
	}
	
	private void drawForeground(){
		if (mouseOver)
			cellTintHighlightedForeground.use();
		else
			cellTintStaticForeground.use();
		// Within the gap, show the text of this cell.
		Text.draw(cellText, x+2, y+(height)/2);
	}
	
}
