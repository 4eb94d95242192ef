/*
 * Extends a reference record with the attributes, access kind and type of the variable referenced.
 * The qualifier checks each read one bit of the attribute flags. isMember compares the kind of the
 * referenced scope with Scope.eClass.
 */
package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.Scope;
import com.belretec.sniffapi.client.Type;
import com.belretec.sniffapi.client.VariableReferenceData;

public class VariableReferenceDataImpl extends ReferenceDataImpl implements
	VariableReferenceData {
    /**
     * Token values the sender uses for the access kind, read after the attributes.
     */
    public static final int eRead = 10;

    public static final int eWrite = 11;

    private AttributesImpl attributes;

    private boolean writeAccess;

    private Type type;

    public Attributes getAttribs() {
	return this.attributes;
    }

    public Type getVariableType() {
	return this.type;
    }

    public boolean isConst() {
	return this.attributes.getQualifierFlags().get(3);
    }

    public boolean isFinal() {
	return this.attributes.getQualifierFlags().get(13);
    }

    /**
     * Needs a referenced scope set by the base readFrom.
     */
    public boolean isMember() {
	return (this.getReferencedScope().getKind() == Scope.eClass);
    }

    public boolean isReadAccess() {
	return (!this.writeAccess);
    }

    public boolean isStatic() {
	return this.attributes.getQualifierFlags().get(0);
    }

    public boolean isTransient() {
	return this.attributes.getQualifierFlags().get(16);
    }

    public boolean isVolatile() {
	return this.attributes.getQualifierFlags().get(4);
    }

    public boolean isWriteAccess() {
	return writeAccess;
    }

    public void readFrom(SniffgateSocketJ s) throws ConnectionBrokenException {
	super.readFrom(s);
	this.attributes = new AttributesImpl();
	this.attributes.readFrom(s);
	// Only the eWrite token marks write access. eRead and every other value count as read access.
	int token = s.readInt();
	this.writeAccess = (token == eWrite);
	// No token check here: a type, full or keyed, always follows the access token.
	this.type = TypeImpl.getType(s);
    }

}
