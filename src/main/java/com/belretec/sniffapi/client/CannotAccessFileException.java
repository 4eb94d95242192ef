/*
 * Checked exception with an optional message, declared by the controllers' getFileData methods.
 */
package com.belretec.sniffapi.client;

public class CannotAccessFileException extends Exception
{
	public CannotAccessFileException() {
		super();
	}
	
	public CannotAccessFileException(String s) {
		super(s);
	}
}
