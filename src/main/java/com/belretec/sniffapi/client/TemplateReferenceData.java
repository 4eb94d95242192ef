/*
 * Reference data for a template use, adding the first template parameter.
 */
package com.belretec.sniffapi.client;

public interface TemplateReferenceData extends ReferenceData
{
	public Parameter getTemplateParameters();
}
