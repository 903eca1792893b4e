/*
 * Wraps one colored chat message in console-font text that is laid out when the line is built, and
 * draws it with an optional translucent black strip behind each wrapped line. ChatWindow reads
 * getLineCount and getLineHeight to stack messages upward from the bottom.
 */
package menu;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.text.AdvancedText;
import quaneza.core.graphics.text.AdvancedTextLine;
import quaneza.core.graphics.text.Font;

public class ChatLine
{
    public Color color;
    public AdvancedText line;

    public ChatLine(Color color, String string)
    {
	setLineText(string, color);
    }

    private void setLineText(String string, Color color)
    {
	this.color = color;
	line = new AdvancedText(Font.CONSOLE_FONT,
		string, 7,704,0);
	line.setGeneralAttributes(false, false, false);
	// This first update, at an extreme off-screen position, runs before any draw, so ChatWindow
	// can read the line count and height before draw updates the real position.
	line.update(Integer.MIN_VALUE, Integer.MIN_VALUE);
    }

    public int getLineCount()
    {
	return line.lineCount();
    }

    public int getLineHeight()
    {
	// Subtracts one per wrapped line, which matches the one-pixel overlap between lines in the
	// backing loop of draw.
	return (line.getHeight()-line.lineCount());
    }

    public void draw(int x, int y, boolean drawBacking)
    {
	line.update(x, y);
	if (drawBacking)
	{
	    // Push and pop keep the 0.66 backing alpha from leaking into the text, so the text keeps
	    // the fading alpha the caller set.
	    Alpha.push();
	    Alpha.use(0.66f);
	    Color.BLACK.use();
	    int yy = y+1;
	    for (int i=0; i<line.lineCount(); i++)
	    {
		AdvancedTextLine ln = line.getTextLine(i);
		Draw.filledRectangle(x-3, yy,  x+ln.getWidth()+3, yy+ln.getHeight()-1);
		yy += ln.getHeight()-1;
	    }
	    Alpha.pop();
	}
	color.use();
	line.draw();
    }

}
