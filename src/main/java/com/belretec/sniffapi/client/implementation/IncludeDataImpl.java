package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.IncludeData;
import com.belretec.sniffapi.client.Position;

/**
 * Represents a file inclusion. It does not include any information why the
 * inclusion is made.
 * 
 */
public class IncludeDataImpl extends HandlerParameterDataImpl implements IncludeData {

    /* id of this include */
    private int fId;
    /* The id of the included file */
    private int fIncludeFileId;
    /* Name of the included file */
    private String text;
    /* Delimiter used for the inclusion */
    private char delimiter;
    /* Position of inclusion */
    private PositionImpl position;

    /**
     * Only the first character of the delimiter string sent on the wire.
     */
    public char getDelimiter() {
        return delimiter;
    }

    public int getId() {
        return fId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.belretec.sniffapi.client.IncludeData#getIncludeFileId()
     */
    public int getIncludeFileId() {
        return fIncludeFileId;
    }

    public Position getPosition() {
        return position;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.belretec.sniffapi.client.IncludeData#getText()
     */
    public String getText() {
        return text;
    }

    /**
     * Reads all the include data from the sniffgate connection.
     * 
     * @param sniffgate the connection to read from.
     */
    public void readFrom(SniffgateSocketJ sniffgate)
            throws ConnectionBrokenException {
        // The wire order is id, text, delimiter string, position, included file id.
        fId = sniffgate.readInt();
        text = sniffgate.readString();

        // the delimiter arrives as a string; its first character is used.
        String delim = sniffgate.readString();
        // The delimiter string must be non-empty, because charAt(0) throws on an empty string. Any
        // characters after the first are dropped.
        delimiter = delim.charAt(0);

        position = new PositionImpl();
        position.readFrom(sniffgate);
        fIncludeFileId = sniffgate.readInt();

    }
    
}
