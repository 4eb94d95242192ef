/*
 * Getter-only data for a comment: id, text and position, passed to
 * PreprocessorHandler.handleComment.
 */
package com.belretec.sniffapi.client;

public interface CommentData extends HandlerParameterData
{
	public String getContent();

	public int getId();

	public Position getPosition();

}
