/*
 * Calls setChecked(0, 999) on an empty List, then prints its size and first element.
 */
package test;

import quaneza.core.datastructures.List;

public class Run {

	public static void main(String[] args) {
		List<Integer> list = new List<Integer>();
		list.setChecked(0, 999);
		System.out.println("size: " + list.size());
		System.out.println("int at 0: " + list.get(0));
	}

}
