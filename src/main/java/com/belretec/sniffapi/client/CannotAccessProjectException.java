/*
 * Checked exception with an optional message, declared by the controllers' getProjectData methods.
 */
package com.belretec.sniffapi.client;

public class CannotAccessProjectException extends Exception
{
	public CannotAccessProjectException() {
		super();
	}
	
	public CannotAccessProjectException(String s) {
		super(s);
	}
}
