/*
 * Getter-only description of a file: id, path, name, language type and owning project.
 */
package com.belretec.sniffapi.client;

public interface FileData
{
	public int getFileId();

	public AbsolutePath getPath();

	public String getFileName();

	public String getLanguageType();

	public ProjectData getProjectData();
}
