/*
 * Getter-only data for an include: id, delimiter character, included file id, text and position.
 */
package com.belretec.sniffapi.client;

public interface IncludeData extends HandlerParameterData
{
	public char getDelimiter();

	public int getId();

	public int getIncludeFileId();

	public Position getPosition();

	public String getText();

}
