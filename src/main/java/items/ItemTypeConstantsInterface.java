package items;

import quaneza.core.graphics.Color;

/**
 * ID layout is type * ITEM_TYPE_RANGE + base ID * ITEM_MODIFIER_RANGE + modifier digits. SHIP
 * gives 1,000,000,000 plus up to 99,999,999, which is still below Integer.MAX_VALUE
 * (2,147,483,647).
 */
public interface ItemTypeConstantsInterface {

	
	/** Range of an item mod. 0 to 10000 equals 4 digits total. **/
	int ITEM_MODIFIER_RANGE = 10000;
	int UNMODDED_ITEM_RANGE = 110000;
	/**  Range of an item ID (before the prefix). **/
	int ITEM_ID_RANGE = ITEM_MODIFIER_RANGE;
	/** Range of a certain item type. Item values range between prefix_min
	 * and prefix_min + ITEM_TYPE_RANGE. **/
	int ITEM_TYPE_RANGE = 100000000;
	
	// one colour per item type
	Color[] TYPE_COLORS = { Color.GRAY, Color.LT_GRAY, Color.TURQUOISE, Color.CORAL_RED,
		Color.LT_VIOLET, Color.YELLOW, Color.LIME, Color.AZURE, Color.TANGERINE, Color.AQUA, Color.LT_GRAY };
	/**
	 * Indexed by the type constants below, in the same order as TYPE_COLORS (11 entries each).
	 * '\1' replaces spaces, the same way Modifier.descFormat does.
	 */
	String[] TYPES = { "Unknown", "Trade\1Commodity", "Consumable", "Weapon\1System", "Device",
		"Armour\1System", "Shield\1System", "Energy\1System", "Drive\1System", "Modular\1System", "Starship" };
	
	// Card type prefixes.
	/**
	 * Integer value representing any unknown or undefined Items. (prefix value 0).
	 **/
	int UNKNOWN = 0;
	/**
	 * Integer value representing commodity Items. (prefix value 1).
	 **/
	int COMMODITY = 1;
	/**
	 * Integer value representing consumable Items. (prefix value 2).
	 **/
	int CONSUMABLE = 2;
	/**
	 * Integer value representing weapon and gun Items. (prefix value 3).
	 **/
	int WEAPON = 3;
	/**
	 * Integer value representing device Items. (prefix value 4)
	 **/
	int DEVICE = 4;
	/**
	 * Integer value representing armour module Items. (prefix value 5).
	 **/
	int ARMOR = 5;
	/**
	 * Integer value representing shield module Items. (prefix value 6).
	 **/
	int SHIELD = 6;
	/**
	 * Integer value representing energy module Items. (prefix value 7).
	 **/
	int ENERGY = 7;
	/**
	 * Integer value representing drive module Items. (prefix value 8).
	 **/
	int DRIVE = 8;
	/**
	 * Integer value representing hull Modules system Items. (prefix value 9).
	 **/
	int MODULE = 9;
	/**
	 * Integer value representing starship Items. (prefix value 10).
	 **/
	int SHIP = 10;

}
