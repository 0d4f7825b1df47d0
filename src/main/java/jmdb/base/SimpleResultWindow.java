/*
 * Builds an internal frame that lists the hits of one search. Each constructor passes either a
 * text search or a release-date search to the ResultWindow superclass. initialize then lays out a
 * table above a status label and progress bar, and starts a SimpleResultWindowThread that gets
 * these components and the message bundle. Any mouse press or key press in the table raises
 * userEnteredTable. The static cfg fields are settings shared by every window of this class.
 */
package jmdb.base;

import java.awt.BorderLayout;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Shows the hits of a search in a table that SimpleResultWindowThread fills.
 */
public class SimpleResultWindow extends ResultWindow {

	/** Sort the hits by title when there are fewer than 1000 */
	public static boolean cfgAutoSort = true;
	public static boolean cfgMovieYearColumn = true;
	public static boolean cfgMovieRatingColumn = true;
	public static boolean cfgMovieDirectorsColumn = true;
	public static boolean cfgMovieActorsColumn = true;
	/**
	 * Width and height for a new window; initialize sets the width one pixel less than this value.
	 */
	public static int cfgWindowSizeH = 700;
	public static int cfgWindowSizeV = 300;
	/** Above this number of hits the actors column is left out */
	public static int cfgMovieNoActorsCount = 200;
	/** The number of actors shown per movie */
	public static int cfgMovieActorsColumnCount = 3;

	/**
	 * Loaded once for the class, and the same bundle is handed to the thread of every window.
	 */
	private static ResourceBundle resMessagesBundle = ResourceBundle.getBundle("languages/MessagesBundle");
	/** Set when the user clicks or types into the table */
	public boolean userEnteredTable = false;
	private JTable table = null;
	private JLabel status = null;
	private JProgressBar bar = null;

	public SimpleResultWindow(String expression, String category, int searchType, boolean quickSearch, boolean expBeginWith, boolean expEndWith, boolean AKASearch, boolean showSeriesEpisodes) {
		super(expression, category, searchType, quickSearch, expBeginWith, expEndWith, AKASearch, showSeriesEpisodes);
		initialize(category + ": " + expression);
	}

	public SimpleResultWindow(String fromDate, String toDate, String country, String category, boolean quickSearch, boolean showSeriesEpisodes) {
		super(fromDate, toDate, country, category, quickSearch, showSeriesEpisodes);
		// A single date is shown when both ends are equal; e.g. category "X", "2001" to "2003",
		// country "C" gives "X: 2001 - 2003 (C)".
		initialize(category + ": " + fromDate + (fromDate.equals(toDate) ? "" : " - " + toDate) + " (" + country + ")");
	}

	private void initialize(String title) {
		setName("SimpleResultWindow");
		setTitle(title);
		setClosable(true);
		setResizable(true);
		setMaximizable(true);
		setIconifiable(true);
		// The frame does not close by itself; the closing event is routed to closeWindow instead.
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameClosing(InternalFrameEvent e) {
				closeWindow();
			}
		});
		table = new JTable();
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
		status = new JLabel(" ");
		bar = new JProgressBar(0, 100);
		JPanel statusPane = new JPanel(new BorderLayout());
		statusPane.add(status, BorderLayout.CENTER);
		statusPane.add(bar, BorderLayout.EAST);
		getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
		getContentPane().add(statusPane, BorderLayout.SOUTH);
		setSize(cfgWindowSizeH - 1, cfgWindowSizeV);
		// The thread starts only after the table, label and bar exist, because it receives them as
		// arguments.
		new SimpleResultWindowThread(this, table, status, bar, resMessagesBundle).start();
	}

	/**
	 * Selects the first row.
	 */
	public void selectTableRow() {
		// An empty table has no row 0, and setRowSelectionInterval would throw on it, so the
		// selection is skipped.
		if (table.getRowCount() > 0)
			table.setRowSelectionInterval(0, 0);
	}
}
