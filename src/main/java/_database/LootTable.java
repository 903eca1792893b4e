/*
 * Spawns randomized loot at world coordinates for destroyed ships, drones, relics and other
 * sources. Item ids and stack sizes come from DropTable, from fixed ids and from Utils random
 * helpers, and each result is handed to SpawnMacro. Public entry points resolve a tier, either
 * from a passed or current Sector or from an explicit argument, then call the private tiered
 * helpers that do the spawning. The sector-based entry points return without dropping anything
 * when there is no sector. No state is kept between calls, so every call rolls fresh.
 */
package _database;

import game.Player;
import game.objects.SpaceShip;
import game.targetting.Faction;
import game.world.Sector;
import game.world.WorldController;

import quaneza.core.tools.util.Utils;

import items.Item;

public class LootTable {
	
	/**
	 * A null sector drops nothing; otherwise the sector's tier drives one tiered roll.
	 */
	public static void dropRandomItems(int x, int y, Sector sector, boolean rareGearChance){
		if (sector == null)
			return;
		dropRandomItemsTiered(x, y, sector.getSectorTier(), rareGearChance);
	}

	/**
	 * One roll picks a single kind of drop. A result of 0 gives gear, with the flag passed on to
	 * allow rare gear; 1 gives rare gear; 2 gives a stack of 1 to 3 rare commodities. Any other
	 * result gives a common commodity stack of 3 to 30, so common commodities take every outcome
	 * beyond the first three.
	 */
	private static void dropRandomItemsTiered(int x, int y, int tierLevel, boolean rareGearChance){
		switch(Utils.random(5)){
		case 0: SpawnMacro.spawnItem(x, y, DropTable.getRandomGearDrop(tierLevel, 1, rareGearChance));break;
		case 1: SpawnMacro.spawnItem(x, y, DropTable.getRandomRareGear(tierLevel, 1));break;
		case 2: SpawnMacro.spawnItem(x, y, DropTable.getRandomRareCommod(tierLevel, Utils.random(1, 3)));break;
		default: SpawnMacro.spawnItem(x, y, DropTable.getRandomCommodity(tierLevel, Utils.random(3, 30)));break;
		}
	}
	
	public static void dropRandomScrap(int x, int y, Sector sector){
		if (sector == null)
			return;
		dropRandomScrapTiered(x, y, sector.getSectorTier());
	}
	
	/**
	 * Spawns 2 to 4 separate junk stacks of 1 to 3 items each, all at the same point.
	 */
	private static void dropRandomScrapTiered(int x, int y, int tierLevel){
		int amount = Utils.random(2,4);
		for (int i = 0; i < amount; i++){
			SpawnMacro.spawnItem(x, y, DropTable.getRandomJunk(tierLevel, Utils.random(1,3)));	
		}
		
	}
	
	
	
	/**
	 * If the probability roll passes, three independent tiered rolls are made and, when asked,
	 * credits are added with a second value drawn from 5 to 9. Credits scale with tier: at tier 2
	 * the base of 1500 or 5500 is multiplied by 3, giving 4500 or 16500. Scrap drops whether or
	 * not the probability roll passes.
	 */
	public static void dropRandomItems(int x, int y, int tierLevel, boolean dropCredits, double percentDropProb, boolean dropRareGear){
		if (Utils.prob(percentDropProb)){
			dropRandomItemsTiered(x, y, tierLevel, dropRareGear);
			dropRandomItemsTiered(x, y, tierLevel, dropRareGear);
			dropRandomItemsTiered(x, y, tierLevel, dropRareGear);
			if (dropCredits)
				SpawnMacro.spawnCredits(x, y, (int)Utils.choose(1500,5500) * (1+tierLevel), Utils.random(5, 9));
		}
		//always drop scrap
		dropRandomScrapTiered(x, y, tierLevel);
	}
	
	
	
	public static void dropRelicItems(int x, int y){
		// Uses the current world sector rather than a passed one, so the tier follows whatever
		// sector the world controller holds now.
		Sector sector = WorldController.getCurrentSector();
		if (sector == null)
			return;
		
		int tier = sector.getSectorTier();
		
		//Relic
		dropRandomScrapTiered(x, y, Utils.random(0,4));
		if (Utils.flip())
			dropRandomScrapTiered(x, y, Utils.random(0,4));
		
		SpawnMacro.spawnItem(x, y, 10507, Utils.random(1, 3));
		dropRandomScrapTiered(x, y, 5);
		// Takes either the low-tier consumable path, with dark variants picked from a list
		// weighted two to one toward true, or the high-tier path with dark variants forced on.
		// Both repeat four times.
		if (Utils.flip())
			dropVeryRareConsumables(x, y, false, Utils.choose(true, true, false), 4);
		else
			dropVeryRareConsumables(x, y, true, true, 4);
		
		// The tier-specific lists repeat ids to weight the pick, shifting toward later ids as the
		// tier rises, and tiers outside 1 to 5 fall to the default list. If this roll fails, a
		// second roll of the same kind gives one more chance at a mixed list; failing both adds
		// nothing here.
		if (Utils.roll(4)){
			switch(tier){
				case 1:
					SpawnMacro.spawnItem(x, y, (int)Utils.choose(20721, 20721, 20722, 20722, 20722), 1);
					break;
				case 2:
					SpawnMacro.spawnItem(x, y, (int)Utils.choose(20721, 20722, 20722, 20722, 20723), 1);
					break;
				case 3:
					SpawnMacro.spawnItem(x, y, (int)Utils.choose(20721, 20722, 20723, 20723, 20723), 1);
					break;
				case 4:
					SpawnMacro.spawnItem(x, y, (int)Utils.choose(20722, 20723, 20724, 20724, 20724), 1);
					break;
				case 5:
					SpawnMacro.spawnItem(x, y, (int)Utils.choose(20723, 20724, 20725, 20725, 20725), 1);
					break;
				default:
					SpawnMacro.spawnItem(x, y, (int)Utils.choose(20721, 20721, 20721, 20721, 20722), 1);
					break;
			}
		}else{
			if (Utils.roll(4)){
				switch(tier){
					case 1:
						SpawnMacro.spawnItem(x, y, (int)Utils.choose(50120, 20721, 60120, 60121, 70120, 70121), 1);
						break;
					case 2:
						SpawnMacro.spawnItem(x, y, (int)Utils.choose(20721, 20722, 60121, 60122, 70121, 70122), 1);
						break;
					case 3:
						SpawnMacro.spawnItem(x, y, (int)Utils.choose(20722, 20723, 60122, 60123, 70122, 70123), 1);
						break;
					case 4:
						SpawnMacro.spawnItem(x, y, (int)Utils.choose(20723, 20724, 60123, 60124, 70123, 70124), 1);
						break;
					case 5:
						SpawnMacro.spawnItem(x, y, (int)Utils.choose(20724, 20725, 60124, 60125, 70124, 70125), 1);
						break;
					default:
						
						SpawnMacro.spawnItem(x, y, (int)Utils.choose(50120, 60120, 70120), 1);
						break;
				}
			}
		}
		
	}
	
	
	
	/**
	 * Returns false without dropping anything for a missing ship, the current player's ship, any
	 * ship of the player faction, or when there is no current sector. Otherwise the result reports
	 * whether Unique_NPC_Drops spawned special loot, which also suppresses the crate and
	 * random-item drops below.
	 */
	public static boolean dropRandomLootAndRemains(SpaceShip ship){
		if (ship == null || ship == Player.currentPlayer || ship.factionIndex == Faction.PLAYER_FACTION)
			return false;
		
		Sector sector = WorldController.getCurrentSector();
		// Without a sector nothing drops, like the other entry points.
		if (sector == null)
			return false;
		int sectorTier = sector.getSectorTier();
		int x = (int)ship.getX();
		int y = (int)ship.getY();

		boolean uniqueLootSpawned = Unique_NPC_Drops.dropSpecial(x, y, sector, ship);
		
		if (ship.dyeDrop != null){
			SpawnMacro.spawnItemFullID(ship.getX(), ship.getY(), ship.dyeDrop.itemId,Utils.random(1,3));
			// Clearing the dye drop after spawning means a second call for the same ship won't
			// drop the dye again.
			ship.dyeDrop = null;
			if (!uniqueLootSpawned)
				dropTieredCrate(x, y, sectorTier, 2, 3);
		}
		
		// Ordinary random items are only a chance roll, while the scrap below drops regardless.
		if (!uniqueLootSpawned){
			if (Utils.roll(4))
				dropRandomItems(x, y, sector, false);
		}
		
		dropRandomScrap(x, y, sector);
		return uniqueLootSpawned;
	}
	
	
	
	/**
	 * Repeats the sector-based drop repeat times. A zero or negative repeat drops nothing, and a
	 * null sector makes every pass return early.
	 */
	public static void multiLootDrop(int x, int y, Sector sector, int repeat, boolean rareLootChance){
		for (int i = 0; i < repeat; i++)
			LootTable.dropRandomItems(x, y, sector, rareLootChance);
	}
	
	
	
	/**Spawns tiered drone loot. Returns true with a two-in-three chance.*/
	public static boolean rogueDroneLoot(int x, int y, int tier, int shipDropChance){
		// Tiers 0 to 3 each have their own chances. Any other tier, negatives included, falls to
		// the default branch, which always spawns all three base items and makes two separate
		// ship-item rolls at shipDropChance.
		switch(tier){
			case 0:
				if (Utils.flip())
					SpawnMacro.spawnItem(x, y, new Item(108070000, 1));
				if (Utils.roll(10))
					SpawnMacro.spawnItem(x, y, new Item(302610000, 1));
				if (Utils.roll(shipDropChance))
					SpawnMacro.spawnItem(x, y, new Item(1001800000, 1));
				break;
			case 1: 
				if (Utils.flip())
					SpawnMacro.spawnItem(x, y, new Item(108070000, 1));
				if (Utils.flip())
					SpawnMacro.spawnItem(x, y, new Item(108080000, 1));
				if (Utils.roll(10))
					SpawnMacro.spawnItem(x, y, new Item( (int)Utils.choose(302610000, 302620000), 1));
				if (Utils.roll(shipDropChance))
					SpawnMacro.spawnItem(x, y, new Item( (int)Utils.choose(1001800000, 
																			1001810000), 1));
				break;
			case 2: 
				if (Utils.flip())
					SpawnMacro.spawnItem(x, y, new Item(108080000, (int)Utils.choose(1,2)));
				if (Utils.flip())
					SpawnMacro.spawnItem(x, y, new Item(108090000, (int)Utils.choose(1,2)));
				if (Utils.roll(10))
					SpawnMacro.spawnItem(x, y, new Item( (int)Utils.choose(302620000, 302630000), 1));
				if (Utils.roll(shipDropChance))
					SpawnMacro.spawnItem(x, y, new Item( (int)Utils.choose(1001800000, 
																			1001810000, 
																			1001820000), 1));
				break;
			case 3:
				if (Utils.flip())
					SpawnMacro.spawnItem(x, y, new Item(108080000, (int)Utils.choose(1,2)));
				if (Utils.flip())
					SpawnMacro.spawnItem(x, y, new Item(108090000, (int)Utils.choose(1,2)));
				if (Utils.roll(10))
					SpawnMacro.spawnItem(x, y, new Item( (int)Utils.choose(302630000, 302640000), 1));
				if (Utils.roll(shipDropChance))
					SpawnMacro.spawnItem(x, y, new Item((int)Utils.choose(1001810000, 
																			1001820000, 
																			1001830000), 1));
				break;
			default:
				SpawnMacro.spawnItem(x, y, new Item(108070000, (int)Utils.choose(1,6)));
				SpawnMacro.spawnItem(x, y, new Item(108080000, (int)Utils.choose(1,5)));
				SpawnMacro.spawnItem(x, y, new Item(108090000, (int)Utils.choose(1,4)));
				if (Utils.roll(10))
					SpawnMacro.spawnItem(x, y, new Item(302640000, 1));
				if (Utils.roll(shipDropChance))
					SpawnMacro.spawnItem(x, y, new Item( (int)Utils.choose(1001800000, 
																			1001810000, 
																			1001820000), 1));
				if (Utils.roll(shipDropChance))
					SpawnMacro.spawnItem(x, y, new Item( (int)Utils.choose(1001820000, 
																			1001830000, 
																			1001840000), 1));
				break;
		}
		// The returned flag is drawn independently of anything spawned above.
		return (boolean) Utils.choose(true, true, false);
	}
	
	
	
	/**Pops good loot, like fluids, nanites, gems and tablets.*/
	public static void dropVeryRareConsumables(int x, int y, boolean highTierDrops, boolean darkDrops, int repeatDrop){
		// A repeatDrop of zero or less spawns nothing. The high-tier path always spawns fluids and
		// gems and always uses the plus nanite variant, ignoring darkDrops for nanites. The
		// low-tier path always spawns gems and uses the plain nanite variant.
		for (int i = 0; i < repeatDrop; i++){
			if (highTierDrops){
				if (Utils.flip())
					spawnFluids(x, y, darkDrops, 1, 1);
				spawnFluids(x, y, darkDrops, 2, 3);
				spawnGems(x, y, darkDrops, 1, 3);
				if (Utils.flip())
					spawnNanites(x, y, true, 1, 1);
				if (Utils.roll(4))
					spawnNanites(x, y, true, 1, 3);
				if (Utils.flip())
					spawnAntiNanitesorExperience(x, y, true, 1, 2);
				if (Utils.flip())
					spawnAntiNanitesorExperience(x, y, false, 1, 1);
				if (Utils.roll(4))
					spawnTablets(x, y, 1, 2);
			}else{
				spawnGems(x, y, darkDrops, 2, 4);
				if (Utils.flip())
					spawnGems(x, y, darkDrops, 1, 3);
				if (Utils.flip())
					spawnNanites(x, y, false, 1, 1);
				if (Utils.roll(4))
					spawnNanites(x, y, false, 1, 3);
				if (Utils.flip())
					spawnAntiNanitesorExperience(x, y, true, 1, 2);
				if (Utils.flip())
					spawnAntiNanitesorExperience(x, y, false, 1, 1);
			}
		}
	}
	/**
	 * Each of these helpers maps its flag to one of two fixed item ids and spawns a stack drawn
	 * between the low and high amounts.
	 */
	private static void spawnNanites(int x, int y, boolean plusNanites, int lowAmount, int highAmount){
		SpawnMacro.spawnItem(x, y, (plusNanites ? 20189 : 20188), Utils.random(lowAmount, highAmount));
	}
	private static void spawnFluids(int x, int y, boolean darkFluid, int lowAmount, int highAmount){
		SpawnMacro.spawnItem(x, y, (darkFluid ? 10816 : 10815), Utils.random(lowAmount, highAmount));
	}
	private static void spawnGems(int x, int y, boolean darkGems, int lowAmount, int highAmount){
		SpawnMacro.spawnItem(x, y, (darkGems ? 10067 : 10079), Utils.random(lowAmount, highAmount));
	}
	private static void spawnAntiNanitesorExperience(int x, int y, boolean antiNanites, int lowAmount, int highAmount){
		SpawnMacro.spawnItem(x, y, (antiNanites ? 20187 : 20186), Utils.random(lowAmount, highAmount));
	}
	private static void spawnTablets(int x, int y, int lowAmount, int highAmount){
		SpawnMacro.spawnItem(x, y, (int)Utils.choose(10817, 10818), Utils.random(lowAmount, highAmount));
	}
	
	
	
	
	
	public static void dropTieredCrate(int x, int y, int tier, int amountMin, int amountMax){
		// Tier is clamped into 1 to 6 and folded into the item id. Tier 3 gives (20020+3)*10000 =
		// 200230000, and a tier of 9 clamps to 6 and gives 200260000.
		tier = Utils.constrain(1,tier,6);
		
		int amount = Utils.random(amountMin, amountMax);
		// Each crate is spawned as its own single item, so an amount of 3 makes three separate
		// spawns.
		for (int i = 0; i < amount; i++)
			SpawnMacro.spawnItem(x, y, new Item( (20020+tier) * 10000, 1));
	}
	
	public static void dropRandomOrganics(int x, int y, int bonusOrganicGelChance){
		//Simple starter resources
		SpawnMacro.spawnItem(x, y, new Item(100690000, (int)Utils.choose(1,2) ));
		
		// The bonus roll decides which second item drops, so exactly one of the two always spawns.
		// The last two items each get their own independent roll.
		if (Utils.roll(bonusOrganicGelChance))
			SpawnMacro.spawnItem(x, y, new Item(100690000, (int)Utils.choose(1,2,3) ));
		else
			SpawnMacro.spawnItem(x, y, new Item(100780000, (int)Utils.choose(1,2,3) ));
		if (Utils.roll(2))
			SpawnMacro.spawnItem(x, y, new Item(100600000, (int)Utils.choose(1,2,3) ));
		if (Utils.roll(2))
			SpawnMacro.spawnItem(x, y, new Item(100580000, (int)Utils.choose(1,2,3) ));
	}
	
	
}
