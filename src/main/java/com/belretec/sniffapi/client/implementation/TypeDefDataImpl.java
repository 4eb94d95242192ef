/*
 * Reads a typedef symbol from the socket and answers questions about it. Visibility and the class,
 * struct and union checks are derived from the attributes read after the common symbol fields.
 */
package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.Scope;
import com.belretec.sniffapi.client.Type;
import com.belretec.sniffapi.client.TypeDefData;
import com.belretec.sniffapi.client.Visibility;

public class TypeDefDataImpl extends SymbolDataImpl implements TypeDefData {
    protected AttributesImpl fAttributes;

    protected TypeImpl fType;

    public Attributes getAttribs() {
	return this.fAttributes;
    }

    public Scope getScope() {
	return this.scope;
    }

    public Type getType() {
	return this.fType;
    }

    public Visibility getVisibility() {
	return VisibilityImpl.getVisibility(fAttributes);
    }

    /**
     * The class-type checks compare one value from the attributes. They need readFrom to have run
     * first, because fAttributes is null until then.
     */
    public boolean hasNoClassType() {
	return fAttributes.getClassType() == Attributes.eNoType;
    }

    public boolean isClass() {
	return fAttributes.getClassType() == Attributes.eClass;
    }

    public boolean isStruct() {
	return fAttributes.getClassType() == Attributes.eStruct;
    }

    public boolean isUnion() {
	return fAttributes.getClassType() == Attributes.eUnion;
    }

    /**
     * Order on the stream: symbol fields with a scope, then attributes, then a token. Only
     * SPI_TYPE is followed by a type, read through the shared type table. Any other token leaves
     * fType null.
     */
    public void readFrom(SniffgateSocketJ s) throws ConnectionBrokenException {
	super.readFrom(s, true);

	this.fAttributes = new AttributesImpl();
	this.fAttributes.readFrom(s);
	this.fType = null;
	if (s.readInt() == SPI_TokenLibrary.SPI_TYPE) {
	    this.fType = TypeImpl.getType(s);
	}
    }
}
