package quaneza.core.graphics.text;

import quaneza.core.datastructures.List;
import quaneza.core.graphics.Color;
import quaneza.core.io.Clipboard;
import quaneza.core.io.Keyboard;
import quaneza.core.io.KeyboardInputBuffer;
import quaneza.core.io.Mouse;
import quaneza.core.tools.util.Utils;

public class AdvancedText{
    /*
      A text: string which can have advanced typing (re: backspace, insert, etc.), and
              advanced points of insert via the mouse; with support for keyboard copying and pasting.
	  
	  A fully interactive bit of text. Clipboard functionality only works with
	  keyboard-clipboard use, not mouse right-clicking support.
    */

    public static final int NEW_LINE_MODE_NO_KEY         = 0;
    public static final int NEW_LINE_MODE_ENTER_KEY      = 1;
    public static final int NEW_LINE_MODE_SHIFT_ENTER_KEY= 2;

    public static final int INPUT_MODE_TEXT               = 0;  //regular text input (no filter or formatting)
    public static final int INPUT_MODE_DECIMAL_SIGNED     = 1;
    public static final int INPUT_MODE_DECIMAL_UNSIGNED   = 2;
    public static final int INPUT_MODE_INTEGER_SIGNED     = 3;
    public static final int INPUT_MODE_INTEGER_UNSIGNED   = 4;
    
    public static char DEFAULT_LINE_FEED='\u0002';
    public static char DEFAULT_SEPARATOR=' ';

    private Font font;
    private boolean active=true;

    private boolean allowEditing=true;
    private boolean showCursor=true;
    private boolean showHighlighting=true;
    private boolean inhibitSelection=false;

    private int newLineMode=NEW_LINE_MODE_ENTER_KEY;
    private int inputModeType;

    int charHSep, charVSep, charWidth, charHeight, maxLineWidth;
    int lineLimit=-1;
    int maxCharactersLimit=-1;
    int x, y, width, height;
    List<AdvancedTextLine> lines, renderLines;
    String source;
    String parsedSource;

    public AdvancedTextCursor cursor;
    public AdvancedTextHistory history;
    
    public AdvancedText(Font font, int maxLineWidth, int inputModeType){
        this(font, "",
             font.getCharacterSeparation(), font.getCharacterHeight(), font.getCharacterWidth(), font.getCharacterHeight(), maxLineWidth,
             inputModeType);
    }

    public AdvancedText(Font font, String text, int charHSep, int maxLineWidth, int inputModeType){
        this(font, text, charHSep, font.getCharacterHeight(), font.getCharacterWidth(), font.getCharacterHeight(), maxLineWidth,
             inputModeType);
    }

    public AdvancedText(Font font, float fontScaling, int maxLineWidth, int inputModeType){
        this(font, "",
             (int)(font.getCharacterSeparation()*fontScaling), (int)(font.getCharacterHeight()*fontScaling),
             (int)(font.getCharacterWidth()*fontScaling), (int)(font.getCharacterHeight()*fontScaling),
             maxLineWidth, inputModeType);
    }
    
    public AdvancedText(Font font, String text, int charHSep, int charVSep, int charWidth, int charHeight, int maxLineWidth, int inputModeType){
        this.font=font;
        this.charHSep=charHSep; this.charVSep=charVSep;
        this.charWidth=charWidth; this.charHeight=charHeight;
        this.maxLineWidth=maxLineWidth;
        setText(text);
        cursor=new AdvancedTextCursor(this, Color.WHITE);
        this.inputModeType=inputModeType; //set after the initial text, so the initial text is not formatted.
    }

    public static AdvancedText newSingleLineInput(Font font, String initialString, int maxCharacters){
        return newSingleLineInput(font, initialString, maxCharacters, 1.0f);
    }

    public static AdvancedText newSingleLineInput(Font font, String initialString, int maxCharacters, float scale){
        //Single line input: no limit on the line width.
        AdvancedText text=new AdvancedText(font, initialString,
                                           (int)(font.getCharacterSeparation()*scale), (int)(font.getCharacterHeight()*scale), (int)(font.getCharacterWidth()*scale),
                                           (int)(font.getCharacterHeight()*scale), Integer.MAX_VALUE, AdvancedText.INPUT_MODE_TEXT);
        text.setLineLimit(1);
        text.setCharacterLimit(maxCharacters);
        text.setNewLineMode(AdvancedText.NEW_LINE_MODE_NO_KEY);
        text.setAllowEditing(true);
        return text;
    }

    public static AdvancedText newMultiLineInput(Font font, String initialString, int maxCharacters, int maxLines, boolean shiftEnterNewlines){
        return newMultiLineInput(font, initialString, maxCharacters, maxLines, shiftEnterNewlines, 1.0f);
    }

    public static AdvancedText newMultiLineInput(Font font, String initialString, int maxCharacters, int maxLines, boolean shiftEnterNewlines, float scale){
        //Multi line input: enable enter key for newlines, create text without a limit on the line width.
        AdvancedText text=new AdvancedText(font, initialString,
                                           (int)(font.getCharacterSeparation()*scale), (int)(font.getCharacterHeight()*scale), (int)(font.getCharacterWidth()*scale),
                                           (int)(font.getCharacterHeight()*scale), Integer.MAX_VALUE, AdvancedText.INPUT_MODE_TEXT);

        text.setLineLimit(maxLines);
        text.setCharacterLimit(maxCharacters);
        if(shiftEnterNewlines){ text.setNewLineMode(AdvancedText.NEW_LINE_MODE_SHIFT_ENTER_KEY); }else{ text.setNewLineMode(AdvancedText.NEW_LINE_MODE_ENTER_KEY); }
        text.setAllowEditing(true);
        return text;
    }
    
    public void setGeneralAttributes(boolean allowEditing, boolean showHighlighting, boolean showCursor){
        this.allowEditing=allowEditing; this.showCursor=showCursor; this.showHighlighting=showHighlighting;
    }

    public void setCursorMouseControl(boolean enable){
        cursor.setCursorMouseControl(enable);
    }
    
    public void setCursorKeyboardControl(boolean enable){
        cursor.setCursorKeyboardControl(enable);
    }

    public void setNewLineMode(int newLineModeConstant){
        newLineMode=newLineModeConstant;
    }
    
    public void setAllowEditing(boolean allowEditing){
        this.allowEditing=allowEditing;
    }

    public boolean getAllowEditing(){
        return allowEditing;
    }
    
    public void setShowTextHighlighting(boolean showHighlighting){
        this.showHighlighting=showHighlighting;
    }

    public boolean getShowTextHighlighting(){
        return showHighlighting;
    }

    public void setInputMode(int inputModeConstant){
        inputModeType=inputModeConstant;
    }

    public int getInputMode(){ return inputModeType; }
    
    public void setCharacterLimit(int maxCharacters){
        if(maxCharacters<1){ maxCharactersLimit=1; }else{ maxCharactersLimit=maxCharacters; }
    }

    public int getCharacterLimit(){
        return maxCharactersLimit;
    }
    
    public void noCharacterLimit(){
        maxCharactersLimit=-1;
    }

    public void setLineLimit(int maxLines){
        if(maxLines<1){ lineLimit=1; }else{ lineLimit=maxLines; }
    }

    public int getLineLimit(){
        return lineLimit;
    }
    
    public void noLineLimit(){
        lineLimit=-1;
    }
    
    public void setCursorVisiblity(boolean showCursor){
        this.showCursor=showCursor;
    }

    public boolean getCursorVisiblity(){
        return showCursor;
    }
    
    public void setCursorActive(boolean active){
        if(active){ cursor.enable(); }else{ cursor.disable(); }
    }

    public boolean getCursorActive(){
        return cursor.isEnabled();
    }
    
    public boolean isEditing(){
        return active;
    }
    
    public void rebuildText(){
        setText(source);
        cursor.disable();
    }
    
    private String applyStringFilter(String string){
        switch(inputModeType){
            case INPUT_MODE_DECIMAL_SIGNED: return Utils.filter(2, string);
            case INPUT_MODE_DECIMAL_UNSIGNED: return Utils.filter(4, string);
            case INPUT_MODE_INTEGER_SIGNED: return Utils.filter(5, string);
            case INPUT_MODE_INTEGER_UNSIGNED: return Utils.filter(7, string);
            case INPUT_MODE_TEXT: default: return string;
        }
    }

    private String applyStringFormat(String string){
        switch(inputModeType){
            case INPUT_MODE_DECIMAL_SIGNED: return Utils.format(1, string);
            case INPUT_MODE_DECIMAL_UNSIGNED: return Utils.format(2, string);
            case INPUT_MODE_INTEGER_SIGNED: return Utils.format(3, string);
            case INPUT_MODE_INTEGER_UNSIGNED: return Utils.format(4, string);
            case INPUT_MODE_TEXT: default: return string;
        }
    }
    
    public void setText(String text){
        //Constrain the number of characters inserted in the text field to the user specified max character limit
        text=applyStringFormat(text);
        source=(maxCharactersLimit==-1)? text : text.substring(0, Math.min(text.length(), maxCharactersLimit));
        List<AdvancedTextLine> parsedLines=new AdvancedTextParser(source, this, lineLimit).parse();
        StringBuilder builder=new StringBuilder(); List<AdvancedTextLine> newLines=new List<AdvancedTextLine>();
        int numberOfLines=parsedLines.size(); int line_i=0; int maxWidth=0;
        while(line_i<numberOfLines){
            AdvancedTextLine line=parsedLines.get(line_i);
            builder.append(line.getText());
            newLines.add(line);
            if(line.getWidth()>maxWidth){ maxWidth=line.getWidth(); }
            line_i++;
        }
        parsedSource=builder.toString();
        lines=newLines; width=maxWidth; height=charVSep*lines.size();
    }
    
    public String getText(){ return source; }

    public void clearTextCharacterLimit(){ maxCharactersLimit=-1; }
    
    public Font getFont(){ return font; }

    public int lineCount(){ return lines.size(); }
    
    public int getX(){ return x; }
    public int getY(){ return y; }
    public int getWidth(){ return width; }
    public int getHeight(){ return height; }
    
    public boolean update(int x, int y){
        return update(x, y, x, y, width, height);
    }
    
    public boolean update(int x, int y, int regionX, int regionY, int regionWidth, int regionHeight){
        return update(x, y, Mouse.insideWindowBox(regionX, regionY, regionWidth, regionHeight));
    }
    
    public boolean update(int x, int y, boolean mouseOver){
        if(updateSelection(mouseOver)){
            updateLines(x, y); return true;
        }else{
            updateLines(x, y); return false;
        }
    }
    
    private void updateLines(int x, int y){
        this.x=x; this.y=y;
        if(active && !inhibitSelection){
            //update cursor properties (but not cursor rendering).
            cursor.update(lines);

            //edit text using mouse/key bindings, if we're on edit mode
            if(Keyboard.CTRL_A.press()){
                cursor.selectAll();
            }else if(Keyboard.CTRL_C.press()){
                copyClipboardText(true);
            }
            if(allowEditing && this.cursor.isEnabled()){
                edit();
            }

            //update position and selection of each line
            int line_i=0; AdvancedTextLine line;
            while(line_i<lines.size()){
                line=lines.get(line_i);
                line.update(x, y);
                line.updateSelection(cursor.startX, cursor.startY, cursor.endX, cursor.endY);
                y+=charVSep; line_i++;
            }
        }else{
            int line_i=0; AdvancedTextLine line;
            while(line_i<lines.size()){
                line=lines.get(line_i);
                line.update(x, y);
                y+=charVSep; line_i++;
            }
        }
        if(Mouse.LEFT.release() || Mouse.RIGHT.release()){ inhibitSelection=false; }
    }

    private boolean updateSelection(boolean insideRegionBounds){
        if(Mouse.LEFT.press()){
            if(insideRegionBounds){
                if(this.isDisabled()){ this.enable(); }
            }else{
                if(this.isEnabled()){
                    this.disable();
                    if(allowEditing){ return true; }
                }
            }
        }
        return false;
    }
    
    private void edit(){
        if(Mouse.LEFT.press()){ Keyboard.getKeyboardInputBuffer().get(); return; }  //discard the keyboard input when the mouse is clicked.

        //copy and paste
        if(Keyboard.CTRL_X.press()){
            cutClipboardText();
        }else if(Keyboard.CTRL_V.press()){
            pasteClipboardText(false);
        }else{
            KeyboardInputBuffer buffer=Keyboard.getKeyboardInputBuffer(); boolean newLine=false;
            switch(newLineMode){
                case NEW_LINE_MODE_ENTER_KEY:
                    if(Keyboard.ENTER.press() || Keyboard.ENTER.repeating()){ buffer.addToBuffer(DEFAULT_LINE_FEED); newLine=true; }
                    break;
                case NEW_LINE_MODE_SHIFT_ENTER_KEY:
                    if(Keyboard.SHIFT_ENTER.press()){ buffer.addToBuffer(DEFAULT_LINE_FEED); newLine=true; }
                    break;
                default: break;
            }
            if(buffer.empty()){ return; }//nothing to edit, so avoid doing anything.
            int deletes=buffer.getDeleteCount(); int backspaces=buffer.getBackspaceCount();
            editText(applyStringFilter(buffer.get()), deletes, backspaces, newLine);
        }
    }

    private void editText(String text, int deletes, int backspaces, boolean newLine){
        //retrieving the necessary pieces to perform an edit
        String selection=cursor.getSelection();
        int cursorIndex=cursor.getCurrentSourceIndex();
        int startIndex=cursor.getSelectionSourceStartIndex();
            
        if(text.length()<1){ //STRING MODIFICATIONS
            if(deletes>0 || backspaces>0){
                if(selection.length()>0){ //delete selection
                    replaceText("", startIndex, startIndex+selection.length(), startIndex);
                }else{
                    //Edit the text directly, adjusting it backwards for backspace or forwards for delete.
                    //Force the cursor back to its initial position.
                    setText(Utils.replace(getText(), "", Utils.constrain(0, cursorIndex-backspaces, Integer.MAX_VALUE), cursorIndex+deletes));
                    cursor.set(Utils.constrain(0, cursorIndex-backspaces, Integer.MAX_VALUE));
                }
            }
        }else{ //char addition to the start or end of the selection
            if(selection.length()>0){ //write to selection
                replaceText(text, startIndex, startIndex+selection.length());
            }else{ //insert to cursor index
                insertText(text, cursorIndex);
            }
        }
        if(newLine){ cursor.set(cursor.atLine+1, 0); }  //if there's a carraige return char, then increment the line and reset index.
    }
    
    public void startEditing(){
        startEditing(-1);
    }
    
    public void startEditing(int cursorIndex){
        Keyboard.clearInputBuffer();
        enable(); //enable the text field for editing
        if(cursorIndex>0){ cursor.set(cursorIndex); } //or, if we've been asked, then locate the cursor to a certain place.
        cursor.enable(); //and enable the cursor
    }

    public void stopEditing(){
        disable(); //disable the text field
        cursor.disable(); //disable the cursor
        cursor.set(0); //reset cursor
    }
    
    void replaceText(String replace, int atIndex, int toIndex){
        replaceText(replace, atIndex, toIndex, atIndex+replace.length());
    }
    
    void replaceText(String replace, int atIndex, int toIndex, int setCursorIndex){
        setText(Utils.replace(getText(), replace, atIndex, toIndex));
        clearSelection();
        cursor.setConstrained(setCursorIndex, this);
    }

    void insertText(String insert, int atIndex){
        insertText(insert, atIndex, atIndex+insert.length());
    }
    
    void insertText(String insert, int atIndex, int setCursorIndex){
        setText(Utils.insert(getText(), insert, atIndex));
        clearSelection();
        cursor.setConstrained(setCursorIndex, this);
    }

    public void copyClipboardText(boolean useSelection){
        if(useSelection){
            if(cursor.hasSelection()){ Clipboard.setText(cursor.getSelection(), true); }
        }else{
            Clipboard.setText(getText(), true);
        }
    }

    public void pasteClipboardText(boolean replaceAll){
        if(Clipboard.hasText()){
            if(replaceAll){
                setText(Clipboard.getText(true));
            }else{
                editText(Clipboard.getText(true), 0, 0, false);
            }
        }
    }

    public void cutClipboardText(){
        if(cursor.hasSelection()){
            Clipboard.setText(cursor.getSelection(), true);
            editText("", 1, 0, false);
        }
    }

    public List<String> getTextLines(boolean removeEndofLineCharacters){
        List<String> list=new List<String>();
        int index=0;
        while(index<lines.size()){
            list.add(lines.get(index).getText(removeEndofLineCharacters));
            index++;
        }
        return list;
    }

    public AdvancedTextLine getTextLine(int index){ return lines.getChecked(index); }
    
    public String getSelectedText(){
        return cursor.getSelection();
    }

    public boolean hasSelectedText(){
        return cursor.hasSelection();
    }
    
    public void setAllSelection(){
        cursor.selectAll();
    }

    public void clearSelection(){
        cursor.clearSelection();
    }

    public void enable(){ active=true; }
    
    public boolean isEnabled(){ return active; }

    public void disable(){ active=false; }

    public boolean isDisabled(){ return !active; }

    public void inihibSelection(){
        inhibitSelection=true;
    }
    
    public void draw(){
        draw(-1);
    }
    
    public void draw(int clipLines){
        renderLines=lines;
        drawText(clipLines);
        if(showHighlighting && active){ drawSelection(clipLines); }
        if(showCursor && active){ cursor.draw(); }
    }
    
    public void setTextAttributes(int charHSep, int charVSep, int charWidth, int charHeight, int maxLineWidth){
        if(charHSep>0){ this.charHSep=charHSep; } if(charVSep>0){ this.charVSep=charVSep; }
        if(charWidth>0){ this.charWidth=charWidth; } if(charHeight>0){ this.charHeight=charHeight; }
        if(maxLineWidth>0){ this.maxLineWidth=maxLineWidth; }
    }

    public double getTextAsDoubleValue(double defaultValue, double minValue, double maxValue, boolean reWriteText){
        double val=defaultValue;
        try{
            val=Double.parseDouble(getText());
        }catch(Exception e){
            //rewrite text (good for final data retrieval)
            if(reWriteText){ setText(defaultValue+""); }
            return defaultValue;
        }
        val=Utils.constrain(minValue, val, maxValue);
        //if there's a difference between the current text and value, then set the text according to the value. 
        if(reWriteText && getTextAsDoubleValue(0, -Double.MAX_VALUE, Double.MAX_VALUE, false)!=val){ setText(val+""); }
        return val;
    }

    public int getTextAsIntegerValue(int defaultValue, int minValue, int maxValue, boolean reWriteText){
        int val=defaultValue;
        try{
            val=Integer.parseInt(getText());
        }catch(Exception e){
            //rewrite text (good for final data retrieval)
            if(reWriteText){ setText(defaultValue+""); }
            return defaultValue;
        }
        val=Utils.constrain(minValue, val, maxValue);
        //if there's a difference between the current text and value, then set the text according to the value. 
        if(reWriteText && getTextAsIntegerValue(0, Integer.MIN_VALUE, Integer.MAX_VALUE, false)!=val){ setText(val+""); }
        return val;
    }
    
    private void drawText(int clipLines){
        if(clipLines==-1 || clipLines>renderLines.size()){ clipLines=renderLines.size(); }
        AdvancedTextUtils.beginDrawText(font, charHSep, charVSep, charWidth, charHeight);
        cursor.setColor(Color.getCurrent());
        AdvancedTextLine line;
        int line_i=0;
        while(line_i<clipLines){
            line=renderLines.get(line_i);
            AdvancedTextUtils.drawText(line.toString(), line.getX(), line.getY());
            line_i++;
        }
        AdvancedTextUtils.endDrawText();
    }

    private void drawSelection(int clipLines){
        if(clipLines==-1 || clipLines>renderLines.size()){ clipLines=renderLines.size(); }
        AdvancedTextUtils.beginDrawSelection(charHSep, charVSep);
        int line_i=0; AdvancedTextLine line;
        while(line_i<clipLines){
            line=renderLines.get(line_i);
            AdvancedTextUtils.drawSelection(line.getX(), line.getY(), line.getSelectionStart(), line.getSelectionEnd());
            line_i++;
        }
        AdvancedTextUtils.endDrawSelection();
    }
}
