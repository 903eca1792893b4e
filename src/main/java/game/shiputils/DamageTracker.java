/*
 * Adds up the damage that player-faction ships deal against the damage from everyone else, to
 * decide whether the player earned the kill.
 */
package game.shiputils;

import game.objects.SpaceShip;
import game.targetting.Faction;

import quaneza.core.Engine;

public class DamageTracker 
{
	/**
	 * Starting at -1 sends ties to NPCs: with no damage at all, -1 >= 0 is false, and 10 player
	 * damage against 10 NPC damage leaves 9 < 10.
	 */
	double playerDamage = -1;
	double NPCDamage = 0;
	
	public DamageTracker()
	{
		
	}
	
	public void doDamage(SpaceShip source, double damageAmount)
	{
		if (source == null)
		{
			NPCDamage += damageAmount;
		}
		else if (source.factionIndex == Faction.PLAYER_FACTION)
		{
			playerDamage += damageAmount;
		}
		else
		{
			NPCDamage += damageAmount;
		}
	}
	
	public boolean wasPlayerKilled()
	{
		if (Engine.developerMode) System.out.println("Player Damage: " + (int)playerDamage + ", NPC Damage:" + (int)NPCDamage);
		
		if (playerDamage >= NPCDamage)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	public void resetTracker()
	{
		playerDamage = -1;
		NPCDamage = 0;
	}
}
