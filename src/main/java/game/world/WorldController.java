package game.world;

import _database.RandomEncounter;

import game.Main;
import game.Player;
import game.objects.SpaceShip;
import game.shiputils.PoliceController;
import game.targetting.NebulaTracker;
import game.targetting.TargetIconManager;
import game.utils.GameUtil;

import quaneza.core.WorldView;
import quaneza.core.datastructures.List;
import quaneza.core.datastructures.ListIterator;
import quaneza.core.datastructures.ListSorter;
import quaneza.core.datastructures.Stack;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.io.Console;
import quaneza.core.io.Keyboard;
import quaneza.core.io.Mouse;
import quaneza.core.io.files.IntKeyValueDataFile;
import quaneza.core.objects.EngineObject;
import quaneza.core.objects.EngineObjectManager;
import quaneza.core.sound.SoundManager;
import quaneza.core.tools.util.Utils;
import quaneza.gui.InternalWindow;

/**
 * Manages the world sector grid, the universe clock and the player's position within the grid.
 */
public final class WorldController
{
    /* Constants */
    /** The location of the saves folder where the game stores all worlds. */
    public static final String SAVE_LOCATION = "./saves";
    public static int worldgenCount = 0;

    /* Attributes & Properties */
    /** The current amount of time passing in the game by tenths of a second. */
    public static int universeTime;
    /** An internal value for tracking universe time changes. */
    public static long tenthOfSecondTemp;

    /** An internal value for tracking universe time changes. */
    public static long tenthOfSecondTimer = 0;

    /** The X axis coordinate of the world sector. */
    public static int sectorX = 0;
    /** The Y axis coordinate of the world sector. */
    public static int sectorY = 0;
    /** The last recorded X axis position of the player. */
    public static double playerX = 0;
    /** The last recorded Y axis position of the player. */
    public static double playerY = 0;

    /** The number of sectors to move camera to. */
    public static int jumpToX = 0;
    /** The number of sectors to move camera to. */
    public static int jumpToY = 0;

    /** The name of the current world in memory. */
    public static String currentWorldName = "";
    /** The name of the file containing the current world. */
    public static String currentWorldFilename = "";

    /** The grid of all the game world sectors. */
    public static SectorGrid sectors;
    /** The sector that the player currently occupies. */
    public static Sector playerSector;

    public static Sector temp;

    public static SectorStormCellContainer container;

    /**
     * Camera lead distance ahead of the player; it decays by 10% per update when not thrusting.
     */
    private static double pLen;
    private static double pDir = 0;

    private static double xDisp, yDisp;

    /* Constructor */
    // Static Class

    /* External Methods */
    public static void newGame(String worldName, String worldFilename, int seed)
    {
        WorldController.currentWorldName = worldName;
        WorldController.currentWorldFilename = worldFilename;

        // The grid returned here is only sized and seeded; WorldGenerator fills it over its later
        // stage calls.
        WorldController.sectors = WorldGenerator.newWorld(seed);
        WorldController.universeTime = WorldController.sectors.time();

        WorldController.sectorY = 0;
        WorldController.sectorX = 0;
        WorldController.playerY = 0;
        WorldController.playerX = 0;
        
        Player.reset(false);
    }
    
    /**
     * Performs a full world save.
     * @param destroyObjects whether saved objects are destroyed
     */
    public static void saveGame(boolean destroyObjects)
    {
        Player.savePlayer();
        SectorGrid.saveToFile(WorldController.universeTime, WorldController.sectors, new IntKeyValueDataFile(WorldController.currentWorldFilename), destroyObjects);
    }

    public static void loadGame(String worldName, String worldFilename)
    {
        WorldController.currentWorldName = worldName;
        WorldController.currentWorldFilename = worldFilename;

        WorldController.sectors = SectorGrid.loadFromFile(new IntKeyValueDataFile(WorldController.currentWorldFilename));
        WorldController.universeTime = WorldController.sectors.time();
        
        // Unpacking uses sectorX/sectorY as they stand after the player is loaded.
        Player.loadPlayer(Player.currentPlayerName, Player.currentPlayerSaveFileName);
        SectorGridLoader.unpackAreaSectors(WorldController.sectors, WorldController.sectorX, WorldController.sectorY);
        MapImager.refresh();
    }
    
    /**
     * Performs a safe world save and returns to the title screen. Should be used with care during gameplay.
     */
    public static void saveAndExit()
    {
        PoliceController.clearAll();
        WorldLoaderSaver.saveWorld();
        SoundManager.stopMusicPlaying();
    }
    
    /**
     * Checks to see if a world grid is actually loaded.
     * @return world exists
     */
    public static boolean isWorldLoaded()
    {
        // A world counts as loaded only when the grid is non-empty and the name is non-empty.
        if (sectors == null || sectors.size() <= 0 || currentWorldName.length() <= 0) return false;
        return true;
    }

    /**
     * Increments the universe clock once every tenth of a second of elapsed time.
     */
    public static void updateUniverseTime()
    {
        // At most one tick per call: if more than 100 ms pass between calls, the skipped tenths
        // are lost, so universeTime falls behind real time on slow frames.
        tenthOfSecondTemp = Utils.elapsedTimeMilliseconds()/100;
        if (tenthOfSecondTemp != tenthOfSecondTimer)
        {
            tenthOfSecondTimer = tenthOfSecondTemp;
            ++universeTime;
        }
    }

    /**
     * Moves to a neighbouring sector when the player crosses a sector boundary, handles zoom input and pans the camera ahead of the player.
     */
    public static void updateSectorPosition()
    {
        final SpaceShip comp = Player.currentPlayer;
        if (comp == null || !comp.isAlive()) return;
        double xPos = comp.getX(), yPos = comp.getY();
        // Sectors are 6000 units wide and centred on the origin, so crossing ±3000 moves one
        // sector; e.g. x = 3010 becomes -2990 after the shift below.
        if (xPos > Sector.SIZE) ++jumpToX;
        else if (xPos < -Sector.SIZE) --jumpToX;
        if (yPos > Sector.SIZE) ++jumpToY;
        else if (yPos < -Sector.SIZE) --jumpToY;
        if (jumpToX != 0 || jumpToY != 0)
        {
            final double offsetX = jumpToX * Sector.TWICE_SIZE;
            final double offsetY = jumpToY * Sector.TWICE_SIZE;
            xPos -= offsetX;
            yPos -= offsetY;
            // playerX/Y are shifted along with xPos/yPos so the isMoving test below compares
            // positions in the same frame of reference.
            playerX -= offsetX;
            playerY -= offsetY;
            // jumpToSector resets jumpToX/Y to zero, so each crossing is applied once.
            jumpToSector(sectorX + jumpToX, sectorY + jumpToY);
            WorldView.incrementPosition(-offsetX, -offsetY);
            // The eased camera target is shifted too, so the easing does not sweep across the
            // 6000-unit jump.
            xDisp -= offsetX;
            yDisp -= offsetY;
        }
        Player.isMoving = xPos != playerX || yPos != playerY;

        if (!InternalWindow.mouseOverAny())
        {
            if (Keyboard.ADD.press() || Mouse.SCROLL_UP.press()) WorldView.adjZoom(0.22);
            else if (Keyboard.SUBTRACT.press() || Mouse.SCROLL_DOWN.press()) WorldView.adjZoom(-0.22);
        }
        Main.field.offset(WorldView.getDeltaX(), WorldView.getDeltaY());

        final SpaceShip player = Player.currentPlayer;
        if (player != null && player.thrusting > 0)
        {
            // While thrusting, the lead grows by 0.3 and then by 2% each update, capped at 200
            // times the ship's thrust modifier.
            pLen += 0.3;
            pLen *= 1.02;
            if (pLen > 200 * player.thrustSpeedModifier) pLen = 200 * player.thrustSpeedModifier;
            pDir = Player.currentPlayer.orientation;
        }
        else pLen *= 0.9;
        // The camera closes 4.5% of the remaining gap per update toward a point pLen ahead of the
        // last recorded position, along the ship's orientation.
        xDisp -= (xDisp - Utils.lengthDegreesX(playerX, pLen, pDir)) * 0.045;
        yDisp -= (yDisp - Utils.lengthDegreesY(playerY, pLen, pDir)) * 0.045;

        WorldView.panToPosition(xDisp, yDisp);

        // Recorded last, so the next call's isMoving test and lead point use this frame's
        // position.
        playerX = xPos;
        playerY = yPos;
    }

    public static Sector getCurrentSector()
    {
        return playerSector;
    }

    /**
     * Gets the current sector an EngineObject occupies, based on its X and Y axes coordinates.
     * @param objXPos the X axis position of the object to find the sector for
     * @param objYPos the Y axis position of the object to find the sector for
     * @return the Sector
     */
    public static Sector getCurrentSector(double objXPos, double objYPos)
    {
        // Returns null when no grid exists.
        return (sectors != null) ? sectors.get(GameUtil.getSectorXFromXPos(objXPos), GameUtil.getSectorYFromYPos(objYPos)) : null;
    }

    /**
     * Picks a sector with specified angle from the grid origin, and region.
     * @param direction the direction to generate the sector from.
     * @param regionType the region type it is part of.
     * @return The selected sector.
     */
    public static Sector pickSectorWith(int direction, SectorRegion regionType)
    {
        // The returned stack is popped until it is empty.
        Stack<Sector> secs = sectors.getSectors();
        Sector tempSec = null;

        // reduce sectors to specified region only
        List<Sector> shortList1 = new List<Sector>();
        while (secs.size() > 0)
        {
            tempSec = secs.pop();
            if (tempSec.getRegion() == regionType) shortList1.add(tempSec);
        }

        // reduce sectors to specified angle only
        List<Sector> shortList2 = new List<Sector>();
        List<String> distances = new List<String>();
        long averageDistance = 0;
        for (int i = 0; i < shortList1.size(); ++i)
        {
            tempSec = shortList1.get(i);
            // Keeps only sectors whose bearing from the grid origin is within 10 degrees of
            // direction.
            if (Math.abs(Utils.angleDiffDeg(Utils.directionDegrees(tempSec.getSectorX(), tempSec.getSectorY()), direction)) < 10)
            {
                final int distance = (int)Utils.distance2D(tempSec.getSectorX(), tempSec.getSectorY());
                shortList2.add(tempSec);
                distances.add(distance+"");
                averageDistance += distance;
            }
        }
        // Integer division, so the average is truncated.
        if (shortList2.size() > 0) averageDistance /= shortList2.size();

        // Distances are kept as strings, paired by index with shortList2.
        ListSorter<Sector> sorter = new ListSorter<Sector>(shortList2, distances);
        shortList2 = sorter.sort(true);

        // Returns the first sector, in sorted order, at or beyond the average distance.
        for (int i = 0; i < shortList2.size(); ++i)
        {
            tempSec = shortList2.get(i);
            if (Utils.distance2D(tempSec.getSectorX(), tempSec.getSectorY()) >= averageDistance) return tempSec;
        }

        Console.printWarning("Failed to find a random sector at the average distance from origin in direction "+direction+", for region "+regionType+", retrying...");
        // Retries one degree further around, recursing until a match is found.
        return pickSectorWith(direction+1, regionType);
    }

    /**
     * Updates models when the player enters a new sector along the grid.
     */
    public static void onSectorChange()
    {
        NebulaTracker.update();
    }

    /**
     * Unloads all things in the world grid, and jumps the player to a specified sector. Does not modify x and y axis coordinates of player.
     * @param toX the new X axis position in the grid
     * @param toY the new Y axis position in the grid
     */
    public static void changeSector(int toX, int toY)
    {
        // Target icons and random encounter spawns are cleared before the grid is unloaded.
        TargetIconManager.clearAll();
        RandomEncounter.clearSpawn();

        SectorGridLoader.unloadAll(true);
        sectorX = toX;
        sectorY = toY;
        SectorGridLoader.unpackAreaSectors(WorldController.sectors, toX, toY);
    }

    /* Internal Methods */
    /**
     * Snaps the current view of the sector to a new coordinate, displacing all objects and unpacking the surrounding sectors.
     * @param incrementSectorX the new X axis coordinate in the grid
     * @param incrementSectorY the new Y axis coordinate in the grid
     */
    private static void jumpToSector(int incrementSectorX, int incrementSectorY)
    {
        // Must run before sectorX/Y change, because displaceObjects measures the shift from the
        // current sector.
        displaceObjects(incrementSectorX, incrementSectorY);
        sectorX = incrementSectorX;
        sectorY = incrementSectorY;
        SectorGridLoader.unpackAreaSectors(WorldController.sectors, sectorX, sectorY);
        jumpToY = jumpToX = 0;
    }

    /**
     * Modifies all in-play object positions based on a new sector position, to compensate for difference in X and Y axis position.
     * @param incrementSectorX the new sector position on the X axis
     * @param incrementSectorY the new sector position on the Y axis
     */
    private static void displaceObjects(int incrementSectorX, int incrementSectorY)
    {
        // Moving one sector in +X shifts every object 6000 units in -X; e.g. going from sector 0
        // to 1 turns x = 3010 into -2990.
        final double displaceX = -(incrementSectorX - sectorX) * Sector.TWICE_SIZE;
        final double displaceY = -(incrementSectorY - sectorY) * Sector.TWICE_SIZE;
        ListIterator<EngineObject> iterator = EngineObjectManager.instanceListInheritedIterator(EngineObject.class);
        while (iterator.hasNext()) iterator.next().addPosition(displaceX, displaceY);
    }

    /**
     * Renders a set of vectors that denote the boundaries along the X and Y axes of the current sector.
     */
    public static void drawSectorBoundaries()
    {
        Color.DK_GREY.use();
        Alpha.use(0.17f);
        // Lines at ±3000 mark the same boundaries that updateSectorPosition uses for sector jumps.
        Draw.line(-6000, -3000, 6000, -3000);
        Draw.line(-6000, 3000, 6000, 3000);
        Draw.line(3000, -6000, 3000, 6000);
        Draw.line(-3000, -6000, -3000, 6000);
    }
}
