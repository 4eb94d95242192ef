/*
 * One base-class entry: id, name, position, scope, visibility, virtual flag and a link to the next
 * entry.
 */
package com.belretec.sniffapi.client;

public interface InheritanceDecl
{
	public int getId();

	public String getName();

	public InheritanceDecl getNext();

	public Position getPosition();

	public Scope getScope();

	public Visibility getVisibility();

	public boolean isVirtual();
}
