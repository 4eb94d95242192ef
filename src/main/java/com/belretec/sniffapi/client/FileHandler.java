/*
 * Callbacks that bracket one file's data; both do nothing by default, so subclasses override only
 * what they need.
 */
package com.belretec.sniffapi.client;

public class FileHandler
{
	public void startingFileDataTransmission(FileData fileData) { }

	public void completedFileDataTransmission(FileData fileData) { }
}
