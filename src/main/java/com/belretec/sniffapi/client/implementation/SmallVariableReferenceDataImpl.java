/*
 * Extends the compact reference record with whether the variable is a member and whether the
 * access writes it. readFrom reads the base fields first, then one boolean byte and one access
 * int.
 */
package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.SmallVariableReferenceData;

/**
 * @see SmallReferenceData
 * @see SmallFunctionReferenceDataImpl
 */
    public class SmallVariableReferenceDataImpl extends SmallReferenceDataImpl implements SmallVariableReferenceData {
/*
 * @see isMember
 */
        private boolean fIsMember;

        private static final int eRead = 10;

        private static final int eWrite = 11;

        private boolean fWriteAccess;

        public boolean isMember() {
            return fIsMember;
        }
        
        public boolean isReadAccess() {
            return !fWriteAccess;
        }

        public boolean isWriteAccess() {
            return fWriteAccess;
        }
/*
 * SmallVariableReferenceDataImpl(
 *      SmallReferenceData
 *      Bool  IsMember
 *      EAccess Access
 * )
 */
        public void readFrom(SniffgateSocketJ aSniffgate) throws ConnectionBrokenException {
            super.readFrom(aSniffgate);
            fIsMember = aSniffgate.readBoolean();
            // Only code 11 means write; 10 and any other value yield read, so isReadAccess is
            // always the negation of isWriteAccess.
            fWriteAccess = aSniffgate.readInt() == eWrite;
        }
    }
