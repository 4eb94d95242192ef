/*
 * Gives a single path name string, used by Position, FileData and ProjectData.
 */
package com.belretec.sniffapi.client;

public interface AbsolutePath {
    public String getPathName();
}
