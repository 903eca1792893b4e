/*
 * Stores DropWrapper entries grouped by tier, with one List per tier, and hands them out by tier
 * and index or at random. Each accessor first calls fetchList, which looks up the tier and stores
 * it in the shared subList field; the accessor then reads from or appends to subList. A failed
 * lookup prints a message and yields null, or adds nothing, instead of throwing.
 */
package _database;

import quaneza.core.datastructures.List;
import quaneza.core.io.Console;
import quaneza.core.tools.util.Utils;

import java.util.Random;

public class DropWrapperList 
{
	private String name;
	private List<List<DropWrapper>> wrapperLists;
	/**
	 * Scratch reference that every fetchList call overwrites; it is valid only right after that
	 * call.
	 */
	private List<DropWrapper> subList;
	
	public DropWrapperList(String listName, int tiers)
	{
		name = listName;
		// Tiers are numbered from 0 up to and including the given count, so tiers = 3 creates four
		// lists, 0 to 3.
		tiers++;
		wrapperLists = new List<List<DropWrapper>>();
		for(int i = 0; i < tiers; i++)
		{
			wrapperLists.add(new List<DropWrapper>());
		}
	}
	
	//Access Wrapper by tier and index...
	public DropWrapper get(int tier, int index)
	{
		// fetchList prints its own message on a bad tier, so this path prints two lines.
		if(fetchList(tier) == null)
		{
			System.out.println("Access error in get(int tier): List at "
					+ name + "["
					+ tier + "] doesn't exist.");
			return null;
		}
		else
		{
			// A null from getChecked is reported and turned into a null result.
			DropWrapper get = subList.getChecked(index);
			if(get == null)
			{
				System.out.println("Access error in get(int tier): DropWrapper from "
						+ name + "["
						+ tier + "]"
						+ "[" + index + "] doesn't exist.");
			}
			else
			{
				return get;
			}
		}
		return null;
	}
	
	//Access a random wrapper from specified tier.
	public DropWrapper getRandom(int tier)
	{
		if(fetchList(tier) == null)
		{
			System.out.println("Access error in get(int tier): List at "
					+ name + "["
					+ tier + "] doesn't exist.");
			return null;
		}
		else
		{
			int randomIndex = Utils.random(subList.size() - 1);
			DropWrapper get = subList.getChecked(randomIndex);
			if(get == null)
			{
				System.out.println("Access error in getRandom(int tier): DropWrapper from "
						+ name + "["
						+ tier + "]"
						+ "[" + randomIndex + "] doesn't exist.");
			}
			else
			{
				return get;
			}
		}
		return null;
	}
	
	//Access a random wrapper from specified tier using the given Random instance.
	public DropWrapper getRandom(Random rand, int tier)
	{
		if(fetchList(tier) == null)
		{
			System.out.println("Access error in get(int tier): List at "
					+ name + "["
					+ tier + "] doesn't exist.");
			return null;
		}
		else
		{
			// nextInt(size) spans 0 to size - 1; on an empty tier nextInt throws
			// IllegalArgumentException instead of returning null.
			int randomIndex = rand.nextInt(subList.size());
			DropWrapper get = subList.getChecked(randomIndex);
			if(get == null)
			{
				System.out.println("Access error in getRandom(int tier): DropWrapper from "
						+ name + "["
						+ tier + "]"
						+ "[" + randomIndex + "] doesn't exist.");
			}
			else
			{
				return get;
			}
		}
		return null;
	}
	
	public void addAutoTier(int tier, int group0ID, int group1ID, int group2ID, int group3ID, int group4ID, int group5ID)
	{
		// The tier number is added to each group ID, so tier 2 with group0ID 30340 stores 30342;
		// the six IDs always reach the six-slot constructor.
		add(tier, 
				group0ID + tier, 
				group1ID + tier, 
				group2ID + tier, 
				group3ID + tier, 
				group4ID + tier, 
				group5ID + tier);
	}
	
	//Add a wrapper built from the given item IDs to a tier.
	public void add(int tier, int ... itemIDs)
	{
		if(fetchList(tier) == null)
		{
			System.out.println("Access error in add(int tier, int... itemIDs): List at "
					+ name + "["
					+ tier + "] doesn't exist.");
		}
		else
		{
			switch(itemIDs.length)
			{
			// One ID fills all six slots, and two IDs put the first in slot 0 and the second in
			// the rest. Three to six IDs map to the matching constructor.
			case 1:
				subList.add(new DropWrapper(itemIDs[0], itemIDs[0], itemIDs[0]));
				break;
			case 2:
				subList.add(new DropWrapper(itemIDs[0], itemIDs[1], itemIDs[1]));
				break;
			case 3:
				subList.add(new DropWrapper(itemIDs[0], itemIDs[1], itemIDs[2]));
				break;
			case 4:
				subList.add(new DropWrapper(itemIDs[0], itemIDs[1], itemIDs[2], itemIDs[3]));
				break;
			case 5:
				subList.add(new DropWrapper(itemIDs[0], itemIDs[1], itemIDs[2], itemIDs[3], itemIDs[4]));
				break;
			case 6:
				subList.add(new DropWrapper(itemIDs[0], itemIDs[1], itemIDs[2], itemIDs[3], itemIDs[4], itemIDs[5]));
				break;
			default:
				// Zero IDs or more than six add nothing.
				Console.printWarning("Bounds error: " + name + " args out of bounds.");
			}
		}
	}
	
	private List<DropWrapper> fetchList(int tier)
	{
		// Sets subList as a side effect, which get, getRandom and add then use.
		subList = wrapperLists.getChecked(tier);
		if(subList == null)
			System.out.println("Access error in call of fetchList(" + tier + "): subList out of bounds. Size: " + wrapperLists.size());
		return subList;
	}
	
	public String getName()
	{
		return name;
	}
	
	public void debug()
	{
		System.out.println("Debug " + name + " List - Tiers: " + wrapperLists.size());
		for(int i = 0; i < wrapperLists.size(); i++)
		{
			for(int s = 0; s < wrapperLists.get(i).size(); s++)
			{
				System.out.println("[" + i + "][" + s + "] " + wrapperLists.get(i).get(s));
			}
		}
	}
}
