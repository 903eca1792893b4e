/*
 * Deploys a consumable item as a station or a drone near a ship. run checks the ship and item,
 * then picks a branch from the item's base ID. Each branch calls checkStationOrDrone, which looks
 * up the ship item to spawn, applies the docking, level, energy, region, spacing and count rules,
 * posts chat messages, spends one use of the source item and sets the shared success flag. Only
 * after that check passes does the branch spawn the object through DroneSpawnUtils, fill a drone's
 * hull with equipment, and finish with complete. The static bonus counters, set from outside,
 * raise the drone and station caps.
 */
package items.actions;

import game.Player;
import game.objects.SpaceShip;
import game.targetting.Faction;
import game.utils.DroneSpawnUtils;
import game.utils.GameUtil;
import game.utils.Hull;
import game.world.SectorRegion;
import game.world.WorldController;

import quaneza.core.graphics.Color;
import quaneza.core.objects.EngineObject;
import quaneza.core.objects.EngineObjectUtils;

import items.Item;
import items.database_lists.ConsumableList;

import menu.ChatWindow;

/**
 * All state is static and shared, so run relies on checkStationOrDrone having just filled
 * deployableItem and success before it spawns anything.
 */
public class Deployables {
	
	/**
	 * Base drone cap; the effective limit is MAX_DRONES + BONUS_DRONES + BONUS_DRONES2, for
	 * example 8 + 2 + 1 = 11.
	 */
	private static final int MAX_DRONES;
	/**
	 * Extra drone slots, changed only by setBonusDrones and addBonusDrones, and only when the
	 * given hull is the current player's hull.
	 */
	private static int BONUS_DRONES;
	/**
	 * A second, separate drone bonus written by setBonusDrones2 for ships of the player faction;
	 * it is added to BONUS_DRONES rather than replacing it.
	 */
	private static int BONUS_DRONES2;
	
	/**
	 * Base station cap; the effective limit is MAX_STATIONS + BONUS_STATIONS, for example 4 + 1 =
	 * 5.
	 */
	private static final int MAX_STATIONS;
	/**
	 * Extra station slots, set or increased only for the current player's hull.
	 */
	private static int BONUS_STATIONS;
	
	/**
	 * Ship item resolved from the source item by the latest checkStationOrDrone call; run passes
	 * it to DroneSpawnUtils.spawn, so it is only meaningful right after a passing check.
	 */
	private static Item deployableItem;
	
	/**
	 * Result of the latest deployment; run clears it before the switch, and only a passing
	 * checkStationOrDrone sets it to true.
	 */
	private static boolean success;

	public static SpaceShip newlyDeployedBy;
	
	static {
		
		MAX_DRONES = 8;
		BONUS_DRONES = 0;
		BONUS_DRONES2 = 0;
		
		MAX_STATIONS = 4;
		BONUS_STATIONS = 0;
		
		success = false;
		newlyDeployedBy = null;
	}
	
	
	/**
	 * Returns true only when a listed base ID reaches a check that passes; a null ship or item, an
	 * empty stack, a non-consumable item, a failed level check, an unlisted ID or a refused check
	 * all return false without spawning.
	 */
	public static boolean run( SpaceShip ship, Item sourceItem ) {
		
		if (ship == null) return false;
		if (sourceItem == null) return false;
		
		// An amountOf below 1 is an empty stack, so there is nothing to spend.
		if (sourceItem.amountOf < 1) return false;
		if (!sourceItem.isType(Item.CONSUMABLE)) return false;
		// This first level check looks at the item through GameUtil; checkStationOrDrone later
		// makes a second level check against the ship through Activatable.
		if (!GameUtil.checkUseLevel( sourceItem, true )) return false;

		// Cleared here so a refused check inside the switch leaves false rather than a value left
		// over from an earlier call.
		success = false;
		
		// Base IDs 301 to 307 are deployed as stations (isDrone false) and the listed IDs from 600
		// to 725 as drones (isDrone true); any other ID reaches default.
		switch(sourceItem.getBaseID()) {
		
			case 301:
				// The check runs first because it sets deployableItem, which the spawn call on the
				// next line reads; spawning first would use the item from an earlier call.
				if (checkStationOrDrone(ship,sourceItem,false)) {
					// Stations are spawned without any hull changes, unlike the drone branches
					// below.
					DroneSpawnUtils.spawn( ship, 0, deployableItem );
					// The first argument to complete differs per branch; station IDs 304 and 305
					// both pass 3.
					DroneSpawnUtils.complete(0,false);
				}	
				break;
				
			case 302:
				if (checkStationOrDrone(ship,sourceItem,false)) {
					DroneSpawnUtils.spawn( ship, 0, deployableItem );
					DroneSpawnUtils.complete(1,false);
				}	
				break;
				
			case 303:
				if (checkStationOrDrone(ship,sourceItem,false)) {
					DroneSpawnUtils.spawn( ship, 0, deployableItem );
					DroneSpawnUtils.complete(2,false);
				}	
				break;
				
			case 304:
				if (checkStationOrDrone(ship,sourceItem,false)) {
					DroneSpawnUtils.spawn( ship, 0, deployableItem );
					DroneSpawnUtils.complete(3,false);
				}	
				break;
				
			case 305:
				if (checkStationOrDrone(ship,sourceItem,false)) {
					DroneSpawnUtils.spawn( ship, 0, deployableItem );
					DroneSpawnUtils.complete(3,false);
				}	
				break;
				
			case 306:
				if (checkStationOrDrone(ship,sourceItem,false)) {
					DroneSpawnUtils.spawn( ship, 0, deployableItem );
					DroneSpawnUtils.complete(4,false);
				}	
				break;
				
			case 307:
				if (checkStationOrDrone(ship,sourceItem,false)) {
					DroneSpawnUtils.spawn( ship, 0, deployableItem );
					DroneSpawnUtils.complete(5,false);
				}	
				break;
			
			// Drone branches differ only in their equip IDs and counts and in the complete
			// argument; each spawns, equips the returned ship's hull, then calls complete.
			case 600:
				if (checkStationOrDrone(ship,sourceItem,true)) {
					// spawn returns the new SpaceShip so its hull can be filled before complete
					// runs.
					SpaceShip deployableObject = DroneSpawnUtils.spawn( ship, 0, deployableItem );
					deployableObject.hull.equip(301010000,2);
					deployableObject.hull.equip(700000000,2);
					deployableObject.hull.equip(500000000,1);
					deployableObject.hull.equip(600000000,1);
					DroneSpawnUtils.complete(0,false);
				}	
				break;
				
			case 601:
				if (checkStationOrDrone(ship,sourceItem,true)) {
					SpaceShip deployableObject = DroneSpawnUtils.spawn( ship, 0, deployableItem );
					deployableObject.hull.equip(300020000,2);
					deployableObject.hull.equip(700010000,3);
					deployableObject.hull.equip(500020000,3);
					deployableObject.hull.equip(600020000,2);
					DroneSpawnUtils.complete(0,false);
				}	
				break;
				
			case 602:
				if (checkStationOrDrone(ship,sourceItem,true)) {
					SpaceShip deployableObject = DroneSpawnUtils.spawn( ship, 0, deployableItem );
					deployableObject.hull.equip(300030000,2);
					deployableObject.hull.equip(700020000,3);
					deployableObject.hull.equip(500030000,3);
					deployableObject.hull.equip(600030000,2);
					DroneSpawnUtils.complete(1,false);
				}	
				break;
			
			case 603:
				if (checkStationOrDrone(ship,sourceItem,true)) {
					SpaceShip deployableObject = DroneSpawnUtils.spawn( ship, 0, deployableItem );
					deployableObject.hull.equip(300040000,2);
					deployableObject.hull.equip(700030000,3);
					deployableObject.hull.equip(500040000,3);
					deployableObject.hull.equip(600040000,2);
					DroneSpawnUtils.complete(2,false);
				}	
				break;
				
			case 604:
				if (checkStationOrDrone(ship,sourceItem,true)) {
					SpaceShip deployableObject = DroneSpawnUtils.spawn( ship, 0, deployableItem );
					deployableObject.hull.equip(300050000,2);
					deployableObject.hull.equip(700040000,3);
					deployableObject.hull.equip(500050000,3);
					deployableObject.hull.equip(600050000,2);
					DroneSpawnUtils.complete(3,false);
				}	
				break;
				
			case 606:
				if (checkStationOrDrone(ship,sourceItem,true)) {
					SpaceShip deployableObject = DroneSpawnUtils.spawn( ship, 0, deployableItem );
					deployableObject.hull.equip(302010000,2);
					deployableObject.hull.equip(700010000,3);
					deployableObject.hull.equip(500020000,3);
					deployableObject.hull.equip(600020000,2);
					DroneSpawnUtils.complete(0,false);
				}	
				break;
				
			case 607:
				if (checkStationOrDrone(ship,sourceItem,true)) {
					SpaceShip deployableObject = DroneSpawnUtils.spawn( ship, 0, deployableItem );
					deployableObject.hull.equip(302020000,2);
					deployableObject.hull.equip(700020000,3);
					deployableObject.hull.equip(500030000,3);
					deployableObject.hull.equip(600030000,2);
					DroneSpawnUtils.complete(1,false);
				}	
				break;
			
			case 608:
				if (checkStationOrDrone(ship,sourceItem,true)) {
					SpaceShip deployableObject = DroneSpawnUtils.spawn( ship, 0, deployableItem );
					deployableObject.hull.equip(302030000,2);
					deployableObject.hull.equip(700030000,3);
					deployableObject.hull.equip(500040000,3);
					deployableObject.hull.equip(600040000,2);
					DroneSpawnUtils.complete(2,false);
				}	
				break;
				
			case 609:
				if (checkStationOrDrone(ship,sourceItem,true)) {
					SpaceShip deployableObject = DroneSpawnUtils.spawn( ship, 0, deployableItem );
					deployableObject.hull.equip(302040000,2);
					deployableObject.hull.equip(700040000,3);
					deployableObject.hull.equip(500050000,3);
					deployableObject.hull.equip(600050000,2);
					DroneSpawnUtils.complete(3,false);
				}	
				break;
				
			case 700:
				if (checkStationOrDrone(ship,sourceItem,true)) {
					SpaceShip deployableObject = DroneSpawnUtils.spawn( ship, 0, deployableItem );
					deployableObject.hull.equip(300010000,2);
					deployableObject.hull.equip(700000000,2);
					deployableObject.hull.equip(500000000,1);
					deployableObject.hull.equip(600000000,1);
					DroneSpawnUtils.complete(0,false);
				}	
				break;
				
			case 701:
				if (checkStationOrDrone(ship,sourceItem,true)) {
					SpaceShip deployableObject = DroneSpawnUtils.spawn( ship, 0, deployableItem );
					deployableObject.hull.equip(301020000,4);
					deployableObject.hull.equip(700010000,3);
					deployableObject.hull.equip(500020000,1);
					deployableObject.hull.equip(600020000,2);
					DroneSpawnUtils.complete(0,false);
				}	
				break;
				
			case 702:
				if (checkStationOrDrone(ship,sourceItem,true)) {
					SpaceShip deployableObject = DroneSpawnUtils.spawn( ship, 0, deployableItem );
					deployableObject.hull.equip(301030000,4);
					deployableObject.hull.equip(700020000,3);
					deployableObject.hull.equip(500030000,1);
					deployableObject.hull.equip(600030000,2);
					DroneSpawnUtils.complete(1,false);
				}	
				break;
			
			case 703:
				if (checkStationOrDrone(ship,sourceItem,true)) {
					SpaceShip deployableObject = DroneSpawnUtils.spawn( ship, 0, deployableItem );
					deployableObject.hull.equip(301040000,4);
					deployableObject.hull.equip(700030000,3);
					deployableObject.hull.equip(500040000,1);
					deployableObject.hull.equip(600040000,2);
					DroneSpawnUtils.complete(2,false);
				}	
				break;
				
			case 704:
				if (checkStationOrDrone(ship,sourceItem,true)) {
					SpaceShip deployableObject = DroneSpawnUtils.spawn( ship, 0, deployableItem );
					deployableObject.hull.equip(301050000,4);
					deployableObject.hull.equip(700040000,3);
					deployableObject.hull.equip(500050000,1);
					deployableObject.hull.equip(600050000,2);
					DroneSpawnUtils.complete(3,false);
				}	
				break;
				
			case 706:
				if (checkStationOrDrone(ship,sourceItem,true)) {
					SpaceShip deployableObject = DroneSpawnUtils.spawn( ship, 0, deployableItem );
					deployableObject.hull.equip(304010000,4);
					deployableObject.hull.equip(700010000,3);
					deployableObject.hull.equip(500020000,1);
					deployableObject.hull.equip(600020000,2);
					DroneSpawnUtils.complete(0,false);
				}	
				break;
				
			case 707:
				if (checkStationOrDrone(ship,sourceItem,true)) {
					SpaceShip deployableObject = DroneSpawnUtils.spawn( ship, 0, deployableItem );
					deployableObject.hull.equip(304020000,4);
					deployableObject.hull.equip(700020000,3);
					deployableObject.hull.equip(500030000,1);
					deployableObject.hull.equip(600030000,2);
					DroneSpawnUtils.complete(1,false);
				}	
				break;
				
			case 708:
				if (checkStationOrDrone(ship,sourceItem,true)) {
					SpaceShip deployableObject = DroneSpawnUtils.spawn( ship, 0, deployableItem );
					deployableObject.hull.equip(304030000,4);
					deployableObject.hull.equip(700030000,3);
					deployableObject.hull.equip(500040000,1);
					deployableObject.hull.equip(600040000,2);
					DroneSpawnUtils.complete(2,false);
				}	
				break;
				
			case 709:
				if (checkStationOrDrone(ship,sourceItem,true)) {
					SpaceShip deployableObject = DroneSpawnUtils.spawn( ship, 0, deployableItem );
					deployableObject.hull.equip(304040000,4);
					deployableObject.hull.equip(700040000,3);
					deployableObject.hull.equip(500050000,1);
					deployableObject.hull.equip(600050000,2);
					DroneSpawnUtils.complete(3,false);
				}	
				break;
				
			case 710:
				if (checkStationOrDrone(ship,sourceItem,true)) {
					SpaceShip deployableObject = DroneSpawnUtils.spawn( ship, 0, deployableItem );
					deployableObject.hull.equip(304060000,5);
					deployableObject.hull.equip(700050000,5);
					deployableObject.hull.equip(500050000,2);
					deployableObject.hull.equip(600050000,2);
					DroneSpawnUtils.complete(4,false);
				}	
				break;
				
			case 711:
				if (checkStationOrDrone(ship,sourceItem,true)) {
					SpaceShip deployableObject = DroneSpawnUtils.spawn( ship, 0, deployableItem );
					deployableObject.hull.equip(304070000,7);
					deployableObject.hull.equip(700060000,7);
					deployableObject.hull.equip(500060000,4);
					deployableObject.hull.equip(600060000,4);
					DroneSpawnUtils.complete(5,false);
				}	
				break;
				
			case 712:
				if (checkStationOrDrone(ship,sourceItem,true)) {
					SpaceShip deployableObject = DroneSpawnUtils.spawn( ship, 0, deployableItem );
					deployableObject.hull.equip(301060000,4);
					deployableObject.hull.equip(700050000,4);
					deployableObject.hull.equip(500050000,3);
					deployableObject.hull.equip(600050000,3);
					DroneSpawnUtils.complete(4,false);
				}	
				break;
				
			case 713:
				if (checkStationOrDrone(ship,sourceItem,true)) {
					SpaceShip deployableObject = DroneSpawnUtils.spawn( ship, 0, deployableItem );
					deployableObject.hull.equip(301070000,6);
					deployableObject.hull.equip(700060000,6);
					deployableObject.hull.equip(500060000,5);
					deployableObject.hull.equip(600060000,5);
					DroneSpawnUtils.complete(5,false);
				}	
				break;
				
			// Branches 721 to 725 make five equip calls instead of four.
			case 721:
				if (checkStationOrDrone(ship,sourceItem,true)) {
					SpaceShip deployableObject = DroneSpawnUtils.spawn( ship, 0, deployableItem );
					deployableObject.hull.equip(302520000,4);
					deployableObject.hull.equip(304220000,1);
					deployableObject.hull.equip(701200000,4);
					deployableObject.hull.equip(500020000,1);
					deployableObject.hull.equip(600020000,2);
					DroneSpawnUtils.complete(0,false);
				}	
				break;
				
			case 722:
				if (checkStationOrDrone(ship,sourceItem,true)) {
					SpaceShip deployableObject = DroneSpawnUtils.spawn( ship, 0, deployableItem );
					deployableObject.hull.equip(302530000,4);
					deployableObject.hull.equip(304230000,1);
					deployableObject.hull.equip(701210000,4);
					deployableObject.hull.equip(500030000,1);
					deployableObject.hull.equip(600030000,2);
					DroneSpawnUtils.complete(1,false);
				}	
				break;
			
			case 723:
				if (checkStationOrDrone(ship,sourceItem,true)) {
					SpaceShip deployableObject = DroneSpawnUtils.spawn( ship, 0, deployableItem );
					deployableObject.hull.equip(302540000,4);
					deployableObject.hull.equip(304240000,1);
					deployableObject.hull.equip(701220000,4);
					deployableObject.hull.equip(500040000,1);
					deployableObject.hull.equip(600040000,2);
					DroneSpawnUtils.complete(2,false);
				}	
				break;
				
			case 724:
				if (checkStationOrDrone(ship,sourceItem,true)) {
					SpaceShip deployableObject = DroneSpawnUtils.spawn( ship, 0, deployableItem );
					deployableObject.hull.equip(302550000,4);
					deployableObject.hull.equip(304250000,1);
					deployableObject.hull.equip(701230000,4);
					deployableObject.hull.equip(500050000,1);
					deployableObject.hull.equip(600050000,2);
					DroneSpawnUtils.complete(3,false);
				}	
				break;
				
			case 725:
				if (checkStationOrDrone(ship,sourceItem,true)) {
					SpaceShip deployableObject = DroneSpawnUtils.spawn( ship, 0, deployableItem );
					deployableObject.hull.equip(302560000,4);
					deployableObject.hull.equip(304260000,1);
					deployableObject.hull.equip(702260000,4);
					deployableObject.hull.equip(500060000,1);
					deployableObject.hull.equip(600060000,2);
					DroneSpawnUtils.complete(4,false);
				}	
				break;
				
			// Unlisted base IDs return false here, before any check, so no item is spent and no
			// chat message appears.
			default: 
				return false;
			
		}
		
		// True only if the chosen branch's check passed; what spawn and complete do has no effect
		// on this value.
		return success;
	}
	
	/**
	 * Replaces the drone bonus; the call does nothing when no player is set or the hull is not the
	 * current player's.
	 */
	public static void setBonusDrones(Hull hull, int bonus) {
		if (Player.currentPlayer != null && hull == Player.currentPlayer.hull) {
			BONUS_DRONES = bonus;
		}
	}
	/**
	 * Adds to the drone bonus under the same player-hull rule; repeated calls accumulate, so
	 * adding 1 twice to 0 gives 2.
	 */
	public static void addBonusDrones(Hull hull, int bonus) {
		if (Player.currentPlayer != null && hull == Player.currentPlayer.hull) {
			BONUS_DRONES += bonus;
		}
	}
	
	/**
	 * Unlike the hull-based setters, this one compares the ship's faction index with the player
	 * faction instead of checking the current player's hull.
	 */
	public static void setBonusDrones2(SpaceShip ship, int bonus) {
		if (ship.factionIndex == Faction.PLAYER_FACTION) {
			BONUS_DRONES2 = bonus;
		}
	}
	
	/**
	 * Replaces the station bonus, for the current player's hull only.
	 */
	public static void setBonusStations(Hull hull, int bonus) {
		if (Player.currentPlayer != null && hull == Player.currentPlayer.hull) {
			BONUS_STATIONS = bonus;
		}
	}
	/**
	 * Adds to the station bonus under the same rule; repeated calls accumulate.
	 */
	public static void addBonusStations(Hull hull, int bonus) {
		if (Player.currentPlayer != null && hull == Player.currentPlayer.hull) {
			BONUS_STATIONS += bonus;
		}
	}
	
	/**
	 * Validates a deployment and, when it passes, commits it: posts the success and slot-count
	 * messages, spends the source item and sets success. Because the item is spent here, a caller
	 * must go on to spawn after a true result instead of calling this only as a test.
	 */
	public static boolean checkStationOrDrone(SpaceShip ship, Item sourceItem, boolean isDrone) {
		
		// Stored in the shared field so run can pass the same item to spawn.
		deployableItem = ConsumableList.getDeployable(sourceItem);
		
		if (deployableItem == null) return false; 
		// Only a deployable that is itself a ship item can be spawned as a SpaceShip.
		if (deployableItem.getType() != Item.SHIP) return false;
		
		if (ship == null) return false;
		// Docked ships cannot deploy; this and the checks above fail without posting any chat
		// message.
		if (ship.isDocked) return false;
		
		if (!Activatable.checkUseLevel( ship, sourceItem)) return false;
		if (!Activatable.checkUseEnergy( ship, sourceItem)) return false;
		
		// Drone bonuses are checked before the limit below is read, and only for drones.
		if (isDrone) DroneSpawnUtils.checkDroneBonuses(ship);
		
		// With no current sector, neither stations nor drones can be deployed.
		if (WorldController.getCurrentSector() == null) {
			ChatWindow.add(Color.RED, "Cannot deploy " + deployableItem.getName() + " in this region of space." );
			return false;
		} else if (WorldController.getCurrentSector().getRegion() == SectorRegion.PROTECTED && !isDrone) {
			ChatWindow.add(Color.RED, "Cannot deploy station " + deployableItem.getName() + " in protected regions of space." );
			return false;
		}
		
		// Any SpaceShip instance found within 48.0 units of the deploying ship blocks the
		// deployment.
		EngineObject nearestShip = EngineObjectUtils.getNearestInstance(ship, SpaceShip.class, 48.0);
		if (nearestShip != null) {
			ChatWindow.add(Color.RED, "Cannot deploy " + deployableItem.getName() + ", too near to other entities." );
			return false;
		}
		
		// Drones and stations are counted separately, by passing true in a different argument
		// position to totalDeployablesDeployed.
		int deployed = 0;
		if (isDrone) {
			deployed = GameUtil.totalDeployablesDeployed( true, false, false );
			// The comparison is greater-or-equal, so with a limit of 11 a count of 10 still passes
			// while a count of 11 is refused.
			if (deployed >= MAX_DRONES + BONUS_DRONES + BONUS_DRONES2) {
				ChatWindow.add(Color.RED, "Cannot deploy " + deployableItem.getName() + ", maximum number of local drones deployed (" + (MAX_DRONES + BONUS_DRONES + BONUS_DRONES2) + ").");
				return false;
			}
		} else {
			deployed = GameUtil.totalDeployablesDeployed( false, true, false );
			// Same rule for stations: with no bonus the limit is 4, so a count of 3 allows a
			// fourth station and a count of 4 is refused.
			if (deployed >= MAX_STATIONS + BONUS_STATIONS) {
				ChatWindow.add(Color.RED, "Cannot deploy " + deployableItem.getName() + ", maximum number of local stations deployed (" + (MAX_STATIONS + BONUS_STATIONS) + ").");
				return false;
			}
		}
		
		// The success message is posted here, before the caller has spawned the object.
		ChatWindow.add(Color.LIME, "Successfully deployed " + deployableItem.getName() + " into space.");
		
		if (isDrone) {
			// deployed+1 counts the one being added: with 10 drones out and a limit of 11 the line
			// reads 11/11.
			ChatWindow.add(Color.WHITE, (deployed+1) + "/" + (MAX_DRONES + BONUS_DRONES + BONUS_DRONES2) + " local drone slots used." );
		} else {
			ChatWindow.add(Color.WHITE, (deployed+1) + "/" + (MAX_STATIONS + BONUS_STATIONS) + " local station slots used." );
		}
		
		// One use of the source item is spent through Activatable before returning.
		Activatable.useItem( ship, sourceItem, true );
		
		// Setting the shared flag is what makes run return true for this deployment.
		success = true;
		return true;
	}

}
