/*
 * Holds one compact reference record read from the Sniffgate receive buffer: the id of the
 * referencing symbol, the id of the referenced symbol and the position of the reference. readFrom
 * fills the fields in wire order and the getters return them. The variable and function reference
 * subclasses call it first and then read their own trailing fields.
 */
package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.Position;
import com.belretec.sniffapi.client.SmallReferenceData;

/**
 * @see SmallReferenceData
 * @see SmallVariableReferenceDataImpl
 * @see SmallFunctionReferenceDataImpl
 */
    public class SmallReferenceDataImpl extends HandlerParameterDataImpl implements SmallReferenceData {
/*
 * @see getReferencePosition
 */
        private PositionImpl referencePosition;
/*
 * @see getReferencedId
 */
        private int referencedId;
/*
 * @see getReferencingId
 */
        private int referencingId;

        public Position getReferencePosition() {
            return referencePosition;
        }
        
        public int getReferencedId() {
            return referencedId;
        }
        
        public int getReferencingId() {
            return referencingId;
        }
/*
 * SmallReferenceDataImpl(
 *      Int       ReferencingId
 *      Int       ReferencedId
 *      Position  ReferencePosition
 *)
 */
        public void readFrom(SniffgateSocketJ aSniffgate) throws ConnectionBrokenException {
            // Wire order is fixed at two 4-byte ints and then the position, so swapping these
            // reads would shift every later field of the stream.
            referencingId = aSniffgate.readInt();
            referencedId = aSniffgate.readInt();
            referencePosition = new PositionImpl();
            referencePosition.readFrom(aSniffgate);
        }
    }
