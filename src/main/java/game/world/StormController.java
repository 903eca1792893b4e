/*
 * Runs the world's storms from shared static state. setup fills storms with StormEvent instances,
 * and update ticks each one, reads SectorStormCellManager to set the player's storm flags, and
 * applies per-type effects to every active ship. updateRapid then uses up the queued
 * micrometeoroid hits and spawns sparks. The draw methods ease fadeInIonStorm and fadeInSolarStorm
 * toward those flags on each call and draw fading screen overlays from them. update dereferences
 * storms, so setup must run first; disableStorms resets all flags and empties storms, leaving
 * update nothing to tick until setup runs again.
 */
package game.world;

import game.GraphicsLoader;
import game.Player;
import game.graphics.ElectricSpark;
import game.graphics.ShootingStar;
import game.objects.SpaceShip;
import game.utils.GameUtil;

import quaneza.core.EngineDisplay;
import quaneza.core.WindowView;
import quaneza.core.datastructures.List;
import quaneza.core.datastructures.Stack;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Blend;
import quaneza.core.graphics.Color;
import quaneza.core.objects.EngineObject;
import quaneza.core.tools.util.Utils;

public class StormController {
    
    /**
     * The in-storm flags are rewritten by each update call; the fade fields are eased by the draw
     * methods and zeroed by disableStorms.
     */
    public static boolean inSolarStorm = false;
    public static float fadeInSolarStorm = 0f;
    public static float fadeOutSolarStorm = 0f;
    
    public static int microMeteorFrequency = 1000;
    /**
     * Heading passed to ShootingStar for each strike; update copies it from the last
     * micrometeoroid event found under the player, and disableStorms re-rolls it.
     */
    public static int microMeteoroidStormDirection = 0;
    public static boolean microMeteoroidStorm = false;
    public static boolean nearbyMicroMeteroidStorm = false;
    
    public static float fadeInIonStorm = 0f;
    public static float fadeOutIonStorm = 0f;
    /**
     * Phase counter shared by both overlays, so each ion and each solar draw call advances it.
     */
    public static int ionStormCycle = 0;
    public static boolean isIonStorm = false;
    public static boolean nearbyIonStorm = false;
    /**
     * Scratch value reused for the capped hull damage in updateRapid and update.
     */
    public static double damageLimiter = 0d;
    public static double spawnX, spawnY;
    
    public static List<StormEvent> storms;
    public static List<SpaceShip> activeShips;
    /**
     * Ships queued by update for a micrometeoroid hit and used up at most one per updateRapid
     * call; a ship can be queued again before its earlier entry is used.
     */
    public static Stack<SpaceShip> meteorTargets = new Stack();
    public static SpaceShip tempShip;
    
    /**
     * Replaces any existing list, so calling it again drops the running storms and starts 66 fresh
     * ones whose zero timers make them trigger on their first update.
     */
    public static void setup(){
        storms = new List();
        // Three passes of 22 events give 66 storms running at once. Repeating an entry makes that
        // kind of storm more common. Arguments are name, type, base time, time variability, min
        // radius and max radius.
        for(int i=0; i< 3; i++){
            storms.add( new StormEvent("Ion Storm", StormEvent.STORM_ION, 120, 20, 2, 3) );
            storms.add( new StormEvent("Ion Storm", StormEvent.STORM_ION, 120, 20, 2, 3) );
            storms.add( new StormEvent("Ion Storm", StormEvent.STORM_ION, 120, 20, 2, 3) );
            storms.add( new StormEvent("Widespread Ion Storm", StormEvent.STORM_ION, 220, 20, 4, 6) );
            storms.add( new StormEvent("Widespread Ion Storm", StormEvent.STORM_ION, 220, 20, 4, 6) );
            
            storms.add( new StormEvent("Micrometeoroid Shower", StormEvent.STORM_MICROMETEOR, 30, 10, 1, 3) );
            storms.add( new StormEvent("Micrometeoroid Shower", StormEvent.STORM_MICROMETEOR, 30, 10, 1, 3) );
            storms.add( new StormEvent("Micrometeoroid Shower", StormEvent.STORM_MICROMETEOR, 30, 10, 1, 3) );
            storms.add( new StormEvent("Widespread Micrometeoroid Shower", StormEvent.STORM_MICROMETEOR, 90, 10, 3, 5) );
            storms.add( new StormEvent("Widespread Micrometeoroid Shower", StormEvent.STORM_MICROMETEOR, 90, 10, 3, 5) );
        
            storms.add( new StormEvent("Weak Solar Storm", StormEvent.STORM_SOLARFLARE, 60, 5, 1, 1) );
            storms.add( new StormEvent("Weak Solar Storm", StormEvent.STORM_SOLARFLARE, 60, 5, 1, 1) );
            storms.add( new StormEvent("Weak Solar Storm", StormEvent.STORM_SOLARFLARE, 60, 5, 1, 1) );
            storms.add( new StormEvent("Weak Solar Storm", StormEvent.STORM_SOLARFLARE, 60, 5, 1, 1) );
            storms.add( new StormEvent("Weak Solar Storm", StormEvent.STORM_SOLARFLARE, 60, 5, 1, 1) );
            storms.add( new StormEvent("Weak Solar Storm", StormEvent.STORM_SOLARFLARE, 60, 5, 1, 1) );
            storms.add( new StormEvent("Medium Solar Storm", StormEvent.STORM_SOLARFLARE, 90, 5, 1, 1) );
            storms.add( new StormEvent("Medium Solar Storm", StormEvent.STORM_SOLARFLARE, 90, 5, 1, 1) );
            storms.add( new StormEvent("Medium Solar Storm", StormEvent.STORM_SOLARFLARE, 90, 5, 1, 1) );
            storms.add( new StormEvent("Strong Solar Storm", StormEvent.STORM_SOLARFLARE, 120, 10, 1, 1) );
            storms.add( new StormEvent("Strong Solar Storm", StormEvent.STORM_SOLARFLARE, 120, 10, 1, 1) );
            storms.add( new StormEvent("Strong Solar Storm", StormEvent.STORM_SOLARFLARE, 120, 10, 1, 1) );
        }
    }
    
    public static void drawElectronStorm(){
        // Fades in by 0.005 per call and is full after 200 calls; when fading out, drawing stops
        // once the value falls below one step, and it snaps to zero.
        if(isIonStorm) {
            fadeInIonStorm += 0.005f;
            if(fadeInIonStorm > 1f) fadeInIonStorm = 1f;
        }else{
            fadeInIonStorm -= 0.005f;
            if(fadeInIonStorm < 0.005f) {
                fadeInIonStorm = 0f; 
                return; 
            }
        }
        
        // Scales the overlay by distance to the nearest nebula: full strength from 250 (3000 / 12)
        // outward and weaker closer in, e.g. 125 gives 125 / 3000 * 12 = 0.5.
        double distanceToNeb = GameUtil.distanceToNearestSectorType(SectorType.NEBULA);
        if(distanceToNeb > 3000) distanceToNeb = 3000;
        distanceToNeb /= 3000;
        distanceToNeb *= 12;
        if(distanceToNeb > 1.0) distanceToNeb = 1.0;
        // The factor is stored here, but the drawing below uses the local copy.
        fadeOutIonStorm = (float) distanceToNeb;
        
        if(GraphicsLoader.ION_STORM == null) return;
        float halfFade = fadeInIonStorm * .5f;
        
        Blend.ADDITIVE.use();
        
        
        int texSize = GraphicsLoader.ION_STORM.width;
        // One tile more than the screen needs, because each layer is shifted left and up by up to
        // one texture width; e.g. a 1920-wide screen with 512 tiles gives 1 + ceil(3.75) = 5
        // tiles, 2560 pixels, covering 1920 plus a 512 shift.
        int texRepX = 1 + (int) Math.ceil( (double) EngineDisplay.width() / (double) texSize) ;
        int texRepY = 1 + (int) Math.ceil( (double) EngineDisplay.height() / (double) texSize) ;
        
        // The step varies each frame, so both sine-driven alphas advance at an uneven speed.
        ionStormCycle += Utils.random(1,3);
        // Alpha is a sine term around 0.5, scaled by half the fade and by the nebula factor; the
        // second layer samples the same cycle at a different rate, so the two layers pulse out of
        // step.
        Alpha.use( (float) (((Utils.fastSin((int)((double)ionStormCycle * 0.110d))* 0.25d) + 0.5d)*halfFade*distanceToNeb));
        Color.LT_VIOLET.use();
        GraphicsLoader.ION_STORM.drawTiled(-Utils.random(0d,texSize), -Utils.random(0d,texSize),  texRepX, texRepY);
        
        Alpha.use( (float) (((Utils.fastSin((int)((double)ionStormCycle*0.25d))*0.25d) + 0.5d)*halfFade*distanceToNeb));
        Color.LT_AQUA.use();
        GraphicsLoader.ION_STORM.drawTiled(-Utils.random(0d,texSize), -Utils.random(0d,texSize),  texSize*2, texSize*2, texRepX, texRepY);
        
        // Restores normal blending and full opacity so that later draws are not tinted by this
        // overlay.
        Blend.NORMAL.use();
        Alpha.OPAQUE.use();
    }
    
    public static void drawSolarStorm(){
        // Fades at 0.01 per call, twice the ion rate, so it is full after 100 calls.
        if(inSolarStorm) {
            fadeInSolarStorm += 0.01f;
            if(fadeInSolarStorm > 1f) fadeInSolarStorm = 1f;
        }else{
            fadeInSolarStorm -= 0.01f;
            if(fadeInSolarStorm < 0.01f) {
                fadeInSolarStorm = 0f; 
                return; 
            }
        }
        
        SpaceShip player = Player.currentPlayer;
        float distanceToSuns = 0;
        if(player != null){
            // Strength falls linearly with the value Utils.distance2D gives for the player's
            // position: 1 at 0 and 0 at 2000 or more, e.g. 500 gives 0.75. With no player it stays
            // 0, so the layers are drawn fully transparent.
            distanceToSuns = 1.0f - (Math.min(2000, (float) Utils.distance2D(player.getXPosition(), player.getYPosition()))/2000);
        }
        
        // The ion storm texture is reused here, tinted red below.
        if(GraphicsLoader.ION_STORM == null) return;
        float halfFade = (fadeInSolarStorm * .5f)*distanceToSuns;
        
        Blend.ADDITIVE.use();
        
        
        int texSize = GraphicsLoader.ION_STORM.width;
        int texRepX = 1 + (int) Math.ceil( (double) EngineDisplay.width() / (double) texSize) ;
        int texRepY = 1 + (int) Math.ceil( (double) EngineDisplay.height() / (double) texSize) ;
        
        ionStormCycle += Utils.random(1,3);
        // The same sine pulse as the ion overlay, but centred on 0.75 rather than 0.5, so the
        // solar layers stay more opaque.
        Alpha.use( (float) ((Utils.fastSin((int)((double)ionStormCycle * 0.110d))* 0.25d) + 0.75d)*halfFade);
        Color.RED.use();
        GraphicsLoader.ION_STORM.drawTiled(-Utils.random(0d,texSize), -Utils.random(0d,texSize),  texRepX, texRepY);
        
        Alpha.use( (float) ((Utils.fastSin((int)((double)ionStormCycle*0.25d))*0.25d) + 0.75d)*halfFade);
        Color.LT_RED.use();
        GraphicsLoader.ION_STORM.drawTiled(-Utils.random(0d,texSize), -Utils.random(0d,texSize),  texSize*2, texSize*2, texRepX, texRepY);
        
        Blend.NORMAL.use();
        Alpha.OPAQUE.use();
    }
    
    /**
     * Each of count tries picks a random point up to one window size from the player on each axis.
     * A spark is spawned only if that point's sector holds an ion storm, so fewer than count
     * sparks may appear.
     */
    public static void spawnElectricSparks(int count){
        SpaceShip ship = Player.currentPlayer;
        if(ship == null) return;
        double xx = ship.getX();
        double yy = ship.getY();
        for(int i=0;i<count;i++){
            spawnX = xx + Utils.random(-WindowView.width(), WindowView.width());
            spawnY = yy + Utils.random(-WindowView.height(), WindowView.height());
            if(SectorStormCellManager.checkStormTypeAt(StormEvent.STORM_ION, 
                    GameUtil.getSectorXFromXPos(spawnX), GameUtil.getSectorYFromYPos(spawnY))){
                new ElectricSpark(spawnX,spawnY, false);
            }
        }
    }
    
    /**
     * Clears every storm flag and fade and empties storms without dropping the list, so update
     * ticks nothing until setup repopulates it.
     */
    public static void disableStorms(){
        inSolarStorm = false;
        fadeInSolarStorm = 0f;
        fadeOutSolarStorm = 0f;
    
        microMeteoroidStormDirection = Utils.random(360);
        microMeteorFrequency = 1000;
        microMeteoroidStorm = false;
        nearbyMicroMeteroidStorm = false;

        fadeInIonStorm = 0f;
        fadeOutIonStorm = 0f;
        isIonStorm = false;
        nearbyIonStorm = false;
        ionStormCycle = 0;
        
        if(storms != null && storms.size() > 0){
            // remove all storms.
            storms.clear();
        }
    }
    
    public static void updateRapid(){
        if(nearbyIonStorm){
            // Spark attempts scale with screen area: 1920 × 1080 = 2,073,600 gives 5 per call, and
            // an area under 400000 gives none.
            double area = (WindowView.width()*WindowView.height());
            spawnElectricSparks((int)(area / 400000));
        }
        
        if(meteorTargets != null && meteorTargets.hasNext() ){
            // Pops one queued ship only when Utils.roll(2) passes; a ship that is no longer active
            // is discarded without a hit.
            if(Utils.roll(2)){
                tempShip = meteorTargets.pop();
                if(tempShip.isActive()){
                    // damage ship.
                    damageLimiter =  tempShip.hull.maxHullIntegrity * 0.025d;
                    if(damageLimiter > 500) damageLimiter = 500+Utils.random(-50,50);
                    tempShip.hull.takeDamage(tempShip, null, 0,0, damageLimiter, 0,  Utils.random(360), true, true);
                    // The streak follows the heading of the last micrometeoroid storm seen under
                    // the player, whichever ship is hit.
                    ShootingStar.generateThroughShip(tempShip, microMeteoroidStormDirection);
                }
            }
        }
    }
    
    public static void update(){
        for(int i=0;i<storms.size(); i++) storms.get(i).update();
        SpaceShip ship = Player.currentPlayer;
        if(ship != null){
            // getLastCheckedContainer returns the container from the most recent checkStormTypeAt
            // call, so each warning must directly follow its own check; putting another check in
            // between would warn the wrong event.
            nearbyIonStorm = SectorStormCellManager.checkRelativeAreaStormType(StormEvent.STORM_ION);
            isIonStorm = SectorStormCellManager.checkStormTypeAt(StormEvent.STORM_ION, ship);
            if(isIonStorm) SectorStormCellManager.getLastCheckedContainer().getLastEvent().warnPlayer(true);
            
            
            nearbyMicroMeteroidStorm = SectorStormCellManager.checkRelativeAreaStormType(StormEvent.STORM_MICROMETEOR);
            microMeteoroidStorm = SectorStormCellManager.checkStormTypeAt(StormEvent.STORM_MICROMETEOR, ship);
            if(microMeteoroidStorm){
                SectorStormCellManager.getLastCheckedContainer().getLastEvent().warnPlayer(true);
                microMeteoroidStormDirection = SectorStormCellManager.getLastCheckedContainer().getLastEvent().stormDirection;
            }
            
            inSolarStorm = SectorStormCellManager.checkStormTypeAt(StormEvent.STORM_SOLARFLARE, ship);
            // Solar warnings also require the player's current sector to be a star system.
            if(inSolarStorm && WorldController.getCurrentSector() != null && WorldController.getCurrentSector().getType() == SectorType.STAR_SYSTEM){
                SectorStormCellManager.getLastCheckedContainer().getLastEvent().warnPlayer(true);
            }
        }
        
        // STORM DAMAGE BY TYPE.
        activeShips = GameUtil.getAllActiveSpaceShips();
        // Effects apply to every active ship, player or not, on each update.
        for(int s=0; s<activeShips.size(); s++){
            ship = activeShips.get(s);
            if(ship == null) continue;
            
            if(SectorStormCellManager.checkStormTypeAt(StormEvent.STORM_ION, ship)){
                // The movement limiter drops by 10% per update while above 0.5: 1.0, 0.9, 0.81, …
                // 0.531, then 0.478, where it stops. Leaving the ion storm snaps it back to 1.0.
                if(ship.stormShipMovementLimiter > 0.5f){
                    ship.stormShipMovementLimiter *= 0.9f;
                }
                // Ion storms cost 1% of max shield strength per update.
                ship.hull.takeDamage(ship, null, 0,0, ship.hull.maxShieldStrength * 0.01d, 0,  Utils.random(360), false, false);
            }else{
                ship.stormShipMovementLimiter = 1.0f;
            }
            
            // Only queues the ship; updateRapid later applies the hit.
            if(SectorStormCellManager.checkStormTypeAt(StormEvent.STORM_MICROMETEOR, ship) && Utils.roll(5)){
                // randomly queue the ship for a meteor strike.
                meteorTargets.push(ship);
            }
            
            if(SectorStormCellManager.checkStormTypeAt(StormEvent.STORM_SOLARFLARE, ship)){
                // Solar flares hurt only ships within 1000 of a sun, with the same capped damage
                // as a meteor strike.
                EngineObject sun = GameUtil.findAnyNearbySun(ship.getX(), ship.getY(), 1000);
                if(sun != null){
                    // damage ship.
                    damageLimiter =  ship.hull.maxHullIntegrity * 0.025d;
                    if(damageLimiter > 500) damageLimiter = 500+Utils.random(-50,50);
                    ship.hull.takeDamage(ship, null, 0,0, damageLimiter, 0,  Utils.random(360), true, true);
                }
            }
        }    

    }
    
    public static void drawWindow(){
        drawElectronStorm();
        drawSolarStorm();
    }
    
    public static void drawWorld(){
        
    }
    
    public static void drawToRadar(int x, int y){
        // The radar glow appears once the ion fade passes 0.1, at a third of that strength,
        // jittered 200 to 256 pixels up and left on each call.
        if(fadeInIonStorm>0.1f){
            if(GraphicsLoader.ION_STORM != null){
                Alpha.use(fadeInIonStorm * 0.333f);
                Color.LIME.use();
                Blend.ADDITIVE.use();
                GraphicsLoader.ION_STORM.draw(x - Utils.random(200,256), y - Utils.random(200,256));
                Alpha.OPAQUE.use();
                Blend.NORMAL.use();
            }
        }
    }
}
