/*
 * Runs one search for a result window on its own thread and fills that window's table with
 * matching movies, release dates or persons. run() builds the columns from the category and the
 * column settings, installs a sortable read-only model with a clickable header, and opens a
 * database adapter. It then calls dbQuery or dbReleasedateQuery, which collect hits in temporary
 * tables and append rows to the model. For the movie categories, updateRatings, updateDirectors
 * and updateActors join those temporary tables with other tables and fill the extra columns by
 * matching titles in column 0. All of these methods share the adapter, the temporary table names
 * and the column positions held in fields, so they depend on run() having set those first.
 */
package jmdb.base;

import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import jmdb.database.DataBaseConverter2;
import jmdb.database.JDBCAdapter;
import jmdb.database.SQLWorkerAbstract;
import jmdb.sortabletable.SortButtonRenderer;
import jmdb.sortabletable.SortableTableModel;
import jmdb.util.MovieDetailWindowActorArray;
import jmdb.util.SortableArrayHeapSorter;

/**
 * Holds the state of a single search: the target table and status widgets, the database adapter,
 * the temporary table names and the column positions. All of it is filled in by run() before any
 * query method uses it.
 */
class SimpleResultWindowThread extends Thread {
    private JTable myTable;
    private JProgressBar myBar;
    private SimpleResultWindow mySimpleResultWindow;
    /**
     * Static, so every instance shares one bundle, and each new instance's constructor replaces
     * it.
     */
    private static ResourceBundle myResMessagesBundle;

    /**
     * Created in run() and closed at the end of run(); every query and update method in this class
     * runs through it and reads its current resultSet.
     */
    public JDBCAdapter db;
    /**
     * Set in run() from the window's category: searchTable is the lower-cased category, for
     * example "actors", and selectColumnId is the matching id column, for example "actorid". The
     * alias table and alias column names are left unset for the release-date category.
     */
    public String tmpTableID, searchTable, selectColumnName, selectColumnId, searchAKATable;
    public String selectColumnAKAName;
    public JLabel myStatus;

    /**
     * Mouse listener on the table header that turns a click on a column header into a sort of the
     * model by that column. It shares its SortButtonRenderer with every column of the table.
     */
    class HeaderListener extends MouseAdapter {
        JTableHeader header;
        SortButtonRenderer renderer;

        HeaderListener(JTableHeader header,
                       SortButtonRenderer renderer) {
            this.header = header;
            this.renderer = renderer;
        }

        /**
         * Marks the clicked column as pressed and selected in the renderer and then asks the model
         * to sort by it. The direction is read back from the renderer's state for that column.
         */
        public void mousePressed(MouseEvent e) {
            if (header.getCursor().getType() == Cursor.E_RESIZE_CURSOR) {
                // ignore events if this is a resize operation
                return;
            }
            int col = header.columnAtPoint(e.getPoint());
            // The renderer works with view indexes, but the model sorts by model index, so a
            // column the user has dragged to a new place still sorts the right data.
            int sortCol = header.getTable().convertColumnIndexToModel(col);
            // Both the pressed and selected states use the view index, so the header highlight
            // follows the column as it is currently displayed.
            renderer.setPressedColumn(col);
            renderer.setSelectedColumn(col);
            header.repaint();

            // Any open edit is finished before sorting, so a half-edited value is not written into
            // a row that the sort has moved.
            if (header.getTable().isEditing()) {
                header.getTable().getCellEditor().stopCellEditing();
            }

            boolean isAscent;
            // Renderer state DOWN means ascending; every other state sorts descending.
            if (SortButtonRenderer.DOWN == renderer.getState(col)) {
                isAscent = true;
            } else {
                isAscent = false;
            }
            ((SortableTableModel) header.getTable().getModel())
                    .sortByColumn(sortCol, isAscent);
        }

        /**
         * Clears only the pressed look. The selected column set in mousePressed stays, so the
         * header keeps showing which column was sorted last.
         */
        public void mouseReleased(MouseEvent e) {
            renderer.setPressedColumn(-1);                // clear
            header.repaint();
        }
    }

    /**
     * Model column positions of the optional movie columns, set in run(). -1 means the column is
     * not shown, and each update method returns at once in that case. With every option on, the
     * positions are year 1, rating 2, directors 3 and actors 4.
     */
    public int colPosActor   = -1;
    public int colPosDirector= -1;
    public int colPosRating  = -1;
    public int colPosYear    = -1;
    /**
     * Row count of the table at the start of the latest query. It is passed to the limit clause of
     * the second no-subselect pass.
     */
    public int oldRowCount;

    /**
     * Name of the temporary table holding the hits of the latest query. It is replaced with a
     * fresh unique name on each query, and the rating and director updates join against it.
     */
    public String tmpTableNewRowsID;

    /**
     * Stays null until run() assigns it, so no query or update method may be called before run()
     * starts.
     */
    private SQLWorkerAbstract sqlWorker = null;

    /**
     * Only stores references. No database work or widget setup happens until the thread runs.
     */
    public SimpleResultWindowThread(SimpleResultWindow aSimpleResultWindow, JTable iTable, JLabel iStatus,
                                JProgressBar iBar, ResourceBundle iResMessagesBundle) {
        super();
        mySimpleResultWindow = aSimpleResultWindow;
        myTable = iTable;
        myStatus = iStatus;
        myBar    = iBar;
        myResMessagesBundle = iResMessagesBundle;
    }

    /**
     * Searches titles (movies) or names (other categories) for exp and appends the hits to the
     * table model. normaltable searches the main table and akas searches the alias table. With
     * subselect support, both are done in one INSERT ... SELECT into a fresh temporary table.
     * Without it, each pass inserts into tmpTableID, and the collected rows are then copied into a
     * fresh table and read back.
     */
    public void dbQuery(String exp, boolean normaltable, boolean akas) {
        String[] queryParamString = new String[1];
        int[] queryParamInt = null;

        // Captured before any rows are added, so it counts only the rows from earlier calls.
        oldRowCount = myTable.getModel().getRowCount();

        // query on given criteria

        if (searchTable.equals("movies")) {
            // Without an akatitles table, the alias search is turned off here. The union form
            // below is not built, and the no-subselect alias pass is skipped.
            if (!JMDBMain.myJMDBMain.getTableExistenceChecker().isTableExistent("akatitles"))
                akas = false;

            // Each call gets a new table name, so the update methods see only this call's result
            // table.
            tmpTableNewRowsID = JMDBMain.myJMDBMain.getUniqueID();
            db.executeCommand(getSQLWorker().getSQLCreateTemporaryTableMovieAndReleasedates(tmpTableNewRowsID));

            // With subselects, the main-table and alias-table matches go into a single statement
            // and a single result table.
            if (getSQLWorker().isSQLMetaSubselectSupported()) {
                String sqlString;

                // The UNION of the two movieid subselects removes ids that match in both tables.
                // The union is then joined back to the main table to fetch title and year.
                if (normaltable && akas) {
                    if (getSQLWorker().isSQLMetaTextSearchSupported() && !SearchWindow.cfgDisableTextSearch) {
                        sqlString = "INSERT INTO " + tmpTableNewRowsID +
                                " SELECT title, " + searchTable + "_union.movieid, year" +
                                " FROM ((" +
                                "SELECT movieid FROM " + searchTable + " WHERE " + mySimpleResultWindow.sqlEqualString("title", exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith) +
                                ") UNION (" +
                                "SELECT movieid FROM " + searchAKATable + " WHERE " + mySimpleResultWindow.sqlEqualString(searchAKATable + ".title", exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith) +
                                ")) AS " + searchTable + "_union INNER JOIN " + searchTable + " ON " + searchTable + "_union.movieid=" + searchTable + ".movieid" +
                                (mySimpleResultWindow.showSeriesEpisodes ? "" : " WHERE " + mySimpleResultWindow.sqlExcludeEpisodesString("title", false)) +
                                " ORDER BY title ASC;";
                        // The last argument, 2, asks for parameters covering both subselects. This
                        // branch does not double exp, unlike the branch without text search.
                        queryParamString = mySimpleResultWindow.sqlParamStringArray(selectColumnName, exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith, 2);
                    } else {
                        sqlString = "INSERT INTO " + tmpTableNewRowsID +
                                " SELECT title, " + searchTable + "_union.movieid, year" +
                                " FROM ((" +
                                "SELECT movieid FROM " + searchTable + " WHERE " + mySimpleResultWindow.sqlEqualString("title", exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith) +
                                ") UNION (" +
                                "SELECT movieid FROM " + searchAKATable + " WHERE " + mySimpleResultWindow.sqlEqualString(searchAKATable + ".title", exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith) +
                                ")) AS " + searchTable + "_union INNER JOIN " + searchTable + " ON " + searchTable + "_union.movieid=" + searchTable + ".movieid" +
                                (mySimpleResultWindow.showSeriesEpisodes ? "" : " WHERE " + mySimpleResultWindow.sqlExcludeEpisodesString("title", false)) +
                                " ORDER BY title ASC;";
                        // our subselects work in tandem, that's why we take all params 2*: a word
                        // search gets one parameter per word, so its words are doubled; the other
                        // search types get their one parameter twice.
                        if (mySimpleResultWindow.searchType == ResultWindow.WORDSEARCH)
                            exp += " " + exp;
                        queryParamString = mySimpleResultWindow.sqlParamStringArray(selectColumnName, exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith, 2);
                    }
                } else {
                    // Only one table is searched here. DISTINCT keeps a movie that matches more
                    // than once from being inserted twice.
                    JMDBMain.myJMDBMain.log(4, "dbQuery(..movies..) - subselect, normaltable");
                    sqlString = "INSERT INTO " + tmpTableNewRowsID + " SELECT DISTINCT title, movieid, year" +
                            " FROM " + searchTable + " WHERE " + mySimpleResultWindow.sqlEqualString("title", exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith) +
                            (mySimpleResultWindow.showSeriesEpisodes ? "" : " AND " + mySimpleResultWindow.sqlExcludeEpisodesString("title", false)) +
                            " ORDER BY title ASC;";

                    // The last argument picks how the parameters are built: 1 when text search is
                    // available and enabled, 0 for the plain comparison.
                    if (getSQLWorker().isSQLMetaTextSearchSupported() && !SearchWindow.cfgDisableTextSearch)
                        queryParamString = mySimpleResultWindow.sqlParamStringArray(selectColumnName, exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith, 1);
                    else
                        queryParamString = mySimpleResultWindow.sqlParamStringArray(selectColumnName, exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith, 0);
                }

                for (int i = 0; i < queryParamString.length; i++) {
                    JMDBMain.myJMDBMain.log(4, "dbQuery() - queryParamString[" + i + "]" + ": " + queryParamString[i]);
                }
                JMDBMain.myJMDBMain.log(4, "dbQuery() - sqlString.......: " + sqlString);

                // Fills the temporary table first. The following SELECT then reads title and year
                // back from it as db.resultSet.
                db.executePreparedCommand(sqlString, queryParamString, queryParamInt);
                db.executeQuery("SELECT title, year FROM " + tmpTableNewRowsID + ";");
            } else {
                // Without subselects, each pass inserts into tmpTableID, which run() created
                // before the first call. A later call with akas adds to the rows already there.
                if (normaltable) {
                    JMDBMain.myJMDBMain.log(4, "dbQuery(..movies..) - no-subselect, normaltable");
                    String sqlString = "INSERT INTO " + tmpTableID + " SELECT title, movieid, year FROM " + searchTable +
                            " WHERE " + mySimpleResultWindow.sqlEqualString("title", exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith) +
                            " ORDER BY title ASC;";

                    queryParamString = mySimpleResultWindow.sqlParamStringArray(selectColumnName, exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith, 0);
                    db.executePreparedCommand(sqlString, queryParamString, queryParamInt);
                }

                // The alias pass joins the movies table to akatitles by movieid and keeps the main
                // title, so the rows show the movie's own title rather than the alias that
                // matched.
                if (akas) {
                    JMDBMain.myJMDBMain.log(4, "dbQuery(..movies..) - no-subselect, akas");
                    String sqlString = "INSERT INTO " + tmpTableID + " SELECT movies.title, movies.movieid, movies.year " +
                            "FROM movies INNER JOIN akatitles ON movies.movieid=akatitles.movieid " +
                            "WHERE " + mySimpleResultWindow.sqlEqualString("akatitles.title", exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith) +
                            " ORDER BY title ASC;";
                    db.executePreparedCommand(sqlString, mySimpleResultWindow.sqlParamStringArray("akatitles.title", exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith, 0), queryParamInt);
                }

                // now show the contents of tmpTableID
                db.executeCommand("INSERT INTO " + tmpTableNewRowsID + " (title, movieid, year) SELECT * FROM " + tmpTableID + ";");
                // tmpTableID still holds the rows of the earlier normal pass. For the alias pass,
                // oldRowCount, the number of rows already in the table, is passed to the limit
                // clause together with a very large row count.
                if (!akas)
                    db.executeQuery("SELECT DISTINCT title, year" +
                            " FROM " + tmpTableNewRowsID + ";"
                    );
                else
                    db.executeQuery("SELECT DISTINCT title, year" +
                            " FROM " + tmpTableNewRowsID + " " + (getSQLWorker().isSQLMetaLimitSupported() ? getSQLWorker().getSQLMetaLimit(oldRowCount, 10000000) : "") +
                            ";"
                    );
            }

            // Rows are appended to the existing model. A second call in the same search adds to
            // the rows of the first call instead of replacing them.
            try {
                // The year, when shown, is always model column 1, because it is the first optional
                // column. So one query column fills title only, and two fill title and year. The
                // other optional columns are filled later by the update methods.
                if (colPosYear == -1) {
                    while (db.resultSet.next()) {
                        String row[] = new String[1];
                        row[0] = db.resultSet.getString(1);
                        ((DefaultTableModel) myTable.getModel()).addRow(row);
                    }
                } else {
                    while (db.resultSet.next()) {
                        String row[] = new String[2];
                        row[0] = db.resultSet.getString(1);
                        row[1] = db.resultSet.getString(2);
                        ((DefaultTableModel) myTable.getModel()).addRow(row);
                    }
                }
            } catch (SQLException ex) {
                JMDBMain.myJMDBMain.log(1, "SQLException in SimpleResultWindowMainThread.dbQuery(String, boolean, boolean) searching movies: " + ex);
            }
        } else {
            // The same check as for movies, using akanames. When that table is missing, only the
            // main table is searched.
            if (!JMDBMain.myJMDBMain.getTableExistenceChecker().isTableExistent("akanames")) {
                akas = false;
            }

            tmpTableNewRowsID = JMDBMain.myJMDBMain.getUniqueID();
            // The person result table is created with selectColumnId, for example "actorid" for
            // the actors category.
            db.executeCommand(getSQLWorker().getSQLCreateTemporaryTableActorsDirectorsProducers(tmpTableNewRowsID, selectColumnId));

            if (getSQLWorker().isSQLMetaSubselectSupported()) {
                String sqlString;

                if (normaltable && akas) {
                    if (getSQLWorker().isSQLMetaTextSearchSupported() && !SearchWindow.cfgDisableTextSearch) {
                        // The alias subselect joins the main table to the alias table on the
                        // shared name column, then compares the query against the alias column,
                        // selectColumnAKAName, which is "akaname" for persons.
                        sqlString = "INSERT INTO " + tmpTableNewRowsID + " " +
                                "SELECT " + selectColumnName + ", " + searchTable + "_union." + selectColumnId + " FROM (" +
                                "(" + "SELECT " + selectColumnId + " FROM " + searchTable + " WHERE " + mySimpleResultWindow.sqlEqualString(selectColumnName, exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith) + ") UNION (" +
                                "SELECT " + selectColumnId + " " +
                                "FROM " + searchTable + " INNER JOIN " + searchAKATable + " ON " + searchTable + "." + selectColumnName + "=" + searchAKATable + "." + selectColumnName + " " +
                                "WHERE " + mySimpleResultWindow.sqlEqualString(searchAKATable + "." + selectColumnAKAName, exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith) + ")) AS " + searchTable + "_union " +
                                "INNER JOIN " + searchTable + " ON " + searchTable + "_union." + selectColumnId + "=" + searchTable + "." + selectColumnId + " ORDER BY " + selectColumnName + ";";
                        queryParamString = mySimpleResultWindow.sqlParamStringArray(selectColumnName, exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith, 2);
                    } else {
                        sqlString = "INSERT INTO " + tmpTableNewRowsID + " " +
                                "SELECT " + selectColumnName + ", " + searchTable + "_union." + selectColumnId + " FROM (" +
                                "(" + "SELECT " + selectColumnId + " " +
                                "FROM " + searchTable + " " +
                                "WHERE " + mySimpleResultWindow.sqlEqualString(selectColumnName, exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith) + ") UNION (" +
                                "SELECT " + selectColumnId + " " +
                                "FROM " + searchTable + " INNER JOIN " + searchAKATable + " ON " + searchTable + "." + selectColumnName + "=" + searchAKATable + "." + selectColumnName + " " +
                                "WHERE " + mySimpleResultWindow.sqlEqualString(searchAKATable + "." + selectColumnAKAName, exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith) + ")) AS " + searchTable + "_union " +
                                "INNER JOIN " + searchTable + " ON " + searchTable + "_union." + selectColumnId + "=" + searchTable + "." + selectColumnId + " ORDER BY " + selectColumnName + ";";
                        // our subselects work in tandem, that's why we take all params 2*
                        if (mySimpleResultWindow.searchType == ResultWindow.WORDSEARCH)
                            exp += " " + exp;
                        queryParamString = mySimpleResultWindow.sqlParamStringArray(selectColumnName, exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith, 2);
                    }
                } else {
                    JMDBMain.myJMDBMain.log(4, "dbQuery(..person..) - subselect, normaltable");
                    sqlString = "INSERT INTO " + tmpTableNewRowsID + " SELECT DISTINCT " + selectColumnName + ", " + selectColumnId + " FROM " + searchTable +
                            " WHERE " + mySimpleResultWindow.sqlEqualString(selectColumnName, exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith) +
                            " ORDER BY " + selectColumnName + ";";

                    if (getSQLWorker().isSQLMetaTextSearchSupported() && !SearchWindow.cfgDisableTextSearch)
                        queryParamString = mySimpleResultWindow.sqlParamStringArray(selectColumnName, exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith, 1);
                    else
                        queryParamString = mySimpleResultWindow.sqlParamStringArray(selectColumnName, exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith, 0);
                }

                for (int i = 0; i < queryParamString.length; i++) {
                    JMDBMain.myJMDBMain.log(4, "dbQuery(..person..) - queryParamString[" + i + "]" + ": " + queryParamString[i]);
                }
                JMDBMain.myJMDBMain.log(4, "dbQuery(..person..) - sqlString.......: " + sqlString);

                db.executePreparedCommand(sqlString, queryParamString, queryParamInt);
                // Only the name column is read back, because person results have a single column.
                db.executeQuery("SELECT " + selectColumnName + " FROM " + tmpTableNewRowsID + ";");
            } else {
                if (normaltable) {
                    JMDBMain.myJMDBMain.log(4, "dbQuery(..person..) - no-subselect, normaltable");
                    // The WHERE clause compares the literal column "name", which is the value
                    // selectColumnName holds for every category except movies.
                    String sqlString = "INSERT INTO " + tmpTableID + " SELECT " + selectColumnName + ", " + selectColumnId + " FROM " + searchTable +
                            " WHERE " + mySimpleResultWindow.sqlEqualString("name", exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith) +
                            " ORDER BY " + selectColumnName + ";";
                    db.executePreparedCommand(sqlString, mySimpleResultWindow.sqlParamStringArray(selectColumnName, exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith, 0), queryParamInt);
                }

                if (akas) {
                    JMDBMain.myJMDBMain.log(4, "dbQuery(..person..) - no-subselect, akas");
                    // Person aliases are always read from akanames here, whatever searchAKATable
                    // holds. The join is on the shared name column, and the returned name is the
                    // main table's own name.
                    String sqlString = "INSERT INTO " + tmpTableID + " " +
                            "SELECT " + searchTable + "." + selectColumnName + ", " + searchTable + "." + selectColumnId + " " +
                            "FROM " + searchTable + " " +
                            "INNER JOIN akanames " +
                            "ON " + searchTable + "." + selectColumnName + "=akanames." + selectColumnName + " " +
                            "WHERE " + mySimpleResultWindow.sqlEqualString("akanames.akaname", exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith) + " " +
                            "ORDER BY " + selectColumnName + ";";

                    db.executePreparedCommand(sqlString, mySimpleResultWindow.sqlParamStringArray("akanames.akaname", exp, mySimpleResultWindow.searchType, mySimpleResultWindow.expBeginWith, mySimpleResultWindow.expEndWith, 0), queryParamInt);
                }

                // now show the contents of tmpTableID
                db.executeCommand("INSERT INTO " + tmpTableNewRowsID + " (" + selectColumnName + ", " + selectColumnId + ") SELECT * FROM " + tmpTableID + ";");
                // Mirrors the movie case: DISTINCT removes names collected twice in tmpTableID,
                // and the alias pass passes oldRowCount to the limit clause.
                if (!akas)
                    db.executeQuery("SELECT DISTINCT " + selectColumnName + " FROM " + tmpTableNewRowsID + ";");
                else
                    db.executeQuery("SELECT DISTINCT " + selectColumnName + " FROM " + tmpTableNewRowsID + " " + (getSQLWorker().isSQLMetaLimitSupported() ? getSQLWorker().getSQLMetaLimit(oldRowCount, 10000000) : "") + ";");
            }

            // Person rows fill only the name column.
            try {
                while (db.resultSet.next()) {
                    String row[] = new String[1];
                    row[0] = db.resultSet.getString(1);
                    ((DefaultTableModel) myTable.getModel()).addRow(row);
                }
            } catch (SQLException ex) {
                JMDBMain.myJMDBMain.log(1, "SQLException in SimpleResultWindowThread.dbQuery(String, boolean, boolean) searching persons: " + ex);
            }
        }
    }

    /**
     * Finds movies by release date, optionally for one country, and appends them to the table.
     * fromDate and toDate are compared as strings. When they are equal and contain "%", each "%"
     * part of year-month-day acts as a wildcard. Statements prepared here are closed in the
     * finally block, along with the adapter's result set.
     */
    private void dbReleasedateQuery(String fromDate, String toDate, String country) {
        oldRowCount = myTable.getModel().getRowCount();

        // Uses the adapter's own connection directly, so the prepared statements here run on the
        // same connection as the db.execute* calls.
        Connection conn = db.getConnection();
        PreparedStatement prepStatement = null;

        String searchString = new String();
        List<String> searchParams = new ArrayList<String>();
        String fromYear = "", fromMonth = "", fromDay = "";

        try {
            try {
                if (!getSQLWorker().isSQLMetaSubselectSupported()) {
                    // Without subselects, the matching movie ids are first collected in a
                    // temporary table with a fixed name, created here on the connection.
                    prepStatement = conn.prepareStatement("CREATE " + getSQLWorker().getSQLMetaTemporaryTable() + " tmpMovieHits (movieid mediumint(8) unsigned NOT NULL);");
                    prepStatement.execute();
                    prepStatement.close();
                } else {
                    // With subselects, the fresh hit table is created up front, and a single
                    // INSERT below fills it.
                    tmpTableNewRowsID = JMDBMain.myJMDBMain.getUniqueID();
                    db.executeCommand(getSQLWorker().getSQLCreateTemporaryTableMovieAndReleasedates(tmpTableNewRowsID));
                }

                // "%" means any country, so no country condition is added. Otherwise a release
                // listed as 'Worldwide' matches too.
                if (!country.equals("%")) {
                    searchString = "(country=? OR country='Worldwide')";
                    searchParams.add(country);
                }

                // Three cases: equal dates with a wildcard, equal dates without one, and a range.
                if (fromDate.equals(toDate)) {
                    // Expects year-month-day with two hyphens. For example, "%-05-%" gives year
                    // "%", month "05" and day "%". Only the month condition is added, and with
                    // country "%" the parameters are just ["05"].
                    if (fromDate.indexOf("%") >= 0) {
                        fromYear = fromDate.substring(0, fromDate.indexOf("-"));
                        fromMonth = fromDate.substring(fromDate.indexOf("-") + 1, fromDate.lastIndexOf("-"));
                        fromDay = fromDate.substring(fromDate.lastIndexOf("-") + 1, fromDate.length());
                        if (!fromYear.equals("%")) {
                            // The first condition is written bare, and every later one is prefixed
                            // with " AND ". This keeps the order of the ? marks the same as the
                            // order of searchParams.
                            if (searchString.length() > 0)
                                searchString += " AND " + getSQLWorker().getSQLMetaYearFromDate("releasedate") + "=?";
                            else
                                searchString = getSQLWorker().getSQLMetaYearFromDate("releasedate") + "=?";
                            searchParams.add(fromYear);
                        }
                        if (!fromMonth.equals("%")) {
                            if (searchString.length() > 0)
                                searchString += " AND " + getSQLWorker().getSQLMetaMonthFromDate("releasedate") + "=?";
                            else
                                searchString = getSQLWorker().getSQLMetaMonthFromDate("releasedate") + "=?";
                            searchParams.add(fromMonth);
                        }
                        if (!fromDay.equals("%")) {
                            if (searchString.length() > 0)
                                searchString += " AND " + getSQLWorker().getSQLMetaDayOfMonthFromDate("releasedate") + "=?";
                            else
                                searchString = getSQLWorker().getSQLMetaDayOfMonthFromDate("releasedate") + "=?";
                            searchParams.add(fromDay);
                        }
                    } else {
                        // Equal dates without a wildcard become an exact match on releasedate.
                        if (searchString.length() > 0)
                            searchString += " AND releasedate=?";
                        else
                            searchString = "releasedate=?";
                        searchParams.add(fromDate);
                    }
                } else {
                    // Different dates become an inclusive BETWEEN, with fromDate bound first and
                    // toDate second.
                    if (searchString.length() > 0)
                        searchString += " AND releasedate BETWEEN ? AND ?";
                    else
                        searchString = "releasedate BETWEEN ? AND ?";
                    searchParams.add(fromDate);
                    searchParams.add(toDate);
                }

                if (getSQLWorker().isSQLMetaSubselectSupported()) {

                    // The episode filter is appended with the flag true and without adding a
                    // connective of its own, unlike the calls that pass false, which are preceded
                    // by " WHERE " or " AND ".
                    if (!mySimpleResultWindow.showSeriesEpisodes)
                        searchString += mySimpleResultWindow.sqlExcludeEpisodesString("title", true);

                    int[] queryParamInt = null;
                    // The join of movies with releasedates can produce one row per release date,
                    // so DISTINCT keeps each movie once in the hit table.
                    db.executePreparedCommand(
                            "INSERT INTO " + tmpTableNewRowsID +
                                    " SELECT DISTINCT movies.title, movies.movieid, movies.year" +
                                    " FROM movies INNER JOIN releasedates ON movies.movieid=releasedates.movieid" +
                                    " WHERE " + searchString + ";",
                            searchParams.toArray(new String[searchParams.size()]), queryParamInt);
                    db.executeQuery("SELECT title, year FROM " + tmpTableNewRowsID + ";");
                } else {

                    // Only ids are collected here. DISTINCT drops a movie that has several
                    // matching release dates.
                    prepStatement = conn.prepareStatement("INSERT INTO tmpMovieHits SELECT DISTINCT movieid FROM releasedates WHERE " + searchString + " ORDER BY releasedate ASC;");
                    // JDBC parameter indexes start at 1, so list entry i binds to index i+1, in
                    // the order the conditions were added.
                    for (int i = 0; i < searchParams.size(); i++) {
                        prepStatement.setString(i + 1, searchParams.get(i));
                    }
                    prepStatement.execute();
                    prepStatement.close();

                    // The ids are joined with movies on their shared column to fill tmpTableID
                    // with title and year.
                    prepStatement = conn.prepareStatement(
                            "INSERT INTO " + tmpTableID + " (movieid, title, year)" +
                                    " SELECT tmpMovieHits.movieid, movies.title, movies.year FROM tmpMovieHits NATURAL JOIN movies;"
                    );
                    prepStatement.execute();
                    prepStatement.close();

                    prepStatement = conn.prepareStatement("DROP " + getSQLWorker().getSQLMetaTemporaryTable() + " IF EXISTS tmpMovieHits;");

                    // now show the contents of tmpTableID
                    tmpTableNewRowsID = JMDBMain.myJMDBMain.getUniqueID();
                    // movieid is the primary key of this table, so a movie can appear only once in
                    // it.
                    db.executeCommand(
                            "CREATE " + getSQLWorker().getSQLMetaTemporaryTable() + " " + tmpTableNewRowsID + " (title VARCHAR(" +
                                    getSQLWorker().getMaxTitleLength() + ") not null, movieid mediumint(8) unsigned not null," +
                                    " year VARCHAR(25)," + " primary key (movieid));"
                    );
                    // The variable is reused and now holds only the optional episode filter for
                    // the copy below.
                    searchString = "";

                    if (!mySimpleResultWindow.showSeriesEpisodes)
                        searchString += " WHERE " + mySimpleResultWindow.sqlExcludeEpisodesString("title", false);

                    db.executeCommand(
                            "INSERT INTO " + tmpTableNewRowsID +
                                    " (title, movieid, year) " +
                                    "SELECT * FROM " + tmpTableID + searchString + ";");
                    db.executeQuery("SELECT DISTINCT title, year " +
                            "FROM " + tmpTableNewRowsID + ";"
                    );
                }

                // Same row filling as in dbQuery: title only, or title and year when the year
                // column exists.
                try {
                    if (colPosYear == -1) {
                        while (db.resultSet.next()) {
                            String row[] = new String[1];
                            row[0] = db.resultSet.getString(1);
                            ((DefaultTableModel) myTable.getModel()).addRow(row);
                        }
                    } else {
                        while (db.resultSet.next()) {
                            String row[] = new String[2];
                            row[0] = db.resultSet.getString(1);
                            row[1] = db.resultSet.getString(2);
                            ((DefaultTableModel) myTable.getModel()).addRow(row);
                        }
                    }
                } catch (SQLException ex) {
                    JMDBMain.myJMDBMain.log(1, "SimpleResultWindowMainThread.dbReleasedateQuery(): " + ex);
                }
            } catch (SQLException ex) {
                JMDBMain.myJMDBMain.log(1, "SimpleResultWindowThread.dbReleasedateQuery() - Exception in the first try..catch part: " + ex);
            }
        } finally {
            // Runs on success and on failure alike. It closes the adapter's current result set and
            // the last statement that was prepared.
            if (db.resultSet != null)
                try {
                    db.resultSet.close();
                } catch (SQLException ex) {
                    JMDBMain.myJMDBMain.log(1, "SimpleResultWindowThread.dbReleasedateQuery() - Exception closing resultSet: " + ex);
                }
            if (prepStatement != null) {
                try {
                    prepStatement.close();
                } catch (SQLException ex) {
                    JMDBMain.myJMDBMain.log(1, "SimpleResultWindowThread.dbReleasedateQuery() - Exception closing prepStatement: " + ex);
                }
            }
        }
    }

    /**
     * Returns the worker fetched at the start of run(). It is null if called earlier.
     */
    private SQLWorkerAbstract getSQLWorker() {
        return sqlWorker;
    }

    /**
     * Runs the whole search. It sets up columns and the model, shows the window, prepares names
     * and the adapter, runs the search passes, and fills the extra columns while advancing the
     * progress bar. It then closes the adapter, enables sorting, optionally sorts, reports the hit
     * count and selects a row.
     */
    public void run()

    {
        String[] headers;
        int[] columnWidth;
        int[] columnWidthMin;
        int[] columnWidthMax;

        // Fetched first, because almost every later step asks the worker whether subselects are
        // supported.
        sqlWorker = DataBaseConverter2.getSQLWorker();

        // Reset before the search and checked before auto-sorting, so the automatic sort happens
        // only if this flag is still false when the search ends.
        mySimpleResultWindow.userEnteredTable = false;

        // Initialize table headers (and columns, just to be sure)
        if (mySimpleResultWindow.category.equalsIgnoreCase("Movies") || mySimpleResultWindow.category.equalsIgnoreCase("Releasedates")) {
            // The first pass only counts the columns and records their positions. With year and
            // actors on but rating and directors off, year gets 1, actor gets 2, and there are 3
            // columns.
            int headercount = 1; // at least one (title)

            // configurable columns

            if (SimpleResultWindow.cfgMovieYearColumn) {
                colPosYear = headercount;
                headercount++;
            }
            if (SimpleResultWindow.cfgMovieRatingColumn) {
                colPosRating = headercount;
                headercount++;
            }
            if (SimpleResultWindow.cfgMovieDirectorsColumn) {
                colPosDirector = headercount;
                headercount++;
            }
            if (SimpleResultWindow.cfgMovieActorsColumn) {
                colPosActor = headercount;
                headercount++;
            }

            // All four arrays are sized from that count, so index i refers to the same column in
            // each of them.
            headers = new String[headercount];
            columnWidth = new int[headercount];
            columnWidthMin = new int[headercount];
            columnWidthMax = new int[headercount];

            headers[0] = myResMessagesBundle.getString("JMDB.tableheader.title");
            columnWidth[0] = 250;
            columnWidthMin[0] = 150;
            columnWidthMax[0] = 600;
            // Reset so the second pass fills the arrays in the same order as the first. This way
            // headers[colPosYear] really is the year header.
            headercount = 1;

            if (SimpleResultWindow.cfgMovieYearColumn) {
                headers[headercount] = myResMessagesBundle.getString("JMDB.tableheader.year");
                columnWidth[headercount] = 75;
                columnWidthMin[headercount] = 75;
                columnWidthMax[headercount] = 75;
                headercount++;
            }
            if (SimpleResultWindow.cfgMovieRatingColumn) {
                headers[headercount] = myResMessagesBundle.getString("JMDB.tableheader.rating");
                columnWidth[headercount] = 85;
                columnWidthMin[headercount] = 75;
                columnWidthMax[headercount] = 85;
                headercount++;
            }
            if (SimpleResultWindow.cfgMovieDirectorsColumn) {
                headers[headercount] = myResMessagesBundle.getString("JMDB.tableheader.directors");
                columnWidth[headercount] = 250;
                columnWidthMin[headercount] = 150;
                columnWidthMax[headercount] = 600;
                headercount++;
            }
            if (SimpleResultWindow.cfgMovieActorsColumn) {
                headers[headercount] = myResMessagesBundle.getString("JMDB.tableheader.actors");
                columnWidth[headercount] = 250;
                columnWidthMin[headercount] = 150;
                columnWidthMax[headercount] = 1500;
                headercount++;
            }
        } else {
            // Person searches have a single name column. All colPos fields stay -1, so the update
            // methods do nothing.
            headers = new String[1]; // only one column: name
            headers[0] = myResMessagesBundle.getString("JMDB.tableheader.name");
            columnWidth = new int[1];
            columnWidthMin = new int[1];
            columnWidthMax = new int[1];
            columnWidth[0] = 250;
            columnWidthMin[0] = 150;
            columnWidthMax[0] = 600;
        }

        // Create a table model and initialize table headers (and columns, just to be sure)
        SortableTableModel model = new SortableTableModel() {
            // Every column holds strings, so every cell uses the same string rendering.
            public Class getColumnClass(int col) {
                return String.class;
            }

            // Results are read-only, so HeaderListener's stopCellEditing will normally find no
            // editor open.
            public boolean isCellEditable(int row, int col) {
                return false;
            }

            public void setValueAt(Object obj, int row, int col) {
                super.setValueAt(obj, row, col);
            }
        };

        // Starts empty with the chosen headers. The query methods then append rows one by one.
        model.setDataVector(new String[][]{}, headers);
        myTable.setModel(model);

        // Set up table
        myTable.setShowVerticalLines(true);
        myTable.setShowHorizontalLines(false);
        myTable.setRowSelectionAllowed(true);
        // Single selection, so the window's selectTableRow and the user act on one row at a time.
        myTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        // Set up column sizes and table headers
        SortButtonRenderer renderer = new SortButtonRenderer();
        TableColumnModel colModel = myTable.getColumnModel();
        int n = headers.length;
        for (int i = 0; i < n; i++) {
            colModel.getColumn(i).setHeaderRenderer(renderer);
            colModel.getColumn(i).setMinWidth(columnWidthMin[i]);
            colModel.getColumn(i).setMaxWidth(columnWidthMax[i]);
            colModel.getColumn(i).setPreferredWidth(columnWidth[i]);
            colModel.getColumn(i).setWidth(columnWidth[i]);
        }

        JTableHeader header = myTable.getTableHeader();
        // The listener sorts the model on click. Sorting itself stays disabled until the search
        // has finished adding rows.
        header.addMouseListener(new HeaderListener(header, renderer));

        // don't sort until the table data is there ...
        ((SortableTableModel) myTable.getModel()).setSortEnabled(false);

        // make us visible!
        mySimpleResultWindow.setSize(SimpleResultWindow.cfgWindowSizeH - 1, SimpleResultWindow.cfgWindowSizeV);
        mySimpleResultWindow.setVisible(true);

        // create internal objects
        tmpTableID = JMDBMain.myJMDBMain.getUniqueID();
        // For example, category "Actors" gives the table "actors", the id column "actorid" and the
        // alias table "akanames".
        searchTable = mySimpleResultWindow.category.toLowerCase();

        // The release-date search does not use alias tables, so these names are left unset for it.
        if (!mySimpleResultWindow.category.equalsIgnoreCase("Releasedates")) {
            searchAKATable = mySimpleResultWindow.category.equalsIgnoreCase("Movies") ? "akatitles" : "akanames";
            selectColumnName = mySimpleResultWindow.category.equalsIgnoreCase("Movies") ? "title" : "name";
            selectColumnAKAName = mySimpleResultWindow.category.equalsIgnoreCase("Movies") ? "title" : "akaname";
        }

        // A category other than these five leaves selectColumnId unset.
        if (searchTable.equals("movies") || searchTable.equals("releasedates"))
            selectColumnId = "movieid";
        else if (searchTable.equals("actors"))
            selectColumnId = "actorid";
        else if (searchTable.equals("directors"))
            selectColumnId = "directorid";
        else if (searchTable.equals("producers"))
            selectColumnId = "producerid";

        myBar.setValue(0);

        // open database
        db = JMDBMain.myJMDBMain.getNewJDBCAdapter();

        // Only the no-subselect path collects rows in tmpTableID, so only that path creates it
        // here. The subselect path creates its own table on each call.
        if (!getSQLWorker().isSQLMetaSubselectSupported()) {
            if (searchTable.equals("movies") || searchTable.equals("releasedates")) {
                db.executeCommand(getSQLWorker().getSQLCreateTemporaryTableMovieAndReleasedates(tmpTableID));
            } else {
                db.executeCommand(getSQLWorker().getSQLCreateTemporaryTableActorsDirectorsProducers(tmpTableID, selectColumnId));
            }
        }

        // at last, run the queries across the tables
        String exp = mySimpleResultWindow.expression;
        // Quick search shows the main-table hits first. Without subselects, it fills ratings and
        // directors for those hits and then runs the alias pass, and the update methods run again
        // for the combined rows. With subselects, a single combined pass is used.
        if (mySimpleResultWindow.quickSearch) { // show first hunch, then the rest

            myBar.setValue(45);

            if (mySimpleResultWindow.category.equals("Releasedates")) {
                myStatus.setText(myResMessagesBundle.getString("JMDB.label.status_searching_releasedates"));
                if (getSQLWorker().isSQLMetaSubselectSupported())
                    dbReleasedateQuery(mySimpleResultWindow.getFromDate(), mySimpleResultWindow.getToDate(), mySimpleResultWindow.getCountry());
                else
                    dbReleasedateQuery(mySimpleResultWindow.getFromDate(), mySimpleResultWindow.getToDate(), mySimpleResultWindow.getCountry());
            } else {
                // Without subselects, the first pass covers only the main table. The alias pass
                // comes after the first updates.
                if (!getSQLWorker().isSQLMetaSubselectSupported()) {
                    myStatus.setText(myResMessagesBundle.getString("JMDB.label.status_searching_expression_in_normal"));
                    dbQuery(exp, true, false);
                } else {
                    myStatus.setText(myResMessagesBundle.getString("JMDB.label.status_searching_expression_in_normal_and_aka"));
                    dbQuery(exp, true, true);
                }
            }

            // without subselects, update ratings and directors before the aka search
            if (!getSQLWorker().isSQLMetaSubselectSupported() && (mySimpleResultWindow.category.equalsIgnoreCase("Movies") || mySimpleResultWindow.category.equalsIgnoreCase("Releasedates"))) {
                if (JMDBMain.myJMDBMain.getTableExistenceChecker().isTableExistent("ratings")) {
                    myBar.setValue(50);
                    myStatus.setText(myResMessagesBundle.getString("JMDB.label.status_updating_ratings"));
                    updateRatings();
                }

                if (JMDBMain.myJMDBMain.getTableExistenceChecker().isTableExistent("directors")) {
                    myBar.setValue(55);
                    myStatus.setText(myResMessagesBundle.getString("JMDB.label.status_updating_directors"));
                    updateDirectors();
                }
            }

            // This second call passes normaltable false, so it adds only alias matches to the rows
            // already collected in tmpTableID.
            if (!mySimpleResultWindow.category.equalsIgnoreCase("Releasedates") && !getSQLWorker().isSQLMetaSubselectSupported()) {
                myBar.setValue(65);
                myStatus.setText(myResMessagesBundle.getString("JMDB.label.status_searching_expression_in_aka"));
                dbQuery(exp, false, true);
            }

            // The updates run for every movie result, after all search passes. In the no-subselect
            // quick search, ratings and directors are therefore filled twice.
            if (mySimpleResultWindow.category.equals("Movies") || mySimpleResultWindow.category.equals("Releasedates")) {
                if (JMDBMain.myJMDBMain.getTableExistenceChecker().isTableExistent("ratings")) {
                    myBar.setValue(70);
                    myStatus.setText(myResMessagesBundle.getString("JMDB.label.status_updating_ratings"));
                    updateRatings();
                }

                if (JMDBMain.myJMDBMain.getTableExistenceChecker().isTableExistent("directors")) {
                    myBar.setValue(80);
                    myStatus.setText(myResMessagesBundle.getString("JMDB.label.status_updating_directors"));
                    updateDirectors();
                }

                if (JMDBMain.myJMDBMain.getTableExistenceChecker().isTableExistent("actors")) {
                    myBar.setValue(90);
                    myStatus.setText(myResMessagesBundle.getString("JMDB.label.status_updating_actors"));
                    updateActors();
                }
            }
        } else { // show everything in one set

            // A full search runs a single pass whose alias part follows the window's AKASearch
            // setting, and then fills the extra columns once.
            myBar.setValue(15);

            if (searchTable.equals("releasedates")) {
                myStatus.setText(myResMessagesBundle.getString("JMDB.label.status_searching_releasedates"));
                dbReleasedateQuery(mySimpleResultWindow.getFromDate(), mySimpleResultWindow.getToDate(), mySimpleResultWindow.getCountry());
            } else {
                myStatus.setText(myResMessagesBundle.getString("JMDB.label.status_searching_expression_in_normal"));
                dbQuery(exp, true, mySimpleResultWindow.AKASearch);
            }

            if (mySimpleResultWindow.category.equals("Movies") || mySimpleResultWindow.category.equals("Releasedates")) {
                if (JMDBMain.myJMDBMain.getTableExistenceChecker().isTableExistent("ratings")) {
                    myBar.setValue(30);
                    myStatus.setText(myResMessagesBundle.getString("JMDB.label.status_updating_ratings"));
                    updateRatings();
                }

                if (JMDBMain.myJMDBMain.getTableExistenceChecker().isTableExistent("directors")) {
                    myBar.setValue(35);
                    myStatus.setText(myResMessagesBundle.getString("JMDB.label.status_updating_directors"));
                    updateDirectors();
                }

                if (JMDBMain.myJMDBMain.getTableExistenceChecker().isTableExistent("actors")) {
                    myBar.setValue(90);
                    myStatus.setText(myResMessagesBundle.getString("JMDB.label.status_updating_actors"));
                    updateActors();
                }
            }
        }

        // Closed only after the update methods, because all of them query through this adapter.
        db.closedb();

        ((SortableTableModel) myTable.getModel()).setSortEnabled(true);
        // Auto-sort is limited to fewer than 1000 rows. For example, 999 rows are sorted by title
        // ascending, while 1000 rows keep query order.
        if (SimpleResultWindow.cfgAutoSort && myTable.getModel().getRowCount() < 1000 && !mySimpleResultWindow.userEnteredTable) {
            myStatus.setText(myResMessagesBundle.getString("JMDB.label.status_autosort_rows"));
            ((SortableTableModel) myTable.getModel()).sortByColumn(0, true);
        }

        myBar.setValue(100);

        // display number of results in status bar; releasedate hits are movies
        if (searchTable.equals("releasedates"))
            searchTable = "movies";

        // The resource key is built from the table name, so release-date results use the movies
        // label, for example "JMDB.label.movies".
        myStatus.setText(myResMessagesBundle.getString("JMDB.label.status_finished") + " (" + myResMessagesBundle.getString("JMDB.label." + searchTable.toLowerCase()) + " " + myResMessagesBundle.getString("JMDB.label.status_found") + ": " + (myTable.getModel().getRowCount()) + ")");

        // Rows are selected only after the final count is shown, once the table is complete.
        mySimpleResultWindow.selectTableRow();

        // hide the progress bar, we're done
        myBar.setVisible(false);

        // Called last, after the progress bar is hidden.
        JMDBMain.myJMDBMain.playSound();
    }

    // Updating table to include actors data
    public void updateActors() {
        // Fills the actors column by collecting, for each table row, the actors of every hit whose
        // title matches that row. The lookup is by title, so hits sharing a title get the same
        // combined list.
        if (colPosActor == -1)
            return;

        int rows = myTable.getModel().getRowCount();

        // Above the configured row count, the actors column is removed from the view's column
        // model instead of being filled. For example, with a limit of 200 and 250 rows, the column
        // disappears. The model still keeps colPosActor.
        if (rows > SimpleResultWindow.cfgMovieNoActorsCount) {
            myTable.getColumnModel().removeColumn(myTable.getColumnModel().getColumn(colPosActor));
            mySimpleResultWindow.setSize(mySimpleResultWindow.getWidth() - 1, mySimpleResultWindow.getHeight());
            return;
        }

        // A new temporary table holds title, actor name and character for every actor of every hit
        // movie, so each row below needs only a single-table lookup.
        String tmpTableID2 = JMDBMain.myJMDBMain.getUniqueID();
        db.executeCommand("CREATE " + getSQLWorker().getSQLMetaTemporaryTable() + " " + tmpTableID2 +
                " (title VARCHAR(" + getSQLWorker().getMaxTitleLength() + ") NOT NULL, " +
                "name VARCHAR(" + getSQLWorker().getMaxNameLength() + ") not null, " +
                "as_character VARCHAR(" + getSQLWorker().getMaxCharacterNameLength() + ") NOT NULL);"
        );
        // Natural joins match on same-named columns. The hit table is the per-query table with
        // subselects and tmpTableID without them.
        db.executeUpdate("INSERT INTO " + tmpTableID2 +
                " SELECT " + (getSQLWorker().isSQLMetaSubselectSupported() ? tmpTableNewRowsID : tmpTableID) + ".title, actors.name, movies2actors.as_character" +
                " FROM actors NATURAL JOIN movies2actors NATURAL JOIN " + (getSQLWorker().isSQLMetaSubselectSupported() ? tmpTableNewRowsID : tmpTableID) + ";"
        );

        String[] queryParamString = new String[1];
        int[] queryParamInt = null;

        SortableArrayHeapSorter sorter = new SortableArrayHeapSorter();

        // One prepared query per row, keyed by the title in model column 0.
        for (int row = 0; row < rows; row++) {
            // A fresh array for each row, so actors never carry over from one movie to the next.
            MovieDetailWindowActorArray mdwaa = new MovieDetailWindowActorArray(1000);
            queryParamString[0] = (String) myTable.getModel().getValueAt(row, 0);
            db.executePreparedQuery("SELECT name, as_character FROM " + tmpTableID2 + " WHERE title=?", queryParamString, queryParamInt);

            try {
                // Rewinds the result set before reading. The first next() then decides whether
                // this title has any actors.
                db.resultSet.beforeFirst();

                if (db.resultSet.next()) {
                    // there are actors associated to this movie,
                    // so add them to our actors array
                    do {
                        mdwaa.add(db.resultSet.getString(1), db.resultSet.getString(2));
                    } while (db.resultSet.next());
                }
            } catch (SQLException ex) {
                JMDBMain.myJMDBMain.log(1, "SQLException in SimpleResultWindowMainThread.updateActors(): " + ex);
            }

            // sort the actors, number of items in array
            sorter.sort(mdwaa, mdwaa.getCount() - 1);

            // At most the configured number of sorted entries is used. For example, 12 actors with
            // a setting of 5 gives the first five, joined with "; ".
            int actCount = Math.min(mdwaa.getCount(), SimpleResultWindow.cfgMovieActorsColumnCount);
            String actors = "";
            for (int i = 0; i < actCount; i++) {
                if (i > 0)
                    actors += "; ";
                String s = mdwaa.getText(i);
                // Each entry is cut at its first " - " when that occurs after the start. For
                // example, "Name - Role" becomes "Name", and text without the separator is kept
                // whole.
                actors += (s.indexOf(" - ") > 0 ? s.substring(0, s.indexOf(" - ")) : s);
            }

            // Written through the model at the model column position, so a rearranged view does
            // not matter.
            myTable.getModel().setValueAt(actors, row, colPosActor);
        }
    }

    // Updating table to include directors data
    public void updateDirectors() {
        // Fills the directors column from a join of directors with the current hit table,
        // appending each director to the row whose title matches. Only the first row with a given
        // title is updated.
        if (colPosDirector == -1)
            return;

        int rows = myTable.getModel().getRowCount();

        // The cells are emptied first: a quick search without subselects calls this twice, and
        // the second time the hit table holds the first pass's movies again.
        for (int row = 0; row < rows; row++)
            myTable.getModel().setValueAt(null, row, colPosDirector);

        // There is no ORDER BY, so the matching below cannot rely on result order and falls back
        // to a full scan when needed.
        db.executeQuery("SELECT directors.name, " + tmpTableNewRowsID + ".title FROM directors NATURAL JOIN movies2directors NATURAL JOIN " + tmpTableNewRowsID);
        String newStr;
        // Cursor into the table. The row just after the last fast match is tried first, which is
        // cheap when results follow table order.
        int row = 0;

        try {
            while (db.resultSet.next()) {
                String director = db.resultSet.getString(1);
                String movie = db.resultSet.getString(2);

                // Wraps the cursor after the last row, or after a failed scan that left it at
                // rows.
                if (row == rows)
                    row = 0;

                // test if title is the same like the previous update statement
                if (((String) myTable.getModel().getValueAt(row, 0)).equals(movie)) {

                    // A null cell means no director yet. Otherwise directors are separated by ";
                    // ", so "A" followed by "B" gives "A; B".
                    newStr = (String) myTable.getModel().getValueAt(row, colPosDirector);

                    if (newStr == null)
                        newStr = director;
                    else
                        newStr += "; " + director;

                    myTable.getModel().setValueAt(newStr, row, colPosDirector);
                    row++;
                    continue;
                }

                // if not, search for it in all entries and then set
                // directors accordingly
                for (row = 0; row < rows; row++) {
                    // The scan stops at the first row with the title, and row stays on it. A
                    // second director of the same movie is then checked there first.
                    if (((String) myTable.getModel().getValueAt(row, 0)).equals(movie)) {
                        newStr = (String) myTable.getModel().getValueAt(row, colPosDirector);

                        if (newStr == null) {
                            newStr = director;
                        } else {
                            newStr += "; " + director;
                        }

                        myTable.getModel().setValueAt(newStr, row, colPosDirector);

                        break;
                    }
                }
            }
        } catch (SQLException ex) {
            JMDBMain.myJMDBMain.log(1, "SQLException in SimpleResultWindowMainThread.updateDirectors(): " + ex);
        }
    }

    // Updating table to include ratings data
    public void updateRatings() {
        // Fills the rating column from the ratings of the current hit table. Each rating is
        // written as "rank (votes)", for example "7.5 (1234)". A later match for the same row
        // overwrites the earlier one.
        if (colPosRating == -1)
            return;

        int rows = myTable.getModel().getRowCount();

        // Ordered by title, so when the table is also in title order the cursor fast path below
        // matches most results without a scan.
        db.executeQuery("SELECT title, rank, votes FROM ratings NATURAL JOIN " + tmpTableNewRowsID + " ORDER BY title");
        String rating;
        int row = 0;

        try {
            while (db.resultSet.next()) {
                String title = db.resultSet.getString(1);
                // Both values are read as strings and combined without any formatting, so what is
                // shown is exactly what the database returns.
                rating = db.resultSet.getString(2) + " (" + db.resultSet.getString(3) + ")";

                // Wraps the cursor after the last row, or after a scan that found no matching
                // title.
                if (row == rows) {
                    row = 0;
                }

                // Try to see if title is the same like the previous update statement
                if (((String) myTable.getModel().getValueAt(row, 0)).equals(title)) {
                    // A hit advances the cursor, so the next result is first compared with the
                    // following row.
                    myTable.getModel().setValueAt(rating, row, colPosRating);
                    row++;
                    continue;
                }

                // If not, search for it in all entries and then set ratings accordingly
                for (row = 0; row < rows; row++) {
                    // The fallback scan updates only the first row with this title and leaves the
                    // cursor there.
                    if (((String) myTable.getModel().getValueAt(row, 0)).equals(title)) {
                        myTable.getModel().setValueAt(rating, row, colPosRating);
                        break;
                    }
                }
            }
        } catch (SQLException ex) {
            JMDBMain.myJMDBMain.log(4, "SQLException in SimpleResultWindowMainThread.updateRatings(): " + ex);
        }
    }
}
