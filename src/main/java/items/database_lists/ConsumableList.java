/*
 * Writes every consumable item definition to the item database and reads the consumable-specific
 * fields back from items. Every record goes through write, which appends two fields after the
 * shared item header: an energy-use float, then an integer. That integer is -1, a deployable item
 * ID, or, for dyes, the hull color index. display and getDeployable read those fields back from an
 * Item, and recoverDye uses the color index to turn a ship's current hull color back into the
 * matching dye. Dyes occupy the contiguous base IDs DYE_ITEM_START to DYE_ITEM_STOP, which
 * isDyeID, recoverDye and setRandomDye all depend on, so writeDyes and those constants must change
 * together.
 */
package items.database_lists;

import _database.ItemDatabase;

import _settings._GameBallancer;

import game.objects.SpaceShip;
import game.weapons.MissileFX;
import game.weapons.RailGunFX;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.tools.util.Utils;

import items.CargoHold;
import items.Item;
import items.actions.Activatable;

/**
 * Holds only static members and no instance state. The base IDs passed to write must not collide:
 * the groups below use 1-6, 11-15, 21-26, 41-42, 101-138, 150-209, 301-307, 401-427, 600-725,
 * 801-816, 899, 901-916 and 999.
 */
public class ConsumableList extends _GameBallancer {

	/**
	 * Inclusive bounds of the dye block. writeDyes writes 27 dyes, from 401 (Clear Dye) to 427
	 * (Forest Dye), so adding a dye means raising DYE_ITEM_STOP as well, or isDyeID, recoverDye
	 * and setRandomDye will not see it.
	 */
	public static final int DYE_ITEM_START = 401;
	public static final int DYE_ITEM_STOP = 427;

	/**
	 * energyUse and deployableItemID are the only consumable-specific values; every other argument
	 * goes into the generic item header built by Item. Pass -1 as deployableItemID when the item
	 * deploys nothing, because getDeployable treats -1 as "none".
	 */
	public static void write(int ID, int icon, String name, String description, int tier, double unitVolume,
			long creditValue, float energyUse, int deployableItemID) {
		DataQueue data = Item.getItemWriteDataQueue(ID, icon, Item.CONSUMABLE, name, description, unitVolume, creditValue, tier);
		// Stored first so that display can read it at index 0 and getDeployable can skip past it
		// with a single eatData call.
		data.putFloat(energyUse); // 0
		// For dyes this slot holds the hull color index rather than an item ID; recoverDye
		// compares it against the ship's current color.
		data.putInteger(deployableItemID); // 1
		ItemDatabase.writeToDatabase(ID, Item.CONSUMABLE, data);
	}

	/**
	 * Returns the energy cost as text for the UI, or an empty string when the item costs no
	 * energy. For example, power cells and all ammunition are written with 0 and show nothing,
	 * while the Unstable Warp Device shows its 1925 cost truncated to one decimal.
	 */
	public static String display(Item item) {
		String display = "";
		DataQueue data = item.getData();
		float energyCost = data.getFloat(0);
		// A cost of zero or less is left out entirely rather than shown as a number.
		if (energyCost > 0) {
			display += "" + Utils.truncatedDecimalFormat(energyCost, 1);
		}
		return display;
	}

	/**
	 * Returns a new Item for the ID in the second consumable field, or null when the item has no
	 * data or carries the -1 sentinel. Outposts, stations and drones are written with a real ID
	 * here, so they produce an item; repair kits, for example, were written with -1 and return
	 * null.
	 */
	public static Item getDeployable(Item item) {
		DataQueue data = item.getData();
		// Guards against items without a data queue before anything is read from it.
		if (data == null || data.size() < 1)
			return null;
		// Drops the leading energy-use float so that the following read lands on the deployable
		// field.
		data.eatData();
		int itemDeployableID = data.getInteger(-1);
		// Matches the -1 that write received for every non-deployable entry.
		if (itemDeployableID == -1)
			return null;
		return new Item(itemDeployableID);
	}

	/**
	 * Writes all consumables in groups of related base IDs. The tier argument rises within each
	 * group, and credit value usually grows with it; for example, repair kits double from 1025 to
	 * 33000 across tiers 0 to 5. The dye, missile and rifle blocks are written by helper methods
	 * so that their IDs and derived descriptions stay together.
	 */
	public static void writeToDatabase() {

		// The energy-use field is set for repair kits, so display shows a cost for them. It rises
		// with the repair amount, from 30 for the 30-point kit to 800 for the 1000-point kit.
		write(1, 29, "Repair Kit I", "Repairs 30 hull damage. Item is consumed on use.", 0, 3.0, 1025, 30, -1);
		write(2, 29, "", "Repairs 65 hull damage. Item is consumed on use.", 1, 3.5, 2050, 60, -1);
		write(3, 29, "", "Repairs 125 hull damage. Item is consumed on use.", 2, 4.0, 4125, 115, -1);
		write(4, 29, "", "Repairs 250 hull damage. Item is consumed on use.", 3, 4.5, 8250, 220, -1);
		write(5, 29, "Repair Kit V", "Repairs 450 hull damage. Item is consumed on use.", 4, 5.0, 16500, 425, -1);
		write(6, 29, "", "Repairs 1000 hull damage. Item is consumed on use.", 5, 5.5, 33000, 800, -1);

		// Power cells are written with 0 energy use, so display returns an empty string for them.
		write(11, 141, "Deuterium Power Cell", "Adds 500 energy. Item is consumed on use.", 0, 1.5, 500, 0, -1);
		write(12, 142, "Helium-3 Power Cell", "Adds 1000 energy. Item is consumed on use.", 1, 1.5, 1500, 0, -1);
		write(13, 143, "Uranium-235 Power Cell", "Adds 2000 energy. Item is consumed on use.", 2, 1.5, 4500, 0, -1);
		write(14, 144, "Plutonium-239 Power Cell", "Adds 4000 energy. Item is consumed on use.", 3, 1.5, 13500, 0, -1);
		write(15, 145, "Promethium Power Cell", "Adds 8000 energy. Item is consumed on use.", 4, 1.5, 40500, 0, -1);

		// Loot crate tiers start at 1 rather than 0; the icon steps by 32 between tiers, from 31
		// up to 191.
		write(21, 31, "Tier 1 Loot Crate", "Open the crate to get (1-3) Tier 1 items.", 1, 5.0, 50000, 0, -1);
		write(22, 63, "Tier 2 Loot Crate", "Open the crate to get (1-3) Tier 2 items.", 2, 5.0, 150000, 0, -1);
		write(23, 95, "Tier 3 Loot Crate", "Open the crate to get (1-3) Tier 3 items.", 3, 5.0, 450000, 0, -1);
		write(24, 127, "Tier 4 Loot Crate", "Open the crate to get (1-3) Tier 4 items.", 4, 5.0, 1350000, 0, -1);
		write(25, 159, "Tier 5 Loot Crate", "Open the crate to get (1-3) Tier 5 items.", 5, 5.0, 4050000, 0, -1);
		write(26, 191, "Tier 6 Loot Crate", "Open the crate to get (1-3) Tier 6 items.", 6, 5.0, 8100000, 0, -1);		

		// Only the first warp device is described as consumed on use; both share the same
		// destination text.
		write(41, 60, "Unstable Warp Device", "Instantly transports the user to origin; Sector [0,0]. Item is consumed on use.", 1, 25.0, 245000, 1925, -1);
		write(42, 61, "Stable Warp Device", "Instantly transports the user to origin; Sector [0,0]. ", 2, 35.0, 1350000, 2575, -1);

		// Blueprint volumes are given as float literals and are widened to the double parameter,
		// so 0.1f arrives as a value slightly different from 0.1.
		write(101, 187, "Bsc. Super Magnet BP", "Basic Tech Blueprint, allows construction of Gauss Rifles and Plasma Cannons weapons.", 0, 0.1f, 3250, 0, -1);
		write(102, 187, "Bsc. Photon-Pump BP", "Basic Tech Blueprint, allows construction of Disruptors, Lasers, and Mining weapons.", 0, 0.1f, 3250, 0, -1);
		write(103, 187, "Bsc. Field-Generator BP", "Basic Tech Blueprint, allows construction of Shields and Cloaking Devices.", 0, 0.1f, 1750, 0, -1);
		write(104, 187, "Bsc. Bulkhead BP", "Basic Tech Blueprint, allows construction of Extractors, Devices, and Armor.", 0, 0.1f, 1500, 0, -1);
		write(105, 187, "Bsc. Containment BP", "Basic Tech Blueprint, allows construction of Reactors and Drives.", 0, 0.1f, 1250, 0, -1);
		write(106, 187, "Bsc. Ammunition BP", "Basic Tech Blueprint, allows construction of Missiles and Rounds.", 0, 0.1f, 150, 0, -1);
		write(107, 187, "Bsc. Superstructure BP", "Basic Tech Blueprint, allows construction of Ships, Drones, and Stations.", 0, 0.1f, 5500, 0, -1);
		write(108, 187, "Bsc. Catapult Tube BP", "Basic Tech Blueprint, allows construction of Missile Launchers.", 0, 0.1f, 3500, 0, -1);

		write(111, 188, "Std. Super Magnet BP", "Standard Tech Blueprint, allows construction of Gauss Rifles and Plasma Cannons weapons.", 1, 0.1f, 6500, 0, -1);
		write(112, 188, "Std. Photon-Pump BP", "Standard Tech Blueprint, allows construction of Disruptors, Lasers, and Mining weapons.", 1, 0.1f, 6500, 0, -1);
		write(113, 188, "Std. Field-Generator BP", "Standard Tech Blueprint, allows construction of Shields and Cloaking Devices.", 1, 0.1f, 3500, 0, -1);
		write(114, 188, "Std. Bulkhead BP", "Standard Tech Blueprint, allows construction of Extractors, Devices, and Armor.", 1, 0.1f, 3000, 0, -1);
		write(115, 188, "Std. Containment BP", "Standard Tech Blueprint, allows construction of Reactors and Drives.", 1, 0.1f, 2500, 0, -1);
		write(116, 188, "Std. Ammunition BP", "Standard Tech Blueprint, allows construction of Missiles and Rounds.", 1, 0.1f, 300, 0, -1);
		write(117, 188, "Std. Superstructure BP", "Standard Tech Blueprint, allows construction of Ships, Drones, and Stations.", 1, 0.1f, 11000, 0, -1);
		write(118, 188, "Std. Catapult Tube BP", "Standard Tech Blueprint, allows construction of Missile Launchers.", 1, 0.1f, 7000, 0, -1);

		write(121, 189, "Adv. Super Magnet BP", "Advanced Tech Blueprint, allows construction of Gauss Rifles and Plasma Cannons weapons.", 2, 0.1f, 9750, 0, -1);
		write(122, 189, "Adv. Photon-Pump BP", "Advanced Tech Blueprint, allows construction of Disruptors, Lasers, and Mining weapons.", 2, 0.1f, 9750, 0, -1);
		write(123, 189, "Adv. Field-Generator BP", "Advanced Tech Blueprint, allows construction of Shields and Cloaking Devices.", 2, 0.1f, 5250, 0, -1);
		write(124, 189, "Adv. Bulkhead BP", "Advanced Tech Blueprint, allows construction of Extractors, Devices, and Armor.", 2, 0.1f, 4500, 0, -1);
		write(125, 189, "Adv. Containment BP", "Advanced Tech Blueprint, allows construction of Reactors and Drives.", 2, 0.1f, 3750, 0, -1);
		write(126, 189, "Adv. Ammunition BP", "Advanced Tech Blueprint, allows construction of Missiles and Rounds.", 2, 0.1f, 450, 0, -1);
		write(127, 189, "Adv. Superstructure BP", "Advanced Tech Blueprint, allows construction of Ships, Drones, and Stations.", 2, 0.1f, 16500, 0, -1);
		write(128, 189, "Adv. Catapult Tube BP", "Advanced Tech Blueprint, allows construction of Missile Launchers.", 2, 0.1f, 10500, 0, -1);

		write(131, 190, "Cpx. Super Magnet BP", "Complex Tech Blueprint, allows construction of Gauss Rifles and Plasma Cannons weapons.", 3, 0.1f, 13000, 0, -1);
		write(132, 190, "Cpx. Photon-Pump BP", "Complex Tech Blueprint, allows construction of Disruptors, Lasers, and Mining weapons.", 3, 0.1f, 13000, 0, -1);
		write(133, 190, "Cpx. Field-Generator BP", "Complex Tech Blueprint, allows construction of Shields and Cloaking Devices.", 3, 0.1f, 7000, 0, -1);
		write(134, 190, "Cpx. Bulkhead BP", "Complex Tech Blueprint, allows construction of Extractors, Devices, and Armor.", 3, 0.1f, 6000, 0, -1);
		write(135, 190, "Cpx. Containment BP", "Complex Tech Blueprint, allows construction of Reactors and Drives.", 3, 0.1f, 5000, 0, -1);
		write(136, 190, "Cpx. Ammunition BP", "Complex Tech Blueprint, allows construction of Missiles and Rounds.", 3, 0.1f, 600, 0, -1);
		write(137, 190, "Cpx. Superstructure BP", "Complex Tech Blueprint, allows construction of Ships, Drones, and Stations.", 3, 0.1f, 22000, 0, -1);
		write(138, 190, "Cpx. Catapult Tube BP", "Complex Tech Blueprint, allows construction of Missile Launchers.", 3, 0.1f, 14000, 0, -1);

		// Scanners are grouped under two icons: 87 for the general scanners and 88 for the tiered
		// resource scanners.
		write(150, 87, "Proximity Scanner", "Reports the proximity of the nearest object and some information about it.", 0, 1.0, 5000, 5, -1);
		write(151, 87, "Solar Scanner", "Reports the current solar intensity of your location. Solar intensity values impact station panel recharge bonuses.", 0, 1.0, 10000, 5, -1);
		write(152, 87, "Target Scanner", "Reports detailed information about the current target.", 0, 1.0, 15000, 5, -1);
		write(153, 88, "Resource Scanner I", "Reports resource abundance information of your current target. Tier 0.", 0, 1.0, 20000, 10, -1);
		write(154, 88, "Resource Scanner II", "Reports resource abundance information of your current target. Tier 0-1.", 1, 2.5, 50000, 20, -1);
		write(155, 88, "Resource Scanner III", "Reports resource abundance information of your current target. Tier 1-2.", 2, 5.0, 100000, 50, -1);
		write(156, 88, "Resource Scanner IV", "Reports resource abundance information of your current target. Tier 3-4.", 3, 7.5, 150000, 100, -1);

		// In the colony kit descriptions, the bonus percentages rise by 1% population and 2%
		// suitability per tier.
		write(160, 60, "Colony Kit I", "Provides instant habitats to establish a colony.", 0, 10.0, 150000, 125, -1);
		write(161, 60, "", "Provides instant habitats to establish a colony. 1% bonus starting population, 2% bonus suitability.", 1, 25.0, 300000, 250, -1);
		write(162, 61, "", "Provides instant habitats to establish a colony. 2% bonus starting population, 4% bonus suitability.", 2, 50.0, 600000, 500, -1);
		write(163, 61, "", "Provides instant habitats to establish a colony. 3% bonus starting population, 6% bonus suitability.", 3, 75.0, 1200000, 1000, -1);
		write(164, 92, "Alien Nest Kit", "Provides instant habitats to establish a colony. 4% bonus starting population, 8% bonus suitability.", 4, 45.0, 1500000, 750, -1);
		write(165, 93, "Alien Hive Kit", "Provides instant habitats to establish a colony. 5% bonus starting population, 10% bonus suitability.", 5, 70.0, 4500000, 1250, -1);

		// These entries cost no energy to use, so display shows nothing for them.
		write(186, 26, "Experience Nanites", "Grants 2500 experience points when activated. Double click to activate.", 0, 0.1f, 20000, 0, -1);
		write(187, 58, "Demodifier Nanites", "Removes a modifier from a randomly installed modified gear piece. Double click to activate.", 1, 0.1f, 12500, 0, -1);
		write(188, 185, "Modifier Nanites", "Applies a random single modifier to a randomly non-modified installed gear piece. Double click to activate.", 1, 0.1f, 25000, 0, -1);
		write(189, 186, "Modifier Nanites+", "Applies a random double modifier to a randomly non-modified installed gear piece. Double click to activate.", 2, 0.1f, 75000, 0, -1);

		// Bots and modules share the 150-209 range with the scanners, kits and extractors above
		// and below, so new entries here must avoid the IDs already used.
		write(196, 156, "Colonial Taxation Bot", "Goes down to all nearby planets and collects taxes. Collects from colonies up to one sector away.", 2, 10.0, 25000, 1000, -1);
		write(197, 156, "Resource Recovery Bot", "Goes down to all nearby planets and brings back all the extracted resources. Collects from extractors up to one sector away.", 2, 10.0, 25000, 1000, -1);
		write(198, 120, "Colonial Taxation Module", "Goes down to the planet and collects taxes.", 0, 2.5, 250, 100, -1);
		write(199, 120, "Resource Recovery Module", "Goes down to the planet and brings back all the extracted resources.", 0, 2.5, 250, 100, -1);
		write(200, 121, "Extractor Recovery Module", "Goes down to the planet and brings back all the extractors.", 1, 5.0, 1000, 200, -1);

		// The extractor kit energy use climbs by 195 per tier for the T1 to T4 extractors: 200,
		// 395, 590, 785.
		write(201, 116, "T1 Extractor", "[Extractor] Extracts tier 1 resources from planets.", 0, 10.0, 11200, 200, -1);
		write(202, 116, "T2 Extractor", "[Extractor] Extracts tier 2 resources from planets.", 1, 12.0, 22400, 395, -1);
		write(203, 116, "T3 Extractor", "[Extractor] Extracts tier 3 resources from planets.", 2, 14.0, 44800, 590, -1);
		write(204, 116, "T4 Extractor", "[Extractor] Extracts tier 4 resources from planets.", 3, 16.0, 89600, 785, -1);
		write(205, 115, "Spice Miner", "[Extractor] Mines spice from planets.", 4, 9.0, 155000, 950, -1);
		write(206, 117, "Food Harvester", "[Extractor] Harvests food rations from planets.", 0, 8.0, 2500, 200, -1);
		write(207, 118, "Ice Harvester", "[Extractor] Harvests frozen materials from planets.", 0, 8.5, 5000, 250, -1);
		write(208, 122, "Gas Extractor", "[Extractor] Extracts resources from gas planets.", 1, 9.0, 15500, 375, -1);

		// This upgrade is the most expensive item in the 150-209 range, at 1250000 credits and
		// 1500 energy.
		write(209, 156, "Extraction Expander", "[Upgrade] +1 extraction slot to target planet.", 4, 25.0, 1250000, 1500, -1);

		// From here on, entries pass a nonzero deployable ID in the last argument, and
		// getDeployable turns that ID into the deployed item. Within each group the ID steps by
		// 10000 per entry, for example 1005200000 to 1005210000.
		write(301, 85, "Basic Outpost", "Basic outpost kit. 1 Weapon, Shield, Armor, and Energy slot. 2 Device slots.", 0, 100.0, 105000, 250,
				1005200000);
		write(302, 85, "Outpost MK1", "Standard outpost kit. 2 Weapon, Shield, Armor, and Energy slots. 4 Device slots.", 1, 150.0, 210000, 500, 1005210000);
		write(303, 85, "Outpost MK2", "Advanced outpost kit. 3 Weapon, Shield, Armor, and Energy slots. 5 Device slots.", 2, 200.0, 420000, 750, 1005220000);
		write(304, 85, "Outpost MK3", "Advanced outpost kit. 4 Weapon, Shield, Armor, and Energy slots. 6 Device slots.", 3, 250.0, 840000, 1000, 1005230000);
		write(305, 54, "Station MK1", "Large station kit. 6 Weapon, Shield, Armor, and Energy slots. 7 Device slots.", 3, 300.0, 1650000, 1250, 1005240000);
		write(306, 54, "Station MK2", "Huge station kit. 7 Weapon, Shield, Armor, and Energy slots. 8 Device slots.", 4, 400.0, 3360000, 1500, 1005250000);
		write(307, 54, "Station MK3", "Gigantic station kit. 8 Weapon, Shield, Armor, and Energy slots. 9 Device slots.", 5, 500.0, 6650000, 2000, 1005260000);
		
		// Written between the stations (ending at 307) and the drones (starting at 600), because
		// the dye block sits at 401-427.
		writeDyes();

		
		// The drone descriptions here are blank; each drone is told apart by its name, tier and
		// deployable ID.
		write(600, 86, "Shock Drone", "",
				0, 6.0, 55000, 175, 1006000000);
		write(601, 86, "Blockade Drone I", "",
				1, 12.5, 125000, 350, 1006010000);
		write(602, 86, "Blockade Drone II", "",
				2, 25.0, 250000, 700, 1006020000);
		write(603, 55, "Blockade Drone III", "",
				3, 50.0, 500000, 1100, 1006030000);
		write(604, 55, "Blockade Drone IV", "",
				4, 75.0, 750000, 2200, 1006040000);

		// ID 605 is skipped in this family, and the deployable IDs continue on the same 10000-step
		// pattern from 1006060000.
		write(606, 86, "Interdiction Drone MK1", "",
				1, 12.5, 125000, 350, 1006060000);
		write(607, 86, "Interdiction Drone MK2", "",
				2, 25.0, 250000, 700, 1006070000);
		write(608, 55, "Interdiction Drone MK3", "",
				3, 50.0, 500000, 1100, 1006080000);
		write(609, 55, "Interdiction Drone MK4", "",
				4, 75.0, 750000, 2200, 1006090000);
		
		
		write(700, 86, "Fire Drone", "",
				0, 6.0, 55000, 175, 1007000000);
		write(701, 86, "Assault Drone I", "",
				1, 12.5, 125000, 350, 1007010000);
		write(702, 86, "Assault Drone II", "",
				2, 25.0, 250000, 700, 1007020000);
		write(703, 55, "Assault Drone III", "",
				3, 50.0, 500000, 1100, 1007030000);
		write(704, 55, "Assault Drone IV", "",
				4, 75.0, 750000, 2200, 1007040000);
		
		write(706, 86, "Disruptor Drone MK1", "",
				1, 12.5, 125000, 350, 1007060000);
		write(707, 86, "Disruptor Drone MK2", "",
				2, 25.0, 250000, 700, 1007070000);
		write(708, 55, "Disruptor Drone MK3", "",
				3, 50.0, 500000, 1100, 1007080000);
		write(709, 55, "Disruptor Drone MK4", "",
				4, 75.0, 750000, 2200, 1007090000);
				
		// Arc and Pulse drones are paired by tier (5 and 6) with identical volume, cost and energy
		// values; only the icon-sharing name and deployable ID differ.
		write(710, 55, "Arc Drone", "",
				5, 75.0, 1500000, 2450, 1007100000);
		write(711, 55, "", "",
				6, 150.0, 3900000, 5800, 1007110000);
		write(712, 55, "Pulse Drone", "",
				5, 75.0, 1500000, 2450, 1007120000);
		write(713, 55, "Pulse Drone X", "",
				6, 150.0, 3900000, 5800, 1007130000);

		// The DPS figures are fixed text in the description and are not computed from any weapon
		// data, so they must be edited by hand if the drone's weapon changes.
		write(721, 86, "Alien Alpha Drone", "Strange offensive drone. Weapon DPS: 58.9",
				1, 13.0, 260000, 550, 1007210000);
		write(722, 86, "Alien Beta Drone", "Stranger offensive drone. Weapon DPS: 78.6",
				2, 26.0, 520000, 1200, 1007220000);
		write(723, 55, "Alien Gamma Drone", "Peculiar offensive drone. Weapon DPS: 98.3",
				3, 39.0, 770000, 1700, 1007230000);
		write(724, 55, "Alien Sigma Drone", "Mysterious offensive drone. Weapon DPS: 117.9",
				4, 52.0, 1290000, 2200, 1007240000);
		write(725, 55, "Alien Zeta Drone", "Strange offensive drone, it seems to have a mind of its own. Weapon DPS: 157.3",
				5, 70.0, 2450000, 2550, 1007250000);
		
		// Ammunition is written last; its descriptions call into MissileFX and RailGunFX to embed
		// the bonus numbers.
		writeMissileAmmunition();
		writeRifleAmmunition();
	}

	/**
	 * Missile ammo takes base IDs 801 to 816 in steps of 1, plus 899 for the developer entry. Each
	 * entry of the form ID_START + n gets base ID 801 + n.
	 */
	public static void writeMissileAmmunition() {
		int ID_START = 801;

		// Appended to every description here, so it needs its leading space.
		String usage = " Consumed automatically by equiped missile launchers.";
		writeMissileAmmo(ID_START, 800, "Small Missiles",
				"Standard issue missiles." + usage,
				0, 0.05f, 146);
		writeMissileAmmo(ID_START + 1, 804, "MK1 Missiles",
				"Advanced missile technology." + usage,
				0, 0.05f, 117);
		writeMissileAmmo(ID_START + 2, 808, "Alien Alpha Missiles",
				"Alien missile technology." + usage,
				0, 0.05f, 175);

		writeMissileAmmo(ID_START + 3, 801, "Medium Missiles",
				"Standard issue missiles." + usage,
				1, 0.10f, 223);
		writeMissileAmmo(ID_START + 4, 805, "MK2 Missiles",
				"Advanced missile technology."+usage,
				1, 0.10f, 179);
		writeMissileAmmo(ID_START + 5, 809, "Alien Beta Missiles",
				"Alien missile technology."+ usage,
				1, 0.10f, 268);

		writeMissileAmmo(ID_START + 6, 802, "Large Missiles",
				"Standard issue missiles."+ usage,
				2, 0.15f, 350);
		writeMissileAmmo(ID_START + 7, 806, "MK3 Missiles",
				"Advanced missile technology."+ usage,
				2, 0.15f, 280);
		writeMissileAmmo(ID_START + 8, 810, "Alien Gamma Missiles",
				"Alien missile technology."+ usage,
				2, 0.15f, 420);

		writeMissileAmmo(ID_START + 9, 803, "Advanced Missiles",
				"Standard issue missiles."+ usage,
				3, 0.10f, 577);
		writeMissileAmmo(ID_START + 10, 807, "MK4 Missiles",
				"Advanced missile technology."+usage,
				3, 0.10f, 462);
		writeMissileAmmo(ID_START + 11, 811, "Alien Sigma Missiles",
				"Alien missile technology."+usage,
				3, 0.10f, 693);

		writeMissileAmmo(ID_START + 12, 814, "Energized Missiles",
				"Strange missile technology."+usage,
				4, 0.05f, 1000);
		writeMissileAmmo(ID_START + 13, 815, "Dark Missiles",
				"Strange missile technology."+usage,
				4, 0.10f, 1000);
		writeMissileAmmo(ID_START + 14, 812, "Fission Missiles",
				"Powerful missile technology."+usage,
				5, 0.15f, 1400);
		writeMissileAmmo(ID_START + 15, 813, "Fusion Missiles",
				"Deadly missile technology."+usage,
				5, 0.20f, 1400);

		// The +98 offset gives base ID 899, which keeps this entry clear of the 801-816 block
		// while staying in the 800s.
		writeMissileAmmo(ID_START + 98, 800, "Developer Missiles",
				"You shouldn't have these."+usage,
				6, 0.05f, 25000);
	}

	/**
	 * Wraps write with 0 energy use and the -1 deployable sentinel, so display shows nothing for
	 * ammo and getDeployable returns null. The modifier text from missileAmmoStats is appended to
	 * the description.
	 */
	private static void writeMissileAmmo(int itemId, int itemIcon, String name, String description, int tier,
			float volume, long cost) {
		write(itemId, itemIcon, name, (description+missileAmmoStats(itemId)), tier, volume, cost, 0, -1);
	}

	/**
	 * Builds the modifier suffix by asking MissileFX for the bonuses belonging to this base ID.
	 * The text is produced once, when the description is written, so later changes to MissileFX
	 * only show up once the database is written again.
	 */
	private static String missileAmmoStats(int itemIndex) {
		StringBuilder builder = new StringBuilder();

		builder.append(" Missile modifiers: +");
		// Called with a base value of 1.0f, so the result is the bonus applied to one unit of
		// damage.
		builder.append(Utils.truncatedDecimalFormat(MissileFX.getDamageBonus(1.0f, itemIndex), 1));
		builder.append("");

		builder.append(" +");
		builder.append(Utils.truncatedDecimalFormat(MissileFX.getSpeedBonus(itemIndex), 1));
		builder.append("");

		return builder.toString();
	}
	
	/**
	 * Rifle ammo mirrors the missile layout: base IDs 901 to 916, plus 999 for the developer entry
	 * via the same +98 offset.
	 */
	public static void writeRifleAmmunition() {
		int ID_START = 901;

		String usage = " Consumed automatically by equiped rifle, rail, and guass weapons.";
		writeRailAmmo(ID_START, 816, "Small Rounds",
				"Standard issue projectile."+usage,
				0, 0.01f, 42);
		writeRailAmmo(ID_START + 1, 817, "MK1 Rounds",
				"Advanced projectile technology."+usage,
				0, 0.01f, 34);
		writeRailAmmo(ID_START + 2, 818, "Alien Alpha Rounds",
				"Alien projectile technology."+ usage,
				0, 0.01f, 51);

		writeRailAmmo(ID_START + 3, 819, "Medium Rounds",
				"Standard issue projectile."+usage,
				1, 0.02f, 67);
		writeRailAmmo(ID_START + 4, 820, "MK2 Rounds",
				"Advanced projectile technology."+usage,
				1, 0.02f, 54);
		writeRailAmmo(ID_START + 5, 821, "Alien Beta Rounds",
				"Alien projectile technology."+ usage,
				1, 0.02f, 81);

		writeRailAmmo(ID_START + 6, 822, "Large Rounds",
				"Standard issue projectile."+usage,
				2, 0.03f, 110);
		writeRailAmmo(ID_START + 7, 823, "MK3 Rounds",
				"Advanced projectile technology."+usage,
				2, 0.03f, 88);
		writeRailAmmo(ID_START + 8, 824, "Alien Gamma Rounds",
				"Alien projectile technology."+ usage,
				2, 0.03f, 132);

		writeRailAmmo(ID_START + 9, 825, "Advanced Rounds",
				"Standard issue projectile."+usage,
				3, 0.04f, 186);
		writeRailAmmo(ID_START + 10, 826, "MK4 Rounds",
				"Advanced projectile technology."+usage,
				3, 0.04f, 149);
		writeRailAmmo(ID_START + 11, 827, "Alien Sigma Rounds",
				"Alien projectile technology."+ usage,
				3, 0.04f, 223);

		writeRailAmmo(ID_START + 12, 828, "Energized Rounds",
				"Strange projectile technology."+usage,
				4, 0.01f, 322);
		writeRailAmmo(ID_START + 13, 829, "Dark Rounds",
				"Strange projectile technology."+usage,
				4, 0.02f, 322);
		writeRailAmmo(ID_START + 14, 830, "Fission Rounds",
				"Powerful projectile technology."+usage,
				5, 0.03f, 462);
		writeRailAmmo(ID_START + 15, 831, "Fusion Rounds",
				"Deadly projectile technology."+usage,
				5, 0.04f, 465);

		writeRailAmmo(ID_START + 98, 816, "Developer Rounds",
				"You shouldn't have these."+usage,
				6, 0.05f, 12500);
	}

	/**
	 * Same shape as writeMissileAmmo: zero energy use, no deployable, and the modifier text from
	 * rifleAmmoStats appended to the description.
	 */
	private static void writeRailAmmo(int itemId, int itemIcon, String name, String description, int tier,
			float volume, long cost) {
		write(itemId, itemIcon, name, (description + rifleAmmoStats(itemId)), tier, volume, cost, 0, -1);
	}

	/**
	 * Reports the PH and EM damage bonuses from RailGunFX for this base ID, each truncated to one
	 * decimal. Like the missile suffix, it is fixed at write time.
	 */
	private static String rifleAmmoStats(int itemIndex) {
		StringBuilder builder = new StringBuilder();

		builder.append(" Projectile modifiers: +");
		builder.append(Utils.truncatedDecimalFormat(RailGunFX.getDamagePHBonus(itemIndex), 1));
		builder.append("");

		builder.append(" +");
		builder.append(Utils.truncatedDecimalFormat(RailGunFX.getDamageEMBonus(itemIndex), 1));
		builder.append("");

		return builder.toString();
	}


	/**
	 * Each dye's deployable slot holds the hull color index that the dye applies, and i walks from
	 * 0 to 26, giving base IDs 401 to 427. Every color index written here is distinct, so
	 * recoverDye can find at most one dye for a given color.
	 */
	public static void writeDyes() {
		// Shared by every dye except Clear Dye, whose own description says it cannot be recovered.
		String desc_dye = "Changes the color of your ships hull, double click to activate. Can be recovered activating any other different colored dye.";
		int i = 0;
		// Clear Dye takes the first ID of the block and stores color index 4; recoverDye refuses
		// to return a dye for color 4, and setRandomDye can leave it out by starting one ID later.
		write(DYE_ITEM_START + i, 832, "Clear Dye", "Removes any dye applied to your ships hull. Double click to activate. Item is consumed and cannot be recovered.",
				0, 0.01f, 500, 0, 4);
		i++;		
		write(DYE_ITEM_START + i, 833, "Blood Dye", desc_dye,
				0, 0.01f, 5000, 0, 6);
		i++;		
		write(DYE_ITEM_START + i, 834, "", desc_dye,
				0, 0.01f, 5000, 0, 27);
		i++;		
		write(DYE_ITEM_START + i, 837, "", desc_dye,
				0, 0.01f, 5000, 0, 16);
		i++;		
		write(DYE_ITEM_START + i, 835, "Purple Dye", desc_dye,
				0, 0.01f, 5000, 0, 37);
		i++;		
		write(DYE_ITEM_START + i, 836, "", desc_dye,
				0, 0.01f, 5000, 0, 24);
		i++;
		write(DYE_ITEM_START + i, 838, "Yellow Dye", desc_dye,
				0, 0.01f, 5000, 0, 14);
		i++;
		write(DYE_ITEM_START + i, 840, "Orange Dye", desc_dye,
				0, 0.01f, 5000, 0, 9);
		i++;
		
		write(DYE_ITEM_START + i, 835, "Violet Dye", desc_dye,
				0, 0.01f, 5000, 0, 35);
		i++;
		write(DYE_ITEM_START + i, 834, "Azure Dye", desc_dye,
				0, 0.01f, 5000, 0, 30);
		i++;
		write(DYE_ITEM_START + i, 837, "Emerald Dye", desc_dye,
				0, 0.01f, 5000, 0, 18);
		i++;
		write(DYE_ITEM_START + i, 836, "", desc_dye,
				0, 0.01f, 5000, 0, 26);
		i++;
		write(DYE_ITEM_START + i, 838, "Olive Dye", desc_dye,
				0, 0.01f, 5000, 0, 13);
		i++;
						
		write(DYE_ITEM_START + i, 836, "", desc_dye,
				0, 0.01f, 5000, 0, 23);
		i++;
		write(DYE_ITEM_START + i, 832, "", desc_dye,
				0, 0.01f, 5000, 0, 2);
		i++;
		write(DYE_ITEM_START + i, 833, "Maroon Dye", desc_dye,
				0, 0.01f, 5000, 0, 5);
		i++;		
		write(DYE_ITEM_START + i, 833, "", desc_dye,
				0, 0.01f, 5000, 0, 7);
		i++;		
		write(DYE_ITEM_START + i, 833, "", desc_dye,
				0, 0.01f, 5000, 0, 8);
		i++;		
		
		write(DYE_ITEM_START + i, 835, "Lavender Dye", desc_dye,
				0, 0.01f, 5000, 0, 36);
		i++;		
		write(DYE_ITEM_START + i, 836, "Turquoise Dye", desc_dye,
				0, 0.01f, 5000, 0, 25);
		i++;		
		write(DYE_ITEM_START + i, 839, "", desc_dye,
				0, 0.01f, 5000, 0, 12);
		i++;
		write(DYE_ITEM_START + i, 840, "Tangerine Dye", desc_dye,
				0, 0.01f, 5000, 0, 10);
		i++;		
		write(DYE_ITEM_START + i, 838, "Sunshine Dye", desc_dye,
				0, 0.01f, 5000, 0, 15);
		i++;
		write(DYE_ITEM_START + i, 835, "Magenta Dye", desc_dye,
				0, 0.01f, 5000, 0, 34);
		i++;
		write(DYE_ITEM_START + i, 837, "Green Dye", desc_dye,
				0, 0.01f, 5000, 0, 19);
		i++;
		write(DYE_ITEM_START + i, 834, "Royal Blue Dye", desc_dye,
				0, 0.01f, 5000, 0, 32);
		i++;
		write(DYE_ITEM_START + i, 837, "Forest Dye", desc_dye,
				0, 0.01f, 5000, 0, 20);
		i++;
	}

	/**
	 * True only for a consumable whose base ID falls inside the inclusive dye range; a null item,
	 * or any other item type with a base ID in 401-427, returns false.
	 */
	public static boolean isDyeID(Item item) {
		if (item != null && item.getType() == Item.CONSUMABLE && 
				item.getBaseID() >= DYE_ITEM_START && item.getBaseID() <= DYE_ITEM_STOP) {
			return true;
		}
		return false;
	}

	/**
	 * Puts the dye matching the ship's current hull color back into toCargo, so that switching
	 * colors does not lose the previous dye. Nothing is added when the ship carries the Clear Dye
	 * color or when no dye stores the current index.
	 */
	public static void recoverDye(SpaceShip fromShip, CargoHold toCargo) {
		int colorIndexCurrent = fromShip.hull.hullFx.getColorAIndex();
		// Color index 4 is the value writeDyes stores for Clear Dye.
		if (colorIndexCurrent == 4) // clear dye doesn't drop, its only used once.
			return;
		
		// Inclusive scan over all 27 dye base IDs, in the same order that writeDyes wrote them.
		for (int i = DYE_ITEM_START; i <= DYE_ITEM_STOP; i++) {
			// The 20000 offset is added to the base ID before the item is built.
			Item item = new Item(20000 + i, 1);
			DataQueue data = item.getData();		
			// Skips the energy-use float, so the next read returns the color index stored in the
			// deployable slot.
			data.eatData();
			int colorIndex = data.getInteger();			
			// Color indices are unique across the dyes, so the first match is the only one;
			// returning right after it adds exactly one dye.
			if (colorIndex == colorIndexCurrent && item != null && toCargo != null) {		
				toCargo.add(item);
				// Called after add so that the cargo view reflects the recovered dye.
				toCargo.refresh();
				return;
			}
		}		
	}

	/**
	 * Picks a dye by base ID, converts it with Item.itemIdConverter for the consumable type,
	 * stores it in ship.dyeDrop, and applies it to the ship at once.
	 */
	public static void setRandomDye(SpaceShip ship, boolean includeClearDye) {
		if (includeClearDye) {
			ship.dyeDrop = new Item(Item.itemIdConverter(Item.CONSUMABLE, Utils.random(DYE_ITEM_START, DYE_ITEM_STOP)));
		} else {
			// Starting one past DYE_ITEM_START excludes Clear Dye (401), so only colored dyes can
			// be chosen.
			ship.dyeDrop = new Item(Item.itemIdConverter(Item.CONSUMABLE, Utils.random(DYE_ITEM_START+1, DYE_ITEM_STOP)));
		}
		// The dye is applied using the same item object that was just stored in ship.dyeDrop.
		Activatable.activateDyeOnShip(ship, ship.dyeDrop, false);
	}
}
