/*
 * Each frame, picks at most one friendly ship within 750 units for each healing kind (shield,
 * armour, hull), moves strength from the owning ship to it at an energy cost, and draws a pulsing
 * beam to each chosen target. updateOnInstall() must run first: it records the owner and counts
 * the installed healing devices, and those counts scale every heal and energy cost. update() keeps
 * the friends that would still be below 90% after a heal, rotates through them with a per-kind
 * index, and calls the matching rule method, which both checks and applies the transfer. The
 * chosen targets stay in fields until the next update(), and draw() reads them.
 */
package game.shiputils;

import game.GraphicsLoader;
import game.SoundLoader;
import game.objects.SpaceShip;
import game.skills.ClassSkill;
import game.utils.GameUtil;
import game.utils.Hull;
import game.utils.Slot;

import quaneza.core.datastructures.List;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.tools.util.Utils;

import items.Item;

/** 
 * Transfers shield, armour and hull strength from the owning ship to nearby friendly ships,
 * based on the healing devices installed in its device slots, and draws the healing beams.
 **/
public class ControllerAlliedHealing {
	
	/**
	 * Frame counters for the three beam pulses, randomised to 0–60 so separate controllers start
	 * at different points in their pulse cycle.
	 */
	int efx1_offset;
	int efx2_offset;
	int efx3_offset;
	/**
	 * Sound latches: each is armed once its fade drops below 0.333 and consumed when the fade
	 * rises above it, so the beam hum plays once per pulse.
	 */
	boolean alphaA_sw = false;
	boolean alphaB_sw = false;
	boolean alphaC_sw = false;
	/**
	 * Beam opacities: raised by 0.5 at each pulse and multiplied by 0.9 every drawn frame.
	 */
	float shield_fade = 0f;
	float armor_fade = 0f;
	float hull_fade = 0f;
	double dir, dis;
	SpaceShip target;
	
	SpaceShip owner;
	SpaceShip healingShieldTarget;
	SpaceShip healingArmorTarget;
	SpaceShip healingHullTarget;
	SpaceShip temp;
	Hull hull;
	Slot deviceSlots;
	Item item;
	
	List<SpaceShip> friends;
	List<SpaceShip> friendsNeedingShieldHeals;
	List<SpaceShip> friendsNeedingArmorHeals;
	List<SpaceShip> friendsNeedingHullHeals;
	
	/**
	 * Device points per kind: 1 for base IDs 930, 940 and 950, and 2 for 931, 941 and 951; each
	 * point scales the heal constant below.
	 */
	int hasShieldDevice = 0;
	int healingShieldTargetIndex = 0;
	final double SHIELD_HEAL_CONSTANT = 30;
	int hasArmorDevice = 0;
	int healingArmorTargetIndex = 0;
	final double ARMOR_HEAL_CONSTANT = 20;
	int hasHullDevice = 0;
	int healingHullTargetIndex = 0;
	final double HULL_HEAL_CONSTANT = 10;
	
	/**
	 * The target rotation index wraps back to 0 once it passes 20.
	 */
	final int MAX_TARGETS = 20;
	/**
	 * Receivers must stay below 90% after a heal, and healers must keep more than 10% after
	 * giving.
	 */
	final double MAX_PERCENT_HEAL = 90f;
	final double MIN_PERCENT_HEAL = 10f;
	
	boolean hasHealingItem = false;
	public ControllerAlliedHealing() {		
		this.efx1_offset = Utils.random(0, 60);
		this.efx2_offset = Utils.random(0, 60);
		this.efx3_offset = Utils.random(0, 60);
		// Random starting indices mean controllers do not all begin on the same friend.
		healingHullTargetIndex = Utils.random(10);
		healingShieldTargetIndex = Utils.random(10);
		healingArmorTargetIndex = Utils.random(10);	
	}
	
	/** Counts the healing devices installed in the ship's device slots. **/
	public void updateOnInstall(SpaceShip ship) {
		owner = ship;
		hull = ship.hull;
		
		// Counts are reset before recounting, so removing a device lowers the count on the next
		// install.
		hasHullDevice = 0;
		hasArmorDevice = 0;
		hasShieldDevice = 0;
		hasHealingItem = false;
		
		if(hull != null) {
			deviceSlots = hull.deviceSlots;
			if(deviceSlots != null) {
				for(int i = 0; i < deviceSlots.numberOf; i++) {
					item = deviceSlots.getItem(i);

					if(item != null) {
						// Example: one 930 and one 931 installed give hasShieldDevice = 3, so the
						// shield heal power is 3 × 30 = 90.
						switch(item.getBaseID()) {
							case 930:
								hasShieldDevice++;
								break;
							case 931:
								hasShieldDevice += 2;
								break;
							case 940:
								hasArmorDevice++;
								break;
							case 941:
								hasArmorDevice += 2;
								break;
							case 950:
								hasHullDevice++;
								break;
							case 951:
								hasHullDevice += 2;
								break;
							default:
								break;
						}
					}
				}
			}
		}
	}
	
	public void update(SpaceShip ship) {
		if(hasShieldDevice == -1 && hasArmorDevice == -1 && hasHullDevice == -1) { return; }		
		
		// Friends are fetched once and reused by all three healing kinds in this call.
		friends = GameUtil.getNearbyFriends(ship, 750);
		
		// Targets are cleared every call, so draw() shows no beam when nothing was chosen this
		// frame.
		healingShieldTarget = null;
		if(hasShieldDevice > 0) {
			friendsNeedingShieldHeals = new List<SpaceShip>();
			for(int i = 0; i < friends.size(); i++) {
				temp = friends.get(i);
				// Example with power 90: a friend at 750 of 1000 shield reaches 840/1000 = 0.84 <
				// 0.9 and is kept, while one at 820 reaches 0.91 and is skipped.
				if(temp != null && checkIsHealed(hasShieldDevice * SHIELD_HEAL_CONSTANT, temp.hull.shieldStrength, temp.hull.maxShieldStrength)) {
					friendsNeedingShieldHeals.add(temp);
				}
			}
			if(friendsNeedingShieldHeals.size() > 0) {
				healingShieldTargetIndex++;
				if(healingShieldTargetIndex > MAX_TARGETS) { healingShieldTargetIndex = 0; }
				// The index moves forward before the modulo: with 3 candidates and an index of 5,
				// it becomes 6 and 6 % 3 = 0 picks the first. The rule call below also performs
				// the transfer.
				healingShieldTarget = friendsNeedingShieldHeals.getChecked(healingShieldTargetIndex % friendsNeedingShieldHeals.size());
				
				//if the shield healing target cannot be healed then heal nothing.
				if(shieldHealingRule(ship, healingShieldTarget) == false) {
					healingShieldTarget = null;
				} 
			}
		}
		
		healingArmorTarget = null;
		if(hasArmorDevice > 0) {
			friendsNeedingArmorHeals = new List<SpaceShip>();
			for(int i = 0; i < friends.size(); i++) {
				temp = friends.get(i);
				if(temp != null && checkIsHealed(hasArmorDevice * ARMOR_HEAL_CONSTANT, temp.hull.armourIntegrity, temp.hull.maxArmourIntegrity)) {
					friendsNeedingArmorHeals.add(temp);
				}
			}
			
			if(friendsNeedingArmorHeals.size() > 0) {
				healingArmorTargetIndex++;
				if(healingArmorTargetIndex > MAX_TARGETS) { healingArmorTargetIndex = 0; }
				healingArmorTarget = friendsNeedingArmorHeals.getChecked(healingArmorTargetIndex % friendsNeedingArmorHeals.size());
				
				// As with shields, the armour rule both checks and applies the heal; a refusal
				// clears the target so no beam is drawn.
				if(armorHealingRule(ship, healingArmorTarget) == false) {
					healingArmorTarget = null;
				} 
			}
		}

		healingHullTarget = null;
		if(hasHullDevice > 0) {
			friendsNeedingHullHeals = new List<SpaceShip>();
			for(int i = 0; i < friends.size(); i++) {
				temp = friends.get(i);
				if(temp != null && checkIsHealed(hasHullDevice * HULL_HEAL_CONSTANT, temp.hull.hullIntegrity, temp.hull.maxHullIntegrity)) {
					friendsNeedingHullHeals.add(temp);
				}
			}
			if(friendsNeedingHullHeals.size() > 0) {
				healingHullTargetIndex++;
				if(healingHullTargetIndex > MAX_TARGETS) { healingHullTargetIndex = 0; }
				healingHullTarget = friendsNeedingHullHeals.getChecked(healingHullTargetIndex % friendsNeedingHullHeals.size());
				
				// A refused hull transfer clears the target in the same way.
				if(hullHealingRule(ship, healingHullTarget) == false) {
					healingHullTarget = null;
				} 
			}
		}

		
	}
	
	private boolean shieldHealingRule(SpaceShip transferFrom, SpaceShip transferTo) {
		if(transferTo == null || hasShieldDevice < 0) { return false; }
		
		// The energy check that follows needs 10 per device point, and a Sentinel healer also
		// gives 1.5 times the power, so the 10% floor is checked against that larger amount.
		double healingPower = hasShieldDevice * SHIELD_HEAL_CONSTANT; 
		
		//check C): Energy Limit Rule. Check enough energy exists on the healing ship to use the device.
		
		if(transferFrom.hull.energyCapacity < (hasShieldDevice * 10) ) { return false; }
		
		//check A): the healer must keep more than 10% of its shield strength after the transfer.
		if(checkCanHeal(healingPower * ((transferFrom.classSkill != null && transferFrom.classSkill.getProfession() == ClassSkill.SENTINEL) ? 1.5 : 1), transferFrom.hull.shieldStrength, transferFrom.hull.maxShieldStrength) == false) { return false; }
		
		//check B): only heal when the missing amount, less the heal power, still exceeds the heal power.
		double amountToHeal = transferTo.hull.maxShieldStrength - transferTo.hull.shieldStrength;
		 // Example with power 90: a target missing 300 gives 300 - 90 = 210 > 90, so it heals; one
		 // missing 170 gives 80, so no transfer happens.
		 amountToHeal -= healingPower;
		if(amountToHeal > healingPower) {
			// Sentinel: the healer gives 1.5 × power and the receiver gets 85% of that; with 3
			// points that is 135 given, 114.75 received (label "+114") and 22.5 energy spent.
			if(transferFrom != null && transferFrom.classSkill != null && transferFrom.classSkill.getProfession() == ClassSkill.SENTINEL) {
				transferTo.hull.shieldStrength += (healingPower * 1.5) * 0.85;
				transferFrom.hull.shieldStrength -= (healingPower * 1.5);
				transferFrom.hull.energyCapacity -= ((1.5) * (hasShieldDevice * 5));
				transferTo.displayFloatingLabels.add("+" + (int)((healingPower * 1.5) * 0.85), Color.LIME);
			} else {
				// Otherwise the receiver gets 75%: with power 90 that is 67.5 (label "+67"), and
				// the healer spends 90 shield and 30 energy.
				transferTo.hull.shieldStrength += healingPower * 0.75;
				transferFrom.hull.shieldStrength -= healingPower;
				transferFrom.hull.energyCapacity -= (hasShieldDevice * 10);
				transferTo.displayFloatingLabels.add("+" + (int)(healingPower * 0.75), Color.LIME);
			}
			
		}
		// Returns true even when the missing amount was too small to heal, so the target is kept
		// and its beam still draws.
		return true;
	}

	private boolean armorHealingRule(SpaceShip transferFrom, SpaceShip transferTo) {
		if(transferTo == null || hasArmorDevice < 0) { return false; }
		
		// Energy must be at least 15 per device point, and the 10% floor is checked against 1.5 ×
		// power for a Sentinel.
		double healingPower = hasArmorDevice * ARMOR_HEAL_CONSTANT;
		
		//check C): Energy Limit Rule. Check enough energy exists on the healing ship to use the device.
		
		if(transferFrom.hull.energyCapacity < (hasArmorDevice * 15) ) { return false; }
		
		//check A): the healer must keep more than 10% of its armour integrity after the transfer.
		if(checkCanHeal(healingPower * ((transferFrom.classSkill != null && transferFrom.classSkill.getProfession() == ClassSkill.SENTINEL) ? 1.5 : 1), transferFrom.hull.armourIntegrity, transferFrom.hull.maxArmourIntegrity) == false) { return false; }
		
		//check B): only heal when the missing amount, less the heal power, still exceeds the heal power.
		double amountToHeal = transferTo.hull.maxArmourIntegrity - transferTo.hull.armourIntegrity;		
		// Example with 2 points (power 40): a target missing 100 gives 60 > 40 and heals, while
		// one missing 70 gives 30 and does not.
		amountToHeal -= healingPower;
		if(amountToHeal > healingPower) {
			// Sentinel: gives 60 with 2 points, the receiver gains 57 and the energy cost is 7.5
			// per point scaled by 1.5, so 22.5.
			if(transferFrom != null && transferFrom.classSkill != null && transferFrom.classSkill.getProfession() == ClassSkill.SENTINEL) {
				transferTo.hull.armourIntegrity += (healingPower * 1.5) * 0.95;
				transferFrom.hull.armourIntegrity -= (healingPower * 1.5);
				transferFrom.hull.energyCapacity -= ((1.5) * (hasArmorDevice * 7.5));
				transferTo.displayFloatingLabels.add("+" + (int)((healingPower * 1.5) * 0.95), Color.YELLOW);
			} else {
				// Otherwise the receiver gains 85% of the power (34 of 40) and the energy cost is
				// 15 per point.
				transferTo.hull.armourIntegrity += healingPower * 0.85;
				transferFrom.hull.armourIntegrity -= healingPower;
				transferFrom.hull.energyCapacity -= (hasArmorDevice * 15);
				transferTo.displayFloatingLabels.add("+" + (int)(healingPower * 0.85), Color.YELLOW);
			}
			
		}
		return true;
	}
	
	private boolean hullHealingRule(SpaceShip transferFrom, SpaceShip transferTo) {
		if(transferTo == null || hasHullDevice < 0) { return false; }
		
		// Energy must be at least 20 per device point; with 1 point the power is 10.
		double healingPower = hasHullDevice * HULL_HEAL_CONSTANT; 
		
		//check C): Energy Limit Rule. Check enough energy exists on the healing ship to use the device.
		
		if(transferFrom.hull.energyCapacity < (hasHullDevice * 20) ) { return false; }
		
		//check A): the healer must keep more than 10% of its hull integrity after the transfer.
		if(checkCanHeal(healingPower * ((transferFrom.classSkill != null && transferFrom.classSkill.getProfession() == ClassSkill.SENTINEL) ? 1.5 : 1), transferFrom.hull.hullIntegrity, transferFrom.hull.maxHullIntegrity) == false) { return false; }
		
		//check B): only heal when the missing amount, less the heal power, still exceeds the heal power.
		double amountToHeal = transferTo.hull.maxHullIntegrity - transferTo.hull.hullIntegrity;			
		// Example with power 10: a target missing 25 gives 15 > 10 and heals, while one missing 18
		// gives 8 and does not.
		amountToHeal -= healingPower;
		if(amountToHeal > healingPower) {
			
			// Sentinel: gives 15 with 1 point, the receiver gains 14.85 (label "+14") and energy
			// drops by 15.
			if(transferFrom != null && transferFrom.classSkill != null && transferFrom.classSkill.getProfession() == ClassSkill.SENTINEL) {
				transferTo.hull.hullIntegrity += (healingPower * 1.5) * 0.99;
				transferFrom.hull.hullIntegrity -= (healingPower * 1.5);
				transferFrom.hull.energyCapacity -= ((1.5) * (hasHullDevice * 10));
				transferTo.displayFloatingLabels.add("+" + (int)((healingPower * 1.5) * 0.99), Color.ORANGE);
			} else {
				// Otherwise the receiver gains 9.5 of the 10 given and energy drops by 20 per
				// point.
				transferTo.hull.hullIntegrity += healingPower * 0.95;
				transferFrom.hull.hullIntegrity -= healingPower;
				transferFrom.hull.energyCapacity -= (hasHullDevice * 20);
				transferTo.displayFloatingLabels.add("+" + (int)(healingPower * 0.95), Color.ORANGE);
			}
		}
		return true;
	}
	
	//return true if the healer can give away the healing value and still be above MIN_PERCENT_HEAL%
	private boolean checkCanHeal(double healPower, double currentValue, double maxValue) {
		// Maximums of 0.1 or below are refused before the division.
		if(maxValue <= 0.1) { return false; }
		
		currentValue -= healPower; 
	    // Example: a healer at 150 of 1000 giving 90 is left with 60/1000 = 0.06, which is not
	    // above 0.1, so it refuses.
	    if((currentValue / maxValue) > (MIN_PERCENT_HEAL / 100f)) { 
	    	return true; 
	    }
	    return false;
	}
	
	//return true if the ship is still below the max_percent heal after receiving the heal power.
	private boolean checkIsHealed(double healPower, double currentValue, double maxValue) {
		// A maximum near zero means the ship is never treated as needing a heal.
		if(maxValue <= 0.1) { return false; }
		
		currentValue += healPower; 
	    if((currentValue / maxValue) < (MAX_PERCENT_HEAL / 100f)) { 
	    	return true; 
	    }
	    return false;
	}
	
    public void draw() {
    	// Nothing draws before updateOnInstall() has set an owner, or while the owner is dead.
    	if(owner == null) { return; }
    	if(!owner.isAlive()) { return; }
    	
		
    	int tempHasShield = hasShieldDevice;
      	int tempHasArmor = hasArmorDevice;
      	int tempHasHull = hasHullDevice;
    	
      	Alpha.use(1f);
      	target = this.healingShieldTarget;
		if(target != null && tempHasShield > 0) {
			
			dis = Utils.distance2D(owner.getX(), owner.getY(), target.getX(), target.getY());
			dir = Utils.directionDegrees(owner.getX(), owner.getY(), target.getX(), target.getY());
			Color.LIME.use();
			Alpha.push();
			// Pulse timing: the counter resets once it passes 60 / min(10, 1 + points/2); with 3
			// points the limit is 30, so offsets run 0 to 31 and a pulse fires every 32 frames,
			// and at 18 or more points the limit is 6, giving 8 frames.
			if(efx1_offset == 0) { shield_fade += 0.5f; }
			if(efx1_offset > 60 / Math.min(10, 1 + (tempHasShield / 2))) { efx1_offset = 0; } else { efx1_offset++; }
			shield_fade *= 0.9f;
			Alpha.use(shield_fade);
			// The hum plays at the target once per pulse, when the fade climbs back above the
			// latch threshold.
			if(alphaA_sw && shield_fade > 0.333f) { 
				alphaA_sw = false; 
				if(target != null) { SoundLoader.distantSound(target, SoundLoader.BEAM_HUM, Utils.random(0.6f, 0.8f), 0.75f); }
			}
			if(!alphaA_sw && shield_fade < 0.333f) { alphaA_sw = true; }
				
			// One beam texture serves all three kinds, tinted by the colour set above; it
			// stretches by distance/128 and scales by target size over a random 120–128 divisor
			// each frame, which makes it flicker.
			GraphicsLoader.SHIELD_TRANSFER.drawRotatedScaled(owner.getX(), owner.getY(), dis / 128, target.shipSize / Utils.random(120,128), dir, 0, 64);
			Alpha.pop();
		}
		target = this.healingArmorTarget;
		if(target != null && tempHasArmor > 0) {
			dis = Utils.distance2D(owner.getX(), owner.getY(), target.getX(), target.getY());
			dir = Utils.directionDegrees(owner.getX(), owner.getY(), target.getX(), target.getY());
			Color.YELLOW.use();
			Alpha.push();
			if(efx2_offset == 0) { armor_fade += 0.5f; }
			if(efx2_offset > 60 / Math.min(10, 1 + (tempHasArmor / 2))) { efx2_offset = 0; } else { efx2_offset++; }
			armor_fade *= 0.9f;
			Alpha.use(armor_fade);
			if(alphaB_sw && armor_fade > 0.333f) {
				alphaB_sw = false; 
				if(target != null) { SoundLoader.distantSound(target, SoundLoader.BEAM_HUM, Utils.random(0.6f, 0.8f), 0.75f); }
			}
			if(!alphaB_sw && armor_fade < 0.333f) { alphaB_sw = true; }
				
			// The armour beam uses the same texture, tinted yellow.
			GraphicsLoader.SHIELD_TRANSFER.drawRotatedScaled(owner.getX(), owner.getY(), dis / 128, target.shipSize / Utils.random(120,128), dir, 0, 64);
			Alpha.pop();
		}
		target = this.healingHullTarget;
		if(target != null && tempHasHull > 0) {
			dis = Utils.distance2D(owner.getX(), owner.getY(), target.getX(), target.getY());
			dir = Utils.directionDegrees(owner.getX(), owner.getY(), target.getX(), target.getY());
			Color.ORANGE.use();
			// The hull pulse counter advances before the alpha push; this changes nothing, because
			// it only touches fields.
			if(efx3_offset == 0) { hull_fade += 0.5f; }
			if(efx3_offset > 60 / Math.min(10, 1 + (tempHasHull / 2))) { efx3_offset = 0; } else { efx3_offset++; }
			Alpha.push();
			hull_fade *= 0.9f;
			Alpha.use(hull_fade);
			if(alphaC_sw && hull_fade > 0.333f) { 
				alphaC_sw = false; 
				if(target != null) { SoundLoader.distantSound(target, SoundLoader.BEAM_HUM, Utils.random(0.6f, 0.8f), 0.75f); }
			}
			if(!alphaC_sw && hull_fade < 0.333f) { alphaC_sw = true; }
				
			// The hull beam uses the same texture, tinted orange.
			GraphicsLoader.SHIELD_TRANSFER.drawRotatedScaled(owner.getX(), owner.getY(), dis / 128, target.shipSize / Utils.random(120,128), dir, 0, 64);
			Alpha.pop();
		}
		
    }


}
