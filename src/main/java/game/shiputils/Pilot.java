/*
 * Base class for ship AI pilots. It holds the current and default behaviour mode, targets, spawn
 * origin and a waypoint, and gives subclasses steering and search helpers to call from update.
 * Only defaultMode and the origin go through save and load, and load restarts the pilot in its
 * default mode.
 */
package game.shiputils;

import game.objects.Asteroid;
import game.objects.ObjectLoader;
import game.objects.SpaceShip;
import game.targetting.Faction;
import game.utils.Waypoint;
import game.weapons.WeaponsArray;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.datastructures.List;
import quaneza.core.datastructures.ListIterator;
import quaneza.core.objects.EngineObject;
import quaneza.core.tools.util.Utils;

public abstract class Pilot 
{
	// mode names
	public static final String[] debugModes = { "None", 
											"Follow", 
											"Attack", 
											"Explore", 
											"Retreat", 
											"Stay near spawn", 
											"Stay at spawn",
											"Finding station",
											"Staying docked" };
	
	/**
	 * Mode values index debugModes, which holds names for NONE through STAY_DOCKED.
	 */
	public static final int NONE = 0;
	public static final int FOLLOW = 1;
	public static final int ATTACK = 2;
	public static final int EXPLORE = 3;
	public static final int RETREAT = 4;
	public static final int STAY_NEAR_SPAWN = 5;
	public static final int STAY_AT_SPAWN = 6;
	public static final int FIND_DOCK = 7;
	public static final int STAY_DOCKED = 8;
	public static final int MINE_ASTEROID = 9;
	public static final int WAIT = 10;
	
	/**
	 * mode starts as EXPLORE here, but the constructor overwrites it with its argument;
	 * defaultMode stays EXPLORE until setDefaultMode or load changes it.
	 */
	protected int defaultMode = EXPLORE;
	public int mode = defaultMode;
	
	public Asteroid miningTarget;
	public SpaceShip tempTarget; // used when attacking another group
	public SpaceShip user;
	public SpaceShip target;
	public SpaceShip follow;
	public SpaceShip dockTarget = null;
	public int originX;
	public int originY;
	public Waypoint waypoint;
	public boolean toggleMove = true;
	public int waitTimer;
		
	public double faceDirection;
	protected double xOffset;
	protected double yOffset;
		
	public Pilot(SpaceShip user, int mode)
	{
		waypoint = new Waypoint();
		originY = 0;
		originX = 0;
		yOffset = 0;
		xOffset = 0;
		// Starts at a random value from 0 to 180, whereas modeSwitch resets it to 0.
		waitTimer = Utils.random(0, 180);
		faceDirection = Utils.random(360);
		this.user = user;
		this.mode = mode;
	}
		
	/**
	 * Writes defaultMode, originX and originY in that order, and load must read them in the same
	 * order. Current mode, targets, waypoint and offsets are not stored.
	 */
	public void save(DataQueue data)
	{
		data.putInteger(defaultMode);
		data.putInteger(originX);
		data.putInteger(originY);
	}
		
	public void load(DataQueue data)
	{
		defaultMode = data.getInteger();
		originX = data.getInteger();
		originY = data.getInteger();
		mode = defaultMode;
	}

	public void setDefaultMode(int newDefaultMode)
	{
		defaultMode = newDefaultMode;
	}
	
	public int getDefaultMode()
	{
		return defaultMode;
	}
	
	public abstract void update();
		
	public void setOriginPosition(int originX, int originY)
	{
		this.originX = originX;
		this.originY = originY;
	}
		
	public void setOffset(int xOffset, int yOffset)
	{
		this.xOffset = xOffset;
		this.yOffset = yOffset;
	}
		
	public void clearCurrentTarget()
	{
		tempTarget = null;
		target = null;
	}
	
	public void reset()
	{
		modeSwitch(defaultMode);
		clearCurrentTarget();
	}
		
	/**
	 * Targets are left alone here; reset pairs this call with clearCurrentTarget to return to the
	 * default mode with no target.
	 */
	public void modeSwitch(int mode)
	{
		this.mode = mode;
		waitTimer = 0;
	}

		
	/**
	 * Ignores null attackers and members of the pilot's own faction, unless that faction is
	 * NO_FACTION. An existing target is kept, so the first attacker stays targeted until cleared.
	 */
	public void provoke(SpaceShip attacker)
	{
		if (attacker == null) return;
		if (attacker.factionIndex != Faction.NO_FACTION &&
			attacker.factionIndex == user.factionIndex)
		{
			return;
		}
		if (target == null)
		{
			target = attacker;
		}
	}

	/**
	 * Thrust and turning are decided separately in the same call. Thrust happens only while the
	 * waypoint lies within 45 degrees of the heading. Turning happens only outside a dead zone of
	 * 3 × rotationSpeedModifier degrees, for example ±6 with a modifier of 2, and a negative
	 * difference turns left.
	 */
	public void moveTowardsWaypoint()
	{
		if (!toggleMove) return;
			
		double directionDifference = Utils.angleDiffDeg(waypoint.getDirectionTo(
				user.getXPosition(), 
				user.getYPosition()), user.orientation);
		if (Math.abs(directionDifference) < 45)
		{
			user.moveForward();
		}
		if (directionDifference < -3 * user.rotationSpeedModifier)
		{
			user.rotateLeft();
		}
		else if (directionDifference > 3 * user.rotationSpeedModifier)
		{
			user.rotateRight();
		}
	}
		
	/**
	 * Picks at random among all non-hostile stations, whatever their distance, and returns null
	 * when there are none.
	 */
	public SpaceShip findSpaceStation()
	{
		ListIterator<EngineObject> ships = ObjectLoader.SPACESHIPS.getInstanceListIterator();
		List<SpaceShip> stations = new List<SpaceShip>();
		
		while (ships.hasNext())
		{
			SpaceShip ship = (SpaceShip)ships.next();
			if (ship.isStation() && !ship.hostilityList.isHostileEntity())
			{
				stations.add(ship);
			}
		}
		
		if (stations.size() < 1)
		{
			return null;
		}
		
		int randomStation = Utils.random(0, stations.size() - 1);
		return stations.getChecked(randomStation);
	}
	
	/**
	 * minDistance is both the search radius and the best distance so far. With 1000 and stations
	 * at 800 then 600, it shrinks twice and returns the 600 one; a station at 1200 is never
	 * chosen. Distances are truncated to int, and ties go to the later ship.
	 */
	public SpaceShip findNearestSpaceStation(int minDistance)
	{
		ListIterator<EngineObject> ships = ObjectLoader.SPACESHIPS.getInstanceListIterator();
		SpaceShip nearestStation = null;
		int tempDist = minDistance;
		SpaceShip ship;
		
		while (ships.hasNext())
		{
			ship = (SpaceShip)ships.next();
			if (ship.isStation() && !ship.hostilityList.isHostileEntity())
			{
				tempDist = (int)ship.getDistanceTo(user);
				if (tempDist <= minDistance)
				{
					minDistance = tempDist;
					nearestStation = ship;
				}
			}
		}
		
		return nearestStation;
	}
	
	/**
	 * If found returns the nearest (or only) asteroid
	 * @param minRadius search radius around the user
	 * @return the nearest active asteroid, or null if none is in range
	 */
	public Asteroid findNearestAsteroid(int minRadius)
	{
		ListIterator<EngineObject> asteroids = ObjectLoader.ASTEROIDS.getInstanceListIterator();
		Asteroid nearesetAsteroid = null;
		int tempDist = minRadius;
		Asteroid asteroid;
		
		while (asteroids.hasNext())
		{
			asteroid = (Asteroid)asteroids.next();
			// Uses the same shrinking-radius search as findNearestSpaceStation, limited to active
			// normal asteroids.
			if (asteroid.isNormalAsteroid() && asteroid.isActive())
			{
				tempDist = (int)asteroid.getDistanceTo(user);
				if (tempDist <= minRadius)
				{
					minRadius = tempDist;
					nearesetAsteroid = asteroid;
				}
			}
		}
					
		return nearesetAsteroid;
	}
	
	/**
	 * Returns true at the first mining weapon found. Null slots are skipped, and a null user gives
	 * false.
	 */
	public boolean hasMiningWeapon()
	{
		if (user != null)
		{
			WeaponsArray.WeaponContainer tempWeapon;
			for (int i = 0; i < user.hull.weapons.size(); i++)
			{
				tempWeapon = user.hull.weapons.getWeapon(i);
				if (tempWeapon != null)
				{
					if (tempWeapon.isMiningType())
					{
						return true;
					}
				}
			}
			return false;
		}
		return false;
	}
}
