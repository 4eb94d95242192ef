package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.Parameter;
import com.belretec.sniffapi.client.Position;
import com.belretec.sniffapi.client.Type;

/**
 * Represents a function formal parameter. Parameters form a linked list
 * (see {@link #getNext()}).
 */
public class ParameterImpl implements Parameter {

    /* Parameter name */
    private String fName;
    /* Parameter position */
    private PositionImpl fPosition = new PositionImpl();
    /* Parameter type */
    private TypeImpl fType = new TypeImpl();
    /* Next parameter - null for the last one */
    private ParameterImpl fNext = null;

    /*
     * (non-Javadoc)
     * 
     * @see com.belretec.sniffapi.client.Parameter#getName()
     */
    public String getName() {
        return fName;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.belretec.sniffapi.client.Parameter#getNext()
     */
    public Parameter getNext() {
        return fNext;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.belretec.sniffapi.client.Parameter#getPosition()
     */
    public Position getPosition() {
        return fPosition;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.belretec.sniffapi.client.Parameter#getType()
     */
    public Type getType() {
        return fType;
    }

    /**
     * Reads the Function declaration Parameter from the sniffgate connection.
     * 
     * @param sniffgate the connection to read from.
     */
    public void readFrom(SniffgateSocketJ sniffgate)
            throws ConnectionBrokenException {
        // Each parameter on the wire is name, position, a type tag (17 means a type follows), then
        // a continuation tag (13 means another parameter follows).
        fName = sniffgate.readString();
        fPosition.readFrom(sniffgate);
        /* tag 17 announces a type */
        if (sniffgate.readInt() == SPI_TokenLibrary.SPI_TYPE) {
            fType = TypeImpl.getType(sniffgate);
        } else {
            // Parameters without a type return null from getType. This replaces the default
            // TypeImpl from the field initialiser.
            fType = null;
        }

        /* tag 13 announces a further parameter */
        if (sniffgate.readInt() == SPI_TokenLibrary.SPI_PARAMETER) {
            fNext = new ParameterImpl();
            // The recursive call reads one parameter per call until a tag other than 13 ends the
            // list.
            fNext.readFrom(sniffgate);
        } else {
            fNext = null;
        }
    }
}
