/*
 * Locates an item: its file path, absolute start and end, and start and end line and column, all
 * numbers as long.
 */
package com.belretec.sniffapi.client;

public interface Position
{
	public long getAbsoluteEnd();

	public long getAbsoluteStart();

	public long getEndColumn();

	public long getEndLine();

	public AbsolutePath getFilePath();

	public long getStartColumn();

	public long getStartLine();
}
