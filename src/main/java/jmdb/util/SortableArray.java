package jmdb.util;

/**
 * An array that SortableArrayHeapSorter can sort: its entries are compared and swapped by index,
 * counted from 0.
 */
public interface SortableArray {

	/**
	 * @return Less than 0, 0 or more than 0 as entry i sorts before, with or after entry j.
	 */
	int compare(int i, int j);

	/**
	 * Must swap all the data of both entries, not just the sort key.
	 */
	void swap(int i, int j);
}
