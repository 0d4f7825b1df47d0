/*
 * Drives the File > Setup dialog of a running JMDB against a database imported once per class and
 * checks what OK, Cancel and Defaults store. Helpers find the visible JMDBSetup window, its table
 * and its named text fields, and read or set table cells by file name. The tests cover deselected
 * import files and a wrong password, the file check column following the import folder, the
 * browser setting, the first start without a configuration file and a configuration with missing
 * or bad keys; they put the password, the browser and the configuration file back so later tests
 * start from a working database.
 */
package jmdb.base;

import static jmdb.JMDBTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jmdb.database.DataBaseConverter2;

class JMDBSetupTest {

	static JMDBMain main;

	@BeforeAll
	static void startJMDB() throws Exception {
		main = start();
		importLists(LISTS.getPath());
	}

	/** Opens File > Setup and waits until its table is filled. */
	static JMDBSetup openSetup() throws Exception {
		// The Setup button sits on the menu bar; the click is queued with invokeLater so onEdt
		// returns before the dialog opens.
		onEdt(() -> SwingUtilities.invokeLater(() -> button(main.getJMenuBar(), "Setup").doClick()));
		waitFor(() -> setup() != null);
		// The window alone isn't enough: the table must reach 43 rows before rows can be looked up
		// by file name.
		waitFor(() -> table(setup()).getRowCount() == 43);
		return setup();
	}

	static JMDBSetup setup() {
		for (Window window : Window.getWindows()) {
			if (window instanceof JMDBSetup && window.isVisible())
				return (JMDBSetup) window;
		}
		return null;
	}

	static JTable table(JMDBSetup setup) {
		return all(setup, JTable.class).get(0);
	}

	/**
	 * Finds the field by component name; get() throws if no field carries that name.
	 */
	static JTextField field(JMDBSetup setup, String key) {
		return all(setup, JTextField.class).stream().filter(f -> key.equals(f.getName())).findFirst().get();
	}

	/** The file names and the cells of the given model column, as "name=value". */
	static List<String> column(JMDBSetup setup, int column) {
		List<String> cells = new ArrayList<String>();
		for (int row = 0; row < table(setup).getModel().getRowCount(); row++)
			cells.add(table(setup).getModel().getValueAt(row, 1) + "=" + table(setup).getModel().getValueAt(row, column));
		return cells;
	}

	/**
	 * Reads and writes through the JTable view, whose column indexes follow the view order, so
	 * this only hits the Import column while columns are in their first order.
	 */
	static void setImport(JMDBSetup setup, String fileName, boolean fileImport) throws Exception {
		JTable table = table(setup);
		onEdt(() -> {
			for (int row = 0; row < table.getRowCount(); row++) {
				if (table.getValueAt(row, 1).equals(fileName))
					table.setValueAt(fileImport, row, 4);
			}
		});
	}

	static void press(JMDBSetup setup, String text) throws Exception {
		onEdt(() -> button(setup, text).doClick());
		// Returns once no setup window is visible any more.
		waitFor(() -> setup() == null);
	}

	@Test
	void deselectedFilesAndAWrongPasswordAreStoredOnOk() throws Exception {
		JMDBSetup setup = openSetup();
		assertEquals(URL, field(setup, "JMDBSetup.label.url").getText());
		setImport(setup, "genres", false);
		setImport(setup, "trivia", false);
		JTable table = table(setup);
		int movies = column(setup, 1).indexOf("movies=movies");
		// The movies file can't be deselected, so its Import cell is not editable.
		assertFalse(table.getModel().isCellEditable(movies, 4));
		// the Import column dragged before Required stays the editable one
		onEdt(() -> table.moveColumn(4, 3));
		int genres = column(setup, 1).indexOf("genres=genres");
		// isCellEditable is asked on the model, whose Import column is still 4 after the view
		// move; model column 3, Required, stays read-only.
		assertTrue(table.getModel().isCellEditable(genres, 4));
		assertFalse(table.getModel().isCellEditable(genres, 3));
		// Moving the column back restores the view order that setImport relies on.
		onEdt(() -> table.moveColumn(3, 4));
		onEdt(() -> field(setup, "JMDBSetup.label.password").setText("wrong"));
		press(setup, "OK");
		try {
			// Deselected files are stored as their names, each followed by a semicolon.
			assertTrue(read(new File(JMDBSetup.CONFIG_FILE)).contains("DeselectedImportFiles=genres;trivia;"));
			assertFalse(main.getImportHelper().getImportFile("genres").isFileImport());
			// The wrong password stored on OK makes the status show an error.
			assertTrue(status().startsWith(" Error"));

			JMDBSetup again = openSetup();
			// Reopening shows the stored choices; Defaults then ticks genres and trivia again but
			// leaves german-aka-titles off.
			assertTrue(column(again, 4).containsAll(List.of("genres=false", "trivia=false", "movies=true")));
			onEdt(() -> button(again, "Defaults").doClick());
			assertTrue(column(again, 4).containsAll(List.of("genres=true", "trivia=true", "german-aka-titles=false")));
			press(again, "Cancel");
			// Cancel discards the Defaults change, so the stored list is unchanged.
			assertEquals("genres;trivia;", JMDBMain.getCfgDeselectedImportFiles());
		} finally {
			// Re-enables both files and restores the password so the status returns to Database
			// OK.
			JMDBSetup last = openSetup();
			setImport(last, "genres", true);
			setImport(last, "trivia", true);
			onEdt(() -> field(last, "JMDBSetup.label.password").setText("jmdb"));
			press(last, "OK");
		}
		assertTrue(status().startsWith(" Database OK"));
	}

	@Test
	void fileCheckFollowsTheImportFolder() throws Exception {
		// The path is set with no trailing separator, and the file check must still find the
		// files.
		DataBaseConverter2.setCfgImportPath(LISTS.getPath()); // with no separator at its end
		JMDBSetup setup = openSetup();
		assertTrue(column(setup, 2).containsAll(List.of("movies=FILE OK", "goofs=FILE NOT FOUND")));
		// Editing the import path field refreshes the check column without pressing OK; goofs is
		// absent from the test lists.
		onEdt(() -> field(setup, "JMDBSetup.label.importpath").setText(LISTS.getPath()));
		assertTrue(column(setup, 2).containsAll(List.of("movies=FILE OK", "genres=FILE OK", "actors=FILE OK", "goofs=FILE NOT FOUND")));
		File empty = Files.createTempDirectory("nolists").toFile();
		onEdt(() -> field(setup, "JMDBSetup.label.importpath").setText(empty.getPath()));
		// In an empty folder every file reports FILE NOT FOUND.
		assertTrue(column(setup, 2).stream().allMatch(cell -> cell.endsWith("=FILE NOT FOUND")));
		press(setup, "Cancel");
	}

	@Test
	void aBrowserSetUpEnablesTheWebsiteItem() throws Exception {
		JMDBSetup setup = openSetup();
		// Any set browser path enables the Website item after OK, and an empty one disables it.
		onEdt(() -> field(setup, "JMDBSetup.label.browser").setText("/usr/bin/true"));
		press(setup, "OK");
		assertTrue(menuItem("Help", "Internet Website").isEnabled());
		JMDBSetup again = openSetup();
		assertEquals("/usr/bin/true", field(again, "JMDBSetup.label.browser").getText());
		onEdt(() -> field(again, "JMDBSetup.label.browser").setText(""));
		press(again, "OK");
		assertFalse(menuItem("Help", "Internet Website").isEnabled());
	}

	@Test
	void theFirstStartAsksForTheSetupBeforeTheMainWindow() throws Exception {
		File config = new File(JMDBSetup.CONFIG_FILE);
		File saved = new File("saved.cfg");
		// The configuration is copied aside and deleted so JMDBMain starts as it would the first
		// time.
		Files.copy(config.toPath(), saved.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		config.delete();
		JMDBMain[] firstStart = new JMDBMain[1];
		// The constructor runs on its own thread because the setup dialog appears before it
		// returns; the test fills the dialog meanwhile.
		Thread starting = new Thread(() -> firstStart[0] = new JMDBMain());
		starting.start();
		waitFor(() -> setup() != null);
		JMDBSetup setup = setup();
		onEdt(() -> {
			field(setup, "JMDBSetup.label.url").setText(URL);
			field(setup, "JMDBSetup.label.user").setText("jmdb");
			field(setup, "JMDBSetup.label.password").setText("jmdb");
		});
		press(setup, "OK");
		// Waits at most 20 seconds for the constructor to finish after OK.
		starting.join(20000);
		assertTrue(read(config).contains("UserID=jmdb"));
		// The status label is found by its name StatusMsg1 in the new window.
		String firstStatus = all(firstStart[0], javax.swing.JLabel.class).stream().filter(l -> "StatusMsg1".equals(l.getName())).findFirst().get().getText();
		assertTrue(firstStatus.startsWith(" Database OK"), firstStatus);
		firstStart[0].dispose();
		// Restores the saved configuration and rereads it so the static settings match it again.
		Files.copy(saved.toPath(), config.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		assertTrue(JMDBSetup.readConfig());
	}

	@Test
	void aMissingConfigKeyKeepsItsDefault() throws Exception {
		File config = new File(JMDBSetup.CONFIG_FILE);
		String saved = read(config);
		try {
			// The file holds only three keys, one of them not a number; readConfig still succeeds.
			Files.write(config.toPath(), "MaxResults=77\nAutoSort=false\nWindowSizeV=abc\n".getBytes());
			JMDBMain.cfgWindowSizeV = 444;
			assertTrue(JMDBSetup.readConfig());
			assertEquals(77, JMDBMain.cfgMaxResults);
			assertFalse(SimpleResultWindow.cfgAutoSort);
			// The unparsable WindowSizeV keeps the 444 set before the read, and the missing Url
			// keeps its value.
			assertEquals(444, JMDBMain.cfgWindowSizeV);
			assertEquals(URL, DataBaseConverter2.getCfgUrl());
		} finally {
			Files.write(config.toPath(), saved.getBytes("ISO-8859-1"));
			assertTrue(JMDBSetup.readConfig());
			JMDBMain.cfgMaxResults = 1000;
		}
	}
}
