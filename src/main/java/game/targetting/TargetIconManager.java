/*
 * Keeps one TargetObjectScanner for each kind of space object: suns, planets, asteroids,
 * wormholes, drones, ships, stations and locations. It drives all eight as a group. init must run
 * before any other method, because the scanner fields stay null until it does. Each update call
 * refreshes every scanner and lets each one attach an icon to at most one more object. It then
 * recolours that new icon according to the object's kind. The two draw methods forward to the
 * scanners in the same fixed order, and drawToRadar first shifts the offset by the public
 * viewX/viewY pair.
 */
package game.targetting;

import game.GraphicsLoader;
import game.Player;
import game.objects.Asteroid;
import game.objects.BaseSpaceObject;
import game.objects.LocationObject;
import game.objects.Planet;
import game.objects.SpaceShip;
import game.objects.Sun;
import game.objects.Wormhole;

import quaneza.core.graphics.Color;
import quaneza.core.graphics.TextureManager;

public class TargetIconManager {
    
    //--MEMBER VARIABLES--//
    private static TargetObjectScanner<Sun> suns;
    private static TargetObjectScanner<Planet> planets;
    private static TargetObjectScanner<Asteroid> asteroids;
    private static TargetObjectScanner<Wormhole> wormholes;
    private static TargetObjectScanner<SpaceShip> drones;
    private static TargetObjectScanner<SpaceShip> ships;
    private static TargetObjectScanner<SpaceShip> stations;
    private static TargetObjectScanner<LocationObject> locations;
    
    /* View */
    public static double viewX; 
    public static double viewY;
    
    //--STATIC CONSTRUCTOR--//
    /**
     * Initializes this class with default values.
     */
    public static void init() {
        
        //Create our tracking lists for each object type
        suns = new TargetObjectScanner<>(Sun.class,0,false, BaseSpaceObject.TYPE_SUN);
        planets = new TargetObjectScanner<>(Planet.class,2,false, BaseSpaceObject.TYPE_PLANET);
        asteroids = new TargetObjectScanner<>(Asteroid.class,1,false, BaseSpaceObject.TYPE_ASTEROID);
        wormholes = new TargetObjectScanner<>(Wormhole.class,8,false, BaseSpaceObject.TYPE_WORMHOLE);
        drones = new TargetObjectScanner<>(SpaceShip.class,9,false, BaseSpaceObject.TYPE_DRONE);
        ships = new TargetObjectScanner<>(SpaceShip.class,5,false, BaseSpaceObject.TYPE_SHIP);
        stations = new TargetObjectScanner<>(SpaceShip.class,6,false, BaseSpaceObject.TYPE_STATION);
        locations = new TargetObjectScanner<>(LocationObject.class,10,false, BaseSpaceObject.TYPE_LOCATION);
        
    }
    
    
    //--PUBLIC MEMBER FUNCTIONS--//
    public static void clearAll() {
        // Each removeAll detaches the icons from their objects, so later scans can give those
        // objects icons again.
        suns.removeAll();
        planets.removeAll();
        asteroids.removeAll();
        wormholes.removeAll();
        drones.removeAll();
        ships.removeAll();
        stations.removeAll();
        locations.removeAll();
    }
    
    public static void update() {
        
        //Scan through our lists one after the other
        //DRONES
        drones.update();
        // scanAdd looks at a single instance per call, so icons show up gradually, at most one per
        // scanner per update. A non-null result means an icon was just created and still has its
        // default colour.
        SpaceShip o = drones.scanAdd(null); 
        if(o != null) {
            o.targetIcon.setColor(o.hostilityList.getHostilityColor());
        }
        //SPACESHIPS
        ships.update();
        // Passing the player's own ship makes the scanner skip it, so the player never gets a
        // target icon.
        o = ships.scanAdd(Player.currentPlayer);
        if(o != null) {
            o.targetIcon.setColor(o.hostilityList.getHostilityColor());
        }
        //STATIONS
        stations.update();
        o = stations.scanAdd(null);
        if(o != null) {
            o.targetIcon.setColor(o.hostilityList.getHostilityColor());
        }
        //SUNS
        suns.update();
        // Suns, planets and asteroids keep the icon colour and texture chosen by their scanner's
        // icon index.
        suns.scanAdd(null);
        //PLANETS
        planets.update();
        planets.scanAdd(null);
        //ASTEROIDS
        asteroids.update();
        asteroids.scanAdd(null);
        //WORMHOLES
        wormholes.update();
        Wormhole hole = wormholes.scanAdd(null);
        if(hole != null) {
            // Only the two artificial wormhole types are restyled, both with texture 13 from the
            // target icon set but with different colours. Any other type keeps the default icon
            // from index 8.
            if(hole.type == Wormhole.WORMHOLE_ARTIFICIAL_SAFE) {
                hole.targetIcon.setColor(Color.AQUA);
                hole.targetIcon.tex = TextureManager.get(GraphicsLoader.TARGET_ICONS, 13);
            } else if(hole.type == Wormhole.WORMHOLE_ARTIFICIAL_DANGEROUS) {
                hole.targetIcon.setColor(Color.LT_GREY);
                hole.targetIcon.tex = TextureManager.get(GraphicsLoader.TARGET_ICONS, 13);
            }
        }
        //LOCATIONS
        locations.update();
        LocationObject l = locations.scanAdd(null);
        if(l != null) {
            // A location icon takes the location object's own colour.
            l.targetIcon.setColor(l.color);
        }
        
        
    }
    
    public static void drawToScreen() {
        
        //Let all of our lists draw themselves
        suns.drawToScreen();
        planets.drawToScreen();
        asteroids.drawToScreen();
        wormholes.drawToScreen();
        drones.drawToScreen();
        ships.drawToScreen();
        stations.drawToScreen();
        locations.drawToScreen();
        
    }
    
    public static void drawToRadar(double xRel, double yRel) {
        
        // The view offsets are applied with opposite signs. With xRel = 100 and viewX = 20, x
        // becomes 120; with yRel = 100 and viewY = 20, y becomes 80.
        xRel += viewX;
        yRel -= viewY;
        
        //Let all of our lists draw themselves
        suns.drawToRadar(xRel, yRel);
        planets.drawToRadar(xRel, yRel);
        asteroids.drawToRadar(xRel, yRel);
        wormholes.drawToRadar(xRel, yRel);
        drones.drawToRadar(xRel, yRel);
        ships.drawToRadar(xRel, yRel);
        stations.drawToRadar(xRel, yRel);
        locations.drawToRadar(xRel, yRel);
        
    }
    
}
