/*
 * Builds and serves tiered loot tables for item drops. Static DropWrapperList fields, one per loot
 * category and most with a rare counterpart, are created with a name and MAX_TIER and get their
 * entries only when init() runs. init() walks tiers 0 to 6, adding hard-coded item id groups
 * directly and through the helpers for misc gear, blueprints and auto-tiered gear. The getRandom*
 * methods then cap the requested tier, draw a DropWrapper from one list, build an Item from its id
 * and howMany, load it from the database, and warn when the id is missing; the gear draws also
 * roll a random modifier on found items. init() therefore has to run before any draw.
 */
package _database;

import quaneza.core.io.Console;
import quaneza.core.tools.util.Utils;

import items.Item;
import items.ItemModifier;

/**
 * All state and behaviour are static, so an instance carries nothing; callers use the class
 * directly.
 */
public class DropTable {
	public DropTable() {
		
	}

	/**
	 * Every list is built with the qualified DropTable.MAX_TIER because the constant is declared
	 * further down; as a compile-time constant it is read as 6 here, not as a default 0. Each list
	 * gets its entries only through init(), by add and addAutoTier calls keyed by tier.
	 */
	public static DropWrapperList tierJunk = new DropWrapperList("Junk", DropTable.MAX_TIER);
	public static DropWrapperList tierCommods = new DropWrapperList("Common Commodities", DropTable.MAX_TIER);
	public static DropWrapperList tierRareCom = new DropWrapperList("Rare Commodities", DropTable.MAX_TIER);
	public static DropWrapperList tierGearWeapon = new DropWrapperList("Weapons", DropTable.MAX_TIER);
	public static DropWrapperList tierRareGearWeapon = new DropWrapperList("Rare Weapons", DropTable.MAX_TIER);
	public static DropWrapperList tierMiscGear = new DropWrapperList("Misc Gear", DropTable.MAX_TIER);
	public static DropWrapperList tierRareMiscGear = new DropWrapperList("Rare Gear", DropTable.MAX_TIER);
	public static DropWrapperList tierGearShield = new DropWrapperList("Shields", DropTable.MAX_TIER);
	public static DropWrapperList tierRareGearShield = new DropWrapperList("Rare Shields", DropTable.MAX_TIER);
	public static DropWrapperList tierGearArmor = new DropWrapperList("Armor", DropTable.MAX_TIER);
	public static DropWrapperList tierRareGearArmor = new DropWrapperList("Rare Armor", DropTable.MAX_TIER);
	public static DropWrapperList tierGearEnergy= new DropWrapperList("Energy", DropTable.MAX_TIER);
	public static DropWrapperList tierRareGearEnergy = new DropWrapperList("Rare Energy", DropTable.MAX_TIER);
	public static DropWrapperList tierGearDevice = new DropWrapperList("Devices", DropTable.MAX_TIER);
	public static DropWrapperList tierRareGearDevice = new DropWrapperList("Rare Devices", DropTable.MAX_TIER);
	public static DropWrapperList tierGearDrive = new DropWrapperList("Drives", DropTable.MAX_TIER);
	public static DropWrapperList tierRareGearDrive = new DropWrapperList("Rare Drives", DropTable.MAX_TIER);
	public static DropWrapperList tierGearHullExpander = new DropWrapperList("Hull Expanders", DropTable.MAX_TIER);
	public static DropWrapperList tierRareGearHullExpander = new DropWrapperList("Rare Hull Expanders", DropTable.MAX_TIER);
	public static DropWrapperList tierGearModule = new DropWrapperList("Modules", DropTable.MAX_TIER);
	public static DropWrapperList tierRareGearModule = new DropWrapperList("Rare Modules", DropTable.MAX_TIER);

	// Highest tier the drop lists hold
	public static final int MAX_TIER = 6;

	// Base item ids of tiered misc gear
	private static int NODE_FACT = 90101;
	private static int MTRX_FACT = 90111;
	/**
	 * addMiscGearTiered offsets FUEL_PROC by up to 4 and the fact and refinery bases by up to 3.
	 */
	private static int FUEL_PROC = 90291;

	/**
	 * addMiscGearTiered adds an offset of at most 3 to these bases, so DEF_DRONE reaches 20604 and
	 * stays below IND_DRONE at 20606, and AST_DRONE likewise stays below DIS_DRONE.
	 */
	private static int DEF_DRONE = 20601;
	private static int AST_DRONE = 20701;
	private static int IND_DRONE = 20606;
	private static int DIS_DRONE = 20706;
	
	private static int REF_NORM = 90201;
	private static int REF_MK = 90211;
	private static int REF_ALIEN = 90221;
	
	/**
	 * Scoop ids are offset by a value bounded to 0..5, so they run from 90051 to 90056.
	 */
	private static int SCOOPS = 90051;
	
	/**
	 * Colony kit offsets are bounded to 5 and station kit offsets to 6, so station kit ids run
	 * from 20301 to 20307.
	 */
	private static int COLONY_KIT = 20160;
	private static int STATION_KIT = 20301;

	/**
	 * Adds the misc gear groups for one tier to tierMiscGear and tierRareMiscGear; init() calls it
	 * once per tier. Each add call takes the tier first, then a group of item ids. Drone offsets
	 * are tier-1 bounded to 0..3: tier 1 gives 20601, tier 4 and above give 20604.
	 */
	private static void addMiscGearTiered(int tier) {
		int lim_tier_drones = Utils.constrain(0, tier-1, 3);

		// Tier 0 gets only the hull expander group, 40300 to 40600 plus the tier (the same bases
		// tierGearHullExpander uses), with no drone and no rare drone entry.
		if (tier==0)
			tierMiscGear.add(tier, 40300+tier, 40400+tier, 40500+tier, 40600+tier);
		else {
			tierMiscGear.add(tier, DEF_DRONE+lim_tier_drones, 40300+tier, 40400+tier, 40500+tier, 40600+tier);
			// The DEF_DRONE and AST_DRONE rare groups are passed to add twice, while the IND_DRONE
			// and DIS_DRONE rare groups below are passed only once.
			tierRareMiscGear.add(tier, DEF_DRONE+lim_tier_drones, 40600+tier, 40400+tier);
			tierRareMiscGear.add(tier, DEF_DRONE+lim_tier_drones, 40600+tier, 40400+tier);

			tierMiscGear.add(tier, AST_DRONE+lim_tier_drones, 40300+tier, 40400+tier, 40500+tier, 40600+tier);
			tierRareMiscGear.add(tier, AST_DRONE+lim_tier_drones, 40500+tier, 40400+tier);
			tierRareMiscGear.add(tier, AST_DRONE+lim_tier_drones, 40500+tier, 40400+tier);

			tierMiscGear.add(tier, IND_DRONE+lim_tier_drones, 40300+tier, 40400+tier, 40500+tier, 40600+tier);
			tierRareMiscGear.add(tier, IND_DRONE+lim_tier_drones, 40400+tier, 40600+tier);
			tierMiscGear.add(tier, DIS_DRONE+lim_tier_drones, 40300+tier, 40400+tier, 40500+tier, 40600+tier);
			tierRareMiscGear.add(tier, DIS_DRONE+lim_tier_drones, 40400+tier, 40500+tier);
		}

		// Fuels and facts
		int lim_tier_fact_ref = Utils.constrain(0, tier-1, 3);
		// Fuel goes one step further than facts and refineries: at tier 6, tier-1 is 5, so fuel
		// becomes 90295 while NODE_FACT becomes 90104.
		int lim_tier_fuel = Utils.constrain(0, tier-1, 4);
		
		// Tier 0 also reaches this point with offset 0, so every tier gets these fuel, fact and
		// refinery groups.
		tierMiscGear.add(tier, FUEL_PROC+lim_tier_fuel, NODE_FACT+lim_tier_fact_ref, REF_NORM+lim_tier_fact_ref, REF_MK+lim_tier_fact_ref, REF_ALIEN+lim_tier_fact_ref);
		tierMiscGear.add(tier, FUEL_PROC+lim_tier_fuel, NODE_FACT+lim_tier_fact_ref, REF_NORM+lim_tier_fact_ref, REF_MK+lim_tier_fact_ref, REF_ALIEN+lim_tier_fact_ref);
		tierRareMiscGear.add(tier, REF_ALIEN+lim_tier_fact_ref, REF_MK+lim_tier_fact_ref);
		tierRareMiscGear.add(tier, REF_ALIEN+lim_tier_fact_ref, REF_MK+lim_tier_fact_ref);

		tierMiscGear.add(tier, FUEL_PROC+lim_tier_fuel, MTRX_FACT+lim_tier_fact_ref, REF_NORM+lim_tier_fact_ref, REF_MK+lim_tier_fact_ref, REF_ALIEN+lim_tier_fact_ref);
		tierMiscGear.add(tier, FUEL_PROC+lim_tier_fuel, MTRX_FACT+lim_tier_fact_ref, REF_NORM+lim_tier_fact_ref, REF_MK+lim_tier_fact_ref, REF_ALIEN+lim_tier_fact_ref);
		tierRareMiscGear.add(tier, REF_MK+lim_tier_fact_ref, REF_ALIEN+lim_tier_fact_ref);
		tierRareMiscGear.add(tier, REF_MK+lim_tier_fact_ref, REF_ALIEN+lim_tier_fact_ref);
		
		// Common scoops span tier-2 to tier and rare ones tier to tier+2, each bounded to 0..5;
		// tier 3 gives common 90052, 90053, 90054 and rare 90054, 90055, 90056, while tier 0 gives
		// 90051 three times.
		tierMiscGear.add(tier, SCOOPS+Utils.constrain(0, tier-2, 5), SCOOPS+Utils.constrain(0, tier-1, 5), SCOOPS+Utils.constrain(0, tier, 5)); // Common scoops
		tierRareMiscGear.add(tier, SCOOPS+Utils.constrain(0, tier, 5), SCOOPS+Utils.constrain(0, tier+1, 5), SCOOPS+Utils.constrain(0, tier+2, 5)); // Rare Scoops
		
		if (tier!=0) {
			// The first id of each group comes from COLONY_KIT and the other two from STATION_KIT;
			// tier 1 gives 20160, 20301, 20302 for common and 20161, 20303, 20304 for rare.
			tierMiscGear.add(tier, COLONY_KIT+Utils.constrain(0, tier-2, 5), STATION_KIT+Utils.constrain(0, tier-1, 5), STATION_KIT+Utils.constrain(0, tier, 5));  // Colony Kits
			tierRareMiscGear.add(tier, COLONY_KIT+Utils.constrain(0, tier, 5), STATION_KIT+Utils.constrain(0, tier+1, 5), STATION_KIT+Utils.constrain(0, tier+2, 5)); // Rare colony kits
			
			// These offsets are bounded to 6 rather than 5, so at tier 6 the rare group is 20307
			// three times.
			tierMiscGear.add(tier, STATION_KIT+Utils.constrain(0, tier-2, 6), STATION_KIT+Utils.constrain(0, tier-1, 6), STATION_KIT+Utils.constrain(0, tier, 6));  // Station Kits
			tierRareMiscGear.add(tier, STATION_KIT+Utils.constrain(0, tier, 6), STATION_KIT+Utils.constrain(0, tier+1, 6), STATION_KIT+Utils.constrain(0, tier+2, 6)); // Rare Station kits
		}
		
		// Multisets
		if (tier>3 && tier<6) {
			// Only tiers 4 and 5 get this first set; the block below covers tiers 5 and 6, so tier
			// 5 receives both sets.
			tierMiscGear.add(tier, 10079, 40920, 40930);
			tierMiscGear.add(tier, 10067, 40960, 40940);
			tierMiscGear.add(tier, 10069, 20041, 40950);
			// Each rare pair is added in both orders, once with each id first.
			tierRareMiscGear.add(tier, 40920, 40930);
			tierRareMiscGear.add(tier, 40930, 40920);
			tierRareMiscGear.add(tier, 40960, 40940);
			tierRareMiscGear.add(tier, 40940, 40960);
			tierRareMiscGear.add(tier, 20041, 40950);
			tierRareMiscGear.add(tier, 40950, 20041);
		}
		
		// Tiers 5 and 6 get this second set.
		if (tier>4) {
			tierMiscGear.add(tier, 10815, 40921, 40931);
			tierMiscGear.add(tier, 10816, 40961, 40941);
			tierMiscGear.add(tier, 10069, 20042, 40951);
			tierRareMiscGear.add(tier, 40921, 40931);
			tierRareMiscGear.add(tier, 40931, 40921);
			tierRareMiscGear.add(tier, 40961, 40941);
			tierRareMiscGear.add(tier, 40941, 40961);
			tierRareMiscGear.add(tier, 20042, 40951);
			tierRareMiscGear.add(tier, 40951, 20042);
		}
	}
	
	/**
	 * Fills every drop list, tier 0 through 6 in order; for each tier it adds commodity and rare
	 * commodity groups, then misc gear, four blueprint groups, auto-tiered gear and junk. A second
	 * call repeats every add into the same lists.
	 */
	public static void init() {
		Console.println("Generating drop tables for Tier 0...");
		tierCommods.add(0, 10009, 10010);
		tierCommods.add(0, 10001, 10002, 10009);
		tierCommods.add(0, 10051, 10056, 10814);
		tierCommods.add(0, 10052, 10057, 10814);
		tierCommods.add(0, 10105, 10106);
		tierCommods.add(0, 10073, 10074, 10075);
		tierRareCom.add(0, 20150, 20151);
		tierRareCom.add(0, 20207, 20206);
		tierRareCom.add(0, 20011, 20001, 20199);
		tierRareCom.add(0, 10061, 10060, 20199);
		tierRareCom.add(0, 10062, 10063, 10064);
		addMiscGearTiered(0);
		// The blueprint tier lags the list tier: tiers 0 to 6 pass 0, 0, 1, 2, 3, 3, 3.
		addDrop_Blueprints(0, 0);
		addDropAutoGearTiered(0);
		
		// Junk that is kept like gear
		tierJunk.add(0, 10107, 10207, 10070);
		tierJunk.add(0, 10107, 10207, 10071);
		tierJunk.add(0, 10107, 10207, 10072);
		
		Console.println("Generating drop tables for Tier 1...");
		tierCommods.add(1, 10001, 10002, 10009);
		tierCommods.add(1, 10003, 10004, 10009);
		tierCommods.add(1, 20801, 20802, 20803);
		tierCommods.add(1, 20901, 20902, 20903);
		tierCommods.add(1, 10052, 10057, 10810);
		tierCommods.add(1, 10101, 10103, 10814);
		tierCommods.add(1, 10102, 10104, 10814);
		tierCommods.add(1, 10105, 10106, 10206);
		tierCommods.add(1, 10073, 10074, 10075);
		tierRareCom.add(1, 20150, 20151, 20152);
		tierRareCom.add(1, 20207, 20201, 20206);
		tierRareCom.add(1, 20001, 20011);
		tierRareCom.add(1, 20198, 20199, 20200);
		tierRareCom.add(1, 20012, 20002);
		tierRareCom.add(1, 10061, 10062, 20188);
		tierRareCom.add(1, 10063, 10064, 10065);
		addMiscGearTiered(1);
		addDrop_Blueprints(1, 0);
		addDropAutoGearTiered(1);
		
		// Junk that is kept like gear
		tierJunk.add(1, 10107, 10207, 10070);
		tierJunk.add(1, 10107, 10207, 10071);
		tierJunk.add(1, 10207, 10307, 10072);

		Console.println("Generating drop tables for Tier 2...");
		tierCommods.add(2, 10003, 10004, 10009);
		tierCommods.add(2, 10005, 10006, 10009);
		tierCommods.add(2, 20804, 20805, 20806);
		tierCommods.add(2, 20904, 20905, 20906);
		tierCommods.add(2, 10052, 10057, 10810);
		tierCommods.add(2, 10053, 10058, 10811);
		tierCommods.add(2, 10201, 10203, 10810);
		tierCommods.add(2, 10202, 10204, 10810);
		tierCommods.add(2, 10205, 10206, 10060);
		tierCommods.add(2, 10105, 10106, 10060);
		tierCommods.add(2, 10074, 10075, 10076);
		tierRareCom.add(2, 20151, 20152, 20153);
		tierRareCom.add(2, 20201, 20202);
		tierRareCom.add(2, 20206, 20207, 20208);
		tierRareCom.add(2, 20002, 20012);
		tierRareCom.add(2, 20198, 20199, 20200);
		tierRareCom.add(2, 20013, 20003);
		tierRareCom.add(2, 10061, 10063, 20188);
		tierRareCom.add(2, 10064, 10065, 10066);
		addMiscGearTiered(2);
		addDrop_Blueprints(2, 1);
		addDropAutoGearTiered(2);

		// Junk that is kept like gear
		tierJunk.add(2, 10107, 10207, 10070);
		tierJunk.add(2, 10207, 10307, 10071);
		tierJunk.add(2, 10207, 10307, 10072);

		Console.println("Generating drop tables for Tier 3...");
		tierCommods.add(3, 10005, 10006, 10009);
		tierCommods.add(3, 10007, 10008, 10009);
		tierCommods.add(3, 20807, 20808, 20809);
		tierCommods.add(3, 20907, 20908, 20909);
		tierCommods.add(3, 10053, 10058, 10811);
		tierCommods.add(3, 10054, 10058, 10812);
		tierCommods.add(3, 10301, 10303, 10811);
		tierCommods.add(3, 10302, 10304, 10811);
		tierCommods.add(3, 10206, 10205, 10060);
		tierCommods.add(3, 10305, 10306, 10060);
		tierCommods.add(3, 10075, 10076, 10077);
		tierRareCom.add(3, 20152, 20153, 20154);
		tierRareCom.add(3, 20202, 20203, 20041);
		tierRareCom.add(3, 20207, 20206, 20208);
		tierRareCom.add(3, 20003, 20013, 20041);
		tierRareCom.add(3, 20198, 20199, 20200);
		tierRareCom.add(3, 20014, 20004, 10079);
		tierRareCom.add(3, 10061, 10064, 20188);
		tierRareCom.add(3, 10065, 10066, 10067);
		addMiscGearTiered(3);
		addDrop_Blueprints(3, 2);
		addDropAutoGearTiered(3);

		// Junk that is kept like gear
		tierJunk.add(3, 10207, 10307, 10070);
		tierJunk.add(3, 10307, 10407, 10071);
		tierJunk.add(3, 10307, 10407, 10072);
		
		Console.println("Generating drop tables for Tier 4...");
		tierCommods.add(4, 10007, 10008, 10009);
		tierCommods.add(4, 10010, 10013, 10009);
		tierCommods.add(4, 20810, 20811, 20812);
		tierCommods.add(4, 20910, 20911, 20912);
		tierCommods.add(4, 10054, 10058, 10812);
		tierCommods.add(4, 10055, 10059, 10813);
		tierCommods.add(4, 10401, 10403, 10812);
		tierCommods.add(4, 10402, 10404, 10812);
		tierCommods.add(4, 10206, 10205, 10060);
		tierCommods.add(4, 10305, 10306, 10060);
		tierCommods.add(4, 10076, 10077, 10078);
		// From tier 4 the rare commodity groups hold four ids, and at tier 5 some hold five.
		tierRareCom.add(4, 20153, 20154, 20155, 20042);
		tierRareCom.add(4, 20203, 20204, 20205, 20196);
		tierRareCom.add(4, 20208, 20207, 20206, 20197);
		tierRareCom.add(4, 20004, 20014, 10079, 20041);
		tierRareCom.add(4, 20198, 20199, 20200, 20041);
		tierRareCom.add(4, 20015, 20005, 20186, 20041);
		tierRareCom.add(4, 10061, 10065, 20188, 10815);
		tierRareCom.add(4, 10066, 10067, 10068, 20189);
		addMiscGearTiered(4);
		addDrop_Blueprints(4, 3);
		addDropAutoGearTiered(4);

		// Junk that is kept like gear
		tierJunk.add(4, 10207, 10070);
		tierJunk.add(4, 10307, 10071);
		tierJunk.add(4, 10407, 10072);
		
		Console.println("Generating drop tables for Tier 5...");
		tierCommods.add(5, 10008, 10007, 10009);
		tierCommods.add(5, 10013, 10010, 10009);
		tierCommods.add(5, 20813, 20814, 20815, 20816);
		tierCommods.add(5, 20913, 20914, 20915, 20916);
		tierCommods.add(5, 10059, 10055, 10813);
		tierCommods.add(5, 10403, 10401, 10813);
		tierCommods.add(5, 10404, 10402, 10813);
		tierCommods.add(5, 10306, 10305, 10060);
		tierCommods.add(5, 10505, 10506, 10508);
		tierCommods.add(5, 10075, 10077, 10078);
		tierRareCom.add(5, 20155, 20154, 20186, 20196);
		tierRareCom.add(5, 20205, 20204, 20188, 20186);
		tierRareCom.add(5, 20005, 20015, 10079, 20209);
		tierRareCom.add(5, 20198, 20199, 20200, 20197);
		tierRareCom.add(5, 20208, 20207, 20206, 10815, 10818);
		tierRareCom.add(5, 10079, 10815, 20188, 20189, 10817);
		tierRareCom.add(5, 10067, 10816, 20188, 20189, 10818);
		tierRareCom.add(5, 10068, 10069, 20188, 20189, 10817);
		addMiscGearTiered(5);
		addDrop_Blueprints(5, 3);
		addDropAutoGearTiered(5);

		// Junk that is kept like gear
		tierJunk.add(5, 10307, 10070);
		tierJunk.add(5, 10307, 10071);
		tierJunk.add(5, 10407, 10072);
		
		Console.println("Generating drop tables for Tier 6...");		
		tierCommods.add(6, 10008, 10007, 10009);
		tierCommods.add(6, 10013, 10010, 10009);
		tierCommods.add(6, 20814, 20815, 20816);
		tierCommods.add(6, 20914, 20915, 20916);
		tierCommods.add(6, 10059, 10055, 10813);
		tierCommods.add(6, 10403, 10401, 10813);
		tierCommods.add(6, 10404, 10402, 10813);
		tierCommods.add(6, 10306, 10305, 10060);
		tierCommods.add(6, 10505, 10506, 10508);
		tierCommods.add(6, 10075, 10077, 10078);
		tierRareCom.add(6, 20155, 20154, 20186, 20196);
		tierRareCom.add(6, 20205, 20204, 20186);
		tierRareCom.add(6, 20006, 20015, 20209, 10818);
		tierRareCom.add(6, 20198, 20199, 20200, 20197);
		tierRareCom.add(6, 10079, 10815, 20189, 10817);
		tierRareCom.add(6, 10067, 10816, 20189, 10818);
		tierRareCom.add(6, 10068, 10069, 20189, 10817);
		addMiscGearTiered(6);
		addDrop_Blueprints(6, 3);
		addDropAutoGearTiered(6);

		// Junk that is kept like gear
		tierJunk.add(6, 10307, 10070);
		tierJunk.add(6, 10307, 10071);
		tierJunk.add(6, 10407, 10072);
		
		System.out.println("Drop table loading finished.");
	}
	
	/**
	 * Adds weapon, shield, armor, energy, drive, device, hull expander and module entries for one
	 * tier to the common and rare gear lists. Each addAutoTier call gets a tier and six base ids.
	 * The five weapon family pairs inside the loop are added twice per tier, while the 30301
	 * family after it is added once.
	 */
	private static void addDropAutoGearTiered(int tier) {
		for (int i=0; i<2; i++) {
			// Weapons
			tierGearWeapon.addAutoTier(tier, 30001, 30011, 30021, 30031, 30051, 30001);
			tierRareGearWeapon.addAutoTier(tier, 30011, 30021, 30031, 30051, 30041, 30041);		
			
			tierGearWeapon.addAutoTier(tier, 30101, 30111, 30121, 30131, 30141, 30101);
			tierRareGearWeapon.addAutoTier(tier, 30111, 30121, 30141, 30171, 30151, 30161);						
	
			tierGearWeapon.addAutoTier(tier, 30201, 30211, 30221, 30231, 30201, 30201);
			tierRareGearWeapon.addAutoTier(tier, 30211, 30221, 30231, 30241, 30251, 30251);						
		
			tierGearWeapon.addAutoTier(tier, 30401, 30411, 30421, 30431, 30401, 30401);
			tierRareGearWeapon.addAutoTier(tier, 30411, 30421, 30431, 30441, 30451, 30451);						
		
			tierGearWeapon.addAutoTier(tier, 30501, 30511, 30521, 30531, 30501, 30501);
			tierRareGearWeapon.addAutoTier(tier, 30511, 30521, 30531, 30541, 30551, 30551);						
		}

		tierGearWeapon.addAutoTier(tier, 30301, 30311, 30321, 30331, 30341, 30301);
		tierRareGearWeapon.addAutoTier(tier, 30311, 30321, 30331, 30341, 30341, 30351);
	
		// Shields
		tierGearShield.addAutoTier(tier, 60000, 60100, 60200, 60110, 60300, 60210);
		tierRareGearShield.addAutoTier(tier, 60200, 60110, 60210, 60120, 60130, 60310);		
		
		// Armor
		tierGearArmor.addAutoTier(tier, 50000, 50100, 50200, 50110, 50300, 50210);
		tierRareGearArmor.addAutoTier(tier, 50200, 50110, 50210, 50120, 50130, 50310);
	
		// Energy
		tierGearEnergy.addAutoTier(tier, 70000, 70100, 70200, 70110, 70300, 70210);
		tierRareGearEnergy.addAutoTier(tier, 70200, 70110, 70210, 70120, 70130, 70310);					

		// Drives
		tierGearDrive.addAutoTier(tier, 80000, 80100, 80200, 80110, 80210, 80000);
		tierRareGearDrive.addAutoTier(tier, 80200, 80110, 80210, 80031, 80031, 80031);					

		// Devices
		tierGearDevice.addAutoTier(tier, 40000, 40100, 40200, 40110, 40210, 40130);
		tierRareGearDevice.addAutoTier(tier, 40200, 40110, 40210, 40130, 40130, 40130);					
			
		// Hull Expanders
		tierGearHullExpander.addAutoTier(tier, 40300, 40400, 40500, 40500, 40600, 40300);
		tierRareGearHullExpander.addAutoTier(tier, 40400, 40500, 40600, 40600, 40600, 40600);
		
		// Ship Modules
		int tempTier = Utils.constrain(0, tier, 5);
		tierGearModule.addAutoTier(tempTier, 90011, 90021, 90031, 90041, 90011, 90011);
		tempTier = Utils.constrain(0, tier, 4);
		// Each of these four module ids is passed to add three times per tier; at tier 6 the
		// offset is 4, giving 90505, 90305, 90405 and 90705.
		for (int i=0; i<3; i++) {
			tierGearModule.add(tier, 90501+tempTier);
			tierGearModule.add(tier, 90301+tempTier);
			tierGearModule.add(tier, 90401+tempTier);
			tierGearModule.add(tier, 90701+tempTier);
		}
		// With tier-1 bounded to 0..4, tiers 0 and 1 both get offset 0 and tier 6 gets 4, so
		// 90711+4 = 90715. The rare addAutoTier below receives this bounded value as its tier, not
		// tier itself.
		tempTier = Utils.constrain(0, tier-1, 4);
		tierGearModule.add(tier, 90711+tempTier);
		tierGearModule.add(tier, 90041+tempTier);
		tierRareGearModule.add(tier, 90301+tempTier);
		tierRareGearModule.add(tier, 90401+tempTier);
		tierRareGearModule.addAutoTier(tempTier, 90021, 90031, 90041, 90041, 90031, 90021);
		tierRareGearModule.add(tier, 90711+tempTier);
		tierRareGearModule.add(tier, 90041+tempTier);
		
	}
	
	/**
	 * Adds four blueprint pairs to tierRareCom under tierList. BPtier is bounded to 0..3 and steps
	 * the ids by 10, so BPtier 2 gives the pairs 20121/20123, 20122/20124, 20125/20127 and
	 * 20126/20128.
	 */
	public static void addDrop_Blueprints(int tierList, int BPtier) {
		int tempTier = Utils.constrain(0, BPtier, 3);
		tierRareCom.add(tierList, 20101+tempTier*10, 20103+tempTier*10);
		tierRareCom.add(tierList, 20102+tempTier*10, 20104+tempTier*10);
		tierRareCom.add(tierList, 20105+tempTier*10, 20107+tempTier*10);
		tierRareCom.add(tierList, 20106+tempTier*10, 20108+tempTier*10);
	}

	// Randomly selects a tiered gear item from one of the gear lists.
	// The strings are for error messaging.
	
	public static Item getRandomGearDrop(int tier, int howMany, boolean rareGear) {
		// Utils.random(7) picks the category, and rareGear then selects the rare or common list of
		// it; tierMiscGear and tierRareMiscGear are not among these lists. The label passed along
		// appears only in the missing-item warning.
		switch (Utils.random(7)) {
			case 0:
				return getRandomGearDrop(rareGear ? tierRareGearDevice : tierGearDevice, tier, howMany, "Device drop.");
			case 1:
				return getRandomGearDrop(rareGear ? tierRareGearWeapon : tierGearWeapon, tier, howMany, "Weapon drop.");
			case 2:
				return getRandomGearDrop(rareGear ? tierRareGearShield : tierGearShield, tier, howMany, "Shield drop.");
			case 3:
				return getRandomGearDrop(rareGear ? tierRareGearArmor : tierGearArmor,  tier, howMany, "Armor drop.");
			case 4:
				return getRandomGearDrop(rareGear ? tierRareGearEnergy : tierGearEnergy, tier, howMany, "Energy drop.");
			case 5:
				return getRandomGearDrop(rareGear ? tierRareGearDrive : tierGearDrive, tier, howMany, "Drive drop.");
			case 6:
				return getRandomGearDrop(rareGear ? tierRareGearHullExpander : tierGearHullExpander, tier, howMany, "Hull Expander drop.");				
			default:
				return getRandomGearDrop(rareGear ? tierRareGearModule : tierGearModule, tier, howMany, "Module drop.");				
		}
	}
	
	/**
	 * Tiers above MAX_TIER fall back to MAX_TIER and lower values pass through unchanged. A null
	 * wrapper from getRandom triggers list.debug(). loadFromDatabase runs before notFound is read;
	 * a found item gets a modifier roll from ItemModifier, a missing one only a warning naming
	 * errorLocation, and the item is returned in both cases.
	 */
	public static Item getRandomGearDrop(DropWrapperList list, int tier, int howMany, String errorLocation) {
		if (tier>MAX_TIER)
			tier = MAX_TIER;
		
		DropWrapper wrapper = list.getRandom(tier);
		
		if (wrapper==null)
			list.debug();
		
		Item item = new Item(wrapper.getItemID(), howMany);
		item.loadFromDatabase();

		if (item.notFound) {
			Console.printWarning("Invalid item created: "+errorLocation);		
		} else {
			ItemModifier.rollForRandomModToItem(item);
		}
		
		return item;
	}
	
	/**
	 * Same draw as the gear path but from tierCommods and with no modifier roll; a missing id
	 * still returns the item after the warning.
	 */
	public static Item getRandomCommodity(int tier, int howMany) {
		if (tier>MAX_TIER)
			tier = MAX_TIER;
		
		DropWrapper drop = tierCommods.getRandom(tier);
		Item item = new Item(drop.getItemID(), howMany);
		item.loadFromDatabase();
		
		if (item.notFound)
			Console.printWarning("Invalid item created: Common Commodity.");
		return item;
	}

	/**
	 * Draws from tierRareCom, which also holds the blueprint pairs from addDrop_Blueprints, and
	 * rolls no modifier.
	 */
	public static Item getRandomRareCommod(int tier, int howMany) {
		if (tier>MAX_TIER)
			tier = MAX_TIER;
		DropWrapper drop = tierRareCom.getRandom(tier);
		Item item = new Item(drop.getItemID(), howMany);
		item.loadFromDatabase();
		
		if (item.notFound)
			Console.printWarning("Invalid item created: Rare Commodity.");
		return item;
	}

	/**
	 * Draws from tierMiscGear, the common misc gear list, not from tierRareMiscGear, and rolls a
	 * modifier when the item is found.
	 */
	public static Item getRandomRareGear(int tier, int howMany) {
		if (tier>MAX_TIER)
			tier = MAX_TIER;
		
		DropWrapper drop = tierMiscGear.getRandom(tier);
		Item item = new Item(drop.getItemID(), howMany);
		item.loadFromDatabase();

		if (item.notFound) {
			Console.printWarning("Invalid item created: Rare Gear.");
		} else {
			ItemModifier.rollForRandomModToItem(item);
		}
		return item;
	}
	
	/**
	 * Draws from tierJunk with no modifier roll; any tier above 6 draws from the tier 6 junk
	 * groups.
	 */
	public static Item getRandomJunk(int tier, int howMany) {
		if (tier>MAX_TIER)
			tier = MAX_TIER;
		
		DropWrapper drop = tierJunk.getRandom(tier);
		Item item = new Item(drop.getItemID(), howMany);
		item.loadFromDatabase();
		
		if (item.notFound)
			Console.printWarning("Invalid item created: Junk Item.");
		return item;
	}
}
