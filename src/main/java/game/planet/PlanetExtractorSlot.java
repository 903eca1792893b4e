package game.planet;

import _database.SpawnMacro;

import game.objects.Planet;
import game.utils.SpawnTimer;

import quaneza.core.Engine;
import quaneza.core.datastructures.DataQueue;
import quaneza.core.graphics.Alpha;
import quaneza.core.graphics.Color;
import quaneza.core.graphics.text.Text;
import quaneza.core.tools.util.Utils;

import items.Item;

/**
 * Represents an extractor currently working a planet. Tracks the time taken to
 * mine from the planet.
 */
public class PlanetExtractorSlot
{
	public final int
		CYCLE_TIME = 15 * 60, //time to do one cycle.
		MAX_CYCLES = 1; //maximum number of cycles this deposit can handle.
	
	public SpawnTimer visitTimer;
	public Item extractor;
	
	public PlanetExtractorSlot(DataQueue data)
	{
		// this() creates the timer first so load has an object to read into.
		this();
		load(data);
	}
	
	public PlanetExtractorSlot()
	{
		visitTimer = new SpawnTimer(CYCLE_TIME);
		extractor = null;
	}
	
	/**
	 * Saves all the data necessary for reloading this planet extractor.
	 * @param data
	 */
	public void save(DataQueue data)
	{
		// Written as timer, then assigned flag, then the item only when assigned. load reads in
		// the same order, so both must change together.
		visitTimer.save(data); //time until next spawn
		
		data.putBoolean(isAssigned());
		
		if(isAssigned())
		{
			extractor.save(data);
		}
	}

	/**
	 * Loads all the data created from a previous planet extractor.
	 * @param data
	 */
	public void load(DataQueue data)
	{
		visitTimer.load(data);
		
		if(data.getBoolean())
		{
			extractor = new Item(data);
		}
	}
	
	/**
	 * Returns true if an item is working this planet, false otherwise.
	 */
	public boolean isAssigned()
	{
		if(extractor != null)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Assigns a new extractor to this planet
	 * @param i
	 */
	public void set(Item i)
	{
		//if null, don't assign
		if(i != null)
		{
			if(Engine.developerMode)
			{
				// Developer mode replaces the timer with one of duration 10 instead of CYCLE_TIME.
				// The shorter timer stays in this slot for later sets and saves.
				visitTimer = new SpawnTimer(10);
				visitTimer.start();
			}
			else
			{
				visitTimer.start();
			}
			
			extractor = i;
		}
	}
	
	/**
	 * returns the percent progress of this digger
	 */
	public int getPercentDone()
	{
		// Clamped to 0..1 so an overdue timer shows 100%. For example, 450 elapsed of 900 gives
		// 50.
		return (int)(Utils.constrain(0, (double)visitTimer.getElapsedTime() /
				(double)visitTimer.getSpawnDuration(), 1d) * 100d);
	}
	
	/**
	 * Returns the level of the extractor associated with this planet, or -1 
	 * if not assigned.
	 */
	public int getTierLevel()
	{
		if(extractor == null)
		{
			return -1;
		}
		
		// Unlisted base IDs give -1, the same as an empty slot.
		switch(this.extractor.getBaseID())
		{
			case 201:
				return 1;
			case 202:
				return 2;
			case 203:
				return 3;
			case 204:
				return 4;
			case 205:
				return 4;
			case 206:
				return 0;
			case 207:
				return 0;
			case 208:
				return 1;
			default:
				return -1;
		}
	}
	
	/**
	 * Removes the extractor assigned to this planet.
	 */
	public void remove(Planet p)
	{
		//verify
		if(p == null)
		{
			return;
		}
		
		if(!isAssigned())
		{
			return;
		}
		
		//dump items
		SpawnMacro.spawnItem(p.getX(), p.getY(), extractor);
		
		extractor = null;
	}
	
	/**
	 * Draws this slot
	 * @param x
	 * @param y
	 */
	public void draw(int x, int y)
	{
		Alpha.OPAQUE.use();
		
		Item temp = extractor;
		
		if(temp != null)
		{
			Color.WHITE.use();
			temp.drawIcon(x, y, true);
			Color.LT_GREY.use();
			Text.draw(temp.getName() + " " + getPercentDone() + "%", x + 18, y);
		}
		else
		{
			Color.LT_GREY.use();
			Text.draw("[Extractor Slot]", x, y);
		}
	}
}
