/*
 * Tracks one pursued aggressor and its victim, with a forgiveness timer and a flash counter that
 * PoliceController.draw reads.
 */
package game.shiputils;

import game.objects.SpaceShip;
import game.targetting.Faction;
import game.utils.SimpleTimer;

public class PoliceTarget 
{
	SpaceShip aggressor;
	SpaceShip victim;
	SimpleTimer timer;
	int flash = 0;
	
	public PoliceTarget(SpaceShip aggressor, SpaceShip victim)
	{
		this.aggressor = aggressor;
		this.victim = victim;
		resetTimer();
	}
	
	public void update()
	{
		flash++;
		if (flash > 19) flash = 0;
		
		// forgive the aggressor once the timer runs out
		if (timer.update()) 
		{
			// Forgiving on timeout keeps the aggressor's own hostility list, while death also
			// resets it. In both cases aggressor becomes null, which tells PoliceController.update
			// to drop the entry.
			forgiveTargets(false);
			if (aggressor == null) return;
		}
		
		if (aggressor == null) return;
		
		// forgive if the aggressor is dead
		if (aggressor.isDestroyed() || !aggressor.isAlive())
		{
			forgiveTargets(true);
		}
	}
	
	public void resetTimer()
	{
		timer = new SimpleTimer(60, false);
	}
	
	public void forgiveTargets(boolean clearAggressorsHostilityList)
	{
		Faction.get(Faction.POLICE_FACTION).hostilityList.removeEnemy(aggressor);
		if (victim != null) victim.hostilityList.removeEnemy(aggressor);
		if (clearAggressorsHostilityList) aggressor.hostilityList.reset();
		aggressor = null;
	}
}
