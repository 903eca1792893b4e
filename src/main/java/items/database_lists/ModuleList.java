package items.database_lists;

import _database.ItemDatabase;

import _settings._GameBallancer;

import game.objects.SpaceShip;
import game.skills.SecondarySkills;
import game.targetting.Faction;
import game.utils.Hull;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.tools.util.Utils;

import items.Item;
import items.ItemModifier;

public class ModuleList extends _GameBallancer {

	public static void write(int ID, int iconID, String name, String description, int tier, double unitVolume, long creditValue, float energyUsage){
		DataQueue data = Item.getItemWriteDataQueue(ID, iconID, Item.MODULE, name, description, unitVolume, creditValue, tier);
		data.putInteger(tier);		//0
		data.putFloat(energyUsage);	//1
		ItemDatabase.writeToDatabase(ID, Item.MODULE, data);
	}


	public static String display(Item i){
		final DataQueue data = i.getData();
		final int tier = data.getInteger();
		return tierDescription(tier)+" Energy"+'\u0001'+"Usage"+'\u0001'+Utils.truncatedDecimalFormat(data.getFloat(0F), 1)+"/s";
	}


	private static void damageDebuff(Hull hull, double damageDebuff){
		if(hull.weaponDamageFlat>=damageDebuff)
			hull.weaponDamageFlat-=damageDebuff;
	}
	private static void shieldDebuff(Hull hull, double shieldDebuff){
		if(hull.maxShieldStrength>=shieldDebuff)
			hull.maxShieldStrength-=shieldDebuff;
	}


	public static void compile(SpaceShip ship, int slotIndex){
		final Hull hull = ship.hull;
		final Item module = hull.moduleSlots.getItem(slotIndex);
		if(module==null)
			return;

		ItemModifier.applyModifierStats(hull, module);

		DataQueue data = module.getData();
		data.eatData();

		if(ship.factionIndex==Faction.PLAYER_FACTION){
			if(ship.isShip() && SecondarySkills.levels[16]>0)
				hull.energyRegen -= (data.getFloat(0F) * 0.75F);
			else
				hull.energyRegen -= data.getFloat(0F);
		}
		else
			data.eatData();

		switch(module.getBaseID()){
		case 11:
			hull.maxHullIntegrity += 5;
			hull.hullRepair += 1.0F;
			break;
		case 12:
			hull.maxHullIntegrity += 10;
			hull.hullRepair += 1.5F;
			break;
		case 13:
			hull.maxHullIntegrity += 15;
			hull.hullRepair += 2F;
			break;
		case 14:
			hull.maxHullIntegrity += 20;
			hull.hullRepair += 2.5F;
			break;
		case 15:
			hull.maxHullIntegrity += 25;
			hull.hullRepair += 3F;
			break;
		case 16:
			hull.maxHullIntegrity += 30;
			hull.hullRepair += 3.5F;
			break;
		case 21:
			hull.maxHullIntegrity += 10;
			hull.hullRepair += 1.5F;
			break;
		case 22:
			hull.maxHullIntegrity += 15;
			hull.hullRepair += 2F;
			break;
		case 23:
			hull.maxHullIntegrity += 20;
			hull.hullRepair += 2.5F;
			break;
		case 24:
			hull.maxHullIntegrity += 25;
			hull.hullRepair += 3F;
			break;
		case 25:
			hull.maxHullIntegrity += 30;
			hull.hullRepair += 3.5F;
			break;
		case 26:
			hull.maxHullIntegrity += 35;
			hull.hullRepair += 4F;
			break;
		case 31:
			hull.maxHullIntegrity += 15;
			hull.shieldRegen += 3F;
			break;
		case 32:
			hull.maxHullIntegrity += 20;
			hull.shieldRegen += 5F;
			break;
		case 33:
			hull.maxHullIntegrity += 25;
			hull.shieldRegen += 7F;
			break;
		case 34:
			hull.maxHullIntegrity += 30;
			hull.shieldRegen += 9F;
			break;
		case 35:
			hull.maxHullIntegrity += 35;
			hull.shieldRegen += 11F;
			break;
		case 36:
			hull.maxHullIntegrity += 40;
			hull.shieldRegen += 13F;
			break;
		case 41:
			hull.maxHullIntegrity += 25;
			hull.hullRepair += 2F;
			hull.armourRepair += 2F;
			break;
		case 42:
			hull.maxHullIntegrity += 30;
			hull.hullRepair += 4F;
			hull.armourRepair += 4F;
			break;
		case 43:
			hull.maxHullIntegrity += 35;
			hull.hullRepair += 6F;
			hull.armourRepair += 6F;
			break;
		case 44:
			hull.maxHullIntegrity += 40;
			hull.hullRepair += 8F;
			hull.armourRepair += 8F;
			break;
		case 45:
			hull.maxHullIntegrity += 45;
			hull.hullRepair += 10F;
			hull.armourRepair += 10F;
			break;
		case 46:
			hull.maxHullIntegrity += 50;
			hull.hullRepair += 12F;
			hull.armourRepair += 12F;
			break;
			
			
		case 301:
			hull.weaponReloadTime += 1.0F;
			hull.weaponDamageFlat += 1.0;
			hull.weaponRange += 10.0;
			hull.weaponAccuracy += 5.0F;
			break;
		case 302:
			hull.weaponReloadTime += 2.0F;
			hull.weaponDamageFlat += 1.5;
			hull.weaponRange += 15.0;
			hull.weaponAccuracy += 6.0F;
			break;
		case 303:
			hull.weaponReloadTime += 3.0F;
			hull.weaponDamageFlat += 2.0;
			hull.weaponRange += 20.0;
			hull.weaponAccuracy += 7.0F;
			break;
		case 304:
			hull.weaponReloadTime += 4.0F;
			hull.weaponDamageFlat += 2.5;
			hull.weaponRange += 25.0;
			hull.weaponAccuracy += 8.0F;
			break;
		case 305:
			hull.weaponReloadTime += 5.0F;
			hull.weaponDamageFlat += 3.0;
			hull.weaponRange += 30.0;
			hull.weaponAccuracy += 9.0F;
			break;
		case 311:
			hull.weaponReloadTime += 1.0F;
			hull.weaponDamageFlat += 1.5;
			hull.weaponRange += 15.0;
			hull.weaponAccuracy += 6.0F;
			break;
		case 312:
			hull.weaponReloadTime += 2.0F;
			hull.weaponDamageFlat += 2.0;
			hull.weaponRange += 20.0;
			hull.weaponAccuracy += 7.0F;
			break;
		case 313:
			hull.weaponReloadTime += 3.0F;
			hull.weaponDamageFlat += 2.5;
			hull.weaponRange += 25.0;
			hull.weaponAccuracy += 8.0F;
			break;
		case 314:
			hull.weaponReloadTime += 4.0F;
			hull.weaponDamageFlat += 3.0;
			hull.weaponRange += 30.0;
			hull.weaponAccuracy += 9.0F;
			break;
		case 315:
			hull.weaponReloadTime += 5.0F;
			hull.weaponDamageFlat += 3.5;
			hull.weaponRange += 35.0;
			hull.weaponAccuracy += 10.0F;
			break;
		case 321:
			hull.weaponReloadTime += 2.0F;
			hull.weaponDamageFlat += 1.0;
			hull.weaponRange += 15.0;
			hull.weaponAccuracy += 7.0F;
			break;
		case 322:
			hull.weaponReloadTime += 3.0F;
			hull.weaponDamageFlat += 1.5;
			hull.weaponRange += 20.0;
			hull.weaponAccuracy += 8.0F;
			break;
		case 323:
			hull.weaponReloadTime += 4.0F;
			hull.weaponDamageFlat += 2.0;
			hull.weaponRange += 25.0;
			hull.weaponAccuracy += 9.0F;
			break;
		case 324:
			hull.weaponReloadTime += 5.0F;
			hull.weaponDamageFlat += 2.5;
			hull.weaponRange += 30.0;
			hull.weaponAccuracy += 10.0F;
			break;
		case 325:
			hull.weaponReloadTime += 6.0F;
			hull.weaponDamageFlat += 3.0;
			hull.weaponRange += 35.0;
			hull.weaponAccuracy += 11.0F;
			break;
			
			
			
		case 401:
			hull.maxShieldStrength += 20F;
			hull.maxArmourIntegrity += 10F;
			hull.shieldResistance += 1F;
			hull.armourResistance += 1F;
			hull.shieldRegen += 1F;
			hull.armourRepair += 1F;
			break;
		case 402:
			hull.maxShieldStrength += 30F;
			hull.maxArmourIntegrity += 20F;
			hull.shieldResistance += 1.5F;
			hull.armourResistance += 1.5F;
			hull.shieldRegen += 1.5F;
			hull.armourRepair += 1.5F;
			break;
		case 403:
			hull.maxShieldStrength += 40F;
			hull.maxArmourIntegrity += 30F;
			hull.shieldResistance += 2F;
			hull.armourResistance += 2F;
			hull.shieldRegen += 2F;
			hull.armourRepair += 2F;
			break;
		case 404:
			hull.maxShieldStrength += 50F;
			hull.maxArmourIntegrity += 40F;
			hull.shieldResistance += 2.5F;
			hull.armourResistance += 2.5F;
			hull.shieldRegen += 2.5F;
			hull.armourRepair += 2.5F;
			break;
		case 405:
			hull.maxShieldStrength += 60F;
			hull.maxArmourIntegrity += 50F;
			hull.shieldResistance += 3F;
			hull.armourResistance += 3F;
			hull.shieldRegen += 3F;
			hull.armourRepair += 3F;
			break;
		case 411:
			hull.maxShieldStrength += 40F;
			hull.maxArmourIntegrity += 20F;
			hull.shieldResistance += 1.5F;
			hull.armourResistance += 1.5F;
			hull.shieldRegen += 1.5F;
			hull.armourRepair += 1.5F;
			break;
		case 412:
			hull.maxShieldStrength += 50F;
			hull.maxArmourIntegrity += 30F;
			hull.shieldResistance += 2F;
			hull.armourResistance += 2F;
			hull.shieldRegen += 2F;
			hull.armourRepair += 2F;
			break;
		case 413:
			hull.maxShieldStrength += 60F;
			hull.maxArmourIntegrity += 40F;
			hull.shieldResistance += 2.5F;
			hull.armourResistance += 2.5F;
			hull.shieldRegen += 2.5F;
			hull.armourRepair += 2.5F;
			break;
		case 414:
			hull.maxShieldStrength += 70F;
			hull.maxArmourIntegrity += 50F;
			hull.shieldResistance += 3F;
			hull.armourResistance += 3F;
			hull.shieldRegen += 3F;
			hull.armourRepair += 3F;
			break;
		case 415:
			hull.maxShieldStrength += 80F;
			hull.maxArmourIntegrity += 60F;
			hull.shieldResistance += 3.5F;
			hull.armourResistance += 3.5F;
			hull.shieldRegen += 3.5F;
			hull.armourRepair += 3.5F;
			break;
		case 421:
			hull.maxShieldStrength += 20F;
			hull.maxArmourIntegrity += 10F;
			hull.shieldResistance += 2F;
			hull.armourResistance += 2F;
			hull.shieldRegen += 2F;
			hull.armourRepair += 2F;
			break;
		case 422:
			hull.maxShieldStrength += 30F;
			hull.maxArmourIntegrity += 20F;
			hull.shieldResistance += 2.5F;
			hull.armourResistance += 2.5F;
			hull.shieldRegen += 2.5F;
			hull.armourRepair += 2.5F;
			break;
		case 423:
			hull.maxShieldStrength += 40F;
			hull.maxArmourIntegrity += 30F;
			hull.shieldResistance += 3F;
			hull.armourResistance += 3F;
			hull.shieldRegen += 3F;
			hull.armourRepair += 3F;
			break;
		case 424:
			hull.maxShieldStrength += 50F;
			hull.maxArmourIntegrity += 40F;
			hull.shieldResistance += 3.5F;
			hull.armourResistance += 3.5F;
			hull.shieldRegen += 3.5F;
			hull.armourRepair += 3.5F;
			break;
		case 425:
			hull.maxShieldStrength += 60F;
			hull.maxArmourIntegrity += 50F;
			hull.shieldResistance += 4F;
			hull.armourResistance += 4F;
			hull.shieldRegen += 4F;
			hull.armourRepair += 4F;
			break;
			
		
		
		case 501:
			hull.maxShieldStrength += 100F;
			hull.maxEnergyCapacity += 400F;
			break;
		case 502:
			hull.maxShieldStrength += 200F;
			hull.maxEnergyCapacity += 800F;
			break;
		case 503:
			hull.maxShieldStrength += 300F;
			hull.maxEnergyCapacity += 1200F;
			break;
		case 504:
			hull.maxShieldStrength += 400F;
			hull.maxEnergyCapacity += 1600F;
			break;
		case 505:
			hull.maxShieldStrength += 500F;
			hull.maxEnergyCapacity += 2000F;
			break;
		case 511:
			hull.maxShieldStrength += 200F;
			hull.maxEnergyCapacity += 800F;
			hull.maxArmourIntegrity += 50F;
			break;
		case 512:
			hull.maxShieldStrength += 300F;
			hull.maxEnergyCapacity += 1200F;
			hull.maxArmourIntegrity += 100F;
			break;
		case 513:
			hull.maxShieldStrength += 400F;
			hull.maxEnergyCapacity += 1600F;
			hull.maxArmourIntegrity += 150F;
			break;
		case 514:
			hull.maxShieldStrength += 500F;
			hull.maxEnergyCapacity += 2000F;
			hull.maxArmourIntegrity += 200F;
			break;
		case 515:
			hull.maxShieldStrength += 600F;
			hull.maxEnergyCapacity += 2400F;
			hull.maxArmourIntegrity += 250F;
			break;
		case 521:
			hull.maxShieldStrength += 150F;
			hull.maxEnergyCapacity += 600F;
			hull.shieldResistance += 0.8;
			hull.armourResistance += 0.8;
			break;
		case 522:
			hull.maxShieldStrength += 300F;
			hull.maxEnergyCapacity += 900F;
			hull.shieldResistance += 1.2;
			hull.armourResistance += 1.2;
			break;
		case 523:
			hull.maxShieldStrength += 450F;
			hull.maxEnergyCapacity += 1200F;
			hull.shieldResistance += 1.6;
			hull.armourResistance += 1.6;
			break;
		case 524:
			hull.maxShieldStrength += 600F;
			hull.maxEnergyCapacity += 1500F;
			hull.shieldResistance += 2.0;
			hull.armourResistance += 2.0;
			break;
		case 525:
			hull.maxShieldStrength += 750F;
			hull.maxEnergyCapacity += 1900F;
			hull.shieldResistance += 2.4;
			hull.armourResistance += 2.4;
			break;
		case 527:
			hull.maxShieldStrength += 2800F;
			hull.maxEnergyCapacity += 2800F;
			hull.shieldResistance += 2.5F;
			hull.armourResistance += 2.5F;
			hull.weaponDamagePerc += 0.025;
			hull.weaponCriticalHitChance += 0.03;
			break;
		
			
		
		case 601:
			damageDebuff(hull, 1.0);
			hull.weaponCriticalHitDamage += 0.04;
			hull.shieldResistance += 1F;
			break;
		case 602:
			damageDebuff(hull, 1.2);
			hull.weaponCriticalHitDamage += 0.06;
			hull.shieldResistance += 1.5F;
			break;
		case 603:
			damageDebuff(hull, 1.4);
			hull.weaponCriticalHitDamage += 0.08;
			hull.shieldResistance += 2F;
			break;
		case 604:
			damageDebuff(hull, 1.6);
			hull.weaponCriticalHitDamage += 0.1;
			hull.shieldResistance += 2.5F;
			break;
		case 605:
			damageDebuff(hull, 1.8);
			hull.weaponCriticalHitDamage += 0.12;
			hull.shieldResistance += 3F;
			break;
		case 606:
			damageDebuff(hull, 2.0);
			hull.weaponCriticalHitDamage += 0.14;
			hull.shieldResistance += 3.5F;
			break;
		case 611:
			shieldDebuff(hull, 10.0);
			hull.weaponCriticalHitChance += 0.025;
			hull.weaponReloadTime += 1F;
			break;
		case 612:
			shieldDebuff(hull, 15.0);
			hull.weaponCriticalHitChance += 0.03;
			hull.weaponReloadTime += 2F;
			break;
		case 613:
			shieldDebuff(hull, 20.0);
			hull.weaponCriticalHitChance += 0.035;
			hull.weaponReloadTime += 3F;
			break;
		case 614:
			shieldDebuff(hull, 25.0);
			hull.weaponCriticalHitChance += 0.04;
			hull.weaponReloadTime += 4F;
			break;
		case 615:
			shieldDebuff(hull, 30.0);
			hull.weaponCriticalHitChance += 0.045;
			hull.weaponReloadTime += 5F;
			break;
		case 616:
			shieldDebuff(hull, 35.0);
			hull.weaponCriticalHitChance += 0.05;
			hull.weaponReloadTime += 6F;
			break;
		case 621:
			hull.weaponCriticalHitChance += 0.025;
			hull.weaponReloadTime += 1F;
			hull.weaponCriticalHitDamage += 0.04;
			hull.shieldResistance += 1F;
			break;
		case 622:
			hull.weaponCriticalHitChance += 0.03;
			hull.weaponReloadTime += 2F;
			hull.weaponCriticalHitDamage += 0.06;
			hull.shieldResistance += 1.5F;
			break;
		case 623:
			hull.weaponCriticalHitChance += 0.035;
			hull.weaponReloadTime += 3F;
			hull.weaponCriticalHitDamage += 0.08;
			hull.shieldResistance += 2F;
			break;
		case 624:
			hull.weaponCriticalHitChance += 0.04;
			hull.weaponReloadTime += 4F;
			hull.weaponCriticalHitDamage += 0.1;
			hull.shieldResistance += 2.5F;
			break;
		case 625:
			hull.weaponCriticalHitChance += 0.045;
			hull.weaponReloadTime += 5F;
			hull.weaponCriticalHitDamage += 0.12;
			hull.shieldResistance += 3F;
			break;
		case 626:
			hull.weaponCriticalHitChance += 0.05;
			hull.weaponReloadTime += 6F;
			hull.weaponCriticalHitDamage += 0.14;
			hull.shieldResistance += 3.5F;
			break;
		
		
		
		case 631:
			damageDebuff(hull, 1.0);
			hull.weaponReloadTime += 1F;
			hull.weaponRange += 10F;
			hull.weaponAccuracy += 6F;
			hull.energyRegen += 2.5F;
			break;
		case 632:
			damageDebuff(hull, 1.5);
			hull.weaponReloadTime += 2F;
			hull.weaponRange += 12F;
			hull.weaponAccuracy += 7F;
			hull.energyRegen += 3.5F;
			break;
		case 633:
			damageDebuff(hull, 2.0);
			hull.weaponReloadTime += 3F;
			hull.weaponRange += 14F;
			hull.weaponAccuracy += 8F;
			hull.energyRegen += 4.5F;
			break;
		case 634:
			damageDebuff(hull, 2.5);
			hull.weaponReloadTime += 4F;
			hull.weaponRange += 16F;
			hull.weaponAccuracy += 9F;
			hull.energyRegen += 5.5F;
			break;
		case 635:
			damageDebuff(hull, 3.0);
			hull.weaponReloadTime += 5F;
			hull.weaponRange += 18F;
			hull.weaponAccuracy += 10F;
			hull.energyRegen += 6.5F;
			break;
		case 636:
			damageDebuff(hull, 3.5);
			hull.weaponReloadTime += 6F;
			hull.weaponRange += 20F;
			hull.weaponAccuracy += 11F;
			hull.energyRegen += 7.5F;
			break;
		case 651:
			hull.weaponReloadTime += 5F;
			hull.weaponRange += 15F;
			hull.weaponAccuracy += 7F;
			hull.energyRegen += 3F;
			break;
		case 652:
			hull.weaponReloadTime += 6F;
			hull.weaponRange += 17F;
			hull.weaponAccuracy += 8F;
			hull.energyRegen += 4F;
			break;
		case 653:
			hull.weaponReloadTime += 7F;
			hull.weaponRange += 19F;
			hull.weaponAccuracy += 9F;
			hull.energyRegen += 5F;
			break;
		case 654:
			hull.weaponReloadTime += 8F;
			hull.weaponRange += 21F;
			hull.weaponAccuracy += 10F;
			hull.energyRegen += 6F;
			break;
		case 655:
			hull.weaponReloadTime += 9F;
			hull.weaponRange += 23F;
			hull.weaponAccuracy += 11F;
			hull.energyRegen += 7F;
			break;
		case 656:
			hull.weaponReloadTime += 10F;
			hull.weaponRange += 25F;
			hull.weaponAccuracy += 12F;
			hull.energyRegen += 8F;
			break;
			
			
			
		case 701:
			hull.maxShieldStrength += 50;
			hull.maxEnergyCapacity += 200;
			hull.maxHullIntegrity += 5;
			hull.maxArmourIntegrity += 40;
			hull.shieldResistance += 1;
			hull.armourResistance += 1;
			hull.weaponDamageFlat +=1;
			hull.weaponRange += 5;
			hull.weaponAccuracy += 6;
			break;
		case 702:
			hull.maxShieldStrength += 75;
			hull.maxEnergyCapacity += 300;
			hull.maxHullIntegrity += 10;
			hull.maxArmourIntegrity += 50;
			hull.shieldResistance += 1.5F;
			hull.armourResistance += 1.5F;
			hull.weaponDamageFlat +=1.5;
			hull.weaponRange += 10;
			hull.weaponAccuracy += 7;
			break;
		case 703:
			hull.maxShieldStrength += 100;
			hull.maxEnergyCapacity += 400;
			hull.maxHullIntegrity += 15;
			hull.maxArmourIntegrity += 60;
			hull.shieldResistance += 2;
			hull.armourResistance += 2;
			hull.weaponDamageFlat +=2;
			hull.weaponRange += 15;
			hull.weaponAccuracy += 8;
			break;
		case 704:
			hull.maxShieldStrength += 125;
			hull.maxEnergyCapacity += 500;
			hull.maxHullIntegrity += 20;
			hull.maxArmourIntegrity += 70;
			hull.shieldResistance += 2.5F;
			hull.armourResistance += 2.5F;
			hull.weaponDamageFlat +=2.5;
			hull.weaponRange += 20;
			hull.weaponAccuracy += 9;
			break;
		case 705:
			hull.maxShieldStrength += 150;
			hull.maxEnergyCapacity += 600;
			hull.maxHullIntegrity += 25;
			hull.maxArmourIntegrity += 80;
			hull.shieldResistance += 3;
			hull.armourResistance += 3;
			hull.weaponDamageFlat +=3;
			hull.weaponRange += 25;
			hull.weaponAccuracy += 10;
			break;
		case 641:
			hull.maxShieldStrength += 220F;
			hull.maxEnergyCapacity += 900F;
			hull.weaponCriticalHitDamage += 0.04;
			hull.maxArmourIntegrity += 100F;
			hull.weaponCriticalHitChance += 0.025;
			hull.weaponDamageFlat += 0.5;
			break;
		case 642:
			hull.maxShieldStrength += 320F;
			hull.maxEnergyCapacity += 1300F;
			hull.weaponCriticalHitDamage += 0.05;
			hull.maxArmourIntegrity += 150F;
			hull.weaponCriticalHitChance += 0.03;
			hull.weaponDamageFlat += 1.0;
			break;
		case 643:
			hull.maxShieldStrength += 420F;
			hull.maxEnergyCapacity += 1700F;
			hull.weaponCriticalHitDamage += 0.06;
			hull.maxArmourIntegrity += 200F;
			hull.weaponCriticalHitChance += 0.035;
			hull.weaponDamageFlat += 1.5;
			break;
		case 644:
			hull.maxShieldStrength += 520F;
			hull.maxEnergyCapacity += 2100F;
			hull.weaponCriticalHitDamage += 0.07;
			hull.maxArmourIntegrity += 250F;
			hull.weaponCriticalHitChance += 0.04;
			hull.weaponDamageFlat += 2.0;
			break;
		case 645:
			hull.maxShieldStrength += 620F;
			hull.maxEnergyCapacity += 2500F;
			hull.weaponCriticalHitDamage += 0.08;
			hull.maxArmourIntegrity += 300F;
			hull.weaponCriticalHitChance += 0.045;
			hull.weaponDamageFlat += 2.5;
			break;
			
		case 646:
			hull.maxShieldStrength += 720F;
			hull.maxEnergyCapacity += 2900F;
			hull.weaponCriticalHitDamage += 0.09;
			hull.maxArmourIntegrity += 350F;
			hull.weaponCriticalHitChance += 0.05;
			hull.weaponDamageFlat += 3.0;
			break;
			
			
		case 711:
			hull.maxShieldStrength += 100;
			hull.maxEnergyCapacity += 400;
			hull.shieldRegen += 1.5F;
			hull.armourRepair += 1.5F;
			hull.maxHullIntegrity += 5;
			hull.maxArmourIntegrity += 50;
			hull.shieldResistance += 1.5F;
			hull.armourResistance += 1.5F;
			hull.weaponReloadTime += 1;
			hull.weaponDamageFlat += 1.5;
			hull.weaponRange += 15;
			hull.weaponAccuracy += 7;
			break;
		case 712:
			hull.maxShieldStrength += 150;
			hull.maxEnergyCapacity += 600;
			hull.shieldRegen += 2F;
			hull.armourRepair += 2F;
			hull.maxHullIntegrity += 10;
			hull.maxArmourIntegrity += 60;
			hull.shieldResistance += 2F;
			hull.armourResistance += 2F;
			hull.weaponReloadTime += 2;
			hull.weaponDamageFlat += 2.0;
			hull.weaponRange += 20;
			hull.weaponAccuracy += 8;
			break;
		case 713:
			hull.maxShieldStrength += 200;
			hull.maxEnergyCapacity += 800;
			hull.shieldRegen += 2.5F;
			hull.armourRepair += 2.5F;
			hull.maxHullIntegrity += 15;
			hull.maxArmourIntegrity += 70;
			hull.shieldResistance += 2.5F;
			hull.armourResistance += 2.5F;
			hull.weaponReloadTime += 3;
			hull.weaponDamageFlat +=2.5;
			hull.weaponRange += 25;
			hull.weaponAccuracy += 9;
			break;
		case 714:
			hull.maxShieldStrength += 250;
			hull.maxEnergyCapacity += 1000;
			hull.shieldRegen += 3F;
			hull.armourRepair += 3F;
			hull.maxHullIntegrity += 20;
			hull.maxArmourIntegrity += 80;
			hull.shieldResistance += 3F;
			hull.armourResistance += 3F;
			hull.weaponReloadTime += 4;
			hull.weaponDamageFlat +=3;
			hull.weaponRange += 30;
			hull.weaponAccuracy += 10;
			break;
		case 715:
			hull.maxShieldStrength += 300;
			hull.maxEnergyCapacity += 1200;
			hull.shieldRegen += 3.5F;
			hull.armourRepair += 3.5F;
			hull.maxHullIntegrity += 25;
			hull.maxArmourIntegrity += 90;
			hull.shieldResistance += 3.5F;
			hull.armourResistance += 3.5F;
			hull.weaponReloadTime += 5;
			hull.weaponDamageFlat +=3.5;
			hull.weaponRange += 35;
			hull.weaponAccuracy += 11;
			break;
			
			
			
		case 801:
			hull.energyRegen += 100F;
			hull.maxHullIntegrity += 250F;
			hull.weaponAccuracy += 15F;
			hull.weaponRange += 25F;
			break;
		}
	}


	public static void writeToDatabase(){
		write(11, 793, "Basic Repair Bot", "Improves: +5 Hull, +1.0 Hull Repair. Repairs 1-5 hull damage randomly, 13% speed, consumes Iron. 10% efficiency without repair materials.", 0, 2.0, 2500, 1F);
		write(12, 793, "Small Repair Bot", "Improves: +10 Hull, +1.5 Hull Repair. Repairs 1-10 hull damage randomly, 14% speed, consumes Aluminum. 10% efficiency without repair materials.", 1, 2.5, 5000, 1.5F);
		write(13,793, "Medium Repair Bot", "Improves: +15 Hull, +2.0 Hull Repair. Repairs 1-15 hull damage randomly, 14% speed, consumes Aluminum. 10% efficiency without repair materials.", 2, 3.5, 15000, 2.5F);
		write(14, 794, "Large Repair Bot", "Improves: +20 Hull, +2.5 Hull Repair. Repairs 1-20 hull damage randomly, 15% speed, consumes Titanium. 10% efficiency without repair materials.", 3, 4.0, 45000, 3.5F);
		write(15, 794, "Advanced Repair Bot", "Improves: +25 Hull, +3.0 Hull Repair. Repairs 1-25 hull damage randomly, 15% speed, consumes Titanium. 10% efficiency without repair materials.", 4, 4.5, 135000, 4.5F);
		write(16, 794, "Complex Repair Bot", "Improves: +30 Hull, +3.5 Hull Repair. Repairs 1-30 hull damage randomly, 16% speed, consumes Tungsten. 10% efficiency without repair materials.", 5, 5.0, 405000, 5.5F);
		
		write(21, 795, "Repair Bot MK1", "Improves: +10 Hull, +1.5 Hull Repair. Repairs 1-7 hull damage randomly, 14% speed, consumes Iron. 12% efficiency without repair materials.", 0, 3.0, 4000, 0.5F);
		write(22, 795, "Repair Bot MK2", "Improves: +15 Hull, +2.0 Hull Repair. Repairs 1-15 hull damage randomly, 15% speed, consumes Aluminum. 12% efficiency without repair materials.", 1, 3.5, 8000, 1F);
		write(23, 795, "Repair Bot MK3", "Improves: +20 Hull, +2.5 Hull Repair. Repairs 1-20 hull damage randomly, 15% speed, consumes Aluminum. 12% efficiency without repair materials.", 2, 4.0, 19500, 2.0F);
		write(24, 796, "Repair Bot MK4", "Improves: +25 Hull, +3.0 Hull Repair. Repairs 1-25 hull damage randomly, 16% speed, consumes Titanium. 12% efficiency without repair materials.", 3, 4.5, 50000, 3F);
		write(25, 796, "Repair Bot MK5", "Improves: +30 Hull, +3.5 Hull Repair. Repairs 1-30 hull damage randomly, 16% speed, consumes Titanium. 13% efficiency without repair materials.", 4, 5.5, 141500, 4F);
		write(26, 796, "Repair Bot MK6", "Improves: +35 Hull, +4.0 Hull Repair. Repairs 1-35 hull damage randomly, 17% speed, consumes Tungsten. 14% efficiency without repair materials.", 5, 6.5, 413000, 5F);
		
		write(31, 797, "Alien Proto Repair Bot", "Improves: +10 Hull, +3.0 Shield Regen. Repairs 2-6 hull damage randomly, 16% speed, consumes Iron. 14% efficiency without repair materials.", 0, 2.5, 4500, 1F);
		write(32, 797, "Alien Alpha Repair Bot", "Improves: +20 Hull, +5.0 Shield Regen. Repairs 4-12 hull damage randomly, 17% speed, consumes Aluminum. 14% efficiency without repair materials.", 1, 3.0, 9000, 1.5F);
		write(33, 797,  "Alien Beta Repair Bot", "Improves: +25 Hull, +7.0 Shield Regen. Repairs 5-17 hull damage randomly, 17% speed, consumes Aluminum. 14% efficiency without repair materials.", 2, 3.5, 21000, 2F);
		write(34, 798, "Alien Gamma Repair Bot", "Improves: +30 Hull, +9.0 Shield Regen. Repairs 6-22 hull damage randomly, 18% speed, consumes Titanium. 14% efficiency without repair materials.", 3, 4.0, 53000, 3F);
		write(35, 798, "Alien Sigma Repair Bot", "Improves: +35 Hull, +11.0 Shield Regen. Repairs 7-27 hull damage randomly, 18% speed, consumes Titanium. 15% efficiency without repair materials.", 4, 4.5, 147000, 4F);
		write(36, 798, "Alien Zeta Repair Bot", "Improves: +40 Hull, +13.0 Shield Regen. Repairs 8-32 hull damage randomly, 19% speed, consumes Tungsten. 16% efficiency without repair materials.", 5, 5.0, 419000, 5F);
		
		write(41, 791, "Multi-Bot I", "Improves: +25 Hull, +2.0 Armor & Hull Repair. Repairs 2-6 hull damage randomly, 16% speed, consumes Iron. 16% efficiency without repair materials.", 0, 2.5, 9000, 2F);
		write(42, 791, "Multi-Bot II", "Improves: +30 Hull, +4.0 Armor & Hull Repair. Repairs 4-12 hull damage randomly, 17% speed, consumes Aluminum. 16% efficiency without repair materials.", 1, 3.0, 27000, 2.5F);
		write(43, 791, "Multi-Bot III", "Improves: +35 Hull, +6.0 Armor & Hull Repair. Repairs 5-17 hull damage randomly, 17% speed, consumes Aluminum. 16% efficiency without repair materials.", 2, 3.5, 81000, 3F);
		write(44, 792, "Multi-Bot IV", "Improves: +40 Hull, +8.0 Armor & Hull Repair. Repairs 6-22 hull damage randomly, 18% speed, consumes Titanium. 16% efficiency without repair materials.", 3, 4.0, 243000, 4F);
		write(45, 792, "Multi-Bot V", "Improves: +45 Hull, +10.0 Armor & Hull Repair. Repairs 7-27 hull damage randomly, 18% speed, consumes Titanium. 17% efficiency without repair materials.", 4, 4.5, 729000, 5F);
		write(46, 792, "Multi-Bot VI", "Improves: +50 Hull, +12.0 Armor & Hull Repair. Repairs 8-32 hull damage randomly, 19% speed, consumes Tungsten. 18% efficiency without repair materials.", 5, 5.0, 2187000, 6F);
		
		write(51, 79, "Light-Particle Ramscoop", "Gathers Hydrogen and Helium from Gas Giants, Stars, and Nebula. Requires Empty Canisters.", 0, 1.5, 12500, 5F);
		write(52, 80, "Heavy-Particle Ramscoop", "Gathers Planet Atmosphere and Nebula Gas from Terrestrial Planets and Nebula. Requires Empty Canisters.", 0, 2.0, 25000, 10F);
		write(53, 81, "Mag-trap Ramscoop", "Gathers Hydrogen, Deuterium, and Exotic particles from the Void. Requires Empty Canisters.", 1, 2.5, 250000, 15.5F);
		
		write(54, 80, "Plasmid-Ramscoop", "Gathers resources of both Light-Particle and Mag-trap Ramscoops simultaneously. Requires Empty Canisters.", 2, 3.5, 500000, 20F);
		write(55, 81, "Alien-Ramscoop", "Gathers resources of both Heavy-Particle and Mag-trap Ramscoops simultaneously. Requires Empty Canisters.", 2, 3.5, 750000, 25F);
		write(56, 80, "Triple-Ramscoop", "Gathers resources of Light, Heavy, and Mag-trap Ramscoops simultaneously. Requires Empty Canisters.", 3, 5.5, 1250000, 30F);
		
		write(101, 175, "Cu Node Factory", "Converts 10 Copper and 2 Antimony into Copper Node", 0, 15.0, 1000, 10F);
		write(102, 176, "Ag Node Factory", "Converts 10 Silver and 2 Mercury into Silver Node", 1, 15.0, 2000, 15F);
		write(103, 177, "Au Node Factory", "Converts 10 Gold and 2 Bismuth into Gold Node", 2, 15.0, 4000, 20F);
		write(104, 178, "Pt Node Factory", "Converts 10 Platinum and 2 Tellurium into Platinum Node", 3, 15.0, 8000, 25F);
		
		write(111, 175, "Fe-Sn Matrix Factory", "Converts 10 Iron and 2 Tin into Iron-Tin Matrix", 0, 15, 1000, 10F);
		write(112, 176, "Al-Ni Matrix Factory", "Converts 10 Aluminium and 2 Nickel into Aluminium-Nickel Matrix", 1, 15, 2000, 15F);
		write(113, 177, "Ti-Co Matrix Factory", "Converts 10 Titanium and 2 Cobalt into Titanium-Cobalt Matrix", 2, 15, 4000, 20F);
		write(114, 178, "W-Ir Matrix Factory", "Converts 10 Tungsten and 2 Iridium into Tungsten-Iridium Matrix", 3, 15, 8000, 25F);
		
		write(201, 160, "Small Refinery", "Converts ore to raw resources over time, 20% speed, 20% resource yeild.", 0, 2.5, 3500, 2.5F);
		write(202, 160, "Medium Refinery", "Converts ore to raw resources over time, 25% speed, 35% resource yeild.", 1, 5, 10500, 5F);
		write(203, 161, "Large Refinery", "Converts ore to raw resources over time, 30% speed, 55% resource yeild.", 2, 7.5, 31500, 7.5F);
		write(204, 162, "Advanced Refinery", "Converts ore to raw resources over time, 35% speed, 70% resource yeild.", 3, 10, 94500, 10F);
		write(205, 163, "Complex Refinery", "Converts ore to raw resources over time, 40% speed, 75% resource yeild.", 4, 12.5, 283500, 12.5F);
		
		write(211, 165, "Refinery MK1", "Converts ore to raw resources over time, 25% speed, 30% resource yeild.", 0, 3, 0, 3F);
		write(212, 165, "Refinery MK2", "Converts ore to raw resources over time, 30% speed, 45% resource yeild.", 1, 5.5, 0, 5.5F);
		write(213, 166, "Refinery MK3", "Converts ore to raw resources over time, 35% speed, 65% resource yeild.", 2, 8, 0, 8F);
		write(214, 167, "Refinery MK4", "Converts ore to raw resources over time, 40% speed, 80% resource yeild.", 3, 10.5, 0, 10.5F);
		write(215, 168, "Refinery MK5", "Converts ore to raw resources over time, 45% speed, 85% resource yeild.", 4, 10.5, 0, 13F);

		write(221, 170, "Alien Alpha Refinery", "Converts ore to raw resources over time, 30% speed, 40% resource yeild.", 0, 2, 0, 2F);
		write(222, 170, "Alien Beta Refinery", "Converts ore to raw resources over time, 35% speed, 55% resource yeild.", 1, 4, 0, 4F);
		write(223, 171, "Alien Gamma Refinery", "Converts ore to raw resources over time, 40% speed, 75% resource yeild.", 2, 6, 0, 6F);
		write(224, 172, "Alien Sigma Refinery", "Converts ore to raw resources over time, 45% speed, 85% resource yeild.", 3, 8, 0, 8F);
		write(225, 173, "Alien Zeta Refinery", "Converts ore to raw resources over time, 50% speed, 95% resource yeild.", 4, 10, 0, 10F);
		
		write(291, 180, "Hydrogen Processor", "Converts Hydrogen into Deuterium.", 0, 2.5, 4000, 5.5F);
		write(292, 181, "Helium Processor", "Converts Helium into Helium-3.", 1, 5, 8000, 10.5F);
		write(293, 182, "Uranium Processor", "Converts Uranium into Uranium-235.", 2, 7.5, 12000, 15.5F);
		write(294, 183, "Plutonium Processor", "Converts Plutonium into Plutonium-239.", 3, 10, 24000, 20.5F);
		write(295, 184, "Fermium Processor", "Converts Fermium into Promethium.", 4, 12.5, 48000, 25.5F);
		
		write(301, 18, "Basic Off. CPU", "Offensive CPU. Improves: +1% Weapon Reload, +1.0 Damage, +10 Range, +5% Accuracy.", 0, 1.1F, 4000, 5F);
		write(302, 18, "Standard Off. CPU", "Offensive CPU. Improves: +2% Weapon Reload, +1.5 Damage, +15 Range, +6% Accuracy.", 1, 1.2F, 14000, 7F);
		write(303, 19, "Advanced Off. CPU", "Offensive CPU. Improves: +3% Weapon Reload, +2.0 Damage, +20 Range, +7% Accuracy.", 2, 1.3F, 42000, 9F);
		write(304, 19, "Complex Off. CPU", "Offensive CPU. Improves: +4% Weapon Reload, +2.5 Damage, +25 Range, +8% Accuracy.", 3, 1.4F, 126000, 11F);
		write(305, 19, "Enforcer Off. CPU", "Offensive CPU. Improves: +5% Weapon Reload, +3.0 Damage, +30 Range, +9% Accuracy.", 4, 1.5, 378000, 13F);
		
		write(311, 20, "Off. Computer MK1", "Offensive CPU. Improves: +1% Weapon Reload, +1.5 Damage, +15 Range, +6% Accuracy.", 0, 1.2F, 6000, 7F);
		write(312, 20, "Off. Computer MK2", "Offensive CPU. Improves: +2% Weapon Reload, +2.0 Damage, +20 Range, +7% Accuracy.", 1, 1.3F, 18000, 9F);
		write(313, 21, "Off. Computer MK3", "Offensive CPU. Improves: +3% Weapon Reload, +2.5 Damage, +25 Range, +8% Accuracy.", 2, 1.4F, 48000, 11F);
		write(314, 21, "Off. Computer MK4", "Offensive CPU. Improves: +4% Weapon Reload, +3.0 Damage, +30 Range, +9% Accuracy.", 3, 1.5, 134000, 13F);
		write(315, 21, "Off. Computer MK5", "Offensive CPU. Improves: +5% Weapon Reload, +3.5 Damage, +35 Range, +10% Accuracy.", 4, 1.6F, 388000, 15F);
		
		write(321, 22, "Alien Alpha Off. CPU", "Offensive CPU. Improves: +2% Weapon Reload, +1.0 Damage, +15 Range, +7% Accuracy.", 0, 1.0, 8000, 6F);
		write(322, 22, "Alien Beta Off. CPU", "Offensive CPU. Improves: +3% Weapon Reload, +1.5 Damage, +20 Range, +8% Accuracy.", 1, 1.1F, 22000, 8F);
		write(323, 23, "Alien Gamma Off. CPU", "Offensive CPU. Improves: +4% Weapon Reload, +2.0 Damage, +25 Range, +9% Accuracy.", 2, 1.2F, 54000, 10F);
		write(324, 23, "Alien Sigma Off. CPU", "Offensive CPU. Improves: +5% Weapon Reload, +2.5 Damage, +30 Range, +10% Accuracy.", 3, 1.3F, 142000, 12F);
		write(325, 23, "Alien Zeta Off. CPU", "Offensive CPU. Improves: +6% Weapon Reload, +3.0 Damage, +35 Range, +11% Accuracy.", 4, 1.4F, 398000, 14F);
		
		write(401, 18, "Basic Def. CPU", "Defensive CPU. Improves: +20 Shield, +10 Armor, +1.0% Armor & Shield Resistance, +1.0 Armor & Shield Regen.", 0, 1.1F, 3500, 5F);
		write(402, 18, "Standard Def. CPU", "Defensive CPU. Improves: +30 Shield, +20 Armor, +1.5% Armor & Shield Resistance, +1.5 Armor & Shield Regen.", 1, 1.2F, 10500, 7F);
		write(403, 19, "Advanced Def. CPU", "Defensive CPU. Improves: +40 Shield, +30 Armor, +2.0% Armor & Shield Resistance, +2.0 Armor & Shield Regen.", 2, 1.3F, 31500, 9F);
		write(404, 19, "Complex Def. CPU", "Defensive CPU. Improves: +50 Shield, +40 Armor, +2.5% Armor & Shield Resistance, +2.5 Armor & Shield Regen.", 3, 1.4F, 94500, 11F);
		write(405, 19, "Enforcer Def. CPU", "Defensive CPU. Improves: +60 Shield, +50 Armor, +3.0% Armor & Shield Resistance, +3.0 Armor & Shield Regen.", 4, 1.5, 283500, 13F);
		
		write(411, 20, "Def. Computer MK1", "Defensive CPU. Improves: +40 Shield, +20 Armor, +1.5% Armor & Shield Resistance, +1.5 Armor & Shield Regen.", 0, 1.2F, 5500, 7F);
		write(412, 20, "Def. Computer MK2", "Defensive CPU. Improves: +50 Shield, +30 Armor, +2.0% Armor & Shield Resistance, +2.0 Armor & Shield Regen.", 1, 1.3F, 14500, 9F);
		write(413, 21, "Def. Computer MK3", "Defensive CPU. Improves: +60 Shield, +40 Armor, +2.5% Armor & Shield Resistance, +2.5 Armor & Shield Regen.", 2, 1.4F, 37500, 11F);
		write(414, 21, "Def. Computer MK4", "Defensive CPU. Improves: +70 Shield, +50 Armor, +3.0% Armor & Shield Resistance, +3.0 Armor & Shield Regen.", 3, 1.5, 102500, 13F);
		write(415, 21, "Def. Computer MK5", "Defensive CPU. Improves: +80 Shield, +60 Armor, +3.5% Armor & Shield Resistance, +3.5 Armor & Shield Regen.", 4, 1.6F, 293500, 15F);
		
		write(421, 22, "Alien Alpha Def. CPU", "Defensive CPU. Improves: +20 Shield, +10 Armor, +2.0% Armor & Shield Resistance, +2.0 Armor & Shield Regen.", 0, 1.0, 7500, 6F);
		write(422, 22, "Alien Beta Def. CPU", "Defensive CPU. Improves: +30 Shield, +20 Armor, +2.5% Armor & Shield Resistance, +2.5 Armor & Shield Regen.", 1, 1.1F, 18500, 8F);
		write(423, 23, "Alien Gamma Def. CPU", "Defensive CPU. Improves: +40 Shield, +30 Armor, +3.0% Armor & Shield Resistance, +3.0 Armor & Shield Regen.", 2, 1.2F, 43500, 10F);
		write(424, 23, "Alien Sigma Def. CPU", "Defensive CPU. Improves: +50 Shield, +40 Armor, +3.5% Armor & Shield Resistance, +3.5 Armor & Shield Regen.", 3, 1.3F, 110500, 12F);
		write(425, 23, "Alien Zeta Def. CPU", "Defensive CPU. Improves: +60 Shield, +50 Armor, +4.0% Armor & Shield Resistance, +4.0 Armor & Shield Regen.", 4, 1.4F, 303500, 14F);
		
		write(501, 736, "Small Capacitor", "Improves: +100 Shield, +400 Energy.", 0, 5, 0, 1F);
		write(502, 736, "Medium Capacitor", "Improves: +200 Shield, +800 Energy.", 1, 10, 0, 1.5F);
		write(503, 737, "Large Capacitor", "Improves: +300 Shield, +1200 Energy.", 2, 15, 0, 2F);
		write(504, 738, "Advanced Capacitor", "Improves: +400 Shield, +1600 Energy.", 3, 20, 0, 2.5F);
		write(505, 739, "Complex Capacitor", "Improves: +500 Shield, +2000 Energy.", 4, 25, 0, 3F);
		
		write(511, 741, "MK1 Capacitor", "Improves: +200 Shield, +800 Energy, +50 Armor.", 0, 7, 0, 1F);
		write(512, 741, "MK2 Capacitor", "Improves: +300 Shield, +1200 Energy, +100 Armor.", 1, 12, 0, 1.5F);
		write(513, 742, "MK3 Capacitor", "Improves: +400 Shield, +1600 Energy, +150 Armor.", 2, 17, 0, 2F);
		write(514, 743, "MK4 Capacitor", "Improves: +500 Shield, +2000 Energy, +200 Armor.", 3, 22, 0, 2.5F);
		write(515, 744, "MK5 Capacitor", "Improves: +600 Shield, +2400 Energy, +250 Armor.", 4, 27, 0, 3F);
		
		write(521, 746, "Alien I Capacitor", "Improves: +150 Shield Capacity, +600 Energy, +0.8 Shield & Armor Resistance.", 0, 8, 0, 1F);
		write(522, 746, "Alien II Capacitor", "Improves: +300 Shield Capacity, +900 Energy, +1.2 Shield & Armor Resistance.", 1, 13, 0, 1.5F);
		write(523, 747, "Alien III Capacitor", "Improves: +450 Shield Capacity, +1200 Energy, +1.6 Shield & Armor Resistance.", 2, 18, 0, 2F);
		write(524, 748, "Alien IV Capacitor", "Improves: +600 Shield Capacity, +1500 Energy, +2.0 Shield & Armor Resistance.", 3, 23, 0, 2.5F);
		write(525, 749, "Alien V Capacitor", "Improves: +750 Shield Capacity, +1900 Energy, +2.4 Shield & Armor Resistance.", 4, 28, 0, 3F);
		
		write(527, 84, "Lurker Module", "Improves: +3.0% Critical Hit Chance, +2800 Energy & Shield, +2.5 Shield & Armor Resistance, and +2.5% Weapon Damage.", 5, 25, 1925000, 3F);
		
		write(641, 751, "Dark MK1 Capacitor", "Improves: +220 Shield, +900 Energy, +50 Armor, +4.0% Critical Hit Damage, +2.5% Critical Hit Chance, +0.5 Weapon Damage.", 0, 7, 60000, 2F);
		write(642, 751, "Dark MK2 Capacitor", "Improves: +320 Shield, +1300 Energy, +100 Armor, +5.0% Critical Hit Damage, +3.0% Critical Hit Chance, +1.0 Weapon Damage.", 1, 12, 120000, 2.5F);
		write(643, 752, "Dark MK3 Capacitor", "Improves: +420 Shield, +1700 Energy, +150 Armor, +6.0% Critical Hit Damage, +3.5% Critical Hit Chance, +1.5 Weapon Damage.", 2, 17, 240000, 3F);
		write(644, 753, "Dark MK4 Capacitor", "Improves: +520 Shield, +2100 Energy, +200 Armor, +7.0% Critical Hit Damage, +4.0% Critical Hit Chance, +2.0 Weapon Damage.", 3, 22, 480000, 3.5F);
		write(645, 754, "Dark MK5 Capacitor", "Improves: +620 Shield, +2500 Energy, +250 Armor, +8.0% Critical Hit Damage, +4.5% Critical Hit Chance, +2.5 Weapon Damage.", 4, 27, 960000, 4F);
		write(646, 754, "Dark MK5 Capacitor+", "Improves: +720 Shield, +2900 Energy, +300 Armor, +9.0% Critical Hit Damage, +5.0% Critical Hit Chance, +3.0 Weapon Damage.", 5, 32, 1920000, 4.5F);
		
		write(601, 896, "Shard Rezo-I", "-1.0 Modified Damage, Improves: +4.0% Critical Hit Damage, +1.5% Shield Resistance.", 0, 1, 12000, 0.5F);
		write(602, 897, "Shard Rezo-II", "-1.2 Modified Damage, Improves: +6.0% Critical Hit Damage, +2.0% Shield Resistance.", 1, 1, 24000, 0.6F);
		write(603, 898, "Shard Rezo-III", "-1.4 Modified Damage, Improves: +8.0% Critical Hit Damage, +2.5% Shield Resistance.", 2, 1, 48000, 0.7F);
		write(604, 899, "Shard Rezo-IV", "-1.6 Modified Damage, Improves: +10.0% Critical Hit Damage, +3.0% Shield Resistance.", 3, 1, 96000, 0.8F);
		write(605, 900, "Shard Rezo-V", "-1.8 Modified Damage, Improves: +12.0% Critical Hit Damage, +3.5% Shield Resistance.", 4, 1, 192000, 0.9F);
		write(606, 902, "Shard Rezo-VI", "-2.0 Modified Damage, Improves: +14.0% Critical Hit Damage, +4.0% Shield Resistance.", 5, 1, 384000, 1F);
		
		write(611, 896, "Shard Inhib-I", "-10 Shield, Improves: +2.5% Critical Hit Chance, -1% Weapon Reload.", 0, 1, 12000, 0.5F);
		write(612, 897, "Shard Inhib-II", "-15 Shield, Improves: +3.0% Critical Hit Chance, -2% Weapon Reload.", 1, 1, 24000, 0.6F);
		write(613, 898, "Shard Inhib-III", "-20 Shield, Improves: +3.5% Critical Hit Chance, -3% Weapon Reload.", 2, 1, 48000, 0.7F);
		write(614, 899, "Shard Inhib-IV", "-25 Shield, Improves: +4.0% Critical Hit Chance, -4% Weapon Reload.", 3, 1, 96000, 0.8F);
		write(615, 900, "Shard Inhib-V", "-30 Shield, Improves: +4.5% Critical Hit Chance, -5% Weapon Reload.", 4, 1, 192000, 0.9F);
		write(616, 902, "Shard Inhib-VI", "-35 Shield, Improves: +5.0% Critical Hit Chance, -6% Weapon Reload.", 5, 1, 384000, 1F);
		
		write(621, 896, "Shard Combi-I", "Improves: +2.5% Critical Hit Chance, -1% Weapon Reload, +4.0% Critical Hit Damage, +1.5% Shield Resistance.", 0, 2, 36000, 1F);
		write(622, 897, "Shard Combi-II", "Improves: +3.0% Critical Hit Chance, -2% Weapon Reload, +6.0% Critical Hit Damage, +2.0% Shield Resistance.", 1, 2, 72000, 1.2F);
		write(623, 898, "Shard Combi-III", "Improves: +3.5% Critical Hit Chance, -3% Weapon Reload, +8.0% Critical Hit Damage, +2.5% Shield Resistance.", 2, 2, 144000, 1.4F);
		write(624, 899, "Shard Combi-IV", "Improves: +4.0% Critical Hit Chance, -4% Weapon Reload, +10.0% Critical Hit Damage, +3.0% Shield Resistance.", 3, 2, 288000, 1.6F);
		write(625, 900, "Shard Combi-V", "Improves: +4.5% Critical Hit Chance, -5% Weapon Reload, +12.0% Critical Hit Damage, +3.5% Shield Resistance.", 4, 2, 576000, 1.8F);
		write(626, 902, "Shard Combi-VI", "Improves: +5.0% Critical Hit Chance, -6% Weapon Reload, +14.0% Critical Hit Damage, +4.0% Shield Resistance.", 5, 2, 1152000, 2F);
		
		write(631, 473, "Blob Organ-I", "-1.0 Modified Damage, Improves: +1% Weapon Reload, +10 Range, +6% Accuracy, +2.5 Energy Charge.", 0, 1, 12000, 0.5F);
		write(632, 473, "Blob Organ-II", "-1.5 Modified Damage, Improves: +2% Weapon Reload, +12 Range, +7% Accuracy, +3.5 Energy Charge.", 1, 2, 24000, 0.6F);
		write(633, 473, "Blob Organ-III", "-2.0 Modified Damage, Improves: +3% Weapon Reload, +14 Range, +8% Accuracy, +4.5 Energy Charge.", 2, 3, 48000, 0.7F);
		write(634, 474, "Blob Organ-IV", "-2.5 Modified Damage, Improves: +4% Weapon Reload, +16 Range, +9% Accuracy, +5.5 Energy Charge.", 3, 4, 96000, 0.8F);
		write(635, 474, "Blob Organ-V", "-3.0 Modified Damage, Improves: +5% Weapon Reload, +18 Range, +10% Accuracy, +6.5 Energy Charge.", 4, 5, 192000, 0.9F);
		write(636, 474, "Blob Organ-VI", "-3.5 Modified Damage, Improves: +6% Weapon Reload, +20 Range, +11% Accuracy, +7.5 Energy Charge.", 5, 6, 384000, 1F);
		
		write(651, 476, "Dark Organ-I", "Improves: +5% Weapon Reload, +15 Range, +7% Accuracy, +3.0 Energy Charge.", 0, 1.5F, 24000, 0.4F);
		write(652, 476, "Dark Organ-II", "Improves: +6% Weapon Reload, +17 Range, +8% Accuracy, +4.0 Energy Charge.", 1, 2.5F, 48000, 0.5F);
		write(653, 476, "Dark Organ-III", "Improves: +7% Weapon Reload, +19 Range, +9% Accuracy, +5.0 Energy Charge.", 2, 3.5F, 96000, 0.6F);
		write(654, 477, "Dark Organ-IV", "Improves: +8% Weapon Reload, +21 Range, +10% Accuracy, +6.0 Energy Charge.", 3, 4.5F, 192000, 0.7F);
		write(655, 477, "Dark Organ-V", "Improves: +9% Weapon Reload, +23 Range, +11% Accuracy, +7.0 Energy Charge.", 4, 5.5F, 384000, 0.8F);
		write(656, 477, "Dark Organ-VI", "Improves: +10% Weapon Reload, +25 Range, +12% Accuracy, +8.0 Energy Charge.", 5, 6.5F, 768000, 0.9F);
		
		write(701, 89, "Damaged Combi-Module MK1", "[T0] Improves: +50 Shield, +200 Energy, +5 Hull, +40 Armor, +1.0% Armor & Shield Resistance,+1.0 Damage, +5 Range, +6% Accuracy.", 0, 1.0, 162500, 7F);
		write(702, 90, "Damaged Combi-Module MK2", "[T1] Improves: +75 Shield, +300 Energy, +10 Hull, +50 Armor, +1.5% Armor & Shield Resistance,+1.5 Damage, +10 Range, +7% Accuracy.", 1, 1.0, 278500, 9.5F);
		write(703, 90, "Damaged Combi-Module MK3", "[T2] Improves: +100 Shield, +400 Energy, +15 Hull, +60 Armor, +2.0% Armor & Shield Resistance,+2.0 Damage, +15 Range, +8% Accuracy.", 2, 1.0, 494500, 12F);
		write(704, 91, "Damaged Combi-Module MK4", "[T3] Improves: +125 Shield, +500 Energy, +20 Hull, +70 Armor, +2.5% Armor & Shield Resistance,+2.5 Damage, +20 Range, +9% Accuracy.", 3, 1.0, 910500, 14.5F);
		write(705, 91, "Damaged Combi-Module MK5", "[T4] Improves: +150 Shield, +600 Energy, +25 Hull, +80 Armor, +3.0% Armor & Shield Resistance,+3.0 Damage, +25 Range, +10% Accuracy.", 4, 1.0, 1726500, 17F);
		
		write(711, 123, "Combi-Module MK1", "Improves: +100 Shield, +400 Energy, +5 Hull, +50 Armor, +1.5% Armor & Shield Resistance, +1.5 Armor & Shield Regen, +1% Weapon Reload, +1.5 Damage, +15 Range, +7% Accuracy.", 0, 1.0, 262500, 9F);
		write(712, 124, "Combi-Module MK2", "Improves: +150 Shield, +600 Energy, +10 Hull, +60 Armor, +2.0% Armor & Shield Resistance, +2.0 Armor & Shield Regen, +2% Weapon Reload, +2.0 Damage, +20 Range, +8% Accuracy.", 1, 1.0, 478500, 11.5F);
		write(713, 124, "Combi-Module MK3", "Improves: +200 Shield, +800 Energy, +15 Hull, +70 Armor, +2.5% Armor & Shield Resistance, +2.5 Armor & Shield Regen, +3% Weapon Reload, +2.5 Damage, +25 Range, +9% Accuracy.", 2, 1.0, 894500, 14F);
		write(714, 125, "Combi-Module MK4", "Improves: +250 Shield, +1000 Energy, +20 Hull, +80 Armor, +3.0% Armor & Shield Resistance, +3.0 Armor & Shield Regen, +4% Weapon Reload, +3.0 Damage, +30 Range, +10% Accuracy.", 3, 1.0, 1710500, 16.5F);
		write(715, 125, "Combi-Module MK5", "Improves: +300 Shield, +1200 Energy, +25 Hull, +90 Armor, +3.5% Armor & Shield Resistance, +3.5 Armor & Shield Regen, +5% Weapon Reload, +3.5 Damage, +35 Range, +11% Accuracy.", 4, 1.0, 3326500, 19F);
		
		write(801, 387, "Auxillary Reactor", "Improves: +100 Energy Recharge, +250 Hull, +25 Range, +15% Accuracy.", 5, 2.5, 2987500, 1F);
	}
}
