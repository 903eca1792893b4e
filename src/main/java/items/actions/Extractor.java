/*
 * Activates consumable items by base ID against the current planet target or all planets: it
 * collects colony taxes, harvests extractor resources, removes or installs extractors, and adds
 * extractor slots. Most handlers share an order of checks: the planet target and distance, then
 * use level and energy through Activatable, then the handler's own rules, and only then is the
 * item consumed. Resource kinds come from getTieredExtract, which seeds a Random from the sector
 * seed plus the slot index and the planet's type and scale. This gives the same slot in the same
 * sector the same resource every time, and the description methods reuse it to list resource
 * names.
 */
package items.actions;

import _database.SpawnMacro;

import game.Player;
import game.SoundLoader;
import game.objects.Planet;
import game.objects.SpaceShip;
import game.planet.PlanetExtractorSlot;
import game.skills.SecondarySkills;
import game.targetting.PlayerTarget;
import game.utils.GameUtil;
import game.world.Sector;
import game.world.WorldController;

import quaneza.core.datastructures.Stack;
import quaneza.core.graphics.Color;
import quaneza.core.sound.Sound;
import quaneza.core.tools.util.Utils;

import items.Item;

import java.util.Random;

import menu.ChatWindow;

/* File where planet extractors and tax collectors are activated */
public class Extractor {

	/**
	 * Added to the planet's radius in planetDistanceAndNullCheck, so a planet of radius 200 can be
	 * used from up to 328 units centre to centre.
	 */
	public final static int EXTRACTOR_INSTALL_DISTANCE = 128;
	
	/**
	 * Returns without effect for a null or non-consumable item or an unlisted base ID. The
	 * handlers' boolean results are ignored here.
	 */
	public static void run(SpaceShip currentUser, Item selectedItem) {
		if (selectedItem == null) return;	
		
		if ( selectedItem.isType(Item.CONSUMABLE) ) {
			switch (selectedItem.getBaseID() ) {
			/* Tax collectors */
			case 198: removePlanetColonyResources(currentUser, selectedItem); break;
			case 196: removeAreaColonyResources(currentUser, selectedItem); break;
			
			/* Resource collectors and extractor removal */
			case 199: removePlanetResources(currentUser, selectedItem); break;
			case 197: removeAreaResources(currentUser, selectedItem); break;
			case 200: removeExtractors(currentUser, selectedItem); break;
			
			/* Extractors */
			case 201:
			case 202:
			// Every extractor base ID from 201 to 208 is installed the same way. The installed
			// item's base ID later picks the resource table in getTieredExtract.
			case 203: case 204: installExtractor(currentUser, selectedItem); break;
			
			case 205:
			case 206:
			case 207:
			case 208: installExtractor(currentUser, selectedItem); break;
			
			/* Slot extender */
			case 209: installExtender(currentUser, selectedItem); break;
		    }	
		}
	}	
	
	/* Extract colony taxes on currently targeted planet */
	private static boolean removePlanetColonyResources(SpaceShip currentUser, Item selectedItem) {
		Planet tPlanet = PlayerTarget.getCurrentTargetAsPlanet();
		SpaceShip cPlayer = Player.currentPlayer;
		
		// The distance check uses Player.currentPlayer, while the level, energy and consumption
		// steps use currentUser.
		if (!planetDistanceAndNullCheck(cPlayer, tPlanet, "to collect colony taxes and items.")) return false;
		if (!Activatable.checkUseLevel(currentUser, selectedItem)) return false;
		if (!Activatable.checkUseEnergy(currentUser, selectedItem)) return false;
						
		// These colony checks run after the level and energy checks, and the item is consumed only
		// when all of them pass.
		if (tPlanet.colony.population < 1) {
			ChatWindow.add(Color.RED, "There is no colony on " + tPlanet.getTypeName() + ".");
			return false;
		} 
		if (!tPlanet.colony.isPlayerOwned) {
			ChatWindow.add(Color.RED, "The colony on " + tPlanet.getTypeName() + " is not owned by you.");
			return false; 
		}
		
		if (tPlanet.colony.marketSaturation < 5) {
			ChatWindow.add(Color.RED, "The colony market must be at least 5% to collect from " + tPlanet.getTypeName() + ".");
			return false; 
		}
		
		int recoveredItems = tPlanet.colony.spawnTaxCollectColony(WorldController.getCurrentSector(), tPlanet.planetData, (int)tPlanet.getX(), (int)tPlanet.getY());
		Activatable.useItem(currentUser, selectedItem, true);
		// The item is consumed even when spawnTaxCollectColony reports zero items. Only the drop
		// sound depends on the count.
		if (recoveredItems > 0) Sound.play(SoundLoader.DROP, 0.75f, 0.5f);
		return true;
	}
	
	/* Extract colony taxes on nearby planets */
	private static boolean removeAreaColonyResources(SpaceShip currentUser, Item selectedItem) {
		Sector currentSector = WorldController.getCurrentSector();
		if (!Activatable.checkUseLevel(currentUser, selectedItem)) return false;
		if (!Activatable.checkUseEnergy(currentUser, selectedItem)) return false;
				
		int coloniesFound = 0;
		long creditsTaxed = 0;
		Stack<Planet> planets = GameUtil.getAllPlanets();
		// Only an empty stack is rejected here. Null entries are skipped in the loop.
		if (planets.size() < 1) {
			ChatWindow.add(Color.RED, "There are no nearby planets to collect from.");
			return false;
		}
		
		while (planets.hasNext()) {	/* Collect all player colonies taxes fitting within range*/	
			Planet planet = planets.next();
			if (planet == null) continue;
			// A colony qualifies on the same three conditions as the single-planet collector:
			// population above zero, player owned, and market saturation of at least 5.
			if (planet.colony.population > 0 && planet.colony.isPlayerOwned && planet.colony.marketSaturation >= 5) {
				creditsTaxed += planet.colony.getTaxCollectColony(currentSector, planet.planetData, currentUser);
				coloniesFound++;
			}
		}	
		
		// The item is consumed only if at least one colony qualified, which is also the only case
		// that returns true.
		if (coloniesFound > 0) {
			Activatable.useItem(currentUser, selectedItem, true);
			ChatWindow.add(Color.VIOLET, "Collected items and " 
				+ GameUtil.creditDisplay(creditsTaxed)  + " credits from "+ coloniesFound + " colonies");	
		} else {
			ChatWindow.add(Color.RED, "There are no nearby player owned colonies to collect from.");
		}
		
		if (coloniesFound > 0) return true;
		return false;
	}
	
	/* Removes currently targeted planets extractor resources */
	private static boolean removePlanetResources(SpaceShip currentUser, Item recoveryItem) {
		Planet tPlanet = PlayerTarget.getCurrentTargetAsPlanet();
		SpaceShip cPlayer = Player.currentPlayer;
		// Slot i uses sectorSeed + i, so the slots on one planet can each produce a different
		// resource kind.
		int sectorSeed = getLocalSectorSeed();
		
		if (!planetDistanceAndNullCheck(cPlayer, tPlanet, "to recover resources.")) return false;
		if (!Activatable.checkUseLevel(currentUser, recoveryItem)) return false;
		if (!Activatable.checkUseEnergy(currentUser, recoveryItem)) return false;
		
		int recovered = 0;
		int tierLevel = 0;
		
		for (int i = 0; i < tPlanet.extractors.size(); i++) {
			// Passing true makes the yield drop into space at the planet's position instead of
			// going to cargo.
			Item temp = generateTieredExtractItem(tPlanet.extractors.get(i), tPlanet, sectorSeed + i, true);
			int amount = temp == null ? 0 : temp.amountOf;
			if (amount > 0) {
				recovered += amount;
				int tierCurrentExtractor = tPlanet.extractors.get(i).getTierLevel();
				// Keeps the highest tier among slots that actually produced, so yielding slots of
				// tier 1 and tier 3 grant experience for tier 3.
				if (tierCurrentExtractor > tierLevel) tierLevel = tierCurrentExtractor;	
			}	
		}	
		
		// The item is consumed once the checks pass, even if no slot was ready to yield.
		Activatable.useItem(currentUser, recoveryItem, true);		
		if (recovered > 0) {
			Sound.play(SoundLoader.DROP, 0.75f, 0.5f);
			cPlayer.classSkill.gainExperience(tierLevel, false, tPlanet.getTypeName());
			ChatWindow.add(Color.GREY, "Recovered " + recovered + " resources from " + tPlanet.getTypeName() + ".");
			return true;
		} else {
			ChatWindow.add(Color.RED, "Failed to recover any resources from " + tPlanet.getTypeName() + ".");
			return false;
		}	
	}
	
	/* Removes resources from all nearby planets */
	private static boolean removeAreaResources(SpaceShip currentUser, Item recoveryItem) {
		// There is no target or distance check here; every planet from GameUtil.getAllPlanets is
		// scanned.
		if (!Activatable.checkUseLevel(currentUser, recoveryItem)) return false;
		if (!Activatable.checkUseEnergy(currentUser, recoveryItem)) return false;
		
		int sectorSeed = getLocalSectorSeed();
		int totalExtractors = 0;
		int totalPulled = 0;

		Stack<Planet> planets = GameUtil.getAllPlanets();

		if (planets.size() < 1) {
			ChatWindow.add(Color.RED, "There are no nearby planets to collect from.");
			return false;
		}

		while (planets.hasNext()) {	/* Collect all resources fitting within range*/	
			Planet planet = planets.next();
			for (int i = 0; i < planet.extractors.size(); i++) {	/* Refresh all assigned extractors */
				PlanetExtractorSlot extractor = planet.extractors.getChecked(i);
				if (extractor == null) continue;

				// totalExtractors counts assigned slots, while totalPulled counts slots that
				// produced an item, not resource amounts. Three assigned slots with one ready
				// gives "Harvested: 1 of 3".
				if (extractor.isAssigned()) {
					Item item = generateTieredExtractItem(extractor, planet, sectorSeed + i, false);
					if (item != null && !item.isInvalidItem() && item.amountOf > 0) {
						// Passing false to generateTieredExtractItem keeps the item out of space,
						// so it goes straight into the user's cargo.
						currentUser.cargo.add(item);
						totalPulled++;
					}
					totalExtractors++;
				}
			}
		}
		
		if (totalExtractors > 0) {	/* Consume the recovery item */
			Activatable.useItem(currentUser, recoveryItem, true);
			ChatWindow.add(Color.VIOLET, "Harvested: " + totalPulled + " of " + totalExtractors + " planet extractors.");	
		} else {
			ChatWindow.add(Color.RED, "No nearby planets with player owned extractors to collect from.");
		}
		
		// The item may be consumed while this still returns false, for example when there are
		// assigned slots but none is ready.
		if (totalPulled > 0) return true;
		return false;
	}

	/* Removes extractors from target planet */
	private static boolean removeExtractors(SpaceShip currentUser, Item recoveryItem) {
		Planet planet = PlayerTarget.getCurrentTargetAsPlanet();
		if (!planetDistanceAndNullCheck(currentUser, planet, "to recover extractors.")) return false;
		if (!Activatable.checkUseLevel(currentUser, recoveryItem)) return false;
		if (!Activatable.checkUseEnergy(currentUser, recoveryItem)) return false;

		int recovered = 0;
		for (int i = 0; i < planet.extractors.size(); i++) {
			// An assigned slot is counted before remove is called, and remove is called on every
			// slot, assigned or not.
			if (planet.extractors.get(i).isAssigned()) recovered++;
			planet.extractors.get(i).remove(planet);
		}
		
		planet.hasExtractors = false;
		// The count is decremented directly rather than through Activatable.useItem.
		recoveryItem.amountOf--;
		
		if (recovered > 0) {
			Sound.play(SoundLoader.DROP, 0.75f, 0.5f);
			ChatWindow.add(Color.GREY, "Recovered " + recovered + " extractors from " + planet.getTypeName() + ".");
			return true;
		} else {
			ChatWindow.add(Color.RED, "Failed to recover any extractors from " + planet.getTypeName() + ".");
			return false;
		}	
	}
	
	/* Try to install planet resource extractor */
	private static boolean installExtractor(SpaceShip currentUser, Item sourceItem) {
		Planet tPlanet = PlayerTarget.getCurrentTargetAsPlanet();
		if (!planetDistanceAndNullCheck(currentUser, tPlanet, "to install an extractor.")) return false;
		if (!Activatable.checkUseLevel(currentUser, sourceItem)) return false;
		if (!Activatable.checkUseEnergy(currentUser, sourceItem)) return false;
			
		// A new single-count Item with the same itemId goes to the planet. Whether addExtractor
		// accepts it decides if the source item is consumed.
		if (tPlanet.addExtractor(new Item(sourceItem.itemId, 1))) {
			Activatable.useItem(currentUser, sourceItem, true);
			return true;
		} else {
			return false;
		}	
	}
	
	/* Try to add resource slot to current planet */
	private static boolean installExtender(SpaceShip currentUser, Item sourceItem) {
		Planet tPlanet = PlayerTarget.getCurrentTargetAsPlanet();
		if (!planetDistanceAndNullCheck(currentUser, tPlanet, "to install an extractor.")) return false;	
			// Planets of type 7 are rejected before the level and energy checks run.
			if (tPlanet.planetData.getPlanetType() == 7) {
			ChatWindow.add(Color.RED, "Unable to add extractor slot, invalid planet type.");
			return false;
		}
				
		if (!Activatable.checkUseLevel(currentUser, sourceItem)) return false;
		if (!Activatable.checkUseEnergy(currentUser, sourceItem)) return false;
		
		// New slots start empty, and a planet holds at most 8 slots.
		if (tPlanet.extractors.size() < 8) {
			tPlanet.extractors.add(new PlanetExtractorSlot());
			Activatable.useItem(currentUser, sourceItem, true);
			return true;
		} else {
			ChatWindow.add(Color.RED, "Unable to add extractor slot, maximum allowed extractor slots is 8.");
		}
		return false;	
	}
	
	/* Returns sector seed of current sector */
	private static int getLocalSectorSeed() {
		Sector sector = WorldController.getCurrentSector();
		// The random fallback is used only when there is no current sector. In that case the
		// resource kinds are not repeatable between calls.
		int sectorSeed = Utils.random(10000);
		if (sector != null) sectorSeed = sector.getSeed();
		return sectorSeed;
	}
	
	/* Checks if distance between player and target planet is valid and ensures player is not null */
	private static boolean planetDistanceAndNullCheck(SpaceShip cPlayer, Planet tPlanet, String endString) {
		if (cPlayer == null) return false;
		
		if (tPlanet == null) {
			ChatWindow.add(Color.RED, "You must target a planetoid to use this item.");	
			return false;
		}
		
		// The distance is measured from centre to centre, so the planet's radius is added to the
		// fixed allowance.
		if (Utils.distance2D(cPlayer.getX(), cPlayer.getY(), tPlanet.getX(), tPlanet.getY()) > (tPlanet.radius + EXTRACTOR_INSTALL_DISTANCE)) {
			ChatWindow.add(Color.RED, "You are to far away from " + tPlanet.getTypeName() + " " + endString);	
			return false;
		}
		return true;
	}
	
	/* Generate a random resource item for current planet type and extractor base id */
	private static Item generateTieredExtractItem(PlanetExtractorSlot slot, Planet planet, int sectorSeed, boolean spawnItemInSpace) {
		if (slot.isAssigned()) {
			int amount = 0;
			// The amount stays 0 unless the slot's visit timer reports a respawn, and the timer is
			// restarted only on a harvest. A repeat use within the timer therefore yields nothing.
			if (slot.visitTimer.checkRespawn()) {
				double bonusExtraction = SecondarySkills.skillModifier(5, false);
				if (SecondarySkills.levels[19] > 0) bonusExtraction += 0.25;		/* Secondary skill bonus */
				// The roll from Utils.random(13, 27) is scaled by the multiplier and truncated. A
				// roll of 20 with a skill modifier of 1.0 plus the 0.25 bonus gives (int) 25.0 =
				// 25.
				amount = (int) (Utils.random(13, 27) * bonusExtraction);
				slot.visitTimer.start();
			}
			
			int itemId = getTieredExtract(slot.extractor.getBaseID(), planet, sectorSeed);
			// The full item ID is the tier ID times 10000. The item is built before the amount
			// check, so a slot that is not ready still returns null through the amount test.
			Item spawnItem = new Item(itemId * 10000, amount);
			if (spawnItem == null || spawnItem.isInvalidItem()) return null;
			if (amount > 0) {
				if (spawnItemInSpace) SpawnMacro.spawnItem((int)(planet.getX()), (int)(planet.getY()), spawnItem);
				return spawnItem;
			}
		}
		return null;
	}
	
	/* Returns new string of all the tiered resource names for current planet */
	public static String getTieredResourcesDescription(int tier, Planet planet) {
		// The tier selects which extractor base IDs are listed. Each base ID adds one name per
		// slot, so names can repeat.
		if (planet.getSlotCount() == 0) return "None detected.";
		StringBuilder builder = new StringBuilder();
		switch (tier) {
			case 2: builder.append(getTieredExtractionResources(206, planet));
					builder.append(getTieredExtractionResources(207, planet));
					builder.append(getTieredExtractionResources(208, planet));
					builder.append(getTieredExtractionResources(201, planet)); break;
			case 3: builder.append(getTieredExtractionResources(205, planet));
					builder.append(getTieredExtractionResources(208, planet));
					builder.append(getTieredExtractionResources(202, planet));
					builder.append(getTieredExtractionResources(203, planet)); break;
			case 4: builder.append(getTieredExtractionResources(205, planet));
					builder.append(getTieredExtractionResources(208, planet));
					builder.append(getTieredExtractionResources(203, planet));
					builder.append(getTieredExtractionResources(204, planet)); break;
		  default : builder.append(getTieredExtractionResources(206, planet));
					builder.append(getTieredExtractionResources(207, planet));
					builder.append(getTieredExtractionResources(208, planet));
		}
		
		String output = builder.toString();
		// Removes the trailing ", " left by the last entry, turning "A, B, " into "A, B".
		if (output.length() > 0) return output.substring(0, output.length() - 2);
		return "None detected.";
	}
	
	/* Retrieve a string output containing resources for every slot on the given planet, or an empty string */
	private static String getTieredExtractionResources(int extractorBaseIndex, Planet planet) {
		Sector sector = WorldController.getCurrentSector();
		// Without a current sector this returns an empty string, and with no other names the
		// caller falls back to "None detected.".
		if (sector == null) return "";
		StringBuilder builder = new StringBuilder("");
		
		for (int i = 0; i < planet.extractors.size(); i++) {
			// The same seed + i scheme as harvesting shows the resource that an extractor of this
			// base ID in slot i would yield in this sector.
			int itemId = getTieredExtract(extractorBaseIndex, planet, sector.getSeed() + i);
			if (itemId != -1) {
				builder.append(new Item(itemId * 10000).getName());
				builder.append(", ");
			}
		}	
		return builder.toString();
	}
	
	/* Retrieve the fixed index resource ID for a given planet using its type, base index and sector seed, or returns -1 */
	private static int getTieredExtract(int extractorBaseIndex, Planet planet, int sectorSeed) {
		if (planet == null) return -1;
		int planetType = planet.planetData.getPlanetType();
		
		// The seed combines the sector seed, planet.type and 50 times the scale truncated. A scale
		// of 1.5 adds 75, and identical inputs always give the same first nextInt.
		Random rand = new Random(sectorSeed + planet.type + (int) (50 * planet.scale));
		int seedValue = Math.abs(rand.nextInt());
		
		// Each base ID allows only some planet types and returns -1 for the others. Base IDs 201
		// to 204 accept any type except 0, 205 only type 1, 206 types 5 and 6, 207 type 2, and 208
		// type 0.
		switch (extractorBaseIndex) {
			case 201: if (planetType != 0) switch (seedValue % 10) {
					case 0: return 10101;
					case 1: return 10102;
					case 2: return 10103;
					case 3: return 10104; 
					case 4: return 10055; 
					case 5: return 10054; 
					case 6: return 10053; 
					case 7: return 10052; 
					default: return 10051; 
				} else return -1;
			case 202: if (planetType != 0) switch (seedValue % 10) {
					case 0: return 10201;
					case 1: return 10202;
					case 2: return 10203;
					case 3: return 10204; 
					case 4: return 10055; 
					case 5: return 10054; 
					case 6: return 10053; 
					case 7: return 10052;
					default: return 10051; 
				} else return -1; 
			// With modulus 11, a seedValue of 37 gives 37 % 11 = 4 and returns 10305.
			case 203: if (planetType != 0) switch (seedValue % 11) {
					case 0: return 10301;
					case 1: return 10302;
					case 2: return 10303;
					case 3: return 10304; 
					case 4: return 10305; 
					case 5: return 10055; 
					case 6: return 10054; 
					case 7: return 10053; 
					case 8: return 10052; 
					default: return 10051; 
				} else return -1; 
			case 204: if (planetType != 0) switch (seedValue % 11) {
					case 0: return 10401;
					case 1: return 10402;
					case 2: return 10403;
					case 3: return 10404; 
					case 4: return 10405; 
					case 5: return 10055; 
					case 6: return 10054; 
					case 7: return 10053; 
					case 8: return 10052; 
					default: return 10051; 
				} else return -1; 
			// Remainders 0, 4 and 5 return 10056, remainders 1 and 3 return 10057, and only
			// remainder 2 returns 10058.
			case 207: if (planetType == 2) switch (seedValue % 6) {
					case 0: return 10056;
					case 1: return 10057;
					case 2: return 10058;
					case 3: return 10057; 
					default: return 10056;
				} else return -1; 
			case 206: if (planetType != 6 && planetType != 5) return -1;
				switch (seedValue % 4) {
					case 0: return 10069; 
					case 1: return 10076; 
					case 2: return 10060;
					default: return 10073; 
				} 							
			// Only remainder 0 returns 10059, so three seeds in four return 10051.
			case 205: if (planetType == 1) switch (seedValue % 4) {
					case 0: return 10059;
					default: return 10051;
				} else return -1; 
			// Remainders 0 to 2 share one result, and 5 to 9 fall to the default.
			case 208: if (planetType == 0) switch (seedValue % 10)  {			
					case 0: case 1: case 2: return 10205;
					case 3: return 10206;
					case 4: return 10106; 
					default: return 10105; 
				} else return -1; 
			default: return -1;
		}
	}
}
