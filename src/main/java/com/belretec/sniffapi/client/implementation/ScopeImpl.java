/*
 * Represents a scope received from Sniffgate: id, kind, name, position and a link to the enclosing
 * scope, forming a chain up to the outermost. Scopes are obtained through the static getScope,
 * which delegates to a shared ScopeSharingHandler; initSharing must run first, because until then
 * that handler is null. readFrom reads the enclosing scope recursively through getScope, so it may
 * arrive in full or as a cache index.
 */
package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.Position;
import com.belretec.sniffapi.client.Scope;

public class ScopeImpl implements Scope {

	private static ScopeSharingHandler gSharingHandler;

	public static void initSharing() {
		gSharingHandler = new ScopeSharingHandler(  );
	}

	public static Scope getScope( SniffgateSocketJ sniffgate ) throws ConnectionBrokenException {
		return gSharingHandler.getScope( sniffgate );
	}

	/**
	 *  receive scope from Sniffgate
	 */
	public void readFrom( SniffgateSocketJ sniffgate ) throws ConnectionBrokenException{

		fScopeId      = sniffgate.readInt();
		fKind         = sniffgate.readInt();
		fName         = sniffgate.readString();
		fPosition.readFrom(sniffgate);
		// possible NULL
		int nullToken = sniffgate.readInt();
		// The marker is its own int, read before getScope reads its sharing token, so a present
		// outer scope is preceded by two tokens on the stream.
		if ( nullToken == SPI_TokenLibrary.SPI_NULL ) {
			fPrev = null;
		} else {
			fPrev = ScopeImpl.getScope(sniffgate);
		}
	}

	public Object clone() {
		// Shallow copy: the copy shares the same PositionImpl and enclosing scope objects with the
		// original.
		ScopeImpl copy = new ScopeImpl();

		copy.fScopeId = this.fScopeId;
		copy.fKind = this.fKind;
		copy.fName = this.fName;
		copy.fPosition = this.fPosition;
		copy.fScopeString = this.fScopeString;
		copy.fPrev = this.fPrev;
		return copy;
	}

	/* (non-Javadoc)
	 * @see com.belretec.sniffapi.client.Scope#getId()
	 */
	public int getId() {
		return fScopeId;
	}


	/* (non-Javadoc)
	 * @see com.belretec.sniffapi.client.Scope#getKind()
	 */
	public int getKind() {
		return fKind;
	}


	/* (non-Javadoc)
	 * @see com.belretec.sniffapi.client.Scope#getName()
	 */
	public String getName() {
		return fName;
	}


	/* (non-Javadoc)
	 * @see com.belretec.sniffapi.client.Scope#getOutermost()
	 */
	public Scope getOutermost() {
		// Recurses up the enclosing chain; a scope with no enclosing scope is its own outermost.
		if(fPrev != null) {
			return fPrev.getOutermost();
		} else {
			return this;
		}
	}


	/* (non-Javadoc)
	 * @see com.belretec.sniffapi.client.Scope#getPosition()
	 */
	public Position getPosition() {
		return fPosition;
	}


	/* (non-Javadoc)
	 * @see com.belretec.sniffapi.client.Scope#getPrev()
	 */
	public Scope getPrev() {
		return fPrev;
	}


	private int fScopeId;

	private int fKind;

	private String fName;

	private String fScopeString;


	public String getScopeString() {
		// Example: scope 'C' inside 'ns', which has no outer scope, gives 'ns::C'; if the outer
		// string is empty, just 'C' is returned, so no leading '::' appears.
		if(fPrev != null) {
			String prevScopeString = fPrev.getScopeString();

			if (prevScopeString.length() > 0) {
				return prevScopeString + "::" + fName;
			}

			return fName;
		}

		return fName;
	}

	/**
	 * Created with the object so readFrom can fill it in place; it never starts as null.
	 */
	private PositionImpl fPosition = new PositionImpl();

	private Scope fPrev = null;

}
