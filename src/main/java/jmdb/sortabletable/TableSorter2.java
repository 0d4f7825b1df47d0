package jmdb.sortabletable;

import java.util.Arrays;
import java.util.Vector;

/**
 * Sorts the row indexes of a SortableTableModel2 by a column, comparing by the column class:
 * numbers by value, dates by time, anything else by its text ignoring case.
 */
public class TableSorter2 {

	private SortableTableModel2 model;

	public TableSorter2(SortableTableModel2 model) {
		this.model = model;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void sort(int column, boolean isAscent) {
		// Only the model's index array is reordered in place; the data rows don't move.
		int[] indexes = model.getIndexes();
		Vector<Vector> rows = model.getDataVector();
		// Boxed because Arrays.sort takes a comparator only for object arrays.
		Integer[] order = new Integer[indexes.length];
		for (int i = 0; i < order.length; i++)
			order[i] = indexes[i];
		Arrays.sort(order, (row1, row2) -> {
			int result = compare(rows.get(row1).get(column), rows.get(row2).get(column));
			return isAscent ? result : -result;
		});
		for (int i = 0; i < order.length; i++)
			indexes[i] = order[i];
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private int compare(Object value1, Object value2) {
		// Unlike in SortableTableModel, the result is negated afterwards, so nulls go last when
		// ascending and first when descending.
		if (value1 == null || value2 == null)
			return (value1 == null ? 1 : 0) - (value2 == null ? 1 : 0);
		// Strings go to the case-insensitive branch. Other Comparables compare directly only with
		// the same class, so an Integer and a Long compare by text.
		if (value1 instanceof Comparable && !(value1 instanceof String) && value1.getClass() == value2.getClass())
			return ((Comparable) value1).compareTo(value2);
		return value1.toString().compareToIgnoreCase(value2.toString());
	}
}
