/*
 * Shows a ship's name as a button with a multi-line stats readout under it, built from the ship's
 * hull. Each frame the caller passes an anchor point to updatePosition, which refreshes the stats
 * every tenth universe tick and moves the text and button, and then calls draw to render them.
 * updateStats caches the ship's item form and rebuilds the button when the hull's spawn index no
 * longer matches that form's base ID. The stats text is rebuilt on every refresh.
 */
package game.utils;

import game.objects.SpaceShip;
import game.world.WorldController;

import quaneza.core.graphics.Color;
import quaneza.core.graphics.text.AdvancedText;
import quaneza.core.graphics.text.Font;
import quaneza.core.tools.util.Utils;

import items.Item;

import menu.base.SimpleButton;

public class ShipStatsDisplay {

	SpaceShip shipReference;
	/**
	 * Cached item form of the ship. Its base ID is compared with the hull's spawn index to notice
	 * that the ship has changed.
	 */
	Item shipItemForm;

	SimpleButton shipInfo;
	AdvancedText playerText;
	AdvancedText statsText;

	public ShipStatsDisplay(SpaceShip reference) {
		shipReference = reference;
	}

	public boolean updatePosition(int x, int y) {
		y -= 3;
		x += 2;
		// Refreshes only on ticks where universeTime is a multiple of 10 rather than every frame,
		// since each refresh builds a new text object.
		if(WorldController.universeTime % 10 == 0) {
			updateStats();
		}

		if(statsText != null) {
			// The stats sit 20 units below the button's y, and the button itself gets x + 1.
			statsText.update(x, y + 20);
		}

		if(shipInfo != null) {
			// A true result from the button is passed straight back to the caller.
			if(shipInfo.update(x + 1, y)) {
				return true;
			}
		}
		return false;
	}

	public void updateStats() {
		// The first refresh only caches the item form and returns. The button and text first
		// appear on the next refresh, ten ticks later.
		if(shipItemForm == null) {
			shipItemForm = shipReference.getItemForm();
			return;
		}
		if(shipReference != null) {
			if(shipItemForm.getBaseID() != shipReference.hull.shipStats.shipSpawnIndex) {
				shipItemForm = shipReference.getItemForm();
				shipInfo = new SimpleButton(shipItemForm.getName());
				System.out.println("Updating ShipStatsDisplay...");
			}
			else if(shipInfo == null) {
				shipInfo = new SimpleButton(shipItemForm.getName());
			}
		}

		Hull hull = shipReference.hull;
		if(hull == null) return;

		final int length = hull.weapons.size();
		float dpsTotal = 0;
		float epsTotal = 0;
		for(int i = 0; i < length; i++) {
			dpsTotal += hull.weapons.getWeapon(i).getDPS(shipReference);
			epsTotal += hull.weapons.getWeapon(i).getEPS(shipReference);
		}

		// Drive and shield draw only count while they are recharging. For example, regen 10 with a
		// charging drive using 3 and full shields gives a net 7 per second.
		final float driveEPSTotal = hull.driveJumpDistanceStored < hull.driveJumpDistanceMax ? hull.driveEnergyUsage : 0;
		final float shieldEPSTotal = hull.shieldStrength < hull.maxShieldStrength ? hull.shieldEnergyUsage : 0;
		float reactorEPSTotal = hull.energyRegen - (driveEPSTotal + shieldEPSTotal);

		// Adds the expected critical bonus, with the chance passed through Utils.constrain between
		// 0.0 and 1.0. For example, 100 DPS with 0.5 critical damage and 0.2 chance becomes 100 +
		// 100*0.5*0.2 = 110.
		dpsTotal += dpsTotal*hull.weaponCriticalHitDamage*Utils.constrain(0.0, hull.weaponCriticalHitChance, 1.0);

		// Weapon energy use is negated so it reads as a drain. Percentages are truncated by the
		// int casts, and cargo volume is multiplied by 10 and shown in litres.
		final String tempString =
				"Weapon DPS: " + formString(dpsTotal)
				+ ", EPS: " + rgnString(-epsTotal)
				+ AdvancedText.DEFAULT_LINE_FEED
				+"Critical Hit Damage: " + (int)(hull.weaponCriticalHitDamage*100) + "%" + AdvancedText.DEFAULT_LINE_FEED
				+"Critical Hit Chance: " + (int)(hull.weaponCriticalHitChance*100) + "%" + AdvancedText.DEFAULT_LINE_FEED
				+ "Shields: " + (int)(hull.maxShieldStrength) + " (" + rgnString(hull.shieldRegen) + "/s) " + rgnString(hull.shieldResistance*100) + "%" + AdvancedText.DEFAULT_LINE_FEED
				+ "  Armor: " + (int)(hull.maxArmourIntegrity) + " (" + rgnString(hull.armourRepair) + "/s) " + rgnString(hull.armourResistance*100) + "%" + AdvancedText.DEFAULT_LINE_FEED
				+ "   Hull: " + (int)(hull.maxHullIntegrity) + " (" + rgnString(hull.hullRepair) + "/s)" + AdvancedText.DEFAULT_LINE_FEED
				+ "  Cargo: " + Utils.truncatedDecimalFormat((hull.maxCargoVolume*10), 1) + "L" + AdvancedText.DEFAULT_LINE_FEED
				+ " Energy: " + (int)hull.maxEnergyCapacity + " (" + rgnString(reactorEPSTotal) + "/s)" + AdvancedText.DEFAULT_LINE_FEED
				+ "Jump Drive Range: " + (int)hull.driveJumpDistanceMax + " (" + rgnString(hull.driveJumpRecharge,2) + "/s)" + AdvancedText.DEFAULT_LINE_FEED
				+ "Cloak Evade: " + (int)(hull.cloakingEvasion*100) + "%" + ", Detect: " + (int)hull.cloakingDetection + AdvancedText.DEFAULT_LINE_FEED
				+ "Detection Range: " + hull.getDetectionRange();
		final AdvancedText temp = new AdvancedText(Font.CONSOLE_FONT,
				tempString, Font.CONSOLE_FONT.getCharacterSeparation(), 256, 0);

		temp.setGeneralAttributes(false, false, false);
		statsText = temp;
	}

	private String rgnString(float stat) {
		return rgnString(stat, 1);
	}
	/**
	 * Positive values get a leading plus sign, while zero and negative values are shown as
	 * formatted. So 2.5 becomes +2.5 and -3 keeps its minus.
	 */
	private String rgnString(float stat, int decimals) {
		if(stat > 0) return "+" + Utils.truncatedDecimalFormat(stat, decimals);
		return Utils.truncatedDecimalFormat(stat, decimals);
	}
	private String formString(float stat) {
		return Utils.truncatedDecimalFormat(stat, 1);
	}

	public void draw() {
		if(shipInfo != null) {
			shipInfo.draw();
		}
		// Reads the field once so the null check and the draw use the same object.
		AdvancedText temp = this.statsText;
		if(temp != null) {
			Color.LT_GRAY.use();
			temp.draw();
		}
	}
}
