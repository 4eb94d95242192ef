/*
 * A scope with an id, kind code, name, position and scope string, linked to other scopes through
 * getPrev and getOutermost.
 */
package com.belretec.sniffapi.client;

public interface Scope
{
	/**
	 * The kind codes run from 10 to 16 and then jump to 21 for eUnknown, so they do not form one
	 * unbroken range.
	 */
	public final static int eGlobal = 10;

	public final static int eFile = 11;

	public final static int eNamespace = 12;

	public final static int eJavaPackage = 13;

	public final static int eUnnamedPackage = 14;

	public final static int eClass = 15;

	public final static int eFunction = 16;

	public final static int eUnknown = 21;

	public int getId();

	public int getKind();

	public String getName();

	public Scope getOutermost();

	public Position getPosition();

	public Scope getPrev();

	public String getScopeString();

}
