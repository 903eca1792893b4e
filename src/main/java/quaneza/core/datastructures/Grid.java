/*
 * Stores elements on an unbounded integer grid, negative coordinates included, by sending each (x,
 * y) to one of four nested lists chosen by the signs of x and y, then indexing that quadrant by
 * |x| and the column list by |y|. set widens the tracked bounds before writing; get and exists
 * read along the same path. Zero counts as non-negative, so (0, -2) lands in quadrant4.
 */
package quaneza.core.datastructures;

public class Grid<T> {

	private List<List<T>> quadrant1, quadrant2, quadrant3, quadrant4;
	
	private int maxX;
	private int minX;
	
	private int maxY;
	private int minY;
	
	public Grid() {
		quadrant1 = new List<List<T>>();
		quadrant2 = new List<List<T>>();
		quadrant3 = new List<List<T>>();
		quadrant4 = new List<List<T>>();
	}
	
	private List<List<T>> getQuadrant(int x, int y) {
		// Get quadrant.
		if (x < 0) {
			if (y < 0) {
				return quadrant3;
			} else {
				return quadrant2;
			}
		} else {
			if (y < 0) {
				return quadrant4;
			} else {
				return quadrant1;
			}
		}
	}
	
	/**
	 * Reading also allocates here: a missing column is created and stored, so get and exists on
	 * empty cells grow the quadrant.
	 */
	private List<T> getQuadrantSubList(int x, int y) {
		List<List<T>> quadrant = getQuadrant(x, y);
		
		x = Math.abs(x);
		
		List<T> subList = quadrant.getChecked(x);
		
		if (subList == null) {
			List<T> list = new List<T>();
			quadrant.setChecked(x, list);
			return list;
		} else {
			return subList;
		}
	}
	
	public int getMaxX() {
		return maxX;
	}
	
	public int getMinX() {
		return minX;
	}
	
	public int getMaxY() {
		return maxY;
	}
	
	public int getMinY() {
		return minY;
	}
	
	/**
	 * Bounds start at zero, so the range always includes the origin; for example, setting only (3,
	 * 5) gives minX 0 and maxX 3.
	 */
	private void updateLimits(int x, int y) {
		if (x < minX) {
			minX = x;
		} else if (x > maxX) {
			maxX = x;
		}
		
		if (y < minY) {
			minY = y;
		} else if (y > maxY) {
			maxY = y;
		}
	}
	
	/**
	 * Results come quadrant by quadrant, from 1 to 4, not in coordinate order.
	 */
	public List<T> getElements() {
		List<T> list = new List<T>();
		
		ListIterator<List<T>> iterator = quadrant1.getIterator();
		
		while (iterator.hasNext()) {
			ListIterator<T> subIterator = iterator.next().getIterator();
			while (subIterator.hasNext()) {
				list.add(subIterator.next());
			}
		}
		
		iterator = quadrant2.getIterator();
		
		while (iterator.hasNext()) {
			ListIterator<T> subIterator = iterator.next().getIterator();
			while (subIterator.hasNext()) {
				list.add(subIterator.next());
			}
		}
		
		iterator = quadrant3.getIterator();
		
		while (iterator.hasNext()) {
			ListIterator<T> subIterator = iterator.next().getIterator();
			while (subIterator.hasNext()) {
				list.add(subIterator.next());
			}
		}
		
		iterator = quadrant4.getIterator();
		
		while (iterator.hasNext()) {
			ListIterator<T> subIterator = iterator.next().getIterator();
			while (subIterator.hasNext()) {
				list.add(subIterator.next());
			}
		}
		
		return list;
	}
	
	public T get(int x, int y) {
		// y is made non-negative here because getQuadrantSubList only converts x; (-2, -4) reads
		// index 4 of column 2 in quadrant3.
		return getQuadrantSubList(x, y).getChecked(Math.abs(y));
	}
	
	public boolean exists(int x, int y) {
		if (getQuadrantSubList(x, y).getChecked(Math.abs(y)) != null) {
			return true;
		} else {
			return false;
		}
	}
	
	public void set(T element, int x, int y) {
		updateLimits(x, y);
		
		getQuadrantSubList(x, y).setChecked(Math.abs(y), element);
	}
	
}
