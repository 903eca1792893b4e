/*
 * Builds a new world one stage at a time, spread over many calls. newWorld makes a 48-wide
 * SectorGrid for the seed, stores it in SectorGenerator.grid, and sets genWorld with stage reset
 * to 0. While genWorld is set, loadIdler runs generator once per call and drawOverlay paints a
 * black screen showing displayMsg. Each generator call runs one stage and then advances stage:
 * seeding, region painting, content placement, custom sectors, then a save and a reload. Values
 * picked in early stages, such as dir, arms and tempSectors, feed later ones.
 */
package game.world;

import _database.CustomSectors;

import quaneza.core.WindowView;
import quaneza.core.datastructures.Stack;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.text.Text;
import quaneza.core.io.Console;
import quaneza.core.tools.util.Utils;

import java.util.Random;

/**
 * Provides methods for creating a new Space-Game world.
 */
public class WorldGenerator
{
    /* Attributes & Properties */
    public static boolean genWorld = false;
    public static int genTimer = 0;
    public static String displayMsg = "";
    /**
     * Index of the next step to run. Values 0 to 21 each run a step, and any higher value ends
     * generation.
     */
    public static int stage = 0;
    public static int seed = 0;
    /**
     * Base angle in degrees, drawn in stage 2. Later stages reuse it with offsets of 10, 25, 45
     * and 90.
     */
    public static int dir = 0;
    /**
     * Spiral arm count drawn in stage 2: 2 plus nextInt(3), so 2, 3 or 4.
     */
    public static int arms = 0;

    /**
     * Carries the star locations picked in stage 8 to stage 10, which generates the stars. Stage 9
     * runs in between, on the same grid.
     */
    private static Stack<Sector> tempSectors = new Stack<Sector>();

    /* Constructor */
    // Static Class

    /* External Methods */
    public static SectorGrid newWorld(int worldSeed)
    {
        displayMsg = "Creating Sector Grid...";
        seed = worldSeed;
        // The grid exists from here, but SectorGenerator.rng is only reseeded with this seed when
        // stage 0 runs. No painting may happen before that step.
        SectorGenerator.grid = new SectorGrid(48, seed);
        genWorld = true;
        // Resetting stage lets a later newWorld call restart the sequence from seeding.
        stage = 0;
        return SectorGenerator.grid;
    }

    /**
     * Used to simulate the world generation loader.
     */
    public static void loadIdler()
    {
        if (!genWorld) return;
        generator();
    }

    /**
     * Renders the graphical pause display triggered by this class while generating the world.
     */
    public static void drawOverlay()
    {
        if (!genWorld) return;
        Color.BLACK.use();
        Alpha.OPAQUE.use();
        Draw.filledRectangle(0, 0, WindowView.width(), WindowView.height());
        Color.WHITE.use();
        Text.setAlignment(0, 0);
        Text.draw(displayMsg, (int)WindowView.halfWidth(), (int)WindowView.halfHeight());
    }

    /* Internal Methods */
    /**
     * Prints an update to the system console, to indicate that world generation is at a certain point.
     * @param msg message to print
     */
    public static void printMsg(String msg)
    {
        displayMsg = msg;
        Console.println(displayMsg);
        // Each stage sleeps 100 ms here, so the 22 stages that print a message add at least about
        // 2.2 seconds.
        Utils.sleep(100);
    }

    /**
     * Basic procedure for calling external worldgen tools, advancing one stage per call.
     */
    public static void generator()
    {
        // Example: after stage 21 runs, stage becomes 22. The next call falls to default and
        // clears genWorld, so loadIdler and drawOverlay then return early.
        switch (stage)
        {
            case 0: SectorGenerator.resetCounters();
                printMsg("Seeding random number generator...");
                SectorGenerator.rng = new Random(seed);
                break;
            case 1:
                printMsg("Placing dungeon and anomalous regions in void...");
                SectorGenerator.paintRandom(13, SectorRegion.ANOMALOUS);
                SectorGenerator.paintRandom(13, SectorRegion.DUNGEON);
                break;
            case 2:
                printMsg("Placing hostile and fringe regions...");
                dir = SectorGenerator.rng.nextInt(360);
                arms = 2+SectorGenerator.rng.nextInt(3);
                // With two arms the outer spiral is painted twice, the second pass rotated by 10
                // degrees and using 6 instead of 4 as the fifth argument. With three or four arms
                // it is painted once.
                if (arms == 2)
                {
                    SectorGenerator.paintSpiral(3, 0, 0, dir, 6, SectorGenerator.grid.size()-4, arms, 120, SectorRegion.HOSTILE, SectorRegion.FRINGE);
                    SectorGenerator.paintSpiral(3, 0, 0, dir+10, 6, SectorGenerator.grid.size()-4, arms, 120, SectorRegion.HOSTILE, SectorRegion.FRINGE);
                }
                else SectorGenerator.paintSpiral(3, 0, 0, dir, 4, SectorGenerator.grid.size()-4, arms, 120, SectorRegion.HOSTILE, SectorRegion.FRINGE);
                break;
            case 3:
                printMsg("Placing neutral and hostile regions...");
                SectorGenerator.paintSpiral(3, 0, 0, dir+25, 4, SectorGenerator.grid.size()/2, arms, 120, SectorRegion.HOSTILE, SectorRegion.FRINGE);
                SectorGenerator.paintSpiral(4, 0, 0, dir+25, 4, SectorGenerator.grid.size()/2, arms, 120, SectorRegion.NEUTRAL, SectorRegion.HOSTILE);
                break;
            case 4:
                printMsg("Placing neutral regions...");
                SectorGenerator.paintSpiral(2, 0, 0, dir, 4, SectorGenerator.grid.size()/4, arms, 120, SectorRegion.NEUTRAL, SectorRegion.NEUTRAL);
                break;
            case 5:
                printMsg("Placing dungeon regions in the galaxy...");
                // These replace regions painted by the spiral stages, so they must run after
                // stages 2 to 4.
                SectorGenerator.paintRandomReplace(3, SectorRegion.HOSTILE, SectorRegion.DUNGEON);
                SectorGenerator.paintRandomReplace(3, SectorRegion.NEUTRAL, SectorRegion.DUNGEON);
                break;
            case 6:
                printMsg("Placing anomalous regions in the galaxy...");
                SectorGenerator.paintRandomReplace(3, SectorRegion.HOSTILE, SectorRegion.ANOMALOUS);
                SectorGenerator.paintRandomReplace(3, SectorRegion.NEUTRAL, SectorRegion.ANOMALOUS);
                break;
            case 7:
                printMsg("Generating nebula sectors...");
                SectorGenerator.placeNebula(SectorGenerator.grid.getSectors());
                SectorGenerator.modifyNebula(SectorGenerator.grid.getSectors());
                break;
            case 8:
                printMsg("Planning star system sectors...");
                tempSectors = SectorGenerator.pickStarLocations(SectorGenerator.grid.getSectors());
                break;
            case 9:
                printMsg("Placing protected regions...");
                SectorGenerator.convertToProtected(2, 0, 0, dir, 4, SectorGenerator.grid.size()/4, arms, 120);
                break;
            case 10:
                printMsg("Generating star systems...");
                SectorGenerator.generateStars(tempSectors);
                break;
            case 11:
                printMsg("Generating asteroid fields...");
                SectorGenerator.placeRoids(SectorGenerator.grid.getSectors());
                break;
            case 12:
                printMsg("Generating anomalous sectors...");
                SectorGenerator.placeRuins(SectorGenerator.grid.getSectors());
                break;
            case 13:
                printMsg("Generating dungeon sectors...");
                SectorGenerator.placeDungeons(SectorGenerator.grid.getSectors());
                break;
            case 14: printMsg("Spawning things in empty sectors...");
                SectorGenerator.placeThings(SectorGenerator.grid.getSectors());
                break;
            case 15: printMsg("Spawning mobs in sectors...");
                SectorGenerator.placeMobs(SectorGenerator.grid.getSectors());
                break;
            case 16: printMsg("Placing blackholes...");
                SectorGenerator.placeBlackHoles(SectorGenerator.grid.getSectors());
                break;
            case 17: printMsg("Placing wormholes...");
                SectorGenerator.placeWormholes(SectorGenerator.grid.getSectors());
                break;
            case 18: printMsg("Setting up pregenerated sectors...");
                CustomSectors.Tier1HubSector(SectorGenerator.grid.get(0, 0));
                // pickSectorWith keeps the sectors of the given region within 10 degrees of the
                // angle. It returns the nearest one at or beyond their average distance from the
                // origin, and on failure it retries with the angle plus one.
                CustomSectors.Tier2HubSector(WorldController.pickSectorWith(dir, SectorRegion.NEUTRAL));
                CustomSectors.Tier3HubSector(WorldController.pickSectorWith(dir+45, SectorRegion.HOSTILE));
                CustomSectors.VoidHubSector(WorldController.pickSectorWith(dir+90, SectorRegion.VOID));
                CustomSectors.DeveloperSector(SectorGenerator.grid.get(WorldController.sectors.size(), WorldController.sectors.size()));
                // nextInt(-2, 3) yields -2 to 2. If sectors.size() were 48, the light boss sector
                // would have X in 42..46 and Y in -46..-42. The dark boss sector in the next lines
                // mirrors this with the signs swapped.
                int bossSectorX = WorldController.sectors.size()-4 + SectorGenerator.rng.nextInt(-2, 3), bossSectorY = (-(WorldController.sectors.size()-4)) + SectorGenerator.rng.nextInt(-2, 3);
                CustomSectors.LightShardBossSector(SectorGenerator.grid.get(bossSectorX, bossSectorY));
                bossSectorX = -(WorldController.sectors.size()-4) + SectorGenerator.rng.nextInt(-2, 3); bossSectorY = WorldController.sectors.size()-4 + SectorGenerator.rng.nextInt(-2, 3);
                CustomSectors.DarkShardBossSector(SectorGenerator.grid.get(bossSectorX, bossSectorY));
                break;
            case 19: printMsg("Saving generated world to file...");
                SectorGenerator.updateStatistics();
                // Saves the player and the grid with destroyObjects true. Stage 20 then reloads
                // from the same file and replaces WorldController.sectors with the loaded grid.
                WorldController.saveGame(true);
                break;
            case 20: printMsg("Loading world from file...");
                // Uses the name and filename stored by WorldController.newGame, so newGame must
                // have set them before generation runs.
                WorldController.loadGame(WorldController.currentWorldName, WorldController.currentWorldFilename);
                break;
            case 21: printMsg("World generation complete.");
                break;
            default: genWorld = false;
        }
        // The increment also runs after the default branch, so stage keeps growing on any further
        // direct call. Only newWorld brings it back to 0.
        stage++;
    }

}
