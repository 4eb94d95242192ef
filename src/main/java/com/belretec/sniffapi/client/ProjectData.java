/*
 * Getter-only description of a project: id, project file path, name, version-control tool name, a
 * subproject flag and the start and end of two id ranges.
 */
package com.belretec.sniffapi.client;

public interface ProjectData
{
	public int getProjectId();

	public AbsolutePath getProjectFilePath();

	public String getProjectName();

	public boolean hasSubprojects();

	public String getVCSToolName();

	  public int getProjectIdRangeStart();

	  public int getProjectIdRangeEnd();

	  public int getProjectTreeIdRangeStart();

	  public int getProjectTreeIdRangeEnd();
}
