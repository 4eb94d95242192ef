/*
 * Holds one slot for each of the seven handler types that receive transmitted data. Every slot
 * starts null and changes only through its setter, and each getter returns the slot as it stands,
 * so an unset handler reads back as null. An instance is given to SniffController's constructor or
 * to setHandlerFactory.
 */
package com.belretec.sniffapi.client;

public class InformationHandlerFactory
{

	private ProjectHandler fProjectHandler;

	private FileHandler fFileHandler;

	private ScopeHandler fScopeHandler;

	private SymbolHandler fSymbolHandler;

	private ReferenceHandler fReferenceHandler;

	private SmallReferenceHandler fSmallReferenceHandler;

	private PreprocessorHandler fPreprocessorHandler;

	public InformationHandlerFactory()
	{
		// The explicit nulls repeat Java's field defaults, so a new factory has no handlers.
		super();
		fProjectHandler = null;
		fFileHandler = null;
		fScopeHandler = null;
		fSymbolHandler = null;
		fReferenceHandler = null;
		fSmallReferenceHandler = null;
		fPreprocessorHandler = null;
	}
	public FileHandler getFileHandler()
	{
		return fFileHandler;
	}

	public PreprocessorHandler getPreprocessorHandler()
	{
		return fPreprocessorHandler;
	}

	public ProjectHandler getProjectHandler()
	{
		return fProjectHandler;
	}

	public ReferenceHandler getReferenceHandler()
	{
		return fReferenceHandler;
	}

	public ScopeHandler getScopeHandler()
	{
		return fScopeHandler;
	}

	public SmallReferenceHandler getSmallReferenceHandler()
	{
		return fSmallReferenceHandler;
	}

	public SymbolHandler getSymbolHandler()
	{
		return fSymbolHandler;
	}

	/**
	 * Each setter also accepts null, which empties the slot; the handler reference is stored as
	 * given.
	 */
	public void setFileHandler(FileHandler fileHandler)
	{
		fFileHandler = fileHandler;
	}

	public void setPreprocessorHandler(PreprocessorHandler preprocessorHandler)
	{
		fPreprocessorHandler = preprocessorHandler;
	}

	public void setProjectHandler(ProjectHandler projectHandler)
	{
		fProjectHandler = projectHandler;
	}

	public void setReferenceHandler(ReferenceHandler referenceHandler)
	{
		fReferenceHandler = referenceHandler;
	}

	public void setScopeHandler(ScopeHandler scopeHandler)
	{
		fScopeHandler = scopeHandler;
	}

	public void setSmallReferenceHandler(SmallReferenceHandler smallReferenceHandler)
	{
		fSmallReferenceHandler = smallReferenceHandler;
	}

	public void setSymbolHandler(SymbolHandler symbolHandler)
	{
		fSymbolHandler = symbolHandler;
	}

}
