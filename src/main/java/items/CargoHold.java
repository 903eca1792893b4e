/*
 * Keeps a ship's or station's cargo as one list entry per item ID plus a currency balance, and
 * keeps a running total volume beside them. The add and remove methods merge or split stacks by
 * looking up the ID with findExistingItemIndex and adjust totalVolume as they go. refresh rebuilds
 * that total from scratch, drops entries whose amount is not positive and re-sorts the list. It
 * also raises a one-shot flag that UI code reads through wasRefreshed. save and load use the same
 * order: currency, item count, then item records.
 */
package items;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.datastructures.List;
import quaneza.core.datastructures.ListIterator;
import quaneza.core.datastructures.ListSorter;
import quaneza.core.graphics.Color;

import menu.ChatWindow;

public class CargoHold
{
	// Our list of items
	List<Item> items;
	
	// Remaining currency
	private long currency = 0;
	
	/**
	 * Sum of volume times amount over all entries, updated step by step by add and remove and
	 * recomputed in full by refresh.
	 */
	private float totalVolume = 0;
	
	/**
	 * Set by refresh and clear, and consumed by wasRefreshed.
	 */
	private boolean wasCleaned = false;
	
	public CargoHold() {
		items = new List<Item>();
	}
	
	public CargoHold(DataQueue data) {
		this();
		load(data);
	}
	
	public List<Item> getItems() {
		return items;
	}
	
	/**
	 * Returns true only on the first call after a refresh or clear, then resets the flag, so a
	 * single caller sees each change once.
	 */
	public boolean wasRefreshed() {
		if (wasCleaned) {
			wasCleaned = false;
			return true;
		}
		else return false;
	}
	
	/**
	 * Walks the list by index, removes empty or negative stacks and sums the volume of the rest,
	 * so totalVolume is exact afterwards even if amounts were edited directly.
	 */
	public void refresh() {
		ListIterator<Item> iterator = items.getIterator();
		int index, amount;
		float volume = 0F;
		
		while (iterator.hasNext()) {
			index = iterator.nextIndex();
			amount = items.get(index).amountOf;
			
			// Remove 0 amount items
			if (amount <= 0)
				items.remove(index);
			
			// Sum up the volume
			else volume += items.get(index).getVolume() * amount;
		}
		
		items.consolidate();
		
		// Sort by ID
		sortByID();
		
		// Update the members
		totalVolume = volume;
		wasCleaned = true;
	}
	
	public void sortByID() {
		if (items == null || items.size() <= 1)
			return;
		
		// A few specific items are mapped to small keys so they sort to the top
		Integer[] itemIDs = new Integer[items.size()];
		for (int i = 0; i < items.size(); ++i) {
			if (items.get(i) == null)
				itemIDs[i] = 0x7ffffffe;
			else {
				// Other IDs keep their own value as the key, so the six mapped IDs get keys 1 to 6
				// and come before any item whose ID is larger.
				Integer itemID = items.get(i).itemId;
				switch (itemID) {
					case 200210000: itemID = 1; break;
					case 200220000: itemID = 2; break;
					case 200230000: itemID = 3; break;
					case 200240000: itemID = 4; break;
					case 200250000: itemID = 5; break;
					case 200260000: itemID = 6; break;
					
					default: break;
				}
				itemIDs[i] = itemID;
			}
		}
		
		// Sort our list with Item IDs (null entries get a large key and end up last)
		ListSorter<Item> sorter = new ListSorter<Item>(items, itemIDs);
		items = sorter.sort(false);
	}
	
	/**
	 * Appends a new entry without checking for an existing stack of the same ID, and does not
	 * change totalVolume.
	 */
	public void uncheckedAdd(int itemId, int amountOf) {
		items.add(new Item(itemId, amountOf, 0.5F));
	}
	
	/**
	 * Moves everything out of the other hold, including its currency, and then empties it, so the
	 * source ends with zero items and zero currency.
	 */
	public void add(CargoHold cargo) {
		if (cargo == null)
			return;
		Item item;
		
		// Collect the credits
		currency += cargo.currency;
		
		// Collect the items
		for (int i = 0; i < cargo.items.size(); ++i) {
			item = cargo.items.getChecked(i);
			if (item != null)
				add(item);
		}
		
		cargo.clear();
	}
	
	public void add(DataQueue itemData) {
		Item item = new Item(itemData);
		add(item);
	}
	
	public void clear() {
		currency = 0;
		items.clear();
		
		totalVolume = 0;
		wasCleaned = true;
	}
	
	/**
	 * Stores a copy when the ID is new, so later changes to the caller's item do not touch this
	 * hold.
	 */
	public void add(Item item) {
		int itemIndex = findExistingItemIndex(item.itemId);
		
		if (itemIndex == -1)
			items.add(new Item(item));
		else 
			items.get(itemIndex).amountOf += item.amountOf;
		
		totalVolume += item.getVolume() * item.amountOf;
	}
	
	public void add(int itemId, int amountOf) {
		add(itemId, amountOf, 0.5F);
	}
	
	/**
	 * On an existing stack the new drop probability replaces the old one instead of being combined
	 * with it.
	 */
	public void add(int itemId, int amountOf, float dropProbability) {
		int itemIndex = findExistingItemIndex(itemId);
		
		if (itemIndex == -1) {
			Item item = new Item(itemId, amountOf, dropProbability);
			items.add(item);
			totalVolume += item.getVolume() * amountOf;
		}
		else {
			items.get(itemIndex).amountOf += amountOf;
			items.get(itemIndex).dropProbability = dropProbability;
			totalVolume += items.get(itemIndex).getVolume() * amountOf;
		}
	}
	
	// Remove entire item blocks
	public boolean remove(Item item) {
		return indexedRemove(findExistingItemIndex(item.itemId));
	}
	
	public boolean remove(int itemId) {
		return indexedRemove(findExistingItemIndex(itemId));
	}
	
	/**
	 * Removes the whole stack and subtracts its full volume. It returns false for an index that
	 * does not exist, including the -1 from a failed lookup.
	 */
	public boolean indexedRemove(int index) {
		if (items.exists(index)) {
			totalVolume -= items.get(index).getVolume() * items.get(index).amountOf;
			items.remove(index);
			items.consolidate();
			return true;
		}
		else
			return false;
	}
	
	// Remove amounts of the given item
	public boolean remove(Item item, int howMany) {
		return indexedRemove(findExistingItemIndex(item.itemId), howMany);
	}
	
	public boolean remove(int itemId, int howMany) {
		return indexedRemove(findExistingItemIndex(itemId), howMany);
	}
	
	/**
	 * Fails without changing anything when asked for more than the stack holds. For example,
	 * taking 3 from a stack of 5 leaves 2, while taking 5 removes the entry.
	 */
	public boolean indexedRemove(int index, int howMany) {
		if (items.exists(index) && howMany <= items.get(index).amountOf) {
			totalVolume -= items.get(index).getVolume() * howMany;
			
			items.get(index).amountOf -= howMany;
			if (items.get(index).amountOf < 1) {
				items.remove(index);
				items.consolidate();
			}
			return true;
		}
		else
			return false;
	}
	
	/**
	 * The destination receives the default drop probability of 0.5 through add(int, int). Both
	 * holds are refreshed afterwards so their volumes and order are rebuilt.
	 */
	public boolean transfer(Item item, int howMany, CargoHold destination)
	{
		// Do not transfer failed additions
		if (destination == null)
			return false;
		
		// Remove then add the values
		if (remove(item.itemId, howMany)) {
			destination.add(item.itemId, howMany);
			ChatWindow.add(Color.YELLOW, "Transfered x" + howMany + " " + item.getName());
			
			refresh();
			destination.refresh();
			
			return true;
		}
		
		return false;
	}
	
	// Check if an amount of the given item exists
	public boolean exist(Item item, int howMany) {
		int itemIndex = findExistingItemIndex(item.itemId);
		if (itemIndex == -1)
			return false;
		else if (items.get(itemIndex).amountOf < howMany)
			return false;
		else
			return true;
	}
	
	public boolean exist(int itemId, int howMany) {
		int itemIndex = findExistingItemIndex(itemId);
		if (itemIndex == -1)
			return false;
		else if (items.get(itemIndex).amountOf < howMany)
			return false;
		else
			return true;
	}
	
	// Check if any of an item exist
	public boolean exists(Item item) {
		return findExistingItemIndex(item.itemId) != -1;
	}
	
	public boolean exists(int itemId) {
		return findExistingItemIndex(itemId) != -1;
	}
	
	// Returns -1 if the item does not exist
	public int findExistingItemIndex(int itemId) {
		ListIterator<Item> iterator = items.getIterator();
		int itemIndex;
		
		while (iterator.hasNext()) {
			itemIndex = iterator.nextIndex();
			if (items.get(itemIndex).itemId == itemId)
				return itemIndex;
		}
		
		return -1;
	}
	
	// Returns null if the item does not exist
	public Item findExistingItem(int itemId) {
		int itemIndex = findExistingItemIndex(itemId);
		if (itemIndex == -1)
			return null;
		else
			return items.get(itemIndex);
	}
	
	public float getTotalVolume() {
		return totalVolume;
	}
	
	// --- Currency methods ---
	
	public long getCurrency() {
		return currency;
	}
	
	public void setCurrency(long creditAmount) {
		currency = creditAmount;
	}
	
	/**
	 * Positive or zero amounts are always added. A negative amount is applied only if the balance
	 * stays at zero or above: with a balance of 100, -60 leaves 40, while -150 returns false and
	 * changes nothing.
	 */
	public boolean addCurrency(long creditAmount) {
		if (creditAmount >= 0) {
			currency += creditAmount;
			return true;
		}
		else {
			if (currency + creditAmount >= 0) {
				currency += creditAmount;
				return true;
			}
			else return false;
		}
	}
	
	/**
	 * Items are written into a separate queue first so their count can be written before the
	 * records. Null entries are skipped and not counted.
	 */
	public void save(DataQueue data) {
		data.putLong(currency);
		
		int savedIndices = 0;
		DataQueue preQueue = new DataQueue();
		Item item;
		
		for (int i = 0; i < items.size(); ++i) {
			item = items.get(i);
			if (item != null) {
				item.save(preQueue);
				++savedIndices;
			}
		}
		
		data.putInteger(savedIndices);
		data.put(preQueue);
	}
	
	/**
	 * Adds to whatever items are already held, then refreshes to drop empty stacks, sort them and
	 * recompute the volume.
	 */
	public void load(DataQueue data) {
		currency = data.getLong();
		
		int indices = data.getInteger();
		for (int i = 0; i < indices; ++i)
			items.add(new Item(data));
		
		refresh();
	}
	
	@Override
	public String toString() {
		String itemList = "{Credits: " + currency + "}";
		ListIterator<Item> iterator = items.getIterator();
		Item item;
		
		while (iterator.hasNext()) {
			item = iterator.next();
			itemList += "{x" + item.amountOf + " [" + item.itemId + "]}";
		}
		
		return itemList;
	}
	
	/**
	 * Index 0 is always the credits line, so the array has one more element than there are items.
	 */
	public String[] toStrings() {
		ListIterator<Item> iterator = items.getIterator();
		String[] lines = new String[items.size() + 1];
		Item item;
		
		lines[0] = "Credits: " + currency;
		int i = 1;
		while (iterator.hasNext()) {
			item = iterator.next();
			lines[i] = "{x" + item.amountOf + " [" + item.itemId + "]}";
			++i;
		}
		
		return lines;
	}
	
	public List<Item> getMatchingItems(Item toThisItem)
	{
		List<Item> matching = new List<Item>();
		int matchingID      = toThisItem.itemId;
		Item temp;
		
		for (int i = 0; i < items.size(); ++i) {
			temp = items.get(i);
			if (temp != null && temp.isSameKind(matchingID))
				matching.add(temp);
		}
		
		return matching;
	}
	
	/**
	 * Adds up amounts, not entries: two matching stacks of 3 and 4 give 7.
	 */
	public int getNumberOfMatchingItems(Item toThisItem)
	{
		int counter    = 0;
		int matchingID = toThisItem.itemId;
		Item temp;
		
		for (int i = 0; i < items.size(); ++i) {
			temp = items.get(i);
			if (temp != null && temp.isSameKind(matchingID))
				counter += temp.amountOf;
		}
		
		return counter;
	}
}
