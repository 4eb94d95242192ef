/*
 * Base of the callback data types, giving the file, project and root project for each item.
 */
package com.belretec.sniffapi.client;

public interface HandlerParameterData
{
	public FileData getFileData();

	public ProjectData getProjectData();

	public ProjectData getRootProjectData();
}
