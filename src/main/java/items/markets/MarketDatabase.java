package items.markets;

import _database.AbstractBaseDatabase;

import game.skills.SecondarySkills;
import game.world.Sector;
import game.world.SectorRegion;
import game.world.WorldController;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.datastructures.List;
import quaneza.core.io.Console;
import quaneza.core.io.files.IntKeyValueDataFile;
import quaneza.core.tools.util.Utils;

import items.Item;

import java.util.Random;

/**
 * Stores the base markets of the Trade Stations and derives the sector specific, time dependent markets from them.
 */
public class MarketDatabase extends AbstractBaseDatabase {
	public static IntKeyValueDataFile marketDataFile = new IntKeyValueDataFile("resources/data/market_data.dat");

	private static List<Market> markets = new List<>();

	private static Random rng = new Random();

	private static final int TICK_ROTATIONS = 100;

	public static void runUpdate() {
		removeOldDatabase(marketDataFile);
		MarketList.writeToDatabase();
		saveDatabase();
	}

	public static void writeToMarketDatabase(int index, DataQueue data) {
		marketDataFile.writeDataQueue(index,data);
	}
	
	public static void loadDatabase() {
		marketDataFile.load();
		MarketList.loadMarketFromItems(marketDataFile);
	}
	public static void saveDatabase() {marketDataFile.save();}
	
	/**
	 * An unknown index yields an empty Market. Randomizing needs a docked player, since
	 * MarketRandomizer reads Player.dockingReference.
	 */
	public static Market getMarket(int marketIndex, Sector sector) {
		Market fetch = markets.getChecked(marketIndex);
		if (fetch == null) {
			Console.printError("marketIndex " + marketIndex + " not found in Database, returning default instance of Market.");
			return new Market();
		}
		
		// Randomizing works on a copy, so items it adds do not go into the base market stored in
		// markets.
		fetch = fetch.clone(fetch);
		fetch = MarketRandomizer.randomizeMarket(fetch, sector, marketIndex);
		
		return generateModifiedMarket(fetch, sector);
	}
	public static void setMarket(int marketIndex, Market market) { markets.setChecked(marketIndex, market); }
	/**
	 * Once a base market has been selected, this method is used to apply Sector specific economics, and to randomize the market
	 * matching the Sector Seed */
	public static Market generateModifiedMarket(Market baseMarket, Sector sector) {
		Market modifiedMarket = new Market();
		
		// if a market is generated in a protexted market, it will always sell. All markets in protected should always sell.
		boolean alwaysSell = sector.getRegion() == SectorRegion.PROTECTED;
		
		// Generate three indices that will increase / decrease in popularity over the course of the game based on a pseudo randomly generated sine function
		double commodityMod = getCommodityMarketPriceBuySellCoefficient(sector);
		double gearMod = getGearMarketPriceBuySellCoefficient(sector);
		double shipMod = getSpaceShipMarketPriceBuySellCoefficient(sector);
		
		// Generate the random number generator used to create randomized sector sales tables
		Random rand = new Random( (sector.getSeed()) );
		// rand is seeded by the sector, so availability rolls repeat for the same sector. Only
		// gear and ship entries that are not BUY_AND_SELL_ALWAYS draw from it, in list order, so
		// reordering or adding base items changes which entries become SELL_ONLY.
		for(int i = 0; i < baseMarket.size(); i++) {
			MarketItem marketItem = baseMarket.get(i);
			Item item = marketItem.item;
			
			// if it is of type commodity or mineral, make it so that all stations will buy/sell them regardless.
			// the market sine coefficient dictates how much is paid for the item
			if (item.isType(Item.CONSUMABLE) || item.isType(Item.COMMODITY))
				modifiedMarket.add(new MarketItem(marketItem, commodityMod));
			else if (item.isType(Item.SHIP)) {
				MarketItem shipItem = new MarketItem(marketItem, shipMod);
				
				// randomly stop the Trade Market from selling the Item, unless the sector is protected
				if (shipItem.buySellConstant != MarketItem.BUY_AND_SELL_ALWAYS && randomAvailabillity(rand, alwaysSell))
					shipItem.setBuySellConstant(MarketItem.SELL_ONLY);
				
				modifiedMarket.add(shipItem);
			} else {
				MarketItem gearItem = new MarketItem(marketItem, gearMod);
				
				// randomly stop the Trade Market from selling the Item, unless the sector is protected
				if (gearItem.buySellConstant != MarketItem.BUY_AND_SELL_ALWAYS && randomAvailabillity(rand, alwaysSell))
					gearItem.setBuySellConstant(MarketItem.SELL_ONLY);
				
				modifiedMarket.add(gearItem);
			}
			
			// The sell price is reduced from the buy price by the difference ratio, divided by the sell skill bonus
			// (+50% once skill 6 has been learned).
			MarketItem modifiedMarketItem = modifiedMarket.getItems().getLastElement();
			// Replaces the sell price copied from the base entry. For example, with
			// DIFFERENCE_SELL_RATIO 0.2 and a skill modifier of 1.0, buy 1000 gives sell 800. Once
			// skill 6 is learned the bonus is 1.5, the ratio 0.133 and the sell price 866.
			double totalSellBonus = SecondarySkills.skillModifier(0, false);
			if (SecondarySkills.levels[6] > 0) totalSellBonus += .5;
			double newSellRatio = MarketItem.DIFFERENCE_SELL_RATIO/totalSellBonus;
			modifiedMarketItem.setSellPrice((long)(modifiedMarketItem.getBuyPrice() * (1 - newSellRatio)));
		}
		return modifiedMarket;
	}
	
	public static double getCommodityMarketPriceBuySellCoefficient(Sector sector) { return marketCommodityFunction(WorldController.universeTime, sector); }
	public static double getGearMarketPriceBuySellCoefficient(Sector sector) { return marketGearFunction(WorldController.universeTime, sector); }
	public static double getSpaceShipMarketPriceBuySellCoefficient(Sector sector) { return marketShipFunction(WorldController.universeTime, sector); }
	
	/**
	 * Gives true one time in three when not overridden. The nextInt(3) draw happens even when
	 * overridden, so protected sectors keep the same random sequence.
	 */
	private static boolean randomAvailabillity(Random rand, boolean override) {
		if (rand.nextInt(3) == 0 && !override) return true;
		else return false;
	}
	
	/**
	 * Folds the seed into a small offset, for example -123456 becomes 3456.
	 */
	private static int seedToVal(int seed) {return Math.abs(seed) % 10000;}
	/**
	 * The four-sine sum is scaled and clamped to [-1, 1], so the result stays in 1 ± maxMinFlux.
	 * x/2 is integer division.
	 */
	private static double marketFunction1(int x, double maxMinFlux, int rngMod) {
		x += rngMod;
		double functInterm = Utils.fastSin((x)) + Utils.fastSin((5*x)) + Utils.fastSin((3*x)) + Utils.fastSin((x/2));
		return 1.0 + Utils.constrain(-1.0, functInterm * .31, 1.0) * maxMinFlux;
	}
	
	private static double marketFunction2(int x, double maxMinFlux, int rngMod) {
		// The extra 180 (and 360 in marketFunction3) shifts this curve away from the commodity
		// curve, so the three indices do not move together.
		x += 180 + rngMod;
		double functInterm = Utils.fastSin((x)) + Utils.fastSin((2*x)) + Utils.fastSin((4*x)) + Utils.fastSin((x/2));
		return 1.0 + Utils.constrain(-1.0, functInterm * .4, 1.0) * maxMinFlux;
	}
	
	private static double marketFunction3(int x, double maxMinFlux, int rngMod) {
		x += 360 + rngMod;
		double functInterm = Utils.fastSin((x)) + Utils.fastSin((2*x)) + Utils.fastSin((4*x)) + Utils.fastSin((5*x));
		return 1.0 + Utils.constrain(-1.0, functInterm * .33, 1.0) * maxMinFlux;
	}
	
	/**
	 * The input changes only every 100 time units. For example, seed offset 3456 and time 10000
	 * give (13456)/100 = 134. The commodity range is 0.6 to 1.4, gear 0.8 to 1.2 over 200 units,
	 * and ships 0.9 to 1.1 over 300 units.
	 */
	public static double marketCommodityFunction(int time, Sector sector) {
		// Reseeding with the time alone makes the 0 to 4 offset the same for every sector at a
		// given time.
		rng.setSeed(time);
		int functionInput = (seedToVal(sector.getSeed()) + time);
		
		functionInput /= TICK_ROTATIONS;
		return marketFunction1(functionInput, .4, rng.nextInt(5));
	}
	
	public static double marketGearFunction(int time, Sector sector) {
		rng.setSeed(time);
		int functionInput = (seedToVal(sector.getSeed()) + time);
		
		functionInput /= (TICK_ROTATIONS * 2);
		return marketFunction2(functionInput, .2, rng.nextInt(5));
	}
	
	public static double marketShipFunction(int time, Sector sector) {
		rng.setSeed(time);
		int functionInput = (seedToVal(sector.getSeed()) + time);
		
		functionInput /= (TICK_ROTATIONS * 3);
		return marketFunction3(functionInput, .1, rng.nextInt(5));
	}
}
