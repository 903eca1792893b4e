/*
 * A base for menu windows built on the engine's InternalWindow. It holds a shared theme colour
 * pair, tags each window with a type code and an optional ship, and splits mouse input into left
 * and right press, held and release hooks for subclasses. Static helpers walk all open internal
 * windows to refresh, close or find those tied to a ship and type. offlineCheck marks a window
 * unusable when its ship or the player is dead or the two are over 750 units apart, and drawing
 * helpers paint backings, spacers and the offline overlay.
 */
package menu.base;

import game.GraphicsLoader;
import game.Main;
import game.Player;
import game.objects.SpaceShip;

import quaneza.core.datastructures.List;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.text.Text;
import quaneza.core.io.Mouse;
import quaneza.core.tools.util.Utils;
import quaneza.gui.InternalWindow;

public abstract class GenericWindow extends InternalWindow {
  

  public static Color backColor = Color.WHITE;
  public static Color frontColor = Color.LT_GRAY;


  /**
   * DraggingItem compares these codes to decide where a dropped item goes.
   */
  public static final int TYPE_NONE = 0;
  public static final int TYPE_EQUIPMENT = 1;
  public static final int TYPE_INVENTORY = 2;
  public static final int TYPE_STATION = 3;
  public static final int TYPE_STATUS = 4;
  public static final int TYPE_SETTINGS = 5;


  public int type = TYPE_NONE;

  public boolean isTemporary = false;
  public boolean isPinned = false;


  /**
   * The ship shown by this window, which closeMatch and findMatch compare by reference identity.
   */
  public SpaceShip shipReference = null;
  
  
  /**
   * Set by offlineCheck. DraggingItem refuses drops into an inventory window that is offline.
   */
  public boolean offlineWindow = false;
  public String offlineDisplay = "";


  public GenericWindow(int x, int y, int width, int height) {
    this(x, y, width, height, true, true);
  }
  
  
  public GenericWindow(int x, int y, int width, int height, boolean draggable) {
    this(x, y, width, height, true, draggable);
  }
  
  
  /**
   * The shorter constructors pass true for keepOnScreen, and the two-argument one also passes true
   * for draggable.
   */
  public GenericWindow(int x, int y, int width, int height, boolean keepOnScreen, boolean draggable) {
    super(x, y, width, height);
    setStayOnScreen(keepOnScreen);
    setDraggable(draggable);
  }


  public static void setThemeColor(Color color) {
    backColor = color;
    // The front colour is the theme colour merged with light gray using factor 0.4.
    frontColor = Color.merge(color, Color.LT_GRAY, 0.4f);
  }
  
  
  public void offlineCheck(boolean immediateCheck) {
    // Runs only on the one-second tick unless immediateCheck is true.
    if(!immediateCheck && !Main.oneSecondUpdate) return;
    SpaceShip owner = shipReference;
    SpaceShip player = Player.currentPlayer;

    if((player == null) || !player.isAlive() || (owner == null) || !owner.isAlive()) {
      offlineDisplay = "OFFLINE";
      offlineWindow = true;

    } else {
      // For example, the ship at (0,0) and the player at (600,500) are about 781 apart, which is
      // over 750, so the window shows OUT OF RANGE.
      if(Utils.distance2D(owner.getX(), owner.getY(), player.getX(), player.getY()) > 750) {
        offlineDisplay = "OUT OF RANGE";
        offlineWindow = true;

      } else {
        // The flag is cleared here but the old offlineDisplay text is kept.
        offlineWindow = false;
      }
    }
  }

  
  public void drawOfflineOverlay() {
    Color.push();
    Color.BLACK.use();
    Alpha.push();
    Alpha.use(0.50f);
    // The dark overlay is inset 2 px on each side and leaves 19 px at the top and 17 px at the
    // bottom uncovered.
    Draw.filledRectangle(this.getX() + 2, this.getY() + 19, this.getX() + this.getWidth() - 2, this.getY() + (getHeight() - 17));
    Color.RED.use();
    Alpha.use(0.75f);
    Text.setHorizontalAlignment(0);
    Text.draw(offlineDisplay, this.getX() + (this.getWidth() / 2), this.getY() + (this.getHeight() / 2));
    Text.resetAlignment();
    // Pops in reverse order of the pushes so that later drawing gets its previous colour and alpha
    // back.
    Alpha.pop();
    Color.pop();
  }

  
  @Override
  public void update(){}

  
  @Override
  public void updateActive() {
    boolean interacted = false;
    
    // While the window is being dragged, releasing the left button stops the drag. The hooks fire
    // only when the cursor is over the window and it is not being dragged.
    if(isDragging() && Mouse.LEFT.release()) {
        stopDragging(8, 8);
    } else if(!isDragging() && mouseOver()) {
      if(Mouse.LEFT.press()) {
        interacted = updateLeftPressed();
      } else if(Mouse.LEFT.held()) {
        interacted = updateLeftHeld();
      } else if(Mouse.LEFT.release()) {
        interacted = updateLeftReleased();
      }
      
      // The right-button result overwrites the left one, so the later hook decides interacted.
      if(Mouse.RIGHT.press()) {
        interacted = updateRightPressed();
      } else if(Mouse.RIGHT.held()) {
        interacted = updateRightHeld();
      } else if(Mouse.RIGHT.release()) {
        interacted = updateRightReleased();
      }
    }
    
    // A left press that no hook claimed starts dragging the window.
    if(mouseOver() && !interacted && Mouse.LEFT.press()) {
      startDragging();
    } 
  }

  
  public abstract boolean updateLeftPressed();

  public abstract boolean updateRightPressed();

  public abstract boolean updateLeftReleased();
  
  public abstract boolean updateRightReleased();
  

  public boolean updateLeftHeld() {return false;}

  public boolean updateRightHeld() {return false;}
  
  
  // STATIC METHODS

  public static void refreshAll() {
    // Every non-null window is cast to GenericWindow, so all open internal windows must be
    // GenericWindow instances.
    List<InternalWindow> winds = InternalWindow.getWindows();
    for(int i = 0; i < winds.size(); i++) {
      InternalWindow win = winds.getChecked(i);
      if(win != null) {
        ((GenericWindow) win).refresh();
      }
    }
  }
  
  
  public abstract void refresh();
  

  public static void closeMatch(SpaceShip matchTo, int windowType) {
    List<InternalWindow> winds = InternalWindow.getWindows();
    for(int i = 0; i < winds.size(); i++) {
      InternalWindow win = winds.getChecked(i);
      if(win != null) {
        if(((GenericWindow) win).shipReference == matchTo) {
          if(((GenericWindow) win).type == windowType) {
            win.close();
          }
        }
      }
    }
  }
  
  
  public static void closeMatch(SpaceShip matchTo) {
    List<InternalWindow> winds = InternalWindow.getWindows();
    for(int i = 0; i < winds.size(); i++) {
      InternalWindow win = winds.getChecked(i);
      if(win != null) {
        if(((GenericWindow) win).shipReference == matchTo) {
          win.close();
        }
      }
    }
  }
  

  /**
   * Returns the first window in list order with the same ship reference and type, or null when
   * none matches.
   */
  public static GenericWindow findMatch(SpaceShip matchTo, int type) {
    List<InternalWindow> winds = InternalWindow.getWindows();
    for(int i = 0; i < winds.size(); i++) {
      InternalWindow win = winds.getChecked(i);
      if(win != null) {
        if(((GenericWindow) win).shipReference == matchTo) {
          if(((GenericWindow) win).type == type) {
            return (GenericWindow) win;
          }
        }
      }
    }
    return null;
  }


  public static boolean checkMatch(SpaceShip matchTo, int type) {
    if(findMatch(matchTo, type) != null) return true;
    return false;
  }
  
  
  @Override
  public void draw() {
    drawWindowBacking();
  }

  
  public void drawWindowBacking() {
    drawWindowBacking(getX(), getY(), getWidth(), getHeight());
  }

  
  public void drawWindowBacking(int x, int y, int width, int height) {
    // The backing is drawn opaque, tinted with the theme back colour, and uses an 8 px border.
    Alpha.OPAQUE.use();
    Color.push();
    GenericWindow.backColor.use();
    Draw.drawBorderedBox(GraphicsLoader.WINDOW_BACKING, x, y, x + width, y + height, 8);
    Color.pop();
  }
  
  
  public void drawWindowBacking2() {
    Color.push();
    GenericWindow.backColor.use();
    // Draws a 48 px tall bar along the bottom of the window.
    Draw.drawBorderedBox(GraphicsLoader.CHAT_BACKING, getX(), getY() + (getHeight() - 48), getX() + getWidth(), getY() + getHeight(), 8);
    Color.pop();
  }

  
  public static void drawHorizontalSpacer(int xPos, int yPos, int width) {
    // The default spacer colour is black merged with the theme back colour at 0.33.
    drawHorizontalSpacer(xPos, yPos, width, Color.merge(Color.BLACK, backColor, 0.33f));
  }
  
  
  public static void drawHorizontalSpacer(int xPos, int yPos, int width, Color color) {
    Color.push();
    color.use();                
    // The line is inset 1 px at both ends, so width 10 at x 0 spans 1 to 9.
    Draw.line(xPos + 1, yPos, xPos + (width - 1), yPos);
    Color.pop();
  }


  public static void drawVerticalSpacer(int xPos, int yPos, int height) {
    drawVerticalSpacer(xPos, yPos, height, Color.merge(Color.BLACK, backColor, 0.33f));
  }
  
  
  public static void drawVerticalSpacer(int xPos, int yPos, int height, Color color) {
    Color.push();
    color.use();                
    // Height 10 from yPos covers yPos through yPos + 9.
    Draw.line(xPos, yPos, xPos, yPos + (height - 1));
    Color.pop();
  }
  

}
