package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.InheritanceDecl;
import com.belretec.sniffapi.client.Position;
import com.belretec.sniffapi.client.Scope;
import com.belretec.sniffapi.client.Visibility;

/**
 * Represents the inheritance declaration information of a class. The
 * declarations form a linked list (see {@link #getNext()}), so class A
 * inheriting from both B and C yields two linked entries.
 * 
 */
public class InheritanceDeclImpl implements InheritanceDecl {

    /* id for class symbol */
    private int fClassId;
    /* name of class instance */
    private String fName;
    /* scope of class instance */
    private Scope fScope = null;
    /* position for class instance */
    private PositionImpl fPosition = new PositionImpl();
    /* attributes for class instance */
    private AttributesImpl fAttributes = new AttributesImpl();
    /* The next inheritance declaration in the list */
    private InheritanceDeclImpl fNext = null;

    public Attributes getAttributes() {
        return fAttributes;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.belretec.sniffapi.client.InheritanceDecl#getId()
     */
    public int getId() {
        return fClassId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.belretec.sniffapi.client.InheritanceDecl#getName()
     */
    public String getName() {
        return fName;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.belretec.sniffapi.client.InheritanceDecl#getNext()
     */
    public InheritanceDecl getNext() {
        return fNext;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.belretec.sniffapi.client.InheritanceDecl#getPosition()
     */
    public Position getPosition() {
        return fPosition;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.belretec.sniffapi.client.InheritanceDecl#getScope()
     */
    public Scope getScope() {
        return fScope;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.belretec.sniffapi.client.InheritanceDecl#getVisibility()
     */
    public Visibility getVisibility() {
        // The visibility of this base class comes from its own attributes, not from the derived
        // class's attributes.
        return VisibilityImpl.getVisibility(fAttributes);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.belretec.sniffapi.client.InheritanceDecl#isVirtual()
     */
    public boolean isVirtual() {
        // Qualifier flag 5 marks a virtual base.
        return fAttributes.getQualifierFlags().get(
                5);
    }

    /**
     * Reads the InheritanceDeclaration data from the sniffgate connection.
     * 
     * @param sniffgate the connection to read from.
     */
    public void readFrom(SniffgateSocketJ sniffgate)
            throws ConnectionBrokenException {
        // Each entry on the wire is class id, name, scope, position, attributes, then a
        // continuation tag.
        fClassId = sniffgate.readInt();
        fName = sniffgate.readString();
        fScope = ScopeImpl.getScope(sniffgate);
        fPosition.readFrom(sniffgate);
        fAttributes.readFrom(sniffgate);
        /* tag 12 announces a further declaration */
        if (sniffgate.readInt() == SPI_TokenLibrary.SPI_BASECLASS) {
            fNext = new InheritanceDeclImpl();
            // The recursive call reads the whole list, one call per base class. For example, three
            // bases nest three calls.
            fNext.readFrom(sniffgate);
        } else {
            // Any tag other than 12 ends the list.
            fNext = null;
        }
    }

}
