/*
 * Holds a reference to a function as read from the sniffgate stream: the reference part read by
 * the superclass, then attributes, then an optional parameter list. Its flag queries each test one
 * BitSet index and, like isMember, work only after readFrom has filled the fields.
 */
package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.FunctionReferenceData;
import com.belretec.sniffapi.client.Parameter;
import com.belretec.sniffapi.client.Scope;

/**
 * Representation of a function reference for user of sniffapi.
 */

public class FunctionReferenceDataImpl extends ReferenceDataImpl implements FunctionReferenceData {

    private AttributesImpl attributes;
    private ParameterImpl referencedParameters;

    public Attributes getAttribs() {
        return attributes;
    }

    public Parameter getParameters() {
        return referencedParameters;
    }

    public boolean isAbstract() {
        // Index 8 matches mask value 256, the same index that FunctionDataImpl.isAbstract uses.
        return attributes.getQualifierFlags().get(
                8);
    }

    public boolean isConst() {
        return attributes.getQualifierFlags().get(
                3);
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

    /* scope kind 15 is a member scope */
    public boolean isMember() {
        return getReferencedScope().getKind() == Scope.eClass;
    }

    public boolean isNative() {
        return attributes.getQualifierFlags().get(
                14);
    }

    public boolean isStatic() {
        return attributes.getQualifierFlags().get(
                0);
    }

    public boolean isVirtual() {
        return attributes.getQualifierFlags().get(
                5);
    }

    public void readFrom(SniffgateSocketJ sniffgate)
            throws ConnectionBrokenException {
        // The superclass read comes first so that the attribute ints that follow are taken from
        // the right place in the stream.
        super.readFrom(sniffgate);
        attributes = new AttributesImpl();
        attributes.readFrom(sniffgate);
        /* tag 5 means no parameters follow */
        if (sniffgate.readInt()
                != SPI_TokenLibrary.SPI_NULL) {
            referencedParameters = new ParameterImpl();
            referencedParameters.readFrom(sniffgate);
        } else {
            // Reset explicitly, so a reused instance never reports the parameters of an earlier
            // reference.
            referencedParameters = null;
        }
    }
    
}
