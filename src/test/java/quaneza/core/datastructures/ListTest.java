package quaneza.core.datastructures;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ListTest {

	@Test
	void setCheckedGrowsAnEmptyListToHoldTheIndex() {
		List<Integer> list = new List<Integer>();
		list.setChecked(0, 999);
		assertEquals(1, list.size());
		assertEquals(999, list.get(0));
	}
}
