/*
 * Creates drones and stations in two steps that share static state. spawn generates the ship into
 * ObjectLoader.TEMP_SPACESHIP and records the target sector. complete then sets the ship's class
 * skill tier, recomputes its hull and recovers it, and adds its data to that sector. Because both
 * steps use the same static fields, each spawn must be followed by its own complete before another
 * spawn. checkDroneBonuses reads the owner's device slots for drone deployment items and stores
 * the best bonus found. updateDeployedDrone uses that bonus to set a new player drone's starting
 * shields, armour and energy.
 */
package game.utils;

import _database.SpawnMacro;

import game.Player;
import game.objects.BaseSpaceObject;
import game.objects.ObjectLoader;
import game.objects.SpaceShip;
import game.shiputils.AlliedShipManager;
import game.skills.ClassSkill;
import game.targetting.Faction;
import game.world.Sector;
import game.world.WorldController;

import items.Item;
import items.actions.Deployables;

public class DroneSpawnUtils {
    
    //--MEMBER VARIABLES--//
    private static boolean isPlayerDrone = false;
    /**
     * Sector of the last spawn. complete adds the ship there, and adds nothing while this is still
     * null.
     */
    private static Sector current;
    
    //--PUBLIC STATIC FUNCTIONS--//
    public static SpaceShip spawn(SpaceShip owner, int dir, Item itemFormShip) {
        //Spawn a drone with the correct settings
        Deployables.newlyDeployedBy = owner;
        return spawn(
                owner.getX(), owner.getY(),
                dir,
                WorldController.getCurrentSector(),
                itemFormShip.getBaseID(),
                owner.factionIndex,
                owner.hostilityList.getHostilityLevel(),
                itemFormShip.getUseLevel()/10);
    }
    
    public static SpaceShip spawn(double x, double y, int dir, Sector sector, 
                                    int spawnIndex, int factionIndex, 
                                    int hostilityConstant, int tierLevel) {
        current = sector;
        ObjectLoader.TEMP_SPACESHIP = SpawnMacro.generateShip(
                (int)x,(int)y, 
                current, 
                hostilityConstant, 
                spawnIndex, 
                factionIndex, 
                0);
        // Player-faction ships are handed to the allied ship manager at once, before complete
        // runs.
        if(factionIndex == Faction.PLAYER_FACTION) {
            AlliedShipManager.makePlayerOwned(ObjectLoader.TEMP_SPACESHIP);
            if(Player.currentPlayer != null && Player.currentPlayer.classSkill.getProfession() == ClassSkill.PROPRIETOR) {
                isPlayerDrone = true;
            }
        }
        ObjectLoader.TEMP_SPACESHIP.orientation = dir;
        ObjectLoader.TEMP_SPACESHIP.timer.setSpawnDuration(3600);//3600 s (one hour) duration
        
        return ObjectLoader.TEMP_SPACESHIP;
        
    }
    
    public static void complete(int tierLevel, boolean fullyHealed) {
        // The skill level is tier * 20, so tier 3 gives 60. DRONE_ENHANCED needs the proprietor
        // check to pass both at spawn time and again here.
        if(ObjectLoader.TEMP_SPACESHIP.getObjectType() == BaseSpaceObject.TYPE_DRONE) {
            //Apply level bonuses to the ship
            if(isPlayerDrone) {
                isPlayerDrone = false;
                if(Player.currentPlayer != null && Player.currentPlayer.classSkill.getProfession() == ClassSkill.PROPRIETOR) {
                    ObjectLoader.TEMP_SPACESHIP.classSkill.set(tierLevel*20,ClassSkill.DRONE_ENHANCED);
                } else {
                    ObjectLoader.TEMP_SPACESHIP.classSkill.set(tierLevel*20,ClassSkill.DRONE);
                }
            } else {
                ObjectLoader.TEMP_SPACESHIP.classSkill.set(tierLevel*20,ClassSkill.DRONE);
            }
        } else if(ObjectLoader.TEMP_SPACESHIP.getObjectType() == BaseSpaceObject.TYPE_STATION) {
            //Apply level bonuses to the structure
            ObjectLoader.TEMP_SPACESHIP.classSkill.set(tierLevel*20,ClassSkill.STATION);
        }
        //Reset hull
        ObjectLoader.TEMP_SPACESHIP.hull.updateStats(ObjectLoader.TEMP_SPACESHIP);
        // Stats are recomputed after the skill is set. recover then receives fullyHealed for three
        // of its four flags.
        ObjectLoader.TEMP_SPACESHIP.recover(true, fullyHealed, fullyHealed, fullyHealed);
        //Add it to the sector
        if(current != null) {
            // The sector receives the ship's data form.
            current.addObject(ObjectLoader.TEMP_SPACESHIP.toData());
        }
    }
    
    /**
     * The best drone deployment bonus among the hull's device items is 0, 1 for item 920, or 2 for
     * item 921. It is stored on the owner and returned.
     */
    public static int checkDroneBonuses(SpaceShip owner) {
        
        //Apply Drone Deployment item bonsues
        int droneDeploymentItemBonus = 0;
        // The stored bonus is reset first, so a hull with no device slots leaves 0 stored and
        // returns 0.
        Deployables.setBonusDrones2(owner, 0);
        Hull h = owner.hull;
        if(h != null && h.deviceSlots != null) {
            for(int i = 0; i < h.deviceSlots.numberOf; i++) {
                Item item = h.deviceSlots.getItem(i);
                if(item != null) {
                    switch(item.getBaseID()) {
                        default: break;
                        case 920:
                            // Only the highest bonus is kept, so slot order does not matter: items
                            // 921 and 920 in either order give 2.
                            if(droneDeploymentItemBonus < 1) {
                                droneDeploymentItemBonus = 1;
                            }
                            break;
                        case 921:
                            if(droneDeploymentItemBonus < 2) {
                                droneDeploymentItemBonus = 2;
                            }
                            break;
                    }
                }
            }
            //Store the bonus for the owner
            Deployables.setBonusDrones2(owner, droneDeploymentItemBonus);
            return droneDeploymentItemBonus;
        }
        return 0;
    }
    
    public static boolean updateDeployedDrone(SpaceShip owner, SpaceShip deployedDrone) {
        //Make sure the current drone is allied etc.
        if(!deployedDrone.isDrone()) {
            return false;
        }
        if(owner.factionIndex != Faction.PLAYER_FACTION) {
            return false; //Not allied?
        }
        // This call also rewrites the owner's stored bonus as a side effect.
        switch(checkDroneBonuses(owner)) {
            case 0:
                //Start without shields, armour and energy unless the owner has profession 1 or 4
                if(owner.classSkill.getProfession() == ClassSkill.PROPRIETOR ||
                        owner.classSkill.getProfession() == ClassSkill.SENTINEL) {
                    // With no bonus, proprietors and sentinels start their drone at a quarter of
                    // each maximum, and every other profession starts at zero.
                    deployedDrone.hull.shieldStrength = deployedDrone.hull.maxShieldStrength * 0.25f;
                    deployedDrone.hull.armourIntegrity = deployedDrone.hull.maxArmourIntegrity * 0.25f;
                    deployedDrone.hull.energyCapacity = deployedDrone.hull.maxEnergyCapacity * 0.25f;
                } else {
                    deployedDrone.hull.shieldStrength = 0;
                    deployedDrone.hull.armourIntegrity = 0;
                    deployedDrone.hull.energyCapacity = 0;
                }
                // Hull integrity starts full in every case. A false return still leaves these
                // values set.
                deployedDrone.hull.hullIntegrity = deployedDrone.hull.maxHullIntegrity;
                return false;
            case 1:
                //>0 bonuses have shields etc
                deployedDrone.hull.shieldStrength = deployedDrone.hull.maxShieldStrength * 0.5f;
                deployedDrone.hull.armourIntegrity = deployedDrone.hull.maxArmourIntegrity * 0.5f;
                deployedDrone.hull.energyCapacity = deployedDrone.hull.maxEnergyCapacity * 0.5f;
                deployedDrone.hull.hullIntegrity = deployedDrone.hull.maxHullIntegrity;
                return true;
            case 2:
                //2 bonuses have full recharged shields etc
                deployedDrone.hull.shieldStrength = deployedDrone.hull.maxShieldStrength;
                deployedDrone.hull.armourIntegrity = deployedDrone.hull.maxArmourIntegrity;
                deployedDrone.hull.energyCapacity = deployedDrone.hull.maxEnergyCapacity;
                deployedDrone.hull.hullIntegrity = deployedDrone.hull.maxHullIntegrity;
                return true;
            default:
                return false;
        }
    }
    
} //END CLASS
