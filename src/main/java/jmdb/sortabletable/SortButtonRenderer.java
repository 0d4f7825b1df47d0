package jmdb.sortabletable;

import java.awt.Component;
import java.util.Hashtable;

import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableCellRenderer;

/**
 * Renders column headers as buttons that show the sort state of their column.
 */
public class SortButtonRenderer extends JButton implements TableCellRenderer {

	public static final int NONE = 0;
	public static final int DOWN = 1;
	public static final int UP = 2;

	/**
	 * Maps a column index to DOWN or UP. At most one column has an entry, because
	 * setSelectedColumn clears the rest.
	 */
	private Hashtable<Integer, Integer> state = new Hashtable<Integer, Integer>();
	/**
	 * -1 means that no header is pressed.
	 */
	private int pushedColumn = -1;

	public SortButtonRenderer() {
		setMargin(new java.awt.Insets(0, 0, 0, 0));
		setHorizontalTextPosition(LEFT);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		setText(value == null ? "" : value.toString());
		switch (getState(column)) {
			case DOWN :
				// DOWN stands for ascending, as getState documents, so it gets the ascending icon.
				setIcon(UIManager.getIcon("Table.ascendingSortIcon"));
				break;
			case UP :
				setIcon(UIManager.getIcon("Table.descendingSortIcon"));
				break;
			default :
				setIcon(null);
		}
		// Pressed and armed together draw the button pushed in, but only for the column being
		// clicked.
		getModel().setPressed(column == pushedColumn);
		getModel().setArmed(column == pushedColumn);
		return this;
	}

	public void setPressedColumn(int column) {
		pushedColumn = column;
	}

	/**
	 * Selects the column for sorting: ascending at first, then switching between descending and
	 * ascending on every further selection. The other columns lose their state.
	 */
	public void setSelectedColumn(int column) {
		// A negative index changes nothing.
		if (column < 0)
			return;
		// NONE becomes DOWN, DOWN becomes UP, and UP becomes DOWN.
		int newState = (getState(column) == DOWN) ? UP : DOWN;
		state.clear();
		state.put(column, newState);
	}

	/**
	 * @return DOWN for ascending, UP for descending, NONE for an unsorted column.
	 */
	public int getState(int column) {
		Integer columnState = state.get(column);
		return columnState == null ? NONE : columnState;
	}
}
