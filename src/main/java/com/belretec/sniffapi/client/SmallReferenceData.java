/*
 * Compact reference data: position plus referenced and referencing ids, with no names or scopes.
 */
package com.belretec.sniffapi.client;

public interface SmallReferenceData extends HandlerParameterData
{
	public Position getReferencePosition();

	public int getReferencedId();

	public int getReferencingId();
}
