/*
 * Visibility flags: public, protected, private or none.
 */
package com.belretec.sniffapi.client;

public interface Visibility
{
	public boolean hasNoVisibility();

	public boolean isPrivate();

	public boolean isProtected();

	public boolean isPublic();
}
