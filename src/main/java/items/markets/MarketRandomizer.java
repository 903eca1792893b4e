/*
 * Extends a market with gear drawn from tiered drop tables when its index is in one of four index
 * groups, then returns a sorted clone. The draws come from a Random seeded by the sector seed plus
 * the docked ship's render index, so an equal seed gives the same sequence of draws.
 * randomizeMarket adds the drawn items to the market it is given before cloning it.
 */
package items.markets;

import _database.DropTable;

import game.Player;
import game.world.Sector;

import items.Item;

import java.util.Random;

/**	MarketRandomizer
 * 
 * Adds randomly chosen gear of the sector's tier to the markets of certain stations. */
public class MarketRandomizer {
	
	/** Tier sub means that there's a chance the tier is minus-one 'Tier Lower'*/
	private static int randomizedTier(Random rand, Sector sector) {
		// Coin flip between the sector tier and one tier lower, floored at 0 so a tier 0 sector
		// never asks for tier -1.
		if (rand.nextBoolean()) return Math.max(0, sector.getSectorTier() - 1);
		else return sector.getSectorTier();
	}
	
	public static Market randomizeMarket(Market market, Sector sector, int marketIndex) {
		// Player.dockingReference must be non-null here; the seed ties the picks to the sector and
		// the docked ship, not to when the call happens.
		Random rand = new Random(sector.getSeed() + Player.dockingReference.hull.shipStats.shipRenderIndex);
		
		// The number of rounds shrinks as the tier rises: tier 0 gives 6, tier 3 gives 4-1+2 = 5,
		// and tier 8 gives 2. From tier 12 on, the count is 0 or below, so the loop adds nothing.
		int itemsToAdd = ((4 - (sector.getSectorTier() / 2)) + 2);
		Item item = null;
		// All four groups run the same eight-category loop. Indexes outside 1101-1104, 1201-1204,
		// 1301-1304 and 1401-1404 skip every draw but are still cloned and sorted below.
		switch (marketIndex) {
		case 1101:
		case 1102:
		case 1103:
		case 1104:
			for (int i = 0; i < itemsToAdd; i++) {
				// randomizedTier takes a nextBoolean from rand before getRandom runs, so
				// reordering these calls or the categories shifts every later draw for the same
				// seed.
				item = new Item(DropTable.tierGearWeapon.getRandom(rand,randomizedTier(rand, sector)).getItemID(), 1);
				// Ids already in the market, including earlier draws from this loop, are skipped,
				// so each round adds at most eight entries and repeated ids leave fewer than eight
				// times itemsToAdd.
				market.addChecked(item, MarketItem.BUY_AND_SELL);
				
				item = new Item(DropTable.tierGearShield.getRandom(rand,randomizedTier(rand, sector)).getItemID(), 1);
				market.addChecked(item, MarketItem.BUY_AND_SELL);
				
				item = new Item(DropTable.tierGearHullExpander.getRandom(rand,randomizedTier(rand, sector)).getItemID(), 1);
				market.addChecked(item, MarketItem.BUY_AND_SELL);
				
				item = new Item(DropTable.tierGearDevice.getRandom(rand,randomizedTier(rand, sector)).getItemID(), 1);
				market.addChecked(item, MarketItem.BUY_AND_SELL);
				
				item = new Item(DropTable.tierGearArmor.getRandom(rand,randomizedTier(rand, sector)).getItemID(), 1);
				market.addChecked(item, MarketItem.BUY_AND_SELL);
				
				item = new Item(DropTable.tierGearEnergy.getRandom(rand,randomizedTier(rand, sector)).getItemID(), 1);
				market.addChecked(item, MarketItem.BUY_AND_SELL);
				
				item = new Item(DropTable.tierGearDrive.getRandom(rand,randomizedTier(rand, sector)).getItemID(), 1);
				market.addChecked(item, MarketItem.BUY_AND_SELL);
				
				item = new Item(DropTable.tierGearModule.getRandom(rand,randomizedTier(rand, sector)).getItemID(), 1);
				market.addChecked(item, MarketItem.BUY_AND_SELL);
			}
			break;
		case 1201:
		case 1202:
		case 1203:
		case 1204:
			for (int i = 0; i < itemsToAdd; i++) {
				item = new Item(DropTable.tierGearWeapon.getRandom(rand, randomizedTier(rand, sector)).getItemID(), 1);
				market.addChecked(item, MarketItem.BUY_AND_SELL);
				
				item = new Item(DropTable.tierGearShield.getRandom(rand,randomizedTier(rand, sector)).getItemID(), 1);
				market.addChecked(item, MarketItem.BUY_AND_SELL);
				
				item = new Item(DropTable.tierGearHullExpander.getRandom(rand,randomizedTier(rand, sector)).getItemID(), 1);
				market.addChecked(item, MarketItem.BUY_AND_SELL);
				
				item = new Item(DropTable.tierGearDevice.getRandom(rand,randomizedTier(rand, sector)).getItemID(), 1);
				market.addChecked(item, MarketItem.BUY_AND_SELL);
				
				item = new Item(DropTable.tierGearArmor.getRandom(rand,randomizedTier(rand, sector)).getItemID(), 1);
				market.addChecked(item, MarketItem.BUY_AND_SELL);
				
				item = new Item(DropTable.tierGearEnergy.getRandom(rand,randomizedTier(rand, sector)).getItemID(), 1);
				market.addChecked(item, MarketItem.BUY_AND_SELL);
				
				item = new Item(DropTable.tierGearDrive.getRandom(rand,randomizedTier(rand, sector)).getItemID(), 1);
				market.addChecked(item, MarketItem.BUY_AND_SELL);
				
				item = new Item(DropTable.tierGearModule.getRandom(rand,randomizedTier(rand, sector)).getItemID(), 1);
				market.addChecked(item, MarketItem.BUY_AND_SELL);
			}
			break;
		case 1301:
		case 1302:
		case 1303:
		case 1304:
			for (int i = 0; i < itemsToAdd; i++) {
				item = new Item(DropTable.tierGearWeapon.getRandom(rand,randomizedTier(rand, sector)).getItemID(), 1);
				market.addChecked(item, MarketItem.BUY_AND_SELL);
				
				item = new Item(DropTable.tierGearShield.getRandom(rand,randomizedTier(rand, sector)).getItemID(), 1);
				market.addChecked(item, MarketItem.BUY_AND_SELL);
				
				item = new Item(DropTable.tierGearHullExpander.getRandom(rand,randomizedTier(rand, sector)).getItemID(), 1);
				market.addChecked(item, MarketItem.BUY_AND_SELL);
				
				item = new Item(DropTable.tierGearDevice.getRandom(rand,randomizedTier(rand, sector)).getItemID(), 1);
				market.addChecked(item, MarketItem.BUY_AND_SELL);
				
				item = new Item(DropTable.tierGearArmor.getRandom(rand,randomizedTier(rand, sector)).getItemID(), 1);
				market.addChecked(item, MarketItem.BUY_AND_SELL);
				
				item = new Item(DropTable.tierGearEnergy.getRandom(rand,randomizedTier(rand, sector)).getItemID(), 1);
				market.addChecked(item, MarketItem.BUY_AND_SELL);
				
				item = new Item(DropTable.tierGearDrive.getRandom(rand,randomizedTier(rand, sector)).getItemID(), 1);
				market.addChecked(item, MarketItem.BUY_AND_SELL);
				
				item = new Item(DropTable.tierGearModule.getRandom(rand,randomizedTier(rand, sector)).getItemID(), 1);
				market.addChecked(item, MarketItem.BUY_AND_SELL);
			}
			break;
		case 1401:
		case 1402:
		case 1403:
		case 1404:
			for (int i = 0; i < itemsToAdd; i++) {
				item = new Item(DropTable.tierGearWeapon.getRandom(rand,randomizedTier(rand, sector)).getItemID(), 1);
				market.addChecked(item, MarketItem.BUY_AND_SELL);
				
				item = new Item(DropTable.tierGearShield.getRandom(rand,randomizedTier(rand, sector)).getItemID(), 1);
				market.addChecked(item, MarketItem.BUY_AND_SELL);
				
				item = new Item(DropTable.tierGearHullExpander.getRandom(rand,randomizedTier(rand, sector)).getItemID(), 1);
				market.addChecked(item, MarketItem.BUY_AND_SELL);
				
				item = new Item(DropTable.tierGearDevice.getRandom(rand,randomizedTier(rand, sector)).getItemID(), 1);
				market.addChecked(item, MarketItem.BUY_AND_SELL);
				
				item = new Item(DropTable.tierGearArmor.getRandom(rand,randomizedTier(rand, sector)).getItemID(), 1);
				market.addChecked(item, MarketItem.BUY_AND_SELL);
				
				item = new Item(DropTable.tierGearEnergy.getRandom(rand,randomizedTier(rand, sector)).getItemID(), 1);
				market.addChecked(item, MarketItem.BUY_AND_SELL);
				
				item = new Item(DropTable.tierGearDrive.getRandom(rand,randomizedTier(rand, sector)).getItemID(), 1);
				market.addChecked(item, MarketItem.BUY_AND_SELL);
				
				item = new Item(DropTable.tierGearModule.getRandom(rand,randomizedTier(rand, sector)).getItemID(), 1);
				market.addChecked(item, MarketItem.BUY_AND_SELL);
			}
			break;
		}
		
		// The clone is taken from the input after the additions, and the returned market is the
		// clone in sortList's item id order.
		Market newMarket = market.clone(market);
		newMarket.sortList();
		
		return newMarket;
	}
}
