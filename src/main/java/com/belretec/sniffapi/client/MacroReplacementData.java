/*
 * Data for a macro use: id, name with and without parameters, position, replacement text and
 * referencing symbol id.
 */
package com.belretec.sniffapi.client;

public interface MacroReplacementData extends HandlerParameterData
{
	public int getId();

	public String getName();

	public String getNameWithParams();

	public Position getPosition();

	public int getReferencingSymbolId();

	public String getReplacementData();

}
