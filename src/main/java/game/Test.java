/*
 * Console check of CargoHold: it loads the item database, fills one hold with three items, then
 * adds that hold to an empty one. It prints both holds' item counts before and after the transfer.
 */
package game;

import _database.ItemDatabase;
import items.CargoHold;
import items.Item;

public class Test {

	public static void main(String[] args) {
		ItemDatabase.itemDataFile.load();
		CargoHold holdA = new CargoHold();
		holdA.add(new Item(10001, 1));
		holdA.add(new Item(20002, 2));
		holdA.add(new Item(30003, 3));
		System.out.println("HoldA Size:" + holdA.getItems().size());
		CargoHold holdB = new CargoHold();
		System.out.println("HoldB Size:" + holdB.getItems().size());
		System.out.println("adding items from HoldA to HoldB");
		holdB.add(holdA);
		System.out.println("HoldA Size:" + holdA.getItems().size());
		System.out.println("HoldB Size:" + holdB.getItems().size());
	}
}
