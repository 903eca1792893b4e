/*
 * Tracks a ship by numeric ID, saving and loading only that ID. update, fed candidate ships,
 * attaches the live reference and faction when IDs match. Long.MIN_VALUE marks an invalid target.
 */
package game.targetting;

import game.objects.SpaceShip;

import quaneza.core.datastructures.DataQueue;

public class Target{

	/**
	 * Information Variables
	 */
	private long targetID;
	private int factionIndex = Faction.NO_FACTION;

	/**
	 * Runtime Variables
	 */
	private SpaceShip target = null;

	public Target(SpaceShip ship){
		this.targetID = ship.myTargetID;
		this.factionIndex = ship.factionIndex;
		this.target = ship;
	}

	public Target(long targetID){
		this.targetID = targetID;
	}

	public Target(){
		this(Long.MIN_VALUE);
	}
	
	/**
	 * A loaded target has no ship or faction until update sees a ship with the same ID.
	 */
	public Target(DataQueue data){
		load(data);
	}
	
	public void save(DataQueue data){
		data.putLong(targetID);
	}
	
	public void load(DataQueue data){
		targetID = data.getLong();
	}
	
	public void update(SpaceShip ship){
		if (ship.myTargetID == targetID){
			target = ship;
			this.factionIndex = ship.factionIndex;
		}
		// Only the pointer is dropped; the ID stays, so a later ship with that ID can reattach.
		if (target != null && target.isDestroyed()) target = null;	// Break target pointer when its destroyed.
	}

	public boolean invalidateCheck(){
		if (!isValid()) return true;	// The target is already invalidated.
		if (target != null){
			// Temp ships are also invalidated once destroyed; others only when not alive.
			if (target.isTemp){
				if (!target.isAlive() || target.isDestroyed()){
					invalidate();
					return true;
				}
			}else if (!target.isAlive()){
				invalidate();
				return true;
			}
		}
		return false;
	}

	public boolean isValid(){
		if (targetID != Long.MIN_VALUE) return true;
		return false;
	}

	public void invalidate(){
		targetID = Long.MIN_VALUE;
		target = null;
	}

	public int getFactionIndex(){
		return this.factionIndex;
	}

	public long getTargetID(){
		return targetID;
	}

	public boolean hasTarget(){
		if (target != null) return true;
		return false;
	}

	public SpaceShip getTarget(){
		return target;
	}
}
