package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.EnumData;
import com.belretec.sniffapi.client.Scope;
import com.belretec.sniffapi.client.Visibility;

/**
 * 
 * Represents an enumeration declaration.
 * 
 */
public class EnumDataImpl extends SymbolDataImpl implements EnumData {

    protected AttributesImpl attributes;

    public Attributes getAttribs() {
        return attributes;
    }

    public Scope getScope() {
        return scope;
    }

    /**
     * Needs readFrom to have run, because attributes is null before it.
     */
    public Visibility getVisibility() {
        return VisibilityImpl.getVisibility(attributes);
    }

    /**
     * Reads the Enum data from the sniffgate connection.
     * 
     * @param sniffgate the connection to read from.
     */
    
    public void readFrom(SniffgateSocketJ sniffgate)
            throws ConnectionBrokenException {
        // The symbol data comes first and the attributes second. Both are read with no tag between
        // them.
        super.readFrom(sniffgate,true);

		attributes = new AttributesImpl();

		attributes.readFrom(sniffgate);

    }
}
