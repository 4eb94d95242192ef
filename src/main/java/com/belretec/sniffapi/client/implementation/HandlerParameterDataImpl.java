/*
 * Base for handler data objects whose file and project accessors read the static state of
 * FileReader and ProjectReader at call time. Their results therefore follow whichever file is
 * currently being transmitted.
 */
package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.FileData;
import com.belretec.sniffapi.client.HandlerParameterData;
import com.belretec.sniffapi.client.ProjectData;

public class HandlerParameterDataImpl implements HandlerParameterData {

    public FileData getFileData(){
    	return FileReader.getCurrentFileData();
    }
    
    public ProjectData getProjectData(){
    	return ProjectReader.getCurrentProjectData();
    }

	public ProjectData getRootProjectData() {
		return ProjectReader.getRootProjectData();
	}
    
}
