/*
 * Describes one type read from the socket: an id, a type string, a name, a scope and attributes.
 * The static getType routes reading through a TypeSharingHandler, so a type can arrive either in
 * full or as a key to one sent earlier.
 */
package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.Scope;
import com.belretec.sniffapi.client.Type;

public class TypeImpl implements Type {
    /**
     * Set by initSharing. getType dereferences it, so initSharing must run before any type is
     * read.
     */
    private static TypeSharingHandler gSharingHandler;

    private int fTypeId;

    private String fTypeString;

    private String fTypeName;

    private Scope fTypeScope = null;

    private AttributesImpl fAttributes;

    public TypeImpl() {
	fAttributes = new AttributesImpl();
    }

    /**
     * A field copy that shares the same attributes object and scope with the original, so changing
     * one changes both.
     */
    public Object clone() {
        final TypeImpl toReturn = new  TypeImpl();
        toReturn.fTypeId = fTypeId;
        toReturn.fTypeString = fTypeString;
        toReturn.fTypeName = fTypeName;
        toReturn.fTypeScope = fTypeScope;
        toReturn.fAttributes = fAttributes;

        return toReturn;
    }

    public Attributes getAttributes() {
	return this.fAttributes;
    }

    public int getId() {
	return fTypeId;
    }

    public static TypeImpl getType(SniffgateSocketJ s) throws ConnectionBrokenException {
	return gSharingHandler.getType(s);
    }

    public String getTypeName() {
	return this.fTypeName;
    }

    public Scope getTypeScope() {
	return this.fTypeScope;
    }

    public String getTypeString() {
	return this.fTypeString;
    }

    public static void initSharing() {
	gSharingHandler = new TypeSharingHandler();
    }

    /**
     * Both qualifier checks read single bits of the attribute flags: bit 3 here and bit 4 in
     * isVolatile.
     */
    public boolean isConst() {
	return getAttributes().getQualifierFlags().get(3);
    }

    public boolean isVolatile() {
	return getAttributes().getQualifierFlags().get(4);
    }

    /**
     * Reads id, type string, name, scope and attributes in that order, filling the attributes
     * object made in the constructor.
     */
    public void readFrom(SniffgateSocketJ s) throws ConnectionBrokenException {
	this.fTypeId = s.readInt();
	this.fTypeString = s.readString();
	this.fTypeName = s.readString();
	fTypeScope = ScopeImpl.getScope(s);
	fAttributes.readFrom(s);
    }
}
