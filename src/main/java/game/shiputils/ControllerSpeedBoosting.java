/*
 * Sets a ship's thrustSpeedModifier from its class skill and the device items in its hull, and
 * uses only the strongest boost. Call updateOnInstall again whenever devices or profession change;
 * the static fields only hold the last ship examined.
 */
package game.shiputils;

import game.objects.SpaceShip;
import game.skills.ClassSkill;
import game.utils.Hull;
import game.utils.Slot;

import items.Item;

public class ControllerSpeedBoosting
{
	static SpaceShip owner;
	static Hull hull;
	static Slot deviceSlots;
	static Item item;
	static boolean hasSkillBooster;
	static boolean hasBooster;
	static boolean hasBetterBooster;
	
	/**
	 * Flags are cleared first so that a booster removed since the last call no longer counts. The
	 * ship must be non-null because its hull is read before any null check.
	 */
	public static void updateOnInstall(SpaceShip ship)
	{
		owner = ship;
		hull = ship.hull;
		hasSkillBooster = false;
		hasBetterBooster = false;
		hasBooster = false;
		
		
		// check for skill-based speed increase (professions 2 and 3)
		if (owner != null)
		{
			if (owner.classSkill != null)
			{
				hasSkillBooster = owner.classSkill.getProfession() == ClassSkill.INFILTRATOR ||
								  owner.classSkill.getProfession() == ClassSkill.TEMPLAR;
			}
		}
		
		if (hull != null)
		{
			// check for booster device
			deviceSlots = hull.deviceSlots;
			if (deviceSlots != null)
			{
				for (int i = 0; i < deviceSlots.numberOf; i++)
				{
					item = deviceSlots.getItem(i);
					if (item != null)
					{
						switch (item.getBaseID())
						{
							case 960:
								hasBooster = true;
								break;
							case 961:
								hasBetterBooster = true;
								break;
								
							 default:
								 break;
						}
					}
				}
			}
		}
		
		// the strongest available boost is used, boosts do not stack
		if (hasBetterBooster)
		{
			// Precedence is device 961 at 1.8, then device 960 at 1.5, then profession at 1.25,
			// else 1.0; for example, a Templar carrying item 960 gets 1.5, not 1.5 × 1.25.
			ship.thrustSpeedModifier =  1.8f;
		}
		else if (hasBooster)
		{
			ship.thrustSpeedModifier = 1.5f;
		}
		else if (hasSkillBooster)
		{
			ship.thrustSpeedModifier = 1.25f;
		}
		else
		{
			ship.thrustSpeedModifier = 1.0f;
		}
	}
}
