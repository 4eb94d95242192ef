package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.DefineData;
import com.belretec.sniffapi.client.Position;

/**
 * Represents a define directive: its name, parameters, replacement data and
 * position.
 * 
 */
public class DefineDataImpl extends HandlerParameterDataImpl implements DefineData {

    /* id of this define */
    private int fId;
    /* the name of the define */
    private String name;
    /* the parameters of the define */
    private String parameters;
    /* the replacement/definition of the define */
    private String replacementData;
    /* the position of this define directive */
    private PositionImpl position;

    public int getId() {
        return fId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.belretec.sniffapi.client.DefineData#getName()
     */
    public String getName() {
        return name;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.belretec.sniffapi.client.DefineData#getParameters()
     */
    public String getParameters() {
        // Returns null when the define carried no parameter string, so callers must test for null.
        return parameters;
    }

    public Position getPosition() {
        return position;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.belretec.sniffapi.client.DefineData#getReplacementData()
     */
    public String getReplacementData() {
        return replacementData;
    }

    /**
     * Reads all the define data from the sniffgate connection.
     * 
     * @param sniffgate the connection to read from.
     */
    public void readFrom(SniffgateSocketJ sniffgate)
            throws ConnectionBrokenException {
        // The wire order is id, name, position, then two optional strings, each preceded by a tag.
        fId = sniffgate.readInt();
        name = sniffgate.readString();
        position = new PositionImpl();
        position.readFrom(sniffgate);

        /* tag 3 announces a string; otherwise the value is absent */
        // If the tag is anything other than 3, no string is read and the value becomes null rather
        // than empty.
        if (sniffgate.readInt()
                == SPI_TokenLibrary.SPI_STRING) {
            parameters = sniffgate.readString();
        } else {
            parameters = null;
        }

        // The replacement text uses the same tagging and is also null when absent.
        if (sniffgate.readInt()
                == SPI_TokenLibrary.SPI_STRING) {
            replacementData = sniffgate.readString();
        } else {
            replacementData = null;
        }
    }
    
}
