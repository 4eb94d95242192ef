/*
 * Symbol data for a variable: scope, type and the const, static and volatile flags.
 */
package com.belretec.sniffapi.client;

public interface VariableData extends SymbolData
{
	public Scope getScope();

	public Type getType();

	public boolean isConst();

	public boolean isStatic();

	public boolean isVolatile();
}
