package quaneza.core.io;

import quaneza.core.DisplayUtils;
import quaneza.core.Engine;
import quaneza.core.WindowView;
import quaneza.core.WorldView;
import quaneza.core.graphics.Texture;
import quaneza.core.graphics.TextureManager;
import quaneza.core.tools.util.Utils;

import java.nio.IntBuffer;

import org.lwjgl.BufferUtils;
import org.lwjgl.LWJGLException;
import org.lwjgl.input.Cursor;

/**
 * Mouse
 * 
 * Mouse implementation, provides button press/release/held through @MouseButton.
 * Outputs window based and world based coordinates
 */
public abstract class Mouse
{
    /*RENDERING*/
    
    /**Cursor state*/
    private static boolean visible = true;
    /**
     * Native OS cursor, kept apart from the drawn cursor texture.
     */
    private static boolean systemVisible = true;
    private static boolean isMoving = false;
    
    
    /**Cursor texture*/
    private static Texture cursorTexture;
    private static double cursorTexureXOffset;
    private static double cursorTexureYOffset;
    
    /**Distance from the window edge (pixels) counted as near the edge*/
    public static final int WINDOW_BORDER = 24;

    //mouse cursor coordinates
    /**last Mouse position*/
    private static double lastX, lastY;
    /**Change in Mouse position since last update*/
    private static double deltaX,   deltaY;
    /**current Mouse position in center-screen pixels*/
    private static double centerWindowX,  centerWindowY;
    /**Change in Mouse position since last update (scaled by window-view zoom level)*/
    private static double deltaXScaled,   deltaYScaled;
    /**Start of left mouse button drag-select region*/
    private static double leftDragWindowXStart, leftDragWindowYStart;
    /**Start of right mouse button drag-select region*/
    private static double rightDragWindowXStart, rightDragWindowYStart;
    /**current Mouse position in corner-Screen pixels*/
    private static double windowX,  windowY;
    /**current Mouse position in world coordinates*/
    private static double worldX,   worldY;
    
    
    /*Mouse Buttons*/
        public static final MouseButton ANY         = new MouseButton("Any Button", -1);
        /**
         * Only LEFT, RIGHT and MIDDLE map to button indexes. ANY and the scroll entries use -1 and
         * are fed in pushStates.
         */
        public static final MouseButton LEFT        = new MouseButton("Left"   ,  0);
        public static final MouseButton RIGHT       = new MouseButton("Right"  ,  1);
        public static final MouseButton MIDDLE      = new MouseButton("Middle" ,  2);
        public static final MouseButton SCROLL_UP   = new MouseButton("Scroll Up", -1);
        public static final MouseButton SCROLL_DOWN = new MouseButton("Scroll Down", -1);

    /**
     * getDWheel returns the change since its last call and resets. Read this field instead of
     * calling it again.
     */
    public static int scroll;

    private static boolean mouseLock = false;       
    private static boolean lockedToWindow = false;

    public static Cursor emptyCursor = null;

    private final static int DEFAULT    = 0;
    private final static int WINDOWS    = 1;
    private final static int LINUX      = 2;
    private final static int MAC        = 3;
    /**
     * Only MAC or DEFAULT is selected here.
     */
    private static int mouseImplementation = Engine.IS_MAC_OS ? MAC : DEFAULT;

    /**
     * Creates the empty (hidden) cursor and applies the system cursor visibility
     */
    public static void init()
    {
        // The buffer is left zeroed, so every pixel is transparent. The hotspot sits at the
        // centre, and there is a single image with no delays.
        int minSize = Cursor.getMinCursorSize();
        IntBuffer tmp = BufferUtils.createIntBuffer(minSize*minSize);
        try
        {
            emptyCursor = new Cursor(minSize,minSize,minSize/2,minSize/2,1,tmp,null);
        }
        catch (LWJGLException e)
        {
            // On failure emptyCursor stays null. Hiding then passes null, which leaves the default
            // cursor showing.
            e.printStackTrace();
        }
        // Reapplies a visibility set before init, now that the empty cursor exists.
        updateSystemCursor(systemVisible ? null : emptyCursor);
    } 
    
    
    private static void pollStates()
    {
        org.lwjgl.input.Mouse.poll();
    }
    
    /**
     * Clears last frame's edge states before new input is pushed.
     */
    private static void popStates()
    {
        LEFT.reset();
        RIGHT.reset();
        MIDDLE.reset();
        SCROLL_UP.reset();
        SCROLL_DOWN.reset();
        ANY.reset();
    }

    private static void pushStates()
    {
        LEFT.update();
        RIGHT.update();
        MIDDLE.update();
        scroll = org.lwjgl.input.Mouse.getDWheel();
        // A wheel move counts as a scroll-up or scroll-down press by its sign, e.g. scroll 120
        // drives SCROLL_UP.
        SCROLL_UP.update(scroll > 0);
        SCROLL_DOWN.update(scroll < 0);
        // ANY tracks presses of the three real buttons only, not scroll or held.
        ANY.setPressed(LEFT.press() || RIGHT.press() || MIDDLE.press());
    }


    /**
     * Order matters: reset, poll, push, then position. updateDragSelection uses this frame's press
     * and this frame's window position.
     */
    public static void update()
    {
        popStates();
        pollStates();
        pushStates();
        updateMousePosition();
        updateDragSelection();
    }

    private static void updateDragSelection()
    {
        if (LEFT.press())
        {
            leftDragWindowXStart = getWindowX();
            leftDragWindowYStart = getWindowY();
        }

        if (RIGHT.press())
        {
            rightDragWindowXStart = getWindowX();
            rightDragWindowYStart = getWindowY();
        }
    }


    private static void updateMousePosition()
    {
        switch (mouseImplementation)
        {
        case DEFAULT:
            // Flips to a top-left origin. With height 600, getY 0 gives 599 and getY 599 gives 0.
            updatePositions(org.lwjgl.input.Mouse.getX(), DisplayUtils.height() - 1 - org.lwjgl.input.Mouse.getY());
            // Grabs while near an edge with locking enabled, and releases once the cursor leaves
            // the edge or locking is off.
            lockToWindow(isNearEdge() && lockedToWindow);
            break;

        case LINUX:
            updatePositions(DisplayUtils.width() + org.lwjgl.input.Mouse.getDX(), DisplayUtils.height() - org.lwjgl.input.Mouse.getDY());
            lockToWindow(isNearEdge() && lockedToWindow);
            break;

        case MAC:
            updatePositions(org.lwjgl.input.Mouse.getX(), DisplayUtils.height() - 1 - org.lwjgl.input.Mouse.getY());
            // Never grabbed on Mac, so edge locking does not apply.
            org.lwjgl.input.Mouse.setGrabbed(false);
            break;
        }
        // Uses the zoom-scaled delta. Any nonzero raw movement still counts as moving unless the
        // inverse zoom is zero.
        isMoving = Math.abs(getDeltaX()) > 0 || Math.abs(getDeltaY()) > 0;
    }

    public static void setLockedToWindow(boolean locked)
    {
        lockedToWindow = locked;
    }

    public static boolean getLockedToWindow()
    {
        return lockedToWindow;
    }


    private static void updatePositions(int x, int y)
    {
        // Clamped before the deltas, so movement past the window edge adds no delta.
        x = Utils.constrain(0, x, DisplayUtils.width());
        y = Utils.constrain(0, y, DisplayUtils.height());

        /*mouse position and usefull related calculations*/
        centerWindowX = x - DisplayUtils.halfWidth(); 
        centerWindowY = y - DisplayUtils.halfHeight();

        // lastX starts at 0, so the first update reports the whole position as movement: x=300
        // gives deltaX 300.
        deltaX = x - lastX; 
        lastX = x; 

        deltaY = y - lastY; 
        lastY = y;

        // E.g. an inverse zoom of 0.5 turns a 10 px move into 5.
        deltaXScaled = deltaX * WindowView.getInverseZoom(); 
        deltaYScaled = deltaY * WindowView.getInverseZoom();

        worldX = WorldView.convertScreenToWorldX(x);
        worldY = WorldView.convertScreenToWorldY(y);

        windowX = WindowView.convertScreenToWindowX(x);
        windowY = WindowView.convertScreenToWindowY(y);
    }

    private static void lockToWindow(boolean lock)
    {
        if (lock)
        {
            // mouseLock makes setGrabbed run only on transitions, not every frame.
            if (!mouseLock)
            {
                mouseLock = true;
                org.lwjgl.input.Mouse.setGrabbed(true);
            }
        }
        else
            if (mouseLock)
            {
                mouseLock = false;
                // Position is taken while still grabbed and restored after release, so the cursor
                // reappears where it was.
                int getX = org.lwjgl.input.Mouse.getX();
                int getY = org.lwjgl.input.Mouse.getY();
                org.lwjgl.input.Mouse.setGrabbed(false);

                org.lwjgl.input.Mouse.setCursorPosition(getX, getY);
            }
    }


    public static boolean isNearEdge()
    {
        // True within 24 px of any side. With width 800 that means windowX < 24 or > 776.
        if (windowX < WINDOW_BORDER || windowY < WINDOW_BORDER)
            return true;

        else if (windowX > DisplayUtils.width() - WINDOW_BORDER || windowY > DisplayUtils.height() - WINDOW_BORDER)
            return true;

        return false;
    }

    public static String debugString()
    {
        return "Mouse Coordinates: World(" + (long) worldX + ", " + (long) worldY + "), "
        + "Window(" + (long) windowX + ", " + (long) windowY + "), "
        + "Delta(" +(long) deltaX + ", " + (long) deltaY + ")";
    }

    public static void setSystemCursorVisibility(boolean show)
    {
        systemVisible = show;
        // null restores the default native cursor, and emptyCursor hides it.
        updateSystemCursor(systemVisible ? null : emptyCursor);
    }

    private static void updateSystemCursor(Cursor cursor)
    {
        // Before the LWJGL mouse exists nothing is sent. The flag is still stored and applied by
        // init.
        if(org.lwjgl.input.Mouse.isCreated())
        {
            try
            {
                org.lwjgl.input.Mouse.setNativeCursor(cursor);
            }
            catch (LWJGLException e)
            {
                e.printStackTrace();
            }
        }
    }

    
    /**
     * System cursor status
     * 
     * @return true if the system cursor is not hidden by an empty cursor, false otherwise
     */
    public static boolean isSystemCursorVisible()
    {
        return systemVisible;
    }
    
    /**
     * Set cursor state, visible or hidden
     * 
     * @param show - If true show Mouse Cursor, else hide it
     */
    public static void setCursorVisibility(boolean show)
    {
        visible = show;
    }
    
    /**
     * Cursor visibility status
     * 
     * @return true if the cursor is visible, false otherwise
     */
    public static boolean isCursorVisible()
    {
        return visible;
    }

    public static boolean isMoving()
    {
        return isMoving;
    }

    /**
     * Set texture used to draw Mouse cursor
     * 
     * @param texture - next cursor texture
     * @param textureXOffset - x offset applied when drawing the texture
     * @param textureYOffset - y offset applied when drawing the texture
     */
    public static void setCursorTexture(Texture texture, double textureXOffset, double textureYOffset)
    {
        cursorTexture = texture;
        cursorTexureXOffset = textureXOffset;
        cursorTexureYOffset = textureYOffset;
    }

    public static void setCursorTexture(String filename, double textureXOffset, double textureYOffset)
    {
        cursorTexture = TextureManager.loadTexture(filename);
        cursorTexureXOffset = textureXOffset;
        cursorTexureYOffset = textureYOffset;
    }

    public static Texture getCursorTexture()
    {
        return cursorTexture;
    }


    /**
     * Check if the mouse cursor is within a specific region of the Window
     * 
     * @param x1 - top-left corner of box (window x)
     * @param y1 - top-left corner of box (window y)
     * @param x2 - bottom-right corner of box (window x2)
     * @param y2 - bottom-right corner of box (window y2)
     * @return true if cursor within region, false if not
     */
    public static boolean insideWindowRegion(double x1, double y1, double x2, double y2)
    {
        if (Utils.insideRange(x1, windowX, x2) && Utils.insideRange(y1, windowY, y2))
        {
            return true;
        }
        return false;
    }

    /**
     * Check if the mouse cursor is within a specific region of the Window
     * 
     * @param x - left corner of box (window x)
     * @param y - top corner of box (window y)
     * @param width - width of the box
     * @param height - height of the box
     * @return true if cursor within the box, false if not
     */
    public static boolean insideWindowBox(double x, double y, double width, double height)
    {
        if (Utils.insideRange(x, windowX, x + width) && Utils.insideRange(y, windowY, y + height))
        {
            return true;
        }
        return false;
    }

    /**
     * Check if the mouse cursor is within a specific region of the Map
     * 
     * @param x1 - top-left corner of box (World x)
     * @param y1 - top-left corner of box (World y)
     * @param x2 - bottom-right corner of box (World x2)
     * @param y2 - bottom-right corner of box (World y2)
     * @return true if cursor within region, false if not
     */
    public static boolean insideWorldRegion(double x1, double y1, double x2, double y2)
    {
        if (Utils.insideRange(x1, worldX, x2) && Utils.insideRange(y1, worldY, y2))
        {
            return true;
        }
        return false;
    }

    /**
     * Check if the mouse cursor is within a specific region of the Map
     * 
     * @param x - left corner of box (World x)
     * @param y - top corner of box (World y)
     * @param width - width of the box
     * @param height - height of the box
     * @return true if cursor within the box, false if not
     */
    public static boolean insideWorldBox(double x, double y, double width, double height)
    {
        if (Utils.insideRange(x, worldX, x + width) && Utils.insideRange(y, worldY, y + height))
        {
            return true;
        }
        return false;
    }

    /**
     * Check distance from this Mouse cursor to a location in the Map
     * 
     * @param worldXPos - position on the X axis (World X)
     * @param worldYPos - position on the Y axis (World Y)
     * @return distance between Mouse cursor and position
     */
    public static double worldDistance(double worldXPos, double worldYPos)
    {
        return Utils.distance2D(worldX, worldY, worldXPos, worldYPos);
    }

    /**
     * Check distance from this Mouse cursor to a location in the Window
     * 
     * @param windowXPos - position on the X axis (Window X)
     * @param windowYPos - position on the Y axis (Window Y)
     * @return distance between Mouse cursor and position
     */
    public static double windowDistance(double windowXPos, double windowYPos)
    {
        return Utils.distance2D(windowX, windowY, windowXPos, windowYPos);
    }

    /**
     * Return Mouse position on X-axis in World coordinates
     * 
     * @return Mouse X position in World coordinates
     */
    public static double getWorldX()
    {
        return worldX;
    }

    /**
     * Return Mouse position on Y-axis in World coordinates
     * 
     * @return Mouse Y position in World coordinates
     */
    public static double getWorldY()
    {
        return worldY;
    }

    /**
     * Return Mouse position on X-axis in Window coordinates
     * 
     * @return Mouse X position in Window coordinates
     */
    public static double getWindowX()
    {
        return windowX;
    }

    /**
     * Return Mouse position on Y-axis in Window coordinates
     * 
     * @return Mouse Y position in Window coordinates
     */
    public static double getWindowY()
    {
        return windowY;
    }

    /**
     * Window position at the most recent left press, i.e. the drag start, not the current point.
     */
    public static double getLastWindowXLeftClick()
    {
        return leftDragWindowXStart;
    }

    public static double getLastWindowYLeftClick()
    {
        return leftDragWindowYStart;
    }

    public static double getLastWindowXRightClick()
    {
        return rightDragWindowXStart;
    }

    public static double getLastWindowYRightClick()
    {
        return rightDragWindowYStart;
    }

    /**
     * Get Mouse X coordinate relative to center of Window
     * 
     * @return Mouse X position around Window center ( 0 is center, full window width is passed end to end of window)
     */
    public static double getCenterWindowX()
    {
        return centerWindowX;
    }

    /**
     * Get Mouse Y coordinate relative to center of Window
     * 
     * @return Mouse Y position around Window center (0 is horizontal center, full window height is passed top to bottom of window)
     */
    public static double getCenterWindowY()
    {
        return centerWindowY;
    }

    /**
     * Unscaled pixel delta. getDeltaX applies the zoom.
     */
    public static double getDeltaRawX()
    {
        return deltaX;
    }

    public static double getDeltaRawY()
    {
        return deltaY;
    }
    
    /**
     * Get change in Mouse position on X-axis (Delta) since last Mouse update
     * 
     * @return change in Mouse X position (Delta) since last Mouse update, scaled according to zoom level.
     */
    public static double getDeltaX()
    {
        return deltaXScaled;
    }

    /**
     * Get change in Mouse position on Y-axis (Delta) since last Mouse update
     * 
     * @return change in Mouse Y position (Delta) since last Mouse update, scaled according to zoom level
     */
    public static double getDeltaY()
    {
        return deltaYScaled;
    }

    /**
     * No null check: a cursor texture must be set first.
     */
    public static void draw(double x, double y)
    {
        cursorTexture.draw(x + cursorTexureXOffset, y + cursorTexureYOffset);
    }
    
    /**
     * Draw Mouse cursor image (if a cursor texture is set)
     */
    public static void draw()
    {
        // Drawn at window coordinates plus the texture offset.
        if (cursorTexture != null)
            cursorTexture.draw(windowX + cursorTexureXOffset, windowY + cursorTexureYOffset);
    }
}
