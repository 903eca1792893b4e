/*
 * Builds each station's trade markets from fixed item id lists, serializes them and stores them
 * through MarketDatabase. It also reloads stored markets from a key-value file and picks which
 * market index a station in a given sector uses. writeToDatabase calls every station writer, and
 * each writer fills Market objects and passes them to write. write merges auxiliary markets into
 * the main one, then emits an entry count followed by the entries. loadMarketFromItems and
 * toMarketDatabase read that same layout back: first the count, then that many entries. getMarket
 * runs getMarketIndex and getMarketNumber to turn a sector and spawn index into one of the indices
 * the writers store.
 */
package items.markets;

import _database.ItemDatabase;

import game.Main;
import game.world.Sector;
import game.world.SectorRegion;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.datastructures.List;
import quaneza.core.io.Console;
import quaneza.core.io.files.IntKeyValueData;
import quaneza.core.io.files.IntKeyValueDataFile;

import items.Item;

/**
 * Every member is static, so no instance state is shared between calls; the markets exist only in
 * MarketDatabase after write or toMarketDatabase stores them.
 */
public class MarketList {

	
	/**
	 * Reads the leading integer as the entry count, then calls Market.add(DataQueue) that many
	 * times, with each call consuming one entry from the queue. The queue must be positioned at
	 * that count. A count of 0, or a negative one, leaves the loop unrun, and an empty market is
	 * still stored at the index.
	 */
	public static void toMarketDatabase(int index, DataQueue itemData) {
		Market m = new Market();
		
		// This count is the value write puts in front of mainMarket.toData, so both sides must
		// keep count-then-entries in the same order.
		int size = itemData.getInteger();
		
		for (int i=0; i<size; i++) {
			
			m.add(itemData);
			
		}
		
		MarketDatabase.setMarket(index, m);
		
	}
	
	/**
	 * Probes integer keys 0 through 1999 and loads each one the file contains. Every index the
	 * writers produce falls inside that range: the largest is 1403, and a key of 2000 or more
	 * would never be read.
	 */
	public static void loadMarketFromItems(IntKeyValueDataFile data) {
		
		int loadCounter=0;
		
		for (int i=0; i<2000; i++) {
			
			IntKeyValueData keyValue = data.find(i);
		
			// Absent keys are skipped without touching MarketDatabase and are left out of the
			// count.
			if (keyValue != null) {
				
				DataQueue itemData = keyValue.getDataQueue();
				
				toMarketDatabase(i, itemData);
				
				loadCounter++;
				
			}
			
		}

		
		// The number reported counts only keys that were actually found in the file.
		Console.println("Loaded "+loadCounter+" markets from database.");
	}
	
	
	/**
	 * The sector is passed to MarketDatabase twice: once to derive the index, and once more
	 * directly with that index.
	 */
	public static Market getMarket(Sector sector, int spawnIndex, boolean showUpdatedInConsole) {
		
		return MarketDatabase.getMarket(getMarketIndex(sector, spawnIndex, showUpdatedInConsole), sector);
		
	}
	
	
	/**
	 * Chooses a tier level and whether the offset market is used, based on the sector's region.
	 * Regions matched by none of the checks keep level 1 and the offset. Example: a protected
	 * sector with danger factor 3 and spawn index 501 gives level 2 without the offset, so the
	 * index is 102.
	 */
	private static int getMarketIndex(Sector sector, int spawnIndex, boolean showUpdatedInConsole) {
		
		SectorRegion region = sector.getRegion();
		
		
		int level=1;
		
		boolean randomizedMarket =true;
		
		if (region == SectorRegion.PROTECTED) {
			
			if (showUpdatedInConsole) {
				Console.println("Protected Space Market");
			}
			
			// The two danger checks run in order, and the second overrides the first: 0 or below
			// stays at level 1, 1 through 5 gives level 2, and 6 or more gives level 3.
			if (sector.getDangerFactor() > 0) {
				
				level=2;
				
			}
			
			if (sector.getDangerFactor() > 5) {
				
				level=3;
				
			}
			
			// Protected space is the only region that turns off the offset, so only its stations
			// get the lower indices. For the capital, industrial and science writers, those
			// indices hold the gear markets.
			randomizedMarket=false;
			
		}
		
		if (region == SectorRegion.NEUTRAL) {
			
			level=2;
			
			if (showUpdatedInConsole) {
				Console.println("Neutral Space Market");
			}
			
		}
		
		// Hostile and fringe regions get the same level, and the console prints the hostile label
		// for both.
		if (region == SectorRegion.HOSTILE || region == SectorRegion.FRINGE) {
			
			level=3;
			
			if (showUpdatedInConsole) {
				Console.println("Hostile Space Market");
			}
		}
		
		return getMarketNumber(spawnIndex, level, randomizedMarket);
		
	}
	/**
	 * Adds a base of 100 per station type, then the level, then 1000 when randomized. Example:
	 * spawn 502 at level 3, randomized, gives 200 + 3 + 1000 = 1203, which writeMilitaryStation
	 * stores. The bases 100 through 400 line up with the indices written by the capital, military,
	 * industrial and science writers.
	 */
	public static int getMarketNumber(int stationSpawnIndex, int level, boolean randomizedMarket) {
		
		// Randomized markets use the indices offset by 1000
		int mult = randomizedMarket ? 1000 : 0;
		
		
		switch (stationSpawnIndex) {
		
			// Each pair of spawn indices, such as 501 and 511, shares one market number.
			case 501:
			case 511:
				return 100 + (1 * level) + mult;
			
			
			case 502:
			case 512:
				return 200 + (1 * level) + mult;
			
			case 503:
			case 513:
				return 300 + (1*level) + mult;
			
			case 504:
			case 514:
				return 400 + (1*level) + mult;
			// Ignores level and randomization and always returns the index where
			// writeDeveloperStation stores its market.
			case 505:
				return 404;
			
			// The recycling market is a single market, so level and the offset play no part here.
			case 506:
			case 516:
				return TradeManager.RECYCLING_MARKET_INDEX;
				
		}
		
		// Any other spawn index falls back to 0, and writeToDatabase stores an empty market at
		// that index.
		return 0;
		
	}
	
	
	// Combines the auxillary markets into the main market and stores the result under the given index
	public static void write(int index, Market mainMarket, Market... auxillaryMarkets) {
		
		// The queue gets the entry count first and the entries after it, which is the layout
		// toMarketDatabase reads back.
		DataQueue data = new DataQueue();
		
		
		// When the main market is null, nothing is combined and no debug line is printed, even if
		// auxiliary markets were passed.
		if (mainMarket != null) {
			
			// combine is called on mainMarket, so the main object takes in the auxiliary entries.
			// Each caller passes a fresh main market, apart from the military writer, which reuses
			// its common market.
			for (int i=0; i<auxillaryMarkets.length; i++) {
				
				// Null entries in the auxiliary array are skipped one by one, so a null can sit
				// among real markets.
				if (auxillaryMarkets[i] != null) {
					
					mainMarket.combine(auxillaryMarkets[i]);
				}
				
			}
			

			if (Main.showDebugReadouts) {
				Console.println("Saved market " + index);
			}
			
			
		}
	
		
		// A null main market becomes a count of 0, which the loader turns back into an empty
		// market.
		if (mainMarket == null) {
			
			data.putInteger(0);
			
		} else {
		
			data.putInteger(mainMarket.size());
		
			mainMarket.toData(data);
		
		}
		
		MarketDatabase.writeToMarketDatabase(index, data);
		
	}
	

	public static void writeToDatabase() {
		
		// Stores an empty market at index 0, the value getMarketNumber returns for an unknown
		// spawn index. The two nulls fill the varargs array, and the loop never reaches them
		// because the main market is null.
		write(0, null, null, null);
		
		
		// Each writer below stores its own block of indices, so the order of these calls does not
		// change which index holds which market.
		writeColonyMarket();
		
		writeCapitalStation();
		writeMilitaryStation();
		writeIndustrialStation();
		writeScienceStation();
		writeRecyclingStation();
		
		
		writeDeveloperStation();
	  	
	}
	
	
	
	/**
	 * Gives each of indices 601 to 605 its own Market object with the same two rows and no
	 * auxiliary market.
	 */
	public static void writeColonyMarket() {
		
		Market goodSale1 = new Market();
		
		// The last argument of each add is the same constant that addToBoth forwards as
		// BUY_SELL_CONST. Across these lists it is 0, 1, 2 or 3, and Market decides what it means.
		goodSale1.add(10073, 10074, 10075, 2);
		goodSale1.add(10076, 10077, 10078, 2);
		
		Market goodSale2 = new Market();
		
		goodSale2.add(10073, 10074, 10075, 2);
		goodSale2.add(10076, 10077, 10078, 2);
		
		Market goodSale3 = new Market();
		
		goodSale3.add(10073, 10074, 10075, 2);
		goodSale3.add(10076, 10077, 10078, 2);
		
		Market goodSale4 = new Market();
		
		goodSale4.add(10073, 10074, 10075, 2);
		goodSale4.add(10076, 10077, 10078, 2);
		
		Market goodSale5 = new Market();
		
		goodSale5.add(10073, 10074, 10075, 2);
		goodSale5.add(10076, 10077, 10078, 2);
		
		
		write(601, goodSale1);		
		write(602, goodSale2);
		write(603, goodSale3);
		write(604, goodSale4);
		write(605, goodSale5);
		
	}
	
	
	/**
	 * Builds one common market plus a gear and a rez market for each of three tiers. The gear
	 * market plus common goes to 101 to 103, and the rez market plus common goes to 1101 to 1103.
	 * With getMarketNumber, a protected-space capital station at danger 6 gets 103, which is the
	 * tier 3 gear list. Outside protected space it gets 1100 plus level, which is a rez list.
	 */
	public static void writeCapitalStation() {
		
  	Market common = new Market();
  	
  	common.add(10073, 10074, 10075, 2);
  	common.add(10076, 10077, 10078, 2);
  	common.add(10056, 10057, 10058, 2);
  	common.add(10059, 2);
  	common.add(10060, 2);
  	common.add(10069, 1);
  	common.add(10070, 10071, 10072, 2);
  	
  	common.add(20103, 20105, 20107, 2);
  	
  	common.add(100245, 100246, 100247, 2);
  	
  	common.add(100000, 100010, 100011, 3);
  	common.add(100001, 100002, 3);
  	common.add(100141, 100200, 3);
  	
  	common.add(20600, 100142, 100143, 2);
  	
  	common.add(20401, 0);
  	
  
  	// Items added through addToBoth go into both tier markets. Items added only to t1Gear make the
  	// gear market a superset of the rez market for this tier.
  	Market t1Gear = new Market();
  	Market t1rez = new Market();
  	
  	
  	// Begin Tier 1 Trade Items	   	
   	
  	addToBoth(t1Gear, t1rez, 100101, 3);
  	addToBoth(t1Gear, t1rez, 100102, 2);
  	
  	addToBoth(t1Gear, t1rez, 100111, 3);
  	addToBoth(t1Gear, t1rez, 100112, 2);
  	
  	addToBoth(t1Gear, t1rez, 100121, 3);
  	addToBoth(t1Gear, t1rez, 100122, 2);
  	
  	addToBoth(t1Gear, t1rez, 100131, 3);
  	addToBoth(t1Gear, t1rez, 100132, 2);
  	
  	addToBoth(t1Gear, t1rez, 100027, 2);
  	
  	// armor
  	t1Gear.add(70000,  70001, 3);
  	t1Gear.add(70002, 2);
  	t1Gear.add(70100,  70101, 70102, 1);
  	
  	t1Gear.add(80000,  80001, 3);
  	t1Gear.add(80002, 2);
  	t1Gear.add(80100,  80101, 80102, 1);
  	
  	t1Gear.add(90501, 90502, 3);
  	t1Gear.add(90511, 90512, 1);
  	
  	//Fuel
  	t1Gear.add(20113, 20115, 20117, 2);
  	
  	t1Gear.add(10701,  10711, 1);
  	t1Gear.add(10702,  10712, 1);
  	
  	t1Gear.add(20160, 20161, 3);
  	t1Gear.add(20198, 3);
  	
  	t1Gear.add(20301, 20302, 3);
  	t1Gear.add(20305, 2);
  	
  	t1Gear.add(20601, 20602, 2);
  	t1Gear.add(20606, 20607, 2);
  	
  	t1Gear.add(20001, 3);
  	t1Gear.add(20002, 20003, 1);
  	
  	t1Gear.add(40300, 40301, 40302, 2);
  	t1Gear.add(40400, 40401, 40402, 1);
  	
 // End Tier 1 Trade Items
   	
   	
  	Market t2Gear = new Market();
  	// The tier 2 and tier 3 lists reuse the same id families with later numbers; for example,
  	// 100102 here appears in tier 1 beside 100101.
  	Market t2rez = new Market();
  	
  	   
  // Begin Tier 2 Trade Items
  	
  	addToBoth(t2Gear, t2rez, 100102, 100103, 2);
  	
  	addToBoth(t2Gear, t2rez, 100112, 100113, 2);
  	
  	addToBoth(t2Gear, t2rez, 100122, 100123, 2);
  	
  	addToBoth(t2Gear, t2rez, 100132, 100133, 2);
  	
  	addToBoth(t2Gear, t2rez, 100027, 100028, 2);
  	
  	// armor
  	t2Gear.add(70001,  70002, 70003, 2);
  	t2Gear.add(70101,  70102, 70103, 1);
  	
  	t2Gear.add(80001,  80002, 80003, 2);
  	t2Gear.add(80101,  80102, 80103, 1);
  	
  	t2Gear.add(90502, 90503, 2);
  	t2Gear.add(90512, 90513, 1);
	
  	
  	t2Gear.add(20123, 20125, 20127, 2);
  	
  	t2Gear.add(10701,  10711, 1);
  	t2Gear.add(10702,  10712, 1);
  	t2Gear.add(10703,   10713, 1);
  	
  	t2Gear.add(20160, 20161, 20162, 2);
  	t2Gear.add(20198, 2);
  	
  	t2Gear.add(20302, 20303, 20306, 2);
  	
  	t2Gear.add(20602, 20603, 2);
  	t2Gear.add(20607, 20608, 2);
 
  	t2Gear.add(20002, 2);
  	t2Gear.add(20003, 20004, 1);
  	
  	t2Gear.add(40301, 40302, 40303, 2);
  	t2Gear.add(40401, 40402, 40403, 1);
  	
  // End Tier 2 Trade Items
  	
  	
  	Market t3Gear = new Market();
  	Market t3rez = new Market();
  	
  	
  // Begin Tier 3 Trade Items
  	
  	addToBoth(t3Gear, t3rez, 100103, 100104, 2);
  	
  	addToBoth(t3Gear, t3rez, 100113, 100114, 2);

  	addToBoth(t3Gear, t3rez, 100123, 100124, 2);

  	addToBoth(t3Gear, t3rez, 100133, 100134, 2);

  	addToBoth(t3Gear, t3rez, 100028, 100029, 2);

  	
  	// armor
  	t3Gear.add(70002,   70003, 70004, 2);
  	t3Gear.add(70102,   70103, 70104, 1);
  	
  	t3Gear.add(80002,   80003, 80004, 2);
  	t3Gear.add(80102,  80103, 80104, 1);
  	
  	t3Gear.add(90503, 90504, 2);
  	t3Gear.add(90513, 90514, 1);
  	
  	
  	//fuel
  	t3Gear.add(20133, 20135, 20137,2);
  	
  	t3Gear.add(10702, 10712, 1);
  	t3Gear.add(10703, 10713, 1);
  	t3Gear.add(10704,  10714, 1);
  	
  	t3Gear.add(20161, 20162, 20163, 2);
  	t3Gear.add(20198, 2);
  	
  	t3Gear.add(20303, 20304, 20307, 2);
  	
  	t3Gear.add(20603, 20604, 2);
  	t3Gear.add(20608, 20609, 2);
  	
  	t3Gear.add(20003, 2);
  	t3Gear.add(20004, 20005, 1);
  	
  	t3Gear.add(40302, 40303, 40304, 2);
  	t3Gear.add(40402, 40403, 40404, 1);
  	
  // End Tier 3 Trade Items
  

  	write(101, t1Gear, common);
  	write(102, t2Gear, common);
  	write(103, t3Gear, common);
  	
  	write(1101, t1rez, common);
  	write(1102, t2rez, common);
  	write(1103, t3rez, common);
  	
		
	}
	
	
	
	/**
	 * Unlike the other tiered writers, the offset indices 1201 to 1203 here receive only the
	 * common list, merged with an empty market. The tiered gear lists reach only indices 201 to
	 * 203.
	 */
	public static void writeMilitaryStation() {
		
  	Market common = new Market();
  	Market empty = new Market();
  	
  	
  	common.add(10073, 10074, 10075, 2);
  	
  	common.add(10056, 10057, 10058, 2);
  	
  	common.add(10060, 2);
  	common.add(10069, 1);
  	
  	common.add(10070, 10071, 10072, 3); 
  	
  	common.add(20104, 20101, 20108, 2);
  	
  	common.add(20700, 20106, 20102, 2);
  	
  	common.add(100003, 100203, 100204, 3);
  	
  	common.add(100004, 100005, 2);
  	
  	
	// BEGIN TIER 1 Military Trade Items
  
  	Market t1Gear = new Market();
  	
  	t1Gear.add(100023, 100024, 2);
  	
  	t1Gear.add(20701, 20702, 2);
  	t1Gear.add(20706, 20707, 2);
  	t1Gear.add(20801, 20804, 2);
  	t1Gear.add(20901, 20904, 2);
  	
  	t1Gear.add(20802, 20805, 1);
  	t1Gear.add(20902, 20905, 1);
  	
  	t1Gear.add(10106,  0);
  	
  	t1Gear.add(10206,  10306, 10406, 1);
  	
  	t1Gear.add(20114, 20111, 20118, 2);
  	t1Gear.add(20116, 20112, 2);
  	
  	t1Gear.add(30001,  30002, 3);
  	t1Gear.add(30003,  2);
  	t1Gear.add(30011,  30012, 30013, 1);
  	
  	t1Gear.add(30101,  30102, 3);
  	t1Gear.add(30103,  2);
  	t1Gear.add(30111,  30112, 30113, 1);
  	
  	t1Gear.add(30401,  30402, 3);
  	t1Gear.add(30403,  2);
  	t1Gear.add(30411,  30412, 30413, 1);
  	
  	t1Gear.add(30201,  30202, 3);
  	t1Gear.add(30203,  2);
  	t1Gear.add(30211,  30212, 30213, 1);
  	
  	t1Gear.add(30501,  30502, 3);
  	t1Gear.add(30503,  2);
  	t1Gear.add(30511,  30512, 30513, 1);
  	
  	t1Gear.add(90301, 3);
  	t1Gear.add(90302, 2);
  	t1Gear.add(90311,  90312, 1);
  	
  	t1Gear.add(90401, 3);
  	t1Gear.add(90402, 2);
  	t1Gear.add(90411,  90412, 1);
  	
  	t1Gear.add(50000,  50001, 3);
  	t1Gear.add(50002, 2);
  	t1Gear.add(50100,  50101, 50102, 1);
  	
  	t1Gear.add(60000,  60001, 3);
  	t1Gear.add(60002, 2);
  	t1Gear.add(60100,  60101, 60102, 1);
  	
   // END TIER 1 Military Trade Items
  	
  	
   // BEGIN Tier 2 Military Trade Items
  	
  	Market t2Gear = new Market();
  	
  	t2Gear.add(100214, 100211, 100212, 2);
  	
  	t2Gear.add(20702, 20703, 2);
  	t2Gear.add(20707, 20708, 2);
  	t2Gear.add(20801, 20804, 20807, 2);
  	t2Gear.add(20901, 20904, 20907, 2);
  	
  	t2Gear.add(20802, 20805, 20808, 1);
  	t2Gear.add(20902, 20905, 20908, 1);
  	
  	t2Gear.add(10106, 2);
  	t2Gear.add(10206, 0);
  	t2Gear.add(10306,  10406, 1);
  	
  	t2Gear.add(20124, 20121, 20128, 2);
  	t2Gear.add(20126, 20122, 2);
  	
  	t2Gear.add(30002, 30003, 30004, 2);
  	t2Gear.add(30012, 30013, 30014, 1);
  	t2Gear.add(30102, 30103, 30104, 2);
  	
  	t2Gear.add(30112, 30113, 30114, 1);
  	t2Gear.add(30402, 30403, 30404, 2);
  	t2Gear.add(30412, 30413, 30414, 1);
  	
  	t2Gear.add(30202, 30203, 30204, 2);
  	t2Gear.add(30212, 30213, 30214, 1);
  	t2Gear.add(30502, 30503, 30504, 2);
  	
  	t2Gear.add(30512, 30513, 30514, 1);

  	t2Gear.add(90302, 90303, 2);
  	t2Gear.add(90312, 90313, 1);
  	
  	t2Gear.add(90402, 90403, 2);
  	t2Gear.add(90412, 90413, 1);
  	
  	t2Gear.add(50001,  50002, 50003, 2);
  	
  	t2Gear.add(50101,  50102, 50103, 1);
  	
  	t2Gear.add(60001,  60002, 60003, 2);
  	
  	t2Gear.add(60101,  60102, 60103, 1);
  	
  // END TIER 2 Military Trade Items
  	
  	
  // BEGIN Tier 3 Military Trade Items
  	
  	Market t3Gear = new Market();
  	
  	t3Gear.add(100214, 100212, 100213, 2);
  	
  	t3Gear.add(20703, 20704, 2);
  	t3Gear.add(20708, 20709, 2);
  	t3Gear.add(20804, 20807, 20810,2);
  	t3Gear.add(20904, 20907, 20910, 2);
  	t3Gear.add(20805, 20808, 20811, 1);
  	t3Gear.add(20905, 20908, 20911, 1);
  	
  	t3Gear.add(10106, 10206, 2);
  	t3Gear.add(10306, 0);
  	t3Gear.add(10406, 1);
  	
  	t3Gear.add(20134, 20131, 20138, 2);
  	t3Gear.add(20136, 20132, 2);
  	
  	t3Gear.add(30003, 30004, 30005, 2);
  	t3Gear.add(30013, 30014, 30015, 1);
  	t3Gear.add(30103, 30104, 30105, 2);
  	t3Gear.add(30113, 30114, 30115, 1);
  	t3Gear.add(30403, 30404, 30405, 2);
  	t3Gear.add(30413, 30414, 30415, 1);
  	t3Gear.add(30203, 30204, 30205, 2);
  	t3Gear.add(30213, 30214, 30215, 1);
  	t3Gear.add(30503, 30504, 30505, 2);
  	t3Gear.add(30513, 30514, 30515, 1);
  	
  	t3Gear.add(90303, 90304, 2);
  	t3Gear.add(90313, 90314, 1);
  	
  	t3Gear.add(90403, 90404, 2);
  	t3Gear.add(90413, 90414, 1);
  	
  	t3Gear.add(50002,  50003, 50004, 2);
  	t3Gear.add(50102,  50103, 50104, 1);
  	t3Gear.add(60002,  60003, 60004, 2);
  	t3Gear.add(60102,  60103, 60104, 1);
   // END TIER 3 Military Trade Items
  	
  	
   // MILITARY MARKETS
  	write(201, t1Gear, common);
  	write(202, t2Gear, common);
  	write(203, t3Gear, common);
  	
  	// The same common object is written three times with an empty auxiliary market, so the three
  	// offset military indices share one item list.
  	write(1201, common, empty);
  	write(1202, common, empty);
  	write(1203, common, empty);
	}
	
	/**
	 * Follows the capital layout: common plus tier gear at 301 to 303, and common plus tier resale
	 * lists at 1301 to 1303.
	 */
	public static void writeIndustrialStation() {
		
  	Market common = new Market();
  	
  	common.add(10073, 10074, 10075, 2);
  	
  	common.add(10056, 10057, 10058, 2);
  	
  	common.add(10060, 2);
  	common.add(10069, 1);
  	
  	common.add(10051, 10052, 10053, 2);
  	common.add(10054, 10055, 10102, 2);
  	
  	common.add(10061, 10062, 10063, 1);
  	common.add(10064, 10065, 10066, 1);
  	common.add(10070, 10071, 10072, 2);
  	
  	
  	common.add(20101, 20107, 20104, 2);
  	
  	common.add(20199, 20200, 3);
  	common.add(20205, 20206, 20207, 2);
  	
  	common.add(100200, 100201, 3);
  	common.add(100202, 100203, 3);
  	
  	
  	Market t1Gear = new Market();
  	Market t1Res = new Market();
  	
  	
  	//Rares
  	addToBoth(t1Gear, t1Res, 20201, 3);
  	
  	// addToBoth has overloads for one, two or three ids, matching the arities of Market.add used
  	// elsewhere in this file.
  	addToBoth(t1Gear, t1Res, 20202, 20208, 2);
  	
  	
  	addToBoth(t1Gear, t1Res, 10009, 10010, 10001, 1);
  	
  	addToBoth(t1Gear, t1Res, 10002,  10003,  10004, 1);
  	
  	addToBoth(t1Gear, t1Res, 10101,  10103,  10104, 2);
  	addToBoth(t1Gear, t1Res, 10105,  10106, 2);
  	
  	addToBoth(t1Gear, t1Res, 10201, 10202, 10203, 1);
  	addToBoth(t1Gear, t1Res, 10204, 10205,  10206, 1);
  
  	
  	// From here on, rows in this tier go only to t1Gear, so protected industrial stations offer
  	// more than the offset indices do.
  	t1Gear.add(20111, 20117, 20114, 2);
  	
  	
  	t1Gear.add(100141, 3);
  	
  	t1Gear.add(100151, 3);
  	
  	t1Gear.add(100006, 3);
  	
  	t1Gear.add(100161, 3);
  	
  	t1Gear.add(90201, 3);
  	
  	t1Gear.add(90202, 2);
  	
  	t1Gear.add(90211, 90212, 1);
  	
  	t1Gear.add(90101, 3);
  	
  	t1Gear.add(90102, 2);
  	
  	t1Gear.add(90111, 3);
  	
  	t1Gear.add(90112, 2);
  	
  	t1Gear.add(90291, 3);
  	
  	t1Gear.add(90292, 2);
  	
  	t1Gear.add(30301, 30302, 3);
  	t1Gear.add(30303, 2);
  	t1Gear.add(30311, 30312, 30313, 1);
  	
  	
  	Market t2Gear = new Market();
  	Market t2Res = new Market();

  	
  	//Rares
  	addToBoth(t2Gear, t2Res, 20202, 20203, 20208, 2);
  	

  	addToBoth(t2Gear, t2Res, 10009, 10010, 10001, 1);
  	
  	addToBoth(t2Gear, t2Res, 10002,  10003,  10004,  1);
  	
  	addToBoth(t2Gear, t2Res, 10005,  10006, 1);
  	
  	addToBoth(t2Gear, t2Res, 10101,  10103,  10104, 1);
  	addToBoth(t2Gear, t2Res, 10105,  10106, 1);
  	
  	addToBoth(t2Gear, t2Res, 10201, 10202, 10203, 2);
  	addToBoth(t2Gear, t2Res, 10204, 10205,  10206, 2);
  	
  	addToBoth(t2Gear, t2Res, 10301, 10302, 10303, 1);
  	addToBoth(t2Gear, t2Res, 10304, 10305,  10306, 1);
  	
  	
  	t2Gear.add(20121, 20127, 20124, 2);
  	
  	
  	t2Gear.add(100141, 2);
  	t2Gear.add(100142, 2);
  	
  	t2Gear.add(100151, 2);
  	t2Gear.add(100152, 2);
  	
  	
  	t2Gear.add(100006, 2);
  	t2Gear.add(100007, 2);
  	
  	
  	t2Gear.add(100161, 2);
  	t2Gear.add(100162, 2);
  	
  	
  	t2Gear.add(90201,  90202, 90203, 2);
  	
  	t2Gear.add(90211,  90212, 90213, 1);
  	
  	t2Gear.add(90101,  90102, 90103, 2);
  	
  	t2Gear.add(90111,  90112, 90113, 2);
  	
  	t2Gear.add(90291,  90292, 90293, 2);
  	
  	t2Gear.add(30302,  30303, 30304, 2);
  	t2Gear.add(30312,  30313, 30314, 1);
  	
  	
  	Market t3Gear = new Market();
  	Market t3Res = new Market();
  	
  	
  	//Rares
  	addToBoth(t3Gear, t3Res, 20203,      20204, 20208, 2);
  
  	
  	addToBoth(t3Gear, t3Res, 10009, 10010,  10003, 1);
  
  	addToBoth(t3Gear, t3Res, 10004, 10005,  10006, 1);
  	
  	addToBoth(t3Gear, t3Res, 10007, 10008, 1);
  	
  	
  	addToBoth(t3Gear, t3Res, 10201,  10202,  10203, 1);
  	addToBoth(t3Gear, t3Res, 10204,  10205, 10206, 1);
  	
  	addToBoth(t3Gear, t3Res, 10301,  10302,  10303, 2);
  	addToBoth(t3Gear, t3Res, 10304, 10305, 10306, 2);
  	
  	addToBoth(t3Gear, t3Res, 10401, 10402, 10403, 1);
  	addToBoth(t3Gear, t3Res, 10404, 10405, 10406, 1);
  	
  
  	t3Gear.add(20131, 20137, 20134, 2);
  	
  	
  	t3Gear.add(100142, 2);
  	t3Gear.add(100143, 2);
  	
  	t3Gear.add(100152, 2);
  	t3Gear.add(100153, 2);
  	
  	t3Gear.add(100007, 2);
  	t3Gear.add(100008, 2);
  	
  	t3Gear.add(100162, 2);
  	t3Gear.add(100163, 2);
  	
  	
  	t3Gear.add(90202,  90203, 90204, 2);
  	
  	t3Gear.add(90212,  90213, 90214, 1);

  	
  	t3Gear.add(90102,  90103, 90104, 2);
  	
  	t3Gear.add(90112,  90113, 90114, 2);
  	
  	
  	t3Gear.add(90292,  90293, 90294, 2);
  	
  	
  	t3Gear.add(30303,  30304, 30305, 2);
  	t3Gear.add(30313,  30314, 30315, 1);
  	
  	
  	// Same pattern as the capital writer: the gear market plus common for non-offset indices, and
  	// the resale market plus common for the offset ones.
  	write(301, t1Gear, common);
  	write(302, t2Gear, common);
  	write(303, t3Gear, common);

  	write(1301, t1Res, common);
  	write(1302, t2Res, common);
  	write(1303, t3Res, common);
  	

	}
	
	
	/**
	 * Same three-tier pattern, written to 401 to 403 and 1401 to 1403. In tiers 2 and 3 some rows
	 * pass 0 as the trailing constant through addToBoth, so both markets get the same value.
	 */
	public static void writeScienceStation() {
		
  	Market common = new Market();
  	
  	common.add(10073, 10074, 10075, 2);
  	common.add(10076, 10077, 10078, 2);
  
  	common.add(10056, 10057, 10058, 2);
  	common.add(10060, 10069, 2);
  	
  	common.add(10070, 10071, 10072, 3);
  	common.add(10068, 1);
  	
  	common.add(10807,      10808, 10809,  1);
  	
  	common.add(20187,      20188, 20189, 1);
  	
  	common.add(20101, 20103, 2);
  	
  	common.add(20041, 2);
  	
  	common.add(40920, 40960, 2);
  	
  	common.add(40930, 40940, 40950, 2);
  	
  	
  	// The rows shared through addToBoth come first; the t1Gear-only rows follow after them.
  	Market t1Gear = new Market();
  	Market t1Res = new Market();

  	
  	addToBoth(t1Gear, t1Res, 10505,  10506, 1);
  	addToBoth(t1Gear, t1Res, 10061,  10062, 2);
  	addToBoth(t1Gear, t1Res, 10063, 10064, 1);
  	addToBoth(t1Gear, t1Res, 10065, 10066, 10067, 1);
  	addToBoth(t1Gear, t1Res, 10079, 1);
  	addToBoth(t1Gear, t1Res,       10810,      10811, 10814, 1);
  	
  	addToBoth(t1Gear, t1Res, 20011, 3);
  	addToBoth(t1Gear, t1Res, 20012, 2);
  	addToBoth(t1Gear, t1Res, 20013, 1);

  	
  	t1Gear.add(20111,   20113, 2);
  	
  	t1Gear.add(90051, 90052, 3);
  	
  	t1Gear.add(20150, 20151, 3);
  	
  	t1Gear.add(20152, 2);
  	
  	t1Gear.add(20153, 3);
  	
  	t1Gear.add(20154, 2);
  	
  	t1Gear.add(90011, 3);
  	t1Gear.add(90012, 2);
  	t1Gear.add(90021,  90022, 1);
  	
  	
  	t1Gear.add(40000,   40001, 3);
	t1Gear.add(40002,  2);
	t1Gear.add(40100,   40101, 40102, 1);
	

	t1Gear.add(10801, 10802, 10803, 1);
	
	
	t1Gear.add(90601,   90602,  90603, 1);

	t1Gear.add(90611,   90612,  90613, 1);
  	
	t1Gear.add(30331,   30332,  30333, 1);
	
	t1Gear.add(30431,   30432,  30433, 1);
	
	t1Gear.add(30231,   30232,  30233, 1);
	
	
	t1Gear.add(60300,   60301,   60302, 1);
	
	
	t1Gear.add(70301,   70302,   70303, 1);
	
  		
  	Market t2Gear = new Market();
  	Market t2Res = new Market();
  	
  	
  	// Begin Tier 2 Goods
  	
  	addToBoth(t2Gear, t2Res, 10505, 10506, 1);
  	addToBoth(t2Gear, t2Res, 10061, 10062, 0);
  	addToBoth(t2Gear, t2Res, 10063, 10064, 2);
  	addToBoth(t2Gear, t2Res, 10065, 10066, 10067, 1);
  	addToBoth(t2Gear, t2Res, 10079, 1);
  	addToBoth(t2Gear, t2Res,       10811,      10812, 10814, 1);
  	
  	addToBoth(t2Gear, t2Res, 20012, 20013, 2);
  	addToBoth(t2Gear, t2Res, 20014, 1);
  	
  	t2Gear.add(20121,  20123,2);
  	

  	t2Gear.add(90051, 90052, 2);
  	t2Gear.add(90055, 90056, 1);
  	
  	
  	t2Gear.add(20150, 20151, 20152, 2);
  	
  	t2Gear.add(20153, 20154, 20155, 2);
  	
  	
	t2Gear.add(90012,   90013, 2);
  	
	t2Gear.add(90022,   90023, 1);
	
	t2Gear.add(40001,   40002, 40003, 2);
  	
	t2Gear.add(40101,   40102, 40103, 1);
	
	t2Gear.add(10802,   10803, 10804, 1);
	
	
	t2Gear.add(90602,   90603, 90604, 1);
  	
	t2Gear.add(90612,   90613, 90614, 1);
	
	
	t2Gear.add(30332,   30333,  30334, 1);
	
	t2Gear.add(30432,   30433, 30434, 1);
	
	t2Gear.add(30232,   30233, 30234, 1);
	
	
	t2Gear.add(60301,   60302,   60303, 1);
	
	
	t2Gear.add(70302,   70303,   70304, 1);
	
	

  	Market t3Gear = new Market();
  	Market t3Res = new Market();
  	// Begin Tier 3 Goods
  	
  	t3Gear.add(20813,   20814,   1);
  	
  	t3Gear.add(20815,   20816,   1); 
  	
  	t3Gear.add(20913,   20914,   1);
  	
  	t3Gear.add(20915,   20916,   1); 
  	
  	
  	addToBoth(t3Gear, t3Res, 10505, 10506, 1);
  	addToBoth(t3Gear, t3Res, 10061, 10062, 0);
  	addToBoth(t3Gear, t3Res, 10063, 10064, 0);
  	addToBoth(t3Gear, t3Res, 10065, 10066, 2);
  	addToBoth(t3Gear, t3Res, 10067, 10079, 10817, 1);
  	addToBoth(t3Gear, t3Res,       10812,      10813, 10819, 1);
  	
  	addToBoth(t3Gear, t3Res, 20013, 20014, 2);
  	addToBoth(t3Gear, t3Res, 20015, 1);
  	
  	t3Gear.add(20131,   20133, 2);
  	
  	t3Gear.add(90051,  90052, 90053, 2);
  	
  	t3Gear.add(90054, 90055, 90056, 1);
  	
  	t3Gear.add(20150,      20151,  20152, 2);
  	
  	t3Gear.add(20154,      20155, 20156, 2);
	
	t3Gear.add(90013,   90014, 2);
  	
	t3Gear.add(90023,   90024, 1);
	
	t3Gear.add(40002,   40003, 40004, 2);
  	
	t3Gear.add(40102,   40103, 40104, 1);
	
	t3Gear.add(10803,   10804, 10805, 1);
	

	t3Gear.add(90603,   90604, 90605, 1);
  	
	t3Gear.add(90613,   90614, 90615, 1);
	

	t3Gear.add(30333,   30334, 30335, 1);
	
	t3Gear.add(30433,   30434, 30435, 1);
		
	t3Gear.add(30233,   30234, 30235, 1);
	
		
	t3Gear.add(60302,   60303,   60304, 1);
		
	t3Gear.add(70303,   70304,   70305, 1);
		
	// The writes sit after the tier 3 lists are complete, because write serializes the main market
	// immediately; entries added afterwards would not be stored.
	write(401, t1Gear, common);
	write(402, t2Gear, common);
	write(403, t3Gear, common);
	
	write(1401, t1Res, common);
	write(1402, t2Res, common);
	write(1403, t3Res, common);
	

	}
	
	
	
	
	/**
	 * Builds one untiered market and writes it to the recycling index, which getMarketNumber
	 * returns for spawns 506 and 516 in any region.
	 */
	public static void writeRecyclingStation() {
		
  	Market common = new Market();
  	
  	common.add(10056, 10057, 10058, 1);
  	common.add(10060, 1);

	common.add(10070, 10071, 10072, 0);
	
	common.add(10107, 10207, 1);
	
	common.add(10307, 10407, 1);

	write(TradeManager.RECYCLING_MARKET_INDEX, common);
	

	}
	
	
	
	/**
	 * Builds a market from every key in the item data file, each at constant 3, and stores it at
	 * 404, the index getMarketNumber gives spawn 505.
	 */
	public static void writeDeveloperStation() {
		
	  	Market allGear = new Market();
  	
  		// Entries are added in the order this list returns them.
  		List<IntKeyValueData> dataList = ItemDatabase.itemDataFile.getDataList();
	  	
  		for (int i=0; i<dataList.size(); i++) {
		
  			// Item ids are the database keys scaled by 10000
  			Item item = new Item(10000 * dataList.get(i).getKey());

  			// A key that does not form an existing item is reported with its list position and raw
  			// key, then skipped; the loop goes on to the next key.
  			if (item.existsInDatabase()) {
  		
  				allGear.add(item.itemId, 3);
  			} else {
  				Console.printError("Invalid item passed to writeDeveloperStation() method at index: "+i+", raw value=["+dataList.get(i).getKey()+"] ");
  			}
  			
  		}
  		
  	write(404, allGear);
	

	}
	
	
	
	/**
	 * Adds the same ids with the same constant to mA and then mB, so the two markets receive
	 * identical rows for this call.
	 */
	private static void addToBoth(Market mA, Market mB, int itemID1, int itemID2, int itemID3, int BUY_SELL_CONST) {
		
		mA.add(itemID1, itemID2, itemID3, BUY_SELL_CONST);
		mB.add(itemID1, itemID2, itemID3, BUY_SELL_CONST);
		
	}
	
	/**
	 * Two-id form, forwarding to the matching two-id Market.add on each market.
	 */
	private static void addToBoth(Market mA, Market mB, int itemID1, int itemID2, int BUY_SELL_CONST) {
		
		mA.add(itemID1, itemID2, BUY_SELL_CONST);
		mB.add(itemID1, itemID2, BUY_SELL_CONST);
		
	}
	
	/**
	 * Single-id form, used where a tier adds one item to both markets.
	 */
	private static void addToBoth(Market mA, Market mB, int itemID1, int BUY_SELL_CONST) {
		
		mA.add(itemID1, BUY_SELL_CONST);
		mB.add(itemID1, BUY_SELL_CONST);
		
	}

}
