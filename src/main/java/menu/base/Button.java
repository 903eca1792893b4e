/*
 * A text label with a rectangular hit area, placed by its top-left corner plus a fixed width and
 * height. update moves it and records a click, and wasClicked reports that result until the next
 * update.
 */
package menu.base;

import quaneza.core.graphics.text.Text;
import quaneza.core.io.Mouse;
import quaneza.core.tools.util.Utils;
import quaneza.gui.InternalWindow;

public class Button {
    
    public double xPosStart, yPosStart, xPosEnd, yPosEnd, width, height;
    public String label, refString;
    public int refInt;
    
    private boolean clicked = false;
    
    
    public Button(String label, double x, double y, double width, double height) {
      this.label = label;
      this.xPosStart = x;
      this.yPosStart = y;
      this.xPosEnd = x + width;
      this.yPosEnd = y + height;
      this.width = width;
      this.height = height;
    }
    
    
    public boolean update(InternalWindow ref, int x, int y) {
      this.xPosStart = x;
      this.yPosStart = y;
      this.xPosEnd = x + width;
      this.yPosEnd = y + height;
      // This counts as a click only when the owning window is active, the cursor is over both that
      // window and this label, and the left button was just pressed.
      clicked = ref.isActive() && ref.mouseOver() && Mouse.LEFT.press() && mouseOver();
      return clicked;
    }
    
    
    public boolean mouseOver() {
      return Utils.insideRegion(Mouse.getWindowX(), Mouse.getWindowY(), xPosStart, yPosStart, xPosEnd, yPosEnd);
    }
    
    
    public boolean wasClicked() {return clicked;}
    
    
    public void draw() {Text.draw(label, (int) xPosStart, (int) yPosStart);}
    

}
