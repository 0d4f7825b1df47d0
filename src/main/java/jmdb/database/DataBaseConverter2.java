/*
 * Imports text list files from one folder into a SQL database on a background thread. run first
 * checks that movies.list exists and connects, creating the database if the server lacks it. It
 * then imports the selected files in file id order through importFile, which picks a parser by the
 * list name. Every parser except importMovies looks titles up in movieIds, so movies must be read
 * before the others; a line whose title is unknown is counted as skipped. Each table is dropped
 * and recreated once per run and filled through Batch; the columns recorded by createTable are
 * indexed at the end when the checkbox is set. A marker file exists while an import runs and is
 * deleted only when the import succeeds.
 */
package jmdb.database;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import jmdb.base.JMDBMain;
import jmdb.util.ImportFile;
import jmdb.util.ImportHelper;

/**
 * The converter window: imports the selected IMDb list files into the database, each file into
 * its own tables, which are dropped and made anew. Its static settings hold the database
 * connection and the folder of the list files.
 */
public class DataBaseConverter2 extends JInternalFrame implements Runnable {

	private static String cfgUrl = "jdbc:mariadb://localhost:3306/imdb";
	/**
	 * openDatabase uses the driver, user ID and password from these settings, together with the
	 * server URL that JMDBMain supplies.
	 */
	private static String cfgJdbcDriver = "org.mariadb.jdbc.Driver";
	private static String cfgUserID = "jmdb";
	private static String cfgPassword = "";
	private static String cfgImportPath = "";
	/**
	 * One instance shared by every window; openDatabase takes from it the query that lists the
	 * server's databases.
	 */
	private static SQLWorkerAbstract sqlWorker = new SQLWorkerMySQL();

	/**
	 * Number of rows Batch queues on a statement before sending them; finish sends whatever rows
	 * remain.
	 */
	private static final int BATCH_SIZE = 1000;
	/**
	 * Lists made of a title, a value and an optional note, each read by importTitleList into a
	 * table named without dashes, e.g. running-times into runningtimes.
	 */
	private static final List<String> TITLE_LISTS = Arrays.asList("genres", "keywords", "language", "countries", "color-info", "certificates", "running-times", "sound-mix", "locations", "technical", "distributors", "production-companies");
	/**
	 * Lists of people and their titles; importPeople names the id column after the table, e.g.
	 * directors gives directorid, while miscellaneous keeps miscellaneousid because it ends in
	 * "ous".
	 */
	private static final List<String> PEOPLE_LISTS = Arrays.asList("directors", "producers", "writers", "composers", "cinematographers", "editors", "costume-designers", "production-designers", "miscellaneous");
	/**
	 * Maps each block list to the prefix of the line that opens a block. The empty prefix means
	 * any unindented line opens one, and "NM: " blocks are keyed by name rather than by movieid.
	 */
	private static final Map<String, String> BLOCK_HEADERS = new HashMap<String, String>();
	static {
		for (String name : new String[] { "plot", "business", "mpaa-ratings-reasons" })
			BLOCK_HEADERS.put(name, "MV: ");
		for (String name : new String[] { "goofs", "trivia", "quotes", "crazy-credits", "alternate-versions", "soundtracks", "taglines" })
			BLOCK_HEADERS.put(name, "# ");
		BLOCK_HEADERS.put("literature", "MOVI: ");
		BLOCK_HEADERS.put("movie-links", "");
		BLOCK_HEADERS.put("biographies", "NM: ");
	}
	/**
	 * Groups: 1 is a ten-character distribution, 2 the votes, 3 the rank as digits.digits, 4 the
	 * title; an optional single non-blank token may stand before the distribution.
	 */
	private static final Pattern RATINGS_LINE = Pattern.compile("^\\s*(?:\\S\\s+)?(\\S{10})\\s+(\\d+)\\s+(\\d+\\.\\d+)\\s+(.+)$");

	private static ResourceBundle resMessagesBundle = ResourceBundle.getBundle("languages/MessagesBundle");
	private JCheckBox indexCheckBox = null;
	private JButton startButton = null;
	private JButton closeButton = null;
	private JProgressBar progressBar = null;
	private JLabel statusLabel = null;
	/**
	 * getListFile appends the list name directly to this prefix; it is "" when neither the command
	 * line nor the settings give a folder.
	 */
	private String importPath;
	private List<ImportFile> importFiles = new ArrayList<ImportFile>();
	/**
	 * Keeps addNotify from starting the unattended import a second time when the frame is added
	 * again.
	 */
	private boolean unattendedImportStarted = false;

	private JDBCAdapter db = null;
	/** The movieid of each title of movies.list */
	private Map<String, Integer> movieIds = new HashMap<String, Integer>();
	/** The person ids of each people table, by name */
	private Map<String, Map<String, Integer>> personIds = new HashMap<String, Map<String, Integer>>();
	/** The tables made in this run with the columns to index */
	private Map<String, String[]> createdTables = new LinkedHashMap<String, String[]>();
	/**
	 * Characters read from the current list, plus one per line end, measured against the list's
	 * uncompressed size to drive the progress bar.
	 */
	private long bytesRead;
	private long bytesTotal;

	/**
	 * @param altKeyPressed Asks for an import without an upload phase; this converter has none.
	 */
	public DataBaseConverter2(boolean altKeyPressed) {
		// The frame is not closable from its title bar; it is removed by the close button, which
		// stays disabled while an import runs.
		super(resMessagesBundle.getString("DataBaseConverter2.title"), true, false, true, true);
		setName("DataBaseConverter2");
		// A path given on the command line wins over the configured one.
		importPath = JMDBMain.getAppCmdImportPath() != null ? JMDBMain.getAppCmdImportPath() : JMDBMain.checkDirectoryPath(getCfgImportPath());
		if (importPath == null)
			importPath = "";
		StringBuilder fileNames = new StringBuilder();
		for (ImportFile importFile : JMDBMain.myJMDBMain.getImportHelper().getImportFileList()) {
			// Only entries marked as file imports are listed and imported.
			if (importFile.isFileImport())
				importFiles.add(importFile);
		}
		// Imports run in ascending file id order, and the list shown to the user follows the same
		// order.
		importFiles.sort((file1, file2) -> file1.getFileId() - file2.getFileId());
		for (ImportFile importFile : importFiles)
			fileNames.append(importFile.getFileName()).append(JMDBMain.LINESEPARATOR);

		JPanel northPane = new JPanel(new GridLayout(2, 1));
		northPane.add(new JLabel(resMessagesBundle.getString("DataBaseConverter2.label.importpath") + " " + importPath));
		northPane.add(new JLabel(resMessagesBundle.getString("DataBaseConverter2.label.files")));
		JTextArea fileList = new JTextArea(fileNames.toString());
		fileList.setEditable(false);
		JPanel southPane = new JPanel(new BorderLayout());
		JPanel buttonPane = new JPanel(new FlowLayout());
		buttonPane.add(getIndexCheckBox());
		buttonPane.add(getStartButton());
		buttonPane.add(getCloseButton());
		southPane.add(buttonPane, BorderLayout.NORTH);
		southPane.add(getProgressBar(), BorderLayout.CENTER);
		southPane.add(getStatusLabel(), BorderLayout.SOUTH);
		getContentPane().add(northPane, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(fileList), BorderLayout.CENTER);
		getContentPane().add(southPane, BorderLayout.SOUTH);
		setSize(420, 400);
		setVisible(true);
	}

	/**
	 * An unattended import starts by itself once the frame is on the desktop.
	 */
	@Override
	public void addNotify() {
		super.addNotify();
		// The index choice is taken from the command line, so an unattended run needs no input.
		if (JMDBMain.isAppCmdUnattendedImport() && !unattendedImportStarted) {
			unattendedImportStarted = true;
			getIndexCheckBox().setSelected(JMDBMain.isAppCmdImportWithIndex());
			startImport();
		}
	}

	private JCheckBox getIndexCheckBox() {
		if (indexCheckBox == null)
			indexCheckBox = new JCheckBox(resMessagesBundle.getString("DataBaseConverter2.checkbox.index"), true);
		return indexCheckBox;
	}

	private JButton getStartButton() {
		if (startButton == null) {
			startButton = new JButton(resMessagesBundle.getString("DataBaseConverter2.button.start"));
			startButton.addActionListener(e -> startImport());
		}
		return startButton;
	}

	private JButton getCloseButton() {
		if (closeButton == null) {
			closeButton = new JButton(resMessagesBundle.getString("DataBaseConverter2.button.close"));
			closeButton.addActionListener(e -> JMDBMain.myJMDBMain.removeFrame(this));
		}
		return closeButton;
	}

	private JProgressBar getProgressBar() {
		if (progressBar == null)
			progressBar = new JProgressBar(0, 100);
		return progressBar;
	}

	private JLabel getStatusLabel() {
		if (statusLabel == null)
			statusLabel = new JLabel(resMessagesBundle.getString("DataBaseConverter2.status.ready"));
		return statusLabel;
	}

	/**
	 * Runs the import in its own thread.
	 */
	public void startImport() {
		// Both buttons stay disabled until the finally block in run enables them again, so a
		// second import can't start and the frame can't be removed while one is running.
		getStartButton().setEnabled(false);
		getCloseButton().setEnabled(false);
		new Thread(this).start();
	}

	/**
	 * The import: connects, creates the database when needed, imports each selected file and
	 * creates the indexes.
	 */
	public void run() {
		File marker = new File(ImportHelper.CONVERSION_MARKER_FILE);
		try {
			// Without movies there are no ids to match titles against, so nothing is imported and
			// no table is touched.
			if (getListFile("movies") == null) {
				setStatus(resMessagesBundle.getString("DataBaseConverter2.status.nomovies") + " " + importPath);
				JMDBMain.myJMDBMain.log(1, "DataBaseConverter2: no movies.list(.gz) in " + importPath + ", nothing imported.");
				return;
			}
			if (!openDatabase()) {
				setStatus(resMessagesBundle.getString("DataBaseConverter2.status.noconnection"));
				return;
			}
			// The marker stays on disk if an exception ends the import, because only the success
			// path deletes it.
			marker.createNewFile();
			// These are reset on each run, so a second run drops and recreates every table;
			// movieIds is reset only by importMovies.
			createdTables.clear();
			personIds.clear();
			JMDBMain.myJMDBMain.log("DataBaseConverter2: import from " + importPath + " started.");
			for (ImportFile importFile : importFiles) {
				File listFile = getListFile(importFile.getFileName());
				if (listFile == null) {
					JMDBMain.myJMDBMain.log("DataBaseConverter2: " + importFile.getFileName() + ".list(.gz) not found, skipped.");
					continue;
				}
				setStatus(resMessagesBundle.getString("DataBaseConverter2.status.importing") + " " + listFile.getName());
				importFile(importFile.getFileName(), listFile);
			}
			if (getIndexCheckBox().isSelected())
				createIndexes();
			setStatus(resMessagesBundle.getString("DataBaseConverter2.status.finished"));
			marker.delete();
		} catch (IOException | SQLException ex) {
			setStatus(resMessagesBundle.getString("DataBaseConverter2.status.error") + " " + ex.getMessage());
			JMDBMain.myJMDBMain.log(1, "DataBaseConverter2: the import stopped.", ex);
		} finally {
			if (db != null)
				db.closedb();
			db = null;
			getProgressBar().setValue(100);
			getStartButton().setEnabled(true);
			getCloseButton().setEnabled(true);
			JMDBMain.myJMDBMain.updateStatusMessage();
			JMDBMain.myJMDBMain.playSound();
			if (JMDBMain.isAppCmdUnattendedImport())
				SwingUtilities.invokeLater(() -> JMDBMain.myJMDBMain.removeFrame(this));
		}
	}

	private void setStatus(String text) {
		getStatusLabel().setText(text);
	}

	/**
	 * @return &lt;folder&gt;&lt;name&gt;.list.gz or else &lt;name&gt;.list, or null if neither exists.
	 */
	private File getListFile(String name) {
		// The compressed file wins when both exist; e.g. folder "/data/" and name "movies" try
		// "/data/movies.list.gz" and then "/data/movies.list".
		File file = new File(importPath + name + ".list.gz");
		if (!file.isFile())
			file = new File(importPath + name + ".list");
		return file.isFile() ? file : null;
	}

	/**
	 * Connects as JMDBMain.checkDatabase does and creates the database when the server doesn't
	 * list it; then connects to the database itself.
	 */
	private boolean openDatabase() throws SQLException {
		JDBCAdapter server = new JDBCAdapter(JMDBMain.myJMDBMain.getDburl(), getCfgJdbcDriver(), getCfgUserID(), getCfgPassword());
		if (!server.isConnection())
			return false;
		boolean databaseExists = false;
		// Compares every name the server lists, ignoring case, so a database that differs only in
		// case is not created again.
		server.executeQuery(sqlWorker.getSQLMetaShowDatabases());
		while (server.resultSet.next())
			databaseExists |= server.resultSet.getString(1).equalsIgnoreCase(JMDBMain.myJMDBMain.getDbname());
		if (!databaseExists)
			server.executeCommand("CREATE DATABASE " + JMDBMain.myJMDBMain.getDbname());
		// The server connection is closed before a new connection to the database itself is opened
		// through JMDBMain.
		server.close();
		db = JMDBMain.myJMDBMain.getNewJDBCAdapter();
		return db.isConnection();
	}

	private void importFile(String name, File listFile) throws IOException, SQLException {
		// The table is named after the list without dashes, e.g. sound-mix becomes soundmix.
		String table = name.replace("-", "");
		try (BufferedReader reader = openList(listFile)) {
			// The branches are tested in this order. Actors and actresses share the actors tables,
			// with M or F in the sex column. A name that matches no branch is opened and closed
			// without being imported.
			if (name.equals("movies"))
				importMovies(reader);
			else if (name.equals("ratings"))
				importRatings(reader);
			else if (name.equals("actors") || name.equals("actresses"))
				importPeople(reader, "actors", "actorid", "as_character", name.equals("actors") ? "M" : "F");
			else if (name.endsWith("aka-titles"))
				importAkaTitles(reader);
			else if (name.equals("aka-names"))
				importAkaNames(reader);
			else if (name.equals("release-dates"))
				importReleaseDates(reader);
			else if (PEOPLE_LISTS.contains(name))
				importPeople(reader, table, (table.endsWith("s") && !table.endsWith("ous") ? table.substring(0, table.length() - 1) : table) + "id", "addition", null);
			else if (TITLE_LISTS.contains(name))
				importTitleList(reader, table);
			else if (BLOCK_HEADERS.containsKey(name))
				importBlocks(reader, table, BLOCK_HEADERS.get(name));
		}
	}

	private BufferedReader openList(File listFile) throws IOException {
		InputStream in = new FileInputStream(listFile);
		// For a .gz file the total is replaced by the uncompressed size, so it can be compared
		// with the decompressed characters counted in readLine.
		bytesTotal = listFile.length();
		if (listFile.getName().endsWith(".gz")) {
			in = new GZIPInputStream(in);
			bytesTotal = JMDBMain.getGZIPUncompressedSize(listFile.getPath());
		}
		bytesRead = 0;
		getProgressBar().setValue(0);
		// ISO-8859-1 turns each byte into one char, so the character count in readLine follows the
		// byte count.
		return new BufferedReader(new InputStreamReader(in, "ISO-8859-1"));
	}

	private String readLine(BufferedReader reader) throws IOException {
		String line = reader.readLine();
		if (line != null) {
			// The +1 stands for the line end; e.g. a 39-character line adds 40.
			bytesRead += line.length() + 1;
			// A total of 0 leaves the bar as it is and avoids a division by zero; the value is
			// capped at 100.
			if (bytesTotal > 0)
				getProgressBar().setValue((int) Math.min(100, bytesRead * 100 / bytesTotal));
		}
		return line;
	}

	/**
	 * Reads up to the line of '=' under the list's name line, or up to startLine, and then skips
	 * the given number of non-blank lines.
	 */
	private void skipHeader(BufferedReader reader, String startLine, int linesAfter) throws IOException {
		String line;
		while ((line = readLine(reader)) != null) {
			// With a null startLine, reading stops at the first non-empty line made only of '=',
			// e.g. "======"; otherwise it stops at the line equal to startLine.
			if (startLine == null ? (line.length() > 0 && line.replace("=", "").length() == 0) : line.equals(startLine))
				break;
		}
		// i counts only non-blank lines, so blank lines after the heading don't use up linesAfter;
		// e.g. 2 skips the next two non-blank lines.
		for (int i = 0; i < linesAfter && (line = readLine(reader)) != null;) {
			if (line.trim().length() > 0)
				i++;
		}
	}

	/**
	 * @return The next data line, or null at the end of the list: a line of dashes or the end of
	 *         the file.
	 */
	private String readDataLine(BufferedReader reader) throws IOException {
		String line = readLine(reader);
		return (line == null || isDashLine(line)) ? null : line;
	}

	private static boolean isDashLine(String line) {
		// Needs at least five dashes and nothing else, so shorter runs of dashes remain data.
		return line.length() >= 5 && line.replace("-", "").length() == 0;
	}

	private static String cut(String text) {
		// Titles and names are cut to 255 characters to fit VARCHAR(255); lookups in movieIds cut
		// the same way, so the keys still match.
		return text.length() > 255 ? text.substring(0, 255) : text;
	}

	/**
	 * Drops and creates the table, unless this run made it already.
	 */
	private void createTable(String table, String columns, String... indexColumns) {
		// A second list for the same table, such as actresses after actors, appends rows instead
		// of dropping the rows already added.
		if (createdTables.containsKey(table))
			return;
		db.executeCommand("DROP TABLE IF EXISTS " + table);
		db.executeCommand("CREATE TABLE " + table + " (" + columns + ")");
		// Records the columns for createIndexes; the LinkedHashMap keeps tables in the order they
		// were created.
		createdTables.put(table, indexColumns);
	}

	/**
	 * Inserts the rows of one statement in batches.
	 */
	private class Batch {
		private PreparedStatement statement;
		private int count = 0;

		Batch(String sql) throws SQLException {
			// Uses the open db connection, so a Batch can only be made between openDatabase and
			// the closedb call in run.
			statement = db.getConnection().prepareStatement(sql);
		}

		void add(Object... values) throws SQLException {
			for (int i = 0; i < values.length; i++)
				statement.setObject(i + 1, values[i]);
			statement.addBatch();
			// e.g. after the 2500th add, two batches have been sent and 500 rows still wait for
			// finish.
			if (++count % BATCH_SIZE == 0)
				statement.executeBatch();
		}

		void finish() throws SQLException {
			// Each Batch must be finished, or the rows of its last partial batch are never
			// inserted.
			statement.executeBatch();
			statement.close();
		}
	}

	private void logCounts(String table, int read, int skipped) {
		JMDBMain.myJMDBMain.log("DataBaseConverter2: " + table + ": " + read + " lines read, " + skipped + " skipped (title not in movies).");
	}

	private void importMovies(BufferedReader reader) throws IOException, SQLException {
		createTable("movies", "movieid INT NOT NULL PRIMARY KEY, title VARCHAR(255) NOT NULL, year VARCHAR(25)", "title");
		movieIds.clear();
		Batch batch = new Batch("INSERT INTO movies (movieid, title, year) VALUES (?, ?, ?)");
		skipHeader(reader, null, 0);
		String line;
		while ((line = readDataLine(reader)) != null) {
			int tab = line.indexOf('\t');
			// A line with no tab, or one that starts with a tab, has no title and is skipped.
			if (tab <= 0)
				continue;
			String title = cut(line.substring(0, tab));
			// A repeated title keeps its first id, so each title gets a single row.
			if (movieIds.containsKey(title))
				continue;
			// Ids run 1, 2, 3… by first appearance; e.g. the third new title gets 3, and the map's
			// new size, passed on the next line, equals that id.
			movieIds.put(title, movieIds.size() + 1);
			// The year is the text after the last tab.
			batch.add(movieIds.size(), title, line.substring(line.lastIndexOf('\t') + 1).trim());
		}
		batch.finish();
		// The count reported is the number of distinct titles, not the number of lines read.
		logCounts("movies", movieIds.size(), 0);
	}

	private void importRatings(BufferedReader reader) throws IOException, SQLException {
		// rank is backquoted because it is a keyword in the server's SQL.
		createTable("ratings", "movieid INT NOT NULL, `rank` DECIMAL(3,1), votes INT, distribution VARCHAR(10)", "movieid");
		Batch batch = new Batch("INSERT INTO ratings (movieid, `rank`, votes, distribution) VALUES (?, ?, ?, ?)");
		// Data starts after the report heading and one more non-blank line.
		skipHeader(reader, "MOVIE RATINGS REPORT", 1);
		int read = 0;
		int skipped = 0;
		String line;
		while ((line = readDataLine(reader)) != null) {
			Matcher matcher = RATINGS_LINE.matcher(line);
			// Lines that don't match, such as headings, are counted neither as read nor as
			// skipped.
			if (!matcher.matches())
				continue;
			read++;
			Integer movieid = movieIds.get(cut(matcher.group(4).trim()));
			if (movieid == null)
				skipped++;
			else
				batch.add(movieid, matcher.group(3), Integer.valueOf(matcher.group(2)), matcher.group(1));
		}
		batch.finish();
		logCounts("ratings", read, skipped);
	}

	/**
	 * A person list: a name, TABs and a title with its additions; further titles on lines that
	 * start with TABs; a blank line ends the person. The title ends at the first double space.
	 */
	private void importPeople(BufferedReader reader, String table, String idColumn, String additionColumn, String sex) throws IOException, SQLException {
		// The sex column exists only for the actors table, which holds both actors and actresses.
		createTable(table, idColumn + " INT NOT NULL PRIMARY KEY, name VARCHAR(255) NOT NULL" + (sex != null ? ", sex CHAR(1)" : ""), "name");
		createTable("movies2" + table, "movieid INT NOT NULL, " + idColumn + " INT NOT NULL, " + additionColumn + " TEXT", "movieid", idColumn);
		// Ids for each table survive from one list to the next within a run, so actresses continue
		// the numbering after actors, and a name already seen keeps its id.
		Map<String, Integer> ids = personIds.computeIfAbsent(table, key -> new HashMap<String, Integer>());
		Batch persons = new Batch("INSERT INTO " + table + " VALUES (?, ?" + (sex != null ? ", ?" : "") + ")");
		Batch links = new Batch("INSERT INTO movies2" + table + " VALUES (?, ?, ?)");
		// Skips past the '=' line and the two non-blank lines that follow it.
		skipHeader(reader, null, 2);
		int read = 0;
		int skipped = 0;
		String name = null;
		String line;
		while ((line = readDataLine(reader)) != null) {
			if (line.trim().length() == 0) {
				name = null;
				continue;
			}
			int tab = line.indexOf('\t');
			if (tab < 0)
				continue;
			// A line that starts with a tab continues the current person; any text before the
			// first tab starts a new name.
			if (tab > 0)
				name = cut(line.substring(0, tab).trim());
			// A continuation line before any name, or after a blank line, has no person and is
			// dropped.
			if (name == null)
				continue;
			read++;
			String entry = line.substring(tab).trim();
			// Two spaces end the title; e.g. "Title (1999)  (producer)" gives the title "Title
			// (1999)" and the addition "(producer)".
			int titleEnd = entry.indexOf("  ");
			Integer movieid = movieIds.get(cut(titleEnd < 0 ? entry : entry.substring(0, titleEnd)));
			if (movieid == null) {
				skipped++;
				continue;
			}
			Integer personid = ids.get(name);
			// A person row is written only when a name first links to a known title, so people
			// with no matched titles get no row.
			if (personid == null) {
				personid = ids.size() + 1;
				ids.put(name, personid);
				if (sex != null)
					persons.add(personid, name, sex);
				else
					persons.add(personid, name);
			}
			links.add(movieid, personid, titleEnd < 0 ? "" : entry.substring(titleEnd).trim());
		}
		persons.finish();
		links.finish();
		logCounts(table, read, skipped);
	}

	/**
	 * A title line, then lines "(aka title)&lt;TAB&gt;addition"; a blank line ends the entry.
	 */
	private void importAkaTitles(BufferedReader reader) throws IOException, SQLException {
		createTable("akatitles", "movieid INT NOT NULL, title VARCHAR(255) NOT NULL, addition TEXT", "movieid", "title");
		Batch batch = new Batch("INSERT INTO akatitles (movieid, title, addition) VALUES (?, ?, ?)");
		skipHeader(reader, null, 0);
		int read = 0;
		int skipped = 0;
		Integer movieid = null;
		String line;
		while ((line = readDataLine(reader)) != null) {
			String aka = line.trim();
			if (aka.length() == 0) {
				movieid = null;
			} else if (!aka.startsWith("(aka ")) {
				read++;
				movieid = movieIds.get(cut(aka));
				if (movieid == null)
					skipped++;
			} else if (movieid != null) {
				int tab = aka.indexOf('\t');
				String akaTitle = (tab < 0 ? aka : aka.substring(0, tab)).trim();
				// The substring removes "(aka " and the final ")"; e.g. "(aka Other Title (1999))"
				// gives "Other Title (1999)".
				batch.add(movieid, cut(akaTitle.substring(5, akaTitle.length() - 1)), tab < 0 ? "" : aka.substring(tab).trim());
			}
		}
		batch.finish();
		logCounts("akatitles", read, skipped);
	}

	/**
	 * A name line, then lines "(aka name)".
	 */
	private void importAkaNames(BufferedReader reader) throws IOException, SQLException {
		createTable("akanames", "name VARCHAR(255) NOT NULL, akaname VARCHAR(255) NOT NULL", "name", "akaname");
		Batch batch = new Batch("INSERT INTO akanames (name, akaname) VALUES (?, ?)");
		skipHeader(reader, null, 0);
		int read = 0;
		String name = null;
		String line;
		while ((line = readDataLine(reader)) != null) {
			String aka = line.trim();
			if (aka.length() == 0) {
				name = null;
			} else if (!aka.startsWith("(aka ")) {
				// Names are not looked up in any table, so every aka line after a name is stored.
				name = cut(aka);
			} else if (name != null) {
				read++;
				batch.add(name, cut(aka.substring(5, aka.length() - 1)));
			}
		}
		batch.finish();
		logCounts("akanames", read, 0);
	}

	/**
	 * Lines "title&lt;TABs&gt;country:date[&lt;TAB&gt;(note)]" with the date as "25 May 1977",
	 * "May 1977" or "1977".
	 */
	private void importReleaseDates(BufferedReader reader) throws IOException, SQLException {
		createTable("releasedates", "movieid INT NOT NULL, country VARCHAR(255), releasedate DATE, addition TEXT", "movieid");
		Batch batch = new Batch("INSERT INTO releasedates (movieid, country, releasedate, addition) VALUES (?, ?, ?, ?)");
		skipHeader(reader, null, 0);
		int read = 0;
		int skipped = 0;
		String line;
		while ((line = readDataLine(reader)) != null) {
			String[] parts = splitTabs(line);
			// A line needs a title and a "country:date" part; e.g. "Title (1999)\t\tUSA:25 May
			// 1999\t(premiere)" splits into "Title (1999)", "USA:25 May 1999" and "(premiere)".
			if (parts.length < 2 || parts[1].indexOf(':') < 0)
				continue;
			read++;
			Integer movieid = movieIds.get(cut(parts[0]));
			// Splits at the first colon: the country stands before it and the date after it.
			String releasedate = getReleaseDate(parts[1].substring(parts[1].indexOf(':') + 1).trim());
			// An unknown title and a date that can't be read both count as skipped.
			if (movieid == null || releasedate == null)
				skipped++;
			else
				batch.add(movieid, parts[1].substring(0, parts[1].indexOf(':')), releasedate, parts.length > 2 ? parts[2] : "");
		}
		batch.finish();
		logCounts("releasedates", read, skipped);
	}

	/**
	 * @return "YYYY-MM-DD" for "25 May 1977", "May 1977" or "1977"; a missing day or month is 01.
	 *         null for any other text.
	 */
	public static String getReleaseDate(String date) {
		String[] parts = date.split(" ");
		String year = parts[parts.length - 1];
		// The last word must be four digits, and the text may have no more than three words.
		if (!year.matches("\\d{4}") || parts.length > 3)
			return null;
		int month = 1;
		if (parts.length > 1) {
			// The month word must exactly match an entry of JMDBMain's month list; its index plus
			// one is the month, so a word not in the list gives 0.
			month = Arrays.asList(JMDBMain.myJMDBMain.getMonthStrings()).indexOf(parts[parts.length - 2]) + 1;
			if (month == 0)
				return null;
		}
		String day = parts.length > 2 ? parts[0] : "1";
		if (!day.matches("\\d{1,2}"))
			return null;
		// Month and day are padded to two digits; e.g. "5 May 1977" gives 1977-05-05 when May is
		// the fifth name in the list.
		return year + "-" + (month < 10 ? "0" : "") + month + "-" + (day.length() < 2 ? "0" : "") + day;
	}

	/**
	 * @return The non-empty parts of the line between its TABs.
	 */
	private static String[] splitTabs(String line) {
		List<String> parts = new ArrayList<String>();
		// Runs of tabs leave empty parts, which are dropped, so "a\t\t\tb" gives [a, b].
		for (String part : line.split("\t")) {
			if (part.trim().length() > 0)
				parts.add(part.trim());
		}
		return parts.toArray(new String[parts.size()]);
	}

	/**
	 * Lines "title&lt;TABs&gt;value[&lt;TABs&gt;(note)]".
	 */
	private void importTitleList(BufferedReader reader, String table) throws IOException, SQLException {
		createTable(table, "movieid INT NOT NULL, value TEXT, addition TEXT", "movieid");
		Batch batch = new Batch("INSERT INTO " + table + " (movieid, value, addition) VALUES (?, ?, ?)");
		skipHeader(reader, null, 0);
		int read = 0;
		int skipped = 0;
		String line;
		while ((line = readDataLine(reader)) != null) {
			String[] parts = splitTabs(line);
			// Lines without a value after the title are ignored and not counted.
			if (parts.length < 2)
				continue;
			read++;
			Integer movieid = movieIds.get(cut(parts[0]));
			if (movieid == null)
				skipped++;
			else
				batch.add(movieid, parts[1], parts.length > 2 ? parts[2] : "");
		}
		batch.finish();
		logCounts(table, read, skipped);
	}

	/**
	 * Blocks under a header line, "MV: title", "# title", "MOVI: title" or "NM: name", or an
	 * unindented title line when the header is "". A line of dashes ends a block.
	 */
	private void importBlocks(BufferedReader reader, String table, String header) throws IOException, SQLException {
		// Biographies are keyed by the person's name, stored without any lookup; all other block
		// lists are keyed by movieid.
		boolean byName = header.equals("NM: ");
		createTable(table, (byName ? "name VARCHAR(255) NOT NULL" : "movieid INT NOT NULL") + ", text TEXT", byName ? "name" : "movieid");
		Batch batch = new Batch("INSERT INTO " + table + " VALUES (?, ?)");
		skipHeader(reader, null, 0);
		int read = 0;
		int skipped = 0;
		Object key = null;
		StringBuilder text = new StringBuilder();
		String line;
		// Uses readLine rather than readDataLine, because here a dash line ends one block, not the
		// whole list.
		while ((line = readLine(reader)) != null) {
			// With an empty header, a block opens at any line that starts with a non-whitespace
			// character and is not a dash line.
			boolean headerLine = header.length() > 0 ? line.startsWith(header) : (line.length() > 0 && !Character.isWhitespace(line.charAt(0)) && !isDashLine(line));
			if (headerLine || isDashLine(line)) {
				// The previous block is written when a new header or a dash line arrives; a block
				// whose title is unknown has a null key and is dropped.
				if (key != null)
					batch.add(key, text.toString().trim());
				key = null;
				text.setLength(0);
				if (headerLine) {
					read++;
					String name = cut(line.substring(header.length()).trim());
					key = byName ? name : movieIds.get(name);
					if (key == null)
						skipped++;
				}
			} else if (key != null) {
				// Lines are trimmed and joined with newlines; text before the first header, or
				// after a dash line with no new header, is ignored.
				text.append(line.trim()).append('\n');
			}
		}
		// The file may end without a closing line, so the last open block is written here.
		if (key != null)
			batch.add(key, text.toString().trim());
		batch.finish();
		logCounts(table, read, skipped);
	}

	private void createIndexes() {
		setStatus(resMessagesBundle.getString("DataBaseConverter2.status.indexing"));
		for (Map.Entry<String, String[]> table : createdTables.entrySet()) {
			for (String column : table.getValue())
				db.executeCommand("CREATE INDEX idx_" + table.getKey() + "_" + column + " ON " + table.getKey() + " (" + column + ")");
		}
	}

	public static String getCfgUrl() {
		return cfgUrl;
	}

	public static void setCfgUrl(String newCfgUrl) {
		cfgUrl = newCfgUrl;
	}

	public static String getCfgJdbcDriver() {
		return cfgJdbcDriver;
	}

	public static void setCfgJdbcDriver(String newCfgJdbcDriver) {
		cfgJdbcDriver = newCfgJdbcDriver;
	}

	public static String getCfgUserID() {
		return cfgUserID;
	}

	public static void setCfgUserID(String newCfgUserID) {
		cfgUserID = newCfgUserID;
	}

	public static String getCfgPassword() {
		return cfgPassword;
	}

	public static void setCfgPassword(String newCfgPassword) {
		cfgPassword = newCfgPassword;
	}

	public static String getCfgImportPath() {
		return cfgImportPath;
	}

	public static void setCfgImportPath(String newCfgImportPath) {
		cfgImportPath = newCfgImportPath;
	}

	/**
	 * @return The one SQL worker all windows share.
	 */
	public static SQLWorkerAbstract getSQLWorker() {
		return sqlWorker;
	}
}
