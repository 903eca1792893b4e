/*
 * Populates a grid of sectors during world generation. It paints region labels over the grid with
 * random fills, 3x3 stamps and curved spiral arms, then runs passes that turn empty sectors into
 * star systems, asteroid fields, black holes, dungeons or anomalies and fill them with stations,
 * wormholes, nebulae, loot and NPCs. All state is static and shared: grid and rng must be assigned
 * before any pass, temp is scratch space overwritten by most painting helpers, and
 * WorldController.playerSector is the loop cursor in every pass that drains a stack of sectors.
 * Per-region chances come from GlobalSettings arrays indexed by SectorRegion.getIndex(), and
 * passes read the types earlier passes set, so call order shapes the world; pickStarLocations
 * hands its stack to generateStars, which calls placeStations.
 */
package game.world;

import _database.SpawnNPC;

import _settings.GlobalSettings;

import game.graphics.Nebula;
import game.objects.Asteroid;
import game.objects.ObjectLoader;
import game.objects.Planet;
import game.objects.SpaceShip;
import game.objects.Sun;
import game.objects.Wormhole;
import game.targetting.Faction;
import game.utils.DroneSpawnUtils;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.datastructures.Stack;
import quaneza.core.io.Console;
import quaneza.core.tools.util.Utils;

import items.database_lists.ShipList;

import java.util.Random;

import menu.main.WorldBio;

public class SectorGenerator {
    /**
     * Grid that every pass reads and writes through get(x, y); its results are null-checked before
     * use, so coordinates off the grid are skipped rather than failing.
     */
    public static SectorGrid grid;

    /**
     * Shared random source for nearly every roll; placeMobs reseeds it per sector with setSeed,
     * which also fixes the sequence seen by any pass run afterwards.
     */
    public static Random rng;
    /**
     * Scratch slot reused by getSectorArea, the paint helpers and convertToProtected; after a call
     * it holds whatever sector was touched last and should not be relied on.
     */
    public static Sector temp;

    // tracker
    private static int starSystemCount = 0, stationCount = 0, nebulaCount = 0, asteroidFieldCount = 0;

    /**
     * Nothing else in this class lowers the counters, so without this call totals from an earlier
     * generation add onto the next one.
     */
    public static void resetCounters() {
        Console.println("World statistics tracker has been reset.");
        asteroidFieldCount = 0;
        nebulaCount = 0;
        stationCount = 0;
        starSystemCount = 0;
    }

    /**
     * Sends the four totals as they stand; stationCount includes every station spawned through
     * placeStation, paired and scrap stations included.
     */
    public static void updateStatistics() {
        Console.println("Writing world statistics to file...");
        WorldBio.updateStatistics(starSystemCount, asteroidFieldCount, nebulaCount, stationCount);
    }

    /**
     * Recursive 8-way flood fill: starting at sector, every connected sector of the same type gets
     * subType, and convertFlag marks it visited so each sector is set once and the recursion ends.
     * A null neighbour ends that branch, and recursion depth grows with the size of the connected
     * patch.
     */
    private static void convertTypes(SectorGrid grid, Sector sector, int subType, SectorType type) {
        if (sector == null) return;
        // The flag check stops revisits; without it two neighbouring sectors of the same type
        // would call each other forever.
        if (sector.getType().equals(type) && !sector.convertFlag) {
            int x = sector.getSectorX(), y = sector.getSectorY();
            sector.setSubType(subType);
            sector.convertFlag = true;
            convertTypes(grid, grid.get(x + 1, y - 1), subType, type);
            convertTypes(grid, grid.get(x + 1, y), subType, type);
            convertTypes(grid, grid.get(x + 1, y + 1), subType, type);
            convertTypes(grid, grid.get(x, y - 1), subType, type);
            convertTypes(grid, grid.get(x, y + 1), subType, type);
            convertTypes(grid, grid.get(x - 1, y - 1), subType, type);
            convertTypes(grid, grid.get(x - 1, y), subType, type);
            convertTypes(grid, grid.get(x - 1, y + 1), subType, type);
        }
    }

    /**
     * The first unflagged sector of the given type popped from grid.getSectors() seeds a flood
     * fill, so its whole connected patch takes that sector's subtype. Flagged sectors are skipped,
     * and convertFlag is never cleared in this class, so a second call leaves converted sectors as
     * they are.
     */
    public static void convertNeighbouringSubTypes(SectorType type) {
        Stack<Sector> sectors = grid.getSectors();
        Sector sector;
        while (!sectors.isEmpty()) {
            sector = sectors.pop();
            if (!sector.convertFlag && sector.getType() == type) convertTypes(grid, sector, sector.getSubType(), type);
        }
    }

    /**
     * Gives each in-bounds sector a percentProb-in-100 chance of taking regionType: 30 changes
     * sectors rolling 0 to 29, 0 or less changes none and 100 or more changes all. It pops every
     * sector from the stack grid.getSectors() returns.
     */
    public static void paintRandom(int percentProb, SectorRegion regionType) {
        Stack<Sector> sectors = grid.getSectors();
        Sector sector;
        while (!sectors.isEmpty()) {
            sector = sectors.pop();
            if (sector != null) {
                // Only sectors whose x and y lie strictly between -grid.size() and grid.size() are
                // rolled; sectors exactly on those values are skipped and consume no random
                // number.
                if (sector.getSectorX() > -grid.size() && sector.getSectorX() < grid.size() && sector.getSectorY() > -grid.size() && sector.getSectorY() < grid.size()) {
                    if (rng.nextInt(100) < percentProb) sector.setRegion(regionType);
                }
            }
        }
    }

    /**
     * Like paintRandom, but only sectors already in replaceType switch to withType.
     */
    public static void paintRandomReplace(int percentProb, SectorRegion replaceType, SectorRegion withType) {
        Stack<Sector> sectors = grid.getSectors();
        Sector sector;
        while (!sectors.isEmpty()) {
            sector = sectors.pop();
            if (sector != null) {
                if (sector.getSectorX() > -grid.size() && sector.getSectorX() < grid.size() && sector.getSectorY() > -grid.size() && sector.getSectorY() < grid.size()) {
                    // The roll comes before the region test, so one random number is drawn per
                    // in-bounds sector whatever its region, keeping the rng sequence independent
                    // of the current regions.
                    if (rng.nextInt(100) < percentProb)
                        if (sector.getRegion().equals(replaceType)) sector.setRegion(withType);
                }
            }
        }
    }

    /**
     * Paints the center and all adjacent tiles.  Then paints anything that is not the center type, another type.
     *
     * @param x                  center sector x
     * @param y                  center sector y
     * @param regionType         region painted at the center
     * @param boundaryRegionType region painted on adjacent sectors that are not the center region
     */
    public static void paintRegionType(int x, int y, SectorRegion regionType, SectorRegion boundaryRegionType) {
        temp = grid.get(x, y);
        if (temp != null) temp.setRegion(regionType);
        Stack<Sector> stack = new Stack<>();
        // includeCenter is false, so the stack holds at most the eight neighbours and the center
        // painted above is never revisited.
        getSectorArea(stack, x, y, false);
        while (stack.hasNext()) {
            temp = stack.pop();
            // Neighbours already carrying regionType keep it, so when paintArm stamps overlapping
            // blocks, a cell painted as a center earlier is not pushed back to the boundary region
            // by a later stamp.
            if (temp.getRegion() != regionType) temp.setRegion(boundaryRegionType);
        }
    }

    /**
     * Paints the center and all adjacent tiles.  Then paints anything that is not the center type, another type.
     * <p>
     * tile location is chanced to paint.
     *
     * @param x                  center sector x
     * @param y                  center sector y
     * @param regionType         region painted at the center
     * @param boundaryRegionType region painted on adjacent sectors that are not the center region
     * @param percentProb        chance per adjacent sector to be painted
     */
    public static void paintRegionTypeRandom(int x, int y, SectorRegion regionType, SectorRegion boundaryRegionType, int percentProb) {
        // Same stamp as paintRegionType, except each neighbour is repainted only with a
        // percentProb-in-100 chance; the center is always painted when present.
        temp = grid.get(x, y);
        if (temp != null) temp.setRegion(regionType);
        Stack<Sector> stack = new Stack<>();
        getSectorArea(stack, x, y, false);
        while (stack.hasNext()) {
            temp = stack.pop();
            // The roll is made for every neighbour before its region is compared, so exactly one
            // draw is consumed per existing neighbour.
            if (rng.nextInt(100) < percentProb)
                if (temp.getRegion() != regionType) temp.setRegion(boundaryRegionType);
        }
    }

    /**
     * Pushes onto the given stack and returns that same stack, so calls accumulate: center if
     * asked, then the four orthogonal neighbours, then the four diagonals. Missing sectors are
     * skipped, so an edge position yields fewer than nine, and the same sector can be pushed again
     * by a later call.
     */
    public static Stack<Sector> getSectorArea(Stack<Sector> sectors, int x, int y, boolean includeCenter) {
        if (includeCenter) {
            temp = grid.get(x, y);
            if (temp != null) sectors.push(temp);
        }

        temp = grid.get(x + 1, y);
        if (temp != null) sectors.push(temp);

        temp = grid.get(x - 1, y);
        if (temp != null) sectors.push(temp);

        temp = grid.get(x, y + 1);
        if (temp != null) sectors.push(temp);

        temp = grid.get(x, y - 1);
        if (temp != null) sectors.push(temp);

        temp = grid.get(x + 1, y + 1);
        if (temp != null) sectors.push(temp);

        temp = grid.get(x - 1, y + 1);
        if (temp != null) sectors.push(temp);

        temp = grid.get(x + 1, y - 1);
        if (temp != null) sectors.push(temp);

        temp = grid.get(x - 1, y - 1);
        if (temp != null) sectors.push(temp);
        return sectors;
    }

    /**
     * Draws one arm as length * 2 overlapping 3x3 stamps: step i goes at distance i * 0.5 from a
     * center jittered on each axis, and the heading grows by degStep after each step, bending the
     * arm. With length 3 there are 6 stamps at distances 0 to 2.5. noise must be at least 1, since
     * Random.nextInt rejects a bound of 0.
     */
    public static void paintArm(int noise, int x, int y, double direction, double degStep, int length, SectorRegion regionType, SectorRegion boundaryRegionType) {
        for (int i = 0; i < (length * 2); i++) {
            // x and y take separate jitter draws of rng.nextInt(noise * 2) - noise; with noise 2
            // each offset is -2 to 1.
            paintRegionType((int) Utils.lengthDegreesX(x + rng.nextInt(noise * 2) - noise, i * 0.5, direction), (int) Utils.lengthDegreesY(y + rng.nextInt(noise * 2) - noise, i * 0.5, direction), regionType, boundaryRegionType);
            direction += degStep;
        }
    }

    /**
     * Collects the positions paintArm would stamp, centers included, into stack instead of
     * painting; it draws rng in the same pattern, so the same seed gives the same shape.
     */
    public static void stackArm(Stack<Sector> stack, int noise, int x, int y, double direction, double degStep, int length) {
        for (int i = 0; i < (length * 2); i++) {
            getSectorArea(stack, (int) Utils.lengthDegreesX(x + rng.nextInt(noise * 2) - noise, i * 0.5, direction), (int) Utils.lengthDegreesY(y + rng.nextInt(noise * 2) - noise, i * 0.5, direction), true);
            direction += degStep;
        }
    }

    /**
     * Spreads arms evenly around 360 degrees from direction: 3 arms start at offsets 0, 120 and
     * 240. A negative length is raised to 0, which draws nothing. arms must be positive for the
     * step to reach 360.
     */
    public static void paintSpiral(int noise, int x, int y, double direction, double degStep, int length, int arms, SectorRegion regionType, SectorRegion boundaryRegionType) {
        double tempDir = 0, tempDirStep = (360.0 / arms);
        if (length < 0) length = 0;
        while (tempDir < 360) {
            paintArm(noise, x, y, direction + tempDir, degStep, length, regionType, boundaryRegionType);
            tempDir += tempDirStep;
        }
    }

    /**
     * Stack-collecting twin of paintSpiral, with the same arm spacing and length clamp.
     */
    public static void stackSpiral(Stack<Sector> stack, int noise, int x, int y, double direction, double degStep, int length, int arms) {
        double tempDir = 0, tempDirStep = (360.0 / arms);
        if (length < 0) length = 0;
        while (tempDir < 360) {
            stackArm(stack, noise, x, y, direction + tempDir, degStep, length);
            tempDir += tempDirStep;
        }
    }

    /**
     * Layers repeats spirals, each rotated one more degree and shortened by one every fourth
     * layer: with length 10 and repeats 6 the lengths are 10, 10, 10, 10, 9, 9.
     */
    public static void paintSpiral(int noise, int x, int y, double direction, double degStep, int length, int arms, int repeats, SectorRegion regionType, SectorRegion boundaryRegionType) {
        for (int i = 0; i < repeats; i++) {
            paintSpiral(noise, x, y, direction + i, degStep, length - (int) (i * 0.25), arms, regionType, boundaryRegionType);
        }
    }

    /**
     * Stack-collecting twin of the layered paintSpiral, producing the same positions.
     */
    public static void stackSpiral(Stack<Sector> stack, int noise, int x, int y, double direction, double degStep, int length, int arms, int repeats) {
        for (int i = 0; i < repeats; i++) {
            stackSpiral(stack, noise, x, y, direction + i, degStep, length - (int) (i * 0.25), arms);
        }
    }

    /**
     * Gathers every sector the layered spiral covers, keeps the star systems, and gives each a
     * 1-in-75 chance of seeding a PROTECTED pocket. Because stackSpiral pushes overlapping areas,
     * one star system can appear several times and so get several rolls.
     */
    public static void convertToProtected(int noise, int x, int y, double direction, double degStep, int length, int arms, int repeats) {
        Stack<Sector> sectors = new Stack<>();
        Stack<Sector> newStack = new Stack<>();
        stackSpiral(sectors, noise, x, y, direction, degStep, length, arms, repeats);
        while (sectors.hasNext()) {
            temp = sectors.pop();
            if (temp.getType() == SectorType.STAR_SYSTEM) newStack.push(temp);
        }
        while (newStack.hasNext()) {
            temp = newStack.pop();
            // Both region arguments are PROTECTED, so the star sector always becomes PROTECTED and
            // each neighbour does on a 25-in-100 roll.
            if (rng.nextInt(75) == 0) paintRegionTypeRandom(temp.getSectorX(), temp.getSectorY(), SectorRegion.PROTECTED, SectorRegion.PROTECTED, 25);
        }

    }

    /*
    takes all empty sectors, rolls for wormholes based on region.
     */
    public static void placeWormholes(Stack<Sector> sectors) {
        // Drains the stack; the region also picks the entrance kind, orange in NEUTRAL, red in
        // FRINGE or HOSTILE, purple elsewhere.
        while (!sectors.isEmpty()) {
            WorldController.playerSector = sectors.pop();
            if (WorldController.playerSector.getType().equals(SectorType.EMPTY) && rng.nextInt(100) < GlobalSettings.WORM_PROB[WorldController.playerSector.getRegion().getIndex()]) {

                // Purple is the default; the two checks below override it, so a region matching
                // neither keeps purple.
                int type = Wormhole.WORMHOLE_PURPLE;
                if (WorldController.playerSector.getRegion().equals(SectorRegion.NEUTRAL)) type = Wormhole.WORMHOLE_ORANGE;
                if (WorldController.playerSector.getRegion().equals(SectorRegion.FRINGE) || WorldController.playerSector.getRegion().equals(SectorRegion.HOSTILE)) type = Wormhole.WORMHOLE_RED;

                WorldController.playerSector.addObject(Wormhole.generateFrom(type, WorldController.playerSector, rng));
                // The exit coordinates are read from ObjectLoader.TEMP_WORMHOLE immediately after
                // generateFrom; when grid.get finds no sector there, the entrance is left without
                // an exit object.
                Sector toSector = grid.get(ObjectLoader.TEMP_WORMHOLE.toSectorX, ObjectLoader.TEMP_WORMHOLE.toSectorY);
                if (toSector != null) toSector.addObject(Wormhole.generateTo(WorldController.playerSector, rng));
            }
        }
    }

    /**
     * Turns EMPTY sectors into star systems on a STAR_PROB roll, skipping any with a star system
     * directly above, below, left or right; diagonal neighbours are allowed. The type is set as
     * soon as a sector is chosen, so later sectors in the same pass see it and two orthogonally
     * adjacent stars are not both picked; pop order decides which one wins. Returns only the new
     * stars, for generateStars.
     */
    public static Stack<Sector> pickStarLocations(Stack<Sector> sectors) {
        Stack<Sector> starLocations = new Stack<Sector>();
        while (!sectors.isEmpty()) {
            WorldController.playerSector = sectors.pop();
            // The adjacency test runs before the type and probability checks, so a blocked sector
            // consumes no random number.
            if (!adjacentSectorTypeCheck(WorldController.playerSector, SectorType.STAR_SYSTEM, false))

                if (WorldController.playerSector.getType() == SectorType.EMPTY)

                    if (rng.nextInt(100) < GlobalSettings.STAR_PROB[WorldController.playerSector.getRegion().getIndex()]) {
                        starLocations.push(WorldController.playerSector);
                        WorldController.playerSector.setType(SectorType.STAR_SYSTEM);
                        starSystemCount++;
                    }
        }
        return starLocations;
    }

    /**
     * Gives each star sector a fresh DataQueue that Sun, Planet and placeStations append to in
     * that order before it is attached to the sector; the stack is drained.
     */
    public static void generateStars(Stack<Sector> sectors) {
        while (!sectors.isEmpty()) {
            WorldController.playerSector = sectors.pop();
            DataQueue data = new DataQueue();
            Sun.generateStars(rng, data);
            Planet.generatePlanets(WorldController.playerSector, rng, data);
            placeStations(rng, WorldController.playerSector, data);
            WorldController.playerSector.addObject(data);
        }
    }

    /**
     * Returns true at the first neighbour of sectorType, checking the four orthogonal neighbours
     * and, when includeDiagonals is set, the four diagonals. Neighbours missing from the grid
     * never match, so a sector with none present returns false.
     */
    public static boolean adjacentSectorTypeCheck(Sector centerSector, SectorType sectorType, boolean includeDiagonals) {
        Sector sectorCheck = grid.get(centerSector.getSectorX(), centerSector.getSectorY() - 1);
        if (sectorCheck != null) if (sectorCheck.getType() == sectorType) return true;

        sectorCheck = grid.get(centerSector.getSectorX(), centerSector.getSectorY() + 1);
        if (sectorCheck != null) if (sectorCheck.getType() == sectorType) return true;

        sectorCheck = grid.get(centerSector.getSectorX() - 1, centerSector.getSectorY());
        if (sectorCheck != null) if (sectorCheck.getType() == sectorType) return true;

        sectorCheck = grid.get(centerSector.getSectorX() + 1, centerSector.getSectorY());
        if (sectorCheck != null) if (sectorCheck.getType() == sectorType) return true;

        if (includeDiagonals) {
            sectorCheck = grid.get(centerSector.getSectorX() - 1, centerSector.getSectorY() - 1);
            if (sectorCheck != null) if (sectorCheck.getType() == sectorType) return true;

            sectorCheck = grid.get(centerSector.getSectorX() - 1, centerSector.getSectorY() + 1);
            if (sectorCheck != null) if (sectorCheck.getType() == sectorType) return true;

            sectorCheck = grid.get(centerSector.getSectorX() + 1, centerSector.getSectorY() - 1);
            if (sectorCheck != null) if (sectorCheck.getType() == sectorType) return true;

            sectorCheck = grid.get(centerSector.getSectorX() + 1, centerSector.getSectorY() + 1);
            if (sectorCheck != null) if (sectorCheck.getType() == sectorType) return true;
        }
        return false;
    }

    /**
     * Rolls STATION_PROB for the sector's region; on success one third of sectors get a pair of
     * stations and the rest one, and either layout then has a one-in-three chance of an extra
     * scrap station. Regions other than PROTECTED and NEUTRAL get outpost variants, whose spawn
     * indices are 10 higher.
     */
    public static void placeStations(Random rng, Sector sector, DataQueue data) {
        if (rng.nextInt(100) < GlobalSettings.STATION_PROB[sector.getRegion().getIndex()]) {
            boolean isOutpost = sector.getRegion().equals(SectorRegion.PROTECTED) || sector.getRegion().equals(SectorRegion.NEUTRAL) ? false : true;

            // Faction comes from the world seed and sector position, then is replaced by the
            // police faction in PROTECTED space.
            int factionAssignment = Faction.getNeutralRegionFactionByLocation(WorldGenerator.seed, sector);
            if (sector.getRegion().equals(SectorRegion.PROTECTED)) factionAssignment = Faction.POLICE_FACTION;

            if (rng.nextInt(3) == 0) { // paired station
                double dir = rng.nextInt(360);
                // The first station sits 1250 to 1349 units along dir; x and y draw their radius
                // separately, so the two can differ by up to 99.
                int x = (int) Utils.lengthDegreesX(1250 + rng.nextInt(100), dir), y = (int) Utils.lengthDegreesY(1250 + rng.nextInt(100), dir);

                // set spawn index here
                placeStation((501 + (stationCount % ShipList.numberOfStations)) + (isOutpost ? 10 : 0), sector, x, y, rng.nextInt(100), factionAssignment);

                // The partner is shifted 256 to 383 units on each axis, the sign of each shift
                // chosen by a coin flip.
                x += rng.nextBoolean() ? 256 + rng.nextInt(128) : -(256 + rng.nextInt(128));
                y += rng.nextBoolean() ? 256 + rng.nextInt(128) : -(256 + rng.nextInt(128));

                // placeStation increments stationCount, so the second station takes the next index
                // in the cycle: if ShipList.numberOfStations were 5 and stationCount 4, the first
                // is 505 (515 as an outpost) and the second wraps to 501 (511).
                placeStation((501 + (stationCount % ShipList.numberOfStations)) + (isOutpost ? 10 : 0), sector, x, y, rng.nextInt(100), factionAssignment);

                if (rng.nextInt(3) == 0) placeScrapStation(isOutpost, sector, rng, factionAssignment);

            } else { // single station
                // set spawn index here
                placeStation((501 + (stationCount % ShipList.numberOfStations)) + (isOutpost ? 10 : 0), sector, rng, factionAssignment);
                if (rng.nextInt(3) == 0) placeScrapStation(isOutpost, sector, rng, factionAssignment);

            }
        }
    }

    /**
     * Places a station 1750 to 1849 units along a random heading, always with index 506, or 516
     * for outposts. Heading and facing come from rand while the radius draws use the class-wide
     * rng; through generateStars and placeStations they are the same object.
     */
    public static SpaceShip placeScrapStation(boolean isOutpost, Sector sector, Random rand, int faction) {
        double dir = rand.nextInt(360);
        int x = (int) Utils.lengthDegreesX(1750 + rng.nextInt(100), dir), y = (int) Utils.lengthDegreesY(1750 + rng.nextInt(100), dir);
        // set spawn index here
        return placeStation(506 + (isOutpost ? 10 : 0), sector, x, y, rand.nextInt(360), faction);
    }

    /**
     * Single-station placement 1250 to 1349 units along a random heading, facing a random angle
     * from 0 to 359.
     */
    private static SpaceShip placeStation(int spawnIndex, Sector sector, Random rand, int faction) {
        double dir = rand.nextInt(360);
        int x = (int) Utils.lengthDegreesX(1250 + rng.nextInt(100), dir), y = (int) Utils.lengthDegreesY(1250 + rng.nextInt(100), dir);
        return placeStation(spawnIndex, sector, x, y, rand.nextInt(360), faction);
    }

    /**
     * Spawns through DroneSpawnUtils, gears the station through SpawnNPC, then calls complete;
     * police-faction stations pass 1 where others pass 2 after the faction. Every call adds one to
     * stationCount, which drives the index cycle in placeStations.
     */
    public static SpaceShip placeStation(int spawnIndex, Sector sector, int x, int y, int dir, int faction) {
        SpaceShip station;
        if (faction == Faction.POLICE_FACTION) {
            station = DroneSpawnUtils.spawn(x, y, dir, sector, spawnIndex, faction, 1, 5);
        } else {
            station = DroneSpawnUtils.spawn(x, y, dir, sector, spawnIndex, faction, 2, 5);
        }
        SpawnNPC.populateStationGear(station);
        DroneSpawnUtils.complete(5, true);
        stationCount++;
        return station;
    }

    /**
     * Spawns one drone with spawn index 725, facing 0, with a fixed equipment list.
     */
    public static void spawnAlienDrones(int x, int y, Sector sector, int faction) {
        int spawnIndex = 725;
        SpaceShip drone = DroneSpawnUtils.spawn(x, y, 0, sector, spawnIndex, faction, 4, 5);
        drone.hull.equip(302560000, 4);
        drone.hull.equip(304260000, 1);
        drone.hull.equip(702060000, 4);
        drone.hull.equip(500060000, 1);
        drone.hull.equip(600060000, 2);
        DroneSpawnUtils.complete(5, true);
    }

    /**
     * Same spawn index, facing and equipment list as spawnAlienDrones.
     */
    public static void spawnDungeonDrones(int x, int y, Sector sector, int faction) {
        int spawnIndex = 725;
        SpaceShip drone = DroneSpawnUtils.spawn(x, y, 0, sector, spawnIndex, faction, 4, 5);
        drone.hull.equip(302560000, 4);
        drone.hull.equip(304260000, 1);
        drone.hull.equip(702060000, 4);
        drone.hull.equip(500060000, 1);
        drone.hull.equip(600060000, 2);
        DroneSpawnUtils.complete(5, true);
    }

    /**
     * Spawns two escort drones 150 units either side of (x, y), on opposite sides of the heading
     * Utils.directionDegrees gives for that point; beefedVersion picks index 711 over 710. The
     * second drone gets larger equipment counts than the first.
     */
    public static void spawnStationDrones(int x, int y, Sector sector, int faction, boolean beefedVersion) {
        int dir = (int) Utils.directionDegrees(x, y); // center offset
        int spawnIndex = beefedVersion ? 711 : 710;
        int rad = 150;

        SpaceShip drone = DroneSpawnUtils.spawn(Utils.lengthDegreesX(x, rad, dir + 90), Utils.lengthDegreesY(y, rad, dir + 90), 0, sector, spawnIndex, faction, 1, 5);
        drone.hull.equip(302060000, 4);
        drone.hull.equip(700060000, 4);
        drone.hull.equip(500060000, 2);
        drone.hull.equip(600060000, 2);
        DroneSpawnUtils.complete(5, true);

        drone = DroneSpawnUtils.spawn(Utils.lengthDegreesX(x, rad, dir - 90), Utils.lengthDegreesY(y, rad, dir - 90), 0, sector, spawnIndex, faction, 1, 5);
        drone.hull.equip(302060000, 6);
        drone.hull.equip(700060000, 6);
        drone.hull.equip(500060000, 4);
        drone.hull.equip(600060000, 4);
        DroneSpawnUtils.complete(5, true);
    }

    /**
     * Turns an EMPTY or NEBULA sector into an asteroid field on a ROID_PROB roll. EMPTY sectors
     * change type to ASTEROIDS; nebula sectors keep their type but still get the field, and both
     * add to asteroidFieldCount.
     */
    public static void placeRoids(Stack<Sector> sectors) {
        DataQueue data;
        while (!sectors.isEmpty()) {
            WorldController.playerSector = sectors.pop();
            if (WorldController.playerSector.getType() == SectorType.EMPTY || WorldController.playerSector.getType() == SectorType.NEBULA) {

                if (rng.nextInt(100) < GlobalSettings.ROID_PROB[WorldController.playerSector.getRegion().getIndex()]) {

                    if (WorldController.playerSector.getType() == SectorType.EMPTY) WorldController.playerSector.setType(SectorType.ASTEROIDS);
                    data = new DataQueue();

                    // The field is built from the sector's own seed with a size argument of 7 to
                    // 16, into a new DataQueue attached to the sector.
                    Asteroid.generateField(WorldController.playerSector, 7 + rng.nextInt(10), WorldController.playerSector.getSeed(), data);

                    asteroidFieldCount++;
                    WorldController.playerSector.addObject(data);
                }
            }
        }
    }

    /**
     * Adds nebulae only where none of the eight neighbours is a nebula, whatever the sector's own
     * type, and adds the count Nebula.addNebula returns to nebulaCount.
     */
    public static void placeNebula(Stack<Sector> sectors) {
        while (!sectors.isEmpty()) {
            WorldController.playerSector = sectors.pop();
            if (!adjacentSectorTypeCheck(WorldController.playerSector, SectorType.NEBULA, true)) { // dont place if an adjacent sector is nebula type

                // The comparison is <=, so a NEBULA_PROB of 10 passes on 11 of the 100 possible
                // rolls (0 to 10), and 0 still passes on a roll of 0.
                if (rng.nextInt(100) <= GlobalSettings.NEBULA_PROB[WorldController.playerSector.getRegion().getIndex()]) {

                    // PROTECTED, NEUTRAL, HOSTILE, FRINGE, ANOMALOUS, DUNGEON
                    switch (WorldController.playerSector.getRegion()) {
                        case PROTECTED:
                            nebulaCount += Nebula.addNebula(WorldController.playerSector, rng, 0);
                            break;
                        case NEUTRAL:
                            nebulaCount += Nebula.addNebula(WorldController.playerSector, rng, 0, 1);
                            break;
                        case HOSTILE:
                            nebulaCount += Nebula.addNebula(WorldController.playerSector, rng, 1, 2, 3);
                            break;
                        case FRINGE:
                            nebulaCount += Nebula.addNebula(WorldController.playerSector, rng, 2, 3);
                            break;
                        case ANOMALOUS:
                            nebulaCount += Nebula.addNebula(WorldController.playerSector, rng, 3, 4);
                            break;
                        case DUNGEON:
                            nebulaCount += Nebula.addNebula(WorldController.playerSector, rng, 3, 4);
                            break;
                    }
                }
            }
        }
    }

    /**
     * Resets the subtype to 0 for nebula sectors whose coordinates give Utils.distance2D below 6;
     * other types and farther sectors are untouched.
     */
    public static void modifyNebula(Stack<Sector> sectors) {
        while (!sectors.isEmpty()) {
            WorldController.playerSector = sectors.pop();
            if (Utils.distance2D(WorldController.playerSector.getSectorX(), WorldController.playerSector.getSectorY()) < 6) {
                if (WorldController.playerSector.getType() == SectorType.NEBULA) WorldController.playerSector.setSubType(0);
            }
        }
    }

    /**
     * EMPTY sectors become BLACK_HOLE on a BLACKHOLE_PROB roll and get a BLACKHOLE-kind object; no
     * paired exit is added here, unlike placeWormholes.
     */
    public static void placeBlackHoles(Stack<Sector> sectors) {
        while (!sectors.isEmpty()) {
            WorldController.playerSector = sectors.pop();
            if (WorldController.playerSector.getType() == SectorType.EMPTY) // empty
                if (rng.nextInt(100) < GlobalSettings.BLACKHOLE_PROB[WorldController.playerSector.getRegion().getIndex()]) {
                    WorldController.playerSector.setType(SectorType.BLACK_HOLE);
                    WorldController.playerSector.addObject(Wormhole.generateFrom(Wormhole.BLACKHOLE, WorldController.playerSector, rng));
                }
        }
    }

    /**
     * Half of the EMPTY sectors in DUNGEON regions become DUNGEON type; the roll is drawn only for
     * those sectors.
     */
    public static void placeDungeons(Stack<Sector> sectors) {
        while (!sectors.isEmpty()) {
            WorldController.playerSector = sectors.pop();
            if (WorldController.playerSector.getRegion() == SectorRegion.DUNGEON && WorldController.playerSector.getType() == SectorType.EMPTY) // empty
                if (rng.nextInt(100) < 50) WorldController.playerSector.setType(SectorType.DUNGEON);
        }
    }

    /**
     * Half of the EMPTY sectors in ANOMALOUS regions become ANOMALY type, which placeThings then
     * fills with ruins.
     */
    public static void placeRuins(Stack<Sector> sectors) {
        while (!sectors.isEmpty()) {
            WorldController.playerSector = sectors.pop();
            if (WorldController.playerSector.getRegion() == SectorRegion.ANOMALOUS && WorldController.playerSector.getType() == SectorType.EMPTY) // empty
                if (rng.nextInt(100) < 50) WorldController.playerSector.setType(SectorType.ANOMALY);
        }
    }

    // boxes, drones, comets, dungeon.
    public static void placeThings(Stack<Sector> sectors) {
        // Each sector passes every check below in turn, each reading the type at that moment, so
        // one EMPTY non-VOID sector can get a container, comets and rogue drones together.
        int numberOf, spawnX, spawnY;
        while (!sectors.isEmpty()) {
            WorldController.playerSector = sectors.pop();

            if (WorldController.playerSector.getType() == SectorType.EMPTY && WorldController.playerSector.getRegion() != SectorRegion.VOID) {
                if (rng.nextInt(3) == 0) {
                    Asteroid.placeCargoContainer(WorldController.playerSector);
                }
            }

            if (WorldController.playerSector.getType() == SectorType.EMPTY && WorldController.playerSector.getRegion() != SectorRegion.VOID) {
                if (rng.nextInt(2) == 0) {
                    // One to four comets, on half of the eligible sectors.
                    numberOf = 1 + rng.nextInt(4);
                    for (int i = 0; i < numberOf; i++) {
                        Asteroid.placeComet(WorldController.playerSector);
                    }
                }
            }

            if (WorldController.playerSector.getType() == SectorType.ANOMALY && WorldController.playerSector.getRegion() == SectorRegion.ANOMALOUS) {
                // Ruins go to one of four corners at plus or minus 1000 on each axis, seeded from
                // the sector seed plus 100, with 6 to 13 as the count argument.
                Asteroid.placeRuins(WorldController.playerSector, WorldController.playerSector.getSeed() + 100, rng.nextBoolean() ? 1000 : -1000, rng.nextBoolean() ? 1000 : -1000, 6 + rng.nextInt(8));
            }

            if (WorldController.playerSector.getType() == SectorType.DUNGEON) {
                // Dungeon sectors always receive 4 to 8 cargo containers.
                numberOf = 4 + rng.nextInt(5);
                for (int i = 0; i < numberOf; i++) {
                    Asteroid.placeCargoContainer(WorldController.playerSector);
                }
            }

            if (WorldController.playerSector.getType() == SectorType.EMPTY && WorldController.playerSector.getRegion() != SectorRegion.VOID) {
                // One in four eligible sectors gets a rogue drone group and each further group
                // needs another coin flip: exactly one group on 1/8 of them, two on 1/16, three on
                // 1/16. Random.nextInt(origin, bound) excludes bound, giving -2744 to 2743 per
                // axis.
                if (rng.nextInt(4) == 0) {

                    spawnX = rng.nextInt(-2744, 2744);
                    spawnY = rng.nextInt(-2744, 2744);
                    // The drones are handed to WorldController.getCurrentSector() while the tier
                    // comes from the popped sector.
                    SpawnNPC.spawnRogueDrones(WorldController.getCurrentSector(), spawnX, spawnY, WorldController.playerSector.getSectorTier());

                    if (rng.nextBoolean()) {

                        spawnX = rng.nextInt(-2744, 2744);
                        spawnY = rng.nextInt(-2744, 2744);
                        SpawnNPC.spawnRogueDrones(WorldController.getCurrentSector(), spawnX, spawnY, WorldController.playerSector.getSectorTier());

                        if (rng.nextBoolean()) {

                            spawnX = rng.nextInt(-2744, 2744);
                            spawnY = rng.nextInt(-2744, 2744);
                            SpawnNPC.spawnRogueDrones(WorldController.getCurrentSector(), spawnX, spawnY, WorldController.playerSector.getSectorTier());
                        }
                    }
                }
            }
        }
    }

    /**
     * Seeding rng from each sector's own seed makes that sector's mob rolls independent of pass
     * order; the SpawnNPC calls after mobBatch run for every sector regardless of region.
     */
    public static void placeMobs(Stack<Sector> sectors) {
        while (!sectors.isEmpty()) {
            WorldController.playerSector = sectors.pop();
            rng.setSeed(WorldController.playerSector.getSeed());
            mobBatch(WorldController.playerSector, rng);
            SpawnNPC.spawnTieredShardMob(WorldController.playerSector);
            SpawnNPC.spawnLurker(WorldController.playerSector);
            SpawnNPC.spawnTieredSingle(WorldController.playerSector, false);
            SpawnNPC.spawnBlobs(WorldController.playerSector);
        }
    }

    /**
     * The spawn point, -3000 to 2999 on each axis, is drawn before the region switch, so every
     * region consumes those two draws and all regular mobs in one batch share that point.
     */
    public static void mobBatch(Sector sector, Random rng) {
        int mobX = rng.nextInt(6000) - 3000;
        int mobY = rng.nextInt(6000) - 3000;

        // Regular-mob chances: one in two in PROTECTED and NEUTRAL, one in three in HOSTILE, one
        // in four in FRINGE, one in ten in VOID, and two independent coin flips in ANOMALOUS.
        switch (sector.getRegion()) {
            case PROTECTED:
                // Protected star systems always get 2 to 6 police; other protected sectors get one
                // on a coin flip.
                if (sector.getType() == SectorType.STAR_SYSTEM) {
                    int numberOf = 2 + rng.nextInt(5);
                    for (int i = 0; i < numberOf; i++)
                        SpawnNPC.spawnPolice(sector);
                } else {
                    if (rng.nextBoolean()) SpawnNPC.spawnPolice(sector);
                }
                if (rng.nextInt(2) == 0) SpawnNPC.spawnTieredRegionMob(mobX, mobY, sector, false, -1);
                break;
            case NEUTRAL:
                if (rng.nextInt(2) == 0) SpawnNPC.spawnTieredRegionMob(mobX, mobY, sector, false, -1);
                break;
            case HOSTILE:
                if (rng.nextInt(3) == 0) SpawnNPC.spawnTieredRegionMob(mobX, mobY, sector, false, -1);
                break;
            case FRINGE:
                if (rng.nextInt(4) == 0) SpawnNPC.spawnTieredRegionMob(mobX, mobY, sector, false, -1);
                break;
            case VOID:
                if (rng.nextInt(10) == 0) SpawnNPC.spawnTieredRegionMob(mobX, mobY, sector, false, -1);
                break;
            case ANOMALOUS:
                if (rng.nextBoolean()) SpawnNPC.spawnTieredRegionMob(mobX, mobY, sector, false, -1);
                if (rng.nextBoolean()) SpawnNPC.spawnTieredRegionMob(mobX, mobY, sector, false, -1);
                break;
            case DUNGEON:
                // ensuredSlot is 1 to 4 and guarantees a boss in that slot, while other slots get
                // one on a coin flip; slots 1 and 2 fall back to a regular mob, slots 3 and 4 to
                // nothing. A matching slot makes || skip its coin flip, so the number of draws
                // varies with ensuredSlot.
                int ensuredSlot = rng.nextInt(1, 5);
                if (ensuredSlot == 1 || rng.nextBoolean()) SpawnNPC.spawnBoss(sector, rng, 1);
                else SpawnNPC.spawnTieredRegionMob(mobX, mobY, sector, false, -1);

                if (ensuredSlot == 2 || rng.nextBoolean()) SpawnNPC.spawnBoss(sector, rng, 2);
                else SpawnNPC.spawnTieredRegionMob(mobX, mobY, sector, false, -1);

                if (ensuredSlot == 3 || rng.nextBoolean()) SpawnNPC.spawnBoss(sector, rng, 3);
                if (ensuredSlot == 4 || rng.nextBoolean()) SpawnNPC.spawnBoss(sector, rng, 4);
                break;
        }
    }

    /**
     * Spawns one regular mob at a point from -3000 to 2999 per axis, passing Faction.NO_FACTION
     * where mobBatch passes -1.
     */
    public static void mobNeutralBatch(Sector sector, Random rng) {
        int mobX = rng.nextInt(6000) - 3000;
        int mobY = rng.nextInt(6000) - 3000;
        SpawnNPC.spawnTieredRegionMob(mobX, mobY, sector, false, Faction.NO_FACTION);
    }

}
