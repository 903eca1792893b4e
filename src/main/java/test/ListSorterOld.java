package test;

import quaneza.core.datastructures.List;
import quaneza.core.datastructures.Queue;
import quaneza.core.datastructures.Stack;

/**
 * 
 *         A fast and stable sorting algorithm for collecting List objects of Strings, Integers, or a parallel int[] array. Instantiate a ListSorterOld
 *         with the List you wish to sort, and its parallel namesake.
 */
public class ListSorterOld<T> {

	/**
	 * The 128 buckets cover char codes 0 to 127; any higher char is clamped into bucket 127, so
	 * such chars tie with each other.
	 */
	private static int			bucketSize	= 128, highestChar = ListSorterOld.bucketSize - 1;

	private List<T>						source;
	private Queue<ListSorterOld<T>.Element>		elements;
	private Object[]					buckets;

	/**
	 * This is the number of radix passes, set to the longest key length; it stays 0 for an empty
	 * source, so sort then returns an empty List.
	 */
	private int							passes		= 0;

	ListSorterOld(List<T> source) {
		this.source = source;
		buckets = new Object[ListSorterOld.bucketSize];
		for (int i = 0; i < ListSorterOld.bucketSize; i++) buckets[i] = new Queue<T>();
		elements = new Queue<Element>();
	}

	/**
	 * Accepts an existing, pre-allocated List, and a List of String labels of the same size.
	 */

	public ListSorterOld(List<T> source, List<String> reference) {
		// The reference must hold at least source.size() entries; a null entry throws when its
		// length is read.
		this(source);
		int size = source.size();
		int length;
		for (int i = 0; i < size; i++) {
			length = reference.get(i).length();
			if (length > passes) passes = length;
			elements.add(new Element(i, reference.get(i)));
		}
	}

	/**
	 * Accepts an existing, pre-allocated List, and a parallel int[] array to be ordered against
	 */

	public ListSorterOld(List<T> source, int[] reference) {
		this(source);
		int size = source.size(), length;
		String str;
		for (int i = 0; i < size; i++) {
			// Keys are decimal text, and a shorter key reads bucket 0 beyond its end, so 9 sorts
			// before 10.
			str = ((long) reference[i] - Integer.MIN_VALUE) + "";
			length = str.length();
			if (length > passes) passes = length;
			elements.add(new Element(i, str));
		}
	}

	/**
	 * Accepts an existing, pre-allocated List, and a parallel Integer[] array to be ordered against
	 */

	public ListSorterOld(List<T> source, Integer[] reference) {
		this(source);
		int size = source.size(), length;
		String str;
		for (int i = 0; i < size; i++) {
			str = ((long) reference[i] - Integer.MIN_VALUE) + "";
			length = str.length();
			if (length > passes) passes = length;
			elements.add(new Element(i, str));
		}
	}

	/**
	 * Accepts an existing, pre-allocated List, and a parallel String[] array to be ordered against
	 */

	public ListSorterOld(List<T> source, String[] reference) {
		this(source);
		int size = source.size(), length;
		for (int i = 0; i < size; i++) {
			length = reference[i].length();
			if (length > passes) passes = length;
			elements.add(new Element(i, reference[i]));
		}
	}

	/**
	 * Performs a non-destructive sort on the source List that was provided in the constructor. A new output List is returned.
	 */
	public List<T> sort(boolean descendingOrder) {
		List<T> build;
		// Each pass works from the last character toward the first. Every queue keeps arrival
		// order, so each pass is stable and ties fall back to earlier passes.
		for (int pass = 0; pass < passes; pass++) {
			fillBuckets(pass);
			emptyBuckets();
		}
		// After the passes, elements is in ascending key order. The copy below drains it, so
		// calling sort a second time returns an empty List.
		build = new List<T>();
		if (descendingOrder) {
			while (!elements.isEmpty()) build.add(source.get(elements.remove().sourceIndex));
			return build;
		} else {
			// The stack reverses the queue order before it goes into build.
			Stack<T> reverse = new Stack<T>();
			while (!elements.isEmpty()) reverse.push(source.get(elements.remove().sourceIndex));
			while (!reverse.isEmpty()) build.add(reverse.pop());
			return build;
		}
	}

	private void fillBuckets(int pass) {
		Element element;
		while (!elements.isEmpty()) {
			element = elements.remove();
			((Queue<ListSorterOld<T>.Element>) buckets[element.toBucketIndex(pass)]).add(element);
		}
	}

	private void emptyBuckets() {
		Queue<ListSorterOld<T>.Element> bucket;
		for (int i = 0; i < ListSorterOld.bucketSize; i++) {
			bucket = (Queue<ListSorterOld<T>.Element>) buckets[i];
			while (!bucket.isEmpty())
				elements.add(bucket.remove());
		}
	}

	private class Element {
		public int		sourceIndex;
		private int[]	charsAsInts;

		public Element(int sourceIndex, String sortString) {
			int temp, length = sortString.length(), lengthMinus = length - 1;
			this.sourceIndex = sourceIndex;
			charsAsInts = new int[length];
			for (int i = 0; i < length; i++) {
				temp = sortString.charAt(i);
				// The characters are stored reversed: "ab" becomes {'b','a'}, so index 0 is the
				// last character and pass 0 sorts by it.
				charsAsInts[lengthMinus - i] = (temp > ListSorterOld.highestChar ? ListSorterOld.highestChar : temp);
			}
		}

		public int toBucketIndex(int index) {
			// Positions past the key's end read 0, which acts as left padding with the lowest
			// bucket.
			if (index < charsAsInts.length) return charsAsInts[index];
			else return 0;
		}
	}

}
