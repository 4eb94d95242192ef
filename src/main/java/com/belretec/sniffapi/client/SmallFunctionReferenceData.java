/*
 * Compact function reference data, adding only a member flag.
 */
package com.belretec.sniffapi.client;

public interface SmallFunctionReferenceData extends SmallReferenceData
{
	public boolean isMember();
}
