package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.FileData;
import com.belretec.sniffapi.client.FileHandler;

public class FileReader extends SPI_TokenLibrary {

    private SniffgateSocketJ fSniffgate;
    /**
     * Static, so there is one current file across all readers. Each startingFileDataTransmission
     * replaces it.
     */
    private static FileDataImpl data;

    /**
     * 
     * @param sniffgate the connection to read from.
     */
    public FileReader(SniffgateSocketJ sniffgate) {
        fSniffgate = sniffgate;
    }

    /**
     * Temporary data as the data changes every time a new file is processed.
     * 
     * @return the current FileData.
     */

    public static FileData getCurrentFileData(){
    	return data;
    }
    
    /**
     * Receives and retrieves the FileData from the sniffgate connection and
     * passes it on to the handler.
     * 
     * @param ih the FileHandler .
     */
    public void startingFileDataTransmission(FileHandler ih)
            throws ConnectionBrokenException {
        // Published before the handler is called, so data objects read during this file see it
        // through getCurrentFileData.
        data = new FileDataImpl();
        data.readFrom(fSniffgate);
        // Even with a null handler, the record is consumed, so the stream stays aligned.
        if (ih != null) {
            ih.startingFileDataTransmission(data);
        }
    }

    /**
     * Receives the the path of the completed file and notifies the handler
     * accordingly 
     * @param ih the FileHandler.
     */
    public void completedFileDataTransmission(FileHandler ih) throws ConnectionBrokenException {
    	// The completed path must be read to keep the stream aligned. The handler receives the
    	// stored FileData, not this path.
    	AbsolutePathImpl path = new AbsolutePathImpl();
    	path.readFrom(fSniffgate);
        if (ih != null) {
            ih.completedFileDataTransmission(data);
        }
    }
}
