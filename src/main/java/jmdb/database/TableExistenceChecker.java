package jmdb.database;

import java.util.Vector;

/**
 * Holds the names of the tables a database has, so that their existence can be checked without a
 * query.
 */
public class TableExistenceChecker {

	/**
	 * Duplicate names are kept. They don't change the answer of isTableExistent.
	 */
	private Vector<String> tableList = new Vector<String>();

	public void addTable(String tableName) {
		tableList.add(tableName);
	}

	public void clearList() {
		tableList.clear();
	}

	/**
	 * Compares the names ignoring case.
	 */
	public boolean isTableExistent(String tableName) {
		// A linear scan, with one comparison per stored name.
		for (String name : tableList) {
			if (name.equalsIgnoreCase(tableName))
				return true;
		}
		return false;
	}
}
