/*
 * Builds the table of a movie collection window on a background thread, in a fixed order of
 * stages. createTable reads the .def file into window geometry, column layout, macro words and SQL
 * commands. addData loads rows from the .data file. If any macro is defined, executeSqlCommands
 * opens myDb, fills tmpmovies and runs the SQLCOMMAND lines. replaceMacrowords then puts query
 * results into cells, sizes the rows and closes myDb. The stages share columnCount, rowCount,
 * macro and myDb, so each one depends on the state the previous one leaves behind.
 */
package jmdb.base;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jmdb.database.DataBaseConverter2;
import jmdb.database.JDBCAdapter;
import jmdb.database.SQLWorkerAbstract;
import jmdb.sortabletable.MultiLineColorColumnRenderer;
import jmdb.sortabletable.SortButtonRenderer;
import jmdb.sortabletable.SortableTableModel2;

/**
 * Creates a TableModel for a {@link jmdb.base.MovieCollectionWindow MovieCollectionWindow}
 * from a .def file and adds its data from a .data file. The .def file is used
 * to change the TableModel in various ways and the data from the .data
 * file and the {@link jmdb.database.JMDBDatabase database} is
 * added to this TableModel.
 *
 * @see		jmdb.base.MovieCollectionWindow
 *
 */
class MovieCollectionWindowThread extends Thread {
	/**
	 * Creates a new {@link MovieCollectionWindowThread} using higher-level objects and a JTable.
	 *
	 * @param	mmyMovieCollectionWindow	The used {@link jmdb.base.MovieCollectionWindow MovieCollectionWindow}
	 * @param	myJTable	The used {@link javax.swing.JTable JTable}
	 * @param	myJLabel	The used {@link javax.swing.JLabel JLabel} to display status messages.
	 *						Here, creation status messages (e.g. "adding data") are displayed.
	 * @param	myJProgressBar	The used {@link javax.swing.JProgressBar JProgressBar} to display progress.
	 *
	 */
	public MovieCollectionWindowThread(MovieCollectionWindow mmyMovieCollectionWindow, JTable myJTable, JLabel myJLabel,
		JProgressBar myJProgressBar, JTextField mysearchfield, JCheckBox myshowfullrows) {
		// Only stores references here; nothing is read or built until run is called.
		myMovieCollectionWindow = mmyMovieCollectionWindow;
		myTable = myJTable;
		myStatus = myJLabel;
		myBar = myJProgressBar;
		mySearchField = mysearchfield;
		myShowFullRows = myshowfullrows;
		macro = new Hashtable();
		// Holds the SQLCOMMAND values from the .def file in file order; sqlCommandCount is the
		// number of entries filled.
		sqlCommand = new String[100];
		sqlCommandCount = 0;
		// Kept only for getSQLWorker; executeSqlCommands asks DataBaseConverter2 for the worker
		// again instead of using this field.
		sqlWorker = DataBaseConverter2.getSQLWorker();
	}

	/**
	 * Starts this thread computing.
	 *
	 */
	public void run() {
		// The bar steps through 0, 10, 20 and 60 across the stages, while replaceMacrowords drives
		// it itself from 50 upward per visited cell.
		myBar.setValue(0);
		myStatus.setText(myMovieCollectionWindow.getResMessagesBundle().getString("MovieCollectionWindow.label.status_creating_table"));
		createTable();
		// The window is made one pixel narrower than the width createTable may have set, then
		// shown before any rows are loaded, so the empty table appears first.
		myMovieCollectionWindow.setSize(myMovieCollectionWindow.getWidth()-1, myMovieCollectionWindow.getHeight());
		myMovieCollectionWindow.setVisible(true);

		myBar.setValue(10);
		myStatus.setText(myMovieCollectionWindow.getResMessagesBundle().getString("MovieCollectionWindow.label.status_adding_data"));
		addData();

		myBar.setValue(20);
		myStatus.setText(myMovieCollectionWindow.getResMessagesBundle().getString("MovieCollectionWindow.label.status_executing_sql_commands"));
		executeSqlCommands();

		myBar.setValue(60);
		myStatus.setText(myMovieCollectionWindow.getResMessagesBundle().getString("MovieCollectionWindow.label.status_replacing_macrowords"));
		replaceMacrowords();


		//sorting is now enabled
		((SortableTableModel2)myTable.getModel()).setSortEnabled(true);
		// Auto sort runs only when enabled in config, for fewer than 500 rows, and when
		// userEnteredTable is false; sortColumn is 1 after a SORTCOLUMN line, otherwise 0, the
		// hidden title column.
		if (SimpleResultWindow.cfgAutoSort && myTable.getModel().getRowCount()<500 && myMovieCollectionWindow.userEnteredTable == false) {
			myStatus.setText(myMovieCollectionWindow.getResMessagesBundle().getString("JMDB.label.status_autosort_rows"));
			((SortableTableModel2)myTable.getModel()).sortByColumn(sortColumn, true);
		}

		myBar.setValue(100);
		myBar.setEnabled(false);
		// rowCount counts only the lines addData accepted, not the malformed ones it skipped.
		myStatus.setText(myMovieCollectionWindow.getResMessagesBundle().getString("JMDB.label.status_finished") + " ("+rowCount+" " + myMovieCollectionWindow.getResMessagesBundle().getString("MovieCollectionWindow.label.status_x_movies_in_collection") +")");
		myMovieCollectionWindow.selectTableRow();

		myBar.setVisible(false);
		mySearchField.setVisible(true);
		// replaceMacrowords stores the largest line count of any row, so the full-rows checkbox is
		// enabled only when some row needs more than one line.
		if (myMovieCollectionWindow.getMaxLineCount() > 1) myShowFullRows.setEnabled(true);

		JMDBMain.myJMDBMain.playSound();
	}

	/**
	 * Helper class to properly support sorting columns.
	 *
	 */
	class HeaderListener extends MouseAdapter {
		//Constructor
		HeaderListener(JTableHeader myJTableHeader, SortButtonRenderer mysortButtonRenderer) {
			// One listener is shared by every column header, together with the SortButtonRenderer
			// that draws them.
			header = myJTableHeader;
			renderer = mysortButtonRenderer;
		}
		//{@inherit-doc
		public void mousePressed(MouseEvent e) {
			// A press while the header shows the resize cursor is a column-border drag, not a sort
			// request.
			if(header.getCursor().getType() == Cursor.E_RESIZE_CURSOR)
				return;
			int col = header.columnAtPoint(e.getPoint());
			// The renderer works with the view index, but the model sorts by model index; the two
			// differ once the user drags columns into a new order.
			int sortCol = header.getTable().convertColumnIndexToModel(col);
			renderer.setPressedColumn(col);
			renderer.setSelectedColumn(col);
			header.repaint();
			// A running edit is stopped first so its value is committed before the rows are
			// reordered under it.
			if(header.getTable().isEditing()) {
				header.getTable().getCellEditor().stopCellEditing();
			}
			boolean isAscent;
			// Renderer state DOWN means ascending; any other state sorts descending.
			if(SortButtonRenderer.DOWN == renderer.getState(col))
				isAscent = true;
			else
				isAscent = false;
			((SortableTableModel2)header.getTable().getModel()).sortByColumn(sortCol, isAscent);
		}
		//{@inherit-doc
		public void mouseReleased(MouseEvent e) {
			// -1 clears the pressed look of every header.
			renderer.setPressedColumn(-1);
			header.repaint();
		}
		JTableHeader header;
		SortButtonRenderer renderer;
	}

	/**
	 * Adds the data.
	 *
	 */
	private boolean addData() {
		// Each non-empty line not starting with '#' must split on ';' into exactly columnCount
		// fields, field 0 being the hidden title. With two COLUMN lines columnCount is 3, so a
		// line with three fields becomes one row and any other count is logged and skipped.
		BufferedReader br = null;
		try {
			FileInputStream in = new FileInputStream(MovieCollectionWindow.cfgMovieCollectionPath+myMovieCollectionWindow.myName+".data");

			// givenFileEncoding comes from a FileEncoding line in the .def file; without one the
			// platform default charset is used.
			if (givenFileEncoding == null) {
				br = new BufferedReader(new InputStreamReader(in));
			} else {
				try {
					br = new BufferedReader(new InputStreamReader(in, givenFileEncoding));
				} catch (UnsupportedEncodingException ex) {
					JMDBMain.myJMDBMain.log("An unsupported encoding (" + givenFileEncoding + ") has been given, falling back to default reader: " + ex);
					br = new BufferedReader(new InputStreamReader(in));
				}
			}
			SortableTableModel2 tableModell = (SortableTableModel2)myTable.getModel();
			String[] parts;
			// The loop ends as soon as the reader reports no more buffered input; a null line is
			// skipped.
			while (br.ready()) {
				String line = br.readLine();
				if (line == null) continue;
				if (line.length() > 0 && line.charAt(0) != '#') {
					parts = splitInArray(line);
					if (parts.length != columnCount) {
						JMDBMain.myJMDBMain.log("Malformed data line read in MovieCollectionWindowThread, columnCount="+columnCount+", colums detected="+parts.length+" : "+line);
						continue;
					}
					Object[] obj = new Object[columnCount];
					Class colClass;
					// A line whose Integer field holds no number is logged and dropped as well.
					try {
						for (int i=0;i<columnCount;i++) {
							colClass = tableModell.getColumnClass(i);
							if (colClass == Integer.class) {
								obj[i] = new Integer(parts[i].trim());
							}
							else {
								obj[i] = new String(parts[i].trim());
							}
						}
					}
					catch (NumberFormatException e) {
						JMDBMain.myJMDBMain.log("Malformed data line read in MovieCollectionWindowThread, "+e+" : "+line);
						continue;
					}
					// rowCount bounds the row loops of executeSqlCommands and replaceMacrowords,
					// so it must rise only together with addRow.
					rowCount++;
					tableModell.addRow(obj);
				}
			}
			return true;
		}
		catch (FileNotFoundException e) {
			JMDBMain.myJMDBMain.log("FileNotFoundException in MovieCollectionWindowThread.addData: "+e);
		}
		catch (IOException e) {
			JMDBMain.myJMDBMain.log("IOException in MovieCollectionWindowThread.addData: "+e);
		}
		finally {
			try {
				// Closing in finally also closes the underlying stream when reading fails partway.
				if (br != null) br.close();
			} catch (IOException e) {}
		}
		// Reached after a missing file or a read error; run ignores the return value and goes on
		// with the rows already added.
		return false;
	}

	/**
	 * Executes a query with some parameters.
	 *
	 */
	private String executeMacro(String var, String movie) {
		// Binds the movie title as the single string parameter of the macro's query and joins each
		// result row's columns with ", ", putting a newline between rows. Rows (A,B) and (C,D)
		// give "A, B, ", trimmed to "A, B" with its last comma dropped, then finally "A, B\nC, D".
		String query = (String)macro.get(var);
		String[] queryParamString = new String[1];
		int[] queryParamInt = new int[1];
		int resultSetColumnCount = 0;
		String res = "";

		queryParamString[0] = movie;
		// Uses the connection opened in executeSqlCommands, so it may only be called between that
		// method and the close at the end of replaceMacrowords.
		myDb.executePreparedQuery(query,queryParamString, queryParamInt);

		try {
			// On an SQLException the text built so far is returned, which may be empty;
			// replaceMacrowords then removes the bracketed part of the cell.
			resultSetColumnCount = myDb.resultSet.getMetaData().getColumnCount();
			while (myDb.resultSet.next()) {
				for (int columnCounter=1;columnCounter<=resultSetColumnCount;columnCounter++) {
					res = res + myDb.resultSet.getString(columnCounter)+", ";
				}
				if (resultSetColumnCount > 0 && res.length()>0)
					res = res.trim().substring(0,res.trim().length()-1);
				res += "\n";
			}
			res = res.trim();
			return res;
		}
		catch (SQLException e) {
			JMDBMain.myJMDBMain.log("SQLException in MovieCollectionWindowThread.executeMacro(String, String): "+e);
			JMDBMain.myJMDBMain.log("Macrotext for key "+var + " is "+macro.get(var));
		}
		return res;
	}

	/**
	 * Executes the sql command added by a SQLCOMMAND line
	 * in the .def file.
	 *
	 */
	private void executeSqlCommands() {
		// SQLCOMMAND lines run only when at least one macro is defined. myDb is opened only here,
		// and replaceMacrowords closes it under the same condition.
		if (macro.isEmpty()) return;
		// This connection stays open for executeMacro and is closed at the end of
		// replaceMacrowords under the same non-empty macro condition.
		myDb = JMDBMain.myJMDBMain.getNewJDBCAdapter();
		int i;

		// Unless SkipTmpMovies=yes, tmpmovies is created and filled with the title, movieid and
		// year of every movie whose title equals a row's hidden title, so later statements can
		// refer to it.
		if (!skipCreatingTmpMovies) {
			myDb.executeCommand(DataBaseConverter2.getSQLWorker().getSQLCreateTemporaryTableMovieAndReleasedates("tmpmovies"));

			try {
				myDb.setPreparedStatement(
					"INSERT INTO tmpmovies (title, movieid, year) SELECT title, movieid, year FROM movies WHERE title = ?");

				// One batched insert per accepted row, using the title from column 0.
				for (i = 0; i < rowCount; i++) {
					myDb.getPreparedStatement().setString(1, (String) myTable.getModel().getValueAt(i, 0));
					myDb.getPreparedStatement().addBatch();
				}
				myDb.getPreparedStatement().executeBatch();
			}
			catch (SQLException ex) {
				JMDBMain.myJMDBMain.log("SQL Exception inserting data into table tmpmovies: " + myDb.getPreparedStatement().toString() + " - " + ex);
			} finally {
				// The prepared statement is closed even when the batch fails, but the connection
				// stays open for the commands and macros that follow.
				myDb.closePreparedStatement();
			}
		}

		// The commands run in .def file order, after tmpmovies has been filled.
		for (i=0;i<sqlCommandCount;i++) {
			myDb.executeCommand(sqlCommand[i]);
		}
	}

	/**
	 * Converts a string from the .def file to the
	 * {@link java.awt.Color Color} it represents.
	 *
	 */
	private Color getColor(String mycolor) {
		// Names match only with this exact case. Any other text goes to Color.decode, which
		// accepts numbers such as "#FF8000" or "0xFF8000" and throws NumberFormatException for
		// anything else.
		if (mycolor.equals("black")) return Color.black;
		if (mycolor.equals("blue")) return Color.blue;
		if (mycolor.equals("cyan")) return Color.cyan;
		if (mycolor.equals("darkGray")) return Color.darkGray;
		if (mycolor.equals("gray")) return Color.gray;
		if (mycolor.equals("green")) return Color.green;
		if (mycolor.equals("lightGray")) return Color.lightGray;
		if (mycolor.equals("magenta")) return Color.magenta;
		if (mycolor.equals("orange")) return Color.orange;
		if (mycolor.equals("pink")) return Color.pink;
		if (mycolor.equals("red")) return Color.red;
		if (mycolor.equals("white")) return Color.white;
		if (mycolor.equals("yellow")) return Color.yellow;

		Color myColor = Color.decode(mycolor);
		return myColor;
	}

	/**
	 * Returns the used {@link jmdb.database.SQLWorkerAbstract SQLWorkerAbstract}
	 *
	 * @return	SQLWorkerAbstract
	 */
	private SQLWorkerAbstract getSQLWorker() {
		return sqlWorker;
	}

	/**
	 * Replaces all Macro-Words in the TableModel.
	 *
	 */
	private boolean replaceMacrowords() {
		// Used only for the progress bar. With 10 rows and 3 columns cells is 30, and the 15th
		// visited cell sets the bar to 15*50/30+50 = 75.
		int cells = columnCount * rowCount;
		int cellNr =0;
		String cell, var, res;
 		Enumeration enumObj;
		int indexVar, indexStart, indexStop, y, x;
		int defaultRowHeight = myMovieCollectionWindow.getDefaultRowHeight();
		int currentLineCount = 1;
		int currentMaxLineCount = myMovieCollectionWindow.getMaxLineCount();

		// Without macro words there is nothing to replace, but the row height below still applies.
		for (y=0; y<rowCount && !macro.isEmpty(); y++) {
			// Column 0 is never rewritten, because its title is the parameter passed to every
			// macro query.
			for (x=1; x<columnCount; x++) {
				cellNr++;
				myBar.setValue(cellNr*50/cells+50);
				try {
					// Cells of an Integer column throw ClassCastException here and are left
					// unchanged.
					cell = (String)myTable.getModel().getValueAt(y,x);
					// A key is replaced only inside angle brackets: the last '<' before its first
					// occurrence and the first '>' after that occurrence must both exist.
					enumObj = macro.keys();
					while (enumObj.hasMoreElements()) {
						boolean equal = true;
						var = (String)enumObj.nextElement();
						if (cell.indexOf(var)<0) equal = false;
						indexVar = cell.indexOf(var);
						indexStart = cell.lastIndexOf("<",indexVar);
						indexStop = cell.indexOf(">",indexVar);
						if (indexStart < 0 || indexVar < 0 || indexStop < 0) equal = false;
						if (!(indexStart < indexVar && indexVar < indexStop)) equal = false;

						// For the cell "Dir: <by KEY>" and result "X", the brackets and the key
						// are removed, giving "Dir: by X"; an empty result drops the whole
						// bracket, giving "Dir: ".
						if (equal) {
							res = executeMacro(var, (String)myTable.getModel().getValueAt(y,0));
							if (res.length()>0) {
								cell = cell.substring(0,indexStart)
									+ cell.substring(indexStart+1,indexVar)
									+ res
									+ cell.substring(indexVar+var.length(),indexStop)
									+ cell.substring(indexStop+1,cell.length());
							}
							else {
								cell = cell.substring(0,indexStart)
									+ cell.substring(indexStop+1,cell.length());
							}
								// Written back at once, so the next key is searched in the already
								// updated text; only the first occurrence of each key is handled
								// in a cell.
								myTable.getModel().setValueAt(cell,y,x);
						}
					}
				}
				catch (ClassCastException e){

				}
			}
		}
		// LINESPERROW 0 means the row height is measured from the cells; any other value fixes the
		// number of lines per row.
		if (MovieCollectionWindow.getMovieCollectionLinesPerRow() == 0) {
			//determine the maximum number of lines of any row and set rowheight accordingly
			for (y=0; y<rowCount; y++) {
				for (x=1; x<columnCount; x++) {
					// The renderer counts the lines of the cells it has rendered, so the cell is
					// rendered here rather than left to a repaint that may not have run yet.
					myTable.prepareRenderer(myTable.getColumnModel().getColumn(x).getCellRenderer(), y, x);
					// The cast relies on setColumn having given every column from 1 a
					// MultiLineColorColumnRenderer.
					currentLineCount = ((MultiLineColorColumnRenderer)(myTable.getColumnModel().getColumn(x).getCellRenderer())).getLineCount();
					if (currentLineCount > currentMaxLineCount) currentMaxLineCount = currentLineCount;
				}
			}
			// Rows grow only while the full-rows box is ticked, but the maximum is stored either
			// way so the window can use it later.
			if (currentMaxLineCount > 1) {
				if (myShowFullRows.isSelected())
					myTable.setRowHeight(currentMaxLineCount*defaultRowHeight);
				myMovieCollectionWindow.setMaxLineCount(currentMaxLineCount);
			}
		} else {
			if (myShowFullRows.isSelected())
				myTable.setRowHeight(MovieCollectionWindow.getMovieCollectionLinesPerRow()*defaultRowHeight);
			myMovieCollectionWindow.setMaxLineCount(MovieCollectionWindow.getMovieCollectionLinesPerRow());
		}
		// Closes the connection only when executeSqlCommands opened it.
		if (!macro.isEmpty()) myDb.closedb();
		return true;
	}
	/**
	 * Reads and executes the .def files (table definition file).
	 *
	 */
	private boolean createTable() {
		try {
			// Each line is read as key=value, split at its first '='. Keys are case-sensitive
			// except FileEncoding and SkipTmpMovies, and any unknown key becomes a macro word.
			BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(MovieCollectionWindow.cfgMovieCollectionPath+myMovieCollectionWindow.myName+".def")));
			String line, var, value;
			String[] columnData = new String[150];
			boolean vlines = true;
			boolean hlines = false;
			boolean maximize = false;
			boolean scrollH = false;
			while (br.ready()) {
				line = br.readLine();
				if (line == null) continue;
				line = line.trim();
				// An index above 0 requires a non-empty key before the '='.
				if ( line.length() > 0 && line.charAt(0) != '#' && line.indexOf("=") > 0) {
					var = line.substring(0,line.indexOf("=")).trim();
					value = line.substring(line.indexOf("=")+1,line.length()).trim();
					if (var.equalsIgnoreCase("FileEncoding")) {
						if (value.length() > 0) this.givenFileEncoding = value;
					} else if (var.equalsIgnoreCase("SkipTmpMovies")) {
						this.skipCreatingTmpMovies = value.equalsIgnoreCase("yes")?true:false;
					}
					else if (var.equals("WindowPosX")) {
						try {
							int x = new Integer(value).intValue();
							int y = myMovieCollectionWindow.getLocation().y;
							myMovieCollectionWindow.setLocation(x,y);
						}
						catch (java.lang.NumberFormatException e) {
							JMDBMain.myJMDBMain.log("NumberFormatException in MovieCollectionWindowThread.createTable (WindowPosX): "+e);
						}
					}
					else if (var.equals("WindowPosY")) {
						try {
							int x = myMovieCollectionWindow.getLocation().x;
							int y = new Integer(value).intValue();
							myMovieCollectionWindow.setLocation(x,y);
						}
						catch (java.lang.NumberFormatException e) {
							JMDBMain.myJMDBMain.log("NumberFormatException in MovieCollectionWindowThread.createTable (WindowPosY): "+e);
						}
					}
					else if (var.equals("WindowWidth")) {
						try {
							int width = new Integer(value).intValue();
							int height = myMovieCollectionWindow.getHeight();
							myMovieCollectionWindow.setSize(width,height);
						}
						catch (java.lang.NumberFormatException e) {
							JMDBMain.myJMDBMain.log("NumberFormatException in MovieCollectionWindowThread.createTable (WindowWidth): "+e);
						}
					}
					else if (var.equals("WindowHeight")) {
						try {
							int width = myMovieCollectionWindow.getWidth();
							int height = new Integer(value).intValue();
							myMovieCollectionWindow.setSize(width,height);
						}
						catch (java.lang.NumberFormatException e) {
							JMDBMain.myJMDBMain.log("NumberFormatException in MovieCollectionWindowThread.createTable (WindowHeight): "+e);
						}
					}
					else if (var.equals("WindowMaximize")) {
						maximize = value.equalsIgnoreCase("yes")?true:false;
					}
					else if (var.equals("WindowScrollH")) {
						scrollH = value.equalsIgnoreCase("yes")?true:false;
					}
					else if (var.equals("COLUMN")) {
						// COLUMN values are kept in file order and later become table columns 1, 2
						// and so on.
						columnData[(columnCount++)] = value;
					}
					else if (var.equals("SHOWVERTICALLINES")) {
						vlines = value.equalsIgnoreCase("yes")?true:false;
					}
					else if (var.equals("SHOWHORIZONTALLINES")) {
						hlines = value.equalsIgnoreCase("yes")?true:false;
					}
					else if (var.equals("SORTCOLUMN")) {
						setSortColumn(value);
					}
					else if (var.equals("SQLCOMMAND")) {
						sqlCommand[sqlCommandCount++] = value;
					}
					else if (var.equals("LINESPERROW")) {
						try {
							MovieCollectionWindow.setMovieCollectionLinesPerRow(new Integer(value).intValue());
						}
						catch (java.lang.NumberFormatException e){
						}
					}
					else {//var is a Macro-String
						// The key is the word searched for in cells, and the value is the query
						// that executeMacro runs for it.
						macro.put(var, value);
					}

				}
			}
			br.close();
			SortableTableModel2 mm = new SortableTableModel2();
			// One extra column is added at index 0 to hold the IMDB title of each row.
			columnCount++;
			String[] s = new String[columnCount];
			for (int i=0;i<columnCount;i++) s[i] = "";
			// Starts with no rows and blank headers; setColumn later sets the visible titles.
			mm.setDataVector(new Object[0][],s);
			myTable.setModel(mm);

			myTable.setShowVerticalLines(vlines);
			myTable.setShowHorizontalLines(hlines);
			myTable.setColumnSelectionAllowed(false);
			myTable.setRowSelectionAllowed(true);
			//disable multiple selection
			myTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			// Cell spacing is one pixel only in the direction whose grid lines are shown.
			int x = vlines?1:0;
			int y = hlines?1:0;
			myTable.setIntercellSpacing(new Dimension(x, y));
			sortButtonRenderer = new SortButtonRenderer();
			tableColumnModel = myTable.getColumnModel();
			HeaderListener headerListener;
			JTableHeader header = myTable.getTableHeader();
			headerListener = new HeaderListener(header, sortButtonRenderer);
			header.addMouseListener(headerListener);
			// The title column is given zero width so it is hidden, but it still holds the values
			// that executeSqlCommands and executeMacro read.
			TableColumn column = myTable.getColumnModel().getColumn(0);
			column.setHeaderValue("IMDB-title");
			column.setMinWidth(0);
			column.setMaxWidth(0);
			column.setPreferredWidth(0);
			column.setWidth(0);
			((SortableTableModel2)myTable.getModel()).setColumnClass(0,new String("String"));

			// The .def column i-1 becomes table column i, after the hidden column.
			for (int i=1;i<columnCount;i++) {
				setColumn(i, columnData[i-1]);
			}
			// With WindowScrollH=yes columns keep their widths and the table can scroll sideways.
			myTable.setAutoResizeMode(scrollH?JTable.AUTO_RESIZE_OFF:JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);

			return true;
		}
		catch (FileNotFoundException e) {
			JMDBMain.myJMDBMain.log("FileNotFoundException in MovieCollectionWindowThread.createTable: "+e);
		}
		catch (IOException e) {
			JMDBMain.myJMDBMain.log("IOException in MovieCollectionWindowThread.createTable: "+e);
		}
		// On failure run still goes on with whatever model the table already has.
		return false;
	}

	/**
	 * Helper method for {@link #createTable() createTable}
	 * that reads and executes a single line from the .def file.
	 *
	 */
	private boolean setColumn(int colPos, String coldata) {
		// Expects seven ';' fields: title, min, preferred and max width, column class name,
		// background color and text color, e.g. "Genre;50;100;200;String;white;black".
		String[] parts = splitInArray(coldata);
		if (parts.length != 7) {
			JMDBMain.myJMDBMain.log("ERROR in MovieCollectionWindowThread.setColumn(int, String): Column definition has not 7 elements.");
			return false;
		}
		String title = parts[0];
		int min = new Integer(parts[1]).intValue();
		int pref = new Integer(parts[2]).intValue();
		int max = new Integer(parts[3]).intValue();
		// The widths must satisfy 0 <= min <= pref <= max <= 5000; otherwise the column keeps its
		// default look.
		if (min < 0 || min > 5000 || max < 0 || max > 5000 || pref < 0 || pref > 5000 ||
			min > pref || pref > max) {
			JMDBMain.myJMDBMain.log("ERROR in MovieCollectionWindowThread.setColumn: Column widths malformed: min="+min+", pref="+pref+", max="+max);
			return false;
		}
		boolean aligned = true;
		boolean bold = true;
		boolean mastercolumn = true;
		Color backColor = getColor(parts[5]);
		Color textColor = getColor(parts[6]);
		// All three renderer flags are always passed as true.
		MultiLineColorColumnRenderer colRenderer = new MultiLineColorColumnRenderer(aligned, bold, mastercolumn, backColor, textColor);

		TableColumn column = myTable.getColumnModel().getColumn(colPos);
		column.setHeaderValue(title);
		column.setHeaderRenderer(sortButtonRenderer);
		column.setMinWidth(min);
		column.setMaxWidth(max);
		column.setPreferredWidth(pref);
		column.setWidth(pref);
		column.setCellRenderer(colRenderer);
		((SortableTableModel2)myTable.getModel()).setColumnClass(colPos,new String((parts[4].trim())));
		return true;
	}

	/**
	 * The column name is ignored; SORTCOLUMN always selects column 1, the first visible column.
	 */
	private boolean setSortColumn(String colname) {
		//table is sorted 1-dim from WindowTable, here it is set only
		sortColumn = 1;
		return true;
	}

	/**
	 * Helper method for {@link #addData() addData} and
	 * {@link #setColumn(int, String) setColumn} that splits a String
	 * by a ";" and places the substrings into
	 * a String-array.
	 *
	 */
	private String[] splitInArray(String s) {
		// Counts separators by searching from index 1 onward, then cuts off one field per count
		// and trims each. "a; b ;c" gives three fields, and "a;b;" gives "a", "b" and "".
		int count = 0;
		int pos = 0;
		while ((pos = s.indexOf(";",pos+1)) > 0) {
			count++;
		}
		String[] res = new String[count+1];
		pos = 0;
		for (int i=0;i<count;i++) {
			if (s.indexOf(";") != -1) {
				res[i] = s.substring(0,s.indexOf(";")).trim();
				s = s.substring(s.indexOf(";")+1);
			}
		}
		res[count] = s.trim();
		return res;
	}

	/** A reference to the used {@link javax.swing.JTable JTable} */
	private JTable myTable;
	/** A JProgressBar that shows progress in adding the data */
	private JProgressBar myBar;
	/** The {@link jmdb.base.MovieCollectionWindow MovieCollectionWindow} to access its properties */
	private MovieCollectionWindow myMovieCollectionWindow;
	/** A label that shows status text */
	private JLabel myStatus;

	/** The number of columns of the used TableModel */
	private int columnCount = 0;
	/** The used {@link jmdb.sortabletable.SortButtonRenderer SortButtonRenderer} that renders the column headers */
	private SortButtonRenderer sortButtonRenderer;
	private TableColumnModel tableColumnModel;
	/** The defined column index by which rows are sorted */
	private int sortColumn;
	/**
	 * Number of rows accepted by addData.
	 */
	private int rowCount = 0;
	/**
	 * Maps each macro word from the .def file to its SQL query.
	 */
	private Hashtable macro;
	/**
	 * Open only between executeSqlCommands and the end of replaceMacrowords, and only when macro
	 * is non-empty.
	 */
	private JDBCAdapter myDb = null;
	private String[] sqlCommand;
	private int sqlCommandCount = 0;
	private JTextField mySearchField;
	private JCheckBox myShowFullRows;
	private SQLWorkerAbstract sqlWorker = null;

	/**
	 * Set from a non-empty FileEncoding line; null selects the platform default in addData.
	 */
	private String givenFileEncoding = null;
	/**
	 * Set by SkipTmpMovies=yes; when true, tmpmovies is neither created nor filled.
	 */
	private boolean skipCreatingTmpMovies = false;

}
