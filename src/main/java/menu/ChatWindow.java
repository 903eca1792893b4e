/*
 * Keeps one static list of chat messages shared by all callers and draws the newest ones bottom-up
 * with fading alpha in a strip at the bottom of the view. While the mouse is over the left half of
 * the bottom 32 units, the strip grows to nearly full height and shows more lines, each on a dark
 * backing. The draw step ends by recomputing the size and position for the next frame.
 */
package menu;

import quaneza.core.DisplayUtils;
import quaneza.core.WindowView;
import quaneza.core.datastructures.List;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.io.Mouse;

import menu.base.GenericWindow;

public class ChatWindow extends GenericWindow
{
    // Lines in the chat window, max displayed determined by size of window
    private static List<ChatLine> lines = new List<ChatLine>();
    private static boolean enlarge = false;

    public ChatWindow(int x, int y)
    {
	super(x, y, 720, 32, false);
    }

    // Each message is a block of text, possibly spanning multiple lines
    public static void add(Color color, String string)
    {
	lines.add( new ChatLine(color, string));
    }

    public void update(){}

    public void updateSizeAndPosition()
    {
	// The hover box spans half the window width, 360 units at the default 720.
	enlarge = Mouse.insideWindowBox(0.0,WindowView.height()-32.0,getWidth()/2,32.0);
	double screenX = 16, screenY = 0;
	if (enlarge)
	{
	    setHeight((int)(DisplayUtils.height()*WindowView.getInverseZoom()-16));
	    screenY = 0;
	    bringFront();
	}
	else
	{
	    setHeight(32);
	    screenY = DisplayUtils.height()- getHeight();
	}
	// Screen coordinates are turned into window coordinates, then moved up by 16 scaled by the
	// zoom.
	setPosition((int)WindowView.convertScreenToWindowX(screenX),
		(int)(WindowView.convertScreenToWindowY(screenY)-16.0*WindowView.getZoom()));
    }

    public void updateActive(){}

    public boolean updateLeftPressed(){return false;}
    public boolean updateRightPressed(){return false;}

    public boolean updateLeftReleased(){return false;}
    public boolean updateRightReleased(){return false;}

    public void draw()
    {
	// By default this is 10 lines with alphaMod 12, so the newest line gets alpha 1-1/12 ≈ 0.92
	// and the tenth gets 1-10/12 ≈ 0.17. When enlarged on a 900-high display it is 60 lines with
	// alphaMod 240, so the fade is much gentler.
	int linesToDraw = 10;
	float alphaMod = (float)linesToDraw+2;
	Alpha.OPAQUE.use();
	if (enlarge)
	{
	    linesToDraw = DisplayUtils.height()/15;
	    alphaMod = linesToDraw*4;
	}
	else drawWindowBacking2();
	int yPos = getY()+getHeight()-20; 
	// Walks backwards from the newest message, and the null check skips slots that give no line.
	int lineIndex = lines.getLastIndex();
	for (int i=0; i<linesToDraw; i++)
	{
	    ChatLine line = lines.getChecked(lineIndex);
	    lineIndex--;
	    if (line!=null)
	    {
		Alpha.use(1f-(float)(i+1) / alphaMod);
		yPos -= line.getLineHeight();
		// A message spanning several wrapped lines uses up that many slots of the line budget.
		i += line.getLineCount()-1;
		line.draw(getX()+6,yPos,enlarge);
	    }
	}
	Alpha.OPAQUE.use();
	Color.WHITE.use();


	// Runs after drawing, so a change in hover takes effect on the next frame.
	updateSizeAndPosition();
    }

    public void refresh() 
    {
    }
}
