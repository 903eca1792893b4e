/*
 * Records whom one hostility list treats as enemies: a list of individual target IDs and a list of
 * faction indexes, both searched linearly and kept free of duplicates by the add methods.
 * getTarget walks every spaceship instance and returns the first that passes the private filter.
 * That filter rejects inactive, out-of-range, same-ID or same-faction ships before it checks the
 * two lists and the owner's hostility level. save and load write and read the lists as
 * count-prefixed runs, targets before factions, so the two methods must keep the same order.
 */
package game.targetting;

import game.objects.ObjectLoader;
import game.objects.SpaceShip;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.datastructures.List;
import quaneza.core.datastructures.ListIterator;
import quaneza.core.objects.EngineObject;

public class EnemyManager
{
	private List<Long> targets;
	private List<Integer> factions;

	public EnemyManager()
	{
		targets = new List<Long>();
		factions = new List<Integer>();
	}
	/**
	 * Builds the lists from a stream by delegating to load, which allocates them itself.
	 */
	public EnemyManager(DataQueue data)
	{
		load(data);
	}

	public void save(DataQueue data)
	{
		data.putInteger(targets.size());
		for(int i = 0; i < targets.size(); i++) data.putLong(targets.get(i));

		data.putInteger(factions.size());
		for(int i = 0; i < factions.size(); i++) data.putInteger(factions.get(i));
	}
	public void load(DataQueue data)
	{
		int size = data.getInteger();
		targets = new List<Long>();
		for(int i = 0; i < size; i++) targets.add(data.getLong());
		
		size = data.getInteger();
		factions = new List<Integer>();
		for(int i = 0; i < size; i++) factions.add(data.getInteger());
	}

	/**
	 * Returns the first match in instance-list order, not the nearest ship, and null when none
	 * qualifies.
	 */
	public SpaceShip getTarget(SpaceShip owner)
	{
		SpaceShip targ;
		ListIterator<EngineObject> targs = ObjectLoader.SPACESHIPS.getInstanceListIterator();
		while(targs.hasNext())
		{
			targ = (SpaceShip)targs.next();
			targ = getTarget(owner, targ);
			if(targ!=null) return targ;
		}
		return null;
	}
	/**
	 * The exclusions come first, so a listed enemy that shares the owner's faction is still
	 * skipped. Aggressive example: an owner at skill level 3 takes a level 6 target because
	 * 3+4=7>6, but not a level 7 target. A hostile owner takes any ship whose own level is not
	 * hostile.
	 */
	private SpaceShip getTarget(SpaceShip my, SpaceShip potentialTarget)
	{
		if(potentialTarget==null||!potentialTarget.isActive()||!inRange(my, potentialTarget)) return null;

		// Two ships that both carry NO_FACTION have equal indexes, so they never pick each other.
		if(potentialTarget.myTargetID==my.myTargetID||potentialTarget.factionIndex==my.factionIndex) return null;

		if(isFactionListed(potentialTarget.factionIndex)!=-1) return potentialTarget;

		else if(isEnemyListed(potentialTarget.myTargetID)!=-1) return potentialTarget;

		else if(my.hostilityList.getHostilityLevel()==HostilityList.AGGRESSIVE&&my.classSkill.getLevel()+4>potentialTarget.classSkill.getLevel()) return potentialTarget;

		else if(my.hostilityList.getHostilityLevel()==HostilityList.HOSTILE&&potentialTarget.hostilityList.getHostilityLevel()!=HostilityList.HOSTILE) return potentialTarget;

		return null;
	}

	/**
	 * Measures against the hunted ship's own hull detection range, not the hunter's.
	 */
	public static boolean inRange(SpaceShip hunting, SpaceShip hunted)
	{
		if(hunted.getDistance(hunting)<hunted.hull.getDetectionRange()) return true;
		return false;
	}
	public void addEnemy(SpaceShip ship)
	{
		addTarget(ship.myTargetID);
		addFaction(ship.factionIndex);
	}
	public void removeEnemy(SpaceShip ship, boolean removeFaction)
	{
		removeTarget(ship.myTargetID);
		if(removeFaction) removeFaction(ship.factionIndex);
	}
	public boolean isEnemy(SpaceShip ship)
	{
		if(isFactionListed(ship.factionIndex)==-1&&isEnemyListed(ship.myTargetID)==-1) return false;
		return true;
	}

	private int isEnemyListed(long targetID)
	{
		// The Long element is unboxed, so values are compared, not references.
		for(int i = 0; i < targets.size(); i++)if(targets.get(i)==targetID) return i;
		return -1;
	}
	private void addTarget(long targetID)
	{
		if(isEnemyListed(targetID)==-1) targets.add(targetID);
	}
	private void removeTarget(long targetID)
	{
		int index = isEnemyListed(targetID);
		if(index!=-1)
		{
			targets.remove(index);
			targets.consolidate();
		}
	}

	private int isFactionListed(int factionIndex)
	{
		for(int i = 0; i < factions.size(); i++) if(factions.get(i)==factionIndex) return i;
		return -1;
	}
	private void addFaction(int factionIndex)
	{
		// An unaffiliated ship adds no faction entry, and only its ID is recorded.
		if(factionIndex==Faction.NO_FACTION) return;

		if(isFactionListed(factionIndex)==-1) factions.add(factionIndex);
	}
	private void removeFaction(int factionIndex)
	{
		if(factionIndex==Faction.NO_FACTION) return;

		int index = isFactionListed(factionIndex);
		if(index!=-1)
		{
			factions.remove(index);
			factions.consolidate();
		}
	}
	public int size()
	{
		return targets.size();
	}
	public String debug()
	{
		String strenemies = "";
		for(int i = 0; i < size(); i++) strenemies += "SpaceShip: "+targets.getChecked(i)+"\n";
		return strenemies;
	}
}
