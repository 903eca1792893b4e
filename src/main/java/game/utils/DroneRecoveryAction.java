/*
 * Tries to pick up the player's current target as a deployed drone. It succeeds only if the target
 * is a living, non-dying, player-faction drone within 48 units of the player's ship. On success
 * the drone is destroyed, an item is added to the player's cargo, and a chat message and sound
 * follow. It returns true only in that case.
 */
package game.utils;

import game.Player;
import game.SoundLoader;
import game.objects.BaseSpaceObject;
import game.objects.SpaceShip;
import game.targetting.Faction;
import game.targetting.PlayerTarget;

import quaneza.core.graphics.Color;
import quaneza.core.objects.EngineObject;
import quaneza.core.sound.Sound;

import items.Item;

import menu.ChatWindow;

public class DroneRecoveryAction {
    
    //--PUBLIC STATIC FUNCTIONS--//
    public static boolean update() {
        EngineObject obj = PlayerTarget.getCurrentTarget();
        if(obj == null || obj.isDestroyed()) {
            return false;
        }
        // The cast throws ClassCastException if the target is not a BaseSpaceObject.
        if(((BaseSpaceObject)obj).getObjectType() != BaseSpaceObject.TYPE_DRONE) {
            return false;
        }
        SpaceShip deployedDrone = (SpaceShip)obj;
        if(deployedDrone.factionIndex != Faction.PLAYER_FACTION) {
            return false;
        }
        if(deployedDrone.getObjectType() != BaseSpaceObject.TYPE_DRONE) {
            return false;
        }
        if(deployedDrone.isAlive() == false) {
            return false;
        }
        if(deployedDrone.dieing) {
            return false;
        }
        SpaceShip playerShip = Player.currentPlayer;
        // Distance is measured from the player's current ship, and 48 is the most allowed.
        if(deployedDrone.getDistance(playerShip) > 48) {
            return false; //Could not recover drone in range
        }
        
        //Complete recovery
        deployedDrone.destroy();
        playerShip.cargo.add(new Item((20000+
                deployedDrone.hull.shipStats.shipSpawnIndex)*10000,1));
        playerShip.cargo.refresh();
        ChatWindow.add(Color.LIME,"Successfully recovered "+
                deployedDrone.hull.shipStats.name+" from space.");
        
        Sound.play(
                SoundLoader.POWER_UP, 
                1.5f, 0.4f);
        return true;
        
    }
    
} //END CLASS
