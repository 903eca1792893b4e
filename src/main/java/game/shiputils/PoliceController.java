/*
 * Keeps a static list of aggressors that police pursue. checkAdd filters attacks and records new
 * aggressors through addTarget. update advances each PoliceTarget and drops the forgiven ones.
 * targetAggressors gives an idle police ship an aggressor in range, and draw overlays the flashing
 * marker.
 */
package game.shiputils;

import game.HeadsUpDisplay;
import game.objects.SpaceShip;
import game.targetting.Faction;
import game.world.Sector;
import game.world.SectorRegion;
import game.world.WorldController;

import quaneza.core.Engine;
import quaneza.core.datastructures.List;
import quaneza.core.graphics.Alpha;
import quaneza.core.tools.util.Utils;

public class PoliceController 
{
	/**
	 * A police ship picks an aggressor in getTarget only when closer than this distance, using a
	 * strict less-than test.
	 */
	public static int POLICE_RESPONSE_DISTANCE = 1500;
	public static List<PoliceTarget> targets = new List<PoliceTarget>();
	
	public PoliceController()
	{
		
	}
	
	/**
	 * An attack is recorded only when both ships live, the current sector is PROTECTED, they do
	 * not share a faction other than NO_FACTION, neither is police, and the victim is not itself
	 * hostile.
	 */
	public static void checkAdd(SpaceShip aggressor, SpaceShip victim)
	{
		if (aggressor == null || victim == null) return;
		if (!aggressor.isAlive() || !victim.isAlive()) return;
		
		// only in protected areas
		Sector sec = WorldController.getCurrentSector();
		if (sec == null) return;
		if (sec.getRegion() != SectorRegion.PROTECTED) return;
		
		if (aggressor.factionIndex != Faction.NO_FACTION && 
					aggressor.factionIndex == victim.factionIndex)
		{
			return;
		}
		else if (aggressor.factionIndex == Faction.POLICE_FACTION || 
				victim.factionIndex == Faction.POLICE_FACTION)
		{
			return;
		}
		else if (victim.hostilityList.isHostileEntity())
		{
			return;
		}
		else
		{
			addTarget(aggressor, victim);
		}
	}
	
	public static void addTarget(SpaceShip aggressor, SpaceShip victim)
	{
		// find aggressor
		PoliceTarget target = null;
		for (int i = 0; i < targets.size(); i++)
		{
			target = targets.get(i);
			if (target.victim == aggressor && target.aggressor == aggressor)
			{
				return;
			}
			else if (target.aggressor == aggressor)
			{
				// An aggressor already on the list only has its timer restarted, so repeated
				// attacks extend the pursuit instead of adding duplicates.
				target.resetTimer();
				return;
			}
		}
		
		targets.add(new PoliceTarget(aggressor, victim));
		if (Engine.developerMode) System.out.println("Police: target added, current:" + targets.size());
	}
	
	public static void clearAll()
	{
		// Entries stay in the list with a null aggressor, and the next update removes them.
		for (int i = 0; i < targets.size(); i++)
		{
			targets.get(i).forgiveTargets(true);
		}
		if (Engine.developerMode) System.out.println("Police: all targets cleared.");
	}
	
	public static void targetAggressors(SpaceShip requesting)
	{
		if (requesting == null) return;
		if (requesting.pilot.target != null) return;
		
		// find random aggressor
		SpaceShip ship = getTarget(requesting);
		if (ship != null)
		{
			requesting.pilot.provoke(ship);
		}
	}
	
	public static void update()
	{
		// update targets and remove forgiven ones
		for (int i = 0; i < targets.size(); i++)
		{
			PoliceTarget target = targets.get(i);
			if (target != null) 
			{
				target.update();
				
				// target may have chosen to forgive player from its side
				if (target.aggressor == null)
				{
					// Entries whose aggressor was nulled by forgiveness are removed; the count
					// that consolidate returns afterwards is what gets logged.
					targets.remove(i);
				}
			}
		}
		int removed = targets.consolidate();
		if (removed > 0 && Engine.developerMode) System.out.println("Police: target removed, remaining:" + targets.size());
	}
	
	public static void draw()
	{
		Alpha.use(0.5f);
		for (int i = 0; i < targets.size(); i++)
		{
			 PoliceTarget target = targets.getChecked(i);
			 if (target != null)
			 {
				 SpaceShip ship = target.aggressor;
				 if (ship != null)
				 {
					 // flash cycles from 0 to 19, so the overlay shows only while it is 10 to 19,
					 // passing values from 22 down to 13.
					 if (target.flash > 9)
					 {
						 HeadsUpDisplay.drawPoliceTargetOverlay(ship, (int)ship.getX(), (int)ship.getY(), 32 - target.flash);
					 }
				 }
			 }
		}
	}
	
	private static SpaceShip getTarget(SpaceShip requesting)
	{
		if (requesting == null) return null;
		
		if (targets.size() == 0) return null;
		
		// Only one random entry is tried. If its aggressor is gone or out of range, the method
		// returns null without retrying.
		int targetIndex = Utils.random(0, targets.size() - 1);
		PoliceTarget target = targets.getChecked(targetIndex);
		if (target == null) return null;
		if (!inRange(target.aggressor, requesting)) return null;
		
		return target.aggressor;
	}
	
	private static boolean inRange(SpaceShip from, SpaceShip to)
	{
		if (from == null || to == null) return false;
		
		if (Utils.distance2D(from.getX(), from.getY(), to.getX(), to.getY()) < POLICE_RESPONSE_DISTANCE)
		{
			return true;
		}
		return false;
	}
}
