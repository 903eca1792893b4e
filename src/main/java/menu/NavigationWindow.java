/*
 * Runs the navigation panel in the screen's bottom-right corner: a radar view or a draggable
 * sector map, with a strip of icon buttons above it. update() runs first. It places the button
 * strip and handles button clicks, then the current mode's input: zoom, autopilot, and drag
 * inertia with sector easing. draw() paints the frame, the buttons and the active view inside a
 * scissor region, then calls updateSizeAndPosition(), so the window eases between 176 and 280
 * pixels. xx and yy are set in draw() and read by update(), so button positions come from the last
 * drawn frame and are 0 before the first draw. The mode, drag and sector-easing fields are static
 * and shared with code outside this class.
 */
package menu;

import _settings.KeyMap;

import game.GraphicsLoader;
import game.Main;
import game.Player;
import game.SoundLoader;
import game.objects.SpaceShip;
import game.targetting.TargetIcon;
import game.targetting.TargetIconManager;
import game.utils.Waypoint;
import game.world.ExplorableMap;
import game.world.MapImager;
import game.world.Sector;
import game.world.StormController;
import game.world.WorldController;

import quaneza.core.DisplayUtils;
import quaneza.core.WindowView;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.text.Text;
import quaneza.core.io.Keyboard;
import quaneza.core.io.Mouse;
import quaneza.core.sound.Sound;
import quaneza.core.tools.util.Utils;

import menu.base.GenericWindow;
import menu.base.TextureButton;

public class NavigationWindow extends GenericWindow
    {
    /**
     * The two values of mode; every branch in update() and draw() tests mode against RADAR_MODE.
     */
    public static final int RADAR_MODE = 0;
    public static final int MAP_MODE = 1;
    /**
     * Bounds and step for TargetIcon.RADAR_SCALE, used by changeRadarScale(); going from 10 to 60
     * takes five steps of 10.
     */
    public static final int RADAR_MIN = 10;
    public static final int RADAR_MAX = 60;
    public static final int RADAR_ZOOM_STEP = 10;

    //radar
    int scanRadius = 0;
    /**
     * Static, so the chosen view is shared by every instance; it changes through the map/radar
     * buttons, the map toggle key, and scrolling out past RADAR_MAX.
     */
    public static int mode = RADAR_MODE;
    /**
     * Set while the pointer is inside the hover box; once set, the box reaches 24 pixels further
     * above and below, so the enlarged window stays enlarged near its edges.
     */
    boolean scaledUp = false;

    //buttons
    int xx, yy;
    /**
     * Repositioned on every update() to sit directly above the window and match its width, because
     * the window's size and position animate.
     */
    public static InvisibleWindow buttonWindow;
    public static TextureButton settings;
    public static TextureButton inventory;
    public static TextureButton equipment;
    public static TextureButton status;
    public static TextureButton map;
    public static TextureButton radar;
    public static TextureButton add;
    public static TextureButton remove;
    public static TextureButton edit;

    /**
     * dragX/dragY are the map pan offset in tiles, and dragAccX/dragAccY its per-frame velocity.
     * updateLeftHeld() sets the velocity and update() applies and decays it.
     */
    public static double dragX = 0;
    public static double dragY = 0;
    public static double dragAccX = 0;
    public static double dragAccY = 0;

    /**
     * Eased copy of the player's sector position; in map mode it closes 5% of the gap to
     * WorldController.sectorX/Y each frame, so the map glides rather than jumps.
     */
    public static double sectorAccX;
    public static double sectorAccY;

    /**
     * Only changed in map mode, set on left press and cleared on left release.
     */
    public static boolean isDragging = false;

    /**
     * True only while in radar mode with the pointer over the window; any other frame clears it.
     */
    public static boolean isActiveAndRadarOpen = false;

    public NavigationWindow(int x, int y)
        {
        // Starts as a 176 by 176 square; updateSizeAndPosition() later resizes and anchors it.
        super(x, y, 176, 176, false);

        buttonWindow = new InvisibleWindow(0, 0, 256, 20);
        settings = new TextureButton(GraphicsLoader.SETTINGS_BUTTON, "Toggle game settings window.");
        inventory = new TextureButton(GraphicsLoader.CARGO_BUTTON, "Toggle inventory window.");
        equipment = new TextureButton(GraphicsLoader.EQUIPMENT_BUTTON, "Toggle equipment window.");
        status = new TextureButton(GraphicsLoader.STATUS_BUTTON, "Toggle status window.");
        map = new TextureButton(GraphicsLoader.MAP_BUTTON, "Switch to map.");
        radar = new TextureButton(GraphicsLoader.RADAR_BUTTON, "Switch to radar.");
        add = new TextureButton(GraphicsLoader.MARK_BUTTON, "Mark current location.");
        remove = new TextureButton(GraphicsLoader.UNMARK_BUTTON, "Remove current location marker.");
        edit = new TextureButton(GraphicsLoader.MARK_BUTTON, "Edit current location marker.");

        // Initial map zoom; switching to the map by scrolling out of the radar sets zoom 8
        // instead.
        ExplorableMap.setZoom(6);
        }

    @Override
    public void update()
        {
        // The strip's bottom edge touches the window's top edge, so the buttons sit just above the
        // panel.
        buttonWindow.setPosition(getX(), getY() - buttonWindow.getHeight());
        buttonWindow.setWidth(getWidth());
        
        // The marker buttons exist only while a sector is selected on the map; with no selection,
        // the add, edit and remove buttons are neither updated nor drawn.
        Sector sector = ExplorableMap.mouseSelectedSector;
        
        //"add map marker" button
        if (sector != null)
            {
            // An unmarked sector gets one "add" button at xx - 100, and a marked one gets "edit"
            // in that same slot plus "remove" at xx - 120. draw() uses the same test, so clicks
            // match what is shown.
            if (!sector.marker.getVisibility())
                {
                if (add.update(buttonWindow, xx - 100, yy))
                    {
                    if (sector != null)
                        {
                        TextInputWindow.open(sector, sector.marker);
                        }
                    Sound.play(SoundLoader.CLICK);
                    }
                }
            else
                {
                //"edit map marker" button
                if (edit.update(buttonWindow, xx - 100, yy))
                    {
                    if (sector != null)
                        {
                        TextInputWindow.open(sector, sector.marker);
                        }
                    Sound.play(SoundLoader.CLICK);
                    }
                //"remove map marker" button
                if (remove.update(buttonWindow, xx - 120, yy))
                    {
                    // Removes the marker; on the next frame the visibility test takes the "add"
                    // branch again.
                    sector.marker.remove();
                    Sound.play(SoundLoader.CLICK);
                    }
                }
            }

        //ship status button
        if (status.update(buttonWindow, xx - 80, yy))
            {
            StatusWindow.open();
            Sound.play(SoundLoader.CLICK);
            }

        //equipment button
        if (equipment.update(buttonWindow, xx - 60, yy))
            {
            UtilityWindow.open();
            Sound.play(SoundLoader.CLICK);
            }

        //item inventory button
        if (inventory.update(buttonWindow, xx - 40, yy))
            {
            CargoWindow.open();
            Sound.play(SoundLoader.CLICK);
            }

        //game settings button
        if (settings.update(buttonWindow, xx - 20, yy))
            {
            GameSettingsWindow.open();
            Sound.play(SoundLoader.CLICK);
            }

        // Only one of the two branches runs per frame, so a single MAP_TOGGLE press flips the mode
        // once and is not undone in the same frame.
        if (mode == RADAR_MODE)
            {
            //switch view to map
            if (map.update(buttonWindow, xx, yy) || KeyMap.MAP_TOGGLE.press())
                {
                mode = MAP_MODE;
                Sound.play(SoundLoader.CLICK);
                }

            if (mouseOver())
                {
                // Right click or left double-click sends the ship toward the point under the
                // pointer, scaled by the current radar scale.
                if (Mouse.RIGHT.press() || Mouse.LEFT.doubleClick())
                    setAutoPilot();
                //zoom in
                if (Mouse.SCROLL_UP.press() || Keyboard.ADD.press())
                    changeRadarScale(-RADAR_ZOOM_STEP);
                //zoom out
                if (Mouse.SCROLL_DOWN.press() || Keyboard.SUBTRACT.press())
                    changeRadarScale(RADAR_ZOOM_STEP);
                // Other code can read this to tell that the pointer is over an open radar.
                isActiveAndRadarOpen = true;
                }
            else
                isActiveAndRadarOpen = false;

            }
        else
            {
            //map mode
            isActiveAndRadarOpen = false;
            // Drag inertia: the velocity is added, then decays by 15% each frame. A velocity of
            // 1.0 tile moves 1.0, then 0.85, then about 0.72, and so on, after the mouse is
            // released.
            dragX += dragAccX;
            dragAccX *= 0.85;
            dragY += dragAccY;
            dragAccY *= 0.85;

            // Exponential easing: with sectorX = 10 and sectorAccX = 0, it becomes 0.5, then
            // 0.975, approaching 10.
            sectorAccX += ((WorldController.sectorX - sectorAccX) * 0.05f);
            sectorAccY += ((WorldController.sectorY - sectorAccY) * 0.05f);

            //switch view to radar for the player's current sector
            if (radar.update(buttonWindow, xx, yy) || KeyMap.MAP_TOGGLE.press())
                {
                // Clears the pan offset so the map starts centred on the player's sector when it
                // is shown again; the drag velocity itself is not cleared here.
                mode = RADAR_MODE;
                dragY = 0;
                dragX = 0;
                Sound.play(SoundLoader.CLICK);
                }
            if (mouseOver())
                {
                //zoom in
                if (Mouse.SCROLL_UP.press() || Keyboard.ADD.press())
                    {
                    // The map zooms in steps of 1 through ExplorableMap, unlike the radar, which
                    // changes RADAR_SCALE by 10.
                    ExplorableMap.addZoom(1);
                    }
                //zoom out
                if (Mouse.SCROLL_DOWN.press() || Keyboard.SUBTRACT.press())
                    {
                    ExplorableMap.addZoom(-1);
                    }
                //select sector
                if (Mouse.LEFT.press())
                    ExplorableMap.setMouseSelection();

                //set auto-pilot
                if (Mouse.RIGHT.press() || Mouse.LEFT.doubleClick())
                    {
                    // The selection is set first, so setMapAutoPilot() reads
                    // ExplorableMap.mouseLastSectorX/Y only after this selection step has run.
                    ExplorableMap.setMouseSelection();
                    setMapAutoPilot();
                    }
                }

            }

        }

    /**
     * Turns the pointer's offset from the window centre into a distance and angle, multiplies the
     * distance by RADAR_SCALE, and projects it from the ship's position. For example, a pointer 30
     * pixels from centre at scale 20 puts the waypoint 600 units from the ship in that direction.
     */
    private void setAutoPilot()
        {
        int cX = getX() + (getWidth() / 2);
        int cY = getY() + (getHeight() / 2);

        int distance = (int) Utils.distance2D(cX, cY, Mouse.getWindowX(), Mouse.getWindowY());
        int direction = (int) Utils.directionDegrees(cX, cY, Mouse.getWindowX(), Mouse.getWindowY());

        SpaceShip ship = Player.currentPlayer;
        if (ship != null)
            {
            // Each call replaces the pilot's waypoint with a new object, so only the latest target
            // is kept.
            ship.pilot.waypoint = new Waypoint();
            ship.pilot.waypoint.setNew(
                                       Utils.lengthDegreesX(
                                                            ship.getX(), distance * TargetIcon.RADAR_SCALE, direction),
                                       Utils.lengthDegreesY(
                                                            ship.getY(), distance * TargetIcon.RADAR_SCALE, direction));
            }
        }

    private void setMapAutoPilot()
        {
        // Integer.MAX_VALUE in either coordinate means no sector has been picked, so no waypoint
        // is set.
        if (ExplorableMap.mouseLastSectorX == Integer.MAX_VALUE
            || ExplorableMap.mouseLastSectorY == Integer.MAX_VALUE)
            return;

        // The offset in whole sectors from the player's sector. For a target 2 sectors right and 0
        // down, cX = 2 and cY = 0.
        int cX = ExplorableMap.mouseLastSectorX - WorldController.sectorX;
        int cY = ExplorableMap.mouseLastSectorY - WorldController.sectorY;

        // The distance uses the offset scaled by 6000 while the direction uses the unscaled
        // offset; uniform scaling keeps the angle the same. The example (2, 0) becomes (12000, 0).
        int distance = (int) Utils.distance2D(cX * 6000.0, cY * 6000.0);
        int direction = (int) Utils.directionDegrees(cX, cY);

        SpaceShip ship = Player.currentPlayer;
        if (ship != null)
            {
            // The waypoint is given the current sector's coordinates plus a position projected
            // from the ship, so its target stays relative to the sector the player is in now.
            ship.pilot.waypoint = new Waypoint(
                                               WorldController.getCurrentSector().getSectorX(), WorldController.getCurrentSector().getSectorY(), Utils.
                                                                                                                                                     lengthDegreesX(
                                                                                                                                                                    ship.getX(), distance, direction), Utils.lengthDegreesY(
                                                                                                                                                                                                                            ship.getY(), distance, direction)
                                               , 24.0f);

            }
        }

    /**
     * Called at the end of draw(). While hovered, the size closes 10% of the gap to 280 each
     * frame; otherwise it closes 15% of the gap to 176. For example, 176 becomes 186.4, which
     * setSize truncates to 186, and the next frame reads that back from getWidth().
     */
    private void updateSizeAndPosition()
        {
        double size = getWidth();

        //if mouse is over radar, scale up
        if (Mouse.insideWindowBox(
                                  getX(), getY() - (scaledUp ? 24 : 0), size, size + (scaledUp ? 48 : 0)))
            {
            scaledUp = true;
            if (size < 280)
                size += ((280 - size) * 0.10);
            else
                size = 280;
            }
        else
            {
            scaledUp = false;
            if (size > 176)
                size += ((176 - size) * 0.15);
            else
                size = 176;
            }

        //update size
        setSize((int) size, (int) size);

        //find screen position
        size *= WindowView.getZoom();
        // The logical size is converted to screen pixels by the view zoom, plus a 16-pixel margin,
        // then anchored from the bottom-right corner. At zoom 1, size 176 gives 192, so on a 1920
        // by 1080 display the screen corner is (1728, 888) before conversion back to window
        // coordinates.
        size += 16;
        double screenX = DisplayUtils.width() - size;
        double screenY = DisplayUtils.height() - size;
        setPosition(
                    (int) WindowView.convertScreenToWindowX(screenX), (int) WindowView.convertScreenToWindowY(screenY));
        }

    /**
     * Called while the left mouse button is held over the window.
     */
    @Override
    public boolean updateLeftHeld()
        {
        if (mode == MAP_MODE)
            {
            // Dividing the pixel delta by MAP_TILE_SIZE turns mouse motion into tiles, the unit
            // dragX and dragY are kept in; the method returns true only in map mode.
            dragAccX = Mouse.getDeltaX() / ExplorableMap.MAP_TILE_SIZE;
            dragAccY = Mouse.getDeltaY() / ExplorableMap.MAP_TILE_SIZE;
            return true;
            }
        return false;
        }

    /**
     * Called when left mouse button is pressed while cursor over the window.
     */
    @Override
    public boolean updateLeftPressed()
        {
        // Starts the drag flag only in map mode; returning false leaves the press to the rest of
        // the input handling.
        if (mode == MAP_MODE)
            {
            isDragging = true;
            }
        return false;
        }

    /**
     * Called when right mouse button is pressed while cursor over the window.
     */
    @Override
    public boolean updateRightPressed()
        {
        return false;
        }

    @Override
    public boolean updateLeftReleased()
        {
        if (mode == MAP_MODE)
            {
            isDragging = false;
            }
        return false;
        }

    /**
     * Called when right mouse button is released while cursor over the window.
     */
    @Override
    public boolean updateRightReleased()
        {
        return false;
        }

    @Override
    public void refresh()
        {

        }

    @Override
    public void draw()
        {
        // A tinted border inset by 3 pixels, then a black fill inset by 4, leaving a one-pixel
        // coloured edge.
        Alpha.OPAQUE.use();
        Color.merge(Color.BLACK, backColor, 0.15f).use();
        Draw.filledRectangle(getX() + 3, getY() + 3, getX() + getWidth() - 5, getY() + getHeight() - 5);

        Color.BLACK.use();
        Draw.filledRectangle(getX() + 4, getY() + 4, getX() + getWidth() - 6, getY() + getHeight() - 6);

        Main.field.color.get().use();

        // Button anchor for this frame: 20 pixels in from the right edge and 17 pixels above the
        // top. update() uses it on the next frame.
        xx = getX() + (getWidth() - 20);
        yy = getY() - 17;

        Sector sector = ExplorableMap.mouseSelectedSector;

        //show "add map marker" button
        if (sector != null)
            {
            // Same marker test as in update(), so the drawn buttons match the clickable ones.
            if (!sector.marker.getVisibility())
                add.draw();
            else
                {
                //show "edit map marker" button
                edit.draw();
                //show "remove map marker" button
                remove.draw();
                }
            }

        //show ship status button
        status.draw();

        //show equipment button
        equipment.draw();

        //show inventory button
        inventory.draw();

        //show game settings button
        settings.draw();

        // Both views are clipped to the window interior so content that spills past the edge is
        // not drawn.
        if (mode == RADAR_MODE)
            {
            //show map button
            map.draw();

            //scissor
            Draw.setScissorRegion(getX() + 3, getY() + 3, getWidth() - 8, getHeight() - 8);

            drawRadar();

            //end scissor
            Draw.resetScissorRegion();
            }
        else
            {
            // Text alpha follows the window size: width 176 gives 0, 228 gives 0.5 and 280 gives
            // 1, so the coordinates fade in as the hovered window grows.
            Alpha.use((getWidth() - 176) / 104f);

            //show mouse over sector coordinates
            if (ExplorableMap.mouseLastSectorX != Integer.MAX_VALUE
                && ExplorableMap.mouseLastSectorY != Integer.MAX_VALUE)
                {
                Color.LT_GREY.use();
                Text.draw(
                          "[" + ExplorableMap.mouseOverSectorX + ","
                                  + ExplorableMap.mouseOverSectorY + "]", getX() + 66, getY() - 16);
                Color.AQUA.use();
                Text.draw(
                          "[" + ExplorableMap.mouseLastSectorX + ","
                                  + ExplorableMap.mouseLastSectorY + "]", getX() + 2, getY() - 16);
                }
            else
                {
                Color.LT_GREY.use();
                Text.draw(
                          "[" + ExplorableMap.mouseOverSectorX + ","
                                  + ExplorableMap.mouseOverSectorY + "]", getX() + 2, getY() - 16);
                }

            Main.field.color.get().use();
            // Restores full opacity after the faded text so the radar button and map draw solid.
            Alpha.OPAQUE.use();

            //show radar button
            radar.draw();

            //scissor
            Draw.setScissorRegion(getX() + 3, getY() + 3, getWidth() - 8, getHeight() - 8);

            drawMap();

            //end scissor
            Draw.resetScissorRegion();

            }

        updateSizeAndPosition();
        }

    private void drawMap()
        {
        // Map centre in pixels: half the map's pixel size, plus the eased sector position minus
        // the pan, both in tiles times MAP_TILE_SIZE. With a width of 20, a tile size of 8,
        // sectorAccX 5 and dragX 1, this gives 80 + 32 = 112. The map's origin is then the window
        // centre minus this value.
        double centerX = (WorldController.sectors.width()
                          * ExplorableMap.MAP_TILE_SIZE) / 2 + ((sectorAccX - dragX)
                                                                * ExplorableMap.MAP_TILE_SIZE);
        double centerY = (WorldController.sectors.height()
                          * ExplorableMap.MAP_TILE_SIZE) / 2 + ((sectorAccY - dragY)
                                                                * ExplorableMap.MAP_TILE_SIZE);
        int mapWindowCenterX = getX() + (getWidth() / 2);
        int mapWindowCenterY = getY() + (getHeight() / 2);

        Alpha.OPAQUE.use();
        Color.merge(Color.BLACK, Color.DK_NAVY, 0.55f).use();
        Draw.filledRectangle(
                             getX() - 6, getY() - 6, getX() + getWidth() + 6, getY() + getHeight() + 6);

        Color.WHITE.use();
        // The drawing bounds extend one tile past the left and top edges and 6 pixels past the
        // right and bottom, so partly visible tiles at the borders are still drawn before the
        // scissor clips them.
        ExplorableMap.drawPortionLoadedSectorsMap(
                                                  mapWindowCenterX - centerX, mapWindowCenterY - centerY,
                                                  getX() - ExplorableMap.MAP_TILE_SIZE, getY() - ExplorableMap.MAP_TILE_SIZE,
                                                  getX() + getWidth() + 6, getY() + getHeight() + 6, WorldController.sectors);
        }

    /**
     * Draws a square that grows 2 pixels per frame from the centre and fades as it grows. The
     * alpha is computed before the increment: with halfWidth 88 and a radius of 44, alpha is 0.5.
     * The crosshair's alpha stays between 0.33 and 0.53.
     */
    private void drawRadar()
        {
        int halfWidth = getWidth() / 2;
        int halfHeight = getHeight() / 2;
        int offsetX = getX() + halfWidth;
        int offsetY = getY() + halfHeight;

        //crosshair
        Color.LIME.use();
        float alpha = (1f - ((float) scanRadius / halfWidth));
        Alpha.use((alpha * 0.2f) + 0.33f);
        Draw.line(offsetX - 6, offsetY, offsetX + 7, offsetY);
        Draw.line(offsetX, offsetY - 6, offsetX, offsetY + 7);

        scanRadius += 2;

        //radar scan
        Alpha.use(alpha);
        Draw.rectangle(
                       offsetX - scanRadius, offsetY - scanRadius, offsetX + scanRadius, offsetY
                                                                                         + scanRadius);

        // The scan square keeps growing until it passes the window edge, then starts again
        // from the centre.
        if (scanRadius > halfWidth)
            scanRadius = 0;

        Alpha.OPAQUE.use();
        Color.WHITE.use();

        // Drawn after resetting to opaque white, in order: target icons, then nebula, then storms
        // on top.
        TargetIconManager.drawToRadar(offsetX, offsetY);
        MapImager.drawRadarNebula(offsetX, offsetY);
        StormController.drawToRadar(offsetX, offsetY);
        }

    /**
     * @param r the amount to change the radar scale by
     */
    private void changeRadarScale(int r)
        {
        // Negative values zoom in and are clamped at RADAR_MIN: 20 - 10 = 10 is not above 10, so
        // the scale is set to 10. Positive values zoom out and clamp at RADAR_MAX: 50 + 10 = 60 is
        // not below 60, so it becomes 60. Scrolling out again at 60 switches to the map at zoom 8.
        // The eased sector position is snapped to the player's sector and all drag is cleared, so
        // the map opens centred without gliding; the scale stays at 60.
        if (r < 0)
            {
            if (TargetIcon.RADAR_SCALE + r > RADAR_MIN)
                TargetIcon.RADAR_SCALE += r;
            else
                TargetIcon.RADAR_SCALE = RADAR_MIN;
            }
        else
            {
            if (TargetIcon.RADAR_SCALE == RADAR_MAX)
                {
                //switch to map view
                mode = NavigationWindow.MAP_MODE;
                ExplorableMap.setZoom(8);
                sectorAccX = WorldController.sectorX;
                sectorAccY = WorldController.sectorY;
                dragAccX = dragAccY = dragX = dragY = 0;
                }

            if (TargetIcon.RADAR_SCALE + r < RADAR_MAX)
                TargetIcon.RADAR_SCALE += r;
            else
                TargetIcon.RADAR_SCALE = RADAR_MAX;
            }
        }

    }
