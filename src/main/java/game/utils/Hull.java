/*
 * Keeps a ship hull's live combat state (shield, armour, hull, energy, jump charge, cloak) plus
 * its equipment slots, and rebuilds every derived stat from those slots. updateStats first resets
 * rates and maxima with defaultStats, then lets each item list, skill and the ship entry add onto
 * the public fields, and finally clamps the current pools to the new maxima. updateRegenAndRepair
 * is meant to be called once per tick and spends energy on cloaking, drive charging and repairs,
 * while takeDamage drains shield, then armour, then hull and marks the ship as dying. save and the
 * DataQueue constructor must read and write fields in the same order.
 */
package game.utils;

import _database.SpawnDatabase;

import _settings._GameBallancer;

import game.Player;
import game.SoundLoader;
import game.graphics.DebrisEfx;
import game.graphics.DriveEfxTable;
import game.graphics.EfxObject;
import game.graphics.SparkEfx;
import game.objects.BaseSpaceObject;
import game.objects.SpaceShip;
import game.shiputils.ControllerSpeedBoosting;
import game.shiputils.JumpDrivePlot;
import game.shiputils.ShipStats;
import game.skills.ClassSkill;
import game.skills.SecondarySkills;
import game.targetting.Faction;
import game.weapons.WeaponsArray;
import game.world.ExplorableMap;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.Texture;
import quaneza.core.io.Console;
import quaneza.core.tools.util.Utils;

import items.Item;
import items.database_lists.ArmorList;
import items.database_lists.DeviceList;
import items.database_lists.DriveList;
import items.database_lists.EnergyList;
import items.database_lists.ModuleList;
import items.database_lists.ShieldList;
import items.database_lists.ShipList;
import items.database_lists.WeaponList;

import menu.ChatWindow;

/**
 * The stat fields are public so the item, skill and ship compile methods can add their bonuses
 * into them directly.
 */
public class Hull {
	/**
	 * Hull points repaired per full regen step before scaling; defaultStats resets hullRepair to
	 * this.
	 */
	public static final float BASE_HULL_REPAIR = 0.1f;
	/**
	 * Detection range of an uncloaked ship; getDetectionRange scales down from this while cloaked.
	 */
	public static final int BASE_DETECTION_RANGE = 800;
	/**
	 * Calls of updateRegenAndRepair between fast regen steps: regenTick counts up to 20 and the
	 * step runs on the next call, so one step every 21 calls.
	 */
	public static final int REGEN_TIMER = 20;
	/**
	 * Same pattern for the in-combat regen step: one step every 121 calls.
	 */
	public static final int IN_COMBAT_REPAIR_TIMER = 120;
	/**
	 * Calls that must pass after the last hit before the ship leaves combat.
	 */
	public static final int IN_COMBAT_TIMER = 15*60;
	/**
	 * Scale applied to every fast-step gain and cost, so three fast steps add up to one full rate.
	 */
	public static final float FAST_REGEN_DIVIDER = 0.33333334f;
	/**
	 * Added to 3 (the inverse of the fast divider) to get the in-combat scale 1/(3+2) = 0.2.
	 */
	public static final float SLOW_REGEN_DIVIER = 2.0f;
	
	public int regenTick = 0;
	public int combatRegenTick = 0;
	public boolean inCombat = false;
	/**
	 * Multiplier on cloak strength in getDetectionRange; startCloaking halves it and each fast
	 * step adds 0.05 up to 1, so from 0.5 it recovers in 10 steps.
	 */
	public float inCombatCloakModifier = 1.0f;
	/**
	 * Starts at the full timer so a new hull is not in combat; takeDamage sets it to 0.
	 */
	public int inCombatDelay = IN_COMBAT_TIMER;
	public EfxObject hullFx = new EfxObject();
	/**
	 * Shield hit-glow level: takeDamage sets it to 0 or 1, and regen raises it to at least 0.45.
	 */
	public float shieldGlow = 0;
	
	////////////////////////////////////////////////////////////
	
	public ShipStats shipStats;
	
	////////////////////////////////////////////////////////////
	
	// movement
	public double orientation;
	
	////////////////////////////////////////////////////////////
	
	// drive
	public EfxObject driveFX = DriveEfxTable.getDefault();
	public float driveJumpDistanceMax;
	public float driveJumpRecharge;
	public float driveEnergyUsage;
	// Jumping
	public boolean isJumping = false;
	/**
	 * Jump charge built up while not jumping; updateRegenAndRepair caps it at driveJumpDistanceMax
	 * and stopJumping halves it.
	 */
	public float driveJumpDistanceStored = 0;
	
	////////////////////////////////////////////////////////////
	
	public WeaponsArray weapons;
	public float weaponDamageFlat;
	public float weaponDamagePerc;
	public float weaponAccuracy;
	public float weaponReloadTime;
	public float weaponRange;
	public float weaponCriticalHitDamage;
	public float weaponCriticalHitChance;
	
	////////////////////////////////////////////////////////////
	
	public float maxHullIntegrity;
	public float hullIntegrity;
	public float hullRepair;
	
	public float maxCargoVolume;
	
	////////////////////////////////////////////////////////////
	
	public float maxArmourIntegrity;
	public float armourIntegrity;
	public float armourRepair;
	public float armourResistance;
	public float armourEnergyUsage;
	
	public float maxShieldStrength;
	public float shieldStrength;
	public float shieldRegen;
	public float shieldResistance;
	public float shieldEnergyUsage;
	
	public float cloakingEvasion;
	public float cloakingDetection;
	public float deviceEnergyUsage;
	public boolean isCloaked = false;
	public boolean cloakInstalled = false;

	public float maxEnergyCapacity;
	public float energyCapacity;
	public float energyRegen;
	public float energyUsage;
	
	////////////////////////////////////////////////////////////
	
	public Slot weaponSlots;
	public Slot shieldSlots;
	public Slot armorSlots;
	public Slot energySlots;
	public Slot deviceSlots;
	public Slot moduleSlots;
	public Slot driveSlots;
	
	////////////////////////////////////////////////////////////
	
	public Hull(ShipStats stats){
		shipStats = stats;
		
		// A random starting point spreads different hulls' fast regen steps over different ticks.
		regenTick = Utils.random(0, REGEN_TIMER);
		
		// Pools start empty; updateStats sets only maxima, so they fill through regen.
		energyCapacity = 0;
		hullIntegrity = 0;
		armourIntegrity = 0;
		shieldStrength = 0;
		
		weaponSlots = new Slot(Item.WEAPON, shipStats.weaponSlots.getSlotCount());
		energySlots = new Slot(Item.ENERGY, shipStats.energySlots);
		armorSlots = new Slot(Item.ARMOR, shipStats.armourSlots);
		shieldSlots = new Slot(Item.SHIELD, shipStats.shieldSlots);
		deviceSlots = new Slot(Item.DEVICE, shipStats.deviceSlots);
		moduleSlots = new Slot(Item.MODULE, shipStats.moduleSlots);
		driveSlots = new Slot(Item.DRIVE, shipStats.engineSlots);
	}
	/**
	 * Reads in the exact order save writes: spawn index, shield, armour, hull, energy, the seven
	 * slot groups, then hullFx.
	 */
	public Hull(DataQueue data){
		int shipSpawnIndex = data.getInteger();
		shipStats = SpawnDatabase.getShipStats(shipSpawnIndex);
		// An invalid index only logs a warning; loading carries on with the returned stats.
		if (!shipStats.isValid())
			Console.printWarning("Invalid ship index: "+shipSpawnIndex);
		
		// combat stats
		regenTick = Utils.random(0, REGEN_TIMER); 
		shieldStrength = data.getFloat();
		armourIntegrity = data.getFloat();
		hullIntegrity = data.getFloat();
		energyCapacity = data.getFloat();
		
		weaponSlots = new Slot(Item.WEAPON, shipStats.weaponSlots.getSlotCount(), data);
		energySlots = new Slot(Item.ENERGY, shipStats.energySlots, data);
		armorSlots = new Slot(Item.ARMOR, shipStats.armourSlots, data);
		shieldSlots = new Slot(Item.SHIELD, shipStats.shieldSlots, data);
		deviceSlots = new Slot(Item.DEVICE, shipStats.deviceSlots, data);
		moduleSlots = new Slot(Item.MODULE, shipStats.moduleSlots, data);
		driveSlots = new Slot(Item.DRIVE, shipStats.engineSlots, data);
		// effects
		hullFx.load(data);
	}
	/**
	 * Any field added here must be read at the same position in the DataQueue constructor, or
	 * every later value is read shifted.
	 */
	public void save(DataQueue data){
		data.putInteger(shipStats.shipSpawnIndex);
		
		// combat stats
		data.putFloat(shieldStrength);
		data.putFloat(armourIntegrity);
		data.putFloat(hullIntegrity);
		data.putFloat(energyCapacity);
		
		weaponSlots.save(data);
		energySlots.save(data);
		armorSlots.save(data);
		shieldSlots.save(data);
		deviceSlots.save(data);
		moduleSlots.save(data);
		driveSlots.save(data);
	
		// effects
		hullFx.save(data);
	}
	/**
	 * Per-tick upkeep. It first updates the combat flag, then runs the fast step every 21 calls
	 * and the in-combat regen step every 121 calls. Energy is paid in this order: cloak, drive
	 * charge, then generator refill, so a cloak can eat the energy the drive would have used.
	 */
	public void updateRegenAndRepair(SpaceShip ship){
		// update combat time
		if (inCombatDelay < IN_COMBAT_TIMER){
			inCombat = true;
			// Counts up from the 0 that takeDamage sets; after 900 calls with no hit, inCombat
			// turns false.
			inCombatDelay++;
		}else{
			inCombat = false;
		}
		
		// REGEN
		
		
		if (regenTick < REGEN_TIMER){
			// wait
			regenTick++;
		}else{
			// repair, resupply
			regenTick = 0;
			
			// Out of combat, shields, armour and hull regain a third of their rate each fast step.
			if (!inCombat){
				regenShieldsAndArmor(ship, FAST_REGEN_DIVIDER);
			}

			// use energy for cloaking
			if (isCloaked){
				// If the ship can't pay a third of deviceEnergyUsage, the cloak drops instead of
				// leaving energy negative.
				if (energyCapacity < deviceEnergyUsage * FAST_REGEN_DIVIDER){ 
					stopCloaking(ship);
				}else{
					// use energy to stay cloaked
					energyCapacity -= deviceEnergyUsage * FAST_REGEN_DIVIDER;
				}
			}
			
			// uncloak in combat modifier
			if (inCombatCloakModifier < 1){
				inCombatCloakModifier += 0.05f;
				if (inCombatCloakModifier > 1){
					inCombatCloakModifier = 1;
				}
			}
			
			// drive
			if (isJumping){
				// The jump itself is timed by the shared Player.jumpTimer, not by this hull.
				if (Player.jumpTimer.ended()){
					// jump
					JumpDrivePlot.jump(ship);
				}
				// Shields are held at 0 on every fast step while the drive charges for a jump.
				ship.hull.shieldStrength = 0;
				JumpDrivePlot.jumpEffects(ship, false);
			}else{
				// charge if not jumping
				if (driveJumpDistanceStored >= driveJumpDistanceMax){
					// Clamping here also trims charge left above a maximum that a refit lowered.
					driveJumpDistanceStored = driveJumpDistanceMax;
				}else{
					// Charging needs strictly more energy than its cost. Example: driveEnergyUsage
					// 3 and driveJumpRecharge 6 cost 1 energy and add 2 charge per step.
					if (energyCapacity > driveEnergyUsage * FAST_REGEN_DIVIDER){
						energyCapacity -= driveEnergyUsage * FAST_REGEN_DIVIDER;
						driveJumpDistanceStored += driveJumpRecharge * FAST_REGEN_DIVIDER;
					}
				}
			}
			
			// super quick generator
			if (energyCapacity != maxEnergyCapacity){
				// Skipped only when energy is exactly at the maximum. A negative energyRegen
				// drains energy, and the result is clamped to between 0 and the maximum.
				energyCapacity += energyRegen * FAST_REGEN_DIVIDER;
				if (energyCapacity > maxEnergyCapacity){
					energyCapacity = maxEnergyCapacity;
				}else 
				if (energyCapacity < 0){
					energyCapacity = 0;
				}
			}
		}
		if (combatRegenTick < IN_COMBAT_REPAIR_TIMER){
			// wait
			combatRegenTick++;
		}else{
			// reset
			combatRegenTick = 0;
			if (inCombat){
				// 1/(3 + 2) = 0.2, so in combat a repair step gives a fifth of the rate, and only
				// every 121 calls.
				regenShieldsAndArmor(ship, 1/(1/FAST_REGEN_DIVIDER + SLOW_REGEN_DIVIER));
			}
		}
	}
	/**
	 * regenScalingModifier is 1/3 for the fast step and 0.2 in combat. Hull repair costs no
	 * energy. Shield and armour repair each run only while energy exceeds that step's scaled cost.
	 */
	private void regenShieldsAndArmor(SpaceShip ship, double regenScalingModifier){
		// Docked example with the base rate: (0.1 + 1) / 3 ≈ 0.367 hull points per fast step,
		// against 0.033 undocked.
		if (ship.isDocked){
			// +1 healing when docked
			hullIntegrity += (hullRepair + 1) * regenScalingModifier;
		}else{
			hullIntegrity += hullRepair * regenScalingModifier;
		}
		if (hullIntegrity > maxHullIntegrity){
			hullIntegrity = maxHullIntegrity;
		}
		// resupply
		if (energyCapacity > 0){
			// Shields don't regenerate while jumping, matching the reset to 0 in
			// updateRegenAndRepair.
			if (!isJumping){
				// shield regen
				if (shieldRegen > 0 && shieldStrength != maxShieldStrength){
					if (energyCapacity > shieldEnergyUsage * regenScalingModifier){
						// use energy for regenerating shields
						energyCapacity -= shieldEnergyUsage * regenScalingModifier;
						shieldStrength += shieldRegen * regenScalingModifier;
						if (shieldStrength > maxShieldStrength){
							shieldStrength = maxShieldStrength;
						}
						// The glow shows only once the shield holds more than two steps' worth of
						// regen. Example: regen 3 at 1/3 gives 1 per step, so the glow needs a
						// shield above 2.
						if (shieldStrength > (shieldRegen * regenScalingModifier) * 2 && shieldGlow < 0.45f){
							shieldGlow = 0.45f;
						}
					}
				}
			}
			// armour repair
			if (armourRepair > 0 && armourIntegrity != maxArmourIntegrity){
				if (energyCapacity > armourEnergyUsage * regenScalingModifier){
					// use energy for repairing armour
					energyCapacity -= armourEnergyUsage * regenScalingModifier;
					armourIntegrity += armourRepair * regenScalingModifier;
					if (armourIntegrity > maxArmourIntegrity){
						armourIntegrity = maxArmourIntegrity;
					}
				}
			}
		}
	}
	/**
	 * Resets rates and maxima only; current shield, armour, hull and energy are kept and later
	 * clamped in updateStats.
	 */
	private void defaultStats(){
		// reset vars
		hullRepair = BASE_HULL_REPAIR;
		
		maxCargoVolume = shipStats.cargoSpace;
		maxHullIntegrity = shipStats.structual;
		
		driveEnergyUsage = 0;
		driveJumpRecharge = 0;
		driveJumpDistanceMax = 0;
		
		// Base critical hit: 10% chance for +50% damage, before any item or skill bonus.
		weaponCriticalHitDamage = 0.50f;
		weaponCriticalHitChance = 0.10f;
		weaponAccuracy = 0;
		weaponDamageFlat = 0;
		weaponRange = 0;
		weaponReloadTime = 0;
		weaponDamagePerc = 1.0f;
		
		energyUsage = 0;
		energyRegen = 0;
		maxEnergyCapacity = 0;
		
		shieldEnergyUsage = 0;
		shieldResistance = 0;
		shieldRegen = 0;
		maxShieldStrength = 0;
		
		armourEnergyUsage = 0;
		armourResistance = 0;
		armourRepair = 0;
		maxArmourIntegrity = 0;
		
		deviceEnergyUsage = 0;
		cloakingDetection = 0;
		cloakingEvasion = 0;
		cloakInstalled = false;
	}
	/**
	 * Rebuilds all derived stats from scratch, so every compile method must add to the fields
	 * rather than keep a value from an earlier call. Order matters: skills and the ship entry come
	 * after the gear, modules come last, and the weapon array is built only after reload time is
	 * final.
	 */
	public void updateStats(SpaceShip user){
		// reset vars
		defaultStats();
		
		ControllerSpeedBoosting.updateOnInstall(user);
		
		user.healingController.updateOnInstall(user);
		
		// CLOAK
		
		for (int i = 0; i < deviceSlots.numberOf(); i++){
			// cloak stats
			DeviceList.compile(user, i);
		}
		// A refit that removed the cloak device ends an active cloak.
		if (!cloakInstalled && isCloaked){
			stopCloaking(user);
		}
		
		// WEAPONS
		
		for (int i = 0; i < weaponSlots.numberOf(); i++){
			WeaponList.compile(user, i);
		}

		///// DEFENSE
		
		// SHIELDS
		
		for (int i = 0; i < shieldSlots.numberOf(); i++){
			ShieldList.compile(user, i);
		}
		// ARMORS
		
		for (int i = 0; i < armorSlots.numberOf(); i++){
			ArmorList.compile(user, i);
		}
		// ENERGY
		
		for (int i = 0; i < energySlots.numberOf(); i++){
			EnergyList.compile(user, i);
		}

		// DRIVE
		
		EfxObject tempFX = null;
		// Each drive's effect is merged into the running result; with no drive slots or no
		// effects, DRIVES(0) is used.
		for (int i = 0; i < driveSlots.numberOf(); i++){
			tempFX = EfxObject.merge(tempFX, DriveList.compile(user, i));
		}
		driveFX = tempFX == null ? DriveEfxTable.getDRIVES(0) : tempFX;
		
		///// SKILLS
		
		// CLASS SKILL //
		ClassSkill.applyToHull(user);
		// Skills run after all gear has been compiled, so they see the gear totals.
		SecondarySkills.applySkillsToHull(user);
		
		// SHIP
		
		ShipList.compile(this, shipStats.shipSpawnIndex);
		
		// OTHER MODULES
		
		for (int i = 0; i < moduleSlots.numberOf(); i++){
			// Modules run after the ship entry, so they can change the ship's base values.
			ModuleList.compile(user, i);
		}
		
		// Weapon Reload Modifications
		weaponReloadTime = _GameBallancer.calcWeaponRecoil(weaponReloadTime);
		// Arrange weapons and update delays etc..
		weapons = new WeaponsArray(this);
		
		// adjust values
		if (shieldStrength > maxShieldStrength){
			// A refit can lower a maximum, so the current pools are clamped down to the new
			// limits.
			shieldStrength = maxShieldStrength;
		}
		if (armourIntegrity > maxArmourIntegrity){
			armourIntegrity = maxArmourIntegrity;
		}
		if (hullIntegrity > maxHullIntegrity){
			hullIntegrity = maxHullIntegrity;
		}
		if (energyCapacity > maxEnergyCapacity){
			energyCapacity = maxEnergyCapacity;
		}
		
		// Balancing adjustment
		shieldResistance = _GameBallancer.calcShieldResistance(shieldResistance);
		// The raw resistance totals go through the balancer last, after every bonus has been
		// summed.
		armourResistance = _GameBallancer.calcArmorResistance(armourResistance);
		
		// Only player-faction ships pay energy for drive charging.
		if (user.factionIndex != Faction.PLAYER_FACTION){
			// ships of other factions dont use the energy when jumping
			driveEnergyUsage = 0;
		}
	}
	
	/**
	 * Converts the ship spawn index into a single ship item, such as when the hull is handed back
	 * as cargo.
	 */
	public Item getItemForm(){
		return new Item(Item.itemIdConverter(Item.SHIP,shipStats.shipSpawnIndex), 1);
	}
	
	/**
	 * Needs no cloak already active, an installed cloak, no jump in progress and energy strictly
	 * above deviceEnergyUsage. If any check fails, nothing happens.
	 */
	public void startCloaking(SpaceShip ship){
		if (!isCloaked && cloakInstalled && !ship.hull.isJumping){
			if (energyCapacity > deviceEnergyUsage){
				isCloaked = true;
				// Repeated cloaking compounds this cut: 1 → 0.5 → 0.25 if it is restarted before
				// the modifier recovers.
				inCombatCloakModifier *= 0.5f;
				SoundLoader.distantSound(ship, SoundLoader.POWER_UP, 1.2f,0.4f);
			}
		}
	}
	public void stopCloaking(SpaceShip ship){
		if (isCloaked){
			isCloaked = false;
			SoundLoader.distantSound(ship, SoundLoader.POWER_UP_REV, 1.2f, 0.4f);
		}
	}
	public void toggleCloaking(SpaceShip ship){
		if (isCloaked){
			stopCloaking(ship);
		}else{
			startCloaking(ship);
		}
	}
	
	public int getDetectionRange(){
		if (isCloaked){
			// Example: cloakingDetection 200 at modifier 1 gives 800 - 600 = 200, and at 0.5 it
			// gives 800 - 300 = 500.
			return BASE_DETECTION_RANGE - (int)((BASE_DETECTION_RANGE - cloakingDetection) * inCombatCloakModifier);
		}else{
			return BASE_DETECTION_RANGE;
		}
	}
	
	/**
	 * Starting a jump depends on the plot accepting the sector last picked on the map; if it is
	 * rejected, isJumping stays false and the timer is not touched.
	 */
	public void startJumping(SpaceShip ship){
		if (!isJumping){
			// The jump plot and its timer are static on Player, so only one jump can be tracked at
			// a time.
			isJumping = Player.jumpDrivePlot.set(ship, ExplorableMap.mouseLastSectorX, ExplorableMap.mouseLastSectorY);
			if (isJumping){
				Player.jumpTimer.reset();
				Player.jumpTimer.start();
				
				// cant jump while cloaked
				stopCloaking(ship);
			}
		}
	}
	public void stopJumping(SpaceShip ship){
		if (isJumping){
			ChatWindow.add(Color.ORANGE,"Jump drive charge cycle aborted. 50% of drive charge was lost.");
			// Aborting keeps half of the charge: 40 stored becomes 20.
			ship.hull.driveJumpDistanceStored -= ship.hull.driveJumpDistanceStored * 0.5f;
			if (ship.hull.driveJumpDistanceStored < 0){
				ship.hull.driveJumpDistanceStored = 0;
			}
			isJumping = false;
			Player.jumpTimer.stop();
			Player.jumpTimer.reset();
		}
	}
	public void toggleJumping(SpaceShip ship){
		if (isJumping){
			stopJumping(ship);
		}else{
			startJumping(ship);
		}
	}

	/**
	 * Knockback is applied only to ship-type objects; anything else, or null, is ignored.
	 */
	public void takeKnockback(SpaceShip ship, double direction, double force){
		// 10 is the spaceship object type
		if (ship != null && ship.getObjectType() == BaseSpaceObject.TYPE_SHIP){
			ship.addMotion(force, direction);
		}
	}
	/**
	 * Damage runs through the shield first (EM, then physical); what the shield can't hold rolls
	 * over. If damageArmor is false it goes straight to carryOver, otherwise armour takes its
	 * share first. The combined carryOver reaches the hull only when damageHull is set. A call
	 * with both damages at 0 does nothing at all, not even starting combat.
	 */
	public void takeDamage(SpaceShip target, SpaceShip source, double offsetX, double offsetY, double EMDamage, double PHDamage, double direction, boolean damageArmor, boolean damageHull){
		if (PHDamage != 0 || EMDamage != 0){
			// check if crit
			boolean isCriticalDamage = false;
			if (source != null){
				// A crit adds the source's crit damage share to both damage types before any
				// resistance is applied.
				isCriticalDamage = Utils.prob(source.hull.weaponCriticalHitChance);
				if (isCriticalDamage){
					EMDamage *= 1 + source.hull.weaponCriticalHitDamage;
					PHDamage *= 1 + source.hull.weaponCriticalHitDamage;
				}
			}
			
			// Damage Logs
			double rollOverEMDamage = EMDamage;
			double rollOverPHDamage = PHDamage;
			
			// adjust defenses
			double resistedEMDamage = EMDamage * (1 - shieldResistance);
			double resistedPHDamage = PHDamage * (1 - armourResistance);
			
			if (source != null){
				// The damage tracker records the total after crit but before resistance and
				// shields.
				target.damageTracker.doDamage(source, rollOverEMDamage + rollOverPHDamage);
			}
			
			// apply damage
			
			double carryOver = 0;
			double carryOver2 = 0;
			
			// shield
			if (shieldStrength >= resistedEMDamage){
				// When the shield covers the hit, the matching roll-over drops to 0 and nothing of
				// that type passes on.
				shieldStrength -= resistedEMDamage;
				resistedEMDamage = 0;
				rollOverEMDamage = 0;
			}else{
				// adjust roll over
				shieldStrength -= rollOverEMDamage;
				rollOverEMDamage = -shieldStrength;
				shieldStrength = 0;
			}
			// The physical pass works on whatever shield the EM pass left.
			if (shieldStrength >= rollOverPHDamage){
				shieldStrength -= rollOverPHDamage;
				resistedPHDamage = 0;
				rollOverPHDamage = 0;
			}else{
				shieldStrength -= rollOverPHDamage;
				rollOverPHDamage = -shieldStrength;
				shieldStrength = 0;
			}
			
			// shield glow
			if (rollOverEMDamage + rollOverPHDamage > shieldStrength){
				// A hit that breaks through the shield turns the glow off, which lets the debris
				// effects below run.
				shieldGlow = 0;
			}else{
				shieldGlow = 1;
			}
			
			// hull
			if (damageArmor){
				// Armour only gives up the part it can't absorb, as carryOver for EM and
				// carryOver2 for physical.
				if (armourIntegrity >= rollOverEMDamage){
					armourIntegrity -= rollOverEMDamage;
					carryOver = 0;
				}else{
					armourIntegrity -= rollOverEMDamage;
					carryOver = -armourIntegrity;
					armourIntegrity = 0;
				}
			}else{
				carryOver = rollOverEMDamage;
			}
			if (damageArmor){
				if (armourIntegrity >= resistedPHDamage){
					armourIntegrity -= resistedPHDamage;
					carryOver2 = 0;
				}else{
					armourIntegrity -= rollOverPHDamage;
					carryOver2 = -armourIntegrity;
					armourIntegrity = 0;
				}
			}else{
				carryOver2 = rollOverPHDamage;
			}
			
			// carryOver now holds the total that gets past armour into the hull.
			carryOver += carryOver2;
			
			// screen shake
			if (damageArmor || damageHull){
				target.shake = 3.5f;
			}
			
			// combat delay
			inCombatDelay = 0;
			
			// damage label
			if (carryOver == 0){
				// When nothing reaches the hull, the label shows the total after crit. Otherwise
				// it shows only the hull damage, in orange.
				target.displayFloatingLabels.add("-"+(
						!isCriticalDamage ? (int)(EMDamage + PHDamage) : ((int)(EMDamage + PHDamage)) + " CRITICAL"
				), isCriticalDamage ? Color.GREY : Color.M_GREY);
			}else{
				target.displayFloatingLabels.add("-"+(
						!isCriticalDamage ? (int)(carryOver) : ((int)(carryOver)) + " CRITICAL"
				), isCriticalDamage ? Color.RED_ORANGE : Color.LT_ORANGE);
			}
			
			// Effects appear only when this hit got through the shield onto armour or hull.
			if ((damageArmor || damageHull) && shieldGlow < 0.01f){
				// debris effects
				double damagefx = Math.min(PHDamage,200);
				// One particle per started 25 points, capped at 200: 60 physical gives 3 debris,
				// and 500 gives 8.
				while (damagefx > 0){
					damagefx -= 25;
					new DebrisEfx((target.getX() + offsetX), (target.getY() + offsetY), Color.WHITE, direction);
				}
				damagefx = Math.min(EMDamage,200);
				while (damagefx > 0){
					damagefx -= 25;
					new SparkEfx((target.getX() + offsetX), (target.getY() + offsetY), direction);
				}
			}

			// Register hit to target list (if attacked by another spaceship)
			if (source != null){
				// Any hit from a source, even one the shield absorbed, marks the target and
				// provokes its pilot.
				Player.makePlayerTargetEnemy(source, target);
				target.pilot.provoke(source);
			}
			
			// The hull must stay above 0 to survive. A hit that leaves exactly 0 counts as lethal.
			if (damageHull){
				if (hullIntegrity - carryOver > 0){
					hullIntegrity -= carryOver;
					// Provoke an attack
					if (source != null){
						// Hostility is added only between different factions, or when either side
						// has no faction, and only on hits the hull survives.
						if (target.factionIndex != source.factionIndex || target.factionIndex == Faction.NO_FACTION || source.factionIndex == Faction.NO_FACTION){
							target.hostilityList.addEnemy(source);
						}
					}
				}else{
					hullIntegrity = 0;
					// Experience is granted only once, before dieing is set, and only to the
					// current player for kills by the player faction.
					if (target.isAlive() && !target.dieing && source != null && source.factionIndex == Faction.PLAYER_FACTION && Player.currentPlayer != null){
						Player.currentPlayer.classSkill.gainExperience(target);
					}
					stopCloaking(target);
					// A dying player ship drops its jump without the 50% charge loss that
					// stopJumping applies.
					if (target == Player.currentPlayer){
						target.hull.isJumping = false;
						Player.jumpTimer.stop();
						Player.jumpTimer.reset();
					}
					target.dieing = true;
				}
			}
		}
	}
	
	/**
	 * repeat copies of the item go into the slot group that matches its category; unknown
	 * categories return false.
	 */
	public boolean equip(int itemID, int repeat){
		// adjust
		if (itemID < Item.UNMODDED_ITEM_RANGE){
			// Low IDs are scaled into the modified-item range before the category is read.
			itemID *= Item.ITEM_MODIFIER_RANGE;
		}
		// the item category selects the slot group
		switch(itemID / Item.ITEM_TYPE_RANGE){
		// DEVICE items go to deviceSlots through equipCloak, and MODULE items go to moduleSlots
		// through equipDevice.
		case Item.WEAPON:
			return equipWeapon(itemID, repeat);
		case Item.ARMOR:
			return equipArmour(itemID, repeat);
		case Item.SHIELD:
			return equipShield(itemID, repeat);
		case Item.ENERGY:
			return equipEnergy(itemID, repeat);
		case Item.DEVICE:
			return equipCloak(itemID, repeat);
		case Item.MODULE:
			return equipDevice(itemID, repeat);
		case Item.DRIVE:
			return equipEngine(itemID, repeat);
		}
		return false;
	}
	public int getHullObjectType(){
		return shipStats.getHullObjectType();
	}
	public Texture getHullTexture(){
		return shipStats == null ? null : shipStats.getHullTexture();
	}
	
	public boolean equipWeapon(int itemID, int repeat){
		return equip(weaponSlots, itemID, repeat);
	}
	public boolean equipShield(int itemID, int repeat){
		return equip(shieldSlots, itemID, repeat);
	}
	public boolean equipArmour(int itemID, int repeat){
		return equip(armorSlots, itemID, repeat);
	}
	public boolean equipEnergy(int itemID, int repeat){
		return equip(energySlots, itemID, repeat);
	}
	public boolean equipCloak(int itemID, int repeat){
		return equip(deviceSlots, itemID, repeat);
	}
	public boolean equipDevice(int itemID, int repeat){
		return equip(moduleSlots, itemID, repeat);
	}
	public boolean equipEngine(int itemID, int repeat){
		return equip(driveSlots, itemID, repeat);
	}
	/**
	 * Stops at the first add that fails and returns false; copies added before it stay in the
	 * slots.
	 */
	private boolean equip(Slot slots, int itemID, int repeat){
		for (int i = 0; i < repeat; i++){
			// equip
			if (!slots.add(new Item(itemID, 1))){
				return false;
			}
		}
		return true;
	}
}
