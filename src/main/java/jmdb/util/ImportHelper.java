package jmdb.util;

import java.io.File;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.JOptionPane;

import jmdb.base.JMDBMain;

/**
 * The list of the IMDb files JMDB can import, and the check for an import that didn't end.
 */
public class ImportHelper {

	/** The marker file in the working folder that a running import leaves until it ends */
	public final static String CONVERSION_MARKER_FILE = "jmdbconversion.running";

	/**
	 * Public and returned as it is by getImportFileList, so callers change this same list.
	 */
	public Vector<ImportFile> importFileList = new Vector<ImportFile>();

	public Vector<ImportFile> getImportFileList() {
		return importFileList;
	}

	/**
	 * @return The entry with that file name, or null.
	 */
	public ImportFile getImportFile(String fileName) {
		for (ImportFile importFile : importFileList) {
			// An exact, case-sensitive match on the name without ".list".
			if (importFile.getFileName().equals(fileName))
				return importFile;
		}
		return null;
	}

	/**
	 * Asks what to do when an earlier import didn't end: start normally (YES), open the converter
	 * (NO) or do nothing (CANCEL).
	 * 
	 * @return The JOptionPane answer; YES_OPTION without asking when there was no such import or
	 *         when an unattended import starts.
	 */
	public int checkUnfinishedConversion(JMDBMain owner) {
		// An unattended import never asks. The marker file is looked up relative to the working
		// folder.
		if (JMDBMain.isAppCmdUnattendedImport() || !new File(CONVERSION_MARKER_FILE).exists())
			return JOptionPane.YES_OPTION;
		ResourceBundle resMessagesBundle = ResourceBundle.getBundle("languages/MessagesBundle");
		// Closing the dialog gives CLOSED_OPTION, which is none of the three answers.
		return JOptionPane.showConfirmDialog(owner, resMessagesBundle.getString("ImportHelper.dialog.unfinished.message"), resMessagesBundle.getString("ImportHelper.dialog.unfinished.title"), JOptionPane.YES_NO_CANCEL_OPTION);
	}
}
