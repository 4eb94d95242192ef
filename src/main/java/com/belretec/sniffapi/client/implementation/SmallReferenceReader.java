/*
 * Turns each small-reference token into a data object and passes it to the matching method of a
 * SmallReferenceHandler. Every method builds a fresh data object, lets it read its record from the
 * shared Sniffgate buffer and then calls the handler. Function and variable tokens use subclasses
 * that read extra trailing fields, and the other seven kinds use the base record. The controller
 * calls these methods after it has consumed the token int itself.
 */
package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.SmallReferenceHandler;

/**
 * dispatches the small-information tokens to the supplied SmallReferenceHandler of the current
 * InformationHandlerFactory. The InformationHandlerFactory is held by the SniffControllerImpl.
 * @see InformationHandlerFactory
 */
    public class SmallReferenceReader extends SPI_TokenLibrary {
        /**
         * Same socket object the controller reads tokens from, so these methods advance its read
         * index past each record.
         */
        private SniffgateSocketJ fSniffgate;
        
        public SmallReferenceReader(SniffgateSocketJ aSniffgate) {
            fSniffgate = aSniffgate;
        }
        public void handleEnumItemReference(SmallReferenceHandler aHandler) throws ConnectionBrokenException {
            SmallReferenceDataImpl lData = new SmallReferenceDataImpl();
            lData.readFrom(fSniffgate);
            // The record is read even when no handler is set, so the buffer index still moves past
            // it and the next token int is read from the right place; a null handler only skips
            // the callback.
            if (aHandler != null)
                aHandler.handleEnumItemReference(lData);
        }
        public void handleEnumReference(SmallReferenceHandler aHandler) throws ConnectionBrokenException {
            SmallReferenceDataImpl lData = new SmallReferenceDataImpl();
            lData.readFrom(fSniffgate);
            if (aHandler != null)
                aHandler.handleEnumReference(lData);
        }
        public void handleFunctionReference(SmallReferenceHandler aHandler) throws ConnectionBrokenException {
            // Function references read the base fields plus the fields of
            // SmallFunctionReferenceDataImpl, so the handler receives that subtype.
            SmallFunctionReferenceDataImpl lData = new SmallFunctionReferenceDataImpl();
            lData.readFrom(fSniffgate);
            if (aHandler != null)
                aHandler.handleFunctionReference(lData);
        }
        public void handleNamespaceReference(SmallReferenceHandler aHandler) throws ConnectionBrokenException {
            SmallReferenceDataImpl lData = new SmallReferenceDataImpl();
            lData.readFrom(fSniffgate);
            if (aHandler != null)
                aHandler.handleNamespaceReference(lData);
        }
        public void handleTemplateReference(SmallReferenceHandler aHandler) throws ConnectionBrokenException {
            SmallReferenceDataImpl lData = new SmallReferenceDataImpl();
            lData.readFrom(fSniffgate);
            if (aHandler != null)
                aHandler.handleTemplateReference(lData);
        }
        public void handleTypeReference(SmallReferenceHandler aHandler) throws ConnectionBrokenException {
            SmallReferenceDataImpl lData = new SmallReferenceDataImpl();
            lData.readFrom(fSniffgate);
            if (aHandler != null)
                aHandler.handleTypeReference(lData);
        }
        public void handleTypedefReference(SmallReferenceHandler aHandler) throws ConnectionBrokenException {
            SmallReferenceDataImpl lData = new SmallReferenceDataImpl();
            lData.readFrom(fSniffgate);
            if (aHandler != null)
                aHandler.handleTypedefReference(lData);
        }
        public void handleUndefinedReference(SmallReferenceHandler aHandler) throws ConnectionBrokenException {
            SmallReferenceDataImpl lData = new SmallReferenceDataImpl();
            lData.readFrom(fSniffgate);
            if (aHandler != null)
                aHandler.handleUndefinedReference(lData);
        }
        public void handleVariableReference(SmallReferenceHandler aHandler) throws ConnectionBrokenException {
            // Variable records carry a member flag and an access code after the base fields, which
            // SmallVariableReferenceDataImpl reads.
            SmallVariableReferenceDataImpl lData = new SmallVariableReferenceDataImpl();
            lData.readFrom(fSniffgate);
            if (aHandler != null)
                aHandler.handleVariableReference(lData);
        }
    }
