/*
 * Tracks background engine objects in one shared static list, each entry remembering the sector it
 * belongs to and its own slot in that list. A new entry fills the first null slot, or is appended
 * when there is none. cleanAll runs clean on each entry, which destroys the object only when its
 * sector reports packed. cullAll runs cull on each entry instead. Both passes reset and then
 * report the shared counter.
 */
package game.world;

import game.Main;

import quaneza.core.datastructures.List;
import quaneza.core.datastructures.ListIterator;
import quaneza.core.io.Console;
import quaneza.core.objects.EngineObject;

/**
 * Keeps track of background objects and destroys them once their sector is packed
 */
public class BackgroundObjectCleaner {

	/**
	 * Registry shared by every entry; the slots freed by cull can be filled again by later
	 * constructors.
	 */
	private static List<BackgroundObjectCleaner> list = new List<BackgroundObjectCleaner>();
	
	/**
	 * The slot this entry occupies in list; cull uses it to remove itself.
	 */
	private int index;
	private EngineObject object;
	private Sector sector;
	private static int cleanCounter;
	
	BackgroundObjectCleaner(EngineObject object, Sector sector) {
		index = list.findFirstNull();
		// -1 means there is no free slot, so the entry is appended and takes the slot that add
		// returns.
		if (index == -1) {
			index = list.add(this);
		} else {
			list.set(index, this);
		}
		this.object = object;
		this.sector = sector;
	}
	
	/**
	 * External use only
	 */
	public static void add(EngineObject object, Sector sector) {
		new BackgroundObjectCleaner(object, sector);
	}
	
	public static void cleanAll() {
		// The counter is reset so that the readout reports only this pass.
		cleanCounter = 0;
		ListIterator<BackgroundObjectCleaner> i = list.getIterator();
		while (i.hasNext()) {
			i.next().clean();
		}
		if (Main.showDebugReadouts) {
			Console.println("Cleaned up " + cleanCounter + " instances.");
		}
	}
	
	/**
	 * Destroys every tracked object, regardless of whether its sector is packed.
	 */
	public static void cullAll() {
		cleanCounter = 0;
		ListIterator<BackgroundObjectCleaner> i = list.getIterator();
		while(i.hasNext()) {
			i.next().cull();
		}
		if (Main.showDebugReadouts) {
			Console.println("Cleaned up " + cleanCounter + " instances.");
		}
	}
	
	public void clean() {
		// An entry whose sector is not packed stays tracked and is checked again on the next
		// cleanAll.
		if (sector.isPacked()) {
			cull();
		}
	}
	
	public void cull() {
		// Destroys the object, frees the slot and counts it toward the readout.
		object.destroy();
		list.remove(index);
		cleanCounter++;
	}
	
}
