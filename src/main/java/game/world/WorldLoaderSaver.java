package game.world;

import game.Main;
import game.Player;

import quaneza.core.WindowView;
import quaneza.core.WorldView;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.text.Text;
import quaneza.core.objects.EngineObjectManager;
import quaneza.core.tools.util.Utils;

import menu.base.GenericWindow;

/**
 * This class handles all reported loading and saving processes.
 */
public class WorldLoaderSaver
{
    /* Attributes & Properties */
    public static String loadWorld = "";
    public static String loadWorldFile;
    
    public static int loadTimer = 0;
    public static int saveTimer = 0;
    
    public static boolean executeLoad = false;
    public static boolean executeSave = false;

    /* External Methods */
    /**
     * Establishes that a world load must be performed, and triggers a loader after a short visible transition.
     * @param world world
     * @param worldFile worldfile
     */
    public static void loadWorld(String world, String worldFile)
    {
        // Requests made while a load transition is running are ignored.
        if (loadTimer < 1)
        {
            WorldLoaderSaver.loadTimer = 20;
            WorldLoaderSaver.loadWorld = world;
            WorldLoaderSaver.loadWorldFile = worldFile;
        }
    }
    
    /**
     * Establishes that a world save must be performed, and triggers a save to disk after a short visible transition.
     */
    public static void saveWorld()
    {
        // Requests made while a save transition is running are ignored.
        if (WorldLoaderSaver.saveTimer < 1) WorldLoaderSaver.saveTimer = 20;
        
    }
    
    /**
     * Executes load or save events in response to an alarm flag which follows a visible loading transition.
     */
    public static void loadSaveIdler()
    {
        // Save takes priority if both flags are set; the load then runs on a later call.
        if (executeSave)
        {
            // The save happens before destroyAll so live objects are written; the player reference
            // is cleared only afterwards.
            GenericWindow.closeAll();
            WorldController.saveGame(true);
            BackgroundObjectCleaner.cleanAll();
            EngineObjectManager.destroyAll();
            Player.currentPlayer = null;
            WorldView.jumpToPosition(0, 0);
            Main.startTitle();
            executeSave = false;
        }
        else if (executeLoad) 
        {
            WorldController.loadGame(WorldLoaderSaver.loadWorld, WorldLoaderSaver.loadWorldFile);
            executeLoad = false;
        }
    }

    public static void drawOverlay()
    {
        if (loadTimer > 0)
        {
            Color.BLACK.use();
            Alpha.OPAQUE.use();
            // The rectangle extends one pixel past each edge so the whole window is covered.
            Draw.filledRectangle(-1, -1, WindowView.width()+1, WindowView.height()+1);
            Color.WHITE.use();
            Text.setAlignment(0, 0);
            // Dots grow by one every 3 frames: a timer of 20 gives 0 dots, 6 gives 5.
            String dots = Utils.repeated(".", (21-loadTimer)/3);
            Text.draw(dots+"Loading World"+dots, (int)WindowView.halfWidth(), (int)WindowView.halfHeight());
            // At 6 the flag is raised and the timer drops by two this frame, skipping 5; the
            // overlay keeps drawing for the remaining frames while loadSaveIdler runs the load.
            if (loadTimer == 6)
            {
                executeLoad = true;
                --loadTimer;
            }
            --loadTimer;
        }
            
        if (saveTimer > 0)
        {
            if (saveTimer < 1) return;
            Color.BLACK.use();
            Alpha.OPAQUE.use();
            Draw.filledRectangle(-1, -1, WindowView.width()+1, WindowView.height()+1);
            Color.WHITE.use();
            Text.setAlignment(0, 0);
            String dots = Utils.repeated(".", (21-saveTimer)/3);
            Text.draw(dots+"Saving World"+dots, (int)WindowView.halfWidth(), (int)WindowView.halfHeight());
            if (saveTimer == 6)
            {
                executeSave = true;
                --saveTimer;
            }
            --saveTimer;
        }
    }
    
}
