/*
 * Keeps a table of types indexed by the number the sender attaches. A full type message is stored
 * at its index, and a later key message returns the stored object, so one TypeImpl is shared by
 * every record that refers to it.
 */
package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.ConnectionBrokenException;

import java.util.Vector;

/**
 * Handles storage and wrapping of type sharing messages.
 */
public class TypeSharingHandler {

    public TypeSharingHandler() {
        // Setting the size to 10001 lets indices 0 through 10000 be stored without growing the
        // table.
        fSharedSPIType.setSize(10001);
        fTypeDummy = new TypeImpl();
	}

	/** Table of all shared types. */
    private Vector fSharedSPIType = new Vector(10000);

    private TypeImpl fTypeDummy;

    public TypeImpl getType(SniffgateSocketJ s)
	    throws ConnectionBrokenException {

        // The placeholder returned when the token is unknown, so callers get a non-null value on a
        // bad token.
        TypeImpl toReturn = fTypeDummy;
        final int token = s.readInt();
		switch(token) {
		case SPI_TokenLibrary.SPI_TYPE:
			int typeid = s.readInt();
            toReturn = new TypeImpl();
            toReturn.readFrom(s);
			// The type is still read so the stream stays aligned. It is returned but not stored.
			if (typeid < 0 || typeid == Integer.MAX_VALUE) {
				System.err.println("Error while reading Type: Invalid type index "+typeid+".");
				break;
			}
			// grow the table when the index is beyond its size
			try {
				fSharedSPIType.setElementAt(toReturn, typeid);
			} catch(ArrayIndexOutOfBoundsException e) {
				// setElementAt throws when the index is past the current size. The table then
				// grows to about twice the index, for example index 15000 gives size 30001. Near
				// Integer.MAX_VALUE it grows to index plus one so the size does not overflow.
				int newSize = typeid <= (Integer.MAX_VALUE - 1) / 2
					? typeid * 2 + 1 : typeid + 1;
				fSharedSPIType.setSize(newSize);
				fSharedSPIType.setElementAt(toReturn, typeid);
			}
			break;
		case SPI_TokenLibrary.SPI_TYPE_KEY:
			int id = s.readInt();
			try {
                // An index inside the table that was never filled returns null. One outside it is
                // reported and the placeholder is returned.
                toReturn = (TypeImpl)fSharedSPIType.get(id);
			} catch(ArrayIndexOutOfBoundsException e) {
				System.err.println("Error while reading Type: No Type with index "+id+" available.");
			}
			break;
		default:
			System.err.println("Error while reading Type !");
        }
        return toReturn;
	}
}
