/*
 * Symbol data for a namespace, adding an alias name and scope.
 */
package com.belretec.sniffapi.client;

public interface NamespaceData extends SymbolData
{
	public String getAliasName();

	public Scope getScope();
}
