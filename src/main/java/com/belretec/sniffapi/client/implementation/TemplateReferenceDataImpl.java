/*
 * Extends a reference record with optional template parameters, read directly after the base
 * fields.
 */
package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.Parameter;
import com.belretec.sniffapi.client.TemplateReferenceData;

public class TemplateReferenceDataImpl extends ReferenceDataImpl implements
	TemplateReferenceData {
    private ParameterImpl parameters;

    public Parameter getTemplateParameters() {
	return parameters;
    }

    public void readFrom(SniffgateSocketJ s) throws ConnectionBrokenException {
	super.readFrom(s);
	parameters = new ParameterImpl();
	// The SPI_NULL token means no parameters follow, and getTemplateParameters then returns null.
	if (s.readInt() != SPI_TokenLibrary.SPI_NULL) {
	    parameters.readFrom(s);
	} else {
	    parameters = null;
	}
    }

}
