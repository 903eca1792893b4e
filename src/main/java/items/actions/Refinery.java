package items.actions;

import game.skills.SecondarySkills;

import quaneza.core.datastructures.List;
import quaneza.core.tools.util.Utils;

import items.CargoHold;
import items.Item;

public class Refinery {
	
	/**
	 * Convert raw fuels to fuel.
	 * @param cargo cargo container
	 * @param rawFuelID raw fuel item ID (without quality level)
	 * @param probRefine player skill refining probability that fuel is converted
	 * @param probYield player skill probability that fuel yield will be increased
	 * @return true if fuel was converted, false otherwise
	 * */
	public static boolean convertRawFuels(CargoHold cargo, int rawFuelID, float probRefine, float probYield){
		
		// The probability is rolled before the cargo is searched, so a failed roll leaves the hold
		// untouched.
		if(!Utils.prob(probRefine)){
			return false;
		}
	
		Item fuel = findRawFuelItem(cargo, rawFuelID);
		
		// One raw unit is consumed and true is returned even when the base ID has no case in
		// addFuelItems and no fuel is added.
		if(fuel != null && fuel.amountOf > 0){
			addFuelItems(cargo, probYield, fuel.getBaseID());
			fuel.amountOf--;
			return true;
		}
		
		return false;
	}
	
	/**
	 * Convert ores to materials.
	 * @param cargo cargo container
	 * @param probRefine player skill refining probability that ore is converted
	 * @param probYield player skill probability that material yield will be increased
	 * @return true if ore was converted, false otherwise
	 * */
	public static boolean convertOresToMaterials(CargoHold cargo, float probRefine, float probYield){
		
		//check probability of refinery
		if(!Utils.prob(probRefine)){
			return false;
		}

		//check to make sure there is at least one ore in cargo hold
		Item ore = findFirstOre(cargo);
		
		if(ore != null && ore.amountOf > 0){
			// An ore whose base ID has no case, such as 11 or 12, is still consumed, and true is
			// still returned with nothing added.
			addRefinedItems(cargo, probYield, ore.getBaseID());
			ore.amountOf--;	//subtract 1 from amount
			return true;
		}
		
		return false;
	}
	
	/**
	 * @return return first cargo item from refinery map 100010000 to 100500000
	 * */
	public static Item findFirstOre(CargoHold cargo){
		List<Item> items = cargo.getItems();
		
		// The first item in range is returned even if its amount is zero. Conversion then fails on
		// that item even when a later ore stack could be refined.
		for(int i=0; i<items.size(); i++){
			Item item = items.get(i);
			
			if(item == null)
				continue;
			
			int itemID = item.itemId;
			// Both bounds are inclusive.
			if(itemID >= 100010000 && itemID <= 100500000){
				return item;
			}
		}
		
		return null;
	}
	
	public static Item findRawFuelItem(CargoHold cargo, int itemID){
		List<Item> items = cargo.getItems();
		
		for(int i=0; i<items.size(); i++){
			Item item = items.get(i);
			if(item == null)
				continue;
			
			if(item.itemId == itemID)
				return item;
		}
		
		return null;
	}
	
	/**
	 * Add refined fuel to cargo container.
	 * @param cargo cargo container
	 * @param prob probability 0-1 that fuel will be given
	 * @param rawFuelID base ID of the raw fuel item
	 * @return amount of fuels added, 0 means none
	 * */
	public static int addFuelItems(CargoHold cargo, float prob, int rawFuelID){
		// Each raw fuel yields at most one unit, or two when the skill bonus in addRefinedItem
		// succeeds.
		int addedFuels = 0;
		
		switch(rawFuelID){
		case 105: //nitrogen ice
			addedFuels += addRefinedItem(cargo, 101060000, 1, prob);
			break;
		case 205: //ammonia ice
			addedFuels += addRefinedItem(cargo, 102060000, 1, prob);
			break;
		case 305: //methane ice
			addedFuels += addRefinedItem(cargo, 103060000, 1, prob);
			break;
		case 405: //carbon dioxide ice
			addedFuels += addRefinedItem(cargo, 104060000, 1, prob);
			break;
		case 505: //fuel crystals
			addedFuels += addRefinedItem(cargo, 105060000, 1, prob);
			break;
		}
		
		return addedFuels;
	}
	
	/**
	 * Add refined items to cargo container.
	 * @param cargo cargo container
	 * @param prob probability 0-1 that items will be given
	 * @param oreId base ID of the ore item
	 * @return amount of items added, 0 means none
	 * */
	public static int addRefinedItems(CargoHold cargo, float prob, int oreId){
		
		int addedItems = 0;
		
		switch(oreId){
		case(1): //Salt
			// Every product is rolled separately, so one ore can yield none, some or all of its
			// products. For example, Salt with prob 1 always gives 3 units, and up to 6 when every
			// doubling succeeds.
			addedItems += addRefinedItem(cargo, 101020000, 1, prob);	//Hydrogen Gas
			addedItems += addRefinedItem(cargo, 101010000, 1, prob);  	//Helium Gas
			addedItems += addRefinedItem(cargo, 100540000, 1, prob);  	//Magnesium
			break;
		case(2): //Bauxite
			// The multiplier scales the caller's probability. For example, prob 0.8 gives hydrogen
			// a 0.4 chance.
			addedItems += addRefinedItem(cargo, 101020000, 1, prob * .5f);  //Hydrogen Gas
			addedItems += addRefinedItem(cargo, 101030000, 1, prob);  	//Nitrogen Gas
			addedItems += addRefinedItem(cargo, 101040000, 1, prob);  	//Oxygen Gas
			break;
		case(3): //Kaolin
			addedItems += addRefinedItem(cargo, 101020000, 1, prob * .5f);  //Hydrogen Gas
			addedItems += addRefinedItem(cargo, 102010000, 1, prob);  	//Ammonia Gas
			addedItems += addRefinedItem(cargo, 102020000, 1, prob);  	//Water Vapor
			break;
		case(4): //Cuprite
			addedItems += addRefinedItem(cargo, 101020000, 1, prob * .5f);  //Hydrogen Gas
			addedItems += addRefinedItem(cargo, 102030000, 1, prob);  	//Hydrofluoric Acid
			addedItems += addRefinedItem(cargo, 102040000, 1, prob);  	//Sulfuric Acid
			break;
		case(5): //Volcanic Sand
			addedItems += addRefinedItem(cargo, 101020000, 1, prob * .5f);  //Hydrogen Gas
			addedItems += addRefinedItem(cargo, 103010000, 1, prob);  	//Carbon Monoxide Gas
			addedItems += addRefinedItem(cargo, 103020000, 1, prob);  	//Carbon Dioxide Gas
			break;
		case(6): //Sodium Sulfate
			addedItems += addRefinedItem(cargo, 101020000, 1, prob * .5f);  //Hydrogen Gas
			addedItems += addRefinedItem(cargo, 103030000, 1, prob);  	//Methane Gas
			addedItems += addRefinedItem(cargo, 103040000, 1, prob);  	//Butane Gas
			addedItems += addRefinedItem(cargo, 103050000, 1, prob);  	//Ammonia Gas
			break;
		case(7): //Salt Rock
			addedItems += addRefinedItem(cargo, 101020000, 1, prob * .5f);  //Hydrogen Gas
			addedItems += addRefinedItem(cargo, 104010000, 1, prob);  	//Sodium Gas
			addedItems += addRefinedItem(cargo, 104020000, 1, prob);  	//Calcium Gas
			break;
		case(8): //Iron Pyrite
			addedItems += addRefinedItem(cargo, 101020000, 1, prob * .5f);  //Hydrogen Gas
			addedItems += addRefinedItem(cargo, 104030000, 1, prob);  	//Iron Gas
			addedItems += addRefinedItem(cargo, 104040000, 1, prob);  	//Sulfur Gas
			addedItems += addRefinedItem(cargo, 104050000, 1, prob);  	//Sulfur Dioxide Gas
			break;
		case(9): //Iridium
			addedItems += addRefinedItem(cargo, 100560000, 1, prob);  	//Iridium
			// For example, with prob 0.9 osmium gets 0.594 and platinum gets 0.297.
			addedItems += addRefinedItem(cargo, 100570000, 1, prob* .66f); //Osmium
			addedItems += addRefinedItem(cargo, 100580000, 1, prob* .33f); //Platinum
			addedItems += addRefinedItem(cargo, 100520000, 1, prob* .25f); //Aluminum
			break;
		case(10): //Ice Rock
			addedItems += addRefinedItem(cargo, 101020000, 1, prob * .5f);  //Hydrogen Gas
			addedItems += addRefinedItem(cargo, 100510000, 1, prob* .33f);  //Azurum
			addedItems += addRefinedItem(cargo, 100520000, 1, prob* .25f);  //Aluminum
			addedItems += addRefinedItem(cargo, 100530000, 1, prob* .12f);  //Beryllium
			addedItems += addRefinedItem(cargo, 100540000, 1, prob* .06f);  //Magnesium
			addedItems += addRefinedItem(cargo, 100550000, 1, prob* .03f);  //Lithium
			break;
		case(13): //Derelict
			addedItems += addRefinedItem(cargo, 101020000, 1, prob * .1f);  //Hydrogen Gas
			addedItems += addRefinedItem(cargo, 100510000, 1, prob* .25f);  //Azurum
			addedItems += addRefinedItem(cargo, 100520000, 1, prob* .25f);  //Aluminum
			addedItems += addRefinedItem(cargo, 100530000, 1, prob* .10f);  //Beryllium
			addedItems += addRefinedItem(cargo, 100540000, 1, prob* .05f);  //Magnesium
			addedItems += addRefinedItem(cargo, 100550000, 1, prob* .05f);  //Lithium
			addedItems += addRefinedItem(cargo, 100670000, 1, prob* .12f);  //Titanium
			addedItems += addRefinedItem(cargo, 100790000, 1, prob* .12f);  //Indigo Stone
			
			//Dark energy
			addedItems += addRefinedItem(cargo, 105050000, 1, prob * .5f); 
			
			//Special items consume an additional 100700000 item each
			if(cargo.exist(100700000, 1)){
				int convert = addRefinedItem(cargo, 105080000, 1, prob * .5f); //Scarlet Fuel
				if(convert > 0){
					addedItems += convert;
					cargo.remove(100700000, 1);
				}
			}
			// This is checked again because the Scarlet Fuel step may have used the last one.
			if(cargo.exist(100700000, 1)){
				int convert = addRefinedItem(cargo, 100680000, 1, prob * .5f); //Arcanium
				if(convert > 0){
					addedItems += convert;
					cargo.remove(100700000, 1);
				}
			}
			break;
		}
		
		return addedItems;
	}

	/**
	 * Add item to cargo container based on probability. Applies probability boost for player skill to get additional item.
	 * @param cargo cargo container
	 * @param itemId item ID to add
	 * @param amountOf item quantity
	 * @param prob probability 0-1 that item will be given
	 * @return amount of item added, 0 means none
	 * */
	public static int addRefinedItem(CargoHold cargo, int itemId, int amountOf, float prob){
		int addedItems = 0;
		
		if(Utils.prob(prob)){
			//check for skill bonus to double the amount
			double doubleProb = SecondarySkills.skillModifier(4, true);
			if(doubleProb > 0 && Utils.prob(doubleProb)){
				// For example, amountOf 1 becomes 2. The returned count includes the doubling, so
				// callers receive units, not item kinds.
				amountOf = amountOf + amountOf;
			}
			
			cargo.add(itemId, amountOf);
					
			addedItems += amountOf;
		}
		
		return addedItems;
	}
}
