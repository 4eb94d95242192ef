/*
 * Getter-only view of a class-like symbol that adds inheritance, scope, visibility and kind flags
 * (class, struct, union, interface, template) to SymbolData.
 */
package com.belretec.sniffapi.client;

public interface ClassData extends SymbolData
{
	/**
	 * Returns the first inheritance declaration; the rest follow through InheritanceDecl.getNext.
	 */
	public InheritanceDecl getInheritanceDecls();

	public Scope getScope();

	public Visibility getVisibility();

	public boolean hasNoClassType();

	public boolean isAbstract();

	public boolean isClass();

	public boolean isFinal();

	public boolean isInterface();

	public boolean isNoTemplate();

	public boolean isStruct();

	public boolean isTemplateDeclaration();

	public boolean isTemplateInstance();

	public boolean isUnion();
}
