/*
 * Reference data for a variable use: its type, modifier flags, member flag and whether the access
 * reads, writes or both.
 */
package com.belretec.sniffapi.client;

public interface VariableReferenceData extends ReferenceData
{
	public Type getVariableType();

	public boolean isConst();

	public boolean isFinal();

	public boolean isMember();

	public boolean isReadAccess();

	public boolean isStatic();

	public boolean isTransient();

	public boolean isVolatile();

	public boolean isWriteAccess();
}
