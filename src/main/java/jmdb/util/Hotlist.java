package jmdb.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

import jmdb.base.JMDBMain;

/**
 * A list of at most maxEntries entries, one per line of its file.
 */
public class Hotlist {

	private int maxEntries;
	private Vector<String> entries = new Vector<String>();

	/**
	 * Reads the entries from the file when it exists.
	 */
	public Hotlist(int maxEntries, String fileName) {
		this.maxEntries = maxEntries;
		// A missing file gives an empty list, not an error.
		if (!new File(fileName).exists())
			return;
		try (BufferedReader reader = new BufferedReader(new FileReader(fileName))) {
			String entry;
			// Empty lines are skipped and don't count. Reading stops once maxEntries entries are
			// held.
			while ((entry = reader.readLine()) != null && entries.size() < maxEntries) {
				if (entry.length() > 0)
					entries.add(entry);
			}
		} catch (IOException ex) {
			// JMDBMain reads the hotlist while it is being built, before its log is there.
			if (JMDBMain.myJMDBMain != null)
				JMDBMain.myJMDBMain.log(1, "Hotlist: error reading " + fileName, ex);
			else
				System.out.println("Hotlist: error reading " + fileName + " " + ex);
		}
	}

	public void saveToFile(String fileName) {
		// Overwrites the file with the entries in list order.
		try (PrintWriter writer = new PrintWriter(new FileWriter(fileName))) {
			for (String entry : entries)
				writer.println(entry);
		} catch (IOException ex) {
			JMDBMain.myJMDBMain.log(1, "Hotlist: error writing " + fileName, ex);
		}
	}
}
