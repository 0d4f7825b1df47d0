package jmdb.database;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import jmdb.base.JMDBMain;

/**
 * One JDBC connection with the statement helpers JMDB uses. Queries leave their rows in the
 * public, scrollable resultSet. SQL errors are logged and not thrown, except by close().
 */
public class JDBCAdapter {

	/** The rows of the last executeQuery or executePreparedQuery */
	public ResultSet resultSet = null;
	/**
	 * Stays null when the driver or the connection failed; the statement helpers expect it to be
	 * set, and isConnection() reports it.
	 */
	private Connection connection = null;
	/**
	 * The statement behind resultSet. Closing it also closes those rows, so the next query
	 * replaces both together.
	 */
	private Statement statement = null;
	/**
	 * Kept open for the caller until the next setPreparedStatement, closePreparedStatement or
	 * close.
	 */
	private PreparedStatement preparedStatement = null;

	/**
	 * Loads the driver class and connects; isConnection() tells whether that worked.
	 */
	public JDBCAdapter(String url, String driverName, String user, String passwd) {
		try {
			Class.forName(driverName);
			Properties info = new Properties();
			// user and passwd must not be null, since Properties rejects null values with a
			// NullPointerException that isn't caught here.
			info.setProperty("user", user);
			info.setProperty("password", passwd);
			// The server can't run INSERT ... SELECT batches (the movie collections' tmpmovies)
			// through MariaDB's bulk protocol.
			info.setProperty("useBulkStmtsForInserts", "false");
			connection = DriverManager.getConnection(url, info);
		} catch (ClassNotFoundException ex) {
			log("JDBCAdapter: the JDBC driver " + driverName + " wasn't found.", ex);
		} catch (SQLException ex) {
			log("JDBCAdapter: no connection to " + url + ".", ex);
		}
	}

	private static void log(String message, Exception ex) {
		// The main window's log is not there yet while JMDBMain itself is being built.
		if (JMDBMain.myJMDBMain != null)
			JMDBMain.myJMDBMain.log(1, message, ex);
		else
			System.out.println(message + " " + ex);
	}

	public boolean isConnection() {
		return connection != null;
	}

	public Connection getConnection() {
		return connection;
	}

	/**
	 * @return A text naming the database product, the JDBC driver and their versions.
	 */
	public String getDatabaseMetaData() {
		try {
			DatabaseMetaData metaData = connection.getMetaData();
			return metaData.getDatabaseProductName() + " " + metaData.getDatabaseProductVersion() + " - " + metaData.getDriverName() + " " + metaData.getDriverVersion();
		} catch (SQLException ex) {
			log("JDBCAdapter.getDatabaseMetaData()", ex);
			return "";
		}
	}

	public void executeQuery(String query) {
		// Cleared first so that after a failure callers see null, not the rows of the previous
		// query.
		resultSet = null;
		try {
			closeStatement();
			// Scroll-insensitive so that callers can move over the rows in both directions.
			statement = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
			resultSet = statement.executeQuery(query);
		} catch (SQLException ex) {
			log("JDBCAdapter.executeQuery(): " + query, ex);
		}
	}

	/**
	 * Runs a query whose placeholders take the Strings first and then the ints. Ints beyond the
	 * query's placeholders are left out, and intParams may be null.
	 */
	public void executePreparedQuery(String query, String[] params, int[] intParams) {
		resultSet = null;
		try {
			closeStatement();
			// Kept in the statement field so that the next query or close() releases it with its
			// rows.
			statement = prepare(query, params, intParams, ResultSet.TYPE_SCROLL_INSENSITIVE);
			resultSet = ((PreparedStatement) statement).executeQuery();
		} catch (SQLException ex) {
			log("JDBCAdapter.executePreparedQuery(): " + query, ex);
		}
	}

	public void executePreparedCommand(String command, String[] params, int[] intParams) {
		// Forward-only is enough because a command's rows aren't read. The resource block closes
		// the statement even after a failed execute.
		try (PreparedStatement commandStatement = prepare(command, params, intParams, ResultSet.TYPE_FORWARD_ONLY)) {
			commandStatement.execute();
		} catch (SQLException ex) {
			log("JDBCAdapter.executePreparedCommand(): " + command, ex);
		}
	}

	private PreparedStatement prepare(String sql, String[] params, int[] intParams, int resultSetType) throws SQLException {
		PreparedStatement prepared = connection.prepareStatement(sql, resultSetType, ResultSet.CONCUR_READ_ONLY);
		// Counts the '?' outside single-quoted text, so that a literal question mark isn't bound.
		// For example, "WHERE a=? AND b='?'" counts 1. A doubled '' flips the state twice and
		// leaves it unchanged.
		int placeholders = 0;
		boolean quoted = false;
		for (int i = 0; i < sql.length(); i++) {
			if (sql.charAt(i) == '\'')
				quoted = !quoted;
			else if (sql.charAt(i) == '?' && !quoted)
				placeholders++;
		}
		int index = 1;
		// Binding stops at the placeholder count. With 2 placeholders, params {"a"} and intParams
		// {5, 7}, 1 gets "a", 2 gets 5, and 7 is dropped.
		for (int i = 0; params != null && i < params.length && index <= placeholders; i++)
			prepared.setString(index++, params[i]);
		for (int i = 0; intParams != null && i < intParams.length && index <= placeholders; i++)
			prepared.setInt(index++, intParams[i]);
		return prepared;
	}

	public void executeCommand(String command) {
		try (Statement commandStatement = connection.createStatement()) {
			commandStatement.execute(command);
		} catch (SQLException ex) {
			log("JDBCAdapter.executeCommand(): " + command, ex);
		}
	}

	/**
	 * @return The number of rows changed, or -1 after an error.
	 */
	public int executeUpdate(String command) {
		try (Statement commandStatement = connection.createStatement()) {
			return commandStatement.executeUpdate(command);
		} catch (SQLException ex) {
			log("JDBCAdapter.executeUpdate(): " + command, ex);
			return -1;
		}
	}

	/**
	 * Prepares a statement that the caller fills and runs, e.g. as a batch.
	 */
	public void setPreparedStatement(String sql) {
		// Closed first so that at most one caller-held prepared statement is open.
		closePreparedStatement();
		try {
			preparedStatement = connection.prepareStatement(sql);
		} catch (SQLException ex) {
			log("JDBCAdapter.setPreparedStatement(): " + sql, ex);
		}
	}

	public PreparedStatement getPreparedStatement() {
		return preparedStatement;
	}

	public void closePreparedStatement() {
		try {
			if (preparedStatement != null)
				preparedStatement.close();
		} catch (SQLException ex) {
			log("JDBCAdapter.closePreparedStatement()", ex);
		}
		// Cleared even when close failed, so that a later call doesn't close it again.
		preparedStatement = null;
	}

	private void closeStatement() throws SQLException {
		if (statement != null)
			statement.close();
		statement = null;
	}

	public void close() throws SQLException {
		closePreparedStatement();
		closeStatement();
		if (connection != null)
			connection.close();
		// Null afterwards, so isConnection() reports false and a second close() does nothing.
		connection = null;
	}

	/**
	 * Closes like close(), logging instead of throwing.
	 */
	public void closedb() {
		try {
			close();
		} catch (SQLException ex) {
			log("JDBCAdapter.closedb()", ex);
		}
	}
}
