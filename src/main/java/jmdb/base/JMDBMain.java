package jmdb.base;

import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;

import jmdb.database.DataBaseConverter2;
import jmdb.database.JDBCAdapter;
import jmdb.database.SQLWorkerAbstract;
import jmdb.database.TableExistenceChecker;
import jmdb.util.Hotlist;
import jmdb.util.ImportHelper;
import jmdb.util.LookAndFeelManager;
import jmdb.util.MovieArray;
import jmdb.util.NotificationWrapper;
import jmdb.util.SplashWindow;

/**
 * Mit Hilfe der Klasse JMDBMain wird das Hauptfenster von JMDB
 * aufgebaut und im Rahmen dieses Fensters die substanziellen Elemente von JMDB zur Verfügung gestellt.
 */
public class JMDBMain extends javax.swing.JFrame {

	/**
	 * Read once from the system properties when the class loads.
	 */
	public final static String LINESEPARATOR = System.getProperty("line.separator");
	public final static String FILESEPARATOR = System.getProperty("file.separator");
	public final static String USERDIR = System.getProperty("user.dir");
	private final static String CMD_LINE_ASSIGN_STRING = "=";
	private final static String CMD_LINE_KEY_IMPORT_PATH = "IMPORTPATH";
	private final static String CMD_LINE_KEY_IMPORT_WITH_INDEX = "IMPORTWITHINDEX";
	private final static String CMD_LINE_KEY_IMPORT_WITHOUT_INDEX = "IMPORTWITHOUTINDEX";
	private final static String CMD_LINE_KEY_DEBUG_MODE = "DEBUGMODE";
	private final static String CMD_LINE_KEY_ENABLE_IMDBID_MOVIE_UPDATER = "ENABLEIMDBIDMOVIEUPDATER";
	private final static String CMD_LINE_KEY_ENABLE_IMDBID_PERSON_UPDATER = "ENABLEIMDBIDPERSONUPDATER";
	/**
	 * Index 0 is January. getMonthStrings returns this shared array itself, so callers must not
	 * change it.
	 */
	private final static String[] IMDb_MONTH_STRINGS = {
		"January", "February", "March", "April", "May", "June", "July", "August",
		"September", "October", "November", "December"
	};
	/**
	 * Index 0 is day 1. getDayStrings returns this shared array itself.
	 */
	private final static String[] IMDb_DAY_STRINGS = {
		"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12",
		"13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24",
		"25", "26", "27", "28", "29", "30", "31"
	};
	/**
	 * Flag showing if the application will start an unattended import of the IMDb files or not
	 */
	private static boolean appCmdUnattendedImport = false;
	/**
	 * Flag showing if the unattended import will also create the table indexes or not
	 */
	private static boolean appCmdImportWithIndex = false;
	/**
	 * The path to an alternative location for the import files that will be used instead of the path specified in the setup<br/>
	 * If the value is null, the path from the setup will be used
	 */
	private static String appCmdImportPath = null;
	/**
	 * Flag showing if the application will start the update of the IMDb-IDs for movies
	 */
	private static boolean appCmdIMDbIdMovieUpdater = false;
	/**
	 * Flag showing if the application will start the update of the IMDb-IDs for persons
	 */
	private static boolean appCmdIMDbIdPersonUpdater = false;

	/** Reference to JMDB main frame */
	public static JMDBMain myJMDBMain;
	/**
	 * Set on the first start so main centres the window; main clears it afterwards.
	 */
	private static boolean jmdbFirstStart = false;

	/** A Vector storing the LookAndFeel styles (Metal, Aqua, etc.) */
	public static Vector appStyles;

	/** Current software application name **/
	public static final String appName = new String("Java Movie Database");
	/** Current version of software */
	public static final String appVersion = new String("1.40pre2 - 2014-02-12");
	/** Current homepage of software */
	public static final String appURL = new String("http://www.app-homepage.example/");
	/** Current copyright message */
	public static final String appCopyright = new String("(c) Copyright 1999-2014");

	/**
	 * All plugin and export paths are fixed from user.dir at class load, e.g.
	 * <user.dir>/plugins/laf.
	 */
	private final static String appExportDirectory = USERDIR + FILESEPARATOR + "export";
	private final static String appPluginsDirectory = USERDIR + FILESEPARATOR + "plugins";
	private final static String appPluginsExportDirectory = appPluginsDirectory + FILESEPARATOR + "export";
	private final static String appPluginsLookAndFeelDirectory = appPluginsDirectory + FILESEPARATOR + "laf";
	private final static String appPluginsOtherDirectory = appPluginsDirectory + FILESEPARATOR + "other";
	/**
	 * The static path is already set when this instance field is initialised.
	 */
	private final LookAndFeelManager appLookAndFeelManager = new LookAndFeelManager(appPluginsLookAndFeelDirectory);

	/**
	 * A relative name, so the log file lands in the working directory.
	 */
	private final static String appLogFile = "jmdb.log";

	/** Temporarily switch-off the application log */
	private static boolean appLogTemporarilyDisabled = false;

	/**
	 * The notification system implementation for the application main window.
	 */
	private static NotificationWrapper appNotificationSystem = null;

	/**
	 * The application debug mode (0 = debug output turned off)
	 */
	private static int appDebugMode = 0;

	/** Soundfile URL on playSoundfile */
	public static String cfgSoundfileURL = "file://localhost/c:/jmdb/sounds/jmdb.wav";

	/** Play soundfile which was imported or not */
	public static boolean cfgPlaySoundfile = true;

	/** Maximum number of results */
	public static int cfgMaxResults = 1000;

	/** Startup values for main window - width */
	public static int cfgWindowSizeH = 600;

	/** Startup values for main window - height */
	public static int cfgWindowSizeV = 500;

	/** Startup values for main window - horizontal position */
	public static int cfgWindowPosH = 0;

	/** Startup values for main window - vertical position */
	public static int cfgWindowPosV = 0;

	/**
	 * Indicates if there should be any recognition at all if it seems that the window should be maximized
	 * (if the size is greater than the screensize or the window partially is position outsite the screen resolution)
	 */
	public static boolean cfgWindowMaximizeRecognition = true;

	/**
	 * The number offset of pixels used for size adjustments if maximized windows should be recognized.<br/>
	 * (The adjustment will also be done for the position offset not only for the size.)
	 */
	public static int cfgWindowMaximizeRecognitionPixels = 4;

	/** Indicates if subsequently opened windows will be intelligently placed by using the neighbourhood method */
	public static boolean cfgIntelligentWindowPositioning = true;

	/**
	 * If windows are intelligently placed these are the offset pixels that are
	 * used to place the new window neighbouring to the existing and calling window.
	 */
	public static int cfgIntelligentWindowPositioningOffset = 5;

	/** Helpfile URL on helpActionPerformed */
	public static String cfgHelpfileURL = "file://localhost/c:/jmdb/doc/jmdbhelp.html";

	/** Flag indicating if the search window should be shown after startup */
	public static boolean cfgSearchWindowAfterStartup = true;

	/**
	 * The platform look and feel until the configuration sets another.
	 */
	public static String cfgLookAndFeel = UIManager.getSystemLookAndFeelClassName();

	/** Do logging? */
	public static boolean cfgLogging = true;

	/** Log level - standard is 1 */
	private static int cfgLogLevel = 1;

	/** Default browser */
	public static String cfgDefaultBrowser = new String();

	/** Stored deselected import files */
	private static String cfgDeselectedImportFiles = "";

	/** The limit value indicating when garbage collection could force a low memory situation */
	private static double cfgMemoryLeftLimit = 15.0;
	/** The refence to the top level image repository directory on this local computer */
	public static String cfgImageRepositoryDir = new StringBuilder(USERDIR).append(FILESEPARATOR).append("imagerepository").toString();
	/** A buffer for the releasedate country search options */
	private static String[] releasedateCountries = new String[0];
	/** A buffer for the releasedate year search options */
	private static String[] releasedateYears = new String[0];

	/** Central Java Database Connectivity connection on JMDB */
	public static JDBCAdapter dataBase = null;

	/** The ImportHelper class with an ArrayList of meta data of all files */
	public ImportHelper importHelper;

	// Counts the ExpertResultWindows
	public int expertResultWindowNumber;

	/** The expert buffer for the records returned of the expert query */
	public static ExpertBuffer expertBuffer;

	/**
	 * Set to 1000 in initialize.
	 */
	public int expertBufferMaxCount; // the matching size of the ExpertBuffer

	/** The unique ID counter for "utility"-tables created by JMDB */
	private int uniqueID = 0;
	private SplashWindow splashWindow = null;

	/** Property containing information about the existence of database tables */
	private TableExistenceChecker tableExistenceChecker;

	/** The message eventhandler for the window menu */
	private WindowMenuEventHandler windowMenuEventHandler;
	/** The message eventhandler for the movie collection menu */
	private MovieCollectionEventHandler movieCollectionEventHandler;

	/**
	 * A class for the event handling of the dynamically updated window menu
	 */
	class WindowMenuEventHandler implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			// The item text is the frame title given in addFrame. frameToFront raises the first
			// frame with exactly that title.
			frameToFront(((JMenuItem) e.getSource()).getText());
			return;
		}
	}

	/**
	 * A class for the event handling of the dynamically updated movie collection menu
	 */
	class MovieCollectionEventHandler implements java.awt.event.ActionListener {
		public void actionPerformed(java.awt.event.ActionEvent e) {
			// The item text is the collection name. Items from the first loop of
			// initMovieCollectionMenu are always labelled "Bookmarks".
			newMovieCollectionWindow(((JMenuItem) e.getSource()).getText());
			return;
		}
	}

	/**
	 * Loaded when the class initialises. A missing bundle stops class initialisation, and every
	 * menu text depends on it.
	 */
	private static java.util.ResourceBundle resMessagesBundle = ResourceBundle.getBundle("languages/MessagesBundle");
	private JMenuItem ivjAbout_BoxMenuItem = null;
	IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private JMenuItem ivjExitMenuItem = null;
	private JMenu ivjFileMenu = null;
	private JMenuItem ivjHelp_TopicsMenuItem = null;
	private JMenu ivjHelpMenu = null;
	private JPanel ivjJFrameContentPane = null;
	private JMenuBar ivjJMDBMainJMenuBar = null;
	private JSeparator ivjJSeparator1 = null;
	private JPanel ivjStatusBarPane = null;
	private JLabel ivjStatusMsg1 = null;
	private JToolBar ivjToolBarPane = null;
	private JSeparator ivjJSeparator3 = null;
	private JMenuItem ivjCreate_UpdateDatabaseMenuItem = null;
	private JDesktopPane ivjJDesktopPaneMain = null;
	private JMenuItem ivjSetupMenuItem = null;
	private JMenu ivjJMenuWindow = null;
	private JMenu ivjJMenuMovieCollection = null;
	private JMenu ivjJMenuStyles = null;
	private JButton ivjBookmarksButton = null;
	private JButton ivjHelpButton = null;
	private JButton ivjSearchButton = null;
	private JButton ivjSetupButton = null;
	private JMenuItem ivjSearchAgainMenuItem = null;
	private JSeparator ivjJSeparator2 = null;
	private JMenuItem ivjWebsite = null;
	private JMenuItem ivjNewSearchMenuItem = null;
	private String jdbcMetaDataInformation;

	/**
	 * Dispatches the menu, toolbar and window events of the main window.
	 */
	class IvjEventHandler implements ActionListener, WindowListener {
		/**
		 * Sources are compared by identity with the lazily built components, so each event runs at
		 * most one handler. Once built, the getters return the same instance.
		 */
		public void actionPerformed(ActionEvent e) {
			if (e.getSource() == JMDBMain.this.getAbout_BoxMenuItem())
				connEtoC1(e);
			if (e.getSource() == JMDBMain.this.getSetupMenuItem())
				connEtoC3(e);
			if (e.getSource() == JMDBMain.this.getCreate_UpdateDatabaseMenuItem())
				connEtoC4(e);
			if (e.getSource() == JMDBMain.this.getNewSearchMenuItem())
				connEtoC2(e);
			if (e.getSource() == JMDBMain.this.getSearchButton())
				connEtoC5(e);
			if (e.getSource() == JMDBMain.this.getHelp_TopicsMenuItem())
				connEtoC7(e);
			if (e.getSource() == JMDBMain.this.getExitMenuItem())
				connEtoC6(e);
			if (e.getSource() == JMDBMain.this.getSetupButton())
				connEtoC9(e);
			if (e.getSource() == JMDBMain.this.getHelpButton())
				connEtoC10(e);
			if (e.getSource() == JMDBMain.this.getBookmarksButton())
				connEtoC11(e);
			if (e.getSource() == JMDBMain.this.getSearchAgainMenuItem())
				connEtoC13();
			if (e.getSource() == JMDBMain.this.getWebsite())
				connEtoC14(e);
		}
		public void windowActivated(WindowEvent e) {
			if (e.getSource() == JMDBMain.this)
				connEtoC8(e);
		}
		public void windowClosed(WindowEvent e) {
		}
		/**
		 * Closing through the title bar takes the same path as the Exit menu item.
		 */
		public void windowClosing(WindowEvent e) {
			if (e.getSource() == JMDBMain.this)
				connEtoC12(e);
		}
		public void windowDeactivated(WindowEvent e) {
		}
		public void windowDeiconified(WindowEvent e) {
		}
		public void windowIconified(WindowEvent e) {
		}
		public void windowOpened(WindowEvent e) {
		}
	}

	/**
	 * JMDBMain constructor
	 */
	public JMDBMain() {
		super();
		initialize();
		return;
	}
	/**
	 * Shows a dialog centred over the central JDesktopPane.
	 * 
	 * @param aDialog    Dialog to be shown over the central JDesktopPane.
	 */
	public void addDialog(JDialog aDialog) {
		Dimension paneWindowSize = ivjJDesktopPaneMain.getSize();
		Dimension jDialogSize = aDialog.getSize();
		// Centred in the pane. A dialog larger than the pane gets a negative x or y.
		int x = paneWindowSize.width / 2 - jDialogSize.width / 2;
		int y = paneWindowSize.height / 2 - jDialogSize.height / 2;
		// A dialog is a window of its own, not a child of the pane: it is placed over the pane in
		// screen coordinates and shown.
		Point location = new Point(x, y);
		javax.swing.SwingUtilities.convertPointToScreen(location, ivjJDesktopPaneMain);
		aDialog.setLocation(location);
		aDialog.setVisible(true);
		aDialog.toFront();
		return;
	}
	/**
	 * Adds a frame to the central JDesktopPane.
	 * 
	 * @param aFrame    Frame to be added to the central JDesktopPane.
	 */
	public void addFrame(JInternalFrame aFrame) {
		String title = aFrame.getTitle();
		// The menu entry carries the frame title. frameToFront and removeFrame find the frame and
		// its entry again by this text, so the title has to stay unchanged while the frame is
		// open.
		JMenuItem item = new JMenuItem(title);
		item.addActionListener(windowMenuEventHandler);
		ivjJMenuWindow.add(item);

		// Any added item makes the count positive. This re-enables the Window menu, which starts
		// disabled and is disabled again by removeFrame when it empties.
		int num = ivjJMenuWindow.getItemCount();
		if (num > 0 && !ivjJMenuWindow.isEnabled())
			ivjJMenuWindow.setEnabled(true);

		// Every frame added through this overload opens at (20,20) with its own size.
		aFrame.setLocation(20, 20);
		ivjJDesktopPaneMain.add(aFrame);
		ivjJDesktopPaneMain.moveToFront(aFrame);
		try {
			aFrame.setSelected(true);
		}
		catch (java.beans.PropertyVetoException e) {
			System.out.println("java.beans.PropertyVetoException in jmdb.base.JMDBMain.addFrame(JInternalFrame): " + e);
		}
		return;
	}
	/**
	 * Adds a frame to the central JDesktopPane also specifying the position of the frame.
	 * 
	 * @param aFrame    Frame to be added to the central JDesktopPane.
	 * @param oldFrame  Frame which opened this frame.
	 * @param x         The x-position of the new frame.
	 * @param y         The y-position of the new frame.
	 * @param width     The width of the new frame.
	 * @param height    The height of the new frame.
	 * @param front     Bring new frame to front or oldFrame?
	 */
	public void addFrame(JInternalFrame aFrame, JInternalFrame oldFrame, int x, int y, int width, int height, boolean front) {
		String title = aFrame.getTitle();
		JMenuItem item = new JMenuItem(title);
		item.addActionListener(windowMenuEventHandler);
		ivjJMenuWindow.add(item);

		int num = ivjJMenuWindow.getItemCount();
		if (num > 0 && !ivjJMenuWindow.isEnabled())
			ivjJMenuWindow.setEnabled(true);

		aFrame.setLocation(x, y);
		aFrame.setSize(width, height);
		ivjJDesktopPaneMain.add(aFrame);
		JInternalFrame hlpFrame;
		// front decides which frame ends up on top and selected: the new frame, or the frame that
		// opened it.
		if (front) {
			hlpFrame = aFrame;
		} else {
			hlpFrame = oldFrame;
		}
		ivjJDesktopPaneMain.moveToFront(hlpFrame);
		try {
			hlpFrame.setSelected(true);
		}
		catch (java.beans.PropertyVetoException e) {
			System.out.println("java.beans.PropertyVetoException in jmdb.base.JMDBMain.addFrame(JInternalFrame, JInternalFrame) - 1: " + e);
		}
		return;
	}
	/**
	 * Adds a frame to the central JDesktopPane.
	 * 
	 * @param aFrame    Frame to be added to the central JDesktopPane.
	 * @param oldFrame  Frame which opened this frame.
	 * @param front     Bring new frame to front or oldFrame?
	 */
	public void addFrame(JInternalFrame aFrame, JInternalFrame oldFrame, boolean front) {
		String title = aFrame.getTitle();
		JMenuItem item = new JMenuItem(title);
		item.addActionListener(windowMenuEventHandler);
		ivjJMenuWindow.add(item);

		int num = ivjJMenuWindow.getItemCount();
		if (num > 0 && !ivjJMenuWindow.isEnabled())
			ivjJMenuWindow.setEnabled(true);

		int x;
		int y;
		Dimension newFrameSize = aFrame.getSize();
		Point oldFrameLocation = oldFrame.getLocation();
		JInternalFrame hlpFrame;

		// Tries four spots in order: below, right of, above and left of oldFrame, each separated
		// by cfgIntelligentWindowPositioningOffset pixels. The first rectangle that lies inside
		// the pane and clears the other frames wins, and the new frame keeps its own size.
		// Example: old frame at (10,10) sized 300x200, offset 5, new frame 300x100: first try is
		// (10,215) to (310,315).
		if (cfgIntelligentWindowPositioning) {
			Dimension oldFrameSize = oldFrame.getSize();
			int x1;
			int y1;
			int x2;
			int y2;

			x1 = oldFrameLocation.x;
			x2 = x1 + newFrameSize.width;
			// Below the old frame: 10 + 200 + 5 = 215 in the example above.
			y1 = oldFrameLocation.y + oldFrameSize.height + jmdb.base.JMDBMain.cfgIntelligentWindowPositioningOffset;
			y2 = y1 + newFrameSize.height;
			if (checkFreePlaceForNewFrame(x1, y1, x2, y2)) {
				aFrame.setLocation(x1, y1);
				ivjJDesktopPaneMain.add(aFrame);
				if (front) {
					hlpFrame = aFrame;
				} else {
					hlpFrame = oldFrame;
				}
				ivjJDesktopPaneMain.moveToFront(hlpFrame);
				try {
					hlpFrame.setSelected(true);
				}
				catch (java.beans.PropertyVetoException e) {
					System.out.println("java.beans.PropertyVetoException in jmdb.base.JMDBMain.addFrame(JInternalFrame, JInternalFrame) - 1: " + e);
				}
				return;
			}
			// Right of the old frame, top edges aligned: 10 + 300 + 5 = 315 in the example.
			x1 = oldFrameLocation.x + oldFrameSize.width + jmdb.base.JMDBMain.cfgIntelligentWindowPositioningOffset;
			x2 = x1 + newFrameSize.width;
			y1 = oldFrameLocation.y;
			y2 = y1 + newFrameSize.height;
			if (checkFreePlaceForNewFrame(x1, y1, x2, y2)) {
				aFrame.setLocation(x1, y1);
				ivjJDesktopPaneMain.add(aFrame);
				if (front) {
					hlpFrame = aFrame;
				} else {
					hlpFrame = oldFrame;
				}
				ivjJDesktopPaneMain.moveToFront(hlpFrame);
				try {
					hlpFrame.setSelected(true);
				}
				catch (java.beans.PropertyVetoException e) {
					System.out.println("java.beans.PropertyVetoException in jmdb.base.JMDBMain.addFrame(JInternalFrame, JInternalFrame) - 1: " + e);
				}
				return;
			}
			x1 = oldFrameLocation.x;
			x2 = x1 + newFrameSize.width;
			// Above the old frame: the new bottom edge sits offset pixels over the old top edge.
			// y1 can go negative here, and then the pane check rejects it.
			y2 = oldFrameLocation.y - jmdb.base.JMDBMain.cfgIntelligentWindowPositioningOffset;
			y1 = y2 - newFrameSize.height;
			if (checkFreePlaceForNewFrame(x1, y1, x2, y2)) {
				aFrame.setLocation(x1, y1);
				ivjJDesktopPaneMain.add(aFrame);
				if (front) {
					hlpFrame = aFrame;
				} else {
					hlpFrame = oldFrame;
				}
				ivjJDesktopPaneMain.moveToFront(hlpFrame);
				try {
					hlpFrame.setSelected(true);
				}
				catch (java.beans.PropertyVetoException e) {
					System.out.println("java.beans.PropertyVetoException in jmdb.base.JMDBMain.addFrame(JInternalFrame, JInternalFrame) - 1: " + e);
				}
				return;
			}
			// Left of the old frame: the new right edge sits offset pixels left of the old left
			// edge. x1 can go negative, which is rejected.
			x2 = oldFrameLocation.x - jmdb.base.JMDBMain.cfgIntelligentWindowPositioningOffset;
			x1 = x2 - newFrameSize.width;
			y1 = oldFrameLocation.y;
			y2 = y1 + newFrameSize.height;
			if (checkFreePlaceForNewFrame(x1, y1, x2, y2)) {
				aFrame.setLocation(x1, y1);
				ivjJDesktopPaneMain.add(aFrame);
				if (front) {
					hlpFrame = aFrame;
				} else {
					hlpFrame = oldFrame;
				}
				ivjJDesktopPaneMain.moveToFront(hlpFrame);
				try {
					hlpFrame.setSelected(true);
				}
				catch (java.beans.PropertyVetoException e) {
					System.out.println("java.beans.PropertyVetoException in jmdb.base.JMDBMain.addFrame(JInternalFrame, JInternalFrame) - 1: " + e);
				}
				return;
			}
		}
		// Fallback cascade: 30 pixels right and down from oldFrame, then pulled back into the
		// pane. This path also runs when intelligent positioning is switched off.
		x = (int) oldFrameLocation.getX() + 30;
		y = (int) oldFrameLocation.getY() + 30;

		// Example: pane height 500, frame height 300, old frame at y 250. y starts at 280 and
		// steps 280, 220, 160, where 160 + 300 fits. A frame taller than the pane is first cut to
		// the pane height, so the loop stops at y = 0 at the latest.
		if ((y + aFrame.getSize().getHeight()) > ivjJDesktopPaneMain.getSize().getHeight()) {
			if (aFrame.getSize().getHeight() > ivjJDesktopPaneMain.getSize().getHeight())
				aFrame.setSize((int) aFrame.getSize().getWidth(), (int) (ivjJDesktopPaneMain.getSize().getHeight()));
			while ((y + aFrame.getSize().getHeight()) > ivjJDesktopPaneMain.getSize().getHeight()) {
				y -= 60;
				if (y < 0)
					y = 0;
			}
		}
		// Same rule for the width: the frame is cut to the pane width if wider, then x steps back
		// 60 pixels at a time, never below 0.
		if ((x + aFrame.getSize().getWidth()) > ivjJDesktopPaneMain.getSize().getWidth()) {
			if (aFrame.getSize().getWidth() > ivjJDesktopPaneMain.getSize().getWidth())
				aFrame.setSize((int) (ivjJDesktopPaneMain.getSize().getWidth()), (int) (aFrame.getSize().getHeight()));
			while ((x + aFrame.getSize().getWidth()) > ivjJDesktopPaneMain.getSize().getWidth()) {
				x -= 60;
				if (x < 0)
					x = 0;
			}
		}

		aFrame.setLocation(x, y);
		ivjJDesktopPaneMain.add(aFrame);
		if (front) {
			hlpFrame = aFrame;
		} else {
			hlpFrame = oldFrame;
		}
		ivjJDesktopPaneMain.moveToFront(hlpFrame);
		try {
			hlpFrame.setSelected(true);
		}
		catch (java.beans.PropertyVetoException e) {
			System.out.println("java.beans.PropertyVetoException in jmdb.base.JMDBMain.addFrame(JInternalFrame, JInternalFrame) - 1: " + e);
		}
		return;
	}
	/**
	 * Adds a frame to the central JDesktopPane. (The frame will be added to the center of the JMDBMain window.)
	 * 
	 * @param aFrame    Frame to be added to the central JDesktopPane.
	 */
	public void addFrameCenter(JInternalFrame aFrame) {
		String title = aFrame.getTitle();
		JMenuItem item = new JMenuItem(title);
		item.addActionListener(windowMenuEventHandler);
		ivjJMenuWindow.add(item);

		int num = ivjJMenuWindow.getItemCount();
		if (num > 0 && !ivjJMenuWindow.isEnabled())
			ivjJMenuWindow.setEnabled(true);

		Dimension paneWindowSize = ivjJDesktopPaneMain.getSize();
		Dimension newFrameSize = aFrame.getSize();
		// Centred using the original size, then clamped at 0. Example: pane 800x600, frame 400x700
		// gives y = 300 - 350 = -50, which becomes 0. The height is cut to 600 unless the frame's
		// minimum height is larger.
		int x = paneWindowSize.width / 2 - newFrameSize.width / 2;
		int y = paneWindowSize.height / 2 - newFrameSize.height / 2;
		if (y < 0)
			y = 0;
		// getSize() returns a copy, so changes to newFrameSize take effect only through setSize.
		if (newFrameSize.height > paneWindowSize.height) {
			newFrameSize.height = paneWindowSize.height;
			if (newFrameSize.height < aFrame.getMinimumSize().height) {
				newFrameSize.height = aFrame.getMinimumSize().height;
			}
			aFrame.setSize(newFrameSize);
		}
		if (x < 0)
			x = 0;
		if (newFrameSize.width > paneWindowSize.width) {
			newFrameSize.width = paneWindowSize.width;
			if (newFrameSize.width < aFrame.getMinimumSize().width) {
				newFrameSize.width = aFrame.getMinimumSize().width;
			}
			aFrame.setSize(newFrameSize);
		}
		aFrame.setLocation(x, y);
		ivjJDesktopPaneMain.add(aFrame);
		ivjJDesktopPaneMain.moveToFront(aFrame);
		try {
			aFrame.setSelected(true);
		}
		catch (java.beans.PropertyVetoException e) {
			System.out.println("java.beans.PropertyVetoException in jmdb.base.JMDBMain.addFrameCenter(JInternalFrame): " + e);
		}
		return;
	}
	/**
	 * Adds a frame to the central JDesktopPane.
	 * 
	 * @param aFrame    Frame to be added to the central JDesktopPane.
	 * @param oldFrame  The old frame that should be replaced in position of the new one.
	 */
	public void addFrameRemoveOld(JInternalFrame aFrame, JInternalFrame oldFrame) {
		String title = aFrame.getTitle();
		JMenuItem item = new JMenuItem(title);
		item.addActionListener(windowMenuEventHandler);
		ivjJMenuWindow.add(item);

		int num = ivjJMenuWindow.getItemCount();
		if (num > 0 && !ivjJMenuWindow.isEnabled())
			ivjJMenuWindow.setEnabled(true);

		// The location is read before removeFrame hides and removes the old frame. The new menu
		// item is already added, but removeFrame deletes the first item with the old title. When
		// both titles are equal, that first item is the old frame's entry, so the Window menu
		// keeps one item and stays enabled.
		aFrame.setLocation(oldFrame.getLocation());
		removeFrame(oldFrame);
		ivjJDesktopPaneMain.add(aFrame);
		ivjJDesktopPaneMain.moveToFront(aFrame);
		try {
			aFrame.setSelected(true);
		}
		catch (java.beans.PropertyVetoException e) {
			System.out.println("java.beans.PropertyVetoException in jmdb.base.JMDBMain.addFrameRemoveOld(JInternalFrame, JInternalFrame): " + e);
		}
		return;
	}
	/**
	 * Calls the application specified default browser with the given URL.
	 * 
	 * @param url    The String with the URL to be opened in the default browser.
	 */
	public void callDefaultBrowser(String url) {
		Runtime rt;
		File myFile;
		String browser = getCfgDefaultBrowser();

		// Both the browser path and the URL must be non-empty. Otherwise a dialog informs the user
		// and nothing is started.
		if ((browser.length() > 0) && (url.length() > 0)) {
			myFile = new File(browser);
			if (myFile != null) {
				browser = myFile.getPath();
				try {
					rt = Runtime.getRuntime();
					// Browser and URL are passed as separate arguments without a shell, so spaces
					// in either are not split.
					rt.exec(new String[] { browser, url });
				} catch (java.io.IOException exc) {
					System.out.println("Default Internet Browser: Error executing the default internet browser. See logfile for details!");
					myJMDBMain.log("Default Internet Browser: Error executing the default internet browser.");
					myJMDBMain.log("Default Internet Browser: " + browser);
					myJMDBMain.log("IOException in JMDBMain.callDefaultBrowser(String): " + exc);
					myJMDBMain.log("URL=" + url);
					exc.printStackTrace();
				}
			} else {
				System.out.println("Default Internet Browser: There is an entry for the default internet browser in the setup, but the file is missing!");
				myJMDBMain.log("Default Internet Browser: There is an entry for the default internet browser in the setup, but the file is missing!");
			}
		} else {
			JOptionPane.showConfirmDialog(myJMDBMain, resMessagesBundle.getString("JMDBMain.dialogWindow.callDefaultBrowser.message"), resMessagesBundle.getString("JMDBMain.dialogWindow.callDefaultBrowser.title"), JOptionPane.DEFAULT_OPTION);
			return;
		}
		return;
	}
	/**
	 *  Calls the the default browser with <code>appURL</code>inside
	 */
	public void callWebsite_ActionPerformed() {
		callDefaultBrowser(appURL);
	}
	/**
	* A function checking if the default JMDB database on the selected
	* JDBC URL exists and if it is possible to start JMDB without problems.
	**/
	private boolean checkDatabase() {

		JDBCAdapter dataBase = null;
		String sqlQuery = new String();
		String dbName = getDbname();
		String dbUrl = getDburl();
		boolean llok = false;

		SQLWorkerAbstract sqlWorker = jmdb.database.DataBaseConverter2.getSQLWorker();
		String dbUrlAndControlDB = dbUrl;

		// Set special options depending on the JDBC driver/used database
		if (sqlWorker.getSQLMetaControlDB() != null) {
			// Note: Some versions of PostgreSQL seem to have problems if using the database URL with
			// added controldb for the first connect of the JRE. (Disconnect until JRE is closed.)
			// To get a postgreSQL connection the controldb template1 can be used which is available
			// after the installation and prevents this problem.
			dbUrlAndControlDB = dbUrl + (dbUrl.endsWith("/") ? "" : "/") + sqlWorker.getSQLMetaControlDB();
		} else if ((sqlWorker.isSQLMetaAutocreateDatabase()) || (sqlWorker.isSQLMetaFileDB())) {
			dbUrlAndControlDB = DataBaseConverter2.getCfgUrl();
		}
		dataBase = new JDBCAdapter(dbUrlAndControlDB, DataBaseConverter2.getCfgJdbcDriver(), DataBaseConverter2.getCfgUserID(), DataBaseConverter2.getCfgPassword());
		try {
			// No connection means the check fails.
			if ((dataBase == null) || (!dataBase.isConnection())) {
				llok = false;
			} else {
				// At first try to get the minimal word length used for fulltext search
				if (sqlWorker.isSQLMetaShowSystemVariablesSupported()) {
					// Not all RDBMSs/JDBC drivers use same variable names and may return them in different upper or lowercase.
					// The setting will be accessed by using a (dynamic) DataBaseConverter method.
					// (If null is returned the value wasn't found even if the SQLMetaShowSystemVariablesSupported
					// was set.)
					sqlQuery = sqlWorker.getSQLMetaSystemVariable("SEARCH_MINIMALWORDLENGTH");
					// null means the driver does not know the variable, even though system
					// variables are supported.
					if (sqlQuery != null) {
						dataBase.executeQuery(sqlQuery);
						while (dataBase.resultSet.next()) {
							myJMDBMain.log(3, "Minimal search word length: " + dataBase.resultSet.getString(1) + "=" + dataBase.resultSet.getString(2));
							try {
								// Each row read overwrites the minimum. Non-numeric values keep
								// the earlier setting.
								int minSearchWordLength = Integer.parseInt(dataBase.resultSet.getString(2));
								sqlWorker.setSQLMetaTextSearchMinWordLength(minSearchWordLength);
							}
							catch (NumberFormatException e) {
								// Non-numeric values are ignored
							}
						} // END of while()
					} // END of if (sqlQuery != null)
				} // END of if (sqlWorker.isSQLMetaShowSystemVariablesSupported()) {

				// Now test if the database exists
				if (sqlWorker.getSQLMetaShowDatabases() != null) {
					dataBase.executeQuery(sqlWorker.getSQLMetaShowDatabases());
					while (dataBase.resultSet.next()) {
						// The first column is compared with the database name from the URL,
						// ignoring case.
						if (dataBase.resultSet.getString(1).equalsIgnoreCase(dbName)) {
							llok = true;
							break;
						}
					}
				} else {
					// If the "show databases" statement wasn't supported by the JDBC driver we can only
					// assume that the test of the existence of the database was OK.
					if (sqlWorker.isSQLMetaAutocreateDatabase()) {
						// "Workaround" to use a different definition of connection test
						// than the database check using the "show..." statement
						llok = true;
					}
				}
			}
		}
		catch (SQLException ex) {
			myJMDBMain.log(1, "Exception caught in JMDBMain.checkDatabase()", ex);
		}
		// The check connection is always closed here; errors on closing are ignored.
		try {
			if (dataBase != null) {
				if (dataBase.isConnection())
					dataBase.close();
			}
		}
		catch (SQLException ex) {
			// The connection isn't needed any more
		}
		finally {
			dataBase = null;
		}
		sqlWorker = null;
		if (llok) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Checks if the given directory name string contains a valid value.
	 * 
	 * @param fullDirectoryPath
	 *            The directory name string that should be checked.
	 * @return A string with the resulting valid path string that was verified and (if necessary) adjusted.
	 */
	public synchronized static String checkDirectoryPath(String fullDirectoryPath) {
		String checkedDirectoryPath = null;
		// null and blank input both give null. Otherwise the result is trimmed and ends with
		// exactly one separator: " /data/lists " becomes "/data/lists/" where '/' is the
		// separator.
		if (fullDirectoryPath != null) {
			checkedDirectoryPath = fullDirectoryPath.trim();
			if (checkedDirectoryPath.length() == 0) {
				checkedDirectoryPath = null;
			} else {
				checkedDirectoryPath = checkedDirectoryPath + (checkedDirectoryPath.endsWith(FILESEPARATOR) ? "" : FILESEPARATOR);
			}
		}
		return checkedDirectoryPath;
	}
	/**
	 * Extracts and returns a file name extension without the dot from a
	 * given full path file name.
	 * 
	 * @param fullPathFileName
	 *            The full path file name string from which the file name extension should
	 *            be returned.
	 * @return The file name extension (without the dot) if there was one. If no file name
	 *         extension can be detected, an empty string (length=0) will be returned.
	 * @exception Exception
	 *                If the String was null or empty.
	 */
	public synchronized static String getFileNameExtension(String fullPathFileName) throws Exception {
		int dot;

		// Some exceptions if the filename is null or empty
		if (fullPathFileName == null) {
			throw new Exception("No filename given (String is null).");
		} else {
			fullPathFileName = fullPathFileName.trim();
			if (fullPathFileName.length() == 0) {
				throw new Exception("No filename given (String length is 0).");
			}
		}

		// Get the position of the dot of the file name extension; a dot in a directory name
		// doesn't count
		dot = fullPathFileName.lastIndexOf(".");
		if (dot <= fullPathFileName.lastIndexOf(FILESEPARATOR)) {
			// no file name extension found (i.e. no dot found)
			return "";
		} else {
			return fullPathFileName.substring(dot + 1);
		}
	}
	/**
	 * Extracts and returns a file name without path and without extension from a given full path file name.
	 * 
	 * @param fullPathFileName
	 *            The full path file name string from which the file name without path should
	 *            be returned.
	 * @return The file name without full path and without the file extension (and its dot).
	 * @exception Exception
	 *                If the String was null or empty.
	 */
	public synchronized static String getFileNameWithoutExtension(String fullPathFileName) throws Exception {
		int dot;
		int separator;

		// Some excceptions if the filename is null or empty
		if (fullPathFileName == null) {
			throw new Exception("No filename given (String is null).");
		} else {
			fullPathFileName = fullPathFileName.trim();
			if (fullPathFileName.length() == 0) {
				throw new Exception("No filename given (String length is 0).");
			}
		}

		// Get the position of the dot of the file name extension
		dot = fullPathFileName.lastIndexOf(".");
		// Example with '/' as separator: "/lists/movies.list.gz" gives "movies.list". Only
		// FILESEPARATOR is treated as a separator.
		separator = fullPathFileName.lastIndexOf(FILESEPARATOR);
		if (dot <= separator) {
			// no file name extension found (i.e. no dot in the file name)
			return fullPathFileName.substring(separator + 1);
		} else {
			return fullPathFileName.substring(separator + 1, dot);
		}
	}
	/**
	 * Extracts and returns a file name without full path from a given full path file name.
	 * 
	 * @param fullPathFileName
	 *            The full path file name string from which the file name without path should
	 *            be returned.
	 * @return The file name without full path but with file extension.
	 * @exception Exception
	 *                If the String was null or empty.
	 */
	public synchronized static String getFileNameWithoutFullPath(String fullPathFileName) throws Exception {
		int separator;

		// Some excceptions if the filename is null or empty
		if (fullPathFileName == null) {
			throw new Exception("No filename given (String is null).");
		} else {
			fullPathFileName = fullPathFileName.trim();
			if (fullPathFileName.length() == 0) {
				throw new Exception("No filename given (String length is 0).");
			}
		}

		// Get the position of the path separator of the file name extension
		// and return all after that position
		separator = fullPathFileName.lastIndexOf(FILESEPARATOR);
		if (separator == -1) {
			// no path found so return the complete file name
			return fullPathFileName;
		} else {
			return fullPathFileName.substring(separator + 1);
		}
	}
	/**
	 * Extracts and returns the last four bytes of the given file which normally contain the
	 * uncompressed filesize of a regular GNU/Unix gzip-file.
	 * 
	 * The method is implemented in that way to work without loading the complete file into RAM.
	 * 
	 * @param fullFilePath
	 *            The full path to the GNU/Unix GZIP file that should be tested.
	 */
	public synchronized static long getGZIPUncompressedSize(String fullFilePath) {
		// the return value
		long fileSize = -1;
		RandomAccessFile randomAccessFile = null;

		// Returns -1 for a null or blank path, an unreadable file, or an I/O error. A file shorter
		// than four bytes also gives -1, because the seek position is negative.
		if ((fullFilePath == null) || (fullFilePath.trim().length() <= 0)) {
			return fileSize;
		}
		File file = new File(fullFilePath.trim());

		try {
			if (file.canRead()) {
				randomAccessFile = new RandomAccessFile(file, "r");
				// A gzip file ends with the uncompressed size modulo 2^32 in four little-endian
				// bytes, so the first byte read is the least significant. Example: bytes 0x00 0x10
				// 0x00 0x00 give 4096.
				randomAccessFile.seek(randomAccessFile.length() - 4);
				int b4 = randomAccessFile.read();
				int b3 = randomAccessFile.read();
				int b2 = randomAccessFile.read();
				int b1 = randomAccessFile.read();
				System.out.println("b4: " + b4 + "(" + b4 + ")");
				System.out.println("b3: " + b3 + "(" + (b3 << 8) + ")");
				System.out.println("b2: " + b2 + "(" + (b2 << 16) + ")");
				System.out.println("b1: " + b1 + "(" + (b1 << 24) + ")");
				fileSize = ((long) b1 << 24) + (b2 << 16) + (b3 << 8) + b4;
			}
		}
		catch (SecurityException ex) {
			myJMDBMain.log(1, "A security exception occurred accessing the given file ('" + fullFilePath + "').", ex);
		}
		catch (FileNotFoundException ex) {
			myJMDBMain.log(1, "The given file wasn't found ('" + fullFilePath + "').", ex);
		}
		catch (IOException ex) {
			myJMDBMain.log(1, "An IOException occurred accessing the given file ('" + fullFilePath + "').", ex);
		}
		finally {
			// Close the file if still open
			if (randomAccessFile != null) {
				try {
					randomAccessFile.close();
				}
				catch (IOException ex) {
					myJMDBMain.log(1, "An error occurred closing the random access file.", ex);
				} // END of try-catch
			} // END of if
		} // END of try-finally

		return fileSize;
	}
	/**
	 * Extracts and returns the GZIP timestamp of the given file, which is stored in the
	 * bytes 4 to 7 of the file header.
	 * <p>
	 * The UNIX time value is converted to a Java time value in milliseconds. Timestamp
	 * values with 0 or errors will result in -1 as return value.
	 * 
	 * @param fullFilePath
	 *            The full path to the GZIP file that should be tested.
	 */
	public synchronized static long getGZIPTimestamp(String fullFilePath) {
		// the return value
		long timestamp = -1;
		// the internal file and data variables
		RandomAccessFile randomAccessFile = null;

		byte STORED = 0;
		byte COMPRESSED = 1;
		byte PACKED = 2;
		byte LZHED = 3;
		byte DEFLATED = 8;
		byte MAX_METHODS = 9;
		int GZIP_MAGIC = 0x8b1f; // Magic number for gzip ( = 35615)
		int ASCII_FLAG = 0x01; // bit 0 set: file probably ascii text
		int CONTINUATION = 0x02; // bit 1 set: continuation of multi-part gzip file, part number present
		int EXTRA_FIELD = 0x04; // bit 2 set: extra field present
		int ORIG_NAME = 0x08; // bit 3 set: original file name present
		int COMMENT = 0x10; // bit 4 set: file comment present
		int ENCRYPTED = 0x20; // bit 5 set: file is encrypted, or file is corrupted!
		int RESERVED = 0xC0; // bits 6 and 7: reserved

		if ((fullFilePath == null) || (fullFilePath.trim().length() <= 0)) {
			return timestamp;
		}
		File file = new File(fullFilePath.trim());
		try {
			// First test if the file exists and is readable, this may cause a security exception
			if (file.canRead()) {
				randomAccessFile = new RandomAccessFile(file, "r");
				// Read the timestamp, it has to be converted
				long fileLength = randomAccessFile.length();
				// The fixed gzip header is 10 bytes, and its modification time sits little-endian
				// at offsets 4 to 7. Files of 10 bytes or less return -1.
				if (fileLength > 10) {
					randomAccessFile.seek(4);
					int b4 = randomAccessFile.read();
					int b3 = randomAccessFile.read();
					int b2 = randomAccessFile.read();
					int b1 = randomAccessFile.read();
					long gzipTimeStamp = (b1 << 24) + (b2 << 16) + (b3 << 8) + b4;
					// Zero means no time is stored, and -1 is returned.
					if (gzipTimeStamp != 0) {
						timestamp = gzipTimeStamp;
						// The value is read as seconds and scaled to milliseconds. Every value
						// built from four bytes is below 10^10, so it is always scaled;
						// 1,000,000,000 becomes 1,000,000,000,000.
						if (timestamp < 10000000000l)
							timestamp = 1000 * timestamp;
					}
				}
			}
		}
		catch (SecurityException ex) {
			myJMDBMain.log(1, "A security exception occurred accessing the given file ('" + fullFilePath + "').", ex);
		}
		catch (FileNotFoundException ex) {
			myJMDBMain.log(1, "The given file wasn't found ('" + fullFilePath + "').", ex);
		}
		catch (IOException ex) {
			myJMDBMain.log(1, "An IOException occurred accessing the given file ('" + fullFilePath + "').", ex);
		}
		finally {
			// Close the file if still open
			if (randomAccessFile != null) {
				try {
					randomAccessFile.close();
				}
				catch (IOException ex) {
					myJMDBMain.log(1, "An error occurred closing the random access file.", ex);
				} // END of try-catch
			} // END of if
		} // END of try-finally
		return timestamp;
	}
	/**
	 * Checks if there is a free place at the given position for a new JInternalFrame with the given size.
	 * 
	 * @param x1    The x-position of the corner top left.
	 * @param y1      The y-position of the corner top left.
	 * @param x2     The x-position of the corner top right.
	 * @param y2     The y-position of the corner bottom left.
	 * @return Returns true if the position and size can be used for a new window, else false.
	 */
	public boolean checkFreePlaceForNewFrame(int x1, int y1, int x2, int y2) {
		// x1,y1 is the top-left and x2,y2 the bottom-right corner, as computed by addFrame.
		JInternalFrame[] frames = ivjJDesktopPaneMain.getAllFrames();
		int fx1;
		int fx2;
		int fy1;
		int fy2;
		Dimension paneWindowSize = ivjJDesktopPaneMain.getSize();

		for (int i = 0; i < frames.length; i++) {
			fx1 = frames[i].getLocation().x;
			fx2 = fx1 + frames[i].getSize().width;
			fy1 = frames[i].getLocation().y;
			fy2 = fy1 + frames[i].getSize().height;
		}
		// The new frame has to stay inside the visible desktop window
		if ((x1 < 0) || (x2 > paneWindowSize.width) || (y1 <0) || (y2 > paneWindowSize.height)) {
			// The whole rectangle must lie inside the pane. x2 equal to the pane width or y2 equal
			// to its height still passes.
			return false;
		}

		// Now check if the size and position allow a frame for a new window and if there is no overlap 
		for (int i = 0; i < frames.length; i++) {
			// A frame blocks the spot when any corner of the requested rectangle lies inside it or
			// on its border. Only the corners of the requested rectangle are tested. The
			// comparisons are inclusive, so touching edges count as overlap.
			fx1 = frames[i].getLocation().x;
			fx2 = fx1 + frames[i].getSize().width;
			fy1 = frames[i].getLocation().y;
			fy2 = fy1 + frames[i].getSize().height;
			// Check frames for overlap
			if (((x1 >= fx1) && (x1 <= fx2) && (y1 >= fy1) && (y1 <= fy2)) 
					|| ((x2 >= fx1) && (x2 <= fx2) && (y1 >= fy1) && (y1 <= fy2))
					|| ((x1 >= fx1) && (x1 <= fx2) && (y2 >= fy1) && (y2 <= fy2))
					|| ((x2 >= fx1) && (x2 <= fx2) && (y2 >= fy1) && (y2 <= fy2))) {
				return false;
			}
		}
		return true;
	}
	/**
	 * connEtoC1: (JMenuItem.action.actionPerformed(java.awt.event.ActionEvent) --> JMDBMain.showAboutBox()V)
	 * 
	 * @param e java.awt.event.ActionEvent
	 */
	private void connEtoC1(java.awt.event.ActionEvent e) {
		// The connEtoC methods only forward to the action. Any Throwable goes to handleException,
		// which discards it; some of these methods print it first.
		try {
			showAboutBox();
		}
		catch (java.lang.Throwable ivjExc) {
			System.out.println("Exception occured in jmdb.base.JMDBMain.connEtoC1() while creating showAboutBox window!: " + ivjExc);
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC10: (HelpButton.action.actionPerformed(java.awt.event.ActionEvent) --> JMDBMain.showHelp()V)
	 * 
	 * @param e java.awt.event.ActionEvent
	 */
	private void connEtoC10(java.awt.event.ActionEvent e) {
		try {
			showHelp();
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC11: (BookmarksButton.action.actionPerformed(java.awt.event.ActionEvent) --> JMDBMain.showBookmarks()V)
	 * 
	 * @param e java.awt.event.ActionEvent
	 */
	private void connEtoC11(java.awt.event.ActionEvent e) {
		try {
			showBookmarks();
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC12: (JMDBMain.windowClosing(java.awt.event.WindowEvent) --> JMDBMain.exitProgram()V)
	 * 
	 * @param e java.awt.event.WindowEvent
	 */
	private void connEtoC12(java.awt.event.WindowEvent e) {
		try {
			exitProgram();
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC13:  (SearchAgainMenuItem.action.actionPerformed(java.awt.event.ActionEvent) --> JMDBMain.searchAgain()V)
	 */
	private void connEtoC13() {
		try {
			searchAgain();
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC14:  (Website.action.actionPerformed(java.awt.event.ActionEvent) --> JMDBMain.CallWebsite_ActionPerformed()V)
	 * @param arg1 java.awt.event.ActionEvent
	 */
	private void connEtoC14(java.awt.event.ActionEvent arg1) {
		try {
			callWebsite_ActionPerformed();
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC2: (NewSearchMenuItem.action.actionPerformed(java.awt.event.ActionEvent) --> JMDBMain.newSearchWindow()V)
	 * 
	 * @param e java.awt.event.ActionEvent
	 */
	private void connEtoC2(java.awt.event.ActionEvent e) {
		try {
			newSearchWindow();
		}
		catch (java.lang.Throwable ivjExc) {
			System.out.println("Exception occured in jmdb.base.JMDBMain.connEtoC2() while creating newSearchWindow!: " + ivjExc);
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC3: (SetupMenuItem.action.actionPerformed(java.awt.event.ActionEvent) --> JMDBMain.newJMDBSetup()V)
	 * 
	 * @param e java.awt.event.ActionEvent
	 */
	private void connEtoC3(java.awt.event.ActionEvent e) {
		try {
			newJMDBSetup();
		}
		catch (java.lang.Throwable ivjExc) {
			System.out.println("Exception occured in jmdb.base.JMDBMain.connEtoC3() while creating newJMDBSetup window!: " + ivjExc);
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC4: (Create_UpdateDatabaseMenuItem.action.actionPerformed(java.awt.event.ActionEvent) --> JMDBMain.newDataBaseConverter()V)
	 * 
	 * @param e java.awt.event.ActionEvent
	 */
	private void connEtoC4(java.awt.event.ActionEvent e) {
		try {
			if (ActionEvent.ALT_MASK == 1) {
				newDataBaseConverter(true);
				return;
			}
			newDataBaseConverter(false);
		}
		catch (java.lang.Throwable ivjExc) {
			System.out.println("Exception occured in jmdb.base.JMDBMain.connEtoC4() while creating newDataBaseConverter window!: " + ivjExc);
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC5: (SearchButton.action.actionPerformed(java.awt.event.ActionEvent) --> JMDBMain.newSearchWindow()V)
	 * 
	 * @param e java.awt.event.ActionEvent
	 */
	private void connEtoC5(java.awt.event.ActionEvent e) {
		try {
			newSearchWindow();
		}
		catch (java.lang.Throwable ivjExc) {
			log(1, "Exception occured in jmdb.base.JMDBMain.connEtoC5() while creating newSearchWindow!", ivjExc);
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC6: (ExitMenuItem.action.actionPerformed(java.awt.event.ActionEvent) --> JMDBMain.exitProgram()V)
	 * 
	 * @param e java.awt.event.ActionEvent
	 */
	private void connEtoC6(java.awt.event.ActionEvent e) {
		try {
			exitProgram();
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC7: (Help_TopicsMenuItem.action.actionPerformed(java.awt.event.ActionEvent) --> JMDBMain.showHelp()V)
	 * 
	 * @param e java.awt.event.ActionEvent
	 */
	private void connEtoC7(java.awt.event.ActionEvent e) {
		try {
			showHelp();
		}
		catch (java.lang.Throwable ivjExc) {
			System.out.println("Exception occured in jmdb.base.JMDBMain.connEtoC7() while creating showHelp window!: " + ivjExc);
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC8: (JMDBMain.windowActivated(java.awt.event.WindowEvent) --> JMDBMain.JMDBMain_WindowActivated()V)
	 * 
	 * @param e java.awt.event.WindowEvent
	 */
	private void connEtoC8(java.awt.event.WindowEvent e) {
		try {
			JMDBMain_WindowActivated();
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * connEtoC9: (SetupButton.action.actionPerformed(java.awt.event.ActionEvent) --> JMDBMain.newJMDBSetup()V)
	 * 
	 * @param e java.awt.event.ActionEvent
	 */
	private void connEtoC9(java.awt.event.ActionEvent e) {
		try {
			newJMDBSetup();
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	/**
	 * Exits the application. (Called after closing of the last frame.)
	 */
	public void exitProgram() {
		// The hotlist is written to the same file name that initialize passes to new Hotlist(...).
		DetailWindow2.quickNavHotlist.saveToFile("quickNavHotlist.dat");
		log("Exiting JMDB");
		log("=============================================");
		// Store the window size parameters
		Dimension d = getSize();
		// Size and position are copied into the cfg fields before JMDBSetup.writeConfig() is
		// called, so they are current at that point. main reads these fields back to place the
		// window on the next start.
		cfgWindowSizeH = d.width;
		cfgWindowSizeV = d.height;

		// Store the window position parameters
		java.awt.Point p = getLocation();
		cfgWindowPosH = p.x;
		cfgWindowPosV = p.y;
		// Save the configuration
		JMDBSetup.writeConfig();
		// dispose() fires windowClosed, which the listener from main answers with System.exit(0).
		// Code placed after this call should not be relied on.
		dispose();
	}
	/**
	 * Overridden finalize-method that exits the application via exitProgram().
	 */
	@Override
	protected void finalize() throws Throwable {
		// Also called directly by removeFrame. Each call saves the configuration and disposes the
		// window.
		exitProgram();
	}
	/**
	 * Retrieves the reference to a named window and moves this window to front.
	 * 
	 * @param name
	 *            The title (String) of the JMDB internal frame that has to be shown in front
	 *            of the other internal frames.
	 */
	private void frameToFront(String name) {
		JInternalFrame[] frames = ivjJDesktopPaneMain.getAllFrames();
		for (int i = 0; i < frames.length; i++) {
			// Exact, case-sensitive title match. Only the first match is raised, and an iconified
			// frame is restored before it is selected.
			if (frames[i].getTitle().equals(name)) {
				ivjJDesktopPaneMain.moveToFront(frames[i]);
				frames[i].setVisible(true);
				try {
					frames[i].setIcon(false);
					frames[i].setSelected(true);
				}
				catch (java.beans.PropertyVetoException e) {
					System.out.println("java.beans.PropertyVetoException in jmdb.main.JMDBMain.frameToFront(): " + e);
				}
				return;
			}
		}
	}
	/**
	 * Return the About_BoxMenuItem property value.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private javax.swing.JMenuItem getAbout_BoxMenuItem() {
		// handleException discards errors, so a failure in these getters leaves the component null
		// or half configured.
		if (ivjAbout_BoxMenuItem == null) {
			try {
				ivjAbout_BoxMenuItem = new javax.swing.JMenuItem();
				ivjAbout_BoxMenuItem.setName("About_BoxMenuItem");
				ivjAbout_BoxMenuItem.setToolTipText(resMessagesBundle.getString("JMDBMain.menu.help.about.tooltip"));
				ivjAbout_BoxMenuItem.setText(resMessagesBundle.getString("JMDBMain.menu.help.about"));
				ivjAbout_BoxMenuItem.setMnemonic(resMessagesBundle.getString("JMDBMain.menu.help.about.mnemonic").charAt(0));
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjAbout_BoxMenuItem;
	}
	/**
	 * Returns the relative directory all JMDB components use as basic directory.
	 *  
	 * @return
	 *            A string with the JMDB basic directory.
	 */
	private final static String getAppBaseDirectory() {
		return USERDIR;
	}
	/**
	 * Returns the application debug mode parameter that specifies if some debug messages will added to the log.
	 *  
	 * @return
	 *            The application debug mode as integer, which specifies if some debug messages will added
	 *            to the log saved in the application.
	 */
	public static int getAppDebugMode() {
		return appDebugMode;
	}
	/**
	 * Returns the relative directory for application export files.
	 *  
	 * @return
	 *            A string with the path of the export directory.
	 */
	public final static String getAppExportDirectory() {
		return appExportDirectory;
	}
	/**
	 * Returns the file seperator string for file access.
	 *  
	 * @return
	 *            A string with the file seperator of the used operating system.
	 */
	public final static String getAppFileSeparator() {
		return FILESEPARATOR;
	}
	/**
	 * Returns the log filename of this application.
	 * 
	 * @return
	 *            The log file name string that was defined in this class.
	 */
	public String getAppLogFile() {
		return appLogFile;
	}
	private LookAndFeelManager getAppLookAndFeelManager() {
		return appLookAndFeelManager;
	}
	/**
	 * Returns the current notificaton system in use.
	 * 
	 * @return
	 *            The current notification system or null if none is set.
	 */
	public static NotificationWrapper getAppNotificationSystem() {
		return appNotificationSystem;
	}
	/**
	 * Returns the relative directory for application plugins files.
	 *  
	 * @return
	 *            A string with the path of the plugins directory.
	 */
	public final static String getAppPluginsDirectory() {
		return appPluginsDirectory;
	}
	/**
	 * Returns the relative directory for application export plugins files.
	 *  
	 * @return
	 *            A string with the path of the export plugins directory.
	 */
	public final static String getAppPluginsExportDirectory() {
		return appPluginsExportDirectory;
	}
	/**
	 * Returns the relative directory for application external plugins Look&Feel files.
	 *  
	 * @return
	 *            A string with the path of the Look&Feel plugins directory.
	 */
	public final static String getAppPluginsLookAndFeelDirectory() {
		return appPluginsLookAndFeelDirectory;
	}
	/**
	 * Returns the relative directory for other application plugin files.
	 *  
	 * @return
	 *            A string with the path of the directory of other external plugins.
	 */
	public final static String getAppPluginsOtherDirectory() {
		return appPluginsOtherDirectory;
	}
	/**
	 * Return the BookmarksButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getBookmarksButton() {
		if (ivjBookmarksButton == null) {
			try {
				ivjBookmarksButton = new javax.swing.JButton();
				ivjBookmarksButton.setName("BookmarksButton");
				ivjBookmarksButton.setToolTipText(resMessagesBundle.getString("JMDBMain.menu.toolbar.bookmark.tooltip"));
				ivjBookmarksButton.setText("");
				ivjBookmarksButton.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
				ivjBookmarksButton.setActionCommand("Bookmarks");
				ivjBookmarksButton.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
				ivjBookmarksButton.setIcon(new ImageIcon(getClass().getResource("/graphics/bookmarks.gif")));
				ivjBookmarksButton.setMargin(new Insets(0, 0, 0, 0));
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjBookmarksButton;
	}
	public static String getCfgDefaultBrowser() {
		return cfgDefaultBrowser;
	}
	public static String getCfgDeselectedImportFiles() {
		return cfgDeselectedImportFiles;
	}
	/**
	 * Returns the reference to the top level image repository directory on this local computer.
	 * 
	 * @return
	 *            A string with the top level repository directory path on this local computer.
	 */
	public static String getCfgImageRepositoryDir() {
		return cfgImageRepositoryDir;
	}
	/**
	 * Returns the memory left limit, i.e. how many percentage of free application memory must be left
	 * at least before a memory consuming process window may be opened.
	 * 
	 * @return The memory left limit.
	 */
	public static double getCfgMemoryLeftLimit() {
		return cfgMemoryLeftLimit;
	}
	/**
	 * Return the Create_UpdateDatabaseMenuItem property value.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private javax.swing.JMenuItem getCreate_UpdateDatabaseMenuItem() {
		if (ivjCreate_UpdateDatabaseMenuItem == null) {
			try {
				ivjCreate_UpdateDatabaseMenuItem = new javax.swing.JMenuItem();
				ivjCreate_UpdateDatabaseMenuItem.setName("Create_UpdateDatabaseMenuItem");
				ivjCreate_UpdateDatabaseMenuItem.setToolTipText(resMessagesBundle.getString("JMDBMain.menu.file.createdatabase.tooltip"));
				ivjCreate_UpdateDatabaseMenuItem.setText(resMessagesBundle.getString("JMDBMain.menu.file.createdatabase"));
				ivjCreate_UpdateDatabaseMenuItem.setMnemonic(resMessagesBundle.getString("JMDBMain.menu.file.createdatabase.mnemonic").charAt(0));
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjCreate_UpdateDatabaseMenuItem;
	}
	/**
	 * @return The day strings "01" to "31".
	 */
	public String[] getDayStrings() {
		return IMDb_DAY_STRINGS;
	}
	/**
	 * Returns the name of the database referenced to cfgURL
	 * @return The database name.
	 */
	public String getDbname() {
		// Parse the Jdbc-Url to get the internal database name...
		if (DataBaseConverter2.getCfgUrl().indexOf("?") != -1) {
			return DataBaseConverter2.getCfgUrl().substring(DataBaseConverter2.getCfgUrl().lastIndexOf("/") + 1, DataBaseConverter2.getCfgUrl().indexOf("?"));
		} else {
			return DataBaseConverter2.getCfgUrl().substring(DataBaseConverter2.getCfgUrl().lastIndexOf("/") + 1, DataBaseConverter2.getCfgUrl().length());
		}
	}
	/**
	 * Returns the database URL without the database name to connect to the server
	 * @return The database URL.
	 */
	public String getDburl() {
		// Parse the Jdbc-Url to get the cfgURL string .
		if (DataBaseConverter2.getCfgUrl().indexOf("://") != -1) {
			if (DataBaseConverter2.getCfgUrl().indexOf("?") != -1) {
				return DataBaseConverter2.getCfgUrl().substring(0, DataBaseConverter2.getCfgUrl().lastIndexOf("/") + 1) +
										DataBaseConverter2.getCfgUrl().substring(DataBaseConverter2.getCfgUrl().indexOf("?"));
			} else if (DataBaseConverter2.getCfgUrl().indexOf(";") != -1) {
				return DataBaseConverter2.getCfgUrl().substring(0, DataBaseConverter2.getCfgUrl().lastIndexOf("/") + 1) +
				DataBaseConverter2.getCfgUrl().substring(DataBaseConverter2.getCfgUrl().indexOf(";"));
			} else {
				return DataBaseConverter2.getCfgUrl().substring(0, DataBaseConverter2.getCfgUrl().lastIndexOf("/"));
			}
		} else {
			return DataBaseConverter2.getCfgUrl();
		}
	}
	/**
	 * Returns the trace log message of the exception.
	 * 
	 * @return
	 *            The String trace log with the complete exception information.
	 */
	private String getExceptionTraceLog(Exception exception) {
		String exceptionTraceLog = "";
		String cause = "";
		String file = "";
		int line = 0;
		
		// Only the top stack frame is reported, as four lines: the message, "Cause: ...", "File:
		// X.java" and "Line: 42". When there is no cause, the text "noCause " is used.
		if (exception != null) {
			cause = ((exception.getCause() == null) ? "noCause " : exception.getCause().toString());
			StackTraceElement[] stack = exception.getStackTrace();
			if ((stack != null) && (stack.length > 0)) {
				StackTraceElement first = stack[0];
				if (first != null) {
					file = first.getFileName();
					line = first.getLineNumber();
				}
			}
		}
		exceptionTraceLog = exception.getMessage() + LINESEPARATOR + "Cause: " + cause + LINESEPARATOR + "File: " + file + LINESEPARATOR + "Line: " + line;
		return exceptionTraceLog;
	}
	/**
	 * Returns the trace log message of the throwable.
	 * 
	 * @return
	 *            The String trace log with the complete throwable information.
	 */
	private String getExceptionTraceLog(Throwable throwable) {
		String throwableTraceLog = "";

		if (throwable != null) {
			try {
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				// Renders the whole stack trace into a string. A null throwable gives "", so
				// callers append nothing.
				throwable.printStackTrace(pw);
				throwableTraceLog = throwable.getMessage() + LINESEPARATOR + sw.toString() + LINESEPARATOR;
			} catch (Exception ex) {
				return throwable.getMessage() + " - Error converting throwable stacktrace to string!";
			}
		}
		return throwableTraceLog;
	}
	/**
	 * Return the ExitMenuItem property value.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private javax.swing.JMenuItem getExitMenuItem() {
		if (ivjExitMenuItem == null) {
			try {
				ivjExitMenuItem = new javax.swing.JMenuItem();
				ivjExitMenuItem.setName("ExitMenuItem");
				ivjExitMenuItem.setToolTipText(resMessagesBundle.getString("JMDBMain.menu.file.exit.tooltip"));
				ivjExitMenuItem.setText(resMessagesBundle.getString("JMDBMain.menu.file.exit"));
				ivjExitMenuItem.setMnemonic(resMessagesBundle.getString("JMDBMain.menu.file.exit.mnemonic").charAt(0));
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjExitMenuItem;
	}
	public int getExpertResultWindowNumber() {
		// Post-increment: returns the current number, which initialize starts at 1, then advances
		// it.
		return expertResultWindowNumber++;
	}
	/**
	 * Return the FileMenu property value.
	 * 
	 * @return javax.swing.JMenu
	 */
	private javax.swing.JMenu getFileMenu() {
		if (ivjFileMenu == null) {
			try {
				ivjFileMenu = new javax.swing.JMenu();
				ivjFileMenu.setName("FileMenu");
				ivjFileMenu.setToolTipText(resMessagesBundle.getString("JMDBMain.menu.file.tooltip"));
				ivjFileMenu.setText(resMessagesBundle.getString("JMDBMain.menu.file"));
				ivjFileMenu.add(getNewSearchMenuItem());
				ivjFileMenu.add(getSearchAgainMenuItem());
				ivjFileMenu.add(getJSeparator1());
				ivjFileMenu.add(getSetupMenuItem());
				ivjFileMenu.add(getCreate_UpdateDatabaseMenuItem());
				ivjFileMenu.add(getJSeparator3());
				ivjFileMenu.add(getExitMenuItem());
				ivjFileMenu.setMnemonic(resMessagesBundle.getString("JMDBMain.menu.file.mnemonic").charAt(0));
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjFileMenu;
	}
	/**
	 * Return the Help_TopicsMenuItem property value.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private javax.swing.JMenuItem getHelp_TopicsMenuItem() {
		if (ivjHelp_TopicsMenuItem == null) {
			try {
				ivjHelp_TopicsMenuItem = new javax.swing.JMenuItem();
				ivjHelp_TopicsMenuItem.setName("Help_TopicsMenuItem");
				ivjHelp_TopicsMenuItem.setToolTipText(resMessagesBundle.getString("JMDBMain.menu.help.helptopics.tooltip"));
				ivjHelp_TopicsMenuItem.setText(resMessagesBundle.getString("JMDBMain.menu.help.helptopics"));
				ivjHelp_TopicsMenuItem.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F1, 0));
				ivjHelp_TopicsMenuItem.setMnemonic(resMessagesBundle.getString("JMDBMain.menu.help.helptopics.mnemonic").charAt(0));
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHelp_TopicsMenuItem;
	}
	/**
	 * Return the HelpButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getHelpButton() {
		if (ivjHelpButton == null) {
			try {
				ivjHelpButton = new javax.swing.JButton();
				ivjHelpButton.setName("HelpButton");
				ivjHelpButton.setToolTipText(resMessagesBundle.getString("JMDBMain.menu.toolbar.help.tooltip"));
				ivjHelpButton.setText("");
				ivjHelpButton.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
				ivjHelpButton.setActionCommand("Help");
				ivjHelpButton.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
				ivjHelpButton.setIcon(new ImageIcon(getClass().getResource("/graphics/help.gif")));
				ivjHelpButton.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
				ivjHelpButton.setMargin(new Insets(0, 0, 0, 0));
				ivjHelpButton.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHelpButton;
	}
	/**
	 * Return the HelpMenu property value.
	 * 
	 * @return javax.swing.JMenu
	 */
	private javax.swing.JMenu getHelpMenu() {
		if (ivjHelpMenu == null) {
			try {
				ivjHelpMenu = new javax.swing.JMenu();
				ivjHelpMenu.setName("HelpMenu");
				ivjHelpMenu.setToolTipText(resMessagesBundle.getString("JMDBMain.menu.help.tooltip"));
				ivjHelpMenu.setText(resMessagesBundle.getString("JMDBMain.menu.help"));
				ivjHelpMenu.setHorizontalAlignment(javax.swing.SwingConstants.LEADING);
				ivjHelpMenu.add(getHelp_TopicsMenuItem());
				ivjHelpMenu.add(getWebsite());
				ivjHelpMenu.add(getJSeparator2());
				ivjHelpMenu.add(getAbout_BoxMenuItem());
				ivjHelpMenu.setMnemonic(resMessagesBundle.getString("JMDBMain.menu.help.mnemonic").charAt(0));
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjHelpMenu;
	}
	/**
	 * @return The ImportHelper class with the Status Information about the files to be imported.
	 */
	public ImportHelper getImportHelper() {
		return importHelper;
	}
	/**
	 * Return the JDesktopPaneMain property value.
	 * 
	 * @return javax.swing.JDesktopPane
	 */
	private javax.swing.JDesktopPane getJDesktopPaneMain() {
		if (ivjJDesktopPaneMain == null) {
			try {
				ivjJDesktopPaneMain = new javax.swing.JDesktopPane();
				ivjJDesktopPaneMain.setName("JDesktopPaneMain");
				ivjJDesktopPaneMain.setForeground(Color.lightGray);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJDesktopPaneMain;
	}
	/**
	 * Return the JFrameContentPane property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getJFrameContentPane() {
		if (ivjJFrameContentPane == null) {
			try {
				ivjJFrameContentPane = new javax.swing.JPanel();
				ivjJFrameContentPane.setName("JFrameContentPane");
				ivjJFrameContentPane.setLayout(new java.awt.BorderLayout());
				ivjJFrameContentPane.setVisible(true);
				// Tool bar at the top, status bar at the bottom, desktop pane filling the centre.
				getJFrameContentPane().add(getToolBarPane(), "North");
				getJFrameContentPane().add(getStatusBarPane(), "South");
				getJFrameContentPane().add(getJDesktopPaneMain(), "Center");
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJFrameContentPane;
	}
	/**
	 * Return the JMDBMainJMenuBar property value.
	 * 
	 * @return javax.swing.JMenuBar
	 */
	private javax.swing.JMenuBar getJMDBMainJMenuBar() {
		if (ivjJMDBMainJMenuBar == null) {
			try {
				ivjJMDBMainJMenuBar = new javax.swing.JMenuBar();
				ivjJMDBMainJMenuBar.setName("JMDBMainJMenuBar");
				ivjJMDBMainJMenuBar.add(getFileMenu());
				ivjJMDBMainJMenuBar.add(getJMenuMovieCollection());
				ivjJMDBMainJMenuBar.add(getJMenuWindow());
				ivjJMDBMainJMenuBar.add(getJMenuStyles());
				ivjJMDBMainJMenuBar.add(getHelpMenu());
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJMDBMainJMenuBar;
	}
	/**
	 * Return the JMenuMovieCollection property value.
	 * 
	 * @return javax.swing.JMenu
	 */
	private javax.swing.JMenu getJMenuMovieCollection() {
		if (ivjJMenuMovieCollection == null) {
			try {
				ivjJMenuMovieCollection = new javax.swing.JMenu();
				ivjJMenuMovieCollection.setName("JMenuMovieCollection");
				ivjJMenuMovieCollection.setToolTipText(resMessagesBundle.getString("JMDBMain.menu.moviecollection.tooltip"));
				ivjJMenuMovieCollection.setText(resMessagesBundle.getString("JMDBMain.menu.moviecollection"));
				// Disabled until initMovieCollectionMenu finds a collection.
				ivjJMenuMovieCollection.setEnabled(false);
				ivjJMenuMovieCollection.setMnemonic(resMessagesBundle.getString("JMDBMain.menu.moviecollection.mnemonic").charAt(0));
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJMenuMovieCollection;
	}
	/**
	 * Return the JMenuStyles property value.
	 * 
	 * @return javax.swing.JMenu
	 */
	private javax.swing.JMenu getJMenuStyles() {
		if (ivjJMenuStyles == null) {
			try {
				ivjJMenuStyles = new javax.swing.JMenu();
				ivjJMenuStyles.setName("JMenuStyles");
				ivjJMenuStyles.setToolTipText(resMessagesBundle.getString("JMDBMain.menu.styles.tooltip"));
				ivjJMenuStyles.setText(resMessagesBundle.getString("JMDBMain.menu.styles"));
				// Disabled until initStylesMenu adds a look and feel.
				ivjJMenuStyles.setEnabled(false);
				ivjJMenuStyles.setMnemonic(resMessagesBundle.getString("JMDBMain.menu.styles.mnemonic").charAt(0));
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJMenuStyles;
	}
	/**
	 * Return the JMenuWindow property value.
	 * 
	 * @return javax.swing.JMenu
	 */
	private javax.swing.JMenu getJMenuWindow() {
		if (ivjJMenuWindow == null) {
			try {
				ivjJMenuWindow = new javax.swing.JMenu();
				ivjJMenuWindow.setName("JMenuWindow");
				ivjJMenuWindow.setToolTipText(resMessagesBundle.getString("JMDBMain.menu.window.tooltip"));
				ivjJMenuWindow.setText(resMessagesBundle.getString("JMDBMain.menu.window"));
				// Disabled until an addFrame method adds an entry.
				ivjJMenuWindow.setEnabled(false);
				ivjJMenuWindow.setMnemonic(resMessagesBundle.getString("JMDBMain.menu.window.mnemonic").charAt(0));
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJMenuWindow;
	}
	/**
	 * Return the JSeparator1 property value.
	 * 
	 * @return javax.swing.JSeparator
	 */
	private javax.swing.JSeparator getJSeparator1() {
		if (ivjJSeparator1 == null) {
			try {
				ivjJSeparator1 = new javax.swing.JSeparator();
				ivjJSeparator1.setName("JSeparator1");
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJSeparator1;
	}
	/**
	 * Return the JSeparator2 property value.
	 * 
	 * @return javax.swing.JSeparator
	 */
	private javax.swing.JSeparator getJSeparator2() {
		if (ivjJSeparator2 == null) {
			try {
				ivjJSeparator2 = new javax.swing.JSeparator();
				ivjJSeparator2.setName("JSeparator2");
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJSeparator2;
	}
	/**
	 * Return the JSeparator3 property value.
	 * 
	 * @return javax.swing.JSeparator
	 */
	private javax.swing.JSeparator getJSeparator3() {
		if (ivjJSeparator3 == null) {
			try {
				ivjJSeparator3 = new javax.swing.JSeparator();
				ivjJSeparator3.setName("JSeparator3");
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJSeparator3;
	}
	/**
	 * @return The english month names.
	 */
	public String[] getMonthStrings() {
		return IMDb_MONTH_STRINGS;
	}
	/**
	 * Returns a new instance of the JDBCAdapter to connect to the server database
	 * @return JDBCAdapter
	 */
	public JDBCAdapter getNewJDBCAdapter() {
		JDBCAdapter db = null;
		// Connects to the full configured URL. Each call creates a new adapter, which this class
		// does not close.
		db = new JDBCAdapter(DataBaseConverter2.getCfgUrl(), DataBaseConverter2.getCfgJdbcDriver(), DataBaseConverter2.getCfgUserID(), new String(DataBaseConverter2.getCfgPassword()));
		return db;
	}
	/**
	 * Return the NewSearchMenuItem property value.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private javax.swing.JMenuItem getNewSearchMenuItem() {
		if (ivjNewSearchMenuItem == null) {
			try {
				ivjNewSearchMenuItem = new javax.swing.JMenuItem();
				ivjNewSearchMenuItem.setName("NewSearchMenuItem");
				ivjNewSearchMenuItem.setToolTipText(resMessagesBundle.getString("JMDBMain.menu.file.newsearch.tooltip"));
				ivjNewSearchMenuItem.setText(resMessagesBundle.getString("JMDBMain.menu.file.newsearch"));
				ivjNewSearchMenuItem.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F7, 0));
				ivjNewSearchMenuItem.setMnemonic(resMessagesBundle.getString("JMDBMain.menu.file.newsearch.mnemonic").charAt(0));
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjNewSearchMenuItem;
	}
	/**
	 * Returns the buffer for the releasedate country search options
	 * 
	 * @return Returns a String[] with the countries for the release date search.
	 */
	public String[] getReleasedateCountries() {
		return releasedateCountries;
	}
	/**
	 * Returns the buffer for the releasedate year search options
	 * 
	 * @return Returns a String[] with the years for the release date search.
	 */
	public String[] getReleasedateYears() {
		return releasedateYears;
	}
	/**
	 * Return the SearchAgainMenuItem property value.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private javax.swing.JMenuItem getSearchAgainMenuItem() {
		if (ivjSearchAgainMenuItem == null) {
			try {
				ivjSearchAgainMenuItem = new javax.swing.JMenuItem();
				ivjSearchAgainMenuItem.setName("SearchAgainMenuItem");
				ivjSearchAgainMenuItem.setToolTipText(resMessagesBundle.getString("JMDBMain.menu.file.searchagain.tooltip"));
				ivjSearchAgainMenuItem.setText(resMessagesBundle.getString("JMDBMain.menu.file.searchagain"));
				ivjSearchAgainMenuItem.setAccelerator(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F3, 0));
				ivjSearchAgainMenuItem.setMnemonic(resMessagesBundle.getString("JMDBMain.menu.file.searchagain.mnemonic").charAt(0));
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSearchAgainMenuItem;
	}
	/**
	 * Return the SearchButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getSearchButton() {
		if (ivjSearchButton == null) {
			try {
				ivjSearchButton = new javax.swing.JButton();
				ivjSearchButton.setName("SearchButton");
				ivjSearchButton.setToolTipText(resMessagesBundle.getString("JMDBMain.menu.toolbar.search.tooltip"));
				ivjSearchButton.setText("");
				ivjSearchButton.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
				ivjSearchButton.setActionCommand("New Search");
				ivjSearchButton.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
				ivjSearchButton.setIcon(new ImageIcon(getClass().getResource("/graphics/search.gif")));
				ivjSearchButton.setMargin(new Insets(0, 0, 0, 0));
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSearchButton;
	}
	/**
	 * Return the SetupButton property value.
	 * 
	 * @return javax.swing.JButton
	 */
	private javax.swing.JButton getSetupButton() {
		if (ivjSetupButton == null) {
			try {
				ivjSetupButton = new javax.swing.JButton();
				ivjSetupButton.setName("SetupButton");
				ivjSetupButton.setToolTipText(resMessagesBundle.getString("JMDBMain.menu.toolbar.setup.tooltip"));
				ivjSetupButton.setText("");
				ivjSetupButton.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
				ivjSetupButton.setActionCommand("Setup");
				ivjSetupButton.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
				ivjSetupButton.setIcon(new ImageIcon(getClass().getResource("/graphics/setup.gif")));
				ivjSetupButton.setMargin(new Insets(0, 0, 0, 0));
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSetupButton;
	}
	/**
	 * Return the SetupMenuItem property value.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private javax.swing.JMenuItem getSetupMenuItem() {
		if (ivjSetupMenuItem == null) {
			try {
				ivjSetupMenuItem = new javax.swing.JMenuItem();
				ivjSetupMenuItem.setName("SetupMenuItem");
				ivjSetupMenuItem.setToolTipText(resMessagesBundle.getString("JMDBMain.menu.file.setup.tooltip"));
				ivjSetupMenuItem.setText(resMessagesBundle.getString("JMDBMain.menu.file.setup"));
				ivjSetupMenuItem.setMnemonic(resMessagesBundle.getString("JMDBMain.menu.file.setup.mnemonic").charAt(0));
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjSetupMenuItem;
	}
	/**
	 * Return the StatusBarPane property value.
	 * 
	 * @return javax.swing.JPanel
	 */
	private javax.swing.JPanel getStatusBarPane() {
		if (ivjStatusBarPane == null) {
			try {
				ivjStatusBarPane = new javax.swing.JPanel();
				ivjStatusBarPane.setName("StatusBarPane");
				ivjStatusBarPane.setLayout(new java.awt.BorderLayout());
				getStatusBarPane().add(getStatusMsg1(), "Center");
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStatusBarPane;
	}
	/**
	 * Return the StatusMsg1 property value.
	 * 
	 * @return javax.swing.JLabel
	 */
	private javax.swing.JLabel getStatusMsg1() {
		if (ivjStatusMsg1 == null) {
			try {
				ivjStatusMsg1 = new javax.swing.JLabel();
				ivjStatusMsg1.setName("StatusMsg1");
				ivjStatusMsg1.setBorder(new EtchedBorder());
				// A single space keeps the label at text height before the first status update.
				ivjStatusMsg1.setText(" ");
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjStatusMsg1;
	}
	/**
	 * Returns a central property of JMDB containing information about the existence of database tables
	 * 
	 * @return A TableExistenceChecker with info about the tables.
	 */
	public TableExistenceChecker getTableExistenceChecker() {
		return tableExistenceChecker;
	}
	/**
	 * Return the ToolBarPane property value.
	 * 
	 * @return javax.swing.JToolBar
	 */
	private javax.swing.JToolBar getToolBarPane() {
		if (ivjToolBarPane == null) {
			try {
				ivjToolBarPane = new javax.swing.JToolBar();
				ivjToolBarPane.setName("ToolBarPane");
				ivjToolBarPane.add(getSearchButton());
				ivjToolBarPane.add(getBookmarksButton());
				ivjToolBarPane.add(getSetupButton());
				ivjToolBarPane.add(getHelpButton());
				// Set rollover buttons only on Java versions other than 1.2 and 1.3
				String javaVersion = System.getProperty("java.version");
				// The rollover property is set for every Java version not starting with "1.2" or
				// "1.3".
				if (!javaVersion.startsWith("1.3") && !javaVersion.startsWith("1.2"))
					ivjToolBarPane.putClientProperty("JToolBar.isRollover", Boolean.TRUE);
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjToolBarPane;
	}
	/**
	 * @return A String value containing the next unique ID
	 */
	public String getUniqueID() {
		// Pre-increment: the first call gives "tmp1", the next "tmp2". The IDs are unique only
		// within this instance.
		return "tmp" + new Integer(++uniqueID).toString();
	}
	/**
	 * Return the Website property value.
	 * 
	 * @return javax.swing.JMenuItem
	 */
	private javax.swing.JMenuItem getWebsite() {
		if (ivjWebsite == null) {
			try {
				ivjWebsite = new javax.swing.JMenuItem();
				ivjWebsite.setName("Website");
				ivjWebsite.setToolTipText(resMessagesBundle.getString("JMDBMain.menu.help.jmdb_homepage.tooltip"));
				ivjWebsite.setText(resMessagesBundle.getString("JMDBMain.menu.help.jmdb_homepage"));
				// Disabled until main or setCfgDefaultBrowser finds a configured browser.
				ivjWebsite.setEnabled(false);
				ivjWebsite.setActionCommand("Website");
				ivjWebsite.setMnemonic(resMessagesBundle.getString("JMDBMain.menu.help.jmdb_homepage.mnemonic").charAt(0));
			}
			catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjWebsite;
	}
	/**
	 * Handles exceptions of the generated GUI code. (They are logged.)
	 */
	private void handleException(java.lang.Throwable exception) {
		log(1, "Exception in JMDBMain", exception);
	}
	/**
	 * Initializes connections
	 * 
	 * @exception java.lang.Exception The exception description.
	 */
	private void initConnections() throws java.lang.Exception {
		// Every listener is the single ivjEventHandler, which dispatches on the event source. This
		// runs after the menu bar and content pane are built, so the getters return the installed
		// components.
		getAbout_BoxMenuItem().addActionListener(ivjEventHandler);
		getSetupMenuItem().addActionListener(ivjEventHandler);
		getCreate_UpdateDatabaseMenuItem().addActionListener(ivjEventHandler);
		getNewSearchMenuItem().addActionListener(ivjEventHandler);
		getSearchButton().addActionListener(ivjEventHandler);
		getHelp_TopicsMenuItem().addActionListener(ivjEventHandler);
		getExitMenuItem().addActionListener(ivjEventHandler);
		this.addWindowListener(ivjEventHandler);
		getSetupButton().addActionListener(ivjEventHandler);
		getHelpButton().addActionListener(ivjEventHandler);
		getBookmarksButton().addActionListener(ivjEventHandler);
		getSearchAgainMenuItem().addActionListener(ivjEventHandler);
		getWebsite().addActionListener(ivjEventHandler);
		return;
	}
	/**
	 * Initializes the class.
	 */
	private void initialize() {
		try {
			setName("JMDBMain");
			// DISPOSE_ON_CLOSE only disposes the frame. The JVM is ended by the windowClosed
			// listener from main, after exitProgram has written the configuration.
			setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);
			setJMenuBar(getJMDBMainJMenuBar());
			setSize(499, 328);
			// Placeholder title; it is replaced below by name and version once the GUI setup has
			// run.
			setTitle("<APPNAME> - <APPVERSION>");
			setContentPane(getJFrameContentPane());
			initConnections();
		}
		catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}

		Image img = Toolkit.getDefaultToolkit().getImage(URLClassLoader.getSystemResource("graphics/jmdbicon.gif"));

		setIconImage(img);
		setTitle(appName + " - V" + jmdb.base.JMDBMain.appVersion);

		// importHelper must exist before initImportHelper fills it and before newJMDBSetup is
		// handed getImportHelper().
		importHelper = new ImportHelper();

		// The first expert result window gets number 1.
		expertResultWindowNumber = 1;

		// Both handlers must exist before any addFrame call and before initMovieCollectionMenu.
		// Otherwise the menu items would be added without a working listener.
		windowMenuEventHandler = new WindowMenuEventHandler();

		movieCollectionEventHandler = new MovieCollectionEventHandler();

		boolean configFileReadable = false;
		// initImportHelper reads getCfgDeselectedImportFiles(), so the configuration is read
		// first. A false result is treated as the first start.
		configFileReadable = JMDBSetup.readConfig();

		// Initialize the import file list
		try {
			initImportHelper();
		} catch (Exception e) {
			System.out.println("Exception in jmdb.base.JMDBMain.initialize() - initImportHelper: " + e);
		}

		// Show JMDB SETUP if there is no config file
		if (!configFileReadable) {
			// On the first start the unattended import is switched off and the modal setup dialog
			// blocks until it is closed. Command-line arguments parsed later in main can still
			// switch the import on.
			setJmdbFirstStart(true);
			setAppCmdUnattendedImport(false);
			newJMDBSetup();
		}

		// External look and feels from the plugins directory are registered before the configured
		// one is applied, so a plugin class name in cfgLookAndFeel can be found.
		getAppLookAndFeelManager().addExternalLookAndFeels();
		getAppLookAndFeelManager().setLookAndFeel(jmdb.base.JMDBMain.cfgLookAndFeel, this);

		// Initial mapping of counted records to maximal number
		expertBufferMaxCount = 1000;
		// Room for 1000 records, independent of cfgMaxResults.
		expertBuffer = new ExpertBuffer(expertBufferMaxCount);

		try {
			// updateStatusMessage creates the TableExistenceChecker that
			// updateMenuAndToolBarSettings and getTableExistenceChecker rely on. Each step has its
			// own try block, so a failing step does not stop start-up.
			updateStatusMessage();
			updateReleasedateSearchfields();
		} catch (Exception e) {
			System.out.println("Exception in jmdb.base.JMDBMain.initialize() - calling update...()-Methods: " + e);
		}

		try {
			initMovieCollectionMenu();
		} catch (Exception e) {
			System.out.println("Exception in jmdb.base.JMDBMain.initialize() - calling initMovieCollectionMenu(): " + e);
		}

		try {
			DetailWindow2.quickNavHotlist = new Hotlist(15, "quickNavHotlist.dat");
		} catch (Exception e) {
			System.out.println("Exception in jmdb.base.JMDBMain.initialize() - calling new Hotlist(...): " + e);
		}

		try {
			// Fills appStyles, which setLookAndFeel needs.
			initStylesMenu();
		} catch (Exception e) {
			System.out.println("Exception in jmdb.base.JMDBMain.initialize() - calling initStylesMenu(): " + e);
		}
	}
	/**
	 * Initializes the import files used by JMDB during startUP
	 */
	private void initImportHelper() {
		String deselectedImportFiles = jmdb.base.JMDBMain.getCfgDeselectedImportFiles();
		// An entry is selected unless "name;" occurs in the deselected list.
		// setCfgDeselectedImportFiles adds a trailing ';', so the last name in the list matches as
		// well. The numeric codes and flags are passed on unchanged.
		importHelper.importFileList.add(new jmdb.util.ImportFile(18, "actors", "List of available actors", true, true, (deselectedImportFiles.indexOf("actors;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(19, "actresses", "List of available actresses", true, true, (deselectedImportFiles.indexOf("actresses;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(21, "aka-names", "List of available aka-names", true, true, (deselectedImportFiles.indexOf("aka-names;") < 0), false));
		// "aka-titles;" is also contained in "german-aka-titles;" and "italian-aka-titles;". It
		// therefore counts as deselected only at the very start of the list or right after a ';'.
		// A list holding only "german-aka-titles;" leaves aka-titles selected.
		importHelper.importFileList.add(new jmdb.util.ImportFile(14, "aka-titles", "List of available aka-titles", true, true, ((deselectedImportFiles.indexOf(";aka-titles;") < 0) && (deselectedImportFiles.indexOf("aka-titles;") != 0)), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(40, "alternate-versions", "List of alternate versions", true, true, (deselectedImportFiles.indexOf("alternate-versions;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(20, "biographies", "List of available biographies", true, true, (deselectedImportFiles.indexOf("biographies;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(9, "business", "List of available business information", true, true, (deselectedImportFiles.indexOf("business;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(36, "certificates", "List classifications of movies", true, true, (deselectedImportFiles.indexOf("certificates;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(27, "cinematographers", "List of available cinematographers", true, true, (deselectedImportFiles.indexOf("cinematographers;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(7, "color-info", "List of available color-info to the movies", true, true, (deselectedImportFiles.indexOf("color-info;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(26, "composers", "List of available composers", true, true, (deselectedImportFiles.indexOf("composers;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(30, "costume-designers", "List of available costume designers", true, true, (deselectedImportFiles.indexOf("costume-designers;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(4, "countries", "List of available countries", true, true, (deselectedImportFiles.indexOf("countries;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(41, "crazy-credits", "List of crazy credits at the end of movies", true, true, (deselectedImportFiles.indexOf("crazy-credits;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(22, "directors", "List of available directors", true, true, (deselectedImportFiles.indexOf("directors;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(13, "distributors", "List of available distributors", true, true, (deselectedImportFiles.indexOf("distributors;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(28, "editors", "List of available editors", true, true, (deselectedImportFiles.indexOf("editors;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(6, "genres", "List of available genres", true, true, (deselectedImportFiles.indexOf("genres;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(15, "german-aka-titles", "List of available german-aka-titles", true, false, (deselectedImportFiles.indexOf("german-aka-titles;") < 0) ? false : false, false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(35, "goofs", "List of available goofs in the movies", true, true, (deselectedImportFiles.indexOf("goofs;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(16, "italian-aka-titles", "List of available italian-aka-titles", true, true, (deselectedImportFiles.indexOf("italian-aka-titles;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(2, "keywords", "List of available keywords", true, true, (deselectedImportFiles.indexOf("keywords;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(12, "language", "List of available languages", true, true, (deselectedImportFiles.indexOf("language;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(38, "literature", "List of available literature references", true, true, (deselectedImportFiles.indexOf("literature;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(39, "locations", "List of available filming locations", true, true, (deselectedImportFiles.indexOf("locations;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(24, "miscellaneous", "List of available miscellaneous information", true, true, (deselectedImportFiles.indexOf("miscellaneous;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(37, "movie-links", "List of available movie-links (references)", true, true, (deselectedImportFiles.indexOf("movie-links;") < 0), false));
		// The movies entry ignores the deselected list and is always passed as selected.
		importHelper.importFileList.add(new jmdb.util.ImportFile(1, "movies", "List of available movies;", true, true, true, true));
		importHelper.importFileList.add(new jmdb.util.ImportFile(31, "mpaa-ratings-reasons", "List of available mpaa rating reasons", true, true, (deselectedImportFiles.indexOf("mpaa-ratings-reasons;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(17, "plot", "List of available plot informations", true, true, (deselectedImportFiles.indexOf("plot;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(23, "producers", "List of available producer", true, true, (deselectedImportFiles.indexOf("producers;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(3, "production-companies", "List of available production companies", true, true, (deselectedImportFiles.indexOf("production-companies;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(29, "production-designers", "List of available production designers", true, true, (deselectedImportFiles.indexOf("production-designers;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(32, "quotes", "List of available quotes in the movies", true, true, (deselectedImportFiles.indexOf("quotes;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(10, "ratings", "List of available ratings", true, true, (deselectedImportFiles.indexOf("ratings;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(5, "release-dates", "List of available movie release date informations", true, true, (deselectedImportFiles.indexOf("release-dates;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(11, "running-times", "List of available movie running times", true, true, (deselectedImportFiles.indexOf("running-times;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(42, "sound-mix", "List of sound details", true, true, (deselectedImportFiles.indexOf("sound-mix;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(43, "soundtracks", "List of soundtracks", true, true, (deselectedImportFiles.indexOf("soundtracks;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(34, "taglines", "List of available movie taglines", true, true, (deselectedImportFiles.indexOf("taglines;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(8, "technical", "List of available technical informations", true, true, (deselectedImportFiles.indexOf("technical;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(33, "trivia", "List of available trivia", true, true, (deselectedImportFiles.indexOf("trivia;") < 0), false));
		importHelper.importFileList.add(new jmdb.util.ImportFile(25, "writers", "List of available writers", true, true, (deselectedImportFiles.indexOf("writers;") < 0), false));
	}
	/**
	 * Dynamically generates the "Movie Collection" menu.
	 */
	private void initMovieCollectionMenu() {
		File dir;

		try {
			dir = new File(MovieCollectionWindow.cfgMovieCollectionPath);
		} catch (Exception e) {
			System.out.println("Exception in jmdb.base.JMDBMain.initMovieCollectionMenu(): " + e);
			return;
		}

		// Names are joined directly to cfgMovieCollectionPath, so that path has to end with a
		// separator.
		String[] files = dir.list();
		int i;
		JMenuItem item;
		String s;

		// Place Bookmarks menu item in right position
		for (i = 0; i < files.length; i++) {
			s = files[i];
			// A collection counts only if its ".def" file has a readable ".data" file of the same
			// base name. Names starting with "Bookmarks" go to the top, labelled "Bookmarks" and
			// followed by a separator.
			if ((s.indexOf("Bookmarks") == 0) && (s.indexOf(".def") > 0) && (s.indexOf(".def") == s.length() - 4)) {
				s = s.substring(0, s.length() - 4);

				if ((new File(MovieCollectionWindow.cfgMovieCollectionPath + s + ".data")).canRead()) {
					item = new JMenuItem("Bookmarks");
					item.addActionListener(movieCollectionEventHandler);
					if (!ivjJMenuMovieCollection.isEnabled())
						ivjJMenuMovieCollection.setEnabled(true);
					ivjJMenuMovieCollection.add(item);
					ivjJMenuMovieCollection.add(new JSeparator());
				}
			}
		}

		for (i = 0; i < files.length; i++) {
			s = files[i];
			// indexOf finds the first ".def", so a name such as "a.def.def" does not qualify.
			if ((s.indexOf(".def") > 0) && (s.indexOf(".def") == s.length() - 4)) {
				s = s.substring(0, s.length() - 4);

				if ((new File(MovieCollectionWindow.cfgMovieCollectionPath + s + ".data")).canRead()) {
					item = new JMenuItem(s);
					item.addActionListener(movieCollectionEventHandler);
					// Bookmarks is already at the top. All other collections follow in dir.list()
					// order, which the platform does not sort.
					if (!s.equals("Bookmarks")) {
						if (!ivjJMenuMovieCollection.isEnabled())
							ivjJMenuMovieCollection.setEnabled(true);
						ivjJMenuMovieCollection.add(item);
					}
				}
			}
		}
	}
	/**
	 * Creates entries in the Styles menu depending on the currently installed
	 * LookAndFeels. getInstalledLookAndFeels()is used to obtain this
	 * information.
	 */
	protected void initStylesMenu() {
		Action newItem;
		String s = new String();
		UIManager.LookAndFeelInfo[] installedLookAndFeelArray = UIManager.getInstalledLookAndFeels();
		String osDefaultClassName = UIManager.getSystemLookAndFeelClassName();

		// Two entries per installed look and feel: label, then class name.
		appStyles = new Vector<Object>(installedLookAndFeelArray.length * 2);
		for (int counter = 0; counter < installedLookAndFeelArray.length; counter++) {
			s = installedLookAndFeelArray[counter].getName();
			if (installedLookAndFeelArray[counter].getClassName().equals(osDefaultClassName)) {
				// The system default gets a suffix. Because this suffixed label is stored, the
				// lookup in setLookAndFeel still matches.
				s += " (" + resMessagesBundle.getString("JMDBMain.menu.styles.system_default") + ")";
			}
			appStyles.addElement(s);
			appStyles.addElement(installedLookAndFeelArray[counter].getClassName());

			newItem = new AbstractAction(s) {
				public void actionPerformed(ActionEvent e) {
					// A menu item built from an Action takes the Action name as its text and
					// action command, so this is the stored label.
					setLookAndFeel(e.getActionCommand());
				}
			};
			if (!ivjJMenuStyles.isEnabled())
				ivjJMenuStyles.setEnabled(true);
			ivjJMenuStyles.add(newItem);
		}
	}
	/**
	 * Returns the temporary application log disabled flag.
	 * 
	 * @return
	 *            The boolean flag if the log will temporarily disabled (value=true) or not (value=false).
	 */
	public static boolean isAppLogTemporarilyDisabled() {
		return appLogTemporarilyDisabled;
	}
	/**
	 * Checks whether an internal frame with the requested name is currently open.
	 * 
	 * @param frameName
	 *            The name (String) of the requested JMDB internal frame.
	 * @return Returns true if the internal frame exists and found and else false.
	 */
	public boolean isInternalFrameOpen(String frameName) {
		boolean returnCode = false;
		JInternalFrame[] internalFrameArray = ivjJDesktopPaneMain.getAllFrames();

		for (int counter = 0; counter < internalFrameArray.length; counter++) {
			// Compared by component name, not title, ignoring case.
			if (internalFrameArray[counter].getName().equalsIgnoreCase(frameName)) {
				returnCode = true;
				break;
			}
		}
		return returnCode;
	}
	/**
	 * Returns true if this is the first startup.
	 */
	public static boolean isJmdbFirstStart() {
		return jmdbFirstStart;
	}
	/**
	 * There is no action for this activation currently.
	 */
	public void JMDBMain_WindowActivated() {
	}
	/**
	 * Writes the trace log of the given exception to the log file
	 * if the application specific log level is higher or more detailed
	 * than the log level of this log entry.
	 * 
	 * @param logLevel The level of this log message.
	 * @param exception
	 *            The Exception instance which should be written as trace log.
	 */
	public void log(int logLevel, Exception exception) {
		// Higher levels mean more detail. With cfgLogLevel 1, messages of levels 1, 2 and 3 are
		// written; with cfgLogLevel 3, only level 3 and above.
		if (cfgLogLevel <= logLevel) {
			log(getExceptionTraceLog(exception));
		}
	}
	/**
	 * Writes a line containing string to the log file
	 * if the application specific log level is higher or more detailed
	 * than the log level of this log entry.
	 * 
	 * @param logLevel The level of this log message.
	 * @param logMessage
	 *            The message string about to be written into the log file. The
	 *            concatenated message String will contain a leading timestamp and the
	 *            received message.
	 */
	public void log(int logLevel, String logMessage) {
		if (cfgLogLevel <= logLevel) {
			log(logMessage);
		}
	}
	/**
	 * Writes the message logMessage and a trace log of the given exception
	 * to the log file if the application specific log
	 * level is higher or more detailed than the log level of this log entry.
	 * <p>
	 * 
	 * @param logMessage
	 *            The message string about to be written into the log file.
	 * @param exception
	 *            The Exception instance which should be written as trace log underneath.
	 */
	public void log(int logLevel, String logMessage, Exception exception) {
		if (cfgLogLevel <= logLevel) {
			// The static type of the argument picks the overload. An Exception gives only message,
			// cause and the first stack frame. The Throwable variant below writes the complete
			// stack trace.
			String traceLog = getExceptionTraceLog(exception);
			log(logMessage + ((traceLog.length() > 0) ? LINESEPARATOR + traceLog : ""));
		}
	}
	/**
	 * Writes the message logMessage and a trace log of the given throwable
	 * to the log file if the application specific log
	 * level is higher or more detailed than the log level of this log entry.
	 * <p>
	 * 
	 * @param logMessage
	 *            The message string about to be written into the log file.
	 * @param throwable
	 *            The Throwable instance which should be written as trace log underneath.
	 */
	public void log(int logLevel, String logMessage, Throwable throwable) {
		if (cfgLogLevel <= logLevel) {
			String traceLog = getExceptionTraceLog(throwable);
			log(logMessage + ((traceLog.length() > 0) ? LINESEPARATOR + traceLog : ""));
		}
	}
	/**
	 * Writes a line containing string to the log file.
	 * 
	 * @param logMessage
	 *            The message string about to be written into the log file.
	 */
	public void log(String logMessage) {
		if (cfgLogging && !appLogTemporarilyDisabled) {
			String outs = "[" + (new java.util.Date()).toString() + "] " + logMessage;
			try {
				// Opens the file in append mode and closes it after each line, so no writer stays
				// open between calls. appLogFile is relative, so the file lands in the working
				// directory.
				BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(appLogFile, true)));
				bufferedWriter.write(outs);
				bufferedWriter.newLine();
				bufferedWriter.close();
			} catch (java.io.IOException e) {
				System.out.println("IOException in JMDBMain.log: error writing jmdb.log");
				e.printStackTrace();
			}
		}
	}
	/**
	 * Main program.
	 * 
	 * @param args
	 *            java.lang.String[]
	 */
	public static void main(String[] args) {
		// String for disected parsing of program parameters
		String tmpSetting = null;
		int posAssignString = -1;

		// Set the system look and feel
		try {
			// The system look and feel is set before the frame is built. initialize then applies
			// the configured one.
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
			// Construction reads the configuration and may show the modal setup dialog before any
			// argument is parsed.
			myJMDBMain = new JMDBMain();

			// Evaluate the command line arguments
			if (args.length > 0) {
				// Check all input settings from command line
				for (int i = 0; i < args.length; i++) {
					// Keys are matched ignoring case; unknown arguments are ignored. The last
					// import switch wins, so "IMPORTWITHINDEX IMPORTWITHOUTINDEX" gives an import
					// without indexes.
					if (args[i].equalsIgnoreCase(CMD_LINE_KEY_IMPORT_WITH_INDEX)) {
						setAppCmdUnattendedImport(true);
						setAppCmdImportWithIndex(true);
					} else if (args[i].equalsIgnoreCase(CMD_LINE_KEY_IMPORT_WITHOUT_INDEX)) {
						setAppCmdUnattendedImport(true);
						setAppCmdImportWithIndex(false);
					} else if (args[i].equalsIgnoreCase(CMD_LINE_KEY_ENABLE_IMDBID_MOVIE_UPDATER)) {
						setAppCmdIMDbIdMovieUpdater(true);
					} else if (args[i].equalsIgnoreCase(CMD_LINE_KEY_ENABLE_IMDBID_PERSON_UPDATER)) {
						setAppCmdIMDbIdPersonUpdater(true);
myJMDBMain.log(3, "The IMDb ID updater for persons hasn't been implemented yet.");
					} else if (args[i].toUpperCase().startsWith(CMD_LINE_KEY_IMPORT_PATH + CMD_LINE_ASSIGN_STRING)) {
						tmpSetting = args[i].trim();
						posAssignString = args[i].indexOf(CMD_LINE_ASSIGN_STRING);
						if (posAssignString >= 0 && tmpSetting.length() > posAssignString + CMD_LINE_ASSIGN_STRING.length()) {
							tmpSetting = tmpSetting.substring(posAssignString + CMD_LINE_ASSIGN_STRING.length()).trim();
try {
							// The path is accepted only if it names an existing directory.
							if (tmpSetting != null && tmpSetting.length() > 0 && (new File(tmpSetting)).isDirectory()) {
								setAppCmdImportPath(tmpSetting);
								myJMDBMain.log(3, "The command line path to the import files has been set to: " + LINESEPARATOR + "'" + getAppCmdImportPath() + "'");
							} else {
								myJMDBMain.log(3, "The command line path to the import files couldn't be set because it was empty or the directory doesn't exist. The given path was: " + LINESEPARATOR + "'" + tmpSetting + "'");
							}
} catch (java.lang.SecurityException ex) {
myJMDBMain.log(2, "The command line path to the import files can't be accessed due to security restrictions.", ex);
}
						}
					} else if (args[i].toUpperCase().startsWith(CMD_LINE_KEY_DEBUG_MODE + CMD_LINE_ASSIGN_STRING)) {
						tmpSetting = args[i].trim();
						posAssignString = args[i].indexOf(CMD_LINE_ASSIGN_STRING);
						if (posAssignString >= 0 && tmpSetting.length() > posAssignString + CMD_LINE_ASSIGN_STRING.length()) {
try {
							myJMDBMain.log("Debug mode has been set to: " + tmpSetting.substring(posAssignString + CMD_LINE_ASSIGN_STRING.length()).trim());
							setAppDebugMode(new Integer(tmpSetting.substring(posAssignString + CMD_LINE_ASSIGN_STRING.length()).trim()));
} catch (java.lang.NumberFormatException ex) {
myJMDBMain.log("NumberFormatException in JMDBMain.main parsing DEBUGMODE Parameter which is: " + tmpSetting);
}
						}
					}
				}
			}

			// The splash window is disposed as soon as the main window is visible.
			myJMDBMain.splashWindow = new SplashWindow("graphics/jmdb.gif", null, 10000);
			myJMDBMain.splashWindow.setVisible(true);

			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

			// pack() realises the frame. Its packed size is then replaced by the configured size.
			myJMDBMain.pack();

			// Check if the window isn't half of the window is outside the visible
			// desktop area and if it would be a better idea to use a window with
			// the maximized window size.
			// Block is executed only if cfgWindowMaximizeRecognition is set to true
			if (cfgWindowMaximizeRecognition && (
						(cfgWindowPosV < 0) | (cfgWindowPosH < 0) | (cfgWindowSizeV > screenSize.height) | ((cfgWindowSizeH + cfgWindowPosH) > screenSize.width) 
			)) {
				// Example with 4 pixels: a saved position (-4,-4) and size 1288x1032 become (0,0)
				// and 1280x1024. This pulls a window saved in maximised state just inside the
				// screen edges.
				cfgWindowSizeV = cfgWindowSizeV - 2 * cfgWindowMaximizeRecognitionPixels;
				cfgWindowSizeH = cfgWindowSizeH - 2 * cfgWindowMaximizeRecognitionPixels;
				cfgWindowPosV = cfgWindowPosV + cfgWindowMaximizeRecognitionPixels;
				cfgWindowPosH = cfgWindowPosH + cfgWindowMaximizeRecognitionPixels;
			}
			// On the first start, the window gets the configured size centred on the screen, and
			// the flag is cleared.
			if (JMDBMain.isJmdbFirstStart()) {
				myJMDBMain.setSize(cfgWindowSizeH, cfgWindowSizeV);
				int xPos = (screenSize.width - myJMDBMain.getWidth()) / 2;
				int yPos = (screenSize.height - myJMDBMain.getHeight()) / 2;
				myJMDBMain.setLocation(xPos, yPos);
				setJmdbFirstStart(false);
			} else {
				myJMDBMain.setLocation(cfgWindowPosH, cfgWindowPosV);
				myJMDBMain.setSize(cfgWindowSizeH, cfgWindowSizeV);
			}
			// Closing the main window runs windowClosing, then exitProgram, then dispose. This
			// listener turns the resulting windowClosed into System.exit(0), so any dispose() of
			// this frame ends the JVM.
			myJMDBMain.addWindowListener(new WindowAdapter() {
				@Override
				public void windowClosed(WindowEvent e) {
					System.exit(0);
				}
			});
			// The website menu item is only usable when a browser is configured.
			if (JMDBMain.getCfgDefaultBrowser().length() > 0) {
				myJMDBMain.ivjWebsite.setEnabled(true);
			} else {
				myJMDBMain.ivjWebsite.setEnabled(false);
			}
			StringBuffer appLogStringBuffer = new StringBuffer();
			File logFile = new File(appLogFile); 
			// Above 2,048,000 bytes the log file is deleted, so the startup banner begins a new
			// file.
			if (logFile.isFile() && (logFile.length() > 2048000L)) {
				logFile.delete();
			}

			appLogStringBuffer.append("Starting JMDB - V" + appVersion + LINESEPARATOR);
			appLogStringBuffer.append("                                =============================================" + LINESEPARATOR);
			appLogStringBuffer.append("                                " + "DEBUG-HELP: System and JDK infos" + LINESEPARATOR);
			appLogStringBuffer.append("                                " + "Java home          : " + System.getProperty("java.home") + LINESEPARATOR);
			appLogStringBuffer.append("                                " + "Java classpath     : " + System.getProperty("java.class.path") + LINESEPARATOR);
			appLogStringBuffer.append("                                " + "Java extension dirs: " + System.getProperty("java.ext.dirs") + LINESEPARATOR);
			appLogStringBuffer.append("                                " + "Java VM version    : " + System.getProperty("java.vm.version") + LINESEPARATOR);
			appLogStringBuffer.append("                                " + "Java VM vendor     : " + System.getProperty("java.vm.vendor") + LINESEPARATOR);
			appLogStringBuffer.append("                                " + "Java VM name       : " + System.getProperty("java.vm.name") + LINESEPARATOR);
			appLogStringBuffer.append("                                " + "Java class-version : " + System.getProperty("java.class.version") + LINESEPARATOR);
			appLogStringBuffer.append("                                " + "HostOS             : " + System.getProperty("os.name") + LINESEPARATOR);
			appLogStringBuffer.append("                                " + "HostOS architecture: " + System.getProperty("os.arch")+ LINESEPARATOR);
			appLogStringBuffer.append("                                " + "HostOS version     : " + System.getProperty("os.version") + LINESEPARATOR);
			appLogStringBuffer.append("                                " + "User dir           : " + System.getProperty("user.dir") + LINESEPARATOR);
			appLogStringBuffer.append("                                =============================================");
			myJMDBMain.log(appLogStringBuffer.toString());
			myJMDBMain.setVisible(true);

			if (myJMDBMain.splashWindow != null)
				myJMDBMain.splashWindow.dispose();

			// The returned value selects the start action. NO_OPTION opens the converter and
			// CANCEL_OPTION does nothing. Any other value either starts the unattended import or
			// opens a search window when the database check passes.
			int nresume = myJMDBMain.importHelper.checkUnfinishedConversion(myJMDBMain);

			switch (nresume) {
				case JOptionPane.NO_OPTION : // NO
					myJMDBMain.newDataBaseConverter(false);
					break;

				case JOptionPane.CANCEL_OPTION : // Cancel means no further worries
					break;

				default :
					if (isAppCmdUnattendedImport()) {
						myJMDBMain.newDataBaseConverter(false);
					} else {
						// checkDatabase uses its own connection and closes it. No search window
						// opens when the check fails.
						if (cfgSearchWindowAfterStartup && myJMDBMain.checkDatabase())
							myJMDBMain.newSearchWindow();
					}
					break;
			}
		} catch (java.lang.Throwable exception) {
			System.err.println("Exception occurred in jmdb.base.JMDBMain.main()");
			exception.printStackTrace(System.out);
		}
	}
	/**
	 * Function creating a new DataBaseConverter window. If the parameter altKeyPressed is true, the user pressed ALT+i for internal import.
	 * 
	 * @param altKeyPressed
	 *            A boolean value indicating if the internal import should be triggered to skip the upload phase or not.
	 */
	public void newDataBaseConverter(boolean altKeyPressed) {
		JInternalFrame[] internalFrames = getJDesktopPaneMain().getAllFrames();
		String converterFrameName = "DataBaseConverter2";
		boolean converterFrameExists = false;

		// Check if there already is a converter frame
		for (int counter = 0; counter < internalFrames.length; counter++) {
			if (internalFrames[counter].getName().equalsIgnoreCase(converterFrameName)) {
				converterFrameExists = true;
				break;
			}
		}
		// All other frames are closed whether or not a converter exists. Only one converter frame
		// is kept, found by its component name "DataBaseConverter2".
		removeFramesExceptConverterFrame(converterFrameName);
		
		// Bring the existing converter window to front or open a new one.
		if (converterFrameExists) {
			internalFrames = getJDesktopPaneMain().getAllFrames();
			for (int counter = 0; counter < internalFrames.length; counter++) {
				if (internalFrames[counter].getName().equalsIgnoreCase(converterFrameName)) {
					internalFrames[counter].moveToFront();
				}
			}
		} else {
			// altKeyPressed is passed through to the converter unchanged.
			if (altKeyPressed) {
				addFrameCenter(new DataBaseConverter2(true));
			} else {
				addFrameCenter(new DataBaseConverter2(false));
			}
		}
	}
	/**
	 * Opens the Helpwindow.
	 * @param pos the startup position of the Helpwindow
	 */
	public void newHelpWindow(String pos) {
		HelpWindow myHelpWindow = new HelpWindow(pos);
		addFrame(myHelpWindow);
		return;
	}
	/**
	 * Opens the modal setup dialog centered on the screen or on the main window.
	 */
	public void newJMDBSetup() {
		JMDBSetup aJMDBSetup = new JMDBSetup(this, getImportHelper());
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		Dimension dialogSize = aJMDBSetup.getPreferredSize();
		Dimension frameSize = getSize();
		Point loc = getLocation();

		// At (0,0), for example during start-up before main positions the frame, the dialog is
		// centred on the screen instead of on the frame.
		if ((loc.x == 0) && (loc.y == 0))
			aJMDBSetup.setLocation((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2);
		else
			aJMDBSetup.setLocation((frameSize.width - dialogSize.width) / 2 + loc.x, (frameSize.height - dialogSize.height) / 2 + loc.y);

		// Modal, so setVisible blocks until the dialog closes. getValues has to run before that.
		aJMDBSetup.setModal(true);
		aJMDBSetup.getValues();
		aJMDBSetup.setVisible(true);
		return;
	}
	/**
	 * Creates a new MovieCollectionWindow.
	 * 
	 * @param name The name of the movie collection.
	 */
	private void newMovieCollectionWindow(String name) {
		MovieCollectionWindow mcw = new MovieCollectionWindow(name);
		addFrameCenter(mcw);
		return;
	}
	/**
	 * Creates a new SearchWindow.
	 */
	public void newSearchWindow() {
		SearchWindow mySearchWindow = new SearchWindow();
		addFrame(mySearchWindow);
		mySearchWindow.focusOnTextField();
		return;
	}
	/** If 'cfgPlaySoundfile is true' plays the soundfile specified by 'cfgSoundfileURL' */
	public void playSound() {
		if (cfgPlaySoundfile) {
			try {
				AudioClip clip = java.applet.Applet.newAudioClip(new URL(cfgSoundfileURL));
				clip.play();
			} catch (MalformedURLException e) {
				System.out.println("MailformedURLException in JMDBMain.playSoundfile");
			}
		}
	}
	/**
	 * Removes a frame from the central JDesktopPane.
	 * If the converter frame of an unattended import is removed, this method
	 * also closes JMDB.
	 * 
	 * @param aFrame    Frame to be removed from the central JDesktopPane.
	 */
	public void removeFrame(JInternalFrame aFrame) {
		// Set if the removed frame is the converter frame of an unattended import
		boolean converterFrameFound = false;
		aFrame.setVisible(false);
		String name = aFrame.getTitle();
		int num = ivjJMenuWindow.getItemCount();
		// Menu items are matched by title and only the first match is removed. With two frames of
		// the same title, the earlier entry is the one removed.
		for (int i = 0; i < num; i++)
			if (ivjJMenuWindow.getItem(i).getText().equals(name)) {
				ivjJMenuWindow.remove(i);
				break;
			}
		// Matched by the fully qualified class name, ignoring case, and only while the
		// unattended-import flag is set.
		if (isAppCmdUnattendedImport() 
				&& aFrame.getClass().getName().equalsIgnoreCase("jmdb.database.DataBaseConverter2")) {
			converterFrameFound = true;
		}
		ivjJDesktopPaneMain.remove(ivjJDesktopPaneMain.getIndexOf(aFrame));
		num = ivjJMenuWindow.getItemCount();
		// The Window menu is disabled again once its last item is gone. The addFrame methods
		// enable it again.
		if (num == 0 && ivjJMenuWindow.isEnabled())
			ivjJMenuWindow.setEnabled(false);
		// If JMDB is started with commandline parameters for an unattended import,
		// JMDB has to be closed after the converter frame is closed.
		if (isAppCmdUnattendedImport() && converterFrameFound) {
			try {
				// Closing the converter frame of an unattended import ends the program. finalize()
				// calls exitProgram(), which saves the configuration and disposes the window. The
				// windowClosed listener added in main then calls System.exit(0).
				finalize();
			} catch (Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
	}
	/**
	 * Removes all frames from the central JDesktopPaneMain except the converter frame.
	 * (This will be done during a converter start during a running JMDB session.)
	 * 
	 * @param converterFrameName The internal name of the converter window frame that should not be removed.
	 */
	public void removeFramesExceptConverterFrame(String converterFrameName) {
		JInternalFrame[] internalFrames = getJDesktopPaneMain().getAllFrames();

		// Iterates a snapshot array, so removing frames inside the loop does not shift it.
		for (int counter = 0; counter < internalFrames.length; counter++) {
			if (!internalFrames[counter].getName().equalsIgnoreCase(converterFrameName)) {
				removeFrame(internalFrames[counter]);
			}
		}
	}
	/**
	 * Brings the last opened SearchWindow in front of others or
	 * opens a new SearchWindow.
	 */
	public void searchAgain() {
		JInternalFrame[] frames = ivjJDesktopPaneMain.getAllFrames();
		JInternalFrame lastSW = null;

		// Suche die letzte geöffnete SearchWindow
		for (int i = 0; i < frames.length; i++) {
			// The last frame named "SearchWindow" in getAllFrames order is taken. The cast
			// requires that this name is used only by SearchWindow instances.
			if (frames[i].getName().equals("SearchWindow"))
				lastSW = frames[i];
		}
		if (lastSW == null)
			newSearchWindow();
		else {
			ivjJDesktopPaneMain.moveToFront(lastSW);
			lastSW.setVisible(true);
			try {
				lastSW.setIcon(false);
				lastSW.setSelected(true);
			}
			catch (java.beans.PropertyVetoException e) {
				System.out.println("java.beans.PropertyVetoException in jmdb.main.JMDBMain.searchAgain(): " + e);
			}

			((SearchWindow) lastSW).focusOnTextField();
		}
	}
	/**
	 * Method used to set the application debug mode parameter that specifies if some debug messages will added to the log.
	 * Negative values are rejected and logged.
	 *  
	 * @param newAppDebugMode
	 *            The new application debug mode (integer) setting.
	 */
	public static void setAppDebugMode(int newAppDebugMode) {
		if (newAppDebugMode >= 0) {
			appDebugMode = newAppDebugMode;
		} else {
			// Logging the rejection requires myJMDBMain to be set.
			myJMDBMain.log("The application debug mode parameter has to be >=0 (0 = debug turned off) but is currently " + newAppDebugMode);
		}
		return;
	}
	/**
	 * Sets the temporary application log disabled flag.
	 * 
	 * @param newAppLogTemporarilyDisabled
	 *            A boolean flag used to disable the log temporarily. If true is set, the log
	 *            will be disabled for the time the flag remains in this state.
	 */
	public static void setAppLogTemporarilyDisabled(boolean newAppLogTemporarilyDisabled) {
		appLogTemporarilyDisabled = newAppLogTemporarilyDisabled;
		return;
	}
	/**
	 * Method used to set the new notification to the application.
	 * 
	 * @param newAppNotificationSystem
	 *            The new NotificationWrapper instance set to the application.
	 */
	public static void setAppNotificationSystem(NotificationWrapper newAppNotificationSystem) {
		appNotificationSystem = newAppNotificationSystem;
	}
	/**
	* A setter method to store the application default browser, which is needed to disable
	* the browser specific menu functions if there is no default browser in use.
	* 
	* @param newCfgDefaultBrowser
	*            The String with the full path and filename incl. extension for the new default browser.
	*            If this parameter is null, no default browser will be set and specific menu functions will be disabled.
	*/
	public static void setCfgDefaultBrowser(String newCfgDefaultBrowser) {
		if ((newCfgDefaultBrowser == null) || (newCfgDefaultBrowser.length() <= 0)) {
			cfgDefaultBrowser = "";
			// The "Internet Website" menu item will be disabled if there is no default browser
			if (myJMDBMain != null) {
				myJMDBMain.ivjWebsite.setEnabled(false);
			}
		} else {
			if (myJMDBMain != null) {
				myJMDBMain.ivjWebsite.setEnabled(true);
			}
			cfgDefaultBrowser = newCfgDefaultBrowser;
		}
		return;
	}
	public static void setCfgDeselectedImportFiles(String newCfgDeselectedImportFiles) {
		// Appends ';' when the last character is not one, so "goofs;trivia" becomes
		// "goofs;trivia;". This lets initImportHelper's "name;" lookup find the final name too. An
		// empty string stays empty, and the argument must not be null.
		if ((newCfgDeselectedImportFiles.length()>0) && (newCfgDeselectedImportFiles.lastIndexOf(";") < (newCfgDeselectedImportFiles.length() -1))) {
			newCfgDeselectedImportFiles = newCfgDeselectedImportFiles + ";";
		}
		cfgDeselectedImportFiles = newCfgDeselectedImportFiles;
	}
	/**
	 * Stores the reference to the top level image repository directory on this local computer.
	 * 
	 * @param newCfgImageRepositoryDir
	 *            The new image repository directory path for this local computer.
	 */
	public static void setCfgImageRepositoryDir(String newCfgImageRepositoryDir) {
		// Null or blank input keeps the previous directory.
		if ((newCfgImageRepositoryDir != null) && (newCfgImageRepositoryDir.trim().length() > 0)) {
			jmdb.base.JMDBMain.cfgImageRepositoryDir = newCfgImageRepositoryDir.trim();
		}
	}
	/**
	 * Sets the memory left limits for the
	 * garbage collection to protect memory critical processes.
	 * 
	 * @param newCfgMemoryLeftLimit The memory left limit for the execution of memory consuming windows and processes.<br/>
	 * This value specifies how many percentage of free application memory must be left at least, if someone 
	 * wants to open a memory consuming process window.
	 */
	protected static void setCfgMemoryLeftLimit(double newCfgMemoryLeftLimit) {
		jmdb.base.JMDBMain.cfgMemoryLeftLimit = newCfgMemoryLeftLimit;
	}
	/**
	 * The ImportHelper class with the Status Information about the files to be imported.
	 */
	public void setImportHelper(ImportHelper newImportHelper) {
		importHelper = newImportHelper;
	}
	/**
	 * Sets the first start flag. The parameter must be true if there is no config file
	 * or if this is the first startup.
	 */
	public static void setJmdbFirstStart(boolean newJmdbFirstStart) {
		jmdbFirstStart = newJmdbFirstStart;
	}
	/**
	 * Sets a new LookAndFeel depending on the registered methods
	 * and rebuilds the window(s).
	 */
	private void setLookAndFeel(String string) {
		if (!appStyles.isEmpty() && (string != null)) {
			// appStyles alternates display name and class name. The action command is the menu
			// label, so the entry after it is the class to load, e.g. "Metal" followed by
			// "javax.swing.plaf.metal.MetalLookAndFeel".
			int pos = appStyles.indexOf(string);
			if (pos != -1 && pos + 1 < appStyles.size()) {
				// Set the new Look And Feel
				getAppLookAndFeelManager().setLookAndFeel((String)appStyles.elementAt(pos + 1), this);
				// Store the activated Look and Feel in the config entry
				cfgLookAndFeel = getAppLookAndFeelManager().getLookAndFeel();
				System.gc();
			}
		} else {
			log("jmdb.base.JMDBMain.setLookAndFeel(): could not set new LookAndFeel because this.appStyles is empty!");
		}
	}
	/**
	 * Sets the releasedateCountries variable.
	 * 
	 * @param newReleasedateCountries
	 *            The String[] with the country names for the release date search.
	 */
	private void setReleasedateCountries(String[] newReleasedateCountries) {
		releasedateCountries = newReleasedateCountries;
	}
	/**
	 * Sets the releasedateYears variable.
	 * 
	 * @param newReleasedateYears
	 *            The String[] with the years for the release date search.
	 */
	private void setReleasedateYears(String[] newReleasedateYears) {
		releasedateYears = newReleasedateYears;
	}
	/**
	 * Sets the releasedateYears variable to the years from maxYear down to minYear.
	 * 
	 * @param minYear
	 *            The minimum release year.
	 * @param maxYear
	 *            The maximum release year.
	 */
	private void setReleasedateYears(int minYear, int maxYear) {
		// Check if the minimum and maximum years are in a permitted range
		if (minYear < 1000) {
			// Years are clamped to [1000, current year + 10] and swapped if reversed. The list
			// runs from maxYear down to minYear, so maxYear Y+3 and minYear 1892 give Y+3-1892+1
			// entries.
			minYear = 1000;
		}
		if (maxYear > (new GregorianCalendar().get(java.util.Calendar.YEAR) + 10)) {
			maxYear = new GregorianCalendar().get(java.util.Calendar.YEAR) + 10;
		}

		// Check if the order of minimum and maximum value is okay (else switch them)
		int hlpYear;
		// The swap happens after clamping, so a small maxYear can end up as the lower bound below
		// 1000.
		if (minYear > maxYear) {
			hlpYear = maxYear;
			maxYear = minYear;
			minYear = hlpYear;
		}

		int arraySize = maxYear - minYear +1;
		releasedateYears = new String[arraySize];
		for (int i = 0; i < arraySize; i++) {
			releasedateYears[i] = Integer.toString(maxYear-i);
		}
		return;
	}
	/**
	 * Sets a central property of JMDB containing information about the existence of database tables
	 *  
	 * @param newTableExistenceChecker
	 *            The new table existence checker, a container that enables easy and fast checks if a database table exists.
	 */
	public void setTableExistenceChecker(TableExistenceChecker newTableExistenceChecker) {
		tableExistenceChecker = newTableExistenceChecker;
	}
	/**
	 * Shows the about box centered on the main window.
	 */
	public void showAboutBox() {
		JMDBMainAboutBox aJMDBMainAboutBox = new JMDBMainAboutBox(this, true);
		Dimension dialogSize = aJMDBMainAboutBox.getPreferredSize();
		Dimension frameSize = getSize();
		Point loc = getLocation();

		aJMDBMainAboutBox.setLocation((frameSize.width - dialogSize.width) / 2 + loc.x, (frameSize.height - dialogSize.height) / 2 + loc.y);
		aJMDBMainAboutBox.setVisible(true);
		return;
	}
	/**
	 * Shows the bookmark window.
	 */
	public void showBookmarks() {
		newMovieCollectionWindow("Bookmarks");
		return;
	}
	/**
	 * Opens the help window.
	 */
	public void showHelp() {
		newHelpWindow("JMDBMain");
		return;
	}
	public void testStringSort() {
		MovieArray m = new MovieArray(10);
		m.add("Hallo", "Year1001");
		m.add("Dies", "Year1002");
		m.add("Ist", "Year1003");
		m.add("Ein", "Year1004");
		m.add("Test", "Year1005");
		m.add("Der", "Year1006");
		m.add("Ganz", "Year1007");
		m.add("Toll", "Year1008");
		m.add("Ist2", "Year1009");
		m.add("Echt!", "Year1010");

		System.out.println("Inital data:");
		// MovieArray positions are read here as 1 to 10 for the ten entries added.
		for (int i = 1; i <= 10; i++)
			System.out.println("Movie #" + i + " is now: [" + m.getTitle(i) + "/" + m.getYear(i) + "]");
		m.sort();
		System.out.println("After sorting:");

		for (int i = 1; i <= 10; i++)
			System.out.println("Movie #" + i + " is now: [" + m.getTitle(i) + "/" + m.getYear(i) + "]");
		m.check();
	}
	/**
	 * Adapts the enabled/disabled state of the main menu and the toolbar to the existence of the movies table or not.
	 */
	private void updateMenuAndToolBarSettings() {
		// Search actions are enabled only while a "movies" table exists. Components are found by
		// the names given in their getters, such as "SearchButton", ignoring case.
		if (getTableExistenceChecker().isTableExistent("movies")) {
			int toolbarComponents = ivjToolBarPane.getComponentCount();
			for (int counter = 0; counter < toolbarComponents; counter++) {
				if (ivjToolBarPane.getComponent(counter).getName().equalsIgnoreCase("searchbutton")) {
					ivjToolBarPane.getComponent(counter).setEnabled(true);
					break;
				}
			}
			if (ivjFileMenu != null) {
				int menuFileItems = ivjFileMenu.getItemCount();
				for (int counter = 0; counter < menuFileItems; counter++) {
					JMenuItem item = ivjFileMenu.getItem(counter);
					// JMenu.getItem returns null for separators, hence the check.
					if (item != null) {
						if (item.getName().equalsIgnoreCase("NewSearchMenuItem")) {
							item.setEnabled(true);
						} else if (item.getName().equalsIgnoreCase("SearchAgainMenuItem")) {
							item.setEnabled(true);
						}
					}
				}
			}
		} else {
			int toolbarComponents = ivjToolBarPane.getComponentCount();
			for (int counter = 0; counter < toolbarComponents; counter++) {
				if (ivjToolBarPane.getComponent(counter).getName().equalsIgnoreCase("searchbutton")) {
					ivjToolBarPane.getComponent(counter).setEnabled(false);
					break;
				}
			}
			if (ivjFileMenu != null) {
				int menuFileItems = ivjFileMenu.getItemCount();
				for (int counter = 0; counter < menuFileItems; counter++) {
					JMenuItem item = ivjFileMenu.getItem(counter);
					if (item != null) {
						if (item.getName().equalsIgnoreCase("NewSearchMenuItem")) {
							item.setEnabled(false);
						} else if (item.getName().equalsIgnoreCase("SearchAgainMenuItem")) {
							item.setEnabled(false);
						}
					}
				}
			}
		}
	}
	/**
	 * Sets the countries and the range of years offered by the release date search fields.
	 */
	private void updateReleasedateSearchfields() {
		int minYear = 0;
		int maxYear = 0;

		// TODO: Replace the hard coded country list and year values with dynamic values stored in the database
		maxYear = Calendar.getInstance().get(Calendar.YEAR)+3;
		minYear = 1892;
		String[] countriesList = { "Afghanistan", "Angola", "Argentina", "Armenia", "Aruba", "Australia", 
				"Austria", "Azerbaijan", "Bahrain", "Barbados", "Belgium", "Belize", "Bermuda", "Bolivia", 
				"Bosnia-Herzegovina", "Brazil", "Bulgaria", "Burkina Faso", "Canada", "Cape Verde",
				"Chile", "China", "Colombia", "Costa Rica", "Croatia", "Cuba", "Cyprus", "Czech Republic",
				"Czechoslovakia", "Denmark", "Dominican Republic", "East Germany", "Ecuador", "Egypt", "El Salvador",
				"Estonia", "Faroe Islands", "Federal Republic of Yugoslavia", "Fiji Islands", "Finland", "France", "Georgia",
				"Germany", "Ghana", "Greece", "Guatemala", "Guyana", "Honduras", "Hong Kong", "Hungary", "Iceland",
				"India", "Indonesia", "Iran", "Ireland", "Israel", "Italy", "Ivory Coast", "Jamaica", "Japan", "Jordan",
				"Kazakhstan", "Kenya", "Korea", "Kuwait", "Latvia", "Lebanon", "Liechtenstein", "Lithuania", "Luxembourg",
				"Macau", "Malaysia", "Malta", "Mauritius", "Mexico", "Monaco", "Morocco", "Mozambique", "Nepal",
				"Netherlands", "Netherlands Antilles", "New Zealand", "Nicaragua", "Norway", "Oman", "Pakistan",
				"Panama", "Paraguay", "Peru", "Philippines", "Poland", "Portugal", "Puerto Rico", "Qatar",
				"Republic of Macedonia", "Romania", "Russia", "SA", "Serbia", "Seychelles", "Singapore", "Slovakia", "Slovenia",
				"South Africa", "South Korea", "Soviet Union", "Spain", "Sudan", "Suriname", "Sweden", "Switzerland",
				"Syria", "Taiwan", "Tanzania", "territory of Korea", "Thailand", "Trinidad And Tobago", "Tunisia", "Turkey",
				"UK", "Ukraine", "United Arab Emirates", "Uruguay", "USA", "Venezuela", "Vietnam", "West Germany", 
				"Worldwide", "Yugoslavia", "Zimbabwe"};

		// Countries are stored before the years.
		setReleasedateCountries(countriesList);
		countriesList = null;
		setReleasedateYears(minYear, maxYear);
	}
	/**
	 * Updates the message in the statusbar according to the "movies" table size.
	 */
	public void updateStatusMessage() {
		boolean ok = false;
		boolean lMovieTableExists = false;
		boolean lActorTableExists = false;
		boolean lDatabaseExists = false;
		String dbName = getDbname();
		String dbUrl = getDburl();
		String movieCount = resMessagesBundle.getString("JMDB.label.status_unknown");
		String actorCountComplete = movieCount;
		String actorsCount = movieCount;
		String actressesCount = movieCount;
		int tableCount = 0;

		// Regenerate the table existence checker on each check for simplifying the work
		setTableExistenceChecker(new TableExistenceChecker());

		SQLWorkerAbstract sqlWorker = jmdb.database.DataBaseConverter2.getSQLWorker();
		// Same control-database rule as in checkDatabase.
		String dbUrlAndControlDB = dbUrl;

		// Set special options depending on the JDBC driver/used database
		if (sqlWorker.getSQLMetaControlDB() != null) {
			// Note: Some versions of PostgreSQL seem to have problems if using the databse URL with
			// added controldb for the first connect of the JRE. (Disconnect until JRE is closed.)
			// To get a postgreSQL connection the controldb template1 can be used which is available
			// after the installation and prevents this problem.
			dbUrlAndControlDB = dbUrl + (dbUrl.endsWith("/") ? "" : "/") + sqlWorker.getSQLMetaControlDB();
		} else if ((sqlWorker.isSQLMetaAutocreateDatabase()) || (sqlWorker.isSQLMetaFileDB())) {
			dbUrlAndControlDB = DataBaseConverter2.getCfgUrl();
		}

		JDBCAdapter db = new JDBCAdapter(dbUrlAndControlDB, DataBaseConverter2.getCfgJdbcDriver(), DataBaseConverter2.getCfgUserID(), DataBaseConverter2.getCfgPassword());

		if (db == null) {
			ivjStatusMsg1.setText("");
			System.out.println("JMDBMain.updateStatusMessage(): ERROR: db Connection == null");
			return;
		}

		try {
			if (db.isConnection()) {
				// Now we can receive all MetaData
				jdbcMetaDataInformation = db.getDatabaseMetaData();
		
				// Now test if the database exists
				if (sqlWorker.getSQLMetaShowDatabases() != null) {
					db.executeQuery(sqlWorker.getSQLMetaShowDatabases());
					while (db.resultSet.next()) {
						if (db.resultSet.getString(1).equalsIgnoreCase(dbName)) {
							lDatabaseExists = true;
							break;
						}
					}
				} else {
					// If the "show databases" statement wasn't supported by the JDBC driver we can only
					// assume that the test of the existence of the database was okay.
					if (sqlWorker.isSQLMetaAutocreateDatabase()) {
						// "Workaround" to use a different definition of connection test
						// than the database check using the "show..." statement
						lDatabaseExists = true;
					}
				}
				// Only when the database exists is a second connection opened to the full
				// configured URL to list its tables.
				if (lDatabaseExists) {
					getTableExistenceChecker().clearList();
					// Got database connection and database entry. Now close the database connection
					// using the old control db and create a new database connection using the
					// new database as initial database after connecting
					if (db != null)
						db.closedb();
					db = new JDBCAdapter(DataBaseConverter2.getCfgUrl(), DataBaseConverter2.getCfgJdbcDriver(), DataBaseConverter2.getCfgUserID(), DataBaseConverter2.getCfgPassword());
					db.executeQuery(sqlWorker.getSQLMetaShowTables());
					while (db.resultSet.next()) {
						String tableName = db.resultSet.getString(1);
		
						// Fill the tableExistenceChecker within returning all available tables of the database
						getTableExistenceChecker().addTable(tableName);
		
						// Just check for "actors" and "movies" tables.
						if (!lActorTableExists && tableName.equalsIgnoreCase("actors"))
							lActorTableExists = true;
						if (!lMovieTableExists && tableName.equalsIgnoreCase("movies"))
							lMovieTableExists = true;
						// Counts every table returned, not only the ones checked by name.
						tableCount++;
					}
		
					// Now that we know which tables exist, create the appropriate count statements set the statistic values
					if (lMovieTableExists) {
						db.executeQuery(sqlWorker.getSQLCountMovies());
						if (db.resultSet.next())
							movieCount = db.resultSet.getString(1);
						ok = true;
					}
					if (lActorTableExists) {
						db.executeQuery(sqlWorker.getSQLCountActors());
						if (db.resultSet.next())
							actorCountComplete = db.resultSet.getString(1);
						ok = true;
					}
					if (lActorTableExists) {
						// 'M' and 'F' select the two counts shown as M= and F=.
						db.executeQuery(sqlWorker.getSQLCountActors('M'));
						if (db.resultSet.next())
							actorsCount = db.resultSet.getString(1);
						ok = true;
					}
					if (lActorTableExists) {
						db.executeQuery(sqlWorker.getSQLCountActors('F'));
						if (db.resultSet.next())
							actressesCount = db.resultSet.getString(1);
						ok = true;
					}
				}
			}
		}
		catch (SQLException e) {
			System.out.println("SQLException in jmdb.base.JMDBMain.updateStatusMessage(): " + e);
			ok = false;
		} finally {
			if (db != null) {
				if (db.isConnection())
					db.closedb();
			}
			db = null;
		}

		sqlWorker = null;
		if (ok) {
			String statusMessage = new String(" " + resMessagesBundle.getString("JMDB.label.status_databaseok") + " (" + tableCount + " " + resMessagesBundle.getString("JMDB.label.status_tables") + ", " + movieCount + " "
					+ resMessagesBundle.getString("JMDB.label.status_movies") + ", " + actorCountComplete + " " + resMessagesBundle.getString("JMDB.label.status_actors") + " [M=" + actorsCount + " + F=" + actressesCount + "])");
			// The label is only set when the text changed.
			if (!(ivjStatusMsg1.getText()).equals(statusMessage)) {
				ivjStatusMsg1.setText(statusMessage);
			}
		} else {
			ivjStatusMsg1.setText(" " + resMessagesBundle.getString("JMDB.label.status_error")); // Do not replace by movieCount
		}
		// Runs in every outcome, including SQL errors, so the search actions follow the freshly
		// built checker.
		updateMenuAndToolBarSettings();
	}
	
	public static boolean isAppCmdIMDbIdMovieUpdater() {
		return appCmdIMDbIdMovieUpdater;
	}
	public static void setAppCmdIMDbIdMovieUpdater(boolean appCmdIMDbIdMovieUpdater) {
		// Reset first, so the flag is true only when requested and "IMDb-Updater.bin" exists in
		// the working directory. A SecurityException leaves it false.
		jmdb.base.JMDBMain.appCmdIMDbIdMovieUpdater = false;
		try {
			if (appCmdIMDbIdMovieUpdater && (new File("IMDb-Updater.bin")).exists()) {
				jmdb.base.JMDBMain.appCmdIMDbIdMovieUpdater = appCmdIMDbIdMovieUpdater;
			}
		} catch (java.lang.SecurityException ex) {
		}
	}
	public static boolean isAppCmdIMDbIdPersonUpdater() {
		return appCmdIMDbIdPersonUpdater;
	}
	public static void setAppCmdIMDbIdPersonUpdater(boolean appCmdIMDbIdPersonUpdater) {
		// Same rule as for the movie updater flag.
		jmdb.base.JMDBMain.appCmdIMDbIdPersonUpdater = false;
		try {
			if (appCmdIMDbIdPersonUpdater && (new File("IMDb-Updater.bin")).exists()) {
				jmdb.base.JMDBMain.appCmdIMDbIdPersonUpdater = appCmdIMDbIdPersonUpdater;
			}
		} catch (java.lang.SecurityException ex) {
		}
	}
	
	public static String getAppCmdImportPath() {
		return appCmdImportPath;
	}
	
	public static void setAppCmdImportPath(String appCmdImportPath) {
		// Normalised by checkDirectoryPath. Blank input gives null, which means the setup path is
		// used.
		jmdb.base.JMDBMain.appCmdImportPath = checkDirectoryPath(appCmdImportPath);
	}
	
	public static boolean isAppCmdImportWithIndex() {
		return appCmdImportWithIndex;
	}
	public static void setAppCmdImportWithIndex(boolean appCmdImportWithIndex) {
		jmdb.base.JMDBMain.appCmdImportWithIndex = appCmdImportWithIndex;
	}
	public static boolean isAppCmdUnattendedImport() {
		return appCmdUnattendedImport;
	}
	public static void setAppCmdUnattendedImport(boolean appCmdUnattendedImport) {
		jmdb.base.JMDBMain.appCmdUnattendedImport = appCmdUnattendedImport;
	}
}
