/*
 * A type: id, name, scope, full type string and const and volatile flags.
 */
package com.belretec.sniffapi.client;

public interface Type
{
	public int getId();

	public String getTypeName();

	public Scope getTypeScope();

	public String getTypeString();

	public boolean isConst();

	public boolean isVolatile();
}
