/*
 * Callbacks that bracket one project's data, plus one for a repeated subproject link; all do
 * nothing by default.
 */
package com.belretec.sniffapi.client;

public class ProjectHandler
{
	public void startingProjectDataTransmission(ProjectData projectData) { }

	public void duplicateSubprojectLink(ProjectData firstOccuranceProjectData) { }

	public void completedProjectDataTransmission(ProjectData projectData) { }
}
