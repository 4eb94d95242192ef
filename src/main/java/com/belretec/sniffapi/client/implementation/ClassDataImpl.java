/*
 * Wraps a class symbol read from the sniffgate stream and answers questions about it from its
 * attributes. readFrom must run first: it reads the superclass symbol part, then an
 * AttributesImpl, then a tag that decides whether an InheritanceDeclImpl chain follows. Every
 * query method reads fAttributes, so each one throws NullPointerException on an instance that was
 * never read.
 */
package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.ClassData;
import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.InheritanceDecl;
import com.belretec.sniffapi.client.Scope;
import com.belretec.sniffapi.client.Visibility;

/**
 * Represents a class.
 * 
 */
public class ClassDataImpl extends SymbolDataImpl implements ClassData {

    /* Inheritance declarations */
    protected InheritanceDeclImpl fInheritanceDecls;
    /* Class attributes */
    protected AttributesImpl fAttributes;

    public Attributes getAttribs() {
        return fAttributes;
    }
    
    public InheritanceDecl getInheritanceDecls() {
        return fInheritanceDecls;
    }

    public Scope getScope() {
        return scope;
    }

    public Visibility getVisibility() {
        return VisibilityImpl.getVisibility(fAttributes);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.belretec.sniffapi.client.ClassData#hasNoClassType()
     */
    public boolean hasNoClassType() {
        return fAttributes.getClassType() == Attributes.eNoType;
    }

    public boolean isAbstract() {
        // True when bit 8 of the flag mask was set, for example a mask of 256 or 257, because
        // AttributesImpl maps mask bit i to BitSet index i.
        return fAttributes.getQualifierFlags().get(
                8);
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.belretec.sniffapi.client.ClassData#isClass()
     */
    public boolean isClass() {
        return fAttributes.getClassType() == Attributes.eClass;
    }

    public boolean isFinal() {
        // Same lookup as isAbstract but at index 13, which corresponds to mask value 8192.
        return fAttributes.getQualifierFlags().get(
                13
                );
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.belretec.sniffapi.client.ClassData#isInterface()
     */
    public boolean isInterface() {
        return fAttributes.getClassType() == Attributes.eInterface;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.belretec.sniffapi.client.ClassData#isNoTemplate()
     */
    public boolean isNoTemplate() {
        return fAttributes.getTemplateKind() == Attributes.eNoTemplate;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.belretec.sniffapi.client.ClassData#isStruct()
     */
    public boolean isStruct() {
        return fAttributes.getClassType() == Attributes.eStruct;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.belretec.sniffapi.client.ClassData#isTemplateDeclaration()
     */
    public boolean isTemplateDeclaration() {
        return fAttributes.getTemplateKind() == Attributes.eTemplateDecl;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.belretec.sniffapi.client.ClassData#isTemplateInstance()
     */
    public boolean isTemplateInstance() {
        return fAttributes.getTemplateKind() == Attributes.eTemplateInst;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.belretec.sniffapi.client.ClassData#isUnion()
     */
    public boolean isUnion() {
        return fAttributes.getClassType() == Attributes.eUnion;
    }

    /**
     * Reads the Class data from the sniffgate connection.
     * 
     * @param sniffgate the connection to read from.
     */
    public void readFrom(SniffgateSocketJ sniffgate)
            throws ConnectionBrokenException {
        super.readFrom(sniffgate,true);
        // A fresh AttributesImpl is made for each read. Its constructor combines with the static
        // empty flag set, so AttributesImpl.initQualifierFlags must have been called beforehand.
        fAttributes = new AttributesImpl();
        fAttributes.readFrom(sniffgate);
        // Reset so that a reused instance does not keep the previous class's chain when the tag
        // says none follows. The tag int is consumed in either case, which keeps the stream
        // aligned for the next reader.
        fInheritanceDecls = null;
        /* tag 5 means no inheritance declarations follow */
        if (sniffgate.readInt() != SPI_TokenLibrary.SPI_NULL) {
            fInheritanceDecls = new InheritanceDeclImpl();
            // Reads the first declaration, which recursively reads the rest of the chain.
            fInheritanceDecls.readFrom(sniffgate);
        }
    }
    
}
