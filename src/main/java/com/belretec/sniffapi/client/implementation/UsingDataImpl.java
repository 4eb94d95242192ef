/*
 * A using declaration is a symbol record with a scope and nothing else.
 */
package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.Scope;
import com.belretec.sniffapi.client.UsingData;

public class UsingDataImpl extends SymbolDataImpl implements UsingData {
    public Scope getScope() {
	return this.scope;
    }

    public void readFrom(SniffgateSocketJ s) throws ConnectionBrokenException {
	super.readFrom(s, true);
    }
}
