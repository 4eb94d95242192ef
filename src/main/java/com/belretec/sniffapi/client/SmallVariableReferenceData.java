/*
 * Compact variable reference data with member, read-access and write-access flags.
 */
package com.belretec.sniffapi.client;

public interface SmallVariableReferenceData extends SmallReferenceData
{
	public boolean isMember();

	public boolean isReadAccess();

	public boolean isWriteAccess();
}
