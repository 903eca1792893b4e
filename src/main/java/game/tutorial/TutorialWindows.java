package game.tutorial;

import game.Main;

import quaneza.core.WindowView;
import quaneza.core.graphics.text.AdvancedText;
import quaneza.core.io.files.KeyValueDataFile;

import menu.InfoWindow;

/**
 * Steps through the tutorial pages. currentIndex is one past the page on screen, because
 * showWindow advances it when it opens a window.
 */
public class TutorialWindows {
    
    //--MEMBER VARIABLES--//
    public static int currentIndex = 0;
    private static InfoWindow currentWindow;
    private static int x = -1; private static int y = -1;
    
    //--MEMBER FUNCTIONS--//
    public static void update() {
        
        // A page is opened once, when no window is open. After it closes, the next call opens the
        // following page. Case 3 opens nothing: once page 2 has closed it moves to 4, which
        // matches no case, so the tutorial stops.
        switch(currentIndex) {
            
            case 0:
                showWindow("Use the W,A,S,D keys to fly your ship around. " +
                    "It is recommended you earn a few credits by mining to get started. " +
                    "Select the Basic Mining Laser in your cargo, left click, hold, and " +
                    "drag the item into the red highlighted weapons slot. It should replace " +
                    "the Basic Gauss Rifle. " +
                    AdvancedText.DEFAULT_LINE_FEED+AdvancedText.DEFAULT_LINE_FEED+
                    "After equiping the mining weapon travel to the south-east and locate the " +
                    "asteroids near to the Industrial Station. ");
                break;
            case 1:
                showWindow("Target asteroids by left clicking them in space or on radar." +
                        "Stay close to the asteroids to give the mining weapon the best chance to " +
                        "hit as distance impacts hit chance. Holding down the space bar will make " +
                        "you fire on a target. " +
                        AdvancedText.DEFAULT_LINE_FEED+AdvancedText.DEFAULT_LINE_FEED+
                        "The C key toggles item collection on and off, allowing the collection of nearby " +
                        "items such as loose ore. ");
                break;
            case 2:
                showWindow("If your ship stops over a station it will initiate a docking timer and " +
                        "eventually dock. Sell the ore you have collected to the Industrial Station " +
                        "either through the trade bay or ship cargo window. " +
                        AdvancedText.DEFAULT_LINE_FEED+AdvancedText.DEFAULT_LINE_FEED+
                        "If the station has a Skill Training tab, take this oppertunity to select " +
                        "your Class Skill. There are 4 Class Skills and you may only be one class, " +
                        "choose one based on your play style. ");
                break;
            case 3:
                if(currentWindow != null) showWindow(null);
                else currentIndex++;
                break;
        }
        
    }
    
    /**
     * With a page held the index is saved one back, so that page opens again after a load; the page
     * itself stays, so an autosave leaves it as it is. For example, page 1 open means index 2,
     * which is saved as 1. With no page held the index already names the next page.
     */
    public static void save(KeyValueDataFile file) {
        file.writeInteger("tutorial_state", currentWindow == null ? currentIndex : currentIndex - 1);
    }
    public static void load(KeyValueDataFile file) {
        // A file without the key starts the tutorial from page 0.
        currentIndex = file.readInteger("tutorial_state", 0);
        currentWindow = null;
    }
    
    //--PRIVATE HELPER FUNCTIONS--//
    private static boolean showWindow(String content) {
        if(currentWindow == null) {
            // No page opens while the game's windows are closed (death, loading).
            if(Main.closedAllWindows) return false;
            if(x == -1 && y == -1) {
                x = (int)WindowView.width()/2-240;
                y = (int)WindowView.height()/2-104;
            }
            currentWindow = new InfoWindow("Tutorial",content,x,y);
            currentWindow.setSize(480, 208);
            currentWindow.refresh();
            currentIndex++;
            return true;
        } else {
            if(currentWindow.isClosed()) {
                x = currentWindow.getX();
                y = currentWindow.getY();
                // A page dropped with all the windows is shown again once they reopen.
                if(Main.closedAllWindows) currentIndex--;
                currentWindow = null;
            }
            return false;
        }
    }
    
}
