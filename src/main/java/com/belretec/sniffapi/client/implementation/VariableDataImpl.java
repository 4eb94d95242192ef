/*
 * Reads a variable symbol: the common fields with a scope, then attributes and an optional type.
 * The qualifier checks read bits 0, 3 and 4 of the attribute flags.
 */
package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.Scope;
import com.belretec.sniffapi.client.Type;
import com.belretec.sniffapi.client.VariableData;

public class VariableDataImpl extends SymbolDataImpl implements VariableData {
    protected Type type;

    protected AttributesImpl attributes;

    public Attributes getAttribs() {
	return this.attributes;
    }

    public Scope getScope() {
	return this.scope;
    }

    public Type getType() {
	return this.type;
    }

    public boolean isConst() {
	return this.attributes.getQualifierFlags().get(3);
    }

    public boolean isStatic() {
	return this.attributes.getQualifierFlags().get(0);
    }

    public boolean isVolatile() {
	return this.attributes.getQualifierFlags().get(4);
    }

    public void readFrom(SniffgateSocketJ s) throws ConnectionBrokenException {
	super.readFrom(s, true);
	this.attributes = new AttributesImpl();
	this.attributes.readFrom(s);
	// The type is null unless the next token is SPI_TYPE, which makes this record different from a
	// variable reference.
	this.type = null;
	if (s.readInt() == SPI_TokenLibrary.SPI_TYPE) {
	    this.type = TypeImpl.getType(s);
	}
    }
}
