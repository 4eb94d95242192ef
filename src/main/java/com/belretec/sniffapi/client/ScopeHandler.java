/*
 * Callbacks for a scope opening or closing and for a new package; all are empty by default.
 */
package com.belretec.sniffapi.client;

public class ScopeHandler
{
	public void handleCloseScope(Scope scope) { }

	public void handleNewPackage(int projectId, String scopeString) { }

	public void handleOpenScope(Scope newScope) { }
}
