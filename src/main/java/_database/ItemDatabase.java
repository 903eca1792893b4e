/*
 * Rebuilds and loads the item data file, which is keyed by integer IDs. runUpdate removes the old
 * data, has each item list write its entries and then saves the file. loadDatabase reopens the
 * file from disk and passes it to ShipList for ship stats.
 */
package _database;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.io.files.IntKeyValueDataFile;

import items.database_lists.ArmorList;
import items.database_lists.CommodityList;
import items.database_lists.ConsumableList;
import items.database_lists.DeviceList;
import items.database_lists.DriveList;
import items.database_lists.EnergyList;
import items.database_lists.ModuleList;
import items.database_lists.ShieldList;
import items.database_lists.ShipList;
import items.database_lists.WeaponList;

public class ItemDatabase extends AbstractBaseDatabase
{
	/**
	 * Opened when the class loads; loadDatabase replaces it with a new instance.
	 */
	public static IntKeyValueDataFile itemDataFile = new IntKeyValueDataFile("resources/data/item_data.dat");
	
	/************************************************************************
	 *	Serializes hard coded stats for all items in the game.				*
	 ***********************************************************************/
	
	public static void runUpdate()
	{
		// Old data is removed before any list writes, and the file is saved once at the end, after
		// every writer has run.
		removeOldDatabase(itemDataFile);
		//ORE LISTS.
		CommodityList.writeOreToDatabase();
		
		//COMMODITY LISTS.
		CommodityList.writeResourcesT0();
		CommodityList.writeResourcesT1();
		CommodityList.writeResourcesT2();
		CommodityList.writeResourcesT3();
		CommodityList.writeResourcesT4();
		CommodityList.writeResourcesT5();
		CommodityList.writeComponents();
		CommodityList.writeGenericCommodities();
		
		//MODULAR ITEM LISTS.
		ConsumableList.writeToDatabase();
		WeaponList.writeToDatabase();
		DeviceList.writeToDatabase();
		ArmorList.writeToDatabase();
		ShieldList.writeToDatabase();
		EnergyList.writeToDatabase();
		DriveList.writeToDatabase();
		ModuleList.writeToDatabase();
		ShipList.writeToDatabase();
		
		saveDatabase();
	}
	
	public static void writeToDatabase(int ID, int type, DataQueue data)
	{
		// The key is ID + type * 10000, so ID 110 of type 4 gives 40110; an ID of 10000 or more
		// would reach into the next type's range.
		itemDataFile.writeDataQueue(ID + (type * 10000), data);
	}
	
	public static void loadDatabase()
	{
		itemDataFile = new IntKeyValueDataFile("resources/data/item_data.dat");
		itemDataFile.load();
		// Must follow load so that ShipList reads the freshly loaded data.
		ShipList.loadShipStatsFromItems(itemDataFile);
	}
	
	public static void saveDatabase()
	{
		itemDataFile.save();
	}
}
