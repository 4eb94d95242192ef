/*
 * Reference data for a use of a function, adding its parameters and modifier flags.
 */
package com.belretec.sniffapi.client;

public interface FunctionReferenceData extends ReferenceData
{
	/**
	 * The first of a chain linked by Parameter.getNext.
	 */
	public Parameter getParameters();

	public boolean isAbstract();

	public boolean isConst();

	public boolean isFinal();

	public boolean isInline();

	public boolean isInlineMember();

	public boolean isMember();

	public boolean isNative();

	public boolean isStatic();

	public boolean isVirtual();
}
