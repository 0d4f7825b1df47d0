package jmdb.sortabletable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a cell's text with its line breaks in the column's colours.
 */
public class MultiLineColorColumnRenderer extends JTextArea implements TableCellRenderer {

	private Color background;
	private Color foreground;
	private boolean bold;
	/** The largest number of lines of a cell rendered so far */
	private int maxLineCount = 1;

	public MultiLineColorColumnRenderer(boolean aligned, boolean bold, boolean mastercolumn, Color background, Color foreground) {
		this.bold = bold;
		this.background = background;
		this.foreground = foreground;
		// Opaque so that the column's background colour is painted.
		setOpaque(true);
	}

	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		String text = (value == null) ? "" : value.toString();
		setText(text);
		// The limit -1 keeps trailing empty parts, so "a\n" counts as 2 lines. The maximum only
		// grows and never drops when texts get shorter.
		maxLineCount = Math.max(maxLineCount, text.split("\n", -1).length);
		setFont(bold ? table.getFont().deriveFont(Font.BOLD) : table.getFont());
		// Selected rows take the table's selection colours, the others the column's.
		setBackground(isSelected ? table.getSelectionBackground() : background);
		setForeground(isSelected ? table.getSelectionForeground() : foreground);
		return this;
	}

	/**
	 * @return The largest number of lines of a cell rendered so far.
	 */
	@Override
	public int getLineCount() {
		return maxLineCount;
	}
}
