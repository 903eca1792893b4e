/*
 * Describes one hull type: its spawn and render indices, price, structure, cargo, weapon layout
 * and slot counts for each kind of equipment. The index constructor builds it, and setStats,
 * setWeaponSlotLayout and setSlots fill it in. The no-argument constructor yields a placeholder
 * flagged as invalid.
 */
package game.shiputils;

import game.GraphicsLoader;
import game.objects.BaseSpaceObject;
import game.weapons.WeaponTurretPlacement;

import quaneza.core.graphics.Texture;

import items.database_lists.ShipList;
import items.database_lists.WeaponSlotLayoutList;

public class ShipStats
{
	private int hullType = 10; // default
	private boolean isValid = true;
	
	public int shipSpawnIndex;
	public int shipRenderIndex;
	public int engineDisplacement = 0;
	public String name;
	public String description;
	public long creditValue;
	
	public float structual;
	public float cargoSpace;
	public WeaponTurretPlacement weaponSlots;
	public int shieldSlots = 0;
	public int armourSlots = 0;
	public int energySlots = 0;
	public int deviceSlots = 0;
	public int moduleSlots = 0;
	public int engineSlots = 0;
	
	public ShipStats()
	{
		// Chains to the full constructor with -1 indices and "NULL" text, then clears isValid so
		// callers can tell the placeholder apart.
		this(-1, "NULL", -1, 0, "NULL", 0L);
		isValid = false;
	}
	
	public Texture getHullTexture()
	{
		return GraphicsLoader.SHIP_BASE.getChecked(shipRenderIndex);
	}
	
	public ShipStats(int shipSpawnIndex, String name, int shipRenderIndex, int engineDisplacement, String description, long creditValue)
	{
		this.shipSpawnIndex = shipSpawnIndex;
		// Must come after the shipSpawnIndex assignment, because the hull type is derived from
		// that index.
		hullType = determineHullObjectType();
		this.shipRenderIndex = shipRenderIndex;
		this.engineDisplacement = engineDisplacement;
		this.name = name;
		this.description = description;
		this.creditValue = creditValue;
	}
	
	public int getHullObjectType()
	{
		return hullType;
	}
	
	// 8 = station, 9 = drone, 10 = regular ship
	private int determineHullObjectType()
	{
		// Spawn indices from STATION_RANGE up to, but not including, DRONE_RANGE are stations;
		// DRONE_RANGE and above are drones; all others are ships.
		if (shipSpawnIndex >= ShipList.STATION_RANGE && shipSpawnIndex < ShipList.DRONE_RANGE) 
		{
			return BaseSpaceObject.TYPE_STATION;
		}
		else if (shipSpawnIndex >= ShipList.DRONE_RANGE)
		{
			return BaseSpaceObject.TYPE_DRONE;
		}
		else
		{
			return BaseSpaceObject.TYPE_SHIP;
		}
	}
	
	public void setStats(float structual, float cargoSpace)
	{
		this.structual = structual;
		this.cargoSpace = cargoSpace;
	}
	
	public void setWeaponSlotLayout(int weaponSlotLayoutIndex)
	{
		weaponSlots = WeaponSlotLayoutList.get(weaponSlotLayoutIndex);
	}
	
	/**
	 * The parameters come in the order energy, armour, shield, device, module, engine, which
	 * differs from the field order, so callers must match it.
	 */
	public void setSlots(int energySlots, int armourSlots, int shieldSlots, int deviceSlots, int moduleSlots, int engineSlots)
	{
		this.energySlots = energySlots;
		this.armourSlots = armourSlots;
		this.shieldSlots = shieldSlots;
		this.deviceSlots = deviceSlots;
		this.moduleSlots = moduleSlots;
		this.engineSlots = engineSlots;
	}
	
	public boolean isValid()
	{
		return isValid;
	}
}
