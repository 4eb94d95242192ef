/*
 * Symbol data for a member variable: owning class id, scope, type, visibility and the const,
 * final, static, transient and volatile flags.
 */
package com.belretec.sniffapi.client;

public interface MemberVariableData extends SymbolData
{
	public int getClassId();

	public Scope getScope();

	public Type getType();

	public Visibility getVisibility();

	public boolean isConst();

	public boolean isFinal();

	public boolean isStatic();

	public boolean isTransient();

	public boolean isVolatile();
}
