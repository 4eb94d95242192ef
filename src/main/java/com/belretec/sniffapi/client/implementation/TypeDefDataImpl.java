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

    public boolean hasNoClassType() {
	return fAttributes.getClassType() == 40;
    }

    public boolean isClass() {
	return fAttributes.getClassType() == 41;
    }

    public boolean isStruct() {
	return fAttributes.getClassType() == 42;
    }

    public boolean isUnion() {
	return fAttributes.getClassType() == 43;
    }

    public void readFrom(SniffgateSocketJ s) throws ConnectionBrokenException {
	super.readFrom(s, true);

	this.fAttributes = new AttributesImpl();
	this.fAttributes.readFrom(s);
	this.fType = null;
	int token = s.readInt();
	if (token == 17) {
	    this.fType = TypeImpl.getType(s);
	}
    }
}
