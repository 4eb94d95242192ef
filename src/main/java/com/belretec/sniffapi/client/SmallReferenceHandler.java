/*
 * Compact counterpart of ReferenceHandler: the same callbacks, taking the SmallReferenceData
 * types, all empty by default.
 */
package com.belretec.sniffapi.client;

public class SmallReferenceHandler
{
	public void handleEnumItemReference(SmallReferenceData enumItemRef)
	{
	}
	
	public void handleEnumReference(SmallReferenceData enumRef)
	{
	}
	
	public void handleFunctionReference(SmallFunctionReferenceData funcRef)
	{
	}
	
	public void handleNamespaceReference(SmallReferenceData namespaceRef)
	{
	}
	
	/**
	 * Uses ReferenceHandler's return codes and returns eIgnoreInstance (21) by default; it
	 * receives plain SmallReferenceData, with no template parameters.
	 */
	public int handleTemplateReference(SmallReferenceData templateRef)
	{
		return ReferenceHandler.eIgnoreInstance;
	}
	
	public void handleTypeReference(SmallReferenceData typeRef)
	{
	}
	
	public void handleTypedefReference(SmallReferenceData typedefRef)
	{
	}
	
	public void handleUndefinedReference(SmallReferenceData unknownRef)
	{
	}
	
	public void handleVariableReference(SmallVariableReferenceData variableRef)
	{
	}

}
