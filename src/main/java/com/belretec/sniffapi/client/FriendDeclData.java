/*
 * Symbol data for a friend declaration: its scope and whether it names a class.
 */
package com.belretec.sniffapi.client;

public interface FriendDeclData extends SymbolData
{
	public Scope getScope();

	public boolean isClass();
}
