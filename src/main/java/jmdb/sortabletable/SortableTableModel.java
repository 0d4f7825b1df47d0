package jmdb.sortabletable;

import java.util.Comparator;
import java.util.Vector;

import javax.swing.table.DefaultTableModel;

/**
 * A table model whose rows can be sorted by a column, once sorting is enabled.
 */
public class SortableTableModel extends DefaultTableModel {

	private boolean sortEnabled = true;

	public boolean isSortEnabled() {
		return sortEnabled;
	}

	public void setSortEnabled(boolean newSortEnabled) {
		sortEnabled = newSortEnabled;
	}

	/**
	 * Sorts the rows by the text of the column, ignoring case; empty cells go last.
	 */
	@SuppressWarnings("unchecked")
	public void sortByColumn(int column, boolean isAscent) {
		if (!isSortEnabled())
			return;
		// Nulls compare equal to each other and sort after any value in both directions, because
		// their branch returns before the isAscent negation.
		Comparator<Vector<Object>> comparator = (row1, row2) -> {
			Object value1 = row1.get(column);
			Object value2 = row2.get(column);
			if (value1 == null || value2 == null)
				return (value1 == null ? 1 : 0) - (value2 == null ? 1 : 0);
			// Numbers compare as text here, so "10" sorts before "9".
			int result = value1.toString().compareToIgnoreCase(value2.toString());
			return isAscent ? result : -result;
		};
		((Vector<Vector<Object>>) (Vector<?>) getDataVector()).sort(comparator);
		// Tells the table that any row may have moved.
		fireTableDataChanged();
	}
}
