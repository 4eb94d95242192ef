/*
 * Holds one absolute path string, either given to the constructor or read as a single string from
 * the sniffgate connection. The no-argument form stays empty until readFrom replaces it.
 */
package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.AbsolutePath;
import com.belretec.sniffapi.client.ConnectionBrokenException;

public class AbsolutePathImpl implements AbsolutePath {

    private String fAbsPathName;

    public AbsolutePathImpl() {
        fAbsPathName = "";
    }

    public AbsolutePathImpl(String name) {
        fAbsPathName = name;
    }

    public String getPathName() {
        return fAbsPathName;
    }

    public void readFrom(SniffgateSocketJ sniffgate)
            throws ConnectionBrokenException {
        fAbsPathName = sniffgate.readString();
    }

}
