/*
 * Data for one reference: its position, the referenced item's id, name and scope, and the
 * referencing item's id and scope.
 */
package com.belretec.sniffapi.client;

public interface ReferenceData extends HandlerParameterData
{
	public Position getReferencePosition();

	public int getReferencedId();

	public String getReferencedName();

	public Scope getReferencedScope();

	public int getReferencingId();

	public Scope getReferencingScope();

}
