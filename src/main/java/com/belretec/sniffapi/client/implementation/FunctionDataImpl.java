/*
 * Holds one function symbol read from the sniffgate stream in a fixed order: the superclass symbol
 * part, the position of the qualified name, attributes, an optional return type and an optional
 * parameter list. The query methods only test attribute fields, either the symbol kind, the
 * template kind or one index of the qualifier BitSet, so each of them needs readFrom to have run
 * first.
 */
package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.FunctionData;
import com.belretec.sniffapi.client.Parameter;
import com.belretec.sniffapi.client.Position;
import com.belretec.sniffapi.client.Scope;
import com.belretec.sniffapi.client.Type;
import com.belretec.sniffapi.client.Visibility;

/**
 * Represents a function declaration.
 * 
 */
public class FunctionDataImpl extends SymbolDataImpl implements FunctionData {

    protected Type returnType;
    /* Function attributes */
    protected AttributesImpl attributes;
    /* Postion of the qualified name in the source */
    PositionImpl qual_name_pos;
    /* Function parameters */
    protected ParameterImpl parameters;

    public Attributes getAttribs() {
        return attributes;
    }

    /* the enclosing class id if the scope is a member scope (kind 15), else 0 */
    public int getClassId() {
        int objectId = 0;
        // For example, a scope of kind Scope.eClass with id 42 yields 42. Any other kind yields 0,
        // so 0 also means the function is not a member.
        if (getScope().getKind() == Scope.eClass) {
            objectId = getScope().getId();
        }
        return objectId;
    }

    public Parameter getParameters() {
        return parameters;
    }

    public Position getQualNamePos() {
        return qual_name_pos;
    }

    public Type getReturnType() {
        return returnType;
    }

    public Scope getScope() {
        return scope;
    }

    public Visibility getVisibility() {
        return VisibilityImpl.getVisibility(attributes);
    }

    public boolean isAbstract() {
        return attributes.getQualifierFlags().get(
                8);
    }

    public boolean isConst() {
        // Index 3 of the qualifier flags, which is set when mask bit value 8 was sent.
        return attributes.getQualifierFlags().get(3);
    }

    public boolean isConstructor() {
        return attributes.getSymbolKind() == Attributes.eConstructor;
    }

    public boolean isDefinition() {
        return attributes.isDefinition();
    }

    public boolean isDestructor() {
        return attributes.getSymbolKind() == Attributes.eDestructor;
    }

    public boolean isFinal() {
        return attributes.getQualifierFlags().get(
                13);
    }

    public boolean isInline() {
        return attributes.getQualifierFlags().get(
                1);
    }

    public boolean isInlineMember() {
        return attributes.getQualifierFlags().get(
                2);
    }

    public boolean isNative() {
        return attributes.getQualifierFlags().get(
                14);
    }

    public boolean isNoTemplate() {
        return attributes.getTemplateKind() == Attributes.eNoTemplate;
    }

    public boolean isOperator() {
        return attributes.getSymbolKind() == Attributes.eOperator;
    }

    public boolean isStatic() {
        // Index 0, which corresponds to the lowest mask bit (value 1).
        return attributes.getQualifierFlags().get(
                0);
    }

    public boolean isTemplateDeclaration() {
        return attributes.getTemplateKind() == Attributes.eTemplateDecl;
    }

    public boolean isTemplateInstance() {
        return attributes.getTemplateKind() == Attributes.eTemplateInst;
    }

    public boolean isVirtual() {
        return attributes.getQualifierFlags().get(
                5);
    }

    /**
     * Reads Function Data from the sniffgate connection.
     * 
     * @param sniffgate the connection to read from.
     */
    public void readFrom(SniffgateSocketJ sniffgate)
            throws ConnectionBrokenException {

        // Must come first: the stream is read in sequence, so reading any later field before the
        // superclass part would misalign every value that follows.
        super.readFrom(sniffgate,true);

        /* qual_name_pos */
        qual_name_pos = new PositionImpl();
        qual_name_pos.readFrom(sniffgate);

        /* attributes */
        attributes = new AttributesImpl();
        attributes.readFrom(sniffgate);

        /* returnType, present when tagged 17 */
        if (sniffgate.readInt() == SPI_TokenLibrary.SPI_TYPE) {
            // When the tag is anything else, returnType is not reassigned and keeps its earlier
            // value, which is null on a new instance. The tag itself is consumed either way.
            returnType = TypeImpl.getType(sniffgate);
        }

        /* parameters, absent when tagged 5 */
        if (sniffgate.readInt() != SPI_TokenLibrary.SPI_NULL) {
            parameters = new ParameterImpl();
            // Reads the first parameter, which recursively follows the linked list. Without the
            // tag, parameters likewise keeps its earlier value.
            parameters.readFrom(sniffgate);
        }
    }
}
