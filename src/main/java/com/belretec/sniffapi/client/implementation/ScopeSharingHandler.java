/*
 * getScope reads a sharing token and then either an index with a full scope to store there, or
 * only an index into scopes stored before, so a scope sent once can be referenced again by index.
 * Bad tokens or indexes are reported on standard error instead of throwing.
 */
package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.Scope;

import java.util.Vector;

/**
 * caches scopes received from Sniffgate by index, so later transmissions can refer to them by key
 */
public class ScopeSharingHandler {

	public ScopeSharingHandler() {
		// Slots start as null; 10001 entries cover indexes 0 to 10000 without growing.
		fSharedSPIScope.setSize( 10001 );
		fScopeDummy = new ScopeImpl();
	}

	private Vector fSharedSPIScope = new Vector( 10000 );

	private ScopeImpl fScopeDummy;

	public Scope getScope( SniffgateSocketJ sniffgate ) throws ConnectionBrokenException {
		int sharingType;
		int index;

		ScopeImpl theScope = fScopeDummy;
		sharingType = sniffgate.readInt();

		switch (sharingType){
			case SPI_TokenLibrary.SPI_SCOPE:				// we get a new Scope from the Sniffgate
				index = sniffgate.readInt();

				theScope = new ScopeImpl();
				theScope.readFrom(sniffgate);

				// An invalid index still leaves the scope read from the stream and returned, but
				// it is not cached.
				if (index < 0 || index == Integer.MAX_VALUE) {
					System.err.println(
						"Error while reading Scope: "+
						"Invalid Scope index "+index+".");
					break;
				}

				if (index >= fSharedSPIScope.size()) {
					// Grows to twice plus one, e.g. index 15000 gives size 30001; from
					// Integer.MAX_VALUE / 2 upward doubling would overflow int, so it grows to
					// index + 1 instead.
					fSharedSPIScope.setSize(
						index < Integer.MAX_VALUE / 2 ? index * 2 + 1 : index + 1);
				}
				fSharedSPIScope.setElementAt(theScope, index);
			break;

			case SPI_TokenLibrary.SPI_SCOPE_KEY:				// we get the Index to a scope

				index = sniffgate.readInt();

				// Negative or too large indexes are caught and the placeholder scope is returned;
				// an index in range that was never filled returns null.
				try {
					theScope = (ScopeImpl) fSharedSPIScope.get(index);
				} catch (ArrayIndexOutOfBoundsException ex) {
					System.err.println(
						"Error while reading Scope: "+
						"No Scope with index "+index+" available.");
				}
			break;

			default:
				// Nothing more is read for an unknown token, and the placeholder scope is
				// returned.
				System.err.println("Error while reading Scope !");
			break;
		}
		return theScope;
	}

}
