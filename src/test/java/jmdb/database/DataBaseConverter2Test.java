/*
 * Tests the import of list files into the database by DataBaseConverter2, together with its
 * helpers for dates, prepared queries and the unfinished-import check. One JMDB instance is
 * started once and filled from the LISTS folder. All tests share it and its database. Because
 * tests drop tables or change the static import path, several of them re-import the lists first so
 * that they start from the same known rows. The unattended test starts the program as a separate
 * process and checks the result through the shared database and the log file.
 */
package jmdb.database;

import static jmdb.JMDBTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.io.FileWriter;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jmdb.base.JMDBMain;
import jmdb.util.ImportHelper;

class DataBaseConverter2Test {

	/**
	 * Shared by every test; the database behind it is shared too, so changes made by one test are
	 * seen by the next.
	 */
	static JMDBMain main;

	@BeforeAll
	static void startJMDB() throws Exception {
		// Runs once before any test, so every test can rely on the imported tables being present.
		main = start();
		importLists(LISTS.getPath());
	}

	@Test
	void createUpdateDatabaseFillsTheTablesAndASecondRunReplacesThem() throws Exception {
		// The import path is static, so it stays set for later tests; the folder test below
		// changes it again.
		DataBaseConverter2.setCfgImportPath(LISTS.getPath());
		// Start pressed twice in the same window
		DataBaseConverter2 converter = converter();
		// A second run on the same converter must replace the tables rather than append to them;
		// the count stays at 7, not 14.
		converter.run();
		converter.run();
		assertEquals(List.of("7"), query("SELECT COUNT(*) FROM movies"));
		// The table count is matched by a pattern, while the 5 actors must split into 4 male and 1
		// female.
		assertTrue(status().matches(" Database OK \\(\\d+ tables, 7 movies, 5 actors \\[M=4 \\+ F=1\\]\\)"), status());
		// The conversion marker must be removed once a run completes.
		assertFalse(new File(ImportHelper.CONVERSION_MARKER_FILE).exists());
		assertTrue(query("SHOW INDEX FROM movies2actors").size() >= 2);
	}

	@Test
	void theListReadersFollowTheFileFormats() throws Exception {
		// Re-imported because an earlier test may have dropped a table or changed the import path.
		importLists(LISTS.getPath());
		// the list ends at the line of dashes
		assertEquals(List.of(), query("SELECT title FROM movies WHERE title LIKE 'Not A Movie%'"));
		assertEquals(List.of("\"Dallas\" (1978) {Who Shot J.R.? (#3.25)}|1980"), query("SELECT title, year FROM movies WHERE title LIKE '%J.R.%'"));
		// Ordering by votes and taking one row picks the rating with the fewest votes.
		assertEquals(List.of("Ghost Story (1981) (TV)|6.1|400|0000000133"), query("SELECT title, `rank`, votes, distribution FROM ratings NATURAL JOIN movies ORDER BY votes LIMIT 1"));
		// continuation lines, additions and the title ending at the double space
		assertEquals(List.of("Star Wars (1977)|[Luke Skywalker]  <1>|M", "The Empire Strikes Back (1980)|[Luke Skywalker]  <1>|M"),
				query("SELECT title, as_character, sex FROM actors NATURAL JOIN movies2actors NATURAL JOIN movies WHERE name='Hamill, Mark' ORDER BY title"));
		assertEquals(List.of("Fisher, Carrie|F"), query("SELECT name, sex FROM actors WHERE sex='F'"));
		assertEquals(List.of("The Empire Strikes Back (1980)|(producer)"), query("SELECT title, addition FROM producers NATURAL JOIN movies2producers NATURAL JOIN movies WHERE title LIKE 'The%'"));
		// unknown titles are skipped
		assertEquals(List.of("Krieg der Sterne (1977)|(West Germany)", "La guerre des etoiles (1977)|(France)"), query("SELECT title, addition FROM akatitles ORDER BY title"));
		assertEquals(List.of("Hamill, Mark|Hamill, Mark Richard"), query("SELECT * FROM akanames"));
		// The date range keeps 1980 and 1981, and movieid 4 is left out of the match.
		assertEquals(List.of("USA|1980-05-01|(premiere)", "Worldwide|1981-01-01|"), query("SELECT country, releasedate, addition FROM releasedates WHERE releasedate BETWEEN '1980-01-01' AND '1981-12-31' AND movieid<>4 ORDER BY releasedate"));
		// the three shared readers, gzipped files among them
		assertEquals(List.of("War Games (1983)|Thriller|(uncredited)"), query("SELECT title, value, addition FROM genres NATURAL JOIN movies WHERE title LIKE 'War%'"));
		assertEquals(List.of("Lucas, George|(written by)"), query("SELECT name, addition FROM writers NATURAL JOIN movies2writers"));
		assertEquals(List.of("1|PL: A farm boy joins a rebellion.\nPL: He fights an empire.\n\nBY: someone"), query("SELECT * FROM plot"));
		assertEquals(List.of("- Filmed in Tunisia.", "- A computer plays."), query("SELECT text FROM trivia ORDER BY movieid"));
		assertEquals(List.of("Hamill, Mark|BG: Born in Oakland."), query("SELECT * FROM biographies"));
		assertEquals(List.of("2|(follows Star Wars (1977))"), query("SELECT * FROM movielinks"));
		String log = read(new File("jmdb.log"));
		// The log reports lines read and lines skipped; one actors line names a title that is not
		// in movies.
		assertTrue(log.contains("actors: 7 lines read, 1 skipped (title not in movies)."));
		assertTrue(log.contains("goofs.list(.gz) not found, skipped."));
	}

	@Test
	void releaseDatesTakeTheDayAndTheMonthAsOneWhenMissing() throws Exception {
		assertEquals("1977-05-25", DataBaseConverter2.getReleaseDate("25 May 1977"));
		// A missing day becomes 01, so November 1980 turns into 1980-11-01; a bare year becomes
		// January 1st.
		assertEquals("1980-11-01", DataBaseConverter2.getReleaseDate("November 1980"));
		assertEquals("1981-01-01", DataBaseConverter2.getReleaseDate("1981"));
		// A month name that is not English, or an unknown year, gives null.
		assertNull(DataBaseConverter2.getReleaseDate("Mai 1977"));
		assertNull(DataBaseConverter2.getReleaseDate("????"));
	}

	@Test
	void filesUncheckedInSetupAreNotImported() throws Exception {
		importLists(LISTS.getPath());
		// Genres is dropped first, so its absence after the next import proves that the unchecked
		// file was not read.
		query("DROP TABLE genres");
		main.getImportHelper().getImportFile("genres").setFileImport(false);
		try {
			importLists(LISTS.getPath());
		} finally {
			// The flag is restored even on failure, so later imports bring genres back.
			main.getImportHelper().getImportFile("genres").setFileImport(true);
		}
		assertFalse(query("SHOW TABLES").contains("genres"));
	}

	@Test
	void aFolderWithoutMoviesStopsBeforeAnythingChanges() throws Exception {
		importLists(LISTS.getPath());
		// The folder holds only actors.list, so the run must stop before touching the 5 actors
		// already imported.
		File folder = Files.createTempDirectory("nomovies").toFile();
		Files.copy(new File(LISTS, "actors.list").toPath(), new File(folder, "actors.list").toPath());
		DataBaseConverter2.setCfgImportPath(folder.getPath());
		DataBaseConverter2 converter = converter();
		converter.run();
		assertTrue(all(converter, JLabel.class).stream().anyMatch(l -> l.getText().startsWith("No movies.list(.gz), nothing was imported.")));
		assertEquals(List.of("5"), query("SELECT COUNT(*) FROM actors"));
	}

	@Test
	void theUnattendedImportRunsWithoutAClickAndEndsTheProgram() throws Exception {
		// Dropping movies means a count of 7 afterwards can only come from the child process.
		query("DROP TABLE IF EXISTS movies");
		File folder = Files.createTempDirectory("unattended").toFile();
		// The config goes into the child's working folder, which is also where it writes jmdb.log.
		try (FileWriter config = new FileWriter(new File(folder, "jmdb.cfg"))) {
			config.write("Url=" + URL + "\nUserID=jmdb\nPassword=jmdb\nPlaySoundfile=false\n");
		}
		// The first IMPORTPATH names a file, not a folder; the log must report it, and the second
		// path must then be used.
		File notAFolder = new File(LISTS, "movies.list");
		Process jmdb = new ProcessBuilder("java", "-cp", System.getProperty("java.class.path"), "jmdb.base.JMDBMain", "IMPORTWITHINDEX", "IMPORTPATH=" + notAFolder.getPath(), "IMPORTPATH=" + LISTS.getPath()).directory(folder).inheritIO().start();
		// False on a 120-second timeout, so the test fails if the program does not end by itself.
		assertTrue(jmdb.waitFor(120, java.util.concurrent.TimeUnit.SECONDS));
		assertEquals(List.of("7"), query("SELECT COUNT(*) FROM movies"));
		String log = read(new File(folder, "jmdb.log"));
		assertTrue(log.contains("The given path was: " + JMDBMain.LINESEPARATOR + "'" + notAFolder.getPath() + "'"));
		assertTrue(log.contains("import from " + LISTS.getPath() + "/ started"));
	}

	@Test
	void anUnfinishedImportIsAskedAboutAtTheStart() throws Exception {
		File marker = new File(ImportHelper.CONVERSION_MARKER_FILE);
		// With no marker file present, the check answers YES_OPTION.
		assertEquals(JOptionPane.YES_OPTION, main.getImportHelper().checkUnfinishedConversion(main));
		marker.createNewFile();
		// The array lets the lambda hand back the answer; the check runs on its own thread because
		// it blocks until the dialog is answered.
		int[] answer = new int[1];
		Thread asking = new Thread(() -> answer[0] = main.getImportHelper().checkUnfinishedConversion(main));
		asking.start();
		waitFor(() -> dialog() != null);
		// The click runs on the event thread, as Swing requires.
		onEdt(() -> button(dialog(), "No").doClick());
		// Waits at most 10 seconds for the asking thread to finish.
		asking.join(10000);
		assertEquals(JOptionPane.NO_OPTION, answer[0]);
		// Deleted so that later starts do not find an unfinished import.
		marker.delete();
	}

	/**
	 * Returns the visible dialog titled "Unfinished import", or null while none is shown; waitFor
	 * polls it.
	 */
	static JDialog dialog() {
		for (java.awt.Window window : java.awt.Window.getWindows()) {
			if (window instanceof JDialog && window.isVisible() && "Unfinished import".equals(((JDialog) window).getTitle()))
				return (JDialog) window;
		}
		return null;
	}

	@Test
	void preparedQueriesTakeTheIntsOnlyForPlaceholdersLeft() throws Exception {
		JDBCAdapter db = main.getNewJDBCAdapter();
		// The string fills the single placeholder, so the one int is left unused.
		db.executePreparedQuery("SELECT title FROM movies WHERE title=?", new String[] { "Star Wars (1977)" }, new int[1]);
		assertTrue(db.resultSet.next());
		// The string fills the first placeholder and the int 7 fills the second.
		db.executePreparedQuery("SELECT title FROM movies WHERE title LIKE ? AND movieid=?", new String[] { "Star%" }, new int[] { 7 });
		assertTrue(db.resultSet.next());
		assertEquals("Star Trek (2009)", db.resultSet.getString(1));
		// The question mark inside the quoted literal is not a placeholder, and null ints are
		// accepted.
		db.executePreparedQuery("SELECT title FROM movies WHERE title=? AND title NOT LIKE '%?%'", new String[] { "War Games (1983)" }, null);
		assertTrue(db.resultSet.next());
		db.close();
	}
}
