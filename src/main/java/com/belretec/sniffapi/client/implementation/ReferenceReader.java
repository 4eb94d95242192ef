/*
 * Turns reference records on the Sniffgate stream into data objects and dispatches them to a
 * ReferenceHandler. Function, template and variable references use their own data classes; the
 * other six kinds share ReferenceDataImpl and differ only in which handler method receives them.
 * Each method reads its record first and calls the handler only if one is given.
 */
package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.ReferenceHandler;

/**
 * receive references from Sniffgate
 */
public class ReferenceReader extends SPI_TokenLibrary {

  private SniffgateSocketJ fSocket;

  public ReferenceReader(SniffgateSocketJ socket) {
    fSocket = socket;
  }


  // ===================================================================
  // ==================== Reference CALLBACKS ====================================
  // ===================================================================


  public void handleEnumItemReference(ReferenceHandler referenceHandler) throws ConnectionBrokenException {
    ReferenceDataImpl enumItemReference = new ReferenceDataImpl();
    // Reading happens before the null check, so the stream moves past the record whether or not a
    // handler listens; the other methods do the same.
    enumItemReference.readFrom(fSocket);

    if(referenceHandler!=null) {
      referenceHandler.handleEnumItemReference(enumItemReference);
    }
  }

  public void handleEnumReference(ReferenceHandler referenceHandler) throws ConnectionBrokenException {
    // Enum, enum item, namespace, type, typedef and undefined references are all read by
    // ReferenceDataImpl.readFrom, so the client reads them with one layout.
    ReferenceDataImpl enumReference = new ReferenceDataImpl();
    enumReference.readFrom(fSocket);

    if( referenceHandler!=null  ) {
      referenceHandler.handleEnumReference(enumReference);
    }
  }

  public void handleFunctionReference(ReferenceHandler referenceHandler) throws ConnectionBrokenException {
    // Function references get their own data class, read in place of the base one before dispatch.
    FunctionReferenceDataImpl functionReference = new FunctionReferenceDataImpl();
    functionReference.readFrom(fSocket);

    if (referenceHandler!=null  ) {
      referenceHandler.handleFunctionReference(functionReference);
    }
  }


  public void handleNamespaceReference(ReferenceHandler referenceHandler) throws ConnectionBrokenException{
    ReferenceDataImpl namespaceReference = new ReferenceDataImpl();
    namespaceReference.readFrom(fSocket);

    if(referenceHandler!=null) {
      referenceHandler.handleNamespaceReference(namespaceReference);
    }
  }

  public void handleTemplateReference(ReferenceHandler referenceHandler)throws ConnectionBrokenException {
    // Template references likewise use a dedicated data class rather than ReferenceDataImpl.
    TemplateReferenceDataImpl templateReference = new TemplateReferenceDataImpl();
    templateReference.readFrom(fSocket);

    if( referenceHandler!=null  ) {
      referenceHandler.handleTemplateReference(templateReference);
    }
  }

  public void handleTypeReference(ReferenceHandler referenceHandler)throws ConnectionBrokenException  {
    ReferenceDataImpl typeReference = new ReferenceDataImpl();
    typeReference.readFrom(fSocket);

    if( referenceHandler!=null ) {
      referenceHandler.handleTypeReference(typeReference);
    }
  }

  public void handleTypedefReference(ReferenceHandler referenceHandler) throws ConnectionBrokenException {
    ReferenceDataImpl typedefReference = new ReferenceDataImpl();
    typedefReference.readFrom(fSocket);

    if(referenceHandler!=null) {
      referenceHandler.handleTypedefReference(typedefReference);
    }
  }

  public void handleUndefinedReference(ReferenceHandler referenceHandler) throws ConnectionBrokenException {
    ReferenceDataImpl undefinedReference = new ReferenceDataImpl();
    undefinedReference.readFrom(fSocket);

    if (referenceHandler!=null  ) {
      referenceHandler.handleUndefinedReference(undefinedReference);
    }
  }

  public void handleVariableReference(ReferenceHandler referenceHandler)throws ConnectionBrokenException {
    // Variable references also carry their own data class, read in place of the base one.
    VariableReferenceDataImpl variableReference = new VariableReferenceDataImpl();
    variableReference.readFrom(fSocket);

    if(referenceHandler!=null ) {
      referenceHandler.handleVariableReference(variableReference);
    }
  }

}
