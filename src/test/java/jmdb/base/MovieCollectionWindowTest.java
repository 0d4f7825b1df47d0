/*
 * Checks the Movie Collection menu and the collection windows it opens, each read from files in
 * the moviecollections folder, with the lists imported once per class. open() clicks, then waits
 * both for the status label to start with "Finished" and for every MovieCollectionWindowThread to
 * end, so rows are read only once loading is done. The tests cover the menu entries, sorting by a
 * header click, dropping malformed lines, the bookmarks window with its search field and full-row
 * option, and the help window for a readable and an unreadable help file.
 */
package jmdb.base;

import static jmdb.JMDBTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class MovieCollectionWindowTest {

	static JMDBMain main;

	@BeforeAll
	static void startJMDB() throws Exception {
		main = start();
		importLists(LISTS.getPath());
	}

	/** Opens a collection through the given click and waits until it is filled. */
	static MovieCollectionWindow open(EdtAction click) throws Exception {
		onEdt(click);
		waitFor(() -> frame("MovieCollectionWindow") != null && all(frame("MovieCollectionWindow"), JLabel.class).get(0).getText().startsWith("Finished"));
		waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> thread instanceof MovieCollectionWindowThread));
		return (MovieCollectionWindow) frame("MovieCollectionWindow");
	}

	static JTable table(MovieCollectionWindow window) {
		return all(window, JTable.class).get(0);
	}

	/**
	 * Joins each row's view cells with bars, leaving out column 0; cells with several values keep
	 * their newlines.
	 */
	static List<String> rows(MovieCollectionWindow window) {
		List<String> rows = new ArrayList<String>();
		for (int row = 0; row < table(window).getRowCount(); row++) {
			StringBuilder cells = new StringBuilder();
			for (int column = 1; column < table(window).getColumnCount(); column++)
				cells.append(column > 1 ? "|" : "").append(table(window).getValueAt(row, column));
			rows.add(cells.toString());
		}
		return rows;
	}

	@Test
	void theMenuListsTheCollectionsAndOpensOneSortedWithItsMacroResults() throws Exception {
		JMenu menu = (JMenu) all(main.getJMenuBar(), JMenu.class).stream().filter(m -> m.getText().equals("Movie Collection")).findFirst().get();
		assertEquals("Bookmarks", ((JMenuItem) menu.getMenuComponent(0)).getText());
		assertTrue(menu.getMenuComponent(1) instanceof JSeparator);
		assertEquals("Other", ((JMenuItem) menu.getMenuComponent(2)).getText());
		// The menu holds exactly Bookmarks, a separator and Other.
		assertEquals(3, menu.getMenuComponentCount());

		MovieCollectionWindow other = open(() -> ((JMenuItem) menu.getMenuComponent(2)).doClick());
		assertEquals("Other", other.getTitle());
		assertEquals(List.of("Star Wars|Sci-Fi\nAdventure", "War Games|Thriller"), rows(other));
		// A line with four fields for a three-column collection is logged and left out of the
		// table.
		assertTrue(read(new File("jmdb.log")).contains("Malformed data line read in MovieCollectionWindowThread, columnCount=3, colums detected=4 : three;fields;too;many"));

		JTableHeader header = table(other).getTableHeader();
		// The press goes at half the width of column 1 on the header; after two presses War Games
		// leads, reversing the alphabetical order.
		int title = header.getColumnModel().getColumn(1).getWidth() / 2;
		onEdt(() -> header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_PRESSED, 0, 0, title, 5, 1, false)));
		onEdt(() -> header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_PRESSED, 0, 0, title, 5, 1, false)));
		assertEquals("War Games|Thriller", rows(other).get(0));
		onEdt(() -> main.removeFrame(other));

		// a line with no number in an int column is dropped as well
		File def = new File("moviecollections/Votes.def"), data = new File("moviecollections/Votes.data");
		try {
			// The column is declared int, so the data line whose value is "many" is dropped and
			// only the numeric line remains.
			Files.write(def.toPath(), "COLUMN=Votes;40;80;120;int;white;black\n".getBytes());
			Files.write(data.toPath(), "Star Wars (1977);1917486\nWar Games (1983);many\n".getBytes());
			// Creating the window by name reads Votes.def and Votes.data; the finally block
			// deletes both so the menu keeps its three entries.
			MovieCollectionWindow votes = open(() -> main.addFrameCenter(new MovieCollectionWindow("Votes")));
			assertEquals(List.of("1917486"), rows(votes));
			onEdt(() -> main.removeFrame(votes));
		} finally {
			def.delete();
			data.delete();
		}
	}

	@Test
	void theBookmarksButtonOpensTheBookmarksWithSearchFieldAndFullRows() throws Exception {
		MovieCollectionWindow bookmarks = open(() -> all(main.getContentPane(), javax.swing.JButton.class).stream().filter(b -> "BookmarksButton".equals(b.getName())).findFirst().get().doClick());
		// Rows carry title, year, rating with votes, director, actors and comment, the comment
		// empty for the second movie.
		assertEquals(List.of("Star Wars|1977|8.6, 1917486|Lucas, George|Fisher, Carrie\nFord, Harrison\nGuinness, Alec\nHamill, Mark|the first one",
				"The Empire Strikes Back|1980|8.7, 1204|Kershner, Irvin|Fisher, Carrie\nFord, Harrison\nHamill, Mark|"), rows(bookmarks));

		JTextField searchField = all(bookmarks, JTextField.class).get(0);
		assertTrue(searchField.isVisible());
		onEdt(() -> searchField.setText("the emp"));
		// Typing "the emp" selects row 1, The Empire Strikes Back, although the case differs.
		assertEquals(1, table(bookmarks).getSelectedRow());

		JCheckBox fullRows = all(bookmarks, JCheckBox.class).get(0);
		assertTrue(fullRows.isEnabled());
		onEdt(fullRows::doClick);
		// The expected height is four default rows; the Star Wars actor cell holds four lines.
		assertEquals(4 * bookmarks.getDefaultRowHeight(), table(bookmarks).getRowHeight());
		onEdt(fullRows::doClick);
		assertEquals(bookmarks.getDefaultRowHeight(), table(bookmarks).getRowHeight());
		onEdt(() -> main.removeFrame(bookmarks));
	}

	@Test
	void helpShowsTheHelpFileOrSaysItCantBeRead() throws Exception {
		// Keeps the configured help URL so the finally block can restore it.
		String helpFile = JMDBMain.cfgHelpfileURL;
		JMDBMain.cfgHelpfileURL = new File(System.getProperty("basedir") + "/doc/jmdbhelp.html").toURI().toString();
		try {
			onEdt(() -> menuItem("Help", "Help Topics").doClick());
			JEditorPane page = all(frame("HelpWindow"), JEditorPane.class).get(0);
			// The page loads asynchronously, so the test polls until its text holds a known
			// heading.
			waitFor(() -> page.getText().contains("Movie collections"));
			onEdt(() -> main.removeFrame(frame("HelpWindow")));

			JMDBMain.cfgHelpfileURL = "file:///no/such/help.html";
			onEdt(() -> all(main.getContentPane(), javax.swing.JButton.class).stream().filter(b -> "HelpButton".equals(b.getName())).findFirst().get().doClick());
			// The help button opens the page at the anchor JMDBMain, and an unreadable file gives
			// a message naming that full URL.
			assertEquals("The help file can't be read: file:///no/such/help.html#JMDBMain", all(frame("HelpWindow"), JEditorPane.class).get(0).getText().trim());
			onEdt(() -> main.removeFrame(frame("HelpWindow")));
		} finally {
			JMDBMain.cfgHelpfileURL = helpFile;
		}
	}
}
