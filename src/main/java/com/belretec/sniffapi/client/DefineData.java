/*
 * Getter-only data for a define: id, name, parameter text, replacement text and position.
 */
package com.belretec.sniffapi.client;

public interface DefineData extends HandlerParameterData
{
	public int getId();

	public String getName();

	public String getParameters();

	public Position getPosition();

	public String getReplacementData();

}
