/*
 * Symbol data for a typedef: scope, type, visibility and whether it is a class, struct, union or
 * no class type.
 */
package com.belretec.sniffapi.client;

public interface TypeDefData extends SymbolData
{
	public Scope getScope();

	public Type getType();

	public Visibility getVisibility();

	public boolean hasNoClassType();

	public boolean isClass();

	public boolean isStruct();

	public boolean isUnion();
}
