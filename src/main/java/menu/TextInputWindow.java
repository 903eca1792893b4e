/*
 * Lets the player edit a map marker's description in a small multi-line text box. open allows only
 * one window at a time through the static current field and remembers the marker in a static
 * field. Done passes the edited text to that marker's add, while the exit icon closes without
 * saving. Clicks inside the text area start editing and clicks elsewhere stop it.
 */
package menu;

import _settings.KeyMap;

import game.GraphicsLoader;
import game.SoundLoader;
import game.world.MapMarker;
import game.world.Sector;

import quaneza.core.DisplayUtils;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.text.AdvancedText;
import quaneza.core.graphics.text.Font;
import quaneza.core.graphics.text.Text;
import quaneza.core.io.Mouse;
import quaneza.core.sound.Sound;

import menu.base.GenericWindow;
import menu.base.SimpleButton;
import menu.base.TextureButton;

public class TextInputWindow extends GenericWindow {

    private static MapMarker mapMarker;
    public static TextInputWindow current = null;

    /**
     * Returns without opening if another window is still open or if either argument is null.
     */
    public static void open(Sector sector, MapMarker marker) {
        if (current != null && !current.isClosed()) {
            return;
        }
        if (sector == null || marker == null) {
            return;
        }
        //marker's internal description takes precedence
        mapMarker = marker;
        // An empty description is replaced so the box starts with text.
        if (marker.getDescription().length() < 1) {
            marker.setDescription("Sector of interest.");
        }
        // Placed 120 pixels left of and 64 above the display centre.
        current = new TextInputWindow("Marker @ Sector[" + sector.getSectorX() + "," + sector.getSectorY() + "]", marker.getDescription(), DisplayUtils.halfWidth() - 120, DisplayUtils.halfHeight() - 64);
    }

    String title;
    AdvancedText multiLineText;
    TextureButton exitButton;
    SimpleButton confirmButton;

    public TextInputWindow(String title, String defaultText, int x, int y) {
        super(x, y, 320, 128);
        this.title = title;
        // The text box is 224 pixels wide and holds up to 5 lines; it is created with editing
        // stopped, so typing begins only after a click.
        multiLineText = new AdvancedText(Font.CONSOLE_FONT, 224, 0);
        multiLineText.setGeneralAttributes(true, true, true);
        multiLineText.setLineLimit(5);
        multiLineText.setText(defaultText);
        multiLineText.stopEditing();

        exitButton = new TextureButton(GraphicsLoader.EXIT, "");
        confirmButton = new SimpleButton("Done");
    }

    @Override
    public void update() {
        //accept input
        multiLineText.update(getX() + 4, getY() + 20);
        //disable keys when typing
        if (multiLineText.isEditing()) {
            KeyMap.disableKeys();
        }

        // A press above the 24-pixel button strip starts editing with the cursor after the last
        // character; a press anywhere else stops it.
        if (Mouse.LEFT.press()) {
            if (Mouse.insideWindowBox(getX(), getY(), getWidth(), getHeight() - 24)) {
                multiLineText.startEditing(multiLineText.getText().length());
            } else {
                multiLineText.stopEditing();
            }
        }
        //confirm edit
        if (confirmButton.update(getX() + getWidth() - (confirmButton.width + 6), getY() + getHeight() - 22) && (isActive())) {
            Sound.play(SoundLoader.SELECT);
            current = null;
            close();
            if (mapMarker != null) {
                mapMarker.add(multiLineText.getText());
                mapMarker = null;
            }
        }
        //close without saving
        if (exitButton.update(this, getX() + (getWidth() - 16) - 3, getY() + 1) && (isActive())) {
            Sound.play(SoundLoader.SELECT);
            current = null;
            close();
        }
    }

    @Override
    public boolean updateLeftPressed() {
        // Presses in the top 17-pixel title strip return false, and lower ones return true.
        return !(Mouse.getWindowY() - getY() < 17.0);
    }

    @Override
    public boolean updateRightPressed() {
        return false;
    }

    @Override
    public boolean updateLeftReleased() {
        return false;
    }

    @Override
    public boolean updateRightReleased() {
        return false;
    }

    @Override
    public void refresh() {
    }

    @Override
    public void draw() {
        super.draw();
        drawHorizontalSpacer(getX(), getY() + 18, getWidth());

        Alpha.OPAQUE.use();
        frontColor.use();
        exitButton.draw();
        Text.setAlignment(0, 1);
        Text.draw(title, getX() + (getWidth() / 2), getY() + 2);
        Text.resetAlignment();

        //text edit
        Color.BLACK.use();
        // A half-transparent black panel runs from y + 19 down to 25 pixels above the bottom, and
        // the text is drawn over it.
        Alpha.use(0.5f);
        Draw.filledRectangle(getX() + 2, getY() + 19,
                getX() + getWidth() - 2, getY() + getHeight() - 25);

        drawHorizontalSpacer(getX(), getY() + getHeight() - 24, getWidth());

        Alpha.OPAQUE.use();
        Color.WHITE.use();
        // Clips the text to the window so lines past the box are not drawn.
        Draw.setScissorRegion(multiLineText.getX(), multiLineText.getY(), getWidth() - 2, getHeight() - 25);
        multiLineText.draw();
        Draw.resetScissorRegion();
        confirmButton.draw();
    }
}
