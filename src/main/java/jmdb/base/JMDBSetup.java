/*
 * Edits the settings JMDB runs with. A modal dialog shows the database connection, the import
 * folder and the browser, plus a table of import files that an ImportSelectionTableThread fills
 * and keeps current as the import path is typed. getValues must be called after construction to
 * load the fields and start that thread. OK copies the fields and the table's import flags into
 * DataBaseConverter2, JMDBMain and the ImportHelper, then saves. The static readConfig and
 * writeConfig use java.util.Properties to move the static cfg fields of several windows to and
 * from jmdb.cfg, one key per setting.
 */
package jmdb.base;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import jmdb.database.DataBaseConverter2;
import jmdb.util.ImportFile;
import jmdb.util.ImportHelper;
import jmdb.util.ImportSelectionTableThread;

/**
 * The setup dialog for the database connection, the IMDb list files to import and the default
 * browser. Its static methods read and write JMDB's configuration file.
 */
public class JMDBSetup extends JDialog {

	/** The configuration file in the working folder */
	public final static String CONFIG_FILE = "jmdb.cfg";

	private static ResourceBundle resMessagesBundle = ResourceBundle.getBundle("languages/MessagesBundle");
	/**
	 * Supplies the ImportFile objects whose import flag OK updates; it is also passed to the table
	 * thread.
	 */
	private ImportHelper importHelper;
	/**
	 * Stays null until getValues creates and starts the thread; the defaults button and the path
	 * listener reach it through this field.
	 */
	private ImportSelectionTableThread importSelectionTableThread = null;
	private JTextField urlField = null;
	private JTextField driverField = null;
	private JTextField userField = null;
	private JPasswordField passwordField = null;
	private JTextField importPathField = null;
	private JTextField browserField = null;
	private JTable importTable = null;
	private JButton okButton = null;
	private JButton cancelButton = null;
	private JButton defaultsButton = null;
	/**
	 * Field initializers run before the constructor calls initialize, so the lazily created
	 * buttons can already register this handler.
	 */
	private EventHandler eventHandler = new EventHandler();

	/**
	 * Dispatches the button events and the changes of the import path.
	 */
	class EventHandler implements ActionListener, DocumentListener {
		/**
		 * One handler serves all three buttons by comparing the event source with each lazily
		 * created button; any Throwable goes to handleException.
		 */
		public void actionPerformed(ActionEvent e) {
			try {
				if (e.getSource() == getOkButton())
					okButtonActionPerformed();
				if (e.getSource() == getCancelButton())
					dispose();
				// Defaults resets the import table through the thread that getValues started.
				if (e.getSource() == getDefaultsButton())
					importSelectionTableThread.setDefaultImportFileSettings();
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		/**
		 * Inserts and removals in the path field go to changedUpdate, so every edit rechecks which
		 * import files exist.
		 */
		public void insertUpdate(DocumentEvent e) {
			changedUpdate(e);
		}
		public void removeUpdate(DocumentEvent e) {
			changedUpdate(e);
		}
		public void changedUpdate(DocumentEvent e) {
			// getValues sets the path text before it creates the thread, which fires this listener
			// while the field is still null; the check skips that first call.
			if (importSelectionTableThread != null)
				importSelectionTableThread.updateFileExistence(getImportPathField().getText());
		}
	}

	public JMDBSetup(JMDBMain owner, ImportHelper importHelper) {
		super(owner, resMessagesBundle.getString("JMDBSetup.title"), true);
		this.importHelper = importHelper;
		initialize();
	}

	private void initialize() {
		// Lays out the form at the top, the scrolling import table in the middle and the
		// right-aligned buttons at the bottom.
		try {
			setName("JMDBSetup");
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			JPanel contentPane = new JPanel(new BorderLayout());
			contentPane.add(getFormPane(), BorderLayout.NORTH);
			contentPane.add(new JScrollPane(getImportTable()), BorderLayout.CENTER);
			JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			buttonPane.add(getDefaultsButton());
			buttonPane.add(getOkButton());
			buttonPane.add(getCancelButton());
			contentPane.add(buttonPane, BorderLayout.SOUTH);
			setContentPane(contentPane);
			setSize(560, 560);
			// The path listener is attached after the layout is built, once the field is in place.
			getImportPathField().getDocument().addDocumentListener(eventHandler);
		} catch (Throwable ivjExc) {
			handleException(ivjExc);
		}
	}

	private JPanel getFormPane() {
		JPanel formPane = new JPanel(new GridBagLayout());
		addFormRow(formPane, 0, "JMDBSetup.label.url", getUrlField());
		addFormRow(formPane, 1, "JMDBSetup.label.driver", getDriverField());
		addFormRow(formPane, 2, "JMDBSetup.label.user", getUserField());
		addFormRow(formPane, 3, "JMDBSetup.label.password", getPasswordField());
		addFormRow(formPane, 4, "JMDBSetup.label.importpath", getImportPathField());
		addFormRow(formPane, 5, "JMDBSetup.label.browser", getBrowserField());
		return formPane;
	}

	private void addFormRow(JPanel formPane, int row, String labelKey, JComponent field) {
		// Each row puts a label and its field side by side: gridx stays RELATIVE, so each add
		// takes the next free column of the row given by gridy.
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridy = row;
		constraints.insets = new Insets(2, 4, 2, 4);
		constraints.anchor = GridBagConstraints.WEST;
		// GridBagLayout copies the constraints on add, so setting fill and weightx afterwards
		// affects only the field; the field stretches with the dialog while the label keeps its
		// width.
		formPane.add(new JLabel(resMessagesBundle.getString(labelKey)), constraints);
		constraints.fill = GridBagConstraints.HORIZONTAL;
		constraints.weightx = 1.0;
		// The field is named after its label key, for example JMDBSetup.label.url.
		field.setName(labelKey);
		formPane.add(field, constraints);
	}

	/**
	 * Each getter creates its component on the first call and returns the same one after that, so
	 * initialize, getValues and OK all work on the same instances; 30 is the column count.
	 */
	private JTextField getUrlField() {
		if (urlField == null)
			urlField = new JTextField(30);
		return urlField;
	}

	private JTextField getDriverField() {
		if (driverField == null)
			driverField = new JTextField(30);
		return driverField;
	}

	private JTextField getUserField() {
		if (userField == null)
			userField = new JTextField(30);
		return userField;
	}

	private JPasswordField getPasswordField() {
		if (passwordField == null)
			passwordField = new JPasswordField(30);
		return passwordField;
	}

	private JTextField getImportPathField() {
		if (importPathField == null)
			importPathField = new JTextField(30);
		return importPathField;
	}

	private JTextField getBrowserField() {
		if (browserField == null)
			browserField = new JTextField(30);
		return browserField;
	}

	private JTable getImportTable() {
		if (importTable == null) {
			importTable = new JTable();
			importTable.setName("ImportTable");
		}
		return importTable;
	}

	/**
	 * The buttons come from newButton, which gives them their bundle text, their key as name and
	 * the shared event handler.
	 */
	private JButton getOkButton() {
		if (okButton == null)
			okButton = newButton("JMDBSetup.button.ok");
		return okButton;
	}

	private JButton getCancelButton() {
		if (cancelButton == null)
			cancelButton = newButton("JMDBSetup.button.cancel");
		return cancelButton;
	}

	private JButton getDefaultsButton() {
		if (defaultsButton == null)
			defaultsButton = newButton("JMDBSetup.button.defaults");
		return defaultsButton;
	}

	private JButton newButton(String key) {
		JButton button = new JButton(resMessagesBundle.getString(key));
		button.setName(key);
		button.addActionListener(eventHandler);
		return button;
	}

	/**
	 * Handles exceptions of the GUI code. (They are ignored.)
	 */
	private void handleException(Throwable exception) {
	}

	/**
	 * Fills the fields from the current settings and starts filling the import file table.
	 */
	public void getValues() {
		// The texts are set before the table thread exists; see EventHandler.changedUpdate for why
		// the order matters.
		getUrlField().setText(DataBaseConverter2.getCfgUrl());
		getDriverField().setText(DataBaseConverter2.getCfgJdbcDriver());
		getUserField().setText(DataBaseConverter2.getCfgUserID());
		getPasswordField().setText(DataBaseConverter2.getCfgPassword());
		getImportPathField().setText(DataBaseConverter2.getCfgImportPath());
		getBrowserField().setText(JMDBMain.getCfgDefaultBrowser());
		// Every call creates a new thread bound to the table, the path field and importHelper, and
		// starts it at once, so the table is filled by that thread and not here.
		importSelectionTableThread = new ImportSelectionTableThread(this, getImportTable(), getImportPathField(), importHelper);
		importSelectionTableThread.start();
	}

	/**
	 * Stores the values, writes the configuration and closes the dialog.
	 */
	private void okButtonActionPerformed() {
		// Text fields are trimmed before they are stored; the password is taken exactly as typed,
		// spaces included.
		DataBaseConverter2.setCfgUrl(getUrlField().getText().trim());
		DataBaseConverter2.setCfgJdbcDriver(getDriverField().getText().trim());
		DataBaseConverter2.setCfgUserID(getUserField().getText().trim());
		DataBaseConverter2.setCfgPassword(new String(getPasswordField().getPassword()));
		// When checkDirectoryPath gives null, an empty import path is stored.
		String importPath = JMDBMain.checkDirectoryPath(getImportPathField().getText());
		DataBaseConverter2.setCfgImportPath(importPath == null ? "" : importPath);

		// An open cell editor still holds the last checkbox change; stopping it commits that value
		// to the model before the rows are read.
		if (getImportTable().isEditing())
			getImportTable().getCellEditor().stopCellEditing();
		// Model columns as ImportSelectionTableThread sets them up: 1 is the name, 4 the import box.
		StringBuilder deselectedImportFiles = new StringBuilder();
		// In each row, a value other than Boolean.TRUE, null included, counts as not imported.
		// Those names are joined with a trailing ';', for example "a.list;b.list;", and a table
		// with every row selected gives an empty string.
		for (int row = 0; row < getImportTable().getModel().getRowCount(); row++) {
			String fileName = getImportTable().getModel().getValueAt(row, 1).toString();
			boolean fileImport = Boolean.TRUE.equals(getImportTable().getModel().getValueAt(row, 4));
			if (!fileImport)
				deselectedImportFiles.append(fileName).append(";");
			// When getImportFile gives null for a name, the row only affects the deselected list.
			ImportFile importFile = importHelper.getImportFile(fileName);
			if (importFile != null)
				importFile.setFileImport(fileImport);
		}
		JMDBMain.setCfgDeselectedImportFiles(deselectedImportFiles.toString());
		JMDBMain.setCfgDefaultBrowser(getBrowserField().getText().trim());

		// writeConfig reads the static settings back, so it must run after all values above are
		// stored.
		writeConfig();
		// The status refresh is skipped when no main window exists.
		if (JMDBMain.myJMDBMain != null)
			JMDBMain.myJMDBMain.updateStatusMessage();
		dispose();
	}

	/**
	 * Returns the stored text, or the given default when the key is absent.
	 */
	private static String get(Properties config, String key, String value) {
		return config.getProperty(key, value);
	}

	private static int get(Properties config, String key, int value) {
		try {
			// The default goes in as text so that a missing key parses back to it. Spaces are
			// trimmed, and text that won't parse also yields the default: " 800 " gives 800, while
			// "abc" keeps the default.
			return Integer.parseInt(config.getProperty(key, "" + value).trim());
		} catch (NumberFormatException ex) {
			return value;
		}
	}

	private static boolean get(Properties config, String key, boolean value) {
		// Unlike the int variant, a present value is never rejected: parseBoolean is true only for
		// "true" in any case, so "yes" becomes false. Only a missing key keeps the default.
		return Boolean.parseBoolean(config.getProperty(key, "" + value).trim());
	}

	/**
	 * Reads the settings from the configuration file; a missing key keeps its default.
	 * 
	 * @return false when the file can't be read, as on the first start.
	 */
	public static boolean readConfig() {
		Properties config = new Properties();
		// The file is loaded before any setting is touched, so an unreadable file returns false
		// and leaves every setting at its current value.
		try (FileInputStream in = new FileInputStream(CONFIG_FILE)) {
			config.load(in);
		} catch (IOException ex) {
			return false;
		}
		// Each setting passes its current value as the fallback, so a key missing from the file
		// changes nothing. The overload matching the default's type decides how the text is
		// parsed.
		JMDBMain.cfgSoundfileURL = get(config, "SoundfileURL", JMDBMain.cfgSoundfileURL);
		JMDBMain.cfgPlaySoundfile = get(config, "PlaySoundfile", JMDBMain.cfgPlaySoundfile);
		JMDBMain.cfgMaxResults = get(config, "MaxResults", JMDBMain.cfgMaxResults);
		JMDBMain.cfgWindowSizeH = get(config, "WindowSizeH", JMDBMain.cfgWindowSizeH);
		JMDBMain.cfgWindowSizeV = get(config, "WindowSizeV", JMDBMain.cfgWindowSizeV);
		JMDBMain.cfgWindowPosH = get(config, "WindowPosH", JMDBMain.cfgWindowPosH);
		JMDBMain.cfgWindowPosV = get(config, "WindowPosV", JMDBMain.cfgWindowPosV);
		JMDBMain.cfgWindowMaximizeRecognition = get(config, "WindowMaximizeRecognition", JMDBMain.cfgWindowMaximizeRecognition);
		JMDBMain.cfgWindowMaximizeRecognitionPixels = get(config, "WindowMaximizeRecognitionPixels", JMDBMain.cfgWindowMaximizeRecognitionPixels);
		JMDBMain.cfgIntelligentWindowPositioning = get(config, "IntelligentWindowPositioning", JMDBMain.cfgIntelligentWindowPositioning);
		JMDBMain.cfgIntelligentWindowPositioningOffset = get(config, "IntelligentWindowPositioningOffset", JMDBMain.cfgIntelligentWindowPositioningOffset);
		JMDBMain.cfgHelpfileURL = get(config, "HelpfileURL", JMDBMain.cfgHelpfileURL);
		JMDBMain.cfgSearchWindowAfterStartup = get(config, "SearchWindowAfterStartup", JMDBMain.cfgSearchWindowAfterStartup);
		JMDBMain.cfgLookAndFeel = get(config, "LookAndFeel", JMDBMain.cfgLookAndFeel);
		JMDBMain.cfgLogging = get(config, "Logging", JMDBMain.cfgLogging);
		// Settings kept behind accessors go through their getter and setter in the same way.
		JMDBMain.setCfgDefaultBrowser(get(config, "DefaultBrowser", JMDBMain.getCfgDefaultBrowser()));
		JMDBMain.setCfgDeselectedImportFiles(get(config, "DeselectedImportFiles", JMDBMain.getCfgDeselectedImportFiles()));
		try {
			// MemoryLeftLimit is parsed as a double here; on bad text the exception skips the
			// setter, so the current limit stays.
			JMDBMain.setCfgMemoryLeftLimit(Double.parseDouble(get(config, "MemoryLeftLimit", "" + JMDBMain.getCfgMemoryLeftLimit())));
		} catch (NumberFormatException ex) {
			// keeps the default
		}
		JMDBMain.setCfgImageRepositoryDir(get(config, "ImageRepositoryDir", JMDBMain.getCfgImageRepositoryDir()));
		DataBaseConverter2.setCfgUrl(get(config, "Url", DataBaseConverter2.getCfgUrl()));
		DataBaseConverter2.setCfgJdbcDriver(get(config, "JdbcDriver", DataBaseConverter2.getCfgJdbcDriver()));
		DataBaseConverter2.setCfgUserID(get(config, "UserID", DataBaseConverter2.getCfgUserID()));
		DataBaseConverter2.setCfgPassword(get(config, "Password", DataBaseConverter2.getCfgPassword()));
		DataBaseConverter2.setCfgImportPath(get(config, "ImportPath", DataBaseConverter2.getCfgImportPath()));
		SearchWindow.cfgDisableTextSearch = get(config, "DisableTextSearch", SearchWindow.cfgDisableTextSearch);
		SimpleResultWindow.cfgAutoSort = get(config, "AutoSort", SimpleResultWindow.cfgAutoSort);
		SimpleResultWindow.cfgMovieYearColumn = get(config, "MovieYearColumn", SimpleResultWindow.cfgMovieYearColumn);
		SimpleResultWindow.cfgMovieRatingColumn = get(config, "MovieRatingColumn", SimpleResultWindow.cfgMovieRatingColumn);
		SimpleResultWindow.cfgMovieDirectorsColumn = get(config, "MovieDirectorsColumn", SimpleResultWindow.cfgMovieDirectorsColumn);
		SimpleResultWindow.cfgMovieActorsColumn = get(config, "MovieActorsColumn", SimpleResultWindow.cfgMovieActorsColumn);
		// The result window sizes use the keys ResultWindowSizeH and ResultWindowSizeV, separate
		// from the main window's WindowSizeH and WindowSizeV; writeConfig uses the same names.
		SimpleResultWindow.cfgWindowSizeH = get(config, "ResultWindowSizeH", SimpleResultWindow.cfgWindowSizeH);
		SimpleResultWindow.cfgWindowSizeV = get(config, "ResultWindowSizeV", SimpleResultWindow.cfgWindowSizeV);
		SimpleResultWindow.cfgMovieNoActorsCount = get(config, "MovieNoActorsCount", SimpleResultWindow.cfgMovieNoActorsCount);
		SimpleResultWindow.cfgMovieActorsColumnCount = get(config, "MovieActorsColumnCount", SimpleResultWindow.cfgMovieActorsColumnCount);
		MovieCollectionWindow.cfgMovieCollectionPath = get(config, "MovieCollectionPath", MovieCollectionWindow.cfgMovieCollectionPath);
		return true;
	}

	/**
	 * Writes every setting to the configuration file.
	 */
	public static void writeConfig() {
		// Every key readConfig reads is written here from its current value, so a read followed by
		// a write keeps all settings; the key names on both sides must match.
		Properties config = new Properties();
		// Properties extends Hashtable, so setProperty throws on a null value; each string setting
		// must be non-null when this runs.
		config.setProperty("SoundfileURL", JMDBMain.cfgSoundfileURL);
		// Numbers and flags are stored as "" + value, the same text the get overloads parse back.
		config.setProperty("PlaySoundfile", "" + JMDBMain.cfgPlaySoundfile);
		config.setProperty("MaxResults", "" + JMDBMain.cfgMaxResults);
		config.setProperty("WindowSizeH", "" + JMDBMain.cfgWindowSizeH);
		config.setProperty("WindowSizeV", "" + JMDBMain.cfgWindowSizeV);
		config.setProperty("WindowPosH", "" + JMDBMain.cfgWindowPosH);
		config.setProperty("WindowPosV", "" + JMDBMain.cfgWindowPosV);
		config.setProperty("WindowMaximizeRecognition", "" + JMDBMain.cfgWindowMaximizeRecognition);
		config.setProperty("WindowMaximizeRecognitionPixels", "" + JMDBMain.cfgWindowMaximizeRecognitionPixels);
		config.setProperty("IntelligentWindowPositioning", "" + JMDBMain.cfgIntelligentWindowPositioning);
		config.setProperty("IntelligentWindowPositioningOffset", "" + JMDBMain.cfgIntelligentWindowPositioningOffset);
		config.setProperty("HelpfileURL", JMDBMain.cfgHelpfileURL);
		config.setProperty("SearchWindowAfterStartup", "" + JMDBMain.cfgSearchWindowAfterStartup);
		config.setProperty("LookAndFeel", JMDBMain.cfgLookAndFeel);
		config.setProperty("Logging", "" + JMDBMain.cfgLogging);
		config.setProperty("DefaultBrowser", JMDBMain.getCfgDefaultBrowser());
		config.setProperty("DeselectedImportFiles", JMDBMain.getCfgDeselectedImportFiles());
		config.setProperty("MemoryLeftLimit", "" + JMDBMain.getCfgMemoryLeftLimit());
		config.setProperty("ImageRepositoryDir", JMDBMain.getCfgImageRepositoryDir());
		config.setProperty("Url", DataBaseConverter2.getCfgUrl());
		config.setProperty("JdbcDriver", DataBaseConverter2.getCfgJdbcDriver());
		config.setProperty("UserID", DataBaseConverter2.getCfgUserID());
		config.setProperty("Password", DataBaseConverter2.getCfgPassword());
		config.setProperty("ImportPath", DataBaseConverter2.getCfgImportPath());
		config.setProperty("DisableTextSearch", "" + SearchWindow.cfgDisableTextSearch);
		config.setProperty("AutoSort", "" + SimpleResultWindow.cfgAutoSort);
		config.setProperty("MovieYearColumn", "" + SimpleResultWindow.cfgMovieYearColumn);
		config.setProperty("MovieRatingColumn", "" + SimpleResultWindow.cfgMovieRatingColumn);
		config.setProperty("MovieDirectorsColumn", "" + SimpleResultWindow.cfgMovieDirectorsColumn);
		config.setProperty("MovieActorsColumn", "" + SimpleResultWindow.cfgMovieActorsColumn);
		config.setProperty("ResultWindowSizeH", "" + SimpleResultWindow.cfgWindowSizeH);
		config.setProperty("ResultWindowSizeV", "" + SimpleResultWindow.cfgWindowSizeV);
		config.setProperty("MovieNoActorsCount", "" + SimpleResultWindow.cfgMovieNoActorsCount);
		config.setProperty("MovieActorsColumnCount", "" + SimpleResultWindow.cfgMovieActorsColumnCount);
		config.setProperty("MovieCollectionPath", MovieCollectionWindow.cfgMovieCollectionPath);
		// The stream is opened only after all values are collected, and try-with-resources closes
		// it even when store fails; store writes the given header line as a comment along with a
		// timestamp.
		try (FileOutputStream out = new FileOutputStream(CONFIG_FILE)) {
			config.store(out, JMDBMain.appName + " - V" + JMDBMain.appVersion);
		} catch (IOException ex) {
			// A failed write is logged at level 1 and is not reported to the caller.
			JMDBMain.myJMDBMain.log(1, "JMDBSetup.writeConfig(): the configuration couldn't be written.", ex);
		}
	}
}
