/*
 * Adds scooped material to a cargo hold while the ship moves, using up one unit of a canister item
 * for each unit gained. scoopMaterials checks that the ship is moving, passes a roll and finds a
 * canister with stock. It then reads the current sector and any nearby planet or sun, and picks an
 * item ID from the scoop type and those surroundings. ramscoopPickUp hands the choice to
 * convertCargoItem, which adds one new item and decrements the canister, and then shows a floating
 * label naming what was collected.
 */
package items.actions;

import game.graphics.Nebula;
import game.objects.Planet;
import game.objects.SpaceShip;
import game.objects.Sun;
import game.utils.GameUtil;
import game.world.Sector;
import game.world.SectorRegion;
import game.world.SectorType;
import game.world.WorldController;

import quaneza.core.datastructures.List;
import quaneza.core.graphics.Color;
import quaneza.core.tools.util.Utils;

import items.CargoHold;
import items.Item;

public class Ramscoop {

	/**
	 * Ramscooping code for scoop upgrades. <br> 
	 * <em>Requires player ship to be in motion.</em>
	 * @param type corresponds to cargo slot upgrades, 1 is primary then secondary e.g. 1 = hydrogen, 2 = helium, 3 = dust
	 * @return true if something was added to cargo, false otherwise
	 * */
	public static boolean scoopMaterials(SpaceShip ship, CargoHold cargo, int type){
		if(!ship.isMoving())
			return false;
		
		if(!Utils.roll(3))
			return false;
		
		Item emptyCan = findFirstCanister(cargo);
		// convertCargoItem decrements without checking the amount, so this check keeps a zero
		// stack from going negative.
		if(emptyCan == null || emptyCan.amountOf < 1)
			return false;
		
		Sector current = WorldController.getCurrentSector();
		SectorType sectorType = SectorType.EMPTY;
		SectorRegion sectorRegion = SectorRegion.VOID;
		int sectorSubType = 0;
		Planet planet = null;
		Sun sun = null;
		
		// On the game map the defaults stay in place: no planet, no sun, EMPTY type and VOID
		// region. Types 1 and 2 then find nothing, and only type 3 can still yield, through its
		// VOID branch.
		if(current == null) {
			//player is in game map
		} else {
			//player is in local sector
			sectorType = current.getType();
			sectorSubType = current.getSubType();
			sectorRegion = current.getRegion();
			planet = GameUtil.findAnyNearbyPlanet(ship.getX(), ship.getY(), 100);
			sun = GameUtil.findAnyNearbySun(ship.getX(), ship.getY(), 150);
		}
		
		// A type other than 1, 2 or 3 matches no case and ends at return false.
		switch(type){
		case 1: //hydrogen
			// A gas giant within 100 is checked before a sun within 150, so it wins when both are
			// near.
			if(planet != null && planet.isGasGiant()){
				ramscoopPickUp(ship, emptyCan, cargo, Utils.roll(10) ? 102050000 : 101050000, "from " + planet.getTypeName());
				return true;
			} else if(sun != null){
				ramscoopPickUp(ship, emptyCan, cargo, Utils.roll(20) ? 102050000 : 101050000, "from " + sun.getTypeName());
				return true;
			} else if(sectorType == SectorType.NEBULA && Utils.roll(6)){
				ramscoopPickUp(ship, emptyCan, cargo, Utils.roll(40) ? 102050000 : 101050000, "from Nebula");
				return true;
			}
			break;
		case 2: //helium
			// With a gas giant nearby, helium skips the planet and falls through to the nebula
			// check.
			if(planet != null && !planet.isGasGiant()){
				ramscoopPickUp(ship, emptyCan, cargo, 108140000, "from " + planet.getTypeName());
				return true;
			} else if(sectorType == SectorType.NEBULA && Utils.roll(6)){
				//material depends on nebula type
				switch( sectorSubType % Nebula.NUMBER_OF_TYPES){
				case 0: //radiation emission
					return ramscoopPickUp(ship, emptyCan, cargo, 108100000, "from Nebula");
				case 1: //electromagnetic emission
					return ramscoopPickUp(ship, emptyCan, cargo, 108110000, "from Nebula");
				case 2: //gravitational
					return ramscoopPickUp(ship, emptyCan, cargo, 108120000, "from Nebula");
				case 3: //plasma
					return ramscoopPickUp(ship, emptyCan, cargo, 108130000, "from Nebula");
				case 4: //scarlet
					return ramscoopPickUp(ship, emptyCan, cargo, 108190000, "from Nebula");
				}
			}
			break;
		case 3: //ship's dust particle collector
			if(Utils.roll(12)){
				if(sectorRegion == SectorRegion.ANOMALOUS){
					return ramscoopPickUp(ship, emptyCan, cargo, Utils.choose(
							101050000, 101060000, 105080000, 100680000, 100680000), "from Space");
				} else if(sectorRegion == SectorRegion.DUNGEON){
					return ramscoopPickUp(ship, emptyCan, cargo, Utils.choose(
							101050000, 101060000, 101060000, 105080000, 105080000), "from Space");
				} else if(sectorRegion == SectorRegion.VOID){
					return ramscoopPickUp(ship, emptyCan, cargo, Utils.choose(
							101050000, 101050000, 101060000, 105080000, 105080000, 100680000), "from Space");
				} 
			}
			break;
		}
		
		return false;
	}
	
	public static boolean ramscoopPickUp(SpaceShip ship, Item emptyCan, CargoHold cargo, int itemFullID, String from){
		if(ship == null || cargo == null || emptyCan == null){
			return false;
		}
		
		Item gotFuel = convertCargoItem(cargo, emptyCan, itemFullID, 1);
		ship.displayFloatingLabels.add(gotFuel.getName()+" collected "+from, Color.LIME);
		
		return true;
	}
	
	public static Item convertCargoItem(CargoHold cargo, Item convertFrom, int itemId, int amountOf){
		Item item = new Item(itemId, amountOf);
		cargo.add(item);
		
		// The canister object held in the cargo list is changed in place.
		convertFrom.amountOf--;
		
		return item;
	}
	
	/**
	 * @return return first cargo item matching itemId 100700000
	 * */
	public static Item findFirstCanister(CargoHold cargo){
		List<Item> items = cargo.getItems();
		
		for(int i=0; i<items.size(); i++){
			Item item = items.get(i);
			
			// Null slots in the cargo list are skipped instead of ending the search.
			if(item == null)
				continue;
			
			if(item.itemId == 100700000){
				return item;
			}
		}
		
		return null;
	}
}
