/*
 * Fills a caller-supplied JTable, on its own thread, with one row per import file known to an
 * ImportHelper: id, file name, an existence check, whether the file is required, and whether it is
 * to be imported. run installs a fresh sortable five-column model with sort-button headers, then
 * adds the rows, then turns sorting on. Columns are found by their localized header text from the
 * messages bundle, and updateFileExistence and setDefaultImportFileSettings use those texts to
 * rewrite the check and import cells of rows already shown.
 */
package jmdb.util;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Enumeration;
import java.util.ResourceBundle;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jmdb.base.JMDBMain;
import jmdb.base.JMDBSetup;
import jmdb.database.DataBaseConverter2;
import jmdb.sortabletable.SortButtonRenderer;
import jmdb.sortabletable.SortableTableModel2;

public class ImportSelectionTableThread extends Thread {

	private JTable myTable;

	private JMDBSetup myJMDBSetup = null;
	
	/**
	 * Shared by every column header and by the HeaderListener; setupTable creates it before the
	 * columns are configured.
	 */
	private SortButtonRenderer sortButtonRenderer;

	private TableColumnModel tableColumnModel;

	private JTextField myImportFileTextField;

	///////////////////////////////////////// HeaderListener /////////////////////////////////////////////////
	class HeaderListener extends MouseAdapter
	{
	  JTableHeader   header;
	  SortButtonRenderer renderer;

	  HeaderListener(JTableHeader header, SortButtonRenderer renderer) {
	    this.header = header;
	    this.renderer = renderer;
	  }

	  public void mousePressed(MouseEvent e) {

	    if (header.getCursor().getType()==Cursor.E_RESIZE_CURSOR) return; // if the mouse is currently used to resize a collumn then leave this listener

		// col is a view index and drives the renderer's pressed and selected marks, while sortCol,
		// the model index, is what the model sorts by, so sorting still hits the right data after
		// columns are dragged.
		int col = header.columnAtPoint(e.getPoint());
		int sortCol = header.getTable().convertColumnIndexToModel(col);

	    renderer.setPressedColumn(col);
		renderer.setSelectedColumn(col);
	    header.repaint();

	    // A running edit is stopped first so its value is committed to its own row before the rows
	    // are reordered.
	    if (header.getTable().isEditing()) header.getTable().getCellEditor().stopCellEditing();

	    boolean isAscent = (SortButtonRenderer.DOWN == renderer.getState(col)); // ascending only when the column state is DOWN

	    ((SortableTableModel2)header.getTable().getModel()).sortByColumn(sortCol,isAscent);
	  }

	  public void mouseReleased(MouseEvent e) {
	    renderer.setPressedColumn(-1);                // clear
	    header.repaint();
	  }
	}
	///////////////////////////////////////// HeaderListener end /////////////////////////////////////////////////

	public ImportHelper myImportHelper = null;

	/**
	 * The header texts are both the column titles and the keys by which columns are looked up
	 * later; the three status texts are upper-cased once here, so cells always show them
	 * upper-case.
	 */
	private static ResourceBundle resMessagesBundle = ResourceBundle.getBundle("languages/MessagesBundle");
	private static String headerId = resMessagesBundle.getString("JMDBSetup.tableheader.id");
	private static String headerFilename = resMessagesBundle.getString("JMDBSetup.tableheader.filename");
	private static String headerFilecheck = resMessagesBundle.getString("JMDBSetup.tableheader.filecheck");
	private static String headerRequired = resMessagesBundle.getString("JMDBSetup.tableheader.required");
	private static String headerImport = resMessagesBundle.getString("JMDBSetup.tableheader.import");
	private static String fileNotFoundMessage = resMessagesBundle.getString("JMDB.label.filenotfound").toUpperCase();
	private static String fileOkMessage = resMessagesBundle.getString("JMDB.label.fileok").toUpperCase();
	private static String fileUnableToCheckMessage = resMessagesBundle.getString("JMDB.label.fileunabletocheckafs").toUpperCase();

	public ImportSelectionTableThread(JMDBSetup myJMDBSetup, JTable myTable, JTextField myImportFileTextField, ImportHelper myimportHelper){
		this.myJMDBSetup = myJMDBSetup;
		this.myTable = myTable;
		this.myImportFileTextField = myImportFileTextField;
		myImportHelper = myimportHelper;
	}

	/**
	 * Appends one row per ImportFile in the helper's list, in list order; with no helper no rows
	 * are added. The existence check needs JMDBMain.myJMDBMain to be set, otherwise every row
	 * shows the unable-to-check text.
	 */
	private void addData(){
		SortableTableModel2 tableModell = (SortableTableModel2) myTable.getModel();
		String importFilePath = getImportFilePath();
		// As in updateFileExistence, a path that doesn't end with the separator gets one.
		if (importFilePath.trim().length() > 0) importFilePath = JMDBMain.checkDirectoryPath(importFilePath);

		if(myImportHelper != null){
			Object[] obj = null;
			for (Enumeration el = myImportHelper.getImportFileList().elements(); el.hasMoreElements();) {
				obj = new Object[5];
				ImportFile importFile = (ImportFile)el.nextElement();
				obj[0] = new Integer(importFile.getFileId());
				obj[1] = importFile.getFileName();

				if (JMDBMain.myJMDBMain!=null){
					obj[2] = checkFileExistence(importFilePath + obj[1].toString());
				}
				else obj[2] = fileUnableToCheckMessage;

				obj[3] = Boolean.valueOf(importFile.isFileRequired());
				// The Import box is ticked unless the name occurs in the semicolon-separated
				// deselected list as ";name;" or at its very start as "name;". With
				// "actors;movies;", "actors" matches at index 0 and "movies" as ";movies;", so
				// both are unticked, while "genres" stays ticked; the two forms keep "movies" from
				// matching inside "tvmovies;".
				obj[4] = Boolean.valueOf(!(JMDBMain.getCfgDeselectedImportFiles().indexOf(";" + obj[1].toString() + ";")>=0) && !(JMDBMain.getCfgDeselectedImportFiles().indexOf(obj[1].toString() + ";")==0));

				tableModell.addRow(obj);
			}
		}
	}

	/**
	 * Appends ".list.gz", then ".list", to the given path-plus-name; either file existing gives
	 * the OK text, neither gives the not-found text.
	 */
	private String checkFileExistence(String fullPathFileName){
		String returnString = fileNotFoundMessage;

		// the .gz file is checked first, the plain .list file only if there is no .gz
		if(new File(fullPathFileName + ".list.gz").exists()) returnString = fileOkMessage;
		else{
			if(new File(fullPathFileName + ".list").exists()) returnString = fileOkMessage;
		}

		return returnString;
	}
	
	/**
	 * Maps thirteen colour names, matched case-sensitively, to the java.awt.Color constants; any
	 * other text goes to Color.decode, which reads numbers such as "#00FF00" and throws
	 * NumberFormatException on anything else.
	 */
	private Color getColor(String colorString){
		if (colorString.equals("black")) return Color.black;
		if (colorString.equals("blue")) return Color.blue;
		if (colorString.equals("cyan")) return Color.cyan;
		if (colorString.equals("darkGray")) return Color.darkGray;
		if (colorString.equals("gray")) return Color.gray;
		if (colorString.equals("green")) return Color.green;
		if (colorString.equals("lightGray")) return Color.lightGray;
		if (colorString.equals("magenta")) return Color.magenta;
		if (colorString.equals("orange")) return Color.orange;
		if (colorString.equals("pink")) return Color.pink;
		if (colorString.equals("red")) return Color.red;
		if (colorString.equals("white")) return Color.white;
		if (colorString.equals("yellow")) return Color.yellow;
		return Color.decode(colorString);
	}

	/**
	 * Prefers the text field's contents; an empty field, or no table, falls back to the configured
	 * import path.
	 */
	private String getImportFilePath(){
		String importFilePath = "";
		if(myTable!=null){
			importFilePath = myImportFileTextField.getText();
			if(importFilePath.length()<=0)importFilePath = DataBaseConverter2.getCfgImportPath();
		}
		else importFilePath = DataBaseConverter2.getCfgImportPath();
		return importFilePath;
	}

	private SortButtonRenderer getSortButtonRenderer() {
		return sortButtonRenderer;
	}

	private TableColumnModel getTableColumnModel() {
		return tableColumnModel;
	}

	/**
	 * setupTable must come first, as addData casts the model to SortableTableModel2 and relies on
	 * the columns it set; sorting is enabled only once all rows are in.
	 */
	public void run(){
		setupTable();
		addData();
		((SortableTableModel2)myTable.getModel()).setSortEnabled(true);
	}

	/**
	 * Width arguments of zero or less leave that limit at its default; a positive pref sets both
	 * preferred and current width.
	 */
	private void setColumn(int column, int min, int pref, int max, String colTitle, String columnClass)
	{
	TableColumn col = myTable.getColumnModel().getColumn(column);

	col.setHeaderValue(colTitle);
	col.setHeaderRenderer(getSortButtonRenderer());

	if (min > 0) {col.setMinWidth(min);}
	if (max > 0) {col.setMaxWidth(max);}
	if (pref > 0) {col.setPreferredWidth(pref);}
	if (pref > 0) {col.setWidth(pref);}

	((SortableTableModel2)myTable.getModel()).setColumnClass(column, columnClass);
	}

	/**
	 * Resets each row's Import cell, and the matching ImportFile's import flag, to that file's
	 * default. Files are looked up by name in JMDBMain.myJMDBMain.importHelper, not in the helper
	 * given to the constructor, and a name not found there is only logged.
	 */
	public void setDefaultImportFileSettings(){
		int maxRow = myTable.getRowCount();
		int maxColumn = myTable.getColumnCount();
		int colImport = 0;
		int colFileName = 0;

		// Each loop stops at the first view column whose name equals the header text, ignoring
		// case; with no match the index ends at the column count.
		for (colImport = 0; colImport < maxColumn && !myTable.getColumnName(colImport).equalsIgnoreCase(headerImport); colImport++){}

		for (colFileName = 0; colFileName < maxColumn && !myTable.getColumnName(colFileName).equalsIgnoreCase(headerFilename); colFileName++){}

		String fileName = "";
		ImportFile importFile = null;
		for (int rowCounter = 0; rowCounter < maxRow; rowCounter++){
			fileName = (String)myTable.getValueAt(rowCounter,colFileName);
			importFile = JMDBMain.myJMDBMain.importHelper.getImportFile(fileName);
			if (importFile != null){
				myTable.setValueAt(importFile.isDefaultFileImport(), rowCounter, colImport);
				importFile.setFileImport(importFile.isDefaultFileImport());
			}
			else JMDBMain.myJMDBMain.log("Error restoring import file default settings because the ImportFile object couldn't be found using it's name (ImportHelper.getImportFile("+fileName+")).");
		}
	}

	private void setSortButtonRenderer(SortButtonRenderer newSortButtonRenderer) {
		sortButtonRenderer = newSortButtonRenderer;
	}

	private void setTableColumnModel(TableColumnModel newTableColumnModel){
		tableColumnModel = newTableColumnModel;
	}

	/**
	 * Replaces the table's model, so rows shown before are dropped. The renderer must exist before
	 * the column loop, because setColumn hands it to every header.
	 */
	private void setupTable(){
		boolean vlines = true;
		boolean hlines = true;
		boolean maximize = false;
		boolean scrollH = false;

		// Only the Import cell is editable, and only in rows whose Required value is not "true".
		// Columns are found by header text among the model's own columns, as row and col are model
		// indexes, so dragging columns in the view does not break this; if either header is
		// absent nothing is editable.
		SortableTableModel2 model = new SortableTableModel2() {
			public boolean isCellEditable(int row, int col) {
				int colImport = -1;
				int colRequired = -1;
				String colName;
				String colValue;
				int maxColCount = getColumnCount();
				
				for (int colCounter = 0; colCounter < maxColCount; colCounter++){
					colName = getColumnName(colCounter);
					if(colName.equalsIgnoreCase(headerImport))
						colImport = colCounter;
					else
						if(colName.equalsIgnoreCase(headerRequired))
							colRequired = colCounter;
				}
				if((colImport >= 0) && (colRequired >= 0)){
					if(col == colImport){
						colValue = getValueAt(row,colRequired).toString();
						if(colValue.equals("true")){
							return false;
						}
						else{
							return true;
						}
					}
					else{
						return false;
					}
				}
				else{
					return false;
				}
			}
		};

		String[] headers = {headerId,headerFilename,headerFilecheck,headerRequired,headerImport};
		// Empty data with five headers gives five columns and no rows; the table builds its column
		// model from this when the model is set.
		model.setDataVector(new Object[][]{}, headers);

		myTable.setModel(model);

		myTable.setShowVerticalLines(vlines);
		myTable.setShowHorizontalLines(hlines);

		int vspace = vlines ? 1 : 0;
		int hspace = hlines ? 1 : 0;

		myTable.setIntercellSpacing(new Dimension(vspace, hspace));
		setSortButtonRenderer(new SortButtonRenderer());
		setTableColumnModel(myTable.getColumnModel());

		JTableHeader header = myTable.getTableHeader();

		header.addMouseListener(new HeaderListener(header, sortButtonRenderer));

		// Id is fixed at 38 pixels, file name and file check have a 70-pixel minimum and free
		// width, Required and Import are fixed at 73; their classes int, String and boolean go to
		// the model.
		for (int i = 0; i < 5; i++)
		{
		if (i == 0)
			setColumn(i,38,38,38,headers[i],"int");
		else
			if ((i==1) || (i==2))
				setColumn(i,70,0,0,headers[i],"String");
			else
				setColumn(i,73,73,73,headers[i],"boolean");
		}

		// With scrollH false, resizing a column takes width from the columns after it instead of
		// adding a horizontal scroll bar.
		myTable.setAutoResizeMode(scrollH ? JTable.AUTO_RESIZE_OFF : JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);

		myTable.setRowSelectionAllowed(true);
		myTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	}

	/**
	 * Rewrites every row's file-check cell for a new directory, using the same .list.gz then .list
	 * test as checkFileExistence, and returns true if at least one file was found, false for an
	 * empty table.
	 */
	public boolean updateFileExistence(String importFilePath){
		boolean fileFound = false;
		int maxRow = myTable.getRowCount();
		int maxColumn = myTable.getColumnCount();
		int colFilename = 0;
		int colFileCheck = 0;
		String fullPathFileName = "";

		String fileSeparator = JMDBMain.FILESEPARATOR;

		for (colFileCheck = 0; colFileCheck < maxColumn && !myTable.getColumnName(colFileCheck).equalsIgnoreCase(headerFilecheck); colFileCheck++){}

		for (colFilename = 0; colFilename < maxColumn && !myTable.getColumnName(colFilename).equalsIgnoreCase(headerFilename); colFilename++){}

		// prepare path
		if((!(importFilePath == null)) && ((importFilePath = importFilePath.trim()).length() > 0)){
			// A separator is added only when the trimmed path doesn't already end with one: with
			// "/" as separator, "/data" becomes "/data/" and "/data/" stays. An empty path stays
			// empty, so names resolve against the working directory.
			if(importFilePath.lastIndexOf(fileSeparator) != (importFilePath.length()-1))importFilePath = importFilePath + fileSeparator;
		}
		for (int rowCounter = 0; rowCounter < maxRow; rowCounter++){
			fullPathFileName = importFilePath + myTable.getValueAt(rowCounter,colFilename).toString();
			if(new File(fullPathFileName + ".list.gz").exists()){
				myTable.setValueAt(fileOkMessage, rowCounter, colFileCheck);
			fileFound = true;
			}
			else{
				if(new File(fullPathFileName + ".list").exists()){
					myTable.setValueAt(fileOkMessage, rowCounter, colFileCheck);
				fileFound = true;
				}
				else myTable.setValueAt(fileNotFoundMessage, rowCounter, colFileCheck);
			}
		}
		return fileFound;
		
	}

}
