package game.utils;

import game.Player;
import game.objects.Asteroid;
import game.objects.BaseSpaceObject;
import game.objects.ObjectLoader;
import game.objects.Planet;
import game.objects.SpaceShip;
import game.objects.Sun;
import game.shiputils.Pilot;
import game.targetting.Faction;
import game.targetting.HostilityList;
import game.world.Sector;
import game.world.SectorGrid;
import game.world.SectorType;
import game.world.WorldController;

import quaneza.core.WorldView;
import quaneza.core.datastructures.List;
import quaneza.core.datastructures.ListIterator;
import quaneza.core.datastructures.Stack;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Draw;
import quaneza.core.graphics.text.Text;
import quaneza.core.objects.EngineObject;
import quaneza.core.objects.EngineObjectManager;
import quaneza.core.tools.util.Utils;

import items.CargoHold;
import items.Item;

import menu.ChatWindow;

public class GameUtil {
    public static final long THOUSAND = 1000;
    public static final long TEN_THOUSAND = 10000;
    public static final long HUNDRED_THOUSAND = 100000;
    public static final long MILLION = 1000000;
    public static final long TEN_MILLION = 10000000;
    public static final long HUNDRED_MILLION = 100000000;

    public static final long BILLION = 1000000000;
    public static final long TEN_BILLION = 10000000000L;
    public static final long HUNDRED_BILLION = 100000000000L;


    public static final char ALT_SPACE = '\u0001';


    public static String volumeDisplay(double volume) {
        return Utils.truncatedDecimalFormat(volume*10.0, 1);
    }

    public static String creditDisplay(long creditValue) {
        if (creditValue >= HUNDRED_BILLION) return creditValue/BILLION + "B";
        else if (creditValue >= TEN_BILLION) return Utils.truncatedDecimalFormat((double) creditValue/(double) BILLION, 1) + "B";
        else if (creditValue >= BILLION) return Utils.truncatedDecimalFormat((double) creditValue/(double) BILLION, 2) + "B";
        else if (creditValue >= HUNDRED_MILLION) return creditValue/MILLION + "M";
        else if (creditValue >= TEN_MILLION) return Utils.truncatedDecimalFormat((double) creditValue/(double) MILLION, 1) + "M";
        else if (creditValue >= MILLION) return Utils.truncatedDecimalFormat((double) creditValue/(double) MILLION, 2) + "M";
        else if (creditValue >= HUNDRED_THOUSAND) return creditValue/THOUSAND + "k";
        else if (creditValue >= TEN_THOUSAND) return Utils.truncatedDecimalFormat((double) creditValue/(double) THOUSAND, 1) + "k";
        else if (creditValue >= THOUSAND) return Utils.truncatedDecimalFormat((double) creditValue/(double) THOUSAND, 2) + "k";
        return creditValue + "";
    }

    public static boolean checkUseLevel(Item item, boolean displayError) {
        if (item.getUseLevel() > Player.currentPlayer.classSkill.getLevel()) {
            if (displayError) ChatWindow.add(Color.RED, "You must be level " +
                    item.getUseLevel() + " to use " + item.getName() + ".");
            return false;
        }
        return true;
    }

    /**
     * Forces nearby NPCs of the same rank to aggress on the player.
     * 
     */
    public static void AOEAggressionTowardsPlayer(int x, int y, int radius, int shipRenderIndexLow, int shipRenderIndexHigh) {
        SpaceShip player = Player.currentPlayer;
        if (player == null) return;

        ListIterator<EngineObject> objs = ObjectLoader.SPACESHIPS.getInstanceListIterator();
        while (objs.hasNext()) {
            EngineObject engiObj = objs.next();
            if (engiObj == null) continue;

            SpaceShip obj = (SpaceShip) engiObj;
            // Is this object able to see the object casting this AOE?
            if (Utils.distance2D(x, y, obj.getX(), obj.getY()) > radius) continue;
            // Is this object of the correct rank?
            if (obj.hull.shipStats.shipRenderIndex <  shipRenderIndexLow ||
                obj.hull.shipStats.shipRenderIndex > shipRenderIndexHigh) continue;
            // Is this object of the correct hostility level?
            if (obj.hostilityList.getHostilityLevel() != HostilityList.AGGRESSIVE) continue;
            // Add the player to this ship's hostility list.
            obj.hostilityList.addEnemy(player);
        }

    }

    /**
     * When a non-police ship attacks a ship that is not itself hostile, every
     * Faction.POLICE_FACTION ship within the radius of the attacker is provoked
     * against the attacker and set to pursue.
     * 
     */
    public static void AOEPoliceAggression(SpaceShip attacker, SpaceShip victim, int radius) {
        if (attacker == null) return;
        if (victim == null) return;
        if (attacker.factionIndex == Faction.POLICE_FACTION) return;
        if (victim.hostilityList.isHostileEntity()) return;

        ListIterator<EngineObject> objs = ObjectLoader.SPACESHIPS.getInstanceListIterator();
        while (objs.hasNext()) {
            EngineObject engiObj = objs.next();
            if (engiObj == null) continue;

            SpaceShip obj = (SpaceShip) engiObj;
            // Is this object able to see the aggressor?
            if (Utils.distance2D(attacker.getX(), attacker.getY(), obj.getX(), obj.getY()) > radius) continue;
            // Is this object of the /POLICE/ faction?
            if (obj.factionIndex != Faction.POLICE_FACTION) continue;
            // Order this ship to go after the aggressor.
            obj.pilot.provoke(attacker);
            obj.pilot.follow = victim;
            obj.pilot.modeSwitch(Pilot.FOLLOW);
        }

    }

    public static int getSectorXFromXPos(double xPos) {
        return getSectorXFromXPos(WorldController.sectorX, xPos);
    }

    public static int getSectorXFromXPos(int relativeToSectorX, double xPos) {
        if (xPos < 0) xPos -= Sector.SIZE;
        else xPos += Sector.SIZE;
        return (int) (xPos/Sector.TWICE_SIZE) + relativeToSectorX;
    }

    public static int getSectorXOffsetFromXPos(double xPos) {
        if (xPos < 0) xPos -= Sector.SIZE;
        else xPos += Sector.SIZE;
        return (int) (xPos/Sector.TWICE_SIZE);
    }

    public static int getSectorYFromYPos(double yPos) {
        return getSectorYFromYPos(WorldController.sectorY, yPos);
    }

    public static int getSectorYFromYPos(int relativeToSectorY, double yPos) {
        if (yPos < 0) yPos -= Sector.SIZE;
        else yPos += Sector.SIZE;
        return (int) (yPos/Sector.TWICE_SIZE) + relativeToSectorY;
    }

    public static int getSectorYOffsetFromYPos(double yPos) {
        if (yPos < 0) yPos -= Sector.SIZE;
        else yPos += Sector.SIZE;
        return (int) (yPos/Sector.TWICE_SIZE);
    }

    

    /**
     * Draws a black box with text inside of it for highlighting minor bits of text
     * on top of other elements.
     * 
     */
    public static void drawBlackBoxText(int x, int y, String text, float opacity, boolean center) {
        Alpha.use(opacity);
        Color.push();
        Color.BLACK.use();
        int width = text.length()*7;
        if (center) {
            Draw.filledRectangle(x-4-(width/2), y-1, x+width+4-(width/2), y+17);
            Color.pop();
            Text.draw(text, x-(width/2), y);
        } else {
            Draw.filledRectangle(x-4, y-1, x+width+4, y+17);
            Color.pop();
            Text.draw(text, x, y);
        }
        Alpha.OPAQUE.use();
    }

    /**
     * Finds the first instance of any Planet within a minimum distance away from a
     * position in space.
     * 
     */
    public static Planet findAnyNearbyPlanet(double x, double y, int minDistance) {
        List<EngineObject> objs = EngineObjectManager.instanceList(Planet.class);

        for (int i = 0; i < objs.size(); i++) {
            EngineObject obj = objs.getChecked(i);
            if (obj == null) continue;

            Planet planet = (Planet) obj;
            if (Utils.distance2D(planet.getX(), planet.getY(), x, y) < minDistance)
                return planet;
        }

        return null;
    }

    public static Asteroid findAnyNearbyAsteroid(double x, double y, int minDistance, boolean ignoreCargoContainers) {
        List<EngineObject> objs = EngineObjectManager.instanceList(Asteroid.class);

        for (int i = 0; i < objs.size(); i++) {
            EngineObject obj = objs.getChecked(i);
            if (obj == null) continue;

            Asteroid astr = (Asteroid) obj;

            if (ignoreCargoContainers && astr.isCargoContainer()) continue;
            else if (!astr.isActive()) {
                continue;
            } else if (Utils.distance2D(astr.getX(), astr.getY(), x, y) < minDistance)
                return astr;
        }

        return null;
    }

    /**
     * Finds the first instance of any Sun within a minimum distance of a position
     * in space.
     * 
     */
    public static Sun findAnyNearbySun(double x, double y, int minDistance) {
        List<EngineObject> objs = EngineObjectManager.instanceList(Sun.class);

        for (int i = 0; i < objs.size(); i++) {
            EngineObject obj = objs.getChecked(i);
            if (obj == null) continue;

            Sun sun = (Sun) obj;
            if (Utils.distance2D(sun.getX(), sun.getY(), x, y) < minDistance)
                return sun;
        }

        return null;
    }

    public static SpaceShip findAnyNearbyStation(double x, double y, int minDistance) {
        List<EngineObject> objs = EngineObjectManager.instanceList(SpaceShip.class);

        for (int i = 0; i < objs.size(); i++) {
            EngineObject obj = objs.getChecked(i);
            if (obj == null) continue;

            SpaceShip ship = (SpaceShip) obj;
            if (Utils.distance2D(ship.getX(), ship.getY(), x, y) < minDistance &&
                ship.isStation()) return ship;
        }

        return null;
    }

    /**
     * Retreives an instance Stack of all Planet objects currently instanced.
     * 
     */
    public static Stack<Planet> getAllPlanets() {
        ListIterator<EngineObject> planets = ObjectLoader.PLANETS.getInstanceListIterator();

        Stack<Planet> planetStack = new Stack<Planet>();

        while (planets.hasNext()) {
            EngineObject obj = planets.next();
            if (obj != null)
                planetStack.push((Planet) obj);
        }

        return planetStack;
    }

    /**
     * Basic shoving/moving of any nearby ship away from the player to prevent 
     * collisions when flying around.
     * 
     */
    public static void push() {
        ListIterator<EngineObject> objects = ObjectLoader.SPACESHIPS.getInstanceListIterator();

        SpaceShip ship;

        while (objects.hasNext()) {
            ship = (SpaceShip) objects.next();

            if (ship == null) continue;

            if (ship.isShip() && ship.isActive() && ship != Player.currentPlayer) {
                if (ship.getDistanceTo(Player.currentPlayer) < 500.0) {
                    int dir = (int) Utils.directionDegrees(ship.getX(), ship.getY(), 
                            Player.currentPlayer.getX(), Player.currentPlayer.getY());
                    ship.addXPosition(Utils.fastLengthDegreesX(-2.0, dir));
                    ship.addYPosition(Utils.fastLengthDegreesY(-2.0, dir));
                }
            }
        }
    }

    /**
     * Returns all ships that have the same faction id as a given spaceship,
     * and are closer than the given maximum distance, in a list.
     * 
     */
    public static List<SpaceShip> getNearbyFriends(SpaceShip owner, int maxDistance) {
        List<SpaceShip> ships = new List<SpaceShip>();
        ListIterator<EngineObject> objects = ObjectLoader.SPACESHIPS.getInstanceListIterator();

        SpaceShip ship;

        while (objects.hasNext()) {
            ship = (SpaceShip) objects.next();

            if (ship == null) continue;

            if (ship.factionIndex == owner.factionIndex &&
                ship.isActive() &&
                ship != owner) {
                if (SpaceShip.distance(owner, ship) < maxDistance)
                    ships.add(ship);
            }
        }

        return ships;
    }

    /**
     * Retreives a list of all ships registered as active.
     * 
     */
    public static List<SpaceShip> getAllActiveSpaceShips() {
        List<SpaceShip> ships = new List<SpaceShip>();
        ListIterator<EngineObject> objects = ObjectLoader.SPACESHIPS.getInstanceListIterator();

        SpaceShip ship;

        while (objects.hasNext()) {
            ship = (SpaceShip) objects.next();

            if (ship == null) continue;

            if (ship.isActive())
                ships.add(ship);
        }

        return ships;
    }

    public static int totalDeployablesDeployed(boolean countDrones, boolean countStations, boolean countShips) {
        List<EngineObject> objs = EngineObjectManager.instanceList(SpaceShip.class);
        if (objs == null) return 0;

        int counter = 0;
        for (int i = 0; i < objs.size(); i++) {
            EngineObject obj = objs.getChecked(i);
            if (obj == null) continue;

            SpaceShip ship = (SpaceShip) obj;

            // Object type 9 is a drone, 8 is a station
            if (!ship.isDestroyed() && !ship.dieing &&
                  ship.isActive() && ship.factionIndex == Faction.PLAYER_FACTION) {
                if (countDrones && ship.getObjectType() == BaseSpaceObject.TYPE_DRONE)
                    counter++;
                if (countStations && ship.getObjectType() == BaseSpaceObject.TYPE_STATION)
                    counter++;
                if (countShips &&
                        ship.getObjectType() != BaseSpaceObject.TYPE_STATION &&
                        ship.getObjectType() != BaseSpaceObject.TYPE_DRONE)
                    counter++;
            }
        }

        return counter;
    }

    public static boolean onScreenWorldCoordinates(double worldXPos, double worldYPos) {
        return Utils.insideRegion(worldXPos, worldYPos,
                WorldView.getXPosition() - WorldView.halfWidthScaled,
                WorldView.getYPosition() - WorldView.halfHeightScaled,
                WorldView.getXPosition() + WorldView.halfWidthScaled,
                WorldView.getYPosition() + WorldView.halfHeightScaled);
    }

    private static double tempScalerX = 0;
    private static double tempScalerY = 0;

    public static boolean onScreenWorldCoordinates(double worldXPos, double worldYPos, double scaler) {
        tempScalerX = (WorldView.halfWidthScaled*scaler);
        tempScalerY = (WorldView.halfHeightScaled*scaler);
        return Utils.insideRegion(worldXPos, worldYPos,
                WorldView.getXPosition() - tempScalerX,
                WorldView.getYPosition() - tempScalerY,
                WorldView.getXPosition() + tempScalerX,
                WorldView.getYPosition() + tempScalerY);
    }

    public static SpaceShip nearestShipCheck(BaseSpaceObject fromObj) {
        ListIterator<EngineObject> objs = EngineObjectManager
                .instanceListInheritedIterator(SpaceShip.class);

        SpaceShip nearest = null;
        SpaceShip ship;
        int currentDistance = Integer.MAX_VALUE;
        int dist;

        while (objs.hasNext()) {
            ship = (SpaceShip) objs.next();

            if (ship.equals(fromObj)) continue;
            if (!ship.isActive()) continue;

            dist = (int) ship.getDistanceTo(fromObj);

            if (dist < currentDistance) {
                currentDistance = dist;
                nearest = ship;
            }
        }

        return nearest;
    }

    public static Item findAmmunition(SpaceShip ship, int startIdIndex, int endIdIndex) {
        if (ship == null) return null;
        
        int useLevel = 100;
        if (ship.factionIndex == Faction.PLAYER_FACTION)
            useLevel = Player.currentPlayer.classSkill.getLevel();

        CargoHold cargo = ship.cargo;
        if (cargo == null) return null;

        ListIterator<Item> items = cargo.getItems().getIterator();
        Item item;

        int itemBaseId;

        while (items.hasNext()) {
            item = items.next();

            // Is this the right FORM of Item?
            if (item.getType() == Item.CONSUMABLE) {
                itemBaseId = item.getBaseID();
                // Is this the correct TYPE of ammunition?
                if (itemBaseId >= startIdIndex && itemBaseId <= endIdIndex) {
                    // Can the ship load it?
                    if (item.getUseLevel() <= useLevel) {
                        return item;
                    }
                }
            }
        }

        return null;
    }

    public static int solarIntensityCheck(double atX, double atY) {
        double solarIntensity = 0;

        List<EngineObject> objs = EngineObjectManager.instanceList(Sun.class);
        for (int i = 0; i < objs.size(); i++) {
            EngineObject obj = objs.getChecked(i);
            if (obj == null) continue;
            Sun sun = (Sun) obj;

            // Each sun contributes at most 1, falling off with distance beyond its radius
            solarIntensity += (1+sun.radius) / Math.max(1+sun.radius, Utils.distance2D(sun.getX(), sun.getY(), atX, atY));
        }

        // Scale to a percentage
        solarIntensity *= 100;

        return (int) solarIntensity;
    }

    private static int distanceToEdgeOrCorner(SpaceShip fromShip, SectorType type, int sectorXOffset, int sectorYOffset, boolean useDistanceFormula) {
        SectorGrid grid = WorldController.sectors;
        if (grid == null) return 3000;

        Sector sec = grid.get(WorldController.sectorX + sectorXOffset,
                              WorldController.sectorY + sectorYOffset);

        if (sec != null && sec.getType() == type) {
            if (useDistanceFormula) return (int) Utils.distance2D(fromShip.getX(), fromShip.getY(), 3000.0*sectorXOffset, 3000.0*sectorYOffset); 
            else if (Math.abs(sectorXOffset) > 0) return (int) ((Math.abs(fromShip.getX() - sec.getWorldX())) - 3000.0);
            else return (int) ((Math.abs(fromShip.getY() - sec.getWorldY())) - 3000.0);
        }

        return 3000;
    }

    /**
     * Returns the distance from the player to the nearest boundary of a sector
     * of the given type adjacent to the player's current sector.
     */
    public static double distanceToNearestSectorType(SectorType type) {
        SpaceShip player = Player.currentPlayer;
        if (player == null) return 3000.0;
        
        Sector currentSector = WorldController.getCurrentSector();
        if (currentSector != null && currentSector.getType() == type) return 0.0;

        final int Y_EDGES = Math.min(distanceToEdgeOrCorner(player, type, 0, 1, false), distanceToEdgeOrCorner(player, type, 0, -1, false));
        final int X_EDGES = Math.min(distanceToEdgeOrCorner(player, type, 1, 0, false), distanceToEdgeOrCorner(player, type, -1, 0, false));
        if (X_EDGES == 3000.0 &&
            Y_EDGES == 3000.0) {

            final int xY_CORNERS = Math.min(distanceToEdgeOrCorner(player, type, 1, 1, true), distanceToEdgeOrCorner(player, type, -1, -1, true));
            final int YX_CORNERS = Math.min(distanceToEdgeOrCorner(player, type, 1, -1, true), distanceToEdgeOrCorner(player, type, -1, 1, true));

            return Math.max(0, Math.min(xY_CORNERS, YX_CORNERS));
        }

        return Math.max(0, Math.min(X_EDGES, Y_EDGES));
    }

}
