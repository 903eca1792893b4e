/*
 * Tracks a ship's class level, experience and class id, turns them into hull stat changes, and
 * saves all three packed into one integer. Kill and extraction rewards each compute a raw amount
 * and pass it to the double-based gainExperience, which scales it by the current player's level,
 * adds the stored remainder and turns each full MAX_EXP into a level with effects, chat lines and
 * skill points. The static applyToHull and applySkills read a ship's classSkill and multiply or
 * add onto hull fields and set allySlots, so applying them twice to the same hull compounds the
 * bonuses. selectProfession changes the current player's class, then has the hull stats and the
 * allied slot count recomputed.
 */
package game.skills;

import game.Player;
import game.SoundLoader;
import game.graphics.BlastEfx;
import game.graphics.GlowEfx;
import game.objects.SpaceShip;
import game.shiputils.AlliedShipManager;
import game.targetting.Faction;
import game.utils.GameUtil;
import game.utils.Hull;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.graphics.Color;
import quaneza.core.sound.Sound;
import quaneza.core.tools.util.Utils;

import items.actions.Deployables;
import items.database_lists.DeviceList;

import java.util.Random;

import menu.ChatWindow;

public class ClassSkill 
{
	/**
	 * Experience needed per level; it is also the divisor that keeps exp in the lowest four
	 * decimal digits of the packed integer.
	 */
	private static final int MAX_EXP = 10000;
	
	
	/**
	 * Class ids index SKILLS, SKILLS_INFO and SKILL_DESCRIPTIONS and pick a case in applySkills;
	 * values 0 to 9 fit the two digits the packed integer reserves for the class.
	 */
	public static final int NONE = 0;
	public static final int PROPRIETOR = 1;
	public static final int INFILTRATOR = 2;
	public static final int TEMPLAR = 3;
	public static final int SENTINEL = 4;
	public static final int HERO = 5;
	public static final int ELITE = 6;
	public static final int STATION = 7;
	public static final int DRONE = 8;
	public static final int DRONE_ENHANCED = 9;
	/**
	 * Set by applyToHull only for player-faction ships, as "(level) name", e.g. "(12) Templar";
	 * other ships keep the empty default.
	 */
	public String summaryString = "";
	
	/**
	 * Display names in id order; its length is the modulus used by setProfession and every lookup,
	 * so entries must stay aligned with the id constants.
	 */
	public static String[] SKILLS = new String[]{
		"None",
		"Proprietor",
		"Infiltrator",
		"Templar",
		"Sentinel",
		"Hero",
		"Elite",
		"Anchored",
		"Pillbox",
		"Pillbox+"
		};
	/**
	 * Read by getProfessionInfoString and getProfessionStringFull; in the same id order as SKILLS.
	 */
	public static String[] SKILLS_INFO = new String[]{
		"None",
		"Proprietor",
		"Infiltrator",
		"Templar",
		"Sentinel",
		"Hero",
		"Elite",
		"Anchored",
		"Pillbox",
		"Pillbox+"
		};
	/**
	 * Long texts in id order, read by getProfessionDescription.
	 */
	public static String[] SKILL_DESCRIPTIONS = new String[]{
		"No class skill has been selected. A class skill is trained only once and does not require skill points. "
		+ "It grants bonuses proportional to your characters level.",
		"The Proprietor class grants (6) fleet slots, it provides a minor boost to ships defensive stats and a high "
		+ "boost to energy, cargo space. Deployed drones have improved offensive stats and start with 25% shields. "
		+ "armor, and energy. This class is ideal for command and control builds using many fleet support ships for combat, "
		+ "it is also ideal for mining, building, and commodity trading. Class bonus is 5% from level 0-5 and 1% bonus per level for levels 5-100.",
		"The Infiltrator class grants (2) fleet slots, it provides a high boost to offensive ship stats. "
		+ "Engines get a 25% speed boost after a period of time. This class specializes in ambush tactics "
		+ "with high damage output. Provides a significant boost to cloaking devices. "
		+ "Class bonus is 5% from level 0-5 and 1% bonus per level for levels 5-100.",
		"The Templar class grants (4) fleet slots, it provides a moderate boost to all ship stats. "
		+ "Engines get a 25% speed boost after a period of time. This class is well rounded allowing for a "
		+ "variety of builds. Provides moderate boost defensive and offensive stats. "
		+ "Class bonus is 5% from level 0-5 and 1% bonus per level for levels 5-100.",
		"The Sentinel class grants (3) fleet slots, it provides a high boost to defensive ship stats. "
		+ "Shield, armor, and hull transfer devices use half the energy and have improved efficiency and transfer rate. "
		+ "This class specializes in seige tactics outlasting the enemy through regeneration and tanking large amounts of damage. Deployed drones start with 25% shields. "
		+ "armor, and energy. "
		+ "Class bonus is 5% from level 0-5 and 1% bonus per level for levels 5-100.",
		"The Hero class is restricted to AI ships only.",
		"The Boss class is restricted to AI ships only.",
		"The Anchored bonus is restricted to Stations.",
		"The Pillbox bonus is restricted to Drones.",
		"The Pillbox+ bonus is restricted to Drones with more offensive bonuses."
		};
	
	/**
	 * Kept within 0 to 100 by setLevel and by the cap in gainExperience; load takes whatever the
	 * packed integer holds.
	 */
	int level;
	/**
	 * Remainder toward the next level; gainExperience keeps it below MAX_EXP.
	 */
	int exp;
	int profession;
	
	/**
	 * Overwritten by applySkills for each known class, from 0 for stations and drones up to 6.
	 */
	public int allySlots = 1;
	
	public ClassSkill()
	{
		profession = NONE;
		exp = 0;
		level = 0;
	}
	
	/**
	 * The integer read here must have been written by save, since the three values are split out
	 * of it by decimal position.
	 */
	public ClassSkill(DataQueue data)
	{
		load(data);
	}
	
	public void load(DataQueue data)
	{
		decompressFromInt(data.getInteger());
	}
	public void save(DataQueue data)
	{
		data.putInteger(compressToInt());
	}
	
	/**
	 * Only effects, a floating label and a sound; the label text reads the level stored on the
	 * ship's own classSkill.
	 */
	public void levelUpEfx(SpaceShip ship)
	{
		if(ship==null) return;
		
		new GlowEfx(ship);
		new BlastEfx(ship, Color.WHITE, 1.0f, 1.05f, 1.0f);
		
		ship.displayFloatingLabels.add("LEVEL "+ship.classSkill.getLevel(), Color.AQUA);
		Sound.play(SoundLoader.LEVEL_UP, 0.8f, 0.5f);
	}
	
	/**
	 * The raw amount is clamped to 1 to 100000, so zero or negative input still grants at least 1
	 * before scaling. Without an override the multiplier follows the current player's level: under
	 * 5 triples, under 10 doubles, under 20 keeps, under 30 gives three quarters, otherwise half.
	 * Example: 1250 at player level 3 becomes 3750. Nothing happens when there is no current
	 * player.
	 */
	public void gainExperience(double expGained, String sourceLabel, boolean overrideExperienceModifiers)
	{
		double expGain = Utils.constrain(1.0, expGained, 100000.0);
		SpaceShip player = Player.currentPlayer;
		if(player==null) return;
		if(!overrideExperienceModifiers)
		{
			int playerLevel = player.classSkill.level;
			if(playerLevel<5) expGain *= 3;
			else if(playerLevel<10) expGain *= 2;
			else if(playerLevel<20) expGain *= 1;
			else if(playerLevel<30) expGain *= 0.75;
			else expGain *= 0.5;
		}
		// Both messages show the scaled gain truncated to an int, before the stored remainder is
		// added.
		ChatWindow.add(Color.AQUA, "Gained "+(int)expGain+" experience from "+sourceLabel);
		player.displayFloatingLabels.add("+"+(int)expGain+" EXP", Color.AQUA);
		// Example: stored 9000 plus a gain of 2500 gives 11500, which yields one level and leaves
		// 1500.
		expGain += (double)exp;
		// Each full 10000 in the stored total buys one level. A total of exactly 10000 also
		// levels, so the stored exp stays below 10000.
		while(expGain >= MAX_EXP)
		{
			expGain -= MAX_EXP;
			// At level 100 each pass still removes MAX_EXP but grants no level, so only the
			// sub-10000 remainder survives.
			if(level<100)
			{
				level++;
				levelUpEfx(player);
				if(profession!=NONE)
				ChatWindow.add(Color.AQUA, "You are now a level "+level+" "+getProfessionString()+".");
				else ChatWindow.add(Color.AQUA, "You are now level "+level+".");
				// Skill points go into the shared static pool in SecondarySkills, POINTS_PER_LEVEL
				// per level gained.
				SecondarySkills.currentSkillPoints += SecondarySkills.POINTS_PER_LEVEL;
				ChatWindow.add(Color.AQUA,"You have "+SecondarySkills.currentSkillPoints+" skill points.");
			}
		}
		// Any fraction of the total is dropped here.
		exp = (int) expGain;
		// With exp 1500 this reports 8500 still needed.
		ChatWindow.add(Color.LT_GRAY, (MAX_EXP-exp)+" experience until next level "+level+".");
	}
	/**
	 * Kills of null or player-faction ships give nothing. The base 1250 is scaled by (victim level
	 * + 1) / (own level + 1): a level 4 ship killing a level 9 ship gets 1250 * 10 / 5 = 2500,
	 * then the level modifier applies.
	 */
	public void gainExperience(SpaceShip killedShip)
	{
		if(killedShip == null) return;
		if(killedShip.factionIndex == Faction.PLAYER_FACTION) return;
		double killedShipLevel = (killedShip.classSkill.getLevel()+1);
		double myLevel = (getLevel()+1);
		gainExperience(1250 * (killedShipLevel/ myLevel), "kill of: "+killedShip.getLabelString(), false);
	}
	/**
	 * Same as the four-argument form with no bonus.
	 */
	public void gainExperience(int extractionTier, boolean isAsteroid, String targetLabel)
	{
		gainExperience(extractionTier, isAsteroid, targetLabel, 0);
	}
	/**
	 * Tiers 1 to 5 give (tier * 20) / (level + 1) times a rate of 100 to 200 rising with tier:
	 * tier 3 at level 9 gives 60 / 10 * 150 = 900. Other tiers use integer division 5 / (level +
	 * 1), so level 0 gives 375, level 4 gives 75 and level 5 or above gives 0. The bonus is added
	 * before any of this.
	 */
	public void gainExperience(int extractionTier, boolean isAsteroid, String targetLabel, int bonusEXP)
	{
		double extractionEXP = bonusEXP;
		double extractionLevel = (extractionTier*20.0);
		switch(extractionTier)
		{
		case 1: extractionEXP += (extractionLevel/ (getLevel()+1)) * 100; break;
		case 2: extractionEXP += (extractionLevel/ (getLevel()+1)) * 125; break;
		case 3: extractionEXP += (extractionLevel/ (getLevel()+1)) * 150; break;
		case 4: extractionEXP += (extractionLevel/ (getLevel()+1)) * 175; break;
		case 5: extractionEXP += (extractionLevel/ (getLevel()+1)) * 200; break;
		default:extractionEXP += (5/ (getLevel()+1)) * 75.0; break;
		}
		// Totals under 10 grant nothing and print nothing; this check comes before the clamp and
		// level modifier in the main overload.
		if(extractionEXP<10) return;
		if(isAsteroid)
		gainExperience(extractionEXP, "mining of: "+targetLabel+".", false);
		else 
		gainExperience(extractionEXP, "extraction of: "+targetLabel+".", false);
	}
	
	/**
	 * Out-of-range values are pulled to the nearest of 0 or 100.
	 */
	public void setLevel(int level)
	{
		this.level = Utils.constrain(0, level, 100);
	}
	/**
	 * Stored unchecked; a value of MAX_EXP or more would carry into the class digits when packed.
	 */
	public void setExperience(int exp)
	{
		this.exp = exp;
	}
	/**
	 * Ids of 10 or more wrap, e.g. 12 becomes 2, Infiltrator.
	 */
	public void setProfession(int profession)
	{
		this.profession = (profession % SKILLS.length);
	}
	public void set(int level, int profession, int exp)
	{
		setLevel(level);
		setProfession(profession);
		setExperience(exp);
	}
	/**
	 * Keeps the current experience.
	 */
	public void set(int level, int profession)
	{
		set(level, profession, exp);
	}
	/**
	 * Lowers the level by Utils.random(0, 5) before setLevel clamps it at 0, and picks one of the
	 * four player classes or NONE.
	 */
	public void setRandom(int level)
	{
		set(level-Utils.random(0, 5), ((Integer)Utils.choose(new Integer[] {
				PROPRIETOR, 
				INFILTRATOR, 
				TEMPLAR, 
				SENTINEL, 
				NONE
		})));
	}
	/**
	 * nextInt(SKILLS.length - 5) is nextInt(5), giving ids 0 to 4, NONE through Sentinel; the
	 * level is used unchanged.
	 */
	public void setRandom(int level, Random rng)
	{
		set(level, rng.nextInt(SKILLS.length-5));
	}
	public int getLevel()
	{
		return level;
	}
	public int getExperience()
	{
		return exp;
	}
	public int getProfession()
	{
		return profession;
	}
	/**
	 * The modulus keeps loaded ids in range: a stored 15 reads as index 5.
	 */
	public String getProfessionString()
	{
		return SKILLS[ (profession % SKILLS.length) ];
	}
	public String getProfessionDescription()
	{
		return SKILL_DESCRIPTIONS[ (profession % SKILLS.length) ];
	}
	
	public String getProfessionInfoString()
	{
		return SKILLS_INFO[ (profession % SKILLS.length) ];
	}
	/**
	 * Example: level 12 Templar gives "LvL12 Templar".
	 */
	public String getProfessionStringFull()
	{
		return "LvL"+getLevel()+" "+SKILLS_INFO[ (profession % SKILLS.length) ];
	}
	
	public String getTargetSummaryString()
	{
		return summaryString;
	}
	
	// Packed layout: exp in the lowest 4 decimal digits, profession in the next 2, level above that.
	private void decompressFromInt(int integer)
	{
		exp         = (integer%10000);
		profession =(integer/10000)%100;
		level = (integer/10000000);
	}
	/**
	 * Example: level 12, class 3, exp 250 packs to 120030250, and decompressFromInt splits it back
	 * to 250, 3 and 12; the millions digit stays zero.
	 */
	private int compressToInt()
	{
		int integer = exp;
		integer += profession*10000;
		integer += level*10000000;
		return integer;
	}
	
	/**
	 * A ship without a classSkill gets a default one, which applySkills then treats as NONE with
	 * one ally slot.
	 */
	public static void applyToHull(SpaceShip ship)
	{
		if(ship.classSkill==null)
			ship.classSkill = new ClassSkill();
		
		if(ship.factionIndex == Faction.PLAYER_FACTION)
		ship.classSkill.summaryString = "("+ship.classSkill.getLevel()+") "+ship.classSkill.getProfessionString();
		
		applySkills(ship, ship.classSkill.profession, ship.classSkill.level);
	}
	
	/**
	 * Percentage stats are multiplied by factors such as 1 + 0.01 * level and flat stats are added
	 * to, so the result depends on the hull values at call time. An id outside 0 to 9 matches no
	 * case, leaving the hull and allySlots unchanged.
	 */
	public static void applySkills(SpaceShip ship,  int skillType, int skillLevel)
	{
		Hull hull = ship.hull;
		if(ship.classSkill==null)
			ship.classSkill = new ClassSkill();
		ClassSkill skills = ship.classSkill;
		// Levels below 5 count as 5, so a level 0 ship gets the level 5 bonus; e.g. Proprietor at
		// 5 multiplies energy by 1.05 and at 50 by 1.5.
		skillLevel = Utils.constrain(5, skillLevel, 100);
		switch(skillType)
		{
		case NONE: 
			skills.allySlots = 1; 
			break;
		case PROPRIETOR: 
			skills.allySlots = 6;
			hull.maxEnergyCapacity *= (1f + 0.01f * skillLevel);
			hull.energyRegen *= (1f + 0.01f * skillLevel);
			
			hull.maxShieldStrength *= (1f + 0.001f * skillLevel);
			hull.shieldRegen *= (1f + 0.001f * skillLevel);
			// Resistance bonuses are added only when the hull already has some resistance.
			if(hull.shieldResistance > 0)
			hull.shieldResistance += 0.1f * skillLevel;
			
			hull.maxArmourIntegrity *= (1f + 0.001f * skillLevel);
			hull.armourRepair *= (1f + 0.001f * skillLevel);
			if(hull.armourResistance > 0)
			hull.armourResistance += 0.1f * skillLevel;
			
			hull.maxHullIntegrity *= (1f + 0.005f * skillLevel);
			hull.hullRepair *= (1f + 0.005f * skillLevel);
			hull.maxCargoVolume *= (1f + 0.01f * skillLevel);
			if(hull.driveJumpRecharge > 0)
			hull.driveJumpRecharge += 0.05f * skillLevel;
			if(hull.driveJumpDistanceMax > 0)
			hull.driveJumpDistanceMax += 0.25f * skillLevel;
			
			// Integer division: level 50 passes 16, levels 5 to 8 pass 1 or 2.
			Deployables.addBonusStations(hull, skillLevel/3);
			break;
		case INFILTRATOR: 
			skills.allySlots = 2;
			hull.maxEnergyCapacity *= (1f + 0.005f * skillLevel);
			hull.energyRegen *= (1f + 0.005f * skillLevel);
			hull.maxShieldStrength *= (1f + 0.005f * skillLevel);
			hull.shieldRegen *= (1f + 0.005f * skillLevel);
			hull.weaponDamagePerc += 0.01f * skillLevel;
			hull.weaponRange += 2.0f * skillLevel;
			hull.weaponReloadTime += 0.5f * skillLevel;	
			hull.weaponAccuracy += 0.005f * skillLevel;	
			hull.weaponCriticalHitChance += 0.0025f * skillLevel;
			hull.weaponCriticalHitDamage += 0.01f * skillLevel;
			
			// Evasion and detection changes go through DeviceList helpers with amounts scaled by
			// level.
			DeviceList.calcEvasion(hull, 0.0025f * skillLevel);
			DeviceList.calcDetection(hull, 0.0075f * skillLevel, true);
			break;
		case TEMPLAR: 
			skills.allySlots = 4;
			hull.maxEnergyCapacity *= (1f + 0.0033f * skillLevel);
			hull.energyRegen *= (1f + 0.0033f * skillLevel);
			hull.maxShieldStrength *= (1f + 0.0033f * skillLevel);
			hull.shieldRegen *= (1f + 0.0033f * skillLevel);
			if(hull.shieldResistance > 0)
			hull.shieldResistance += 0.33f * skillLevel;
			hull.maxArmourIntegrity *= (1f + 0.0033f * skillLevel);
			hull.armourRepair *= (1f + 0.0033f * skillLevel);
			if(hull.armourResistance > 0)
			hull.armourResistance += 0.33f * skillLevel;
			hull.maxHullIntegrity *= (1f + 0.0033f * skillLevel);
			hull.hullRepair *= (1f + 0.0033f * skillLevel);
			hull.maxCargoVolume *= (1f + 0.0033f * skillLevel);
			hull.weaponDamagePerc += 0.0025f * skillLevel;
			hull.weaponRange += 0.5f * skillLevel;
			hull.weaponReloadTime += 0.25f * skillLevel;
			break;
		case SENTINEL: 
			skills.allySlots = 3;
			hull.maxEnergyCapacity *= (1f + 0.001f * skillLevel);
			hull.energyRegen *= (1f + 0.001f * skillLevel);
			hull.maxShieldStrength *= (1f + 0.01f * skillLevel);
			hull.shieldRegen *= (1f + 0.01f * skillLevel);
			if(hull.shieldResistance > 0)
			hull.shieldResistance += 0.8f * skillLevel;
			hull.maxArmourIntegrity *= (1f + 0.01f * skillLevel);
			hull.armourRepair *= (1f + 0.01f * skillLevel);
			if(hull.armourResistance > 0)
			hull.armourResistance += 0.8f * skillLevel;
			hull.maxHullIntegrity *= (1f + 0.01f * skillLevel);
			hull.hullRepair *= (1f + 0.01f * skillLevel);
			hull.maxCargoVolume *= (1f + 0.001f * skillLevel);
			// Integer division like the Proprietor bonus: level 30 passes 10.
			Deployables.addBonusDrones(hull, skillLevel/3);
			break;
		case HERO:
			skills.allySlots = 6;
			hull.maxEnergyCapacity *= (1f + 0.01f * skillLevel);
			hull.energyRegen *= (1f + 0.01f * skillLevel);
			hull.maxArmourIntegrity *= (1f + 0.001f * skillLevel);
			hull.armourRepair *= (1f + 0.001f * skillLevel);
			if(hull.armourResistance > 0)
			hull.armourResistance += 0.33f * skillLevel;
			hull.maxHullIntegrity *= (1f + 0.001f * skillLevel);
			hull.hullRepair *= (1f + 0.001f * skillLevel);
			hull.weaponDamagePerc += 0.01f * skillLevel;
			hull.weaponRange += 1.0f * skillLevel;
			hull.weaponReloadTime += 0.75f * skillLevel;
			hull.weaponAccuracy += 0.005f * skillLevel;	
			hull.weaponCriticalHitChance += 0.0025f * skillLevel;
			hull.weaponCriticalHitDamage += 0.01f * skillLevel;
			
			break;
		case ELITE:
			skills.allySlots = 6;
			hull.maxEnergyCapacity *= (1f + 0.005f * skillLevel);
			hull.energyRegen *= (1f + 0.005f * skillLevel);
			hull.maxShieldStrength *= (1f + 0.01f * skillLevel);
			hull.shieldRegen *= (1f + 0.01f * skillLevel);
			if(hull.shieldResistance > 0)
			hull.shieldResistance += 0.33f * skillLevel;
			hull.maxArmourIntegrity *= (1f + 0.01f * skillLevel);
			hull.armourRepair *= (1f + 0.01f * skillLevel);
			if(hull.armourResistance > 0)
			hull.armourResistance += 0.33f * skillLevel;
			hull.maxHullIntegrity *= (1f + 0.01f * skillLevel);
			hull.hullRepair *= (1f + 0.01f * skillLevel);
			hull.weaponDamagePerc += 0.0025f * skillLevel;
			hull.weaponRange += 0.5f * skillLevel;
			hull.weaponReloadTime += 0.25f * skillLevel;
			hull.weaponAccuracy += 0.001f * skillLevel;	
			hull.weaponCriticalHitChance += 0.001f * skillLevel;
			hull.weaponCriticalHitDamage += 0.005f * skillLevel;
			
			break;
		case STATION:
			skills.allySlots = 0;
			// Stations, drones and enhanced drones get flat additions per level instead of
			// multipliers.
			hull.maxEnergyCapacity += (100 * skillLevel);
			// Energy regen scales with solar intensity at the ship's position over 100: level 20
			// at intensity 50 adds 10.
			float solarCoeff = GameUtil.solarIntensityCheck(ship.getX(), ship.getY()) / 100f ;
			hull.energyRegen +=  (1.0f * skillLevel * solarCoeff);
			hull.weaponDamagePerc += 0.005f * skillLevel;
			// Shield and armour bonuses apply only when the hull already has some of that layer.
			if(hull.maxShieldStrength > 0)
			{
			hull.maxShieldStrength += (100 * skillLevel);
			hull.shieldResistance += 0.50f * skillLevel;
			hull.shieldRegen += (0.25f * skillLevel);
			}
			if(hull.maxArmourIntegrity > 0)
			{
			hull.maxArmourIntegrity += (100 * skillLevel);
			hull.armourResistance += 0.50f * skillLevel;
			hull.armourRepair += (0.25f * skillLevel);
			}
			
			break;
		case DRONE:	
			skills.allySlots = 0; 
			hull.maxEnergyCapacity += (50 * skillLevel);
			hull.energyRegen +=  (0.5f * skillLevel);
			if(hull.maxShieldStrength > 0)
			{
			hull.maxShieldStrength += (50 * skillLevel);
			hull.shieldResistance += 0.25f * skillLevel;
			hull.shieldRegen += (0.125f * skillLevel);
			}
			if(hull.maxArmourIntegrity > 0)
			{
			hull.maxArmourIntegrity += (50 * skillLevel);
			hull.armourResistance += 0.25f * skillLevel;
			hull.armourRepair += (0.125f * skillLevel);
			}
			break;
		// Same as DRONE with 75 per level in place of 50, plus flat damage, accuracy, range and
		// critical bonuses.
		case DRONE_ENHANCED:
			skills.allySlots = 0;
			hull.maxEnergyCapacity += (75 * skillLevel);
			hull.energyRegen +=  (0.5f * skillLevel);
			if(hull.maxShieldStrength > 0)
			{
			hull.maxShieldStrength += (75 * skillLevel);
			hull.shieldResistance += 0.25f * skillLevel;
			hull.shieldRegen += (0.125f * skillLevel);
			}
			if(hull.maxArmourIntegrity > 0)
			{
			hull.maxArmourIntegrity += (75 * skillLevel);
			hull.armourResistance += 0.25f * skillLevel;
			hull.armourRepair += (0.125f * skillLevel);
			}
			hull.weaponDamageFlat += 1f * skillLevel;
			hull.weaponAccuracy += 0.005f * skillLevel;	
			hull.weaponRange += 2.0 * skillLevel;	
			hull.weaponCriticalHitChance += 0.0025f * skillLevel;
			hull.weaponCriticalHitDamage += 0.01f * skillLevel;
			break;
		}
	}
	
	/**
	 * Uses Player.currentPlayer without a null check. The class is set first so the hull recompute
	 * and the slot update that follow see the new id.
	 */
	public static void selectProfession(int profession)
	{
		SpaceShip player = Player.currentPlayer;
		player.classSkill.setProfession(profession);
		Player.currentPlayer.hull.updateStats(Player.currentPlayer);
		AlliedShipManager.updatePlayerSlots();
		ChatWindow.add(Color.WHITE, "You are now specialized as a "+player.classSkill.getProfessionString()+".");
	}

	
}
