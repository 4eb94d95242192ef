/*
 * Mirrors SniffController's API, but with AbsolutePath arguments and void data requests, and it
 * cannot be used. Both constructors throw CannotConnectException unconditionally, and because the
 * class is final, no instance can be made through them. Its other methods throw, do nothing or
 * return null.
 */
package com.belretec.sniffapi.client;

public final class SniffController3
{
	public final static int eNoReferences = 10;

	public final static int eSmallReferences = 11;

	public final static int eFullReferences = 12;

	public SniffController3() throws CannotConnectException
	{
		// super() runs first and the throw follows, so construction always fails with the fixed
		// message.
		super();
		throw new CannotConnectException("Wrong controller: This controller can't be used with SNiFF+ 4.0");
	}

	public SniffController3(InformationHandlerFactory handlerFactory) throws CannotConnectException {
		super();
		throw new CannotConnectException("Wrong controller: This controller can't be used with SNiFF+ 4.0");
	}

	public void connect(String userName, boolean active) throws CannotConnectException {
		throw new CannotConnectException("Wrong controller: This controller can't be used with SNiFF+ 4.0");
	}

	/**
	 * disconnect and setHandlerFactory do nothing, and getHandlerFactory returns null.
	 */
	public void disconnect() {

	}
	
	public void getFileData(boolean force, int deformMode, AbsolutePath projectPath, AbsolutePath filePath, String languageType)
		throws CannotAccessFileException, ConnectionBrokenException {
		throw new ConnectionBrokenException("Wrong controller: This controller can't be used with SNiFF+ 4.0");
	}

	public InformationHandlerFactory getHandlerFactory() {
		return null;
	}

	public void getProjectData(boolean force, int deformMode, boolean hierarchical, AbsolutePath projectTreePath, String projectTreeName)
		throws CannotAccessProjectException, ConnectionBrokenException {
		throw new ConnectionBrokenException("Wrong controller: This controller can't be used with SNiFF+ 4.0");
	}

	public void setHandlerFactory(InformationHandlerFactory handlerFactory) {

	}

}
