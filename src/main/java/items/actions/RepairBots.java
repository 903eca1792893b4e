package items.actions;

import game.utils.Hull;

import quaneza.core.tools.util.Utils;

import items.CargoHold;
import items.Item;

public class RepairBots {
	
	/**
	 * Generic function code that is used for repair bot logic
	 * @param hull player's hull component
	 * @param cargo player's cargo container
	 * @param consumeResourceIndex items which can be consumed when running a repair bot
	 * @param probRun probability every time method is called that a repair is attempted, min 0, max 1
	 * @param repairMin minimum amount of health gained per repair
	 * @param repairMax maximum amount of health gained per repair
	 * @param noMaterialEff efficiency of repairs if no materials are consumed, 0 will mean no health is repaired, 1 means maximum health can be repaired
	 * @return true if repair was performed with a consumed item, false otherwise
	 * */
	public static boolean repairBot(Hull hull, CargoHold cargo, int consumeResourceIndex, float probRun, 
			int repairMin, int repairMax, float noMaterialEff){
		
		// The run probability is checked first. The full-hull check then returns before any item
		// is looked up, so nothing is consumed at full integrity.
		if(!Utils.prob(probRun))
			return false;
		
		if(hull.hullIntegrity >= hull.maxHullIntegrity)
			return false;
		
		//attempt to consume item
		Item consume = cargo.findExistingItem(consumeResourceIndex);
		// Each repair consumes exactly one unit.
		if(consume != null && consume.amountOf >= 1){
			consume.amountOf--;
			//Item was consumed - apply full repairs
			hull.hullIntegrity += Utils.random(repairMin, repairMax);
			if(hull.hullIntegrity > hull.maxHullIntegrity){
				hull.hullIntegrity = hull.maxHullIntegrity;
			}
			return true;
		} else {
			//no consume item found, repair scaled by noMaterialEff
			hull.hullIntegrity += Utils.random(repairMin, repairMax) * noMaterialEff;
			if(hull.hullIntegrity > hull.maxHullIntegrity){
				hull.hullIntegrity = hull.maxHullIntegrity;
			}
		}
		
		return false;
	}
}
