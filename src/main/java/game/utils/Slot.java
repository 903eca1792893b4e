/*
 * Holds a fixed number of item positions of one type, each either empty (null) or holding an item,
 * with a hover tip per position showing the item's name. Items can be added to the first empty
 * position or to a given one, removed, and gathered into stacks or lists either as the same
 * objects or as copies. Slots are saved and loaded through a DataQueue. Saving writes a
 * placeholder item for each empty position, and loading turns any invalid item back into an empty
 * position, so a round trip keeps both the count and the layout.
 */
package game.utils;

import quaneza.core.datastructures.DataQueue;
import quaneza.core.datastructures.List;
import quaneza.core.datastructures.Stack;

import items.Item;

import menu.base.HoverTip;

public class Slot {

	/**
	 * Written in place of null positions so that every position takes exactly one entry in the
	 * saved data.
	 */
	private static final Item EMPTY = new Item(-1, 0);

	private Item[] slots;
	private HoverTip[] tips;
	public int numberOf;
	public int type;

	public Slot(final int type, final int numberOf) {
		this.type = type;
		this.numberOf = numberOf;
		// tips is kept parallel to slots, and each store or removal sets both at the same index.
		slots = new Item[this.numberOf];
		tips = new HoverTip[this.numberOf];
	}

	public Slot(final int type, final int defaultAmount, DataQueue data) {
		this.type = type;
		this.numberOf = defaultAmount;
		load(data);
	}

	public void load(DataQueue data) {
		// The saved count replaces the count given to the constructor, and both arrays are
		// reallocated to that size.
		numberOf = data.getInteger();
		slots = new Item[numberOf];
		tips = new HoverTip[numberOf];
		for(int i = 0; i < numberOf; i++) {
			Item item = new Item();
			item.loadID(data);
			if(!item.isInvalidItem()) {
				slots[i] = item;
				tips[i] = new HoverTip(item.getName());
			}
		}
	}

	public void save(DataQueue data) {
		data.putInteger(slots.length);
		for(int i = 0; i < slots.length; i++) {
			if(slots[i] == null) EMPTY.saveID(data);
			else slots[i].saveID(data);
		}
	}

	/**
	 * Pushes the stored objects themselves, so the stack shares them with this slot. The copyAll
	 * variants push new Item copies instead.
	 */
	public void stackAllReference(Stack<Item> stack) {
		for(int i = 0; i < numberOf; i++) {
			if(slots[i] != null) stack.push(slots[i]);
		}
	}

	public void listAllReference(List<Item> list) {
		for(int i = 0; i < numberOf; i++) {
			if(slots[i] != null) list.add(slots[i]);
		}
	}

	public void copyAll(Stack<Item> stack) {
		for(int i = 0; i < numberOf; i++) {
			if(this.slots[i] != null) stack.push(new Item(slots[i]));
		}
	}

	public void copyAllAsList(List<Item> list) {
		for(int i = 0; i < numberOf; i++) {
			if(this.slots[i] != null) list.add(new Item(slots[i]));
		}
	}

	public Stack<Item> copyAll() {
		Stack<Item> items = new Stack<>();
		for(int i = 0; i < this.numberOf; i++ ) {
			if(this.slots[i] != null) items.push(new Item(slots[i]));
		}
		return items;
	}

	/** Empties the slot and returns its item, or null if the index is out of range. **/
	public Item remove(final int slot) {
		if(slot < 0 || slot >= numberOf) return null;
		final Item item = slots[slot];
		slots[slot] = null;
		tips[slot] = null;
		return item;
	}

	public Stack<Item> removeAll() {
		Stack<Item> items = new Stack<>();
		removeAll(items);
		return items;
	}

	public void removeAll(final Stack<Item> itemStack) {
		for(int i = 0; i < this.numberOf; i++) {
			// remove(i) also clears the hover tip, so afterwards every position and tip is empty.
			if(this.slots[i] != null) itemStack.push(remove(i));
		}
	}

	/** Returns true if the item could be placed in an empty slot. **/
	public boolean add(Item item) {
		for(int i = 0; i < this.numberOf; i++) {
			// Tries positions in index order, so the item lands in the lowest empty one.
			if(add(item, i)) return true;
		}
		return false;
	}

	/**
	 * This method gets called assuming the index is within proper bounds.
	 * Only an empty slot accepts the item.
	 **/
	public boolean add(final Item item, final int slot) {
		if(slots[slot] == null) {
			return setSlot(item, slot);
		}
		return false;
	}

	private boolean setSlot(Item item, final int slot) {
		if(slot < 0 || slot >= numberOf) return false;
		slots[slot] = item;
		// Storing null or an invalid item leaves that position without a tip.
		if(item == null || item.isInvalidItem()) tips[slot] = null;
		else tips[slot] = new HoverTip(item.getName());
		return true;
	}

	public void refresh() {
		for(int i = 0; i < numberOf; i++) {
			if(slots[i] != null) slots[i].getName();
		}
	}

	/** Returns the slot item at the slot index. **/
	public Item getItem(int index) {
		return slots[index];
	}

	public Item getItemChecked(int index) {
		// Unlike getItem, an out-of-range index returns null instead of throwing.
		if(index > -1 && index < slots.length) {
			return getItem(index);
		}
		return null;
	}

	public HoverTip getHoverTip(int index) {
		return tips[index];
	}

	public int numberOf() {
		return numberOf;
	}
}
