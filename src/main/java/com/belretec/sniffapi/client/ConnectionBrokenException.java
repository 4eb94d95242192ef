/*
 * Checked exception declared by both data requests; SniffController3 throws it from getFileData
 * and getProjectData.
 */
package com.belretec.sniffapi.client;

public class ConnectionBrokenException extends Exception
{
	public ConnectionBrokenException() {
		super();
	}
	
	public ConnectionBrokenException(String s) {
		super(s);
	}
}
