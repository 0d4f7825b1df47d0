package jmdb.util;

/**
 * Sorts a SortableArray in ascending order with a heap sort.
 */
public class SortableArrayHeapSorter {

	/**
	 * Sorts the entries 0 to lastIndex; a lastIndex below 1 leaves the array as it is.
	 */
	public void sort(SortableArray array, int lastIndex) {
		// Builds a max-heap from the last parent down. (lastIndex - 1) / 2 is the parent of
		// lastIndex, e.g. 4 for lastIndex 9. The sort isn't stable.
		for (int i = (lastIndex - 1) / 2; i >= 0; i--)
			siftDown(array, i, lastIndex);
		for (int end = lastIndex; end > 0; end--) {
			// Moves the largest entry to the end and restores the heap on the rest, so the result
			// ascends.
			array.swap(0, end);
			siftDown(array, 0, end - 1);
		}
	}

	private void siftDown(SortableArray array, int root, int lastIndex) {
		int child;
		while ((child = 2 * root + 1) <= lastIndex) {
			if (child < lastIndex && array.compare(child, child + 1) < 0)
				child++;
			if (array.compare(root, child) >= 0)
				return;
			array.swap(root, child);
			root = child;
		}
	}
}
