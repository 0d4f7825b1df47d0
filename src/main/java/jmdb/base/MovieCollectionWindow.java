/*
 * Shows one named movie collection in an internal frame. The constructor builds an empty table, a
 * hidden search field, a disabled full-rows checkbox, a status label and a progress bar, then
 * passes them all to a MovieCollectionWindowThread and starts it. Typing in the search field
 * selects the first row whose title matches. The window also offers accessors for the row line
 * count, the default row height and the static lines-per-row setting, which all collection windows
 * share.
 */
package jmdb.base;

import java.awt.BorderLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Shows a movie collection: MovieCollectionWindowThread builds its table from
 * &lt;name&gt;.def and &lt;name&gt;.data in cfgMovieCollectionPath and the database.
 */
public class MovieCollectionWindow extends JInternalFrame {

	/** The folder of the collections, ending with the separator */
	public static String cfgMovieCollectionPath = JMDBMain.USERDIR + JMDBMain.FILESEPARATOR + "moviecollections" + JMDBMain.FILESEPARATOR;
	/** The lines per row a .def file sets; 0 lets the tallest cell decide */
	private static int movieCollectionLinesPerRow = 0;

	private static ResourceBundle resMessagesBundle = ResourceBundle.getBundle("languages/MessagesBundle");
	public String myName;
	/** Set when the user clicks or types into the table */
	public boolean userEnteredTable = false;
	/**
	 * The largest number of text lines in a row; it stays 1 until set, so full rows start at the
	 * normal height.
	 */
	private int maxLineCount = 1;
	/**
	 * Height of one line, read from the fresh table before any change, so full-row sizing can
	 * multiply it.
	 */
	private int defaultRowHeight;
	private JTable table = new JTable();
	private JTextField searchField = new JTextField(20);
	private JCheckBox fullRowsBox = new JCheckBox(resMessagesBundle.getString("MovieCollectionWindow.checkbox.fullrows"));

	public MovieCollectionWindow(String name) {
		super(name, true, true, true, true);
		myName = name;
		setName("MovieCollectionWindow");
		// The frame doesn't close itself; closing is handed to JMDBMain.myJMDBMain.removeFrame.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameClosing(InternalFrameEvent e) {
				JMDBMain.myJMDBMain.removeFrame(MovieCollectionWindow.this);
			}
		});
		defaultRowHeight = table.getRowHeight();
		// Any mouse press or key press on the table sets userEnteredTable; nothing here resets it.
		table.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				userEnteredTable = true;
			}
		});
		table.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				userEnteredTable = true;
			}
		});
		// The search field starts hidden and the checkbox starts disabled; both are passed to the
		// thread below.
		searchField.setVisible(false);
		searchField.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				selectMatchingRow();
			}
			public void removeUpdate(DocumentEvent e) {
				selectMatchingRow();
			}
			public void changedUpdate(DocumentEvent e) {
				selectMatchingRow();
			}
		});
		fullRowsBox.setEnabled(false);
		// When checked, each row gets room for maxLineCount lines, for example 3 × 16 px = 48;
		// when unchecked, rows go back to one line.
		fullRowsBox.addActionListener(e -> table.setRowHeight(fullRowsBox.isSelected() ? getMaxLineCount() * defaultRowHeight : defaultRowHeight));
		JLabel status = new JLabel(" ");
		JProgressBar bar = new JProgressBar(0, 100);
		JPanel northPane = new JPanel(new BorderLayout());
		northPane.add(searchField, BorderLayout.CENTER);
		northPane.add(fullRowsBox, BorderLayout.EAST);
		JPanel southPane = new JPanel(new BorderLayout());
		southPane.add(status, BorderLayout.CENTER);
		southPane.add(bar, BorderLayout.EAST);
		getContentPane().add(northPane, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
		getContentPane().add(southPane, BorderLayout.SOUTH);
		setSize(640, 400);
		// The shared static is reset to 0 before the thread starts, so a value left by another
		// collection window doesn't carry over.
		setMovieCollectionLinesPerRow(0);
		new MovieCollectionWindowThread(this, table, status, bar, searchField, fullRowsBox).start();
	}

	/**
	 * Selects the first row whose shown title starts with the search text, ignoring case.
	 */
	private void selectMatchingRow() {
		String text = searchField.getText().toLowerCase();
		// An empty search text ends the loop at once and leaves the selection as it was. Otherwise
		// rows are checked from the top in column 1, where a null cell compares as "null", and
		// with no match nothing changes.
		for (int row = 0; row < table.getRowCount() && text.length() > 0; row++) {
			if (String.valueOf(table.getValueAt(row, 1)).toLowerCase().startsWith(text)) {
				table.setRowSelectionInterval(row, row);
				// Scrolls the table so the selected row is visible.
				table.scrollRectToVisible(table.getCellRect(row, 1, true));
				return;
			}
		}
	}

	public static int getMovieCollectionLinesPerRow() {
		return movieCollectionLinesPerRow;
	}

	public static void setMovieCollectionLinesPerRow(int newMovieCollectionLinesPerRow) {
		movieCollectionLinesPerRow = newMovieCollectionLinesPerRow;
	}

	public ResourceBundle getResMessagesBundle() {
		return resMessagesBundle;
	}

	public int getDefaultRowHeight() {
		return defaultRowHeight;
	}

	public int getMaxLineCount() {
		return maxLineCount;
	}

	public void setMaxLineCount(int newMaxLineCount) {
		maxLineCount = newMaxLineCount;
	}

	/**
	 * Selects the first row.
	 */
	public void selectTableRow() {
		// An empty table is left alone, since setRowSelectionInterval would throw for a row 0 that
		// doesn't exist.
		if (table.getRowCount() > 0)
			table.setRowSelectionInterval(0, 0);
	}
}
