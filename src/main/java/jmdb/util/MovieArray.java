/*
 * Keeps titles and years in parallel arrays, filled in add order from index 0. It sorts both
 * arrays together by case-sensitive title with the heap sorter and reads them back by 1-based
 * position.
 */
package jmdb.util;

/**
 * Titles with their years, at positions 1 to n, sortable by title.
 */
public class MovieArray implements SortableArray {

	private String[] titles;
	private String[] years;
	private int count = 0;

	public MovieArray(int maxCount) {
		titles = new String[maxCount];
		years = new String[maxCount];
	}

	/**
	 * More than maxCount calls throw ArrayIndexOutOfBoundsException.
	 */
	public void add(String title, String year) {
		titles[count] = title;
		years[count] = year;
		count++;
	}

	public String getTitle(int position) {
		return titles[position - 1];
	}

	public String getYear(int position) {
		return years[position - 1];
	}

	public int compare(int i, int j) {
		return titles[i].compareTo(titles[j]);
	}

	public void swap(int i, int j) {
		String title = titles[i];
		String year = years[i];
		titles[i] = titles[j];
		years[i] = years[j];
		titles[j] = title;
		years[j] = year;
	}

	public void sort() {
		// The sorter takes the last index, so 5 entries pass 4. An empty array passes -1 and stays
		// unchanged.
		new SortableArrayHeapSorter().sort(this, count - 1);
	}

	/**
	 * @return true when the titles stand in ascending order.
	 */
	public boolean check() {
		for (int i = 1; i < count; i++) {
			if (compare(i - 1, i) > 0) {
				System.out.println("MovieArray.check(): wrong order at #" + i + " and #" + (i + 1));
				return false;
			}
		}
		return true;
	}
}
