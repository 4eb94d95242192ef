package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.AbsolutePath;
import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.FileData;
import com.belretec.sniffapi.client.ProjectData;

/**
 * Created per processed file. Holds static data for the file, like it's id,
 * path and the language type.
 * 
 */
public class FileDataImpl implements FileData {

    private int fileId;
    private AbsolutePathImpl path;
    private String languageType;
    private String fileName;

    public int getFileId() {
        return fileId;
    }

    public AbsolutePath getPath() {
        return path;
    }

    public String getFileName(){
    	return fileName;
    }

    public String getLanguageType() {
        return languageType;
    }

    public ProjectData getProjectData() {
        // The project is looked up each time this is called; it is not captured when the file data
        // was read.
        return ProjectReader.getCurrentProjectData();
    }

    public void readFrom(SniffgateSocketJ sniffgate)
            throws ConnectionBrokenException {
        fileId = sniffgate.readInt();
        path = new AbsolutePathImpl();
        path.readFrom(sniffgate);
        languageType = sniffgate.readString();
        // Must run after the path has been read, since the name is derived from it.
        setFileName();
    }

	/* the file name is the part of the path after the last '/' */
	private void setFileName() {
		String fileName = path.getPathName();
		// lastIndexOf returns -1 when there is no '/', so +1 gives 0 and the whole path is kept.
		// For example, "/src/a.c" gives "a.c", and "a.c" stays "a.c". Only '/' counts as a
		// separator.
		this.fileName = fileName.substring(fileName.lastIndexOf('/')+1);
	}
}
