/*
 * Holds six item IDs ordered from very common to insanely rare and picks one of them for each
 * drop. The shorter constructors copy the last ID they are given into every rarer slot, so all six
 * slots are always filled. getItemID tests the rarest slot first and returns the chosen ID
 * multiplied by 10000.
 */
package _database;

import quaneza.core.tools.util.Utils;

import items.Item;

public class DropWrapper 
{
	/**
	 * Index 0 is the most common slot and index 5 the rarest.
	 */
	int[] item = new int[6];
	
	public DropWrapper(int itemID_veryCommon, int itemID_common, int itemID_rare, int itemID_veryRare, int itemID_extremelyRare, int itemID_insanelyRare)
	{
		item[0] = validate(itemID_veryCommon);
		item[1] = validate(itemID_common);
		item[2] = validate(itemID_rare);
		item[3] = validate(itemID_veryRare);
		item[4] = validate(itemID_extremelyRare);
		item[5] = validate(itemID_insanelyRare);
	}
	
	public DropWrapper(int itemID_veryCommon, int itemID_common, int itemID_rare, int itemID_veryRare, int itemID_extremelyRare)
	{
		item[0] = validate(itemID_veryCommon);
		item[1] = validate(itemID_common);
		item[2] = validate(itemID_rare);
		item[3] = validate(itemID_veryRare);
		item[4] = item[5] = validate(itemID_extremelyRare);
	}
	
	public DropWrapper(int itemID_veryCommon, int itemID_common, int itemID_rare, int itemID_veryRare)
	{
		item[0] = validate(itemID_veryCommon);
		item[1] = validate(itemID_common);
		item[2] = validate(itemID_rare);
		item[3] = item[4] = item[5] = validate(itemID_veryRare);
	}
	
	public DropWrapper(int itemID_veryCommon, int itemID_common, int itemID_rare)
	{
		item[0] = validate(itemID_veryCommon);
		item[1] = validate(itemID_common);
		// For example, new DropWrapper(1, 2, 3) stores {1, 2, 3, 3, 3, 3}.
		item[2] = item[3] = item[4] = item[5] = validate(itemID_rare); 
	}
	
	public int getItemID()
	{
		// A roll is tried only if every rarer roll failed, and the argument halves at each step
		// from 48 down to 3; slot 0 is returned when none pass.
		if(Utils.roll(48))
			return item[5] * 10000;
		if(Utils.roll(24))
			return item[4] * 10000;
		if(Utils.roll(12))
			return item[3] * 10000;
		if(Utils.roll(6))
			return item[2] * 10000;
		if(Utils.roll(3))
			return item[1] * 10000;
		return item[0] * 10000;
	}
	
	private int validate(int validateID)
	{
		// The Item is built and getName is called only for their effect; the name is discarded and
		// the ID is returned unchanged.
		Item validate = new Item(validateID);
		validate.getName();
		return validateID;
	}
}
