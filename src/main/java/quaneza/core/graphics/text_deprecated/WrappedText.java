/*
 * Breaks a source string into WrappedTextLine objects whose width fits `maxWidth`, measuring width
 * as character count times `charHSep`. It breaks at the line-break character and, once the width
 * is reached, just after the last separator or else mid-word. `setString` and `setDimensions`
 * reparse at once, while `setMaxLines` and `setMaxCharactersLimit` only act at the next parse.
 * With a line limit, parsing trims the list and rebuilds `sourceString` from the kept lines.
 * `draw` renders the lines top to bottom, one `charVSep` apart.
 */
package quaneza.core.graphics.text_deprecated;

import quaneza.core.datastructures.List;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.text.Font;
import quaneza.core.graphics.text.Text;

@Deprecated
public class WrappedText {

    /**
     * Default forced-break character; parsing drops it from the line text.
     */
    public static char DEFAULT_LINE_FEED = 0x02;

    public static char DEFAULT_SEPARATOR = ' ';

    public static Color highlightingColor = Color.AZURE;

    public static float highlightingAlpha = 0.33F;

    /**
     * Set by `draw`; `tempy` is the running y of the line being drawn.
     */
    protected int x, y, tempy;

    protected List<WrappedTextLine> lines;

    protected int charWidth;

    protected int charHeight;

    protected int charHSep;

    protected int charVSep;

    protected int maxWidth;

    protected Font currentFont;

    protected boolean highlighting;
    protected char lineBreak;
    protected char separator;
    /**
     * Parse state shared across `parseSource` calls: `separatorIndex` is the index just after the
     * last separator seen, and `pseudoIndex` is the scan position.
     */
    protected int separatorIndex;
    protected int pseudoIndex;

    /**
     * `startIndex` is where the current line begins and `tempWidth` is its accumulated width;
     * `maxLength` is the longest line's character count, kept up by `makeLine`.
     */
    protected int startIndex;
    protected int tempWidth;
    protected int tempMaxWidth;
    protected int maxLength = -1;

    protected String sourceString;

    /**
     * -1 means no line limit; 1 selects the single-line path in `parseSource`.
     */
    protected int maxLines = -1;
    /**
     * Only the single-line path and `rebuildSource` apply this limit.
     */
    protected int maxCharacters = Integer.MAX_VALUE - 1;

    protected int maxCharactersPerLine;

    /**
     * No parse happens here, so `lines` stays empty and `charHSep` stays 0 until `setString` or
     * `setDimensions`.
     */
    public WrappedText() {
        highlighting = false;

        currentFont = Text.getCurrentFont();

        lines = new List<WrappedTextLine>();
        sourceString = "";
        maxWidth = 1;
        charWidth = 1;

        lineBreak = DEFAULT_LINE_FEED;
        separator = DEFAULT_SEPARATOR;
    }

    public WrappedText(Font font, String text, int charHSep, int charVSep, int charWidth, int charHeight, int maxWidth, char lineBreakCharacter, char separatorCharacter) {
        highlighting = false;

        this.currentFont = font;
        this.sourceString = text;

        // `setDimensions` may already parse here, before `lineBreak` and `separator` are assigned,
        // so the parse below is needed to split with the right characters.
        setDimensions(charHSep, charVSep, charWidth, charHeight, maxWidth);

        this.lineBreak = lineBreakCharacter;
        this.separator = separatorCharacter;

        lines = parseSource(sourceString);
    }

    public WrappedText(Font currentFont, String text, int charHSep, int charVSep, int charWidth, int charHeight, int maxWidth) {
        this(currentFont, text, charHSep, charVSep, charWidth, charHeight, maxWidth, DEFAULT_LINE_FEED, DEFAULT_SEPARATOR);
    }

    public WrappedText(Font currentFont, String text, int singleWidth, int maxWidth) {
        // `singleWidth` becomes the horizontal step, and the font's character height doubles as
        // the vertical step.
        this(currentFont, text, singleWidth, currentFont.getCharacterHeight(), currentFont.getCharacterWidth(), currentFont.getCharacterHeight(), maxWidth, DEFAULT_LINE_FEED, DEFAULT_SEPARATOR);
    }

    /**
     * Splits the source into lines at line breaks and, where the width limit is reached, at the last separator.
     */
    protected List<WrappedTextLine> parseSource(String s) {
        List<WrappedTextLine> lineList = new List<WrappedTextLine>();

        tempWidth = 0;
        maxLength = 0;

        // One line cut at `maxCharacters`, with no wrapping and no line-break handling.
        if (maxLines == 1) {
            lineList.add(makeLine(0, Math.min(s.length(), maxCharacters), false));
            return lineList;
        }

        pseudoIndex = 0;
        // Wrapping triggers one step early so a line stays under `maxWidth`. For example, with
        // `maxWidth` 100 and `charHSep` 10 the threshold is 90, so the 10th character starts a new
        // line and each line holds 9 characters (90).
        tempMaxWidth = maxWidth - charHSep;
        separatorIndex = 0;
        startIndex = 0;

        // parse source string and then place in list
        while (pseudoIndex < sourceString.length()) {
            char charGet = sourceString.charAt(pseudoIndex);

            // The break character ends the line without being part of it. Scanning resumes after
            // it, and the line is flagged as break-terminated.
            if (charGet == lineBreak) {
                lineList.add(makeLine(startIndex, pseudoIndex, true));
                startIndex = ++pseudoIndex;
                tempWidth = 0;

                continue;
            }

            // This check runs before the width check, so a separator at the overflow point still
            // stays at the end of the broken line.
            if (charGet == separator) {
                separatorIndex = pseudoIndex + 1;
            }

            // exceeds max width
            if (tempWidth >= tempMaxWidth) {
                // With a separator in the current line, the line ends after it and scanning
                // rewinds there. Otherwise it is a hard break, and the current character opens the
                // next line and is counted below.
                if (separatorIndex > startIndex) {
                    lineList.add(makeLine(startIndex, separatorIndex, false));
                    startIndex = separatorIndex;
                    pseudoIndex = separatorIndex;
                    tempWidth = 0;
                    continue;
                } else {
                    lineList.add(makeLine(startIndex, pseudoIndex, false));
                    startIndex = pseudoIndex;
                }

                tempWidth = 0;
            }

            tempWidth += charHSep;
            ++pseudoIndex;
        }

        // The remainder always becomes the last line, even if empty, such as for an empty source
        // or one ending in a break character.
        lineList.add(makeLine(startIndex, s.length(), false));

        // `maxLength` is recomputed because `makeLine` also counted the dropped lines.
        if (maxLines != -1) {
            lineList.trim(maxLines);
            maxLength = 0;
            for (int i = 0; i < lineList.size(); ++i) {
                maxLength = Math.max(maxLength, lineList.get(i).length());
            }
            rebuildSource(lineList);
        }

        return lineList;
    }

    private void rebuildSource(List<WrappedTextLine> lines) {
        StringBuilder builder = new StringBuilder();
        int linesMax = maxLines == -1 ? lines.size() : Math.min(lines.size(), maxLines);

        for (int i = 0; i < linesMax; ++i) {
            builder.append(lines.get(i).toString());
        }

        // The negative guard keeps the whole text. `setMaxCharactersLimit` itself maps negatives
        // to `Integer.MAX_VALUE - 1`.
        sourceString = builder.substring(0, maxCharacters < 0 ? builder.length() : Math.min(builder.length(), maxCharacters));
    }

    /**
     * Records the line's begin offset so highlight positions can be mapped back into the source.
     */
    private WrappedTextLine makeLine(int beginIndex, int endIndex, boolean lineFeed) {
        String temp = sourceString.substring(beginIndex, endIndex);

        if (temp.length() > maxLength) {
            maxLength = temp.length();
        }

        return new WrappedTextLine(temp, beginIndex, lineFeed);
    }

    /**
     * Sets the maximum number of characters to render
     *
     * @param max <code>int</code>
     */
    public void setMaxCharactersLimit(int max) {
        // A negative limit means effectively unlimited.
        if (max < 0) {
            max = Integer.MAX_VALUE - 1;
        }
        maxCharacters = max;
    }

    /**
     * Gets the maximum number of characters to render
     *
     * @return maxCharacters <code>int</code>
     */
    public int getMaxCharactersLimit() {
        return maxCharacters;
    }

    public String getLineString(int index) {
        return lines.get(index).toString();
    }

    public int getLineCharacterLength() {
        return maxLength;
    }

    public int getLineCharacterLength(int index) {
        return lines.get(index).length();
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    /**
     * For example, 3 lines with `charVSep` 12 give 36.
     */
    public int getHeight() {
        return charVSep * lines.size();
    }

    public int getWidth() {
        return charHSep * maxLength;
    }

    public int getWidth(int i) {
        return charHSep * getLineCharacterLength(i);
    }

    public int size() {
        return lines.size();
    }

    public int getLineCount() {
        return lines.size();
    }

    /**
     * Sets the maximum number of lines to render
     *
     * @param max <code>int</code>
     */
    public void setMaxLines(int max) {
        maxLines = max;
    }

    /**
     * Gets the maximum number of lines that are rendered
     *
     * @return maxLines <code>int</code>
     */
    public int getMaxLines() {
        return maxLines;
    }

    /**
     * Removes lines only; `maxLength` and `sourceString` keep their parse-time values.
     */
    public void trimLines(int count) {
        if (count < lines.size()) {
            lines.trim(count);
        }
    }

    public WrappedTextLine[] getLineArray() {
        return lines.toArray(new WrappedTextLine[lines.size()]);
    }

    public List<WrappedTextLine> getLineList() {
        return lines;
    }

    public List<String> getTextStringLines() {
        List<String> strings = new List<String>();

        for (int i = 0; i < lines.size(); ++i) {
            strings.add(lines.get(i).toString());
        }

        return strings;
    }

    public void setFont(Font font) {
        currentFont = font;
    }

    public Font getFont() {
        return currentFont;
    }

    public void setString(String s) {
        sourceString = s;
        lines = parseSource(sourceString);
    }

    @Override
    public String toString() {
        return sourceString;
    }

    /**
     * -1 leaves a value unchanged; the text is reparsed only if some value actually changed.
     */
    public void setDimensions(int hSep, int vSep, int cw, int ch, int max) {
        boolean updateRequired = false;

        if (hSep != -1 && charHSep != hSep) {
            charHSep = hSep;
            updateRequired = true;
        }

        if (vSep != -1 && charVSep != vSep) {
            charVSep = vSep;
            updateRequired = true;
        }

        if (cw != -1 && charWidth != cw) {
            charWidth = cw;
            updateRequired = true;
        }

        if (ch != -1 && charHeight != ch) {
            charHeight = ch;
            updateRequired = true;
        }

        if (max != -1 && maxWidth != max) {

            maxWidth = max;
            updateRequired = true;
        }

        if (updateRequired) {
            lines = parseSource(sourceString);
        }
    }

    /**
     * Gets the maximum render width till newLine
     *
     * @return maxWidth <code>int</code>
     */
    public int getMaxWidth() {
        return maxWidth;
    }

    public void draw(int x, int y) {
        draw(x, y, -1);
    }

    /**
     * The `maxLines` parameter hides the field: -1 draws every line, otherwise it is clamped to
     * the line count. Selection highlighting is not drawn here.
     */
    public void draw(int x, int y, int maxLines) {
        this.x = x;
        this.y = y;
        this.tempy = y;

        if (maxLines == -1) {
            maxLines = lines.size();
        } else {
            maxLines = Math.min(maxLines, lines.size());
        }

        for (int i = 0; i < maxLines; ++i) {
            lines.get(i).draw(currentFont, x, tempy, charHSep, charVSep, charWidth, charHeight);
            tempy += charVSep;
        }
    }
}
