/*
 * Holds one wrapped line's text, its start offset in the parsed source, whether a break character
 * ended it, and a selected range. -1 at both selection ends means no selection. `draw` and
 * `drawHighLighting` each wrap one AdvancedTextUtils call in its begin and end pair.
 */
package quaneza.core.graphics.text_deprecated;

import quaneza.core.graphics.text.Font;

@Deprecated
public class WrappedTextLine {

    private int sourceIndex = 0;
    private String line;
    private int selectedIndexA, selectedIndexB;
    private boolean lineFeedBreak;

    public WrappedTextLine() {
        this("", 0, false);
    }

    public WrappedTextLine(String sourceLine, int sourceIndex, boolean lf) {
        this.line = sourceLine;
        this.sourceIndex = sourceIndex;

        lineFeedBreak = lf;
        clearHighlight();
    }

    public boolean lineFeedTerminated() {
        return lineFeedBreak;
    }

    @Override
    public String toString() {
        return line;
    }

    public int length() {
        return line.length();
    }

    public void setHighlight() {
        this.selectedIndexA = 0;
        this.selectedIndexB = line.length();
    }

    /**
     * Indices are relative to this line and are not checked here. `getHighlightedAreaString`
     * relies on them lying within the line, in order.
     */
    public void setHighlight(int istart, int iend) {
        this.selectedIndexA = istart;
        this.selectedIndexB = iend;
    }

    public void clearHighlight() {
        this.selectedIndexA = -1;
        this.selectedIndexB = -1;
    }

    public String getHighlightedAreaString() {
        // Returns an empty string when nothing is selected.
        return (selectedIndexA != -1 && selectedIndexB != -1) ? line.substring(selectedIndexA, selectedIndexB) : "";
    }

    public int getSourceIndex() {
        return sourceIndex;
    }

    /**
     * Called by `WrappedText.draw` with that text's font and spacing.
     */
    void draw(Font font, int x, int y, int charHSep, int charVSep, int charWidth, int charHeight) {
        AdvancedTextUtils.beginDrawText(font, charHSep, charVSep, charWidth, charHeight);
        AdvancedTextUtils.drawText(line, x, y);
        AdvancedTextUtils.endDrawText();
    }

    void drawHighLighting(int x, int y, int charHSep, int charVSep) {
        AdvancedTextUtils.beginDrawSelection(charHSep, charVSep);
        AdvancedTextUtils.drawSelection(x, y, selectedIndexA, selectedIndexB);
        AdvancedTextUtils.endDrawSelection();
    }
}
