package jmdb.database;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;

import jmdb.base.JMDBMain;

/**
 * The base of the readers for user data files: the file is opened when the reader is made, and
 * each getData() call fills resArray from the next line.
 */
public abstract class UsrDataImport {

	/**
	 * Stays null when the file wasn't found, and error code 1 then marks that case.
	 */
	protected BufferedReader bufferedReader = null;
	/** The fields of the line read last */
	public String[] resArray;
	/** The line read last */
	protected String line = null;
	/**
	 * 0 until an error is recorded.
	 */
	private int errorCode = 0;
	private String errorLine = null;

	public UsrDataImport(String filename) {
		try {
			bufferedReader = new BufferedReader(new FileReader(filename));
		} catch (FileNotFoundException ex) {
			// JMDBMain.myJMDBMain must be set before a reader is made, because there is no console
			// fallback here.
			JMDBMain.myJMDBMain.log(1, "UsrDataImport: the file " + filename + " wasn't found.", ex);
			setErrorCode(1);
		}
	}

	/**
	 * @return How often part stands in text, without overlaps.
	 */
	public int countOccurrences(String text, String part) {
		int count = 0;
		// The search resumes after each match, so "aaaa" holds "aa" twice, not three times.
		for (int pos = text.indexOf(part); pos >= 0; pos = text.indexOf(part, pos + part.length()))
			count++;
		return count;
	}

	/**
	 * @return text with every oldPart replaced by newPart.
	 */
	public String replaceAll(String text, String oldPart, String newPart) {
		// String.replace replaces literally, not as a regular expression, so "." or "$" need no
		// escaping.
		return text.replace(oldPart, newPart);
	}

	public void setErrorCode(int newErrorCode) {
		errorCode = newErrorCode;
	}

	public void setErrorLine(String newErrorLine) {
		errorLine = newErrorLine;
	}

	/**
	 * Reads the next record into resArray.
	 * 
	 * @return false when there is no further record.
	 */
	public abstract boolean getData();
}
