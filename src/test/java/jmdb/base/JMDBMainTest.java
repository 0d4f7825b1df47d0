/*
 * Exercises the main JMDB window and several classes used with it, against a database filled once
 * per class from the test lists. The tests check the title and top-level menus, the status line
 * with a good and a wrong password, look-and-feel switching, frame and dialog handling, the about
 * box, the website item, the configuration and hotlist written on exit, the debug log line, the
 * DraggableTree buffer operations, the MovieLens item reader and a few small utilities. All tests
 * share the static main window and global configuration, so the tests that change the password or
 * myJMDBMain set them back in finally blocks.
 */
package jmdb.base;

import static jmdb.JMDBTestSupport.*;
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.util.List;

import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import jmdb.database.DataBaseConverter2;
import jmdb.database.UsrDataImportType1;
import jmdb.util.JInternalImageFrame;
import jmdb.util.MovieArray;

class JMDBMainTest {

	/**
	 * The window started once before all tests and used by each of them.
	 */
	static JMDBMain main;

	@BeforeAll
	static void startJMDB() throws Exception {
		main = start();
		// The counts asserted in the status line (7 movies, 5 actors split 4 male and 1 female)
		// come from the lists imported here.
		importLists(LISTS.getPath());
	}

	@Test
	void mainWindowShowsMenusAndTheDatabaseState() throws Exception {
		assertEquals(JMDBMain.appName + " - V" + JMDBMain.appVersion, main.getTitle());
		// The parent check keeps only menus placed directly on the menu bar, so submenus found
		// inside them don't enter the list.
		assertEquals(List.of("File", "Movie Collection", "Window", "Styles", "Help"), all(main.getJMenuBar(), JMenu.class).stream().filter(m -> m.getParent() == main.getJMenuBar()).map(JMenu::getText).toList());
		onEdt(main::updateStatusMessage);
		// The table count may be any number, while parentheses and brackets are escaped to match
		// literally; status() is passed as the message so a failure shows the real text.
		assertTrue(status().matches(" Database OK \\(\\d+ tables, 7 movies, 5 actors \\[M=4 \\+ F=1\\]\\)"), status());

		// With a wrong password the status falls back to the error text; the finally block
		// restores the password and refreshes the status so later tests see Database OK again.
		DataBaseConverter2.setCfgPassword("wrong");
		try {
			onEdt(main::updateStatusMessage);
			assertEquals(" Error: the database can't be reached or holds no movies", status());
		} finally {
			DataBaseConverter2.setCfgPassword("jmdb");
			onEdt(main::updateStatusMessage);
		}
	}

	@Test
	void stylesSwitchTheLookAndFeelAndWindowRaisesAFrame() throws Exception {
		// The Styles item text and the look-and-feel name differ for Metal, whose item reads
		// "Metal (system default)"; ending on Metal leaves the default for later tests.
		onEdt(() -> menuItem("Styles", "Nimbus").doClick());
		assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
		onEdt(() -> menuItem("Styles", "CDE/Motif").doClick());
		assertEquals("CDE/Motif", UIManager.getLookAndFeel().getName());
		onEdt(() -> menuItem("Styles", "Metal (system default)").doClick());
		assertEquals("Metal", UIManager.getLookAndFeel().getName());

		onEdt(() -> main.showHelp());
		onEdt(() -> main.showBookmarks());
		// Help and bookmarks each add an internal frame with a Window menu entry; clicking the
		// Help entry must select HelpWindow.
		onEdt(() -> menuItem("Window", "Help").doClick());
		assertTrue(frame("HelpWindow").isSelected());
		onEdt(() -> main.removeFrame(frame("HelpWindow")));
		onEdt(() -> main.removeFrame(frame("MovieCollectionWindow")));
		// Once both frames are removed, their Window menu entries are gone as well, so the lookup
		// finds nothing.
		assertNull(menuItem("Window", "Help"));

		JDialog dialog = new JDialog(main);
		dialog.setSize(100, 50);
		onEdt(() -> main.addDialog(dialog));
		JDesktopPane pane = all(main, JDesktopPane.class).get(0);
		assertTrue(dialog.isShowing());
		// addDialog centres the dialog on the desktop pane: pane origin plus half the pane size
		// minus half the 100 by 50 dialog, e.g. a pane at (0, 60) of 800 by 600 gives (350, 335).
		assertEquals(new java.awt.Point(pane.getLocationOnScreen().x + pane.getWidth() / 2 - 50, pane.getLocationOnScreen().y + pane.getHeight() / 2 - 25), dialog.getLocation());
		onEdt(dialog::dispose);
	}

	@Test
	void helpAboutShowsTheAboutBox() throws Exception {
		// The click is queued with invokeLater so onEdt returns before the about box opens;
		// waitFor then polls until it is visible.
		onEdt(() -> javax.swing.SwingUtilities.invokeLater(() -> menuItem("Help", "About").doClick()));
		waitFor(() -> aboutBox() != null);
		JDialog about = aboutBox();
		assertEquals("About JMDB", about.getTitle());
		onEdt(() -> button(about, "OK").doClick());
		waitFor(() -> aboutBox() == null);
		onEdt(() -> {
			JMDBMainAboutBox owned = new JMDBMainAboutBox(main);
			assertEquals("About JMDB", owned.getTitle());
			assertNotNull(button(owned, "OK"));
			owned.dispose();
		});
	}

	/**
	 * Returns the first visible about box among all windows, or null; a disposed box is no longer
	 * visible, so after OK this yields null.
	 */
	static JDialog aboutBox() {
		for (Window window : Window.getWindows()) {
			if (window instanceof JMDBMainAboutBox && window.isVisible())
				return (JDialog) window;
		}
		return null;
	}

	@Test
	void websiteStartsTheDefaultBrowserOnlyWhenOneIsSetUp() throws Exception {
		File browser = new File("browser.sh");
		File opened = new File("browser.out");
		try (FileWriter script = new FileWriter(browser)) {
			// The script writes its first argument to browser.out, which shows which URL the
			// Website item handed to the configured browser.
			script.write("#!/bin/sh\necho \"$1\" > " + opened.getAbsolutePath() + "\n");
		}
		browser.setExecutable(true);
		JMDBMain.setCfgDefaultBrowser(browser.getAbsolutePath());
		assertTrue(menuItem("Help", "Internet Website").isEnabled());
		onEdt(() -> menuItem("Help", "Internet Website").doClick());
		// The browser runs as its own process, so the test polls until the output file has
		// content.
		waitFor(() -> opened.length() > 0);
		assertEquals(JMDBMain.appURL + "\n", read(opened));
		// An empty browser path disables the Website item again.
		JMDBMain.setCfgDefaultBrowser("");
		assertFalse(menuItem("Help", "Internet Website").isEnabled());
	}

	@Test
	void exitWritesTheConfigurationAndTheHotlistThatTheNextStartReads() throws Exception {
		// Deleting the hotlist first means the exists check proves that exitProgram wrote it.
		new File("quickNavHotlist.dat").delete();
		JMDBMain second = new JMDBMain();
		onEdt(() -> second.setBounds(30, 40, 777, 555));
		onEdt(second::exitProgram);
		assertTrue(new File("quickNavHotlist.dat").exists());
		// Both values are set to 1 so that 777 and 40 can only come from readConfig reading what
		// exit wrote; setBounds(30, 40, 777, 555) stores the width as cfgWindowSizeH and the y
		// position as cfgWindowPosV.
		JMDBMain.cfgWindowSizeH = 1;
		JMDBMain.cfgWindowPosV = 1;
		assertTrue(JMDBSetup.readConfig());
		assertEquals(777, JMDBMain.cfgWindowSizeH);
		assertEquals(40, JMDBMain.cfgWindowPosV);
		assertEquals(URL, DataBaseConverter2.getCfgUrl());

		// a hotlist that can't be read leaves an empty one, and Exit still writes jmdb.cfg
		File hotlist = new File("quickNavHotlist.dat");
		hotlist.delete();
		// A directory under the hotlist name can't be read as a file, which drives the case where
		// the hotlist load fails.
		hotlist.mkdir();
		JMDBMain.myJMDBMain = null; // as at the start, where JMDBMain reads the hotlist before main sets it
		try {
			JMDBMain third = JMDBMain.myJMDBMain = new JMDBMain();
			onEdt(() -> third.setBounds(30, 40, 666, 555));
			onEdt(third::exitProgram);
			assertTrue(JMDBSetup.readConfig());
			assertEquals(666, JMDBMain.cfgWindowSizeH);
		} finally {
			// Puts the shared window back and removes the directory so later tests and starts find
			// no broken hotlist.
			JMDBMain.myJMDBMain = main;
			hotlist.delete();
		}
	}

	@Test
	void debugModeIsWrittenToTheLog() throws Exception {
		assertTrue(read(new File("jmdb.log")).contains("Debug mode has been set to: 3"));
		// The log line and getAppDebugMode must agree on mode 3.
		assertEquals(3, JMDBMain.getAppDebugMode());
	}

	/**
	 * Builds a tree with one category of the given leaves, passed as the Movies argument or the
	 * Actors argument of DraggableTree, the other slots null.
	 */
	static DraggableTree tree(String category, String... names) {
		DefaultMutableTreeNode node = new DefaultMutableTreeNode(category);
		for (String name : names)
			node.add(new DefaultMutableTreeNode(name));
		return new DraggableTree(category.equals("Movies") ? node : null, category.equals("Actors") ? node : null, null, null);
	}

	/**
	 * Clears the selection and then selects each visible row whose last node text is among the
	 * names, so the order of names doesn't matter.
	 */
	static void select(DraggableTree tree, String... names) {
		tree.clearSelection();
		for (int row = 0; row < tree.getRowCount(); row++) {
			TreePath path = tree.getPathForRow(row);
			if (List.of(names).contains(path.getLastPathComponent().toString()))
				tree.addSelectionPath(path);
		}
	}

	/**
	 * Rows with a path of three nodes are leaves under a category below the root; each is written
	 * as category:leaf, e.g. "Movies:Alien (1979)"; only visible rows count, as getRowCount covers
	 * expanded rows only.
	 */
	static List<String> leaves(DraggableTree tree) {
		List<String> leaves = new java.util.ArrayList<String>();
		for (int row = 0; row < tree.getRowCount(); row++) {
			TreePath path = tree.getPathForRow(row);
			if (path.getPathCount() == 3)
				leaves.add(path.getPathComponent(1) + ":" + path.getLastPathComponent());
		}
		return leaves;
	}

	@Test
	void draggableTreeMovesItemsThroughTheExpertBuffer() throws Exception {
		onEdt(() -> {
			DraggableTree source = tree("Movies", "Alien (1979)", "Brazil (1985)", "Heat (1995)");
			ExpertBuffer buffer = new ExpertBuffer(10);
			select(source, "Heat (1995)", "Alien (1979)");
			source.exportExpertBuffer(buffer);
			DraggableTree target = tree("Movies", "Brazil (1985)", "Zelig (1983)");
			target.importExpertBuffer(buffer);
			// The merged list comes out in alphabetical order although Heat was selected before
			// Alien.
			assertEquals(List.of("Movies:Alien (1979)", "Movies:Brazil (1985)", "Movies:Heat (1995)", "Movies:Zelig (1983)"), leaves(target));

			select(target, "Zelig (1983)");
			target.cutToExpertBuffer(buffer);
			// Cutting Zelig leaves one movie in the buffer and three elements in the target.
			assertEquals(1, buffer.getMoviesCount());
			assertEquals(3, target.getElementCount());
			DraggableTree actors = tree("Actors", "Ford, Harrison");
			actors.importExpertBuffer(buffer);
			// Importing movies into an actors-only tree adds a Movies category ahead of Actors.
			assertEquals(List.of("Movies:Zelig (1983)", "Actors:Ford, Harrison"), leaves(actors));
			DraggableTree empty = new DraggableTree(new DefaultMutableTreeNode("Movies"));
			empty.importExpertBuffer(buffer);
			assertEquals(List.of("Movies:Zelig (1983)"), leaves(empty));

			select(target, "Alien (1979)", "Heat (1995)");
			// trimSelection keeps only the selected items, here dropping Brazil.
			target.trimSelection();
			assertEquals(List.of("Movies:Alien (1979)", "Movies:Heat (1995)"), leaves(target));
			select(target, "Alien (1979)", "Heat (1995)");
			target.deleteSelectedItems();
			assertEquals(List.of(), leaves(target));
		});
	}

	@Test
	void usrDataImportReadsAMovieLensItemFile() throws Exception {
		File items = new File("u.item");
		try (FileWriter writer = new FileWriter(items)) {
			// The item file holds id, title, release date, video date, URL and genre flags
			// separated by bars.
			writer.write("1|Toy Story (1995)|01-Jan-1995||http://example.org/|0|0|0|1|1|1|0|0|0|0|0|0|0|0|0|0|0|0|0\n");
			writer.write("2|City of Lost Children, The (Cite des enfants perdus, La) (1995)|01-Jan-1995||x|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0|0\n");
			// This line has only three fields; getData returns false for it.
			writer.write("3|broken|line\n");
		}
		UsrDataImportType1 reader = new UsrDataImportType1(items.getPath());
		assertTrue(reader.getData());
		// resArray holds id, title and date, then the alternate title (null when there is none)
		// and the English title.
		assertArrayEquals(new String[] { "1", "Toy Story (1995)", "01-Jan-1995", null, "Toy Story (1995)" }, reader.resArray);
		assertTrue(reader.getData());
		// The parenthesised alternate title and the main title each get their trailing article
		// moved to the front, e.g. "City of Lost Children, The" becomes "The City of Lost
		// Children".
		assertEquals("La Cite des enfants perdus (1995)", reader.resArray[3]);
		assertEquals("The City of Lost Children (1995)", reader.resArray[4]);
		assertFalse(reader.getData());
	}

	@Test
	void imageFrameAndStringSortWorkOnTheirOwn() throws Exception {
		// The basedir system property must name the project root for the image file to be found.
		JInternalImageFrame image = new JInternalImageFrame(new File(System.getProperty("basedir") + "/src/main/resources/graphics/jmdb.gif"));
		assertEquals("jmdb.gif", image.getTitle());
		assertNotNull(all(image.getContentPane(), JLabel.class).get(0).getIcon());
		// The dot in the folder name lists.d isn't taken as an extension start, so the name stays
		// whole and the extension is empty.
		assertEquals("file", JMDBMain.getFileNameWithoutExtension("/lists.d/file"));
		assertEquals("", JMDBMain.getFileNameExtension("/lists.d/file"));
		main.testStringSort();
		MovieArray movies = new MovieArray(4);
		for (String title : new String[] { "Ganz", "Dies", "Toll", "Ein" })
			movies.add(title, "Year-" + title);
		// After sorting, "Dies" is at index 1 and "Toll" with its year at index 4, so indexes run
		// from 1 and each year moves with its title.
		movies.sort();
		assertEquals("Dies", movies.getTitle(1));
		assertEquals("Year-Toll", movies.getYear(4));
		assertTrue(movies.check());
	}
}
