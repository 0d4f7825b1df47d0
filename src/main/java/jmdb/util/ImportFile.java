package jmdb.util;

/**
 * One IMDb list file that the converter can import: &lt;name&gt;.list.gz or &lt;name&gt;.list.
 */
public class ImportFile {

	private int fileId;
	private String fileName;
	private String fileDescription;
	private boolean fileSupported;
	private boolean defaultFileImport;
	private boolean fileImport;
	private boolean fileRequired;

	/**
	 * @param fileId            The import order; movies is 1.
	 * @param fileName          The file name without ".list".
	 * @param fileDescription   What the file holds.
	 * @param fileSupported     The converter can import the file.
	 * @param defaultFileImport The file is imported unless the user deselects it.
	 * @param fileImport        The file is selected for the import.
	 * @param fileRequired      The file can't be deselected.
	 */
	public ImportFile(int fileId, String fileName, String fileDescription, boolean fileSupported, boolean defaultFileImport, boolean fileImport, boolean fileRequired) {
		// Nothing here checks the flags against each other, e.g. a required file that isn't
		// selected.
		this.fileId = fileId;
		this.fileName = fileName;
		this.fileDescription = fileDescription;
		this.fileSupported = fileSupported;
		this.defaultFileImport = defaultFileImport;
		this.fileImport = fileImport;
		this.fileRequired = fileRequired;
	}

	public int getFileId() {
		return fileId;
	}

	public String getFileName() {
		return fileName;
	}

	public boolean isFileRequired() {
		return fileRequired;
	}

	public boolean isDefaultFileImport() {
		return defaultFileImport;
	}

	public boolean isFileImport() {
		return fileImport;
	}

	/**
	 * This setter ignores fileRequired and fileSupported.
	 */
	public void setFileImport(boolean newFileImport) {
		fileImport = newFileImport;
	}
}
