package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.MemberVariableData;
import com.belretec.sniffapi.client.Position;
import com.belretec.sniffapi.client.Scope;
import com.belretec.sniffapi.client.Type;
import com.belretec.sniffapi.client.Visibility;

/**
 * Represents a member variable declaration.
 * 
 */
public class MemberVariableDataImpl extends SymbolDataImpl implements MemberVariableData {

    /* Variable type */
    protected Type type;
    /* Variable attributes */
    protected AttributesImpl attributes;
    /* Position of the qualified name in the source */
    PositionImpl qual_name_pos;

    public Attributes getAttribs() {
        return attributes;
    }

    /* the enclosing class id if the scope is a member scope (kind 15), else 0 */
    public int getClassId() {
        int objectId = 0;
        if (getScope().getKind() == Scope.eClass) {
            objectId = getScope().getId();
        }
        return objectId;
    }
    
    public Position getQualNamePos() {
        return qual_name_pos;
    }

    public Scope getScope() {
        return scope;
    }

    public Type getType() {
        return type;
    }

    public Visibility getVisibility() {
        return VisibilityImpl.getVisibility(attributes);
    }

    public boolean isConst() {
        return attributes.getQualifierFlags().get(
                3);
    }

    public boolean isFinal() {
        return attributes.getQualifierFlags().get(
                13);
    }

    public boolean isStatic() {
        return attributes.getQualifierFlags().get(
                0);
    }

    public boolean isTransient() {
        // Qualifier flag 16 is the highest index the 17-bit flag set holds.
        return attributes.getQualifierFlags().get(
                16);
    }

    public boolean isVolatile() {
        // Qualifier flag 4 is read as volatile.
        return attributes.getQualifierFlags().get(
                4);
    }

    /**
     * Reads the Member Variable declaration data from the sniffgate connection.
     * 
     * @param sniffgate the connection to read from.
     */
    public void readFrom(SniffgateSocketJ sniffgate)
            throws ConnectionBrokenException {
        // The wire order is symbol data, qualified-name position, attributes, type. Unlike
        // FunctionDataImpl, the type has no presence tag.
        super.readFrom(sniffgate,true);
        qual_name_pos = new PositionImpl();
        qual_name_pos.readFrom(sniffgate);
        attributes = new AttributesImpl();
        attributes.readFrom(sniffgate);
        type = TypeImpl.getType(sniffgate);
    }
    
}
