/*
 * Checked exception declared by controller constructors and connect; SniffController3 always
 * throws it.
 */
package com.belretec.sniffapi.client;

public class CannotConnectException extends Exception
{
	public CannotConnectException() {
		super();
	}
	
	public CannotConnectException(String s) {
		super(s);
	}
}
