package com.belretec.sniffapi.client.implementation;

import java.util.BitSet;

/**
 * Indicates certain details on a symbol (like its template kind, symbol kind,
 * classtype. etc). Note, that it doesn't provide all information that is
 * required for each symbol as some of the values are specific to certain kind
 * of symbols.
 * 
 */
public interface Attributes {

    /**
     * 
     * visibility: (public|protected|private)
     */
    public static final int eNoVisibility = 10;
    /**
     * Each group has its own range: 10s for visibility, 20s for symbol kind, 30s for template kind
     * and 40s for class type. The values are compared directly with integers read from the
     * sniffgate connection, so they must stay equal to what the sender writes.
     */
    public static final int ePublic = 11;
    public static final int eProtected = 12;
    public static final int ePrivate = 13;

    /**
     * 
     * symbol_kind: (operator | constructor | destructor | none)
     */
    public static final int eOperator = 21;
    /**
     * Only these three symbol kinds have constants. Any other value makes isOperator,
     * isConstructor and isDestructor all return false.
     */
    public static final int eConstructor = 22;
    public static final int eDestructor = 23;

    /**
     * 
     * template_kind: (None|TemplateInstance|TemplateDeclaration)
     */
    public static final int eNoTemplate = 30;
    public static final int eTemplateInst = 31;
    public static final int eTemplateDecl = 32;

    /**
     * 
     * class_type: (none | class | struct | union | interface)
     */
    public static final int eNoType = 40;
    /**
     * A value from another group never equals any of these, because each group has its own range.
     */
    public static final int eClass = 41;
    public static final int eStruct = 42;
    public static final int eUnion = 43;
    public static final int eInterface = 44;

    /**
     * Returns the value of the field class type. Compare it to the values
     * {@link #eNoType},{@link #eClass},{@link #eStruct},{@link #eUnion},
     * {@link #eInterface}
     * 
     * @return the value of class type field.
     */
    public int getClassType();

    /**
     * Returns the values of qualifier flags. Check for individual flags by
     * invoking BitSet.get(index) with the index of each flag.
     * 
     * @return the bitset giving collection of flags
     */
    public BitSet getQualifierFlags();

    /**
     * Returns the value of the field symbol kind. Compare it to the values
     * {@link #eOperator},{@link #eConstructor},{@link #eDestructor}
     * 
     * @return the value of symbol kind field.
     */
    public int getSymbolKind();

    /**
     * Returns the value of the field template kind. Compare it to the values
     * {@link #eNoTemplate},{@link #eTemplateInst},{@link #eTemplateDecl}
     * 
     * @return the value of template kind field.
     */
    public int getTemplateKind();

    /**
     * Returns the value of the field visibility. Compare it to the values
     * {@link #eNoVisibility},{@link #ePublic},{@link #eProtected},
     * {@link #ePrivate}
     * 
     * @return the value of visibility field.
     */
    public int getVisibility();

    /**
     * 
     * @return true if the symbol represents a definition else false
     */
    public boolean isDefinition();
}
