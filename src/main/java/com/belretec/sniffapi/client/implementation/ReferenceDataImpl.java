/*
 * Holds one full reference received from Sniffgate: ids of the referencing and referenced
 * entities, the referenced name, its scope and the position of the reference. readFrom fills these
 * in stream order; the referenced scope goes through ScopeImpl.getScope, which needs
 * ScopeImpl.initSharing to have run first.
 */
package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.Position;
import com.belretec.sniffapi.client.ReferenceData;
import com.belretec.sniffapi.client.Scope;

public class ReferenceDataImpl extends HandlerParameterDataImpl implements ReferenceData {

  private int referencingId;

  private int referencedId;

  private String name;

  private Scope scope;

  private PositionImpl referencePosition;

  /* (non-Javadoc)
   * @see com.belretec.sniffapi.client.ReferenceData#getReferencePosition()
   */
  public Position getReferencePosition() {
    return referencePosition;
  }

  /* (non-Javadoc)
   * @see com.belretec.sniffapi.client.ReferenceData#getReferencedId()
   */
  public int getReferencedId() {
    return referencedId;
  }

  /* (non-Javadoc)
   * @see com.belretec.sniffapi.client.ReferenceData#getReferencedName()
   */
  public String getReferencedName() {
    return name;
  }

  /* (non-Javadoc)
   * @see com.belretec.sniffapi.client.ReferenceData#getReferencedScope()
   */
  public Scope getReferencedScope() {
    return scope;
  }

  /* (non-Javadoc)
   * @see com.belretec.sniffapi.client.ReferenceData#getReferencingId()
   */
  public int getReferencingId() {
    return referencingId;
  }

  /* (non-Javadoc)
   * @see com.belretec.sniffapi.client.ReferenceData#getReferencingScope()
   */
  public Scope getReferencingScope() {
    // Not stored by readFrom: it returns whatever scope is on top of ScopeReader's stack when this
    // getter is called, so calling it after that scope has closed gives another scope or null.
    return ScopeReader.getCurrentScope();
  }

  public void readFrom(SniffgateSocketJ sniffgateSocket) throws ConnectionBrokenException {
    referencingId = sniffgateSocket.readInt();
    referencedId  = sniffgateSocket.readInt();
    name          = sniffgateSocket.readString();
    // Reads a sharing token and then either a full scope or an index into the scope cache, so a
    // reference can point at a scope sent earlier.
    scope         = ScopeImpl.getScope( sniffgateSocket);
    // A new PositionImpl for each reference keeps positions of different references apart.
    referencePosition = new PositionImpl();
    referencePosition.readFrom(sniffgateSocket);
  }

}
