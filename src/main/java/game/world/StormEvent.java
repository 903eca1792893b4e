/*
 * Models a single recurring storm. update counts its timer down, and when it runs out,
 * triggerStorm moves the storm to a new epicenter with a fresh radius, duration and heading, so
 * the event keeps relocating for as long as it is ticked. checkStormy reports whether a sector is
 * affected by combining the storm kind's sector-type rule with a distance test against the current
 * radius. warnPlayer prints chat messages tied to the epicenter, each at most once per trigger.
 */
package game.world;

import quaneza.core.graphics.Color;
import quaneza.core.tools.util.Utils;

import menu.ChatWindow;

public class StormEvent {
    
    public static final int STORM_NONE = 0;
    public static final int STORM_ION = 1;
    public static final int STORM_MICROMETEOR = 2;
    public static final int STORM_SOLARFLARE = 3;
    
    private int stormType = STORM_NONE;
    /**
     * The epicenter holds Integer.MAX_VALUE until the first trigger, but isActive is false until
     * then, so radius checks fail anyway.
     */
    private int sectorXEpicenter = Integer.MAX_VALUE;
    private int sectorYEpicenter = Integer.MAX_VALUE;
    private int currentRadius = 0;
    private int stormRadiusMin = 0;
    private int stormRadiusMax = 0;
    /**
     * Counts down by one per update; stormTimerTime and stormTimerVariability set its range at
     * each trigger.
     */
    private int stormTimer = 0;
    private int stormTimerTime = 0;
    private int stormTimerVariability = 0;
    private boolean isActive = false;
    private boolean warnedPlayerEnteredStorm = false;
    private boolean warnedPlayerLeavingStorm = false;
    private String stormName = "";
    
    public int stormDirection = 0;
    
    /**
     * The timer starts at 0, so the first update triggers the storm at a random location.
     */
    public StormEvent(String name, int type, int timeBaseDurationSeconds, int timeVariabilitySeconds, int minRadius, int maxRadius){
        stormName = name;
        stormType = type;
        stormTimerTime = timeBaseDurationSeconds;
        stormTimerVariability = timeVariabilitySeconds;
        stormRadiusMin = minRadius;
        stormRadiusMax = maxRadius; 
        stormDirection = Utils.random(360);
    }
    
    public boolean checkStormy(int sectorX, int sectorY){
        if(WorldController.sectors == null) return false;
        Sector sector = WorldController.sectors.get(sectorX, sectorY);
        if(sector == null) return false;
        // do logic for type.
        switch(stormType){
            case STORM_NONE: return false;
            // Ion storms skip nebula and star system sectors, solar flares hit star systems only,
            // and micrometeoroids ignore sector type.
            case STORM_ION: 
                if(sector.getType() == SectorType.NEBULA || 
                        sector.getType() == SectorType.STAR_SYSTEM) return false;
                // check radius
                return stormRadiusCheck(sectorX,sectorY);
            case STORM_MICROMETEOR: return stormRadiusCheck(sectorX,sectorY);
            case STORM_SOLARFLARE: 
                // allow solar sectors only.
                if(sector.getType() != SectorType.STAR_SYSTEM) return false;
                // check radius
                return stormRadiusCheck(sectorX,sectorY);
        }
        // unknown storm type.
        return false;
    }
    
    public int getType(){
        return stormType;
    }
    
    private boolean stormRadiusCheck(int sectorX, int sectorY){
        if(!isActive) return false;
        // Uses a strict less-than, so a radius of 1 covers only the epicenter.
        if( Utils.distance2D(sectorX, sectorY, sectorXEpicenter, sectorYEpicenter) < currentRadius ) {
            
            return true;
        }
        return false;
    }
    
    public void update(){
        // When the timer reaches zero, the event turns inactive and re-triggers in the same call;
        // a solar flare that finds no star system stays inactive and retries on the next update.
        if(stormTimer > 0){
            stormTimer--;
            isActive = true;
        }else{
            stormTimer = 0;
            isActive = false;
            // new storm spawns.
            triggerStorm();
        }
    }
    
    public void triggerStorm(){
        if(stormType == STORM_SOLARFLARE){
            // must be in solar system.
            Sector  starSystemRandom = WorldController.sectors.getRandomSectorOfType(SectorType.STAR_SYSTEM);
            if(starSystemRandom == null) return;
            triggerStorm(starSystemRandom.getSectorX(), starSystemRandom.getSectorY());
        }else{
            // wide-spread
            int sizeXYHalf = WorldController.sectors.size() - stormRadiusMax;
            int randomX = Utils.choose(-Utils.random(stormRadiusMax+2,sizeXYHalf), Utils.random(stormRadiusMax+2,sizeXYHalf));
            int randomY = Utils.choose(-Utils.random(stormRadiusMax+2,sizeXYHalf), Utils.random(stormRadiusMax+2,sizeXYHalf));
            // trigger a storm in any sector, excluding sectors too close to edges and center.
            triggerStorm(randomX, randomY);
        }
    }
    
    public void warnPlayer(boolean entering){
        if(stormType == STORM_NONE) return;
        if(entering){
            // The entry warning needs the player exactly on the epicenter and adds 60 ticks, once
            // per trigger.
            if(warnedPlayerEnteredStorm == false && sectorXEpicenter == WorldController.sectorX && sectorYEpicenter == WorldController.sectorY){
                ChatWindow.add( Color.RED, "[Warning] you are entering a "+stormName+"." );
                // entered the storm at its epicenter, extend the timer.
                this.stormTimer += 60;
                warnedPlayerEnteredStorm = true;
            }
        }else{
            if(warnedPlayerLeavingStorm == false){
                if(sectorXEpicenter == WorldController.sectorX && sectorYEpicenter == WorldController.sectorY){
                    ChatWindow.add( Color.LT_GREY, stormName+" has ended." );
                }
                // Marked as sent even when the player is elsewhere, so the end message can appear
                // at most once per trigger.
                warnedPlayerLeavingStorm = true;
            }
        }
    }
    
    public void triggerStorm(int epicenterX, int epicenterY){
        // Announces the end of the previous storm before the epicenter moves, because the check
        // compares against the old epicenter.
        warnPlayer(false);
        sectorXEpicenter = epicenterX;
        sectorYEpicenter = epicenterY;
        currentRadius = Utils.random(stormRadiusMin, stormRadiusMax);
        stormTimer = stormTimerTime + Utils.random(-stormTimerVariability, stormTimerVariability);
        stormDirection = Utils.random(360);
        // alert player if they are nearby.
        double dist = Utils.distance2D(WorldController.sectorX, WorldController.sectorY, epicenterX, epicenterY);
        // Notifies the player when within radius + 2, e.g. closer than 5 sectors for radius 3.
        if(dist < currentRadius + 2){
            // player is within or near the storm, notify them.
            ChatWindow.add( Color.RED, stormName+" is happening nearby at ["+epicenterX+", "+epicenterY+"];" );
        }
        // Resets the warning flags so that the new storm can warn again.
        warnedPlayerEnteredStorm = false;
        warnedPlayerLeavingStorm = false;
        isActive = true;
    }
    
    @Override
    public String toString(){
        return stormName+" ["+stormType+"] ("+sectorXEpicenter+", "+sectorYEpicenter+")";
    }
    
}
