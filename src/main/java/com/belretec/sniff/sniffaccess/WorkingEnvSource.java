/*
 * Holds a source working-environment record whose owner, directory and remote directory are kept
 * as named string attributes through the inherited setAttribute and getAttribute calls, so each
 * getter reads back what its matching setter stored under the same key.
 */
package com.belretec.sniff.sniffaccess;

import java.util.Hashtable;
import java.util.Vector;

public class WorkingEnvSource extends AbstractWorkingEnv{

    public WorkingEnvSource() {}

    public WorkingEnvSource (WorkingEnvPath formerPath,
                             Hashtable configRecord,
                             Vector vXRootRecord) {
        // Hands the former path and both records to the base class as they are; any attributes
        // built from them are decided there.
        super(formerPath, configRecord, vXRootRecord);
    }

    public void setOwner(String value) {
        setAttribute("Owner", value);
    }
    public String getOwner() {
        // The cast expects a String under this key; a value of another type stored there by
        // another route makes this throw ClassCastException.
        return (String)getAttribute("Owner");
    }

    public void setDirectory(String value) {
        setAttribute("Directory", value);
    }
    public String getDirectory() {
        return (String)getAttribute("Directory");
    }

    public void setRemoteDirectory(String value) {
        setAttribute("RemoteDirectory", value);
    }
    public String getRemoteDirectory() {
        return (String)getAttribute("RemoteDirectory");
    }

    public String toString() {
        // Wraps the base class text in braces, so a base text T is returned as {T}.
        StringBuffer buf = new StringBuffer("{");
        buf.append(super.toString());
        buf.append("}");

        return buf.toString();
    }
}
