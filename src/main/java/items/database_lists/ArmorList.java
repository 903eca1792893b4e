/*
 * Builds the armor item catalogue and turns stored armor records into ship stats and tooltip text.
 * writeToDatabase calls setBaseAttributes to fix a family's base stats, and each short write call
 * scales them by tier through the inherited tierAttrib and tierPrice. The full write then appends
 * the tier and five floats to an item queue and stores it in ItemDatabase. compile reads those
 * floats back in the same order and adds them to the fitting ship's hull, while display reads an
 * integer and the same floats into one text line. The static base fields are shared state, so
 * setBaseAttributes must run before each family's writes.
 */
package items.database_lists;

import _database.ItemDatabase;

import _settings._GameBallancer;

import game.objects.SpaceShip;
import game.skills.SecondarySkills;
import game.targetting.Faction;
import game.utils.Hull;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.tools.util.Utils;

import items.Item;
import items.ItemModifier;

/**
 * Extends _GameBallancer to reach tierAttrib, tierPrice, tierDescription and the TIER_ curve
 * constants used below.
 */
public class ArmorList extends _GameBallancer {

	/**
	 * Base values of the family currently being written; they keep the last setBaseAttributes
	 * values until the next call, so a short write made before any setup passes zeros to
	 * tierAttrib and tierPrice.
	 */
	private static float baseVolume = 0;
	private static long baseCreditValue = 0;
	
	private static float baseHull = 0;
	private static float baseBank = 0;
	private static float baseRegen = 0;
	private static float baseEnergy = 0;
	private static float baseResistance = 0;
	
	/**
	 * Parameter order differs from field order: resistance comes before energy, matching the float
	 * layout the full write stores, and weight fills baseVolume.
	 */
	private static void setBaseAttributes(float weight, long value, float hull, float bank, float regen, float resistance, float energy) {
		
		baseVolume = weight;
		baseCreditValue = value;
		baseHull = hull;
		baseBank = bank;
		baseRegen = regen;
		baseResistance = resistance;
		baseEnergy = energy;
		
	}
	
	//----------------------------------------------------------------------------
	
	
	public static void write(int ID, int icon, String name, String desc, int tier) {
		
		// Each base value goes through tierAttrib with its own curve constant, and the price
		// through tierPrice, so one family base yields tiered items for tiers 0 to 6 and beyond.
		write(ID, icon, name, desc, tier,
				tierAttrib(TIER_SIZE, tier, baseVolume),
				tierPrice(tier, baseCreditValue),
				tierAttrib(TIER_REGEN, tier, baseHull), tierAttrib(TIER_DEFENSE, tier, baseBank),
				tierAttrib(TIER_REGEN, tier, baseRegen), tierAttrib(TIER_RESIST, tier, baseResistance),
				tierAttrib(TIER_RANGE, tier, baseEnergy));
		
	}
	
	/**
	 * Stores a fully specified armor item; the float order hull, bank, regen, resistance, energy
	 * is the record layout that compile and display read back, so any change here must be mirrored
	 * in both.
	 */
	public static void write(int ID, int icon, String name, String desc, int tier, double vol, long mprice,
			float hull, float bank, float regen, float resistance, float energy) {
		
		// item type 5 = armor
		DataQueue data = Item.getItemWriteDataQueue(ID, icon, Item.ARMOR, name, desc, vol, mprice, tier);
		
		// The tier is written again after the common header, ahead of the five stat floats.
		data.putInteger(tier);
		
		data.putFloat(hull);
		data.putFloat(bank);
		data.putFloat(regen);
		data.putFloat(resistance);
		data.putFloat(energy);
		
		// The type must match the ARMOR passed to getItemWriteDataQueue above.
		ItemDatabase.writeToDatabase(ID, Item.ARMOR, data);
		
	}
	
	//----------------------------------------------------------------------------
	
	
	public static void compile(SpaceShip ship, int itemSlot) {
		
		Hull hull = ship.hull;
		Item item = hull.armorSlots.getItem(itemSlot);
		
		// An empty armor slot yields null, and the hull is left untouched.
		if (item == null)
			return;
		
		// Modifier stats are applied before the base floats are read, and every stat below is
		// added rather than assigned, so several compiled slots add up on the same hull.
		ItemModifier.applyModifierStats(hull, item);
		DataQueue data = item.getData();
		// compile calls eatData before its reads while display does not; the getFloat calls then
		// take values in the order write stored them.
		data.eatData();
		
		// The stored bank value feeds maxArmourIntegrity and regen feeds armourRepair.
		hull.maxHullIntegrity += data.getFloat(0.0f);
		hull.maxArmourIntegrity += data.getFloat(0.0f);
		hull.armourRepair += data.getFloat(0.0f);
		// The fifth float is energy usage; with the check below, a raw value of 2.0 adds 1.5 for a
		// qualifying player ship and 2.0 for any other ship.
		hull.armourResistance += data.getFloat(0.0f);
		
		// player ships with secondary skill 16 use 25% less armour energy
		if (ship.factionIndex == Faction.PLAYER_FACTION && ship.isShip() && SecondarySkills.levels[16] > 0)
			hull.armourEnergyUsage += 0.75f * data.getFloat(0.0f);
		else
			hull.armourEnergyUsage += data.getFloat(0.0f);
		
	}
	
	/**
	 * Builds one tooltip line: the tier description, then Hull, Armor, Repair, EM-Resistance and
	 * Energy Usage, each passed through truncatedDecimalFormat with one decimal, with character
	 * code 1 between each label and its value instead of a space.
	 */
	public static String display(Item item) {
		
		DataQueue data = item.getData();
		// Java evaluates the concatenation left to right, so getInteger and the getFloat calls run
		// in the order written, which must match the layout from write.
		return tierDescription(data.getInteger()) + " Hull" + (char)1 + Utils.truncatedDecimalFormat(data.getFloat(0.0f), 1) +
				", Armor" + (char)1 + Utils.truncatedDecimalFormat(data.getFloat(0.0f), 1) + ", Repair" + (char)1 + Utils.truncatedDecimalFormat(data.getFloat(0.0f), 1) + "/s" +
				", EM-Resistance" + (char)1 + Utils.truncatedDecimalFormat(data.getFloat(0.0f), 1) + "%" +
				", Energy" + (char)1 + "Usage" + (char)1 + Utils.truncatedDecimalFormat(data.getFloat(0.0f), 1) + "/s";
		
	}
	
	//----------------------------------------------------------------------------
	
	
	public static void writeToDatabase() {
		
		// Reference stats that every family below scales; credit value is passed as 0 for every
		// family, so each price comes from tierPrice with a zero base.
		float hull = 15;
		float bank = 150;
		float regen = 2.2f;
		float resistance = 15;
		float energy = 1.5f;
		
		// The first family uses the reference values unscaled with volume 7, and IDs 0 to 6 carry
		// tiers 0 to 6.
		setBaseAttributes(7, 0, hull, bank, regen, resistance, energy);
		write(0, 320, "Basic Armor Plate", "Simple, cheap, but effective armor plating.", 0);
		write(1, 320, "Thin Armor Plate", "Armor plating.", 1);
		write(2, 321, "Medium Armor Plate", "Armor plating.", 2);
		write(3, 322, "Thick Armor Plate", "Armor plating.", 3);
		write(4, 323, "Composite Armor Plate", "Armor plating.", 4);
		
		write(5, 324, "Enforcer Armor Plt. I", "Standard issue.", 5);
		write(6, 324, "Enforcer Armor Plt. II", "Large armor plate.", 6);
		
		// For the MK family the base works out to hull 1.2*15=18, bank 1.2*150=180, regen
		// 1.2*2.2=2.64, resistance 18 and energy 1.1*1.5=1.65, before tier scaling.
		setBaseAttributes(7.5f, 0, 1.2f*hull, 1.2f*bank, 1.2f*regen, 1.2f*resistance, 1.1f*energy);
		write(100, 325, "MK1 Armor Plate", "Standard armor plating.", 0);
		write(101, 325, "MK2 Armor Plate", "Advanced armor plating.", 1);
		write(102, 326, "MK3 Armor Plate", "Complicated armor plating.", 2);
		write(103, 327, "MK4 Armor Plate", "Hi-tech armor plating.", 3);
		write(104, 328, "MK5 Armor Plate", "Expensive armor plating.", 4);
		write(105, 329, "MK6 Armor Plate", "Exotic armor plating.", 5);
		write(106, 329, "MK7 Armor Plate", "Even more exotic armor plating.", 6);
		
		// Each later family raises volume and multipliers; IDs step by ten per family, and in the
		// tier 0 to 6 families the last digit equals the tier.
		setBaseAttributes(8, 0, 1.3f*hull, 1.3f*bank, 1.3f*regen, 1.3f*resistance, 1.2f*energy);
		write(110, 335, "MK1 Armor Plate+", "Standard armor plating+.", 0);
		write(111, 335, "MK2 Armor Plate+", "Advanced armor plating+.", 1);
		write(112, 336, "MK3 Armor Plate+", "Complicated armor plating+.", 2);
		write(113, 337, "MK4 Armor Plate+", "Hi-tech armor plating+.", 3);
		write(114, 338, "MK5 Armor Plate+", "Expensive armor plating+.", 4);
		write(115, 339, "MK6 Armor Plate+", "Exotic armor plating+.", 5);
		write(116, 339, "MK7 Armor Plate+", "Even more exotic armor plating+.", 6);
		
		setBaseAttributes(8.5f, 0, 1.4f*hull, 1.4f*bank, 1.4f*regen, 1.4f*resistance, 1.25f*energy);
		write(120, 352, "Ancient Armor Plate", "Armor plating from a long lost civilization.", 0);
		write(121, 352, "Ancient Armor Plate", "Armor plating from a long lost civilization.", 1);
		write(122, 353, "Ancient Armor Plate", "Armor plating from a long lost civilization.", 2);
		write(123, 354, "Ancient Armor Plate", "Armor plating from a long lost civilization.", 3);
		write(124, 355, "Ancient Armor Plate", "Armor plating from a long lost civilization.", 4);
		write(125, 356, "Ancient Armor Plate", "Armor plating from a long lost civilization.", 5);
		write(126, 356, "Ancient Armor Plate", "Armor plating from a long lost civilization.", 6);
		
		setBaseAttributes(9, 0, 1.5f*hull, 1.5f*bank, 1.5f*regen, 1.5f*resistance, 1.3f*energy);
		write(130, 340, "Energized MK1 Plate", "Energized standard armor plating.", 0);
		write(131, 340, "Energized MK2 Plate", "Energized advanced armor plating.", 1);
		write(132, 341, "Energized MK3 Plate", "Energized complicated armor plating.", 2);
		write(133, 342, "Energized MK4 Plate", "Energized hi-tech armor plating.", 3);
		write(134, 343, "Energized MK5 Plate", "Energized expensive armor plating.", 4);
		write(135, 344, "Energized MK6 Plate", "Energized exotic armor plating.", 5);
		write(136, 344, "Energized MK7 Plate", "Energized more exotic armor plating.", 6);
		
		//--------------------------------------------------------------------------------------------------------------------------
		
		setBaseAttributes(7.5f, 0, 1.1f*hull, 0.8f*bank, 1.8f*regen, 1.4f*resistance, 1.5f*energy);
		// Alien families trade bank (0.8*150=120 here) for faster repair (1.8*2.2=3.96) and higher
		// resistance, at 1.5 times the reference energy.
		write(200, 330, "Alien Proto Plate", "Alien armor plating.", 0);
		write(201, 330, "Alien Alpha Plate", "Alien armor plating.", 1);
		write(202, 331, "Alien Beta Plate", "Alien armor plating.", 2);
		write(203, 332, "Alien Gamma Plate", "Alien armor plating.", 3);
		write(204, 333, "Alien Sigma Plate", "Alien armor plating.", 4);
		write(205, 334, "Alien Zeta Plate", "Alien armor plating.", 5);
		write(206, 334, "Alien Exa Plate", "Alien armor plating.", 6);
		
		setBaseAttributes(8, 0, 1.2f*hull, 0.9f*bank, 1.9f*regen, 1.5f*resistance, 1.6f*energy);
		write(210, 345, "Alien Proto Plate+", "Alien armor plating+.", 0);
		write(211, 345, "Alien Alpha Plate+", "Alien armor plating+.", 1);
		write(212, 346, "Alien Beta Plate+", "Alien armor plating+.", 2);
		write(213, 347, "Alien Gamma Plate+", "Alien armor plating+.", 3);
		write(214, 348, "Alien Sigma Plate+", "Alien armor plating+.", 4);
		write(215, 349, "Alien Zeta Plate+", "Alien armor plating+.", 5);
		write(216, 349, "Alien Exa Plate+", "Alien armor plating+.", 6);
		
		setBaseAttributes(8.5f, 0, 1.3f*hull, 1f*bank, 2f*regen, 1.6f*resistance, 1.7f*energy);
		// Dark plates keep the full reference bank of 150, double the regen to 4.4 and use
		// 1.7*1.5=2.55 energy.
		write(220, 362, "Dark Proto Plate", "Dark Alien armor plating+.", 0);
		write(221, 362, "Dark Alpha Plate", "Dark Alien armor plating+.", 1);
		write(222, 363, "Dark Beta Plate", "Dark Alien armor plating+.", 2);
		write(223, 364, "Dark Gamma Plate", "Dark Alien armor plating+.", 3);
		write(224, 365, "Dark Sigma Plate", "Dark Alien armor plating+.", 4);
		write(225, 366, "Dark Zeta Plate", "Dark Alien armor plating+.", 5);
		write(226, 366, "Dark Exa Plate", "Dark Alien armor plating+.", 6);
		
		
		//--------------------------------------------------------------------------------------------------------------------------
		
		
		setBaseAttributes(8.5f, 0, 1.5f*hull, 1.5f*bank, 1.1f*regen, 1.2f*resistance, 0.9f*energy);
		// Organic families favor hull and bank (1.5*15=22.5 and 1.5*150=225) with lower energy,
		// 0.9*1.5=1.35.
		write(300, 357, "Organic Mu Armor", "Pulsating armor plating.", 0);
		write(301, 357, "Organic Pi Armor", "Pulsating armor plating.", 1);
		write(302, 358, "Organic Tau Armor", "Pulsating armor plating.", 2);
		write(303, 358, "Organic Chi Armor", "Pulsating armor plating.", 3);
		write(304, 359, "Organic Rho Armor", "Pulsating armor plating.", 4);
		write(305, 359, "Organic Phi Armor", "Pulsating armor plating.", 5);
		write(306, 359, "Organic Eta Armor", "Pulsating armor plating.", 6);
		
		setBaseAttributes(9.5f, 0, 1.6f*hull, 1.7f*bank, 1.2f*regen, 1.3f*resistance, 1f*energy);
		write(310, 367, "Dark Mu Armor", "Dark pulsating armor plating.", 0);
		write(311, 367, "Dark Pi Armor", "Dark pulsating armor plating.", 1);
		write(312, 368, "Dark Tau Armor", "Dark pulsating armor plating.", 2);
		write(313, 368, "Dark Chi Armor", "Dark pulsating armor plating.", 3);
		write(314, 369, "Dark Rho Armor", "Dark pulsating armor plating.", 4);
		write(315, 369, "Dark Phi Armor", "Dark pulsating armor plating.", 5);
		write(316, 369, "Dark Eta Armor", "Dark pulsating armor plating.", 6);
		
		setBaseAttributes(10.5f, 0, 1.7f*hull, 1.9f*bank, 1.3f*regen, 1.4f*resistance, 1.1f*energy);
		// This family reaches bank 1.9*150=285, the highest multiplier in the list, with volume
		// 10.5.
		write(320, 372, "Energized Mu Armor", "Glowing pulsating armor plating.", 0);
		write(321, 372, "Energized Pi Armor", "Glowing pulsating armor plating.", 1);
		write(322, 373, "Energized Tau Armor", "Glowing pulsating armor plating.", 2);
		write(323, 373, "Energized Chi Armor", "Glowing pulsating armor plating.", 3);
		write(324, 374, "Energized Rho Armor", "Glowing pulsating armor plating.", 4);
		write(325, 374, "Energized Phi Armor", "Glowing pulsating armor plating.", 5);
		write(326, 374, "Energized Eta Armor", "Glowing pulsating armor plating.", 6);
		
		
		//--------------------------------------------------------------------------------------------------------------------------
		
		
		setBaseAttributes(11, 0, 1.7f*hull, 1.4f*bank, 1f*regen, 1.2f*resistance, 1.2f*energy);
		// The single tier 7 item lies outside the 0 to 6 range of every other family; its base is
		// hull 25.5, bank 210, regen 2.2, resistance 18 and energy 1.8 before tierAttrib.
		write(900, 351, "Lurker Husk", "Swarming nanite based armor plating.", 7);
		
	}
	
}
