/*
 * Wraps a single-line AdvancedText as a clickable text box. Per-frame update calls handle editing,
 * and update reports true on the frame Enter commits the text. A click inside the box starts
 * editing, a click outside stops it, and Enter ends editing. draw paints an opaque dark background
 * and clips the text to the box.
 */
package items;

import _settings.KeyMap;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.text.AdvancedText;
import quaneza.core.graphics.text.Font;
import quaneza.core.io.Keyboard;
import quaneza.core.io.Mouse;

public class TextInputField {
    
    int             width, height;
    AdvancedText    input;
    
    /**
     * The field is fixed at 19 pixels tall and starts empty and not editing. The confirm text
     * argument is not stored.
     */
    public TextInputField( String confirmButtonText, int width){
        this.width = width;
        this.height = 19;
        this.input = AdvancedText.newSingleLineInput(Font.CONSOLE_FONT, "", 1024);
        this.input.stopEditing();
    }
    
    /**
     * Puts the field into editing with the cursor at the end of the current text.
     */
    public void startEditing(){
        this.input.startEditing(this.input.getText().length());
    }
    
    public void setText( String text ){
        this.input.setText(text);
    }
    
    public String getText(){
        return this.input.getText();
    }
    
    public boolean update( int x, int y ){
        this.input.update(x + 4, y + 1);
        if ( this.input.isEditing() ){
            KeyMap.disableKeys();
        }
        if ( Mouse.LEFT.press() ){
            if ( Mouse.insideWindowBox(x, y, this.width, this.height) ){
                this.input.startEditing(this.input.getText().length());
            } else {
                this.input.stopEditing();
            }
        }
        // Enter counts only while the input cursor is enabled. It ends editing and makes update
        // return true once for that press.
        if ( Keyboard.ENTER.press() && this.input.cursor.isEnabled() ){
            this.input.stopEditing();
            return true;
        }
        return false;
    }
    
    /**
     * Uses the same box that draw fills, offset from the text origin by 4 left and 1 up.
     */
    public boolean isMouseOverField(){
        return Mouse.insideWindowBox(this.input.getX() - 4, this.input.getY() - 1, this.width, this.height);
    }
    
    public void draw(){
        Color.push();
        Alpha.push();
        Color.LT_BLACK.use();
        // Unlike the number field, the background here is fully opaque.
        Alpha.OPAQUE.use();
        Draw.filledRectangle(this.input.getX() - 4, this.input.getY() - 1, this.input.getX() + this.width, this.input.getY() + this.height);
        Color.WHITE.use();
        Draw.setScissorRegion(this.input.getX(), this.input.getY(), this.width, this.height);
        this.input.draw();
        Draw.resetScissorRegion();
        Color.pop();
        Alpha.pop();
    }
    
}
