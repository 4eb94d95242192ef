/*
 * Holds the fields shared by every symbol record read from the Sniffgate socket: a numeric id, a
 * name, an optional scope and the position of the name. Subclasses call readFrom first and then
 * read their own fields from the same stream.
 */
package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.Position;
import com.belretec.sniffapi.client.Scope;
import com.belretec.sniffapi.client.SymbolData;

public class SymbolDataImpl extends HandlerParameterDataImpl implements
	SymbolData {
    protected int id;

    protected String name;

    protected PositionImpl position;

    protected Scope scope;

    public int getId() {
	return this.id;
    }

    public String getName() {
	return this.name;
    }

    public Position getNamePosition() {
	return this.position;
    }

    /**
     * Reads in a fixed order: id, name, then a scope only when readScope is true, then the name
     * position. readScope must match what the sender wrote, or every later read is misaligned.
     * When it is false, scope keeps its prior value, which is null on a new object.
     */
    public void readFrom(SniffgateSocketJ s, boolean readScope)
	    throws ConnectionBrokenException {
	this.id = s.readInt();
	this.name = s.readString();
	if (readScope) {
	    this.scope = ScopeImpl.getScope(s);
	}
	position = new PositionImpl();
	position.readFrom(s);
    }
}
