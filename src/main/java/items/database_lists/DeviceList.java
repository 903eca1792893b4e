package items.database_lists;

import _database.ItemDatabase;

import _settings._GameBallancer;

import game.graphics.FadingPixel;
import game.objects.SpaceShip;
import game.skills.SecondarySkills;
import game.targetting.Faction;
import game.utils.Hull;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.graphics.Color;
import quaneza.core.tools.util.Utils;

import items.Item;
import items.ItemModifier;

/**
 * Game Utility Class
 *
 * Class controls the effects of devices.
 */
public class DeviceList extends _GameBallancer
{
	// Device colors
	public static Color CLOAK_COLOR = Color.merge(Color.NAVY, Color.GRAY, 0.8f);

	// Device statistics base values
	private static float baseVolume = 0;
	private static long baseCreditValue = 0;
	private static float baseHull = 0;
	private static float baseDetection = 0;
	private static float baseEvasion = 0;
	private static float baseEnergy = 0;


	// Method manages basic values of the device calculations
	private static void setBaseAttributes(float volume, long credits, float hull, float evasion, float detection, float energyUsage)
	{
		baseVolume = volume;
		baseCreditValue = credits;
		baseHull = hull;
		baseEvasion = evasion;
		baseDetection = detection;
		baseEnergy = energyUsage;
	}


	// Standardized device writing method
	public static void write(int ID, int icon, String name, String description, int tierLevel)
	{
		write(ID, icon, name, description, tierLevel,
		tierAttrib(TIER_SIZE, tierLevel, baseVolume),
		tierPrice(tierLevel, baseCreditValue),
		tierAttrib(TIER_REGEN, tierLevel, baseHull),
		tierAttrib(TIER_REGEN, tierLevel, baseEvasion),
		tierAttrib(TIER_CLOAK, tierLevel, baseDetection),
		tierAttrib(TIER_RANGE, tierLevel, baseEnergy)
		);
	}


	// Manual device write
	public static void write(int ID, int icon, String name, String description, int tier, double unitVolume, long creditValue, float hull, float strength, float time, float  energyUsage)
	{
		// Write generic data (item type 4 = device)
		DataQueue data = Item.getItemWriteDataQueue(ID, icon, Item.DEVICE, name, description, unitVolume, creditValue, tier);

		// Device specific data
		data.putInteger(tier);

		data.putFloat(hull);
		data.putFloat(strength);
		data.putFloat(time);
		data.putFloat(energyUsage);

		// Write to database
		ItemDatabase.writeToDatabase(ID, Item.DEVICE, data);
	}


	// Compile device stats into active posession space ship
	public static void compile(SpaceShip ship, int index)
	{
		Hull player = ship.hull;
		Item item = player.deviceSlots.getItem(index);

		if (item == null) return;

		// Compile modifier and reuse device database data
		ItemModifier.applyModifierStats(player, item);
		DataQueue data = item.getData();
		data.eatData();	// Eat generic data

		player.maxHullIntegrity += data.getFloat(0f);

		// Derive devices stats from item data
		float clk_evasion = data.getFloat(0f) ;
		float clk_detect = data.getFloat(0f);

		if (clk_evasion > 0.01f && clk_detect > 0.01f) player.cloakInstalled = true;
		calcEvasion(player, clk_evasion);
		calcDetection(player, clk_detect, false);

		// Player skill reduces device energy usage
		if (ship.factionIndex == Faction.PLAYER_FACTION && ship.isShip() && SecondarySkills.levels[16] > 0)
			player.deviceEnergyUsage += data.getFloat(0f) * 0.75f;
		else player.deviceEnergyUsage += data.getFloat(0f);

		// Item specific bonuses
		switch (item.getBaseID())
		{
			case 0: // Basic Cloak
			case 1: // Small Cloak
			case 2: // Medium Cloak
			case 3: // Heavy Cloak
				break;

			case 4: // Advanced Cloak
				player.armourRepair += 2.5;
				break;

			case 5: // Enforcer Cloak
				player.armourRepair += 5.0;
			break;

			case 6: // Enforcer Cloak II
				player.armourRepair += 10.0;
			break;

			case 100: // Deck Cloak MK1
			case 101: // Deck Cloak MK2
			case 102: // Deck Cloak MK3
			case 103: // Deck Cloak MK4
			case 104: // Deck Cloak MK5
			case 105: // Deck Cloak MK6
			case 106: // Deck Cloak MK7
			break;

			case 110: // Deck Cloak MK1 + Weapon Damage MK1
				player.weaponDamageFlat += 0.5;
			break;

			case 111: // Deck Cloak MK2 + Weapon Damage MK2
				player.weaponDamageFlat += 1.0;
			break;

			case 112: // Deck Cloak MK3 + Weapon Damage MK3
				player.weaponDamageFlat += 1.5;
			break;

			case 113: // Deck Cloak MK4 + Weapon Damage MK4
				player.weaponDamageFlat += 2.0;
			break;

			case 114: // Deck Cloak MK5 + Weapon Damage MK5
				player.weaponDamageFlat += 2.5;
			break;

			case 115: // Deck Cloak MK6 + Weapon Damage MK6
				player.weaponDamageFlat += 3.0;
			break;

			case 116: // Deck Cloak MK7 + Weapon Damage MK7
				player.weaponDamageFlat += 3.5;
			break;

			case 130: // Dark Cloak MK1 + Weapon Damage MK1
				player.weaponDamageFlat += 1.0;
			break;

			case 131: // Dark Cloak MK2 + Weapon Damage MK2
				player.weaponDamageFlat += 2.0;
			break;

			case 132: // Dark Cloak MK3 + Weapon Damage MK3
				player.weaponDamageFlat += 3.0;
			break;

			case 133: // Dark Cloak MK4 + Weapon Damage MK4
				player.weaponDamageFlat += 4.0;
			break;

			case 134: // Dark Cloak MK5 + Weapon Damage MK5
				player.weaponDamageFlat += 5.0;
			break;

			case 135: // Dark Cloak MK6 + Weapon Damage MK6
				player.weaponDamageFlat += 6.0;
			break;

			case 136: // Dark Cloak MK7 + Weapon Damage MK7
				player.weaponDamageFlat += 7.0;
			break;

			case 200: // Alien Cloak Proto + Shield Regen MK1
				player.shieldRegen += 0.5;
			break;

			case 201: // Alien Cloak Alpha + Shield Regen MK2
				player.shieldRegen += 1.0;
			break;

			case 202: // Alien Cloak Beta + Shield Regen MK3
				player.shieldRegen += 1.5;
			break;

			case 203: // Alien Cloak Gamma + Shield Regen MK4
				player.shieldRegen += 2.0;
			break;

			case 204: // Alien Cloak Sigma + Shield Regen MK5
				player.shieldRegen += 2.5;
			break;

			case 205: // Alien Cloak Zeta + Shield Regen MK6
				player.shieldRegen += 3.0;
			break;

			case 206: // Alien Cloak Eta + Shield Regen MK7
				player.shieldRegen += 3.5;
			break;

			case 210: // Alien Cloak Proto + Shield Regen MK1
				player.shieldRegen += 1.0;
			break;

			case 211: // Alien Cloak Alpha + Shield Regen MK2
				player.shieldRegen += 2.0;
			break;

			case 212: // Alien Cloak Beta + Shield Regen MK3
				player.shieldRegen += 3.0;
			break;

			case 213: // Alien Cloak Gamma + Shield Regen MK4
				player.shieldRegen += 4.0;
			break;

			case 214: // Alien Cloak Sigma + Shield Regen MK5
				player.shieldRegen += 5.0;
			break;

			case 215: // Alien Cloak Zeta + Shield Regen MK6
				player.shieldRegen += 6.0;
			break;

			case 216: // Alien Cloak Eta + Shield Regen MK7
				player.shieldRegen += 7.0;
			break;

			case 220: // Energized Cloak Proto + Shield Regen MK1
				player.shieldRegen += 2.0;
			break;

			case 221: // Energized Cloak Alpha + Shield Regen MK2
				player.shieldRegen += 4.0;
			break;

			case 222: // Energized Cloak Beta + Shield Regen MK3
				player.shieldRegen += 6.0;
			break;

			case 223: // Energized Cloak Gamma + Shield Regen MK4
				player.shieldRegen += 8.0;
			break;

			case 224: // Energized Cloak Sigma + Shield Regen MK5
				player.shieldRegen += 10.0;
			break;

			case 225: // Energized Cloak Zeta + Shield Regen MK6
				player.shieldRegen += 12.0;
			break;

			case 226: // Energized Cloak Eta + Shield Regen MK7
				player.shieldRegen += 14.0;
			break;


			case 300: // Cargo Expander MK1
				player.maxCargoVolume += 10.00;
			break;

			case 301: // Cargo Expander MK2
				player.maxCargoVolume += 15;
			break;

			case 302: // Cargo Expander MK3
				player.maxCargoVolume += 20;
			break;

			case 303: // Cargo Expander MK4
				player.maxCargoVolume += 25;
			break;

			case 304: // Cargo Expander MK5
				player.maxCargoVolume += 30;
			break;

			case 305: // Cargo Expander MK6
				player.maxCargoVolume += 35;
			break;

			case 306: // Cargo Expander MK7
				player.maxCargoVolume += 40;
			break;


			case 400: // Cargo Expander MK1 + Armor MK1
				player.maxCargoVolume += 17.5;
				player.maxArmourIntegrity += 10;
			break;

			case 401: // Cargo Expander MK2 + Armor MK2
				player.maxCargoVolume += 22.5;
				player.maxArmourIntegrity += 20;
			break;

			case 402: // Cargo Expander MK3 + Armor MK3
				player.maxCargoVolume += 27.5;
				player.maxArmourIntegrity += 30;
			break;

			case 403: // Cargo Expander MK4 + Armor MK4
				player.maxCargoVolume += 32.5;
				player.maxArmourIntegrity += 40;
			break;

			case 404: // Cargo Expander MK5 + Armor MK5
				player.maxCargoVolume += 37.5;
				player.maxArmourIntegrity += 50;
			break;

			case 405: // Cargo Expander MK6 + Armor MK6
				player.maxCargoVolume += 42.5;
				player.maxArmourIntegrity += 60;
			break;

			case 406: // Cargo Expander MK7 + Armor MK7
				player.maxCargoVolume += 47.5;
				player.maxArmourIntegrity += 70;
			break;


			case 500: // Cargo Expander MK1 + Shield MK1
				player.maxCargoVolume += 15;
				player.maxShieldStrength += 20;
			break;

			case 501: // Cargo Expander MK2 + Shield MK2
				player.maxCargoVolume += 20;
				player.maxShieldStrength += 40;
			break;

			case 502: // Cargo Expander MK3 + Shield MK3
				player.maxCargoVolume += 25;
				player.maxShieldStrength += 60;
			break;

			case 503: // Cargo Expander MK4 + Shield MK4
				player.maxCargoVolume += 30;
				player.maxShieldStrength += 80;
			break;

			case 504: // Cargo Expander MK5 + Shield MK5
				player.maxCargoVolume += 35;
				player.maxShieldStrength += 100;
			break;

			case 505: // Cargo Expander MK6 + Shield MK6
				player.maxCargoVolume += 40;
				player.maxShieldStrength += 120;
			break;

			case 506: // Cargo Expander MK7 + Shield MK7
				player.maxCargoVolume += 45;
				player.maxShieldStrength += 140;
			break;


			case 600: // Transidental Storage A + Weapon Damage MK1
				player.maxCargoVolume += 20;
				player.weaponDamageFlat += 2.5;
			break;

			case 601: // Transidental Storage B + Weapon Damage MK2
				player.maxCargoVolume += 40;
				player.weaponDamageFlat += 5.0;
			break;

			case 602: // Transidental Storage C + Weapon Damage MK3
				player.maxCargoVolume += 60;
				player.weaponDamageFlat += 7.5;
			break;

			case 603: // Transidental Storage X + Weapon Damage MK4
				player.maxCargoVolume += 80;
				player.weaponDamageFlat += 10.0;
			break;

			case 604: // Transidental Storage Y + Weapon Damage MK5
				player.maxCargoVolume += 100;
				player.weaponDamageFlat += 12.5;
			break;

			case 605: // Transidental Storage Z + Weapon Damage MK6
				player.maxCargoVolume += 120;
				player.weaponDamageFlat += 15.0;
			break;

			case 606: // Transidental Storage W + Weapon Damage MK7
				player.maxCargoVolume += 140;
				player.weaponDamageFlat += 17.0;
			break;


			// Items
			case 900: // Lurker Mist (weapon boost)
				player.weaponDamageFlat += 15.0;
			break;


			// Items - Support
			case 920: // Drone Deployment Enhancer
			case 921: // Drone Deployment Enhancer+
			case 930: // Shield Transmitter
			case 931: // Shield Transmitter+
			case 940: // Armor Remote Repair
			case 941: // Armor Remote Repair+
			case 950: // Hull Remote Repair
			case 951: // Hull Remote Repair+
			case 960: // Higgs Boson Displacer
			case 961: // Higgs Boson Displacer+
		}
	}


	// Get device description from database
	public static String display(Item item)
	{
		DataQueue data = item.getData();

		// Device specs variables
		int tier = data.getInteger();

		float dp_hull = data.getFloat(0f);
		float clk_evasion	= data.getFloat(0f) * 100;
		float clk_detect = data.getFloat(0f) * 100;

		if (clk_evasion < 0.1f && clk_detect < 0.1f)
		return _GameBallancer.tierDescription(tier) + " Hull" + '\u0001' + Utils.truncatedDecimalFormat(dp_hull, 1)
		+ ", Energy" + '\u0001' + "Use" + '\u0001' + Utils.truncatedDecimalFormat(data.getFloat(0f), 1) + "/s";

		return _GameBallancer.tierDescription(tier) + " Hull" + '\u0001' + Utils.truncatedDecimalFormat(dp_hull, 1)
		+ ",Cloaking Evasion" + '\u0001' + Utils.truncatedDecimalFormat(clk_evasion, 1) + "%"
		+ ", Detection Cloaking" + '\u0001' + Utils.truncatedDecimalFormat(clk_detect, 1) + "%"
		+ ", Energy" + '\u0001' + "Use" + '\u0001' + Utils.truncatedDecimalFormat(data.getFloat(0f), 1) + "/s";
	}


	// Modify cloaking due to inteference
	public static void calcCloakDebuff(Hull hull, float debuffPercent)
	{
		if (hull.isCloaked && hull.inCombatCloakModifier > 0.7f)
		hull.inCombatCloakModifier *= debuffPercent;
	}


	// Cloaking calculations (evasion cloaking / detection cloaking)
	public static void calcEvasion(Hull hull, float evasionCloakingPercent)
	{
		if (hull.cloakInstalled)
		hull.cloakingEvasion += (1 - hull.cloakingEvasion) * evasionCloakingPercent;
	}

	public static void calcDetection(Hull hull, float detectionCloakingPercent, boolean fullBonus)
	{
		if (hull.cloakingDetection == 0)
		{
			detectionCloakingPercent = 1 - detectionCloakingPercent;
			hull.cloakingDetection = 800 * detectionCloakingPercent;
		}
		else
		{
			if (fullBonus)
			detectionCloakingPercent = 1 - detectionCloakingPercent;
			else detectionCloakingPercent = 1 - detectionCloakingPercent * 0.5f;

			hull.cloakingDetection = Math.max(32, hull.cloakingDetection * detectionCloakingPercent);
		}
	}


	// Player cloak effect
	public static void playerCloakingEffect(SpaceShip ship)
	{
		if (ship == null || !ship.isAlive || ship.isDocked) return;

		if (ship.hull.isCloaked && Utils.flip())
		{
			int radius = ship.hull.getDetectionRange();
			int direction = Utils.random(360);

			new FadingPixel(Utils.lengthDegreesX(ship.getXPosition(),  radius, direction), Utils.lengthDegreesY(ship.getYPosition(), radius, direction), Color.VIOLET);
			new FadingPixel(Utils.lengthDegreesX(ship.getXPosition(), -radius, direction), Utils.lengthDegreesY(ship.getYPosition(), -radius, direction), Color.VIOLET);
			direction += 90;

			new FadingPixel(Utils.lengthDegreesX(ship.getXPosition(),  radius, direction), Utils.lengthDegreesY(ship.getYPosition(), radius, direction), Color.BLUE);
			new FadingPixel(Utils.lengthDegreesX(ship.getXPosition(), -radius, direction), Utils.lengthDegreesY(ship.getYPosition(), -radius, direction), Color.BLUE);
		}
	}


	// Write all the items to the database
	public static void writeToDatabase()
	{
		// Basic Cloak
		setBaseAttributes(8.0f, 35000, 4.0f, 0.055f, 0.25f, 18.0f);
		write(0, 448, "Basic Cloak", "A basic and affordable cloaking system.", 0);
		write(1, 448, "Small Cloak", "Ship cloaking system.", 1);
		write(2, 449, "Medium Cloak", "Ship cloaking system.", 2);
		write(3, 449, "Heavy Cloak", "Ship cloaking system.", 3);

		// Advanced Cloak
		write(4, 450, "Advanced Cloak", "Ship cloaking system. +2.5 armor repair.", 4);
		// Enforcer Cloak
		write(5, 451, "Enforcer Cloak", "Standard issue. Improves: +5.0 armor repair.", 5);
		write(6, 451, "Enforcer Cloak II", "Upgraded standard issue. +10.0 armor repair.", 6);

		// Deck Cloak
		setBaseAttributes(7.8f, 105000, 6.0f, 0.06f, 0.3f, 19.0f);
		write(100, 453, "MK1 Cloak", "Decent cloaking technology.", 0);
		write(101, 453, "MK2 Cloak", "Better cloaking technology.", 1);
		write(102, 454, "MK3 Cloak", "Good cloaking technology.", 2);
		write(103, 454, "MK4 Cloak", "Very Good cloaking technology.", 3);
		write(104, 455, "MK5 Cloak", "Excellent cloaking technology.", 4);
		write(105, 456, "MK6 Cloak", "Enhanced cloaking technology.", 5);
		write(106, 456, "MK7 Cloak", "The Best cloaking technology.", 6);

		// Deck Cloak MK - Weapon Damage Package
		setBaseAttributes(7.8f, 0, 6.6f, 0.070f, 0.330f, 18.5f);
		write(110, 453, "MK1 Cloak+", "Decent cloaking technology. Improves: +0.5 weapon damage.", 0);
		write(111, 453, "MK2 Cloak+", "Better cloaking technology. Improves: +1.0 weapon damage.", 1);
		write(112, 454, "MK3 Cloak+", "Good cloaking technology. Improves: +1.5 weapon damage.", 2);
		write(113, 454, "MK4 Cloak+", "Very Good cloaking technology. Improves: +2.0 weapon damage.", 3);
		write(114, 455, "MK5 Cloak+", "Excellent cloaking technology. Improves: +2.5 weapon damage.", 4);
		write(115, 456, "MK6 Cloak+", "Enhanced cloaking technology. Improves: +3.0 weapon damage.", 5);
		write(116, 456, "MK7 Cloak+", "The Best cloaking technology. Improves: +3.5 weapon damage.", 6);

		// Dark Cloak - Weapon Damage Package
		setBaseAttributes(8.0f, 0, 8.8f, 0.0710f, 0.340f, 16.5f);
		write(130, 463, "Dark MK1 Cloak", "Dark cloaking technology. Improves: +1.0 weapon damage.", 0);
		write(131, 463, "Dark MK2 Cloak", "Dark cloaking technology. Improves: +2.0 weapon damage.", 1);
		write(132, 464, "Dark MK3 Cloak", "Dark cloaking technology. Improves: +3.0 weapon damage.", 2);
		write(133, 464, "Dark MK4 Cloak", "Dark cloaking technology. Improves: +4.0 weapon damage.", 3);
		write(134, 465, "Dark MK5 Cloak", "Dark cloaking technology. Improves: +5.0 weapon damage.", 4);
		write(135, 466, "Dark MK6 Cloak", "Dark cloaking technology. Improves: +6.0 weapon damage.", 5);
		write(136, 466, "Dark MK7 Cloak", "Dark cloaking technology. Improves: +7.0 weapon damage.", 6);

		// Alien Cloak - Shield Regen package
		setBaseAttributes(7.6f, 0, 5.0f, 0.065f, 0.340f, 17.0f);
		write(200, 458, "Alien Proto Cloak", "Alien cloaking technology. Improves: +0.5 shield regen.", 0);
		write(201, 458, "Alien Alpha Cloak", "Alien cloaking technology. Improves: +1.0 shield regen.", 1);
		write(202, 459, "Alien Beta Cloak", "Alien cloaking technology. Improves: +1.5 shield regen.", 2);
		write(203, 459, "Alien Gamma Cloak", "Alien cloaking technology. Improves: +2.0 shield regen.", 3);
		write(204, 460, "Alien Sigma Cloak", "Alien cloaking technology. Improves: +2.5 shield regen.", 4);
		write(205, 461, "Alien Zeta Cloak", "Alien cloaking technology. Improves: +3.0 shield regen.", 5);
		write(206, 461, "Alien Eta Cloak", "Alien cloaking technology. Improves: +3.5 shield regen.", 6);

		// Enhanced Alien Cloak - Shield Regen Package
		setBaseAttributes(7.7f, 0, 6.2f, 0.069f, 0.350f, 18.0f);
		write(210, 458, "Alien Proto Cloak+", "Enhanced alien cloaking technology. Improves: +1.0 shield regen.", 0);
		write(211, 458, "Alien Alpha Cloak+", "Enhanced alien cloaking technology. Improves: +2.0 shield regen.", 1);
		write(212, 459, "Alien Beta Cloak+", "Enhanced alien cloaking technology. Improves: +3.0 shield regen.", 2);
		write(213, 459, "Alien Gamma Cloak+", "Enhanced alien cloaking technology. Improves: +4.0 shield regen.", 3);
		write(214, 460, "Alien Sigma Cloak+", "Enhanced alien cloaking technology. Improves: +5.0 shield regen.", 4);
		write(215, 461, "Alien Zeta Cloak+", "Enhanced alien cloaking technology. Improves: +6.0 shield regen.", 5);
		write(216, 461, "Alien Eta Cloak+", "Enhanced alien cloaking technology. Improves: +7.0 shield regen.", 6);

		// Energized Cloak - Shield Regen Package
		setBaseAttributes(7.8f, 0, 7.4f, 0.072f, 0.360f, 19.0f);
		write(220, 468, "Energized Proto Cloak+", "Energized alien cloaking technology. Improves: +2.0 shield regen.", 0);
		write(221, 468, "Energized Alpha Cloak+", "Energized alien cloaking technology. Improves: +4.0 shield regen.", 1);
		write(222, 469, "Energized Beta Cloak+", "Energized alien cloaking technology. Improves: +6.0 shield regen.", 2);
		write(223, 469, "Energized Gamma Cloak+", "Energized alien cloaking technology. Improves: +8.0 shield regen.", 3);
		write(224, 470, "Energized Sigma Cloak+", "Energized alien cloaking technology. Improves: +10.0 shield regen.", 4);
		write(225, 471, "Energized Zeta Cloak+", "Energized alien cloaking technology. Improves: +12.0 shield regen.", 5);
		write(226, 471, "Energized Eta Cloak+", "Energized alien cloaking technology. Improves: +14.0 shield regen.", 6);

		// Cargo Expander
		setBaseAttributes(5, 11000, 6.2f, 0, 0, 3);
		write(300, 768, "Cargo Expander I", "Cargo expander. +100L Cargo Space.", 0);
		write(301, 768, "Cargo Expander II", "Cargo expander. +150L Cargo Space.", 1);
		write(302, 769, "Cargo Expander III", "Cargo expander. +200L Cargo Space.", 2);
		write(303, 770, "Cargo Expander IV", "Cargo expander. +250L Cargo Space.", 3);
		write(304, 770, "Cargo Expander V", "Cargo expander. +300L Cargo Space.", 4);
		write(305, 771, "Cargo Expander VI", "Cargo expander. +350L Cargo Space.", 5);
		write(306, 771, "Cargo Expander VII", "Cargo expander. +400L Cargo Space.", 6);

		// Cargo Expander - Armor Package
		setBaseAttributes(8.0f, 13750, 8.5f, 0, 0, 3.5f);
		write(400, 773, "Cargo Expander MK1", "Enhanced cargo expander. +175L Cargo Space, +10 Armor.", 0);
		write(401, 773, "Cargo Expander MK2", "Enhanced cargo expander. +225L Cargo Space, +20 Armor.", 1);
		write(402, 774, "Cargo Expander MK3", "Enhanced cargo expander. +275L Cargo Space, +40 Armor.", 2);
		write(403, 775, "Cargo Expander MK4", "Enhanced cargo expander. +325L Cargo Space, +50 Armor.", 3);
		write(404, 775, "Cargo Expander MK5", "Enhanced cargo expander. +375L Cargo Space, +60 Armor.", 4);
		write(405, 776, "Cargo Expander MK6", "Enhanced cargo expander. +425L Cargo Space, +70 Armor.", 5);
		write(406, 776, "Cargo Expander MK7", "Enhanced cargo expander. +475L Cargo Space, +80 Armor.", 6);

		// Alien Locker - Shield Package
		setBaseAttributes(7.0f, 16500, 7.3f, 0, 0, 2.5f);
		write(500, 778, "Alien Proto Locker", "Alien cargo expander. +150L Cargo Space, +20 Shield.", 0);
		write(501, 778, "Alien Alpha Locker", "Alien cargo expander. +200L Cargo Space, +40 Shield.", 1);
		write(502, 779, "Alien Beta Locker", "Alien cargo expander. +250L Cargo Space, +60 Shield.", 2);
		write(503, 780, "Alien Gamma Locker", "Alien cargo expander. +300L Cargo Space, +80 Shield.", 3);
		write(504, 780, "Alien Sigma Locker", "Alien cargo expander. +350L Cargo Space, +100 Shield.", 4);
		write(505, 781, "Alien Zeta Locker", "Alien cargo expander. +400L Cargo Space, +120 Shield.", 5);
		write(506, 781, "Alien Eta Locker", "Alien cargo expander. +450L Cargo Space, +140 Shield.", 6);

		// Dark Storage - Weapon Damage Package
		setBaseAttributes(8.5f, 22000, 7.3f, 0, 0, 4.0f);
		write(600, 783, "Transidental Storage A", "Dark cargo expander. +200L Cargo Space, +2.5 Damage.", 0);
		write(601, 783, "Transidental Storage B", "Dark cargo expander. +400L Cargo Space, +5.0 Damage.", 1);
		write(602, 784, "Transidental Storage C", "Dark cargo expander. +600L Cargo Space, +7.5 Damage.", 2);
		write(603, 785, "Transidental Storage X", "Dark cargo expander. +800L Cargo Space, +10.0 Damage.", 3);
		write(604, 785, "Transidental Storage Y", "Dark cargo expander. +1000L Cargo Space, +12.5 Damage.", 4);
		write(605, 786, "Transidental Storage Z", "Dark cargo expander. +1200L Cargo Space, +15.0 Damage.", 5);
		write(606, 786, "Transidental Storage W", "Dark cargo expander. +1400L Cargo Space, +17.0 Damage.", 6);

		// Lurker Mist - Special device
		setBaseAttributes(3.5f, 555000, 25, 0.075f, 0.450f, 19.5f);
		write(900, 479, "Lurker Mist", "Hard to see but easy to hit. Improves: +15.0 Weapon Damage.", 7);

		// Support Systems & Items
		String unique_device = " Unique item, its effects do not stack.";
		String support_item = "[Support System] ";
		setBaseAttributes(3.0f, 75000, 5f, 0f, 0f, 15.0f);
		write(920, 758, "Drone Deployment Enhancer", "Deployed drones will start with half shields, armor, and energy. +1 Drone Deployment Slots." + unique_device, 1);
		write(921, 759, "Drone Deployment Enhancer+", "Deployed drones will start with full shields, armor, and energy. +2 Drone Deployment Slots." + unique_device, 4);
		write(930, 760, "Shield Transmitter", support_item + "Transfers shields between fleet ships. Uses 30 Shields/s transfer at 75% efficiency, -10 Energy/s when active. 750 Range.", 1);
		write(931, 761, "Shield Transmitter+", support_item + "Transfers shields between fleet ships. Uses 60 Shields/s transfer at 75% efficiency, -20 Energy/s when active. 750 Range.", 4);
		write(940, 762, "Armor Remote Repair", support_item + "Transfers armor between fleet ships. Uses 20 Armor/s transfer at 85% efficiency, -15 Energy/s when active. 750 Range.", 1);
		write(941, 763, "Armor Remote Repair+", support_item + "Transfers armor between fleet ships. Uses 40 Armor/s transfer at 85% efficiency, -30 Energy/s when active. 750 Range.", 4);
		write(950, 764, "Hull Remote Repair", support_item + "Transfers hull between fleet ships. Uses 10 Hull/s transfer at 95% efficiency, -20 Energy/s when active. 750 Range.", 1);
		write(951, 765, "Hull Remote Repair+", support_item + "Transfers hull between fleet ships. Uses 20 Hull/s transfer at 95% efficiency, -40 Energy/s when active. 750 Range.", 4);
		write(960, 766, "Higgs Boson Displacer", "Increases ship speed by 50% after 2 seconds of thrust in a fixed direction." + unique_device, 1);
		write(961, 767, "Higgs Boson Displacer+", "Increase ship speed by 80% after 2 seconds of thrust in a fixed direction." + unique_device, 3);
	}
}
