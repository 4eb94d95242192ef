/*
 * Base for symbol data: id, name and name position, on top of the file and project context.
 */
package com.belretec.sniffapi.client;

public interface SymbolData extends HandlerParameterData
{
	public int getId();

	public String getName();

	public Position getNamePosition();

}
