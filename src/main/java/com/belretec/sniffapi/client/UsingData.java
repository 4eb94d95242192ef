/*
 * Symbol data for a using declaration, adding only its scope.
 */
package com.belretec.sniffapi.client;

public interface UsingData extends SymbolData
{
	public Scope getScope();
}
