package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.MacroReplacementData;
import com.belretec.sniffapi.client.Position;

/**
 * Represents a macro replacement: the use of a previously defined macro,
 * with its name, name with parameters, replacement data and position.
 * 
 */
public class MacroReplacementDataImpl extends HandlerParameterDataImpl implements
        MacroReplacementData {

    /* The id of the symbol which references this macro */
    private int fReferencingSymbolId;
    /* id of this macro replacement */
    private int fId;
    /* The name of the macro */
    private String name;
    /* The name of the macro with its parameters */
    private String nameWithParams;
    /* The replacement/definition of the macro */
    private String replacementData;
    /* Position where the macro ref/instance happens */
    private PositionImpl position;

    public int getId() {
        return fId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.belretec.sniffapi.client.MacroReplacementData#getName()
     */
    public String getName() {
        return name;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.belretec.sniffapi.client.MacroReplacementData#getNameWithParams()
     */
    public String getNameWithParams() {
        return nameWithParams;
    }

    public Position getPosition() {
        return position;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * com.belretec.sniffapi.client.MacroReplacementData#getReferencingSymbolId
     * ()
     */
    public int getReferencingSymbolId() {
        // The id of the symbol that uses this macro, sent ahead of this replacement's own id.
        return fReferencingSymbolId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.belretec.sniffapi.client.MacroReplacementData#getReplacementData()
     */
    public String getReplacementData() {
        return replacementData;
    }

    /**
     * Reads all the macro data from the sniffgate connection.
     * 
     * @param sniffgate the connection to read from.
     */
    public void readFrom(SniffgateSocketJ sniffgate)
            throws ConnectionBrokenException {
        // The wire order is referencing symbol id, own id, name, name with parameters, position,
        // replacement text. Unlike DefineDataImpl, no string here has a presence tag.
        fReferencingSymbolId = sniffgate.readInt();
        fId = sniffgate.readInt();
        name = sniffgate.readString();
        nameWithParams = sniffgate.readString();
        // A new PositionImpl is made on every read, so a previously handed-out position keeps its
        // values.
        position = new PositionImpl();
        position.readFrom(sniffgate);
        replacementData = sniffgate.readString();
    }

}
