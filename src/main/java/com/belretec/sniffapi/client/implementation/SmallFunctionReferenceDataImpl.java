/*
 * Adds a member flag to the small reference data, read from the stream right after the fields the
 * superclass reads.
 */
package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.SmallFunctionReferenceData;

public class SmallFunctionReferenceDataImpl extends SmallReferenceDataImpl implements SmallFunctionReferenceData {

  /**
   * False until readFrom has run.
   */
  private boolean fIsMember;
	/* (non-Javadoc)
	 * @see com.belretec.sniffapi.client.SmallFunctionReferenceData#isMember()
	 */
	public boolean isMember() {
		return fIsMember;
	}

  public void readFrom(SniffgateSocketJ sniffgateSocket) throws ConnectionBrokenException {
    super.readFrom(sniffgateSocket);
    fIsMember = sniffgateSocket.readBoolean();
  }

}
