/*
 * One parameter in a chain: name, position, type and a link to the next.
 */
package com.belretec.sniffapi.client;

public interface Parameter
{
	public String getName();

	public Parameter getNext();

	public Position getPosition();

	public Type getType();
}
