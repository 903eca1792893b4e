/*
 * Covers List growing through setChecked and searches over the gaps that remove leaves.
 */
package quaneza.core.datastructures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class ListTest {

	@Test
	void setCheckedGrowsAnEmptyListToHoldTheIndex() {
		List<Integer> list = new List<Integer>();
		// Setting index 0 on an empty list grows its size to index+1, which is 1.
		list.setChecked(0, 999);
		assertEquals(1, list.size());
		assertEquals(999, list.get(0));
	}

	@Test
	void searchesPassTheHolesThatRemoveLeaves() {
		List<String> list = new List<String>();
		list.add("a");
		list.add("b");
		list.remove(0);
		// After remove(0), "b" is still found at index 1, so searches step past the gap instead of
		// counting it.
		assertEquals(1, list.findFirst("b"));
		assertFalse(list.exists("c"));

		list.clear();
		// After clear, a null can be added and read back as an element.
		list.add(null);
		assertNull(list.get(0));
	}
}
