package items;

import game.utils.Hull;

import quaneza.core.tools.util.Utils;

import items.database_lists.DeviceList;

/**
 * Modifier numbers live in the last four digits of an item ID: two digits for modifier A, then two
 * for modifier B. The type prefix sits above them.
 */
public class ItemModifier implements ItemTypeConstantsInterface {
	/**
	 * List of available modifiers. Add to this list to make them available at
	 * runtime.
	 */
	private static Modifier[] MODS = { 
		new Modifier(0, "", ""),
		// armour / energy / shields
		new Modifier(1, "Shielded", "+30 Shield Strength"), 
		new Modifier(2, "Deflective", "+3% Shield Resistance"), 
		new Modifier(3, "Regenerative", "+10 Shield Regeneration"),
		
		new Modifier(4, "Energized", "+70 Energy Capacity"), 
		new Modifier(5, "Charging", "+15 Energy Recharge"),
		
		new Modifier(6, "Armored", "+30 Armor Integrity"), 
		new Modifier(7, "Resistive", "+3% Armor Resistance"), 
		new Modifier(8, "Restorative", "+5 Armor Repair"),
		
		new Modifier(9, "Structured", "+30 Hull Integrity"),
		new Modifier(10, "Rejuvenating", "+5 Hull Repair"),
		
		new Modifier(11, "Spacious", "+100L Max Cargo"),
		
		// weapons / systems
		new Modifier(12, "Overloaded", "+2.5% Weapon Damage"), 
		new Modifier(13, "Overclocked", "+6% Weapon Reload"), 
		new Modifier(14, "Extended", "+20 Weapon Range"),

		new Modifier(15, "Cloaked", "+2.0% Cloak Evasion, +10% Cloak Detection"),
		
		// combination modifiers
		new Modifier(16, "Calibrated", "+3% Weapon Reload, +10 Range, +1.5% Accuracy"),
		new Modifier(17, "Toughened", "+20 Shields, +10 Armor, +10 Hull"),
		new Modifier(18, "Organic", "+10 Energy Recharge, +2 Armor Repair, +2 Hull Repair"),
		new Modifier(19, "Expansive", "+50 L Max Cargo, +20 Shield Strength, +20 Energy Capacity"),
		new Modifier(20, "Fortified", "+2% Armor Resistance, +2% Shield Resistance"),
		new Modifier(21, "Strange", "+4 Hull Repair, +10 Energy Recharge"),
		new Modifier(22, "Abnormal", "+4 Armor Repair, +10 Energy Recharge"),
		new Modifier(23, "Weird", "+4 Shield Regeneration, +10 Energy Recharge"),
		
		// weapons / systems
		new Modifier(24, "Accurate", "+5% Weapon Accuracy"), 
		
		new Modifier(25, "Cooled", "+0.05 Jump Recharge"), 
		new Modifier(26, "Quantum", "+1 Jump Distance"), 
		
		
		new Modifier(27, "Electrified", "+20 Energy, +5.0 Energy Recharge"), 
		new Modifier(28, "Reflective", "+20 Shields, +2% Shield Resistance"), 
		new Modifier(29, "Amplified", "+50 Shields, +50 Energy"), 
		new Modifier(30, "Ablative", "+20 Armor, +2% Armor Resistance"), 
		
		new Modifier(31, "Tuned", "+20% Critical Damage, +1% Accuracy"), 
		new Modifier(32, "Honed", "+3% Critical Chance, +1% Accuracy"), 
		new Modifier(33, "Percise", "+10% Cirtical Damage, +2% Critical Chance, +1% Accuracy") 
	};
	/**
	 * Stored modifier numbers are reduced modulo this before lookup. With 34 entries, a stored 34
	 * reads as 0, the empty modifier.
	 */
	private static final int MOD_LENGTH = MODS.length;
	/**
	 * Highest valid index. Index 0 is the empty entry and is never rolled.
	 */
	private static final int LAST_MOD = MOD_LENGTH - 1;

	/**
	 * Returns the ID unchanged for types that can't be modded. Otherwise any existing modifier
	 * digits are replaced, and a slot that isn't applied is left as 0.
	 */
	private static int applyRandomModsToItem(int fullItemID, boolean applyModA, boolean applyModB) {
		if (!isModdable(fullItemID)) {
			return fullItemID;
		}
		
		// clear old mods
		fullItemID = clearMod(fullItemID);

		int modA = 0;
		int modB = 0;

		if (applyModA) {
			modA = randomMod();
		}
		if (applyModB) {
			modB = randomMod();
		}
		
		// Packs both numbers into the cleared digits. For example, 300050000 + 12 * 100 + 7 =
		// 300051207. Numbers must stay below 100 or A spills into the digits above the modifier
		// range.
		fullItemID += (modA * 100) + modB;
		return fullItemID;
	}
	
	public static void applyRandomModsToItem(Item item, boolean applyModA, boolean applyModB) {
		if (item == null || item.isInvalidItem()) {
			return;
		}
		// remove any current modifiers
		removeModifiersFromItem(item);
		item.itemId = applyRandomModsToItem(item.itemId, applyModA, applyModB);
		// apply new modifiers
		item.loadModifiers(true);
	}
	
	/**
	 * Null and invalid items are ignored.
	 */
	public static void removeModifiersFromItem(Item item) {
		if (item == null || item.isInvalidItem()) {
			return;
		}
		// Integer division removes the last four digits, which hold both modifier numbers. For
		// example, 300051207 becomes 30005.
		item.itemId /= ITEM_MODIFIER_RANGE;
		item.loadModifiers(false);
		item.loadFromDatabase(); // reload base stats
	}

	/**
	 * Populates the final four digits of this item ID with valid modifier values.
	 * Based on loosely specified odds. A unmoddable item, returns the same fullItemID passed into the method.
	 */
	public static int applyRandomModToItem(int fullItemID) {
		// Slots A and B are rolled independently, each with its own argument to Utils.roll.
		return applyRandomModsToItem(fullItemID, Utils.roll(5), Utils.roll(50));
	}

	/**
	 * Item must not be null. This overload writes itemModA and itemModB directly alongside the ID
	 * and does not call loadModifiers.
	 */
	public static void rollForRandomModToItem(Item item) {
		if (!isModdable(item.itemId)) {
			return;
		}
		// base id
		item.itemId = clearMod(item.itemId);

		int modA = 0;
		int modB = 0;

		if (Utils.roll(5)) {
			modA = randomMod();
		}
		if (Utils.roll(50)) {
			modB = randomMod();
		}
		// add mod values
		item.itemModA = modA;
		item.itemModB = modB;
		item.itemId += (modA * 100) + modB;
	}

	/**
	 * Zeroes the last four digits and keeps the rest. For example, 300051207 becomes 300050000.
	 */
	private static int clearMod(int fullItemID) {
		fullItemID /= ITEM_ID_RANGE;
		fullItemID *= ITEM_ID_RANGE;
		return fullItemID;
	}

	/**
	 * Checks if the item type allows the item to be modded (weapon up to, but
	 * excluding, starship). Relies on the types being defined in correct
	 * ascending order.
	 **/
	public static boolean isModdable(int fullItemID) {
		// The type prefix is the ID divided by ITEM_TYPE_RANGE, so 300051207 gives 3 (WEAPON).
		// Types 3 to 9 qualify and SHIP (10) does not, so the type constants must stay in
		// ascending order.
		fullItemID /= ITEM_TYPE_RANGE;
		return fullItemID >= WEAPON && fullItemID < SHIP;
	}

	/** Generates a random valid modifier for a hull device item. */
	private static int randomMod() {
		// The lower bound of 1 keeps index 0 out, so a rolled slot always gets a real modifier.
		return Utils.random(1, LAST_MOD); // don't roll for null / index 0 modifier
	}


	/**
	 * Applies the modifier identified by modifierNumber to the statistics of the
	 * given hull.
	 */
	private static void applyModifier(int modifierNumber, Hull hull) {
		// Case numbers must match the positions in MODS, because names and descriptions are looked
		// up by the same number.
		switch (modifierNumber) {
		case 1: // "Shielded"
			hull.maxShieldStrength += 30;
			break;
		case 2: // "Deflective", "+3% Shield Resistance");
			hull.shieldResistance += 3.0f;
			break;
		case 3: // "Regenerative", "+10 Shield Regeneration");
			hull.shieldRegen += 10;
			break;
		case 4: // "Energized", "+70 Energy Capacity"), 
			hull.maxEnergyCapacity += 70;
			break;
		case 5: // "Charging", "+15 Energy Recharge"),
			hull.energyRegen += 15;
			break;
		case 6: // "Armored", "+30 Armor Integrity"), 
			hull.maxArmourIntegrity += 30;
			break;
		case 7: // "Resistive", "+3% Armor Resistance"), 
			hull.armourResistance += 3.0f;
			break;
		case 8: // "Restorative", "+5 Armor Repair"),
			hull.armourRepair += 5;
			break;
		case 9: // "Structured", "+30 Hull Integrity"),
			hull.maxHullIntegrity += 30;
			break;
		case 10: // "Rejuvenating", "+5 Hull Repair"),
			hull.hullRepair += 5;
			break;
		case 11: // "Spacious"
			hull.maxCargoVolume += 10;
			break;
		case 12: // "Overloaded", "+2.5% Weapon Damage"), 
			hull.weaponDamagePerc += 0.025f;
			break;
		case 13: // "Overclocked", "+6% Weapon Reload"), 
			hull.weaponReloadTime += 6;
			break;
		case 14: // "Extended", "+20 Weapon Range"),
			hull.weaponRange += 20;
			break;
		case 15: // "Cloaked", "+2.0% Cloak Evasion, +10% Cloak Detection"),
			DeviceList.calcEvasion(hull, 0.02f);
			DeviceList.calcDetection(hull, 0.10f, true);
			break;
		case 16: // "Calibrated"
			hull.weaponReloadTime += 3;
			hull.weaponRange += 10;
			hull.weaponAccuracy += 1.5f;
			break;
		case 17: // "Toughened", "+20 Shields, +10 Armor, +10 Hull"),
			hull.maxShieldStrength += 20;
			hull.maxArmourIntegrity += 10;
			hull.maxHullIntegrity += 10;
			break;
		case 18: // "Organic", "+10 Energy Recharge, +2 Armor Repair, +2 Hull Repair"),
			hull.energyRegen += 10;
			hull.armourRepair += 2;
			hull.hullRepair += 2;
			break;
		case 19: // "Expansive"
			hull.maxCargoVolume += 5;
			hull.maxShieldStrength += 20;
			hull.maxEnergyCapacity += 20;
			break;
		case 20: // "Fortified", "+2% Armor Resistance, +2% Shield Resistance"),
			hull.shieldResistance += 2.0f;
			hull.armourResistance += 2.0f;
			break;
		case 21: // "Strange", "+4 Hull Repair, +10 Energy Recharge"),
			hull.hullRepair += 4;
			hull.energyRegen += 10;
			break;
		case 22: // "Abnormal", "+4 Armor Repair, +10 Energy Recharge"),
			hull.armourRepair += 4;
			hull.energyRegen += 10;
			break;
		case 23: // "Weird", "+4 Shield Regeneration, +10 Energy Recharge"),
			hull.shieldRegen += 4;
			hull.energyRegen += 10;
			break;
		case 24: // "Accurate", "+5% Weapon Accuracy"),
			hull.weaponAccuracy += 0.05f;
			break;
		case 25: // "Cooled", "+0.05 Jump Recharge"
				// Only raises a jump stat already above zero, so a hull whose value is zero or
				// below gains nothing.
				if (hull.driveJumpRecharge > 0) {
					hull.driveJumpRecharge += 0.05f;
				}
				break;
		case 26: // "Quantum", "Jump Distance +1"
				if (hull.driveJumpDistanceMax > 0) {
					hull.driveJumpDistanceMax += 1;
				}
				break;
		case 27: // "Electrified", "+20 Energy, +5.0 Energy Recharge"),
				hull.maxEnergyCapacity += 20;
				hull.energyRegen += 5;
				break;
		case 28: // "Reflective", "+20 Shields, +2% Shield Resistance"),
				hull.maxShieldStrength += 20;
				hull.shieldResistance += 2.0f;
				break;
		case 29: // "Amplified", "+50 Shields, +50 Energy"),
				hull.maxShieldStrength += 50;
				hull.maxEnergyCapacity += 50;
				break;
		case 30: // "Ablative", "+20 Armor, +2% Armor Resistance"),
				hull.maxArmourIntegrity += 20;
				hull.armourResistance += 2.0f;
				break;
		case 31: // "Tuned", "+20% Critical Damage, +1% Accuracy"), 
				hull.weaponCriticalHitDamage += 0.20f;
				hull.weaponAccuracy += 0.01f;
				break;
		case 32: // "Honed", "+3% Critical Chance, +1% Accuracy"), 
				hull.weaponCriticalHitChance += 0.03f;
				hull.weaponAccuracy += 0.01f;
				break;
		case 33: // "Percise", "+10% Cirtical Damage, +2% Critical Chance, +1% Accuracy"), 
				hull.weaponCriticalHitDamage += 0.10f;
				hull.weaponCriticalHitChance += 0.02f;
				hull.weaponAccuracy += 0.01f;
				break;
		// 0 and any unlisted number change nothing.
		default:
			break;
		}

	}

	/** Applies the stats of each modifier (mods A and B) on this item to the hull
	 * stats. */
	public static void applyModifierStats(Hull hull, Item item) {
		// Both slots are applied, so the same modifier in A and B stacks twice.
		applyModifier(item.itemModA % MOD_LENGTH, hull);
		applyModifier(item.itemModB % MOD_LENGTH, hull);
	}
	
	public static String applyModifierToName(Item item, String name) {
		StringBuilder builder = new StringBuilder();
		int modA = item.itemModA % MOD_LENGTH;
		int modB = item.itemModB % MOD_LENGTH;
		// The same non-zero modifier in both slots is shown once with a count, for example
		// "Shielded(2) " before the name.
		if (modA == modB && modA != 0) {
			builder.append(getModifierNameString(modA));
			builder.append("(2) ");
		} else {
			if (modA != 0) {
				builder.append(getModifierNameString(modA));
				builder.append(" ");
			}
			if (modB != 0) {
				builder.append(getModifierNameString(modB));
				builder.append(" ");
			}
		}
		builder.append(name);
		return builder.toString();
	}
	
	public static String applyModifierToDescription(Item item, String description) {
		StringBuilder builder = new StringBuilder(description);
		int modA = item.itemModA % MOD_LENGTH;
		int modB = item.itemModB % MOD_LENGTH;
		if (modA == modB && modA != 0) {
			builder.append(" (");
			builder.append(getModifierDescriptionString(modA));
			builder.append(")(2)");
		} else {
			if (modA != 0) {
				builder.append(" (");
				builder.append(getModifierDescriptionString(modA));
				builder.append(')');
			}
			if (modB != 0) {
				builder.append(" (");
				builder.append(getModifierDescriptionString(modB));
				builder.append(')');
			}
		}
		return builder.toString();
	}

	public static int getRandomModifier() {
		// Unlike randomMod, no lower bound of 1 is passed here.
		return Utils.random(MOD_LENGTH);
	}

	public static int getModifierListSize() {
		return MOD_LENGTH;
	}

	public static String getModifierNameString(int modifierNumber) {
		// Modulo keeps any non-negative number in bounds. A negative number still fails, because
		// Java's % keeps the sign.
		return MODS[modifierNumber % MOD_LENGTH].getName();
	}

	public static String getModifierDescriptionString(int modifierNumber) {
		return MODS[modifierNumber % MOD_LENGTH].getDescription();
	}


}
