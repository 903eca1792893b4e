/*
 * Holds one mission's text, its credit and experience rewards, and up to five required and five
 * reward items, and moves items and rewards on a ship when the mission is completed. A mission is
 * set up by calling addRequiredItem and addRewardItem after construction, checked with
 * checkHasRequiredItems, then finished with complete. save and load carry the full definition in a
 * fixed field order. saveUser and loadUser carry only the index and completion flag, routed
 * through MissionDatabase.
 */
package _database;

import game.objects.SpaceShip;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.datastructures.List;
import quaneza.core.graphics.Color;

import items.Item;

import menu.ChatWindow;
import menu.base.SimpleButton;

public class Mission {
	
	private int missionIndex = 0;
	private boolean completed = false;
	private int nextMissionIndex = -1;
	private String name, description;
	/**
	 * This value is static and shared by all missions. The item arrays and the save and load loops
	 * are all sized by it, so saved data only reads back correctly while it keeps the same value.
	 */
	private static int MAX_ITEMS = 5;
	private long creditReward = 0;
	private int experienceReward = 0;
	private Item[] itemsRequired = new Item[MAX_ITEMS];
	private Item[] itemsRewarded = new Item[MAX_ITEMS];
	
	
	public Mission(int missionIndex, String name, String description, long creditReward, int experienceReward){
		this.missionIndex = missionIndex;
		this.name = name;
		this.description = description;
		this.creditReward = creditReward;
		this.experienceReward = experienceReward;
	}
	
	/**itemCode XXX + 0000, sets up what this mission requires you to do*/
	public void addRequiredItem(int itemIndex, int amount){
		// Fills the first empty slot, scaling the index by 10000 as the item code expects, so
		// 10051 becomes 100510000. Once all slots are taken the call is ignored silently.
		for (int i = 0; i < itemsRequired.length; i++){
			if (itemsRequired[i] == null){
				itemsRequired[i] = new Item(itemIndex * 10000, amount);
				return;
			}
		}
	}
	
	/**Items it hands out upon finishing the mission*/
	public void addRewardItem(int itemIndex, int amount){
		for (int i = 0; i < itemsRewarded.length; i++){
			if (itemsRewarded[i] == null){
				itemsRewarded[i] = new Item(itemIndex * 10000, amount);
				return;
			}
		}
	}
	
	
	
	public boolean checkHasRequiredItems(SpaceShip ship){
		if (ship == null)
			return false;
		if (ship.cargo == null)
			return false;
		
		// Empty slots are skipped. The ship passes only if every filled slot finds matching items
		// in cargo and exists reports the item as present.
		for (int i = 0; i < itemsRequired.length; i++){
			if (itemsRequired[i] != null){
				List<Item> fetched = ship.cargo.getMatchingItems(itemsRequired[i]);
				if (fetched.size() < 1){
					return false;
				}else{
					if (!ship.cargo.exists(itemsRequired[i]))
						return false;
				}
			}
		}
		return true;
	}
	
	
	public void complete(SpaceShip ship){
		if (ship == null)
			return;
		
		// Removes each required item in its stored amount without checking cargo first, so
		// checkHasRequiredItems is what confirms the ship can pay. Rewards, credits and experience
		// are then granted and the mission is marked completed.
		for (int i = 0; i < itemsRequired.length; i++){
			if (itemsRequired[i] != null){
				ship.cargo.remove(itemsRequired[i], itemsRequired[i].amountOf);
			}
		}
		for (int i = 0; i < itemsRewarded.length; i++){
			if (itemsRewarded[i] != null){
				ChatWindow.add(Color.LIME, "Mission reward: x"+itemsRewarded[i].amountOf+" "+itemsRewarded[i].getName());
				ship.cargo.add(itemsRewarded[i]);
			}
		}
		ChatWindow.add(Color.LIME, "Mission reward: "+creditReward+" Cr.");
		ship.cargo.addCurrency(creditReward);
		ship.classSkill.gainExperience(experienceReward, " for completing mission: "+this.name, false);
		
		completed = true;
	}
	
	
	
	public void saveUser(DataQueue data){
		data.putInteger(missionIndex);
		data.putBoolean(completed);
	}
	
	/**
	 * Reads index then flag, the order saveUser writes them, and passes both to MissionDatabase
	 * rather than setting this mission's own fields.
	 */
	public void loadUser(DataQueue data){
		MissionDatabase.setMissionStatus(data.getInteger(), data.getBoolean());
	}
	
	public void save(DataQueue data){
		data.putInteger(missionIndex);
		data.putInteger(nextMissionIndex);
		data.putInteger(experienceReward);
		data.putLong(creditReward);
		data.putString(name);
		data.putString(description);
		
		// Each item block is a count followed, for each slot, by a presence flag and then the item
		// data only when present.
		data.putInteger(MAX_ITEMS);
		for (int i = 0; i < MAX_ITEMS; i++){
			data.putBoolean(itemsRequired[i] != null);
			if (itemsRequired[i] != null)
				itemsRequired[i].save(data);
		}
		data.putInteger(MAX_ITEMS);
		for (int i = 0; i < MAX_ITEMS; i++){
			data.putBoolean(itemsRewarded[i] != null);
			if (itemsRewarded[i] != null)
				itemsRewarded[i].save(data);
		}
	}
	
	public void load(DataQueue data){
		missionIndex = data.getInteger();
		nextMissionIndex = data.getInteger();
		experienceReward = data.getInteger();
		creditReward = data.getLong();
		name = data.getString();
		description = data.getString();
		
		//skip the stored item count written by save
		data.getInteger();
		// Slots whose flag is false are not cleared, so they keep whatever the mission held before
		// loading.
		for (int i = 0; i < MAX_ITEMS; i++)
			if (data.getBoolean())
				itemsRequired[i] = new Item(data);
		
		data.getInteger();
		for (int i = 0; i < MAX_ITEMS; i++)
			if (data.getBoolean())
				itemsRewarded[i] = new Item(data);
	}
	
	public String getName(){
		return name;
	}
	
	public String getDescription(){
		return description;
	}
	
	
	public SimpleButton getButton(){
		return new SimpleButton(getName());
	}
	
	public boolean isCompleted(){
		return completed;
	}
	
	
}
