package jmdb.database;

/**
 * The SQL dialect of a database product: the statements and the facts about the database that
 * JMDB's windows and the converter need.
 */
public abstract class SQLWorkerAbstract {

	/** The minimal length of a word that a full text search finds */
	private int textSearchMinWordLength = 4;

	/**
	 * Stored as given, without a range check.
	 */
	public void setSQLMetaTextSearchMinWordLength(int newTextSearchMinWordLength) {
		textSearchMinWordLength = newTextSearchMinWordLength;
	}

	/**
	 * SQLWorkerMySQL uses these lengths as the VARCHAR sizes of its temporary tables.
	 */
	public abstract int getMaxTitleLength();

	public abstract int getMaxNameLength();

	public abstract int getMaxCharacterNameLength();

	/**
	 * Each count query gives one row with one column.
	 */
	public abstract String getSQLCountMovies();

	public abstract String getSQLCountActors();

	/**
	 * @param sex 'M' for the actors, 'F' for the actresses.
	 */
	public abstract String getSQLCountActors(char sex);

	/**
	 * @return A statement creating a temporary table for movie hits: title, movieid, year.
	 */
	public abstract String getSQLCreateTemporaryTableMovieAndReleasedates(String tableName);

	/**
	 * @return A statement creating a temporary table for person hits: name and the id column.
	 */
	public abstract String getSQLCreateTemporaryTableActorsDirectorsProducers(String tableName, String idColumnName);

	/**
	 * @return A condition that is true for titles that aren't series episodes.
	 */
	public abstract String getSQLExcludeEpisodes(String columnName);

	/**
	 * @return The database to connect to before the JMDB database exists, or null if none is needed.
	 */
	public abstract String getSQLMetaControlDB();

	public abstract boolean isSQLMetaAutocreateDatabase();

	public abstract boolean isSQLMetaFileDB();

	/**
	 * @return The statement listing the databases, or null if there is none.
	 */
	public abstract String getSQLMetaShowDatabases();

	public abstract String getSQLMetaShowTables();

	public abstract boolean isSQLMetaShowSystemVariablesSupported();

	/**
	 * @param name A name JMDB uses for a server setting, e.g. "SEARCH_MINIMALWORDLENGTH".
	 * @return The query giving the setting's name and value, or null for an unknown name.
	 */
	public abstract String getSQLMetaSystemVariable(String name);

	public abstract boolean isSQLMetaSubselectSupported();

	/**
	 * Tells whether getSQLMetaLimit can be added to a query.
	 */
	public abstract boolean isSQLMetaLimitSupported();

	/**
	 * offset is the number of rows skipped, count the most rows returned.
	 */
	public abstract String getSQLMetaLimit(int offset, int count);

	public abstract String getSQLMetaLikeCaseInsensitive();

	public abstract String getSQLMetaRegExp();

	public abstract String getSQLMetaYearFromDate(String columnName);

	public abstract String getSQLMetaMonthFromDate(String columnName);

	public abstract String getSQLMetaDayOfMonthFromDate(String columnName);

	/**
	 * @return The words that follow CREATE and DROP for a temporary table.
	 */
	public abstract String getSQLMetaTemporaryTable();

	/**
	 * Tells whether the full text search of getSQLMetaTextSearch and its operation characters can
	 * be used.
	 */
	public abstract boolean isSQLMetaTextSearchSupported();

	/**
	 * @return The full text search condition on the column, with one placeholder.
	 */
	public abstract String getSQLMetaTextSearch(String columnName);

	/**
	 * The operators a word of a full text search may start with. The default one goes with words
	 * that have none.
	 */
	public abstract char[] getSQLMetaTextSearchOperationChars();

	public abstract char getSQLMetaTextSearchDefaultOperationChar();
}
