/*
 * Holds one project's description from Sniffgate: its id, two id ranges, the project file path, a
 * subproject flag and a version-control tool name. readFrom fills the fields in stream order and
 * then derives the project name from the file path, so getProjectName returns an empty string
 * until readFrom has run.
 */
package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.AbsolutePath;
import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.ProjectData;

public class ProjectDataImpl implements ProjectData{

	private AbsolutePathImpl fProjectFilePath;

	private int fProjectId;

	private String fProjectName = "";

	private int fProjectIdRangeStart;

	private int fProjectIdRangeEnd;

	private int fProjectTreeIdRangeStart;

	private int fProjectTreeIdRangeEnd;

	private boolean fSubProjects;

	private String fVcsToolName;

	/* (non-Javadoc)
	 * @see com.belretec.sniffapi.client.ProjectData#getProjectId()
	 */
	public int getProjectId() {
		return fProjectId;
	}

	/* (non-Javadoc)
	 * @see com.belretec.sniffapi.client.ProjectData#getProjectFilePath()
	 */
	public AbsolutePath getProjectFilePath() {
		return fProjectFilePath ;
	}

	/* (non-Javadoc)
	 * @see com.belretec.sniffapi.client.ProjectData#getProjectName()
	 */
	public String getProjectName() {
		return fProjectName;
	}

	/* (non-Javadoc)
	 * @see com.belretec.sniffapi.client.ProjectData#getProjectIdRangeStart()
	 */
	public int getProjectIdRangeStart() {
		return fProjectIdRangeStart;
	}

	/* (non-Javadoc)
	 * @see com.belretec.sniffapi.client.ProjectData#getProjectIdRangeEnd()
	 */
	public int getProjectIdRangeEnd() {
		return fProjectIdRangeEnd;
	}

	/* (non-Javadoc)
	 * @see com.belretec.sniffapi.client.ProjectData#getProjectTreeIdRangeStart()
	 */
	public int getProjectTreeIdRangeStart() {
		return fProjectTreeIdRangeStart;
	}

	/* (non-Javadoc)
	 * @see com.belretec.sniffapi.client.ProjectData#getProjectTreeIdRangeEnd()
	 */
	public int getProjectTreeIdRangeEnd() {
		return fProjectTreeIdRangeEnd ;
	}

	/* (non-Javadoc)
	 * @see com.belretec.sniffapi.client.ProjectData#hasSubprojects()
	 */
	public boolean hasSubprojects() {
		return fSubProjects;
	}

	/* (non-Javadoc)
	 * @see com.belretec.sniffapi.client.ProjectData#getVCSToolName()
	 */
	public String getVCSToolName() {
		return fVcsToolName;
	}

  public void readFrom(SniffgateSocketJ sniffgateSocket) throws ConnectionBrokenException {
    // Fields are read in the order they appear on the stream: id, project id range, tree id range,
    // path, subproject flag, tool name; reordering these reads would assign every later value to
    // the wrong field.
    fProjectId = sniffgateSocket.readInt();

    fProjectIdRangeStart = sniffgateSocket.readInt();
    fProjectIdRangeEnd = sniffgateSocket.readInt();

    fProjectTreeIdRangeStart = sniffgateSocket.readInt();
    fProjectTreeIdRangeEnd = sniffgateSocket.readInt();

    fProjectFilePath = new AbsolutePathImpl();
    fProjectFilePath.readFrom(sniffgateSocket);

    fSubProjects = sniffgateSocket.readBoolean();
    fVcsToolName = sniffgateSocket.readString();

    // Runs after the path is read, since the name is cut from it.
    setProjectName();
  }

	/**
	 * derive the project name from the project file name (without directory and extension)
	 */
	private void setProjectName() {
		String pathName = fProjectFilePath.getPathName();

    // Example: '/work/demo.proj' has its last slash at 5 and its last dot at 10, giving 'demo'.
    // With no slash, slAt is -1 and the name starts at index 0. A dot left of the last slash, as
    // in '/a.b/proj', is ignored, giving 'proj'. A path ending in '/.cfg' yields an empty name
    // because the dot sits right after the slash.
    int slAt = pathName.lastIndexOf('/');
    int dotAt = pathName.lastIndexOf('.');
    if (dotAt >slAt){
      fProjectName = pathName.substring(slAt+1, dotAt);
    }
    else
      fProjectName = pathName.substring(slAt+1);
	}

}
