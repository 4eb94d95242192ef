package com.belretec.sniff.sniffaccess;

/**
 * The path of a working environment, as given.
 */
public class WorkingEnvPath {
    private String fPath;

    public WorkingEnvPath(String path) {
        fPath = path;
    }

    public String toString() {
        return fPath;
    }
}
