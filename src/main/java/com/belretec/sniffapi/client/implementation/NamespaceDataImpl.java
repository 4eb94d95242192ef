package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.NamespaceData;
import com.belretec.sniffapi.client.Scope;

public class NamespaceDataImpl extends SymbolDataImpl implements NamespaceData {

    protected String aliasName;

    /*
     * (non-Javadoc)
     * 
     * @see com.belretec.sniffapi.client.NamespaceData#getAliasName()
     */
    public String getAliasName() {
        return aliasName;
    }

    public Scope getScope() {
        return scope;
    }

    /**
     * Reads the namespace declaration data from the sniffgate connection.
     * 
     * @param sniffgate the connection to read from.
     */
    public void readFrom(SniffgateSocketJ sniffgate)
            throws ConnectionBrokenException {
        super.readFrom(sniffgate,true);
        // The alias follows the symbol data with no presence tag, so it is read for every
        // namespace record.
        aliasName = sniffgate.readString();
    }
    
}
