/*
 * Boots the whole application in-process against a MariaDB test database after seeding the working
 * folder with config and movie-collection files. Lookups walk the Swing component tree, and
 * further helpers run code on the event dispatch thread, poll for conditions and query the
 * database directly. JMDBMain.myJMDBMain is the shared state: start() creates it, and the other
 * helpers assume it exists.
 */
package jmdb;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;

import jmdb.base.JMDBMain;
import jmdb.database.DataBaseConverter2;
import jmdb.database.JDBCAdapter;

/**
 * Starts JMDB once per test JVM, as its main does, on the test database jmdbtest, and finds and
 * drives its windows.
 */
public class JMDBTestSupport {

	public static final String URL = "jdbc:mariadb://localhost:3306/jmdbtest";
	/**
	 * Without the basedir property, the lists resolve from the working folder two levels up.
	 */
	public static final File LISTS = new File(System.getProperty("basedir", "../..") + "/src/test/resources/lists");

	/**
	 * The lock and the null check make later calls just return the running instance, and every
	 * file is written before main runs.
	 */
	public static synchronized JMDBMain start() throws Exception {
		if (JMDBMain.myJMDBMain == null) {
			new File("jmdb.log").delete();
			File collections = new File("moviecollections");
			collections.mkdirs();
			for (String name : new String[] { "Bookmarks.def", "Bookmarks.data" })
				java.nio.file.Files.copy(new File(LISTS, "../../../../moviecollections/" + name).toPath(), new File(collections, name).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
			try (FileWriter other = new FileWriter(new File(collections, "Other.def"))) {
				other.write("COLUMN=Title;50;200;400;String;white;black\nCOLUMN=Genre;50;100;400;String;white;black\nGENRE=SELECT value FROM genres NATURAL JOIN tmpmovies WHERE title=?\n");
			}
			try (FileWriter other = new FileWriter(new File(collections, "Other.data"))) {
				// The third line has four fields, while the other lines have three.
				other.write("Star Wars (1977);Star Wars;<GENRE>\nWar Games (1983);War Games;<GENRE>\nthree;fields;too;many\n");
			}
			try (FileWriter config = new FileWriter(jmdb.base.JMDBSetup.CONFIG_FILE)) {
				config.write("Url=" + URL + "\nUserID=jmdb\nPassword=jmdb\nPlaySoundfile=false\nSearchWindowAfterStartup=false\n");
			}
			JMDBMain.main(new String[] { "DEBUGMODE=3" });
		}
		return JMDBMain.myJMDBMain;
	}

	/** The text of the main window's status bar */
	public static String status() {
		// Throws NoSuchElementException when no label is named StatusMsg1.
		return all(JMDBMain.myJMDBMain, javax.swing.JLabel.class).stream().filter(l -> "StatusMsg1".equals(l.getName())).findFirst().get().getText();
	}

	public static javax.swing.JMenuItem menuItem(String menu, String item) {
		for (javax.swing.JMenu m : all(JMDBMain.myJMDBMain.getJMenuBar(), javax.swing.JMenu.class)) {
			// Only the first menu with that text is searched, and a missing item there gives null.
			if (m.getText().equals(menu))
				return all(m, javax.swing.JMenuItem.class).stream().filter(i -> i.getText().equals(item)).findFirst().orElse(null);
		}
		return null;
	}

	/** Imports the test lists, all files selected, as File > Create/Update Database does. */
	public static void importLists(String folder) throws Exception {
		DataBaseConverter2.setCfgImportPath(folder);
		// run() executes on the calling thread, not on the event dispatch thread.
		converter().run();
	}

	public static DataBaseConverter2 converter() throws Exception {
		onEdt(() -> JMDBMain.myJMDBMain.newDataBaseConverter(false));
		DataBaseConverter2 converter = (DataBaseConverter2) frame("DataBaseConverter2");
		onEdt(() -> JMDBMain.myJMDBMain.removeFrame(converter));
		return converter;
	}

	public static JInternalFrame frame(String name) {
		JInternalFrame found = null;
		for (Window window : Window.getWindows()) {
			for (Component component : all(window, JInternalFrame.class)) {
				// Frames without a parent are skipped, and when several match, the last one found
				// wins.
				if (name.equals(component.getName()) && component.getParent() != null)
					found = (JInternalFrame) component;
			}
		}
		return found;
	}

	@SuppressWarnings("unchecked")
	public static <T extends Component> List<T> all(Component root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root))
			found.add((T) root);
		if (root instanceof Container) {
			for (Component child : ((Container) root).getComponents())
				found.addAll(all(child, type));
		}
		// A JMenu keeps its items in its popup, reached through getMenuComponents and not
		// getComponents, so menu items need this second walk.
		if (root instanceof javax.swing.JMenu) {
			for (Component child : ((javax.swing.JMenu) root).getMenuComponents())
				found.addAll(all(child, type));
		}
		return found;
	}

	public static AbstractButton button(Component root, String text) {
		for (AbstractButton button : all(root, AbstractButton.class)) {
			if (text.equals(button.getText()))
				return button;
		}
		throw new AssertionError("no button " + text);
	}

	public interface EdtAction {
		void run() throws Exception;
	}

	public static void onEdt(EdtAction action) throws Exception {
		Exception[] thrown = new Exception[1];
		// invokeAndWait blocks until the action ends. Calling onEdt from the EDT itself throws an
		// Error.
		SwingUtilities.invokeAndWait(() -> {
			try {
				action.run();
			} catch (Exception ex) {
				// Checked and runtime exceptions alike are carried out of the lambda and rethrown
				// on the calling thread.
				thrown[0] = ex;
			}
		});
		if (thrown[0] != null)
			throw thrown[0];
	}

	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 300 polls of 100 ms allow about 30 seconds, and the final check still passes a condition
		// that turns true at the last moment.
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++)
			Thread.sleep(100);
		if (!condition.getAsBoolean())
			throw new AssertionError("timed out");
	}

	/** The rows of a query on the test database, columns joined by "|". */
	public static List<String> query(String sql) throws Exception {
		// Each call opens a fresh connection. If the query fails, resultSet stays null and the
		// next line throws NullPointerException.
		JDBCAdapter db = new JDBCAdapter(URL, "org.mariadb.jdbc.Driver", "jmdb", "jmdb");
		List<String> rows = new ArrayList<String>();
		db.executeQuery(sql);
		int columns = db.resultSet.getMetaData().getColumnCount();
		while (db.resultSet.next()) {
			StringBuilder row = new StringBuilder();
			for (int i = 1; i <= columns; i++)
				row.append(i > 1 ? "|" : "").append(db.resultSet.getString(i));
			rows.add(row.toString());
		}
		db.close();
		return rows;
	}

	public static String read(File file) throws IOException {
		// ISO-8859-1 maps every byte to one character, so any file content reads without decoding
		// errors.
		return new String(java.nio.file.Files.readAllBytes(file.toPath()), "ISO-8859-1");
	}
}
