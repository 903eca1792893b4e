/*
 * Pairs a hostility level with an EnemyManager of specific grudges; the five level constants from
 * ALLIED to HOSTILE also index the label and color tables. scannerMacro asks the manager for a
 * target, or checks a given one, and prunes the enemy list when it meets self, same-faction, dead
 * or destroyed temporary ships. Because the ships of a faction share one instance, adding,
 * removing or resetting enemies here affects every ship holding it.
 */
package game.targetting;

import game.Player;
import game.objects.SpaceShip;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.graphics.Color;

public class HostilityList
{
	public final static int ALLIED = 0;
	public final static int FRIENDLY = 1;
	public final static int NEUTRAL = 2;
	public final static int AGGRESSIVE = 3;
	public final static int HOSTILE = 4;

	/**
	 * Both tables are indexed by the level constants, so their order must match ALLIED through
	 * HOSTILE.
	 */
	private static String[] TAG_LABELS = {"Allied", "Friendly", "Neutral", "Aggressive", "Hostile"};
	private static Color[] TAG_COLORS = {Color.LIME, Color.AQUA, Color.YELLOW, Color.merge(Color.TANGERINE, Color.CORAL_RED, 0.4f), Color.CORAL_RED};

	private int hostilityLevel = HostilityList.NEUTRAL;

	private EnemyManager enemies;

	public HostilityList(int hostilityLevel)
	{
		this.hostilityLevel = hostilityLevel;
		reset();
	}
	public HostilityList(SpaceShip ref, DataQueue data)
	{
		this(data);
	}
	public HostilityList(DataQueue data)
	{
		// -1 is only a placeholder until load reads the saved level; the reset in the delegated
		// constructor supplies the manager that load fills.
		this(-1);
		load(data);
	}

	public void save(DataQueue data)
	{
		data.putInteger(hostilityLevel);
		enemies.save(data);
	}

	public void load(DataQueue data)
	{
		hostilityLevel = data.getInteger();
		// Reads into the existing manager, whose load builds new lists; the read order must mirror
		// save.
		enemies.load(data);
	}

	public void reset()
	{
		enemies = new EnemyManager();
	}

	public int size()
	{
		return enemies.size();
	}
	public String debug()
	{
		return enemies.debug();
	}

	public boolean isHostileEntity()
	{
		if(hostilityLevel==HostilityList.AGGRESSIVE||hostilityLevel==HostilityList.HOSTILE) return true;
		return false;
	}

	public int getHostilityLevel()
	{
		return hostilityLevel;
	}
	public void setHostilityLevel(int hostilityLevel)
	{
		this.hostilityLevel = hostilityLevel;
	}

	public Color getHostilityColor()
	{
		// Levels outside 0-4, such as -1, get black, and the label method returns Unknown for the
		// same levels.
		if(hostilityLevel>=TAG_COLORS.length||hostilityLevel<0) return Color.BLACK;
		return TAG_COLORS[hostilityLevel];
	}
	public String getHostilityLabel()
	{
		if(hostilityLevel>=TAG_LABELS.length||hostilityLevel<0) return "Unknown";
		return TAG_LABELS[hostilityLevel];
	}

	/**
	 * Self and same-faction ships are dropped from this list. Dead or dying ships are removed from
	 * both sides. Destroyed ships are dropped only when temporary. A live enemy that is out of
	 * range stays listed but yields null for now.
	 */
	public SpaceShip scannerMacro(SpaceShip owner, SpaceShip target)
	{
		if(target==null) target = enemies.getTarget(owner);
		if(target!=null)
		{
			if(target.myTargetID==owner.myTargetID)
			{
				removeEnemy(target);
				return null;
			}
			else if(target.factionIndex==owner.factionIndex)
			{
				removeEnemy(target);
				return null;
			}
			else if(!target.isAlive()||target.dieing)
			{
				makePeace(owner, target);
				return null;
			}
			else if(target.isDestroyed())
			{
				if(target.isTemp) removeEnemy(target);
				return null;
			}
			else if(!inAttackRange(owner, target)) return null;
		}
		return target;
	}

	/**
	 * Same test as EnemyManager.inRange: the target's hull detection range bounds the distance.
	 */
	private boolean inAttackRange(SpaceShip owner, SpaceShip target)
	{
		if(owner.getDistance(target)<target.hull.getDetectionRange()) return true;
		return false;
	}
	public boolean isEnemy(SpaceShip ship)
	{
		if(ship==null) return false;
		else return enemies.isEnemy(ship);
	}
	/** Adds the ship and its faction as enemies; police ships are ignored unless this list is hostile. */
	public void addEnemy(SpaceShip ship)
	{
		if(ship!=null&&!isHostileEntity()&&(ship.factionIndex==Faction.POLICE_FACTION)) return;
		enemies.addEnemy(ship);
	}
	public void removeEnemy(SpaceShip shipToRemove)
	{
		// Only the player object itself also clears its faction from the enemy list.
		if(shipToRemove==Player.currentPlayer)
		{
			enemies.removeEnemy(shipToRemove, true);
		}
		else enemies.removeEnemy(shipToRemove, false);
	}

	public void removeEnemies(SpaceShip... shipsToRemove)
	{
		for(int i = 0; i < shipsToRemove.length; i++)
		{
			removeEnemy(shipsToRemove[i]);
		}
	}
	public void makePeace(SpaceShip owner, SpaceShip target)
	{
		// Clears both sides; with shared faction lists this ends the grudge for every ship of
		// either faction.
		target.hostilityList.removeEnemy(owner);
		owner.hostilityList.removeEnemy(target);
	}
}
