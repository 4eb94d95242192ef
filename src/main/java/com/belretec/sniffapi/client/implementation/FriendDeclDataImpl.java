package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.FriendDeclData;
import com.belretec.sniffapi.client.Scope;

/**
 * Encapsulates the data related to a friend declaration. It is inherited from
 * the SymbolData.
 */
public class FriendDeclDataImpl extends SymbolDataImpl implements FriendDeclData {

    protected AttributesImpl attributes;
    protected boolean isClass;

    public Scope getScope() {
        return scope;
    }

    public boolean isClass() {
        return isClass;
    }

    /**
     * Reads the Friend declaration data from the sniffgate connection.
     * 
     * @param sniffgate the connection to read from.
     */
    public void readFrom(SniffgateSocketJ sniffgate)
            throws ConnectionBrokenException {
        // The wire order is the symbol data, then one boolean telling whether the friend is a
        // class.
        super.readFrom(sniffgate,true);
        isClass = sniffgate.readBoolean();
    }
}
