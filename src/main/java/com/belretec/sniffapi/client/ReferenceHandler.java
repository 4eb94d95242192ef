/*
 * Callbacks, one per kind of reference, all doing nothing by default except
 * handleTemplateReference, which returns a code.
 */
package com.belretec.sniffapi.client;

public class ReferenceHandler
{
	public void handleEnumItemReference(ReferenceData enumItemRef)
	{
	}
	
	public void handleEnumReference(ReferenceData enumRef)
	{
	}
	
	public void handleFunctionReference(FunctionReferenceData funcRef)
	{
	}
	
	public void handleNamespaceReference(ReferenceData namespaceRef)
	{
	}
	
	/**
	 * Returns one of the two constants below, and by default eIgnoreInstance (21).
	 */
	public int handleTemplateReference(TemplateReferenceData templateRef)
	{
		return eIgnoreInstance;
	}
	
	public void handleTypeReference(ReferenceData typeRef)
	{
	}
	
	public void handleTypedefReference(ReferenceData typedefRef)
	{
	}
	
	public void handleUndefinedReference(ReferenceData unknownRef)
	{
	}
	
	public void handleVariableReference(VariableReferenceData variableRef)
	{
	}
	
	
	/**
	 * Return codes for handleTemplateReference, also used by SmallReferenceHandler.
	 */
	public static final int eSendInstance = 20;

	public static final int eIgnoreInstance = 21;

}
