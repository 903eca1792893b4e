/*
 * Starts the engine in a 1024 by 768 window with a loop that only updates and draws one
 * AdvancedText on a maroon background; the other engine hooks are left empty.
 */
package test;

import quaneza.core.DisplayUtils;
import quaneza.core.Engine;
import quaneza.core.EngineLoop;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.text.AdvancedText;
import quaneza.core.graphics.text.Font;

public class QuanezaTest extends EngineLoop
{
    public static AdvancedText advancedText;
    public static double dir;
    
    public static void main(String[] args)
    {
        DisplayUtils.setSize(1024, 768);
        Engine.begin(new QuanezaTest());    
    }

    @Override
    public void setup()
    {
        advancedText = new AdvancedText(Font.CONSOLE_FONT, 1.0f, 750, 0);
    }
    
    @Override
    public void updatePausable()
    {
    }
    
    @Override
    public void update()
    {
        advancedText.update(16, 16);
    }

    @Override
    public void drawWindowBackground()
    {
        // The fill covers the whole display first, so the text drawn after it in white at full
        // opacity lands on top.
        Color.MAROON.use();
        Draw.filledRectangle(0.0, 0.0, DisplayUtils.width(), DisplayUtils.height());
        Color.WHITE.use();
        Alpha.OPAQUE.use();
        advancedText.draw();
    }
    
    @Override
    public void drawWindowForeground()
    {
    
    }
    
    @Override
    public void drawWorldBackground()
    {
        
    }

    @Override
    public void drawWorldForeground()
    {

    }
}
