package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.ConnectionBrokenException;

import java.util.BitSet;

/**
 * Indicates certain details on a symbol (like its template kind, symbol kind,
 * classtype. etc). Note, that it doesn't provide all information that is
 * required for each symbol as some of the values are specific to certain kind
 * of symbols.
 * 
 */
public class AttributesImpl implements Attributes {

    /**
     * This is a shared all-clear template. It stays null until initQualifierFlags runs, and until
     * then the constructor cannot complete.
     */
    private static BitSet fEmptyQualifierFlags;
    private int fVisibility;
    private int fSymbolKind;
    private int fClassType;
    /**
     * Holds flag indices 0 to 16. The data classes read fixed indices: 0 static, 1 inline, 2
     * inline member, 3 const, 4 volatile, 5 virtual, 8 abstract, 13 final, 14 native, 16
     * transient.
     */
    private BitSet fQualifierFlags = new BitSet(17);
    private int fTemplateKind;
    private boolean fIsDefinition;

    /**
     * Constructor. Requires {@link #initQualifierFlags()} to have been called.
     */
    public AttributesImpl() {
        // ANDing with the all-clear template leaves every flag cleared.
        fQualifierFlags.and(fEmptyQualifierFlags);
    }

    /**
     * Returns the value of the field class type.
     * 
     * @return the value of class type field.
     */
    public int getClassType() {
        return fClassType;
    }

    /**
     * Returns the values of qualifier flags. Check for individual flags by
     * invoking BitSet.get(index) with the index of each flag.
     * 
     * @return the bitset giving collection of flags
     */
    public BitSet getQualifierFlags() {
        return fQualifierFlags;
    }

    /**
     * Returns the value of the field symbol kind.
     * 
     * @return the value of symbol kind field.
     */
    public int getSymbolKind() {
        return fSymbolKind;
    }

    /**
     * Returns the value of the field template kind.
     * 
     * @return the value of template kind field.
     */
    public int getTemplateKind() {
        return fTemplateKind;
    }

    /**
     * Returns the value of the field visibility.
     * 
     * @return the value of visibility field.
     */
    public int getVisibility() {
        return fVisibility;
    }

    /**
     * Must be called once before any AttributesImpl is built. That includes the ones created as
     * field initialisers in InheritanceDeclImpl.
     */
    public static void initQualifierFlags() {
        fEmptyQualifierFlags = new BitSet(17);
        for (int i = 0; i < 17; i++) {
            fEmptyQualifierFlags.clear(i);
        }
    }

    public boolean isDefinition() {
        return fIsDefinition;
    }

    /**
     * Reads the attributes from the sniffgate connection.
     * 
     * @param sniffgate the connection to read from.
     */
    public void readFrom(SniffgateSocketJ sniffgate)
            throws ConnectionBrokenException {
        // The wire order is fixed: visibility, symbol kind, class type, flag mask, template kind,
        // definition flag. Reordering these reads misaligns every value that follows.
        fVisibility = sniffgate.readInt();
        fSymbolKind = sniffgate.readInt();
        fClassType = sniffgate.readInt();
        readQualifierFlags(sniffgate);
        fTemplateKind = sniffgate.readInt();
        fIsDefinition = sniffgate.readBoolean();
    }

    /* The flags arrive as a bit mask, one bit per flag index. */
    private void readQualifierFlags(SniffgateSocketJ sniffgate) throws ConnectionBrokenException {
        int flagsMask = sniffgate.readInt();
        // Bit i of the mask becomes flag i. For example, mask 0x2021 (bits 0, 5 and 13) sets
        // static, virtual and final. Mask bits 17 and above are ignored.
        for (int i = 0; i < 17; ++i) {
            // For i up to 16, 1 << i is positive, so "> 0" and "!= 0" agree.
            if ((flagsMask & (1 << i)) > 0) {
                fQualifierFlags.set(i);
            } else {
                fQualifierFlags.clear(i);
            }
        }
    }
}
