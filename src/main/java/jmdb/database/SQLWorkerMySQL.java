/*
 * Supplies the MariaDB and MySQL statement texts and capability flags as constants or string
 * concatenations, which callers splice into their own SQL. The temporary-table statements take
 * their column widths from the max-length getters, so changing those getters changes both the
 * limits JMDB reports and the table definitions.
 */
package jmdb.database;

/**
 * The SQL dialect of MariaDB and MySQL. Text searches go through LIKE, whose collation ignores
 * case.
 */
public class SQLWorkerMySQL extends SQLWorkerAbstract {

	public int getMaxTitleLength() {
		return 255;
	}

	public int getMaxNameLength() {
		return 255;
	}

	public int getMaxCharacterNameLength() {
		return 255;
	}

	public String getSQLCountMovies() {
		return "SELECT COUNT(*) FROM movies";
	}

	public String getSQLCountActors() {
		return "SELECT COUNT(*) FROM actors";
	}

	public String getSQLCountActors(char sex) {
		// Any sex other than 'F', including a lowercase 'f', counts the 'M' rows, so the quoted
		// literal is always one of two fixed letters.
		return "SELECT COUNT(*) FROM actors WHERE sex='" + (sex == 'F' ? 'F' : 'M') + "'";
	}

	public String getSQLCreateTemporaryTableMovieAndReleasedates(String tableName) {
		// movieid is the primary key, so inserting a movie that is already in the table fails.
		return "CREATE TEMPORARY TABLE " + tableName + " (title VARCHAR(" + getMaxTitleLength() + ") NOT NULL, movieid INT NOT NULL, year VARCHAR(25), PRIMARY KEY (movieid))";
	}

	public String getSQLCreateTemporaryTableActorsDirectorsProducers(String tableName, String idColumnName) {
		// tableName and idColumnName are spliced in unquoted, and the id column doubles as the
		// primary key.
		return "CREATE TEMPORARY TABLE " + tableName + " (name VARCHAR(" + getMaxNameLength() + ") NOT NULL, " + idColumnName + " INT NOT NULL, PRIMARY KEY (" + idColumnName + "))";
	}

	public String getSQLExcludeEpisodes(String columnName) {
		// Any value containing '{' is excluded: for the column title this gives title NOT LIKE
		// '%{%', where % matches any run of characters.
		return columnName + " NOT LIKE '%{%'";
	}

	public String getSQLMetaControlDB() {
		// null tells callers to connect straight to the target database.
		return null;
	}

	public boolean isSQLMetaAutocreateDatabase() {
		return false;
	}

	public boolean isSQLMetaFileDB() {
		return false;
	}

	public String getSQLMetaShowDatabases() {
		return "SHOW DATABASES";
	}

	public String getSQLMetaShowTables() {
		return "SHOW TABLES";
	}

	public boolean isSQLMetaShowSystemVariablesSupported() {
		return true;
	}

	public String getSQLMetaSystemVariable(String name) {
		// This is the only known name, so any other returns null. A null name throws from equals.
		if (name.equals("SEARCH_MINIMALWORDLENGTH"))
			return "SHOW VARIABLES LIKE 'ft_min_word_len'";
		return null;
	}

	public boolean isSQLMetaSubselectSupported() {
		return true;
	}

	public boolean isSQLMetaLimitSupported() {
		return true;
	}

	public String getSQLMetaLimit(int offset, int count) {
		// This form takes the offset first: (20, 10) gives LIMIT 20, 10, which skips 20 rows and
		// returns the next 10.
		return "LIMIT " + offset + ", " + count;
	}

	public String getSQLMetaLikeCaseInsensitive() {
		return "LIKE";
	}

	public String getSQLMetaRegExp() {
		return "REGEXP";
	}

	public String getSQLMetaYearFromDate(String columnName) {
		return "YEAR(" + columnName + ")";
	}

	public String getSQLMetaMonthFromDate(String columnName) {
		return "MONTH(" + columnName + ")";
	}

	public String getSQLMetaDayOfMonthFromDate(String columnName) {
		return "DAYOFMONTH(" + columnName + ")";
	}

	public String getSQLMetaTemporaryTable() {
		return "TEMPORARY TABLE";
	}

	public boolean isSQLMetaTextSearchSupported() {
		return false;
	}

	public String getSQLMetaTextSearch(String columnName) {
		// The single ? takes the search words, which in boolean mode may carry the + and -
		// operators returned below, with + as the default.
		return "MATCH (" + columnName + ") AGAINST (? IN BOOLEAN MODE)";
	}

	public char[] getSQLMetaTextSearchOperationChars() {
		return new char[] { '+', '-' };
	}

	public char getSQLMetaTextSearchDefaultOperationChar() {
		return '+';
	}
}
