/*
 * Runs searches through the search window the way a user does and compares the hits in the result
 * window, with the lists imported once per class. set() ticks exactly the named options and
 * selects any named search type; search() and releasedates() fill the fields and click a search
 * button, and rows() waits for the result to finish, keeps its status line in lastStatus, closes
 * the window and returns its model rows. The tests cover word, whole-string and regular-expression
 * searches with and without AKA and quick search, series episodes, people searches by category
 * index, release-date searches, an empty expression, header sorting and Search Again.
 */
package jmdb.base;

import static jmdb.JMDBTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.JTableHeader;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SearchWindowTest {

	static JMDBMain main;

	@BeforeAll
	static void startJMDB() throws Exception {
		main = start();
		importLists(LISTS.getPath());
	}

	static SearchWindow searchWindow() throws Exception {
		// Reuses an open search window and opens a new one only when none exists, so options from
		// an earlier search carry over.
		if (frame("SearchWindow") == null)
			onEdt(() -> main.newSearchWindow());
		return (SearchWindow) frame("SearchWindow");
	}

	static void set(SearchWindow window, String... checked) throws Exception {
		onEdt(() -> {
			// These five options are set on or off according to whether they are named.
			for (String text : new String[] { "begins with", "ends with", "AKA search", "Quick search", "Show series episodes" })
				button(window, text).setSelected(List.of(checked).contains(text));
			// The search types are only ever selected here, never cleared, so a type not named
			// keeps its earlier state.
			for (String text : new String[] { "Words", "Whole string", "Regular expression" })
				if (List.of(checked).contains(text))
					button(window, text).setSelected(true);
		});
	}

	/** Searches as the Search button does; returns the hits as "title|year|rating|directors|actors". */
	static List<String> search(String expression, int category, String... checked) throws Exception {
		SearchWindow window = searchWindow();
		set(window, checked);
		onEdt(() -> {
			all(window, JTextField.class).get(0).setText(expression);
			// Index 0 searches movies; in the tests below index 3 reports producers in its status
			// line.
			all(window, JComboBox.class).get(0).setSelectedIndex(category);
			button(window, "Search").doClick();
		});
		// Only waits for the result window to appear; rows() waits for the search to finish.
		waitFor(() -> frame("SimpleResultWindow") != null);
		return rows((SimpleResultWindow) frame("SimpleResultWindow"));
	}

	/** The status line of the last result window read */
	static String lastStatus;

	/** Waits for the search to end, reads the hits and closes the result window. */
	static List<String> rows(SimpleResultWindow result) throws Exception {
		waitFor(() -> all(result, JLabel.class).get(0).getText().startsWith("Finished"));
		lastStatus = all(result, JLabel.class).get(0).getText();
		// The frame is removed before its table is read; the table object still holds its model.
		onEdt(() -> main.removeFrame(result));
		JTable table = all(result, JTable.class).get(0);
		List<String> rows = new ArrayList<String>();
		// Reads model rows, which reflect a header sort as the year-sort test shows.
		for (int row = 0; row < table.getModel().getRowCount(); row++) {
			StringBuilder cells = new StringBuilder();
			for (int column = 0; column < table.getModel().getColumnCount(); column++)
				cells.append(column > 0 ? "|" : "").append(table.getModel().getValueAt(row, column));
			rows.add(cells.toString());
		}
		return rows;
	}

	static List<String> titles(List<String> rows) {
		return rows.stream().map(row -> row.split("\\|")[0]).toList();
	}

	@Test
	void aWordSearchListsTitlesWithYearRatingDirectorsAndBilledActors() throws Exception {
		// The doubled space and reversed word order still find Star Wars; actors come in the order
		// Hamill, Ford, Guinness rather than alphabetically.
		assertEquals(List.of("Star Wars (1977)|1977|8.6 (1917486)|Lucas, George|Hamill, Mark; Ford, Harrison; Guinness, Alec"), search("wars  star", 0, "Words", "AKA search"));
		assertTrue(lastStatus.endsWith("(Movies found: 1)"), lastStatus);
	}

	@Test
	void everySearchTypeFindsItsMatchesWithAndWithoutAkaAndQuickSearch() throws Exception {
		// Each search type is run with all four combinations of AKA and quick search; the option
		// list is the assertion message.
		for (String[] options : new String[][] { {}, { "AKA search" }, { "Quick search" }, { "AKA search", "Quick search" } }) {
			List<String> both = new ArrayList<String>(List.of(options));
			assertEquals(List.of("Star Trek (2009)", "Star Wars (1977)"), titles(search("star", 0, concat(options, "Words"))), both.toString());
			// The trailing space in "star " must sit right after the beginning of the title.
			assertEquals(List.of("Star Trek (2009)", "Star Wars (1977)"), titles(search("star ", 0, concat(options, "Whole string", "begins with"))), both.toString());
			assertEquals(List.of("Star Wars (1977)"), titles(search("wars (1977)", 0, concat(options, "Whole string", "ends with"))), both.toString());
			assertEquals(List.of("Star Wars (1977)"), titles(search("Star Wars (1977)", 0, concat(options, "Whole string", "begins with", "ends with"))), both.toString());
			// The lower-case pattern matches War Games and Star Trek but not Star Wars.
			assertEquals(List.of("Star Trek (2009)", "War Games (1983)"), titles(search("^(war|star t)", 0, concat(options, "Regular expression"))), both.toString());
		}
	}

	static String[] concat(String[] options, String... more) {
		List<String> all = new ArrayList<String>(List.of(options));
		all.addAll(List.of(more));
		return all.toArray(new String[0]);
	}

	@Test
	void akaTitlesFindTheirMovieAndEpisodesShowOnlyWithTheirOption() throws Exception {
		// The AKA title matches only with AKA search on.
		assertEquals(List.of("Star Wars (1977)"), titles(search("krieg", 0, "Words", "AKA search")));
		assertEquals(List.of("Star Wars (1977)"), titles(search("^la guerre", 0, "Regular expression", "AKA search", "Quick search")));
		assertEquals(List.of(), titles(search("krieg", 0, "Words")));
		assertEquals(List.of("\"Dallas\" (1978)"), titles(search("dallas", 0, "Words", "AKA search")));
		// The episode appears only when Show series episodes is ticked.
		assertEquals(List.of("\"Dallas\" (1978)", "\"Dallas\" (1978) {Who Shot J.R.? (#3.25)}"), titles(search("dallas", 0, "Words", "AKA search", "Show series episodes")));
	}

	@Test
	void peopleSearchesListNamesAndAkaNamesFindTheirPerson() throws Exception {
		assertEquals(List.of("Hamill, Mark"), search("hamill", 1, "Words"));
		// The name Richard finds Mark Hamill only through his AKA name.
		assertEquals(List.of("Hamill, Mark"), search("Richard", 1, "Words", "AKA search"));
		assertEquals(List.of("Hamill, Mark"), search("Hamill, Mark R", 1, "Whole string", "begins with", "AKA search", "Quick search"));
		assertEquals(List.of(), search("Richard", 1, "Words"));
		assertEquals(List.of("Kershner, Irvin", "Lucas, George"), search("^(lucas|kersh)", 2, "Regular expression", "AKA search"));
		assertEquals(List.of("Kurtz, Gary"), search("kurtz", 3, "Whole string", "AKA search"));
		assertTrue(lastStatus.endsWith("(Producers found: 1)"), lastStatus);
	}

	/** Searches release dates: day, month (1 to 12) and year as box indexes, "%" being index 0. */
	static List<String> releasedates(String from, String to, String country, String... checked) throws Exception {
		SearchWindow window = searchWindow();
		set(window, checked);
		onEdt(() -> {
			List<JComboBox> boxes = all(window, JComboBox.class);
			String[] dates = (from + "-" + to).split("-");
			for (int i = 0; i < 6; i++)
				boxes.get(i + 1).setSelectedItem(dates[i]);
			// Months are selected again by position, month n at index n since "%" sits at index 0.
			if (!dates[1].equals("%"))
				boxes.get(2).setSelectedIndex(Integer.parseInt(dates[1]));
			if (!dates[4].equals("%"))
				boxes.get(5).setSelectedIndex(Integer.parseInt(dates[4]));
			boxes.get(7).setSelectedItem(country);
			button(window, "Search release dates").doClick();
		});
		waitFor(() -> frame("SimpleResultWindow") != null);
		return titles(rows((SimpleResultWindow) frame("SimpleResultWindow")));
	}

	@Test
	void releaseDateSearchesByYearMonthRangeAndCountry() throws Exception {
		// Year 1980 alone finds The Empire Strikes Back; the Dallas episode joins only with
		// episodes shown.
		assertEquals(List.of("The Empire Strikes Back (1980)"), releasedates("%-%-1980", "%-%-%", "%"));
		assertEquals(List.of("\"Dallas\" (1978) {Who Shot J.R.? (#3.25)}", "The Empire Strikes Back (1980)"), releasedates("%-%-1980", "%-%-%", "%", "Show series episodes"));
		// Month 5 with any year finds three movies.
		assertEquals(List.of("Star Trek (2009)", "Star Wars (1977)", "The Empire Strikes Back (1980)"), releasedates("%-5-%", "%-%-%", "%"));
		assertEquals(List.of("Ghost Story (1981) (TV)", "Star Wars (1977)", "The Empire Strikes Back (1980)"), releasedates("01-1-1977", "31-12-1981", "%", "Quick search"));
		// open month and day in a range: from the year's first day to its last
		assertEquals(List.of("\"Dallas\" (1978) {Who Shot J.R.? (#3.25)}", "Star Wars (1977)", "The Empire Strikes Back (1980)"), releasedates("%-%-1977", "%-%-1980", "%", "Show series episodes"));
		// The country narrows the year 1978 to the release listed for West Germany.
		assertEquals(List.of("Star Wars (1977)"), releasedates("%-%-1978", "%-%-%", "West Germany"));
		assertEquals(List.of("Ghost Story (1981) (TV)"), releasedates("%-%-1981", "%-%-%", "USA"));
		assertEquals(List.of("Star Wars (1977)"), releasedates("25-5-1977", "%-%-%", "USA"));
	}

	@Test
	void anEmptyExpressionOpensNoResultWindow() throws Exception {
		SearchWindow window = searchWindow();
		onEdt(() -> {
			// An expression of spaces only counts as empty; no result window opens and the window
			// shows a prompt instead.
			all(window, JTextField.class).get(0).setText("  ");
			button(window, "Search").doClick();
		});
		assertNull(frame("SimpleResultWindow"));
		assertTrue(all(window, JLabel.class).stream().anyMatch(l -> l.getText().equals("Enter an expression to search for.")));
	}

	@Test
	void aHeaderClickSortsAndSearchAgainRaisesTheSearchWindow() throws Exception {
		SearchWindow window = searchWindow();
		set(window, "Words");
		onEdt(() -> {
			all(window, JTextField.class).get(0).setText("star");
			button(window, "Search").doClick();
		});
		waitFor(() -> frame("SimpleResultWindow") != null);
		SimpleResultWindow result = (SimpleResultWindow) frame("SimpleResultWindow");
		waitFor(() -> all(result, JLabel.class).get(0).getText().startsWith("Finished"));
		JTableHeader header = all(result, JTable.class).get(0).getTableHeader();
		// The press goes at the middle of the year column: column 0's width plus half of column
		// 1's.
		int year = header.getColumnModel().getColumn(1).getWidth() / 2 + header.getColumnModel().getColumn(0).getWidth();
		onEdt(() -> header.dispatchEvent(new MouseEvent(header, MouseEvent.MOUSE_PRESSED, 0, 0, year, 5, 1, false)));
		// One press sorts by year, putting Star Wars (1977) before Star Trek (2009).
		assertEquals(List.of("Star Wars (1977)", "Star Trek (2009)"), titles(rows(result)));
		onEdt(() -> main.searchAgain());
		// searchAgain raises the open search window; once it is removed, searchAgain opens a new
		// one.
		assertTrue(frame("SearchWindow").isSelected());
		onEdt(() -> main.removeFrame(frame("SearchWindow")));
		onEdt(() -> main.searchAgain());
		assertNotNull(frame("SearchWindow"));
	}
}
