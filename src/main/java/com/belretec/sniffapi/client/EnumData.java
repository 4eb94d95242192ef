/*
 * Symbol data for an enum, adding only scope and visibility.
 */
package com.belretec.sniffapi.client;

public interface EnumData extends SymbolData
{
	public Scope getScope();

	public Visibility getVisibility();
}
