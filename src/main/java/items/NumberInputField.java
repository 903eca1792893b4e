/*
 * Implements a compact numeric entry box built on an editable single-line AdvancedText, with an
 * optional confirm button and one shared slot for either a quick-sell or a quick-use button.
 * Callers seed it through setValue, call update once per frame to handle input, cursor position
 * and button clicks, then call draw. update re-parses the text into currentVal with maxValue as a
 * bound. That cached value decides whether the buttons accept clicks and how opaque they are
 * drawn. The quickSellClicked and quickUseClicked flags keep the result of the latest update until
 * the next one.
 */
package items;

import _settings.KeyMap;

import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.text.AdvancedText;
import quaneza.core.graphics.text.Font;
import quaneza.core.io.Mouse;

import menu.base.SimpleButton;

/**
 * A "text" field with only buttons that accepts only valid numeric input, 
 * a number input field.
 */
public class NumberInputField {
    
    int             width, height;
    /**
     * Default upper bound passed to the text parser. It is replaced by setMaxValue or by
     * setValue(..., true).
     */
    int             maxValue = 999999;
    SimpleButton    confirmButton;
    SimpleButton    quickSell;
    SimpleButton    quickUse;
    private boolean quickSellClicked = false;
    private boolean showQuickSell = false;
    private boolean quickUseClicked = false;
    private boolean showQuickUse = false;
    private boolean useableItem = false;
    AdvancedText    input;
    /**
     * Parsed value cached from the last update or two-argument setValue. A value of 0 disables
     * button clicks and dims the buttons.
     */
    int currentVal = 0;
    
    public NumberInputField( String confirmButtonText, boolean showQuickSell, boolean showQuickUse ){
        this.width = 48;
        this.height = 18;
        this.quickSell = new SimpleButton("Sell");
        this.quickSell.height = 20;
        this.showQuickSell = showQuickSell;
        this.quickUse = new SimpleButton("Use");
        this.quickUse.height = 20;
        this.showQuickUse = showQuickUse;
        
        // With no confirm text there is no confirm button. Then update always returns false and no
        // button is ever updated or drawn, including quick sell and quick use.
        if ( confirmButtonText == null || confirmButtonText.length() < 1 ){
            this.confirmButton = null;
        } else {
            this.confirmButton = new SimpleButton(confirmButtonText);
            this.confirmButton.height = 20;
        }
        // The field starts holding "0", editable and limited to one line, but not in edit mode
        // until the user clicks inside it.
        this.input = new AdvancedText(Font.CONSOLE_FONT, this.width, 4);
        this.input.setText("0");
        this.input.setAllowEditing(true);
        this.input.setLineLimit(1);
        this.input.stopEditing();
    }
    
    /**
     * A null item seeds the field with 0, and otherwise with the item's stack size.
     */
    public void setValue( Item item, boolean useAsMax ){
        if (item == null){
            this.setValue(0, useAsMax);
        } else {
            this.setValue(item.amountOf, useAsMax);
        }
    }
    
    /**
     * The maximum is set before parsing so the new bound applies at once. For example, an item
     * stack of 12 with useAsMax true sets maxValue to 12 and then parses "12" into currentVal.
     */
    public void setValue( int value, boolean useAsMax ){
        if ( useAsMax ){
            this.maxValue = value;
        }
        this.setValue(value);
        this.currentVal = this.input.getTextAsIntegerValue(1, 0, this.maxValue, true);
    }
    
    public void setMaxValue( int max ){
        this.maxValue = max;
    }
    
    /**
     * Only replaces the text. currentVal stays stale until the next update or two-argument
     * setValue.
     */
    public void setValue( int value ){
        this.input.setText(""+value);
    }
    
    public int getInputValue(){
        return this.currentVal;
    }
    
    public boolean update( int x, int y, Item selectedItem ){
        // The cursor cannot be moved by mouse or keyboard while the value is 0, so the lone "0"
        // cannot be navigated around.
        this.input.setCursorMouseControl(this.currentVal != 0);
        this.input.setCursorKeyboardControl(this.currentVal != 0);
        this.input.update(x + 4, y + 2);
        // KeyMap.disableKeys is called on every update while the field is editing.
        if ( this.input.isEditing() ){
            KeyMap.disableKeys();
        }
        if ( selectedItem != null ){
            this.useableItem = selectedItem.getType() == Item.CONSUMABLE;
        } else {
            this.useableItem = false;
        }
        this.currentVal = this.input.getTextAsIntegerValue(1, 0, this.maxValue, true);
        // With a value of 0 the cursor is pinned to index 1, just after the single "0" character.
        if ( this.currentVal == 0 && this.input.cursor.currentIndex != 1 ){
            this.input.cursor.set(0, 1);
        }
        // Keeps the cursor from pointing past the end of the text, for example after the text
        // shrinks.
        if ( this.input.cursor.currentIndex > this.input.getText().length() ){
            this.input.cursor.set(0, this.input.getText().length());
        }
        // A left click inside the box enters editing with the cursor at the end, and a click
        // anywhere else leaves editing.
        if ( Mouse.LEFT.press() ){
            if ( Mouse.insideWindowBox(x, y, this.width, this.height) ){
                this.input.startEditing(this.input.getText().length());
            } else {
                this.input.stopEditing();
            }
        }
        // The confirm button sits 12 pixels right of the field. The quick button sits 38 pixels
        // right of the confirm button, in one slot shared by both quick buttons.
        if (this.confirmButton != null){
            // Below 1, the buttons are still updated so their positions stay current, but clicks
            // are discarded and both quick flags are cleared.
            if (this.currentVal < 1){
                this.confirmButton.update(x + this.width + 12, y);
                if (this.quickSell != null){
                    this.quickSell.update(this.confirmButton.x + this.confirmButton.width + 38, y);
                }
                if (this.quickUse != null && this.showQuickUse ){
                    this.quickUse.update(this.confirmButton.x + this.confirmButton.width + 38, y);
                }
                this.quickSellClicked = false;
                this.quickUseClicked = false;
                return false;
            } else {
                boolean clicked = this.confirmButton.update(x + this.width + 12, y);
                if ( this.showQuickSell && this.quickSell != null ){
                    this.quickSellClicked = this.quickSell.update(this.confirmButton.x + this.confirmButton.width + 38, y);
                } else {
                    this.quickSellClicked = false;
                }
                // Quick use only takes clicks when quick sell is hidden, because both would occupy
                // the same position.
                if ( !this.showQuickSell && this.quickUse != null && this.showQuickUse ){
                    this.quickUseClicked = this.quickUse.update(this.confirmButton.x + this.confirmButton.width + 38, y);
                } else {
                    this.quickUseClicked = false;
                }
                return clicked;
            }
        }
        return false;
    }
    
    public boolean quickSellClicked(){
        return this.quickSellClicked;
    }
    
    public boolean quickUseClicked(){
        // A quick-use click only counts when the item selected at the last update was a
        // consumable.
        if ( this.useableItem && this.quickUseClicked ){
            return true;
        }
        return false;
    }
    
    public int getX(){
        return this.input.getX();
    }
    
    public int getY(){
        return this.input.getY();
    }
    
    /**
     * Tests the same box that draw fills as the field background, offset from the text origin by 4
     * left and 1 up.
     */
    public boolean isMouseOverField(){
        return Mouse.insideWindowBox(this.input.getX() - 4, this.input.getY() - 1, this.width, this.height);
    }
    
    public void draw(){
        if (this.confirmButton != null){
            // Buttons are drawn at half alpha while the value is 0, matching the update path that
            // ignores their clicks.
            this.confirmButton.draw(this.currentVal == 0 ? 0.5f : 1.0f);
            if ( this.showQuickSell && this.quickSell != null ){
                this.quickSell.draw(this.currentVal == 0 ? 0.5f : 1.0f);
            }
            // The quick-use button is drawn only for consumables and only when quick sell is
            // hidden, mirroring the click rules in update.
            if ( !this.showQuickSell && this.quickUse != null && this.useableItem && this.showQuickUse ){
                this.quickUse.draw(1.0f);
            }
        }
        // Colour and alpha are pushed here and popped at the end, so the translucent background
        // and white text do not leak into later drawing.
        Color.push();
        Alpha.push();
        Color.LT_BLACK.use();
        Alpha.use(0.66f);
        Draw.filledRectangle(this.input.getX() - 4, this.input.getY() - 1, this.input.getX() + this.width, this.input.getY() + this.height);
        Color.WHITE.use();
        // Clips the text to the field's width and height so long numbers do not spill outside the
        // box.
        Draw.setScissorRegion(this.input.getX(), this.input.getY(), this.width, this.height);
        Alpha.OPAQUE.use();
        this.input.draw();
        Draw.resetScissorRegion();
        Color.pop();
        Alpha.pop();
    }
    
}
