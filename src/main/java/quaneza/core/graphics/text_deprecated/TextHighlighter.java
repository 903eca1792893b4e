/*
 * Tracks a selection between two cursors over a WrappedText. `set` marks every wrapped line's
 * highlight range and turns the cursor positions into offsets in the source string. It caches the
 * selected substring for `toString`. `invalidate` empties the selection, which `isValid` then
 * reports as false.
 */
package quaneza.core.graphics.text_deprecated;

@Deprecated
public class TextHighlighter {

    private WrappedText ref;
    private String textString;
    private int startIndex;
    private int endIndex;

    public TextHighlighter(WrappedText source) {
        this.ref = source;
        invalidate();
    }

    public void invalidate() {
        endIndex = 0;
        startIndex = 0;
        textString = "";
    }

    /**
     * Cursors are ordered first, so `cordA` is the earlier one whenever `cordA.largerThan(cordB)`
     * would have held. Offsets start at 0, so a cursor line outside the line list leaves its end
     * at 0.
     */
    public void set(TextCursor cordA, TextCursor cordB) {
        if (cordA.largerThan(cordB)) {
            TextCursor temp = cordB;
            cordB = cordA;
            cordA = temp;
        }

        startIndex = 0;
        endIndex = 0;

        // Each line falls into one case. Lines strictly between the cursors are fully highlighted.
        // A line holding both cursors, or one of them, gets a partial range. Every other line is
        // cleared.
        for (int i = 0; i < ref.size(); ++i) {
            WrappedTextLine line = ref.lines.get(i);
            if (i > cordA.lineNumber && i < cordB.lineNumber) {
                line.setHighlight();
            } else if (i == cordA.lineNumber && i == cordB.lineNumber) {
                line.setHighlight(cordA.lineIndex, cordB.lineIndex);
                // A line-relative cursor offset becomes a source offset by adding the line's start
                // in the source. For example, lineIndex 3 on a line starting at 10 gives 13.
                startIndex = cordA.lineIndex + line.getSourceIndex();
                endIndex = cordB.lineIndex + line.getSourceIndex();
            } else if (i == cordA.lineNumber) {
                line.setHighlight(cordA.lineIndex, line.length());
                startIndex = cordA.lineIndex + line.getSourceIndex();
            } else if (i == cordB.lineNumber) {
                line.setHighlight(0, cordB.lineIndex);
                endIndex = cordB.lineIndex + line.getSourceIndex();
            } else {
                line.clearHighlight();
            }
        }

        textString = ref.sourceString.substring(startIndex, endIndex);
    }

    public int getSourceStartIndex() {
        return startIndex;
    }

    public int getSourceEndIndex() {
        return endIndex;
    }

    public int getSelectedLength() {
        return Math.abs(startIndex - endIndex);
    }

    public boolean isValid() {
        return (startIndex != endIndex) ? true : false;
    }

    @Override
    public String toString() {
        return textString;
    }
}
