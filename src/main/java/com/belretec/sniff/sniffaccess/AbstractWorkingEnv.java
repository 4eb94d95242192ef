package com.belretec.sniff.sniffaccess;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Base of the working-environment records: a table of named attributes, taken from the
 * configuration record the environment was read from.
 */
public abstract class AbstractWorkingEnv {
    protected WorkingEnvPath fFormerPath;
    protected Vector fXRootRecord;
    private Hashtable fAttributes;

    public AbstractWorkingEnv() {
        fAttributes = new Hashtable();
    }

    public AbstractWorkingEnv(WorkingEnvPath formerPath, Hashtable configRecord, Vector vXRootRecord) {
        fFormerPath = formerPath;
        fAttributes = configRecord;
        fXRootRecord = vXRootRecord;
    }

    public void setAttribute(String key, Object value) {
        fAttributes.put(key, value);
    }

    /**
     * Null for an attribute never set.
     */
    public Object getAttribute(String key) {
        return fAttributes.get(key);
    }

    /**
     * The attributes as key=value pairs separated by ", ".
     */
    public String toString() {
        StringBuffer lBuf = new StringBuffer();
        for (Enumeration lKeys = fAttributes.keys(); lKeys.hasMoreElements();) {
            Object lKey = lKeys.nextElement();
            lBuf.append(lKey).append("=").append(fAttributes.get(lKey));
            if (lKeys.hasMoreElements())
                lBuf.append(", ");
        }
        return lBuf.toString();
    }
}
