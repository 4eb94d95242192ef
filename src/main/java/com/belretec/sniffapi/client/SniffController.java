/*
 * Final public front for the client. Each constructor creates a SniffControllerImpl, with or
 * without a handler factory, and every method passes its arguments unchanged to that object and
 * returns its result. All connection and data-transfer behaviour therefore lives in the
 * implementation.
 */
package com.belretec.sniffapi.client;

import com.belretec.sniffapi.client.implementation.SniffControllerImpl;

public final class SniffController
{
    /**
     * Three level constants from 10 to 12, with the same values as in SniffController3.
     */
    public final static int eNoReferences = 10;
	public final static int eSmallReferences = 11;
	public final static int eFullReferences = 12;
	
	/**
	 * Set once by a constructor and never reassigned; if the implementation's constructor throws,
	 * no controller is created.
	 */
	private SniffControllerImpl impl;


	public SniffController() throws CannotConnectException {
		impl = new SniffControllerImpl();
	}

	public SniffController(InformationHandlerFactory factory) throws CannotConnectException {
		impl = new SniffControllerImpl(factory);
	}

	public void cancel() {
		impl.cancel();
	}

	/**
	 * Two ways to connect, to a given host and port or with a wait flag; both only delegate.
	 */
	public void connect(String hostName, int portNumber, boolean active) throws CannotConnectException {
		impl.connect(hostName, portNumber, active);
	}

	public void connect(boolean wait) throws CannotConnectException {
		impl.connect(wait);
	}

	public void disconnect() {
		impl.disconnect();
	}

	public boolean getFileData(boolean force, int deformMode, String projectPath, String filePath, String languageType)
		throws CannotAccessFileException, ConnectionBrokenException {
		return impl.getFileData(force, deformMode, projectPath, filePath, languageType);
	}

	public InformationHandlerFactory getHandlerFactory() {
		return impl.getHandlerFactory();
	}

	public boolean getProjectData(boolean force, int deformMode, boolean hierarchical, String workspacePath, String projectFileName)
		throws CannotAccessProjectException, ConnectionBrokenException {
		return impl.getProjectData(force, deformMode, hierarchical, workspacePath, projectFileName);
	}

	public void setHandlerFactory(InformationHandlerFactory factory) {
		impl.setHandlerFactory(factory);
	}
}
