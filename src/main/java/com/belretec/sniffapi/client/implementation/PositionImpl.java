/*
 * Holds a source location received from Sniffgate: the file path plus start and end offsets.
 * readFrom fills the path first and then the two offsets, matching their order on the stream, and
 * the Position getters serve the stored values afterwards.
 */
package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.AbsolutePath;
import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.Position;

public class PositionImpl implements Position{

	private AbsolutePathImpl fCurrentFile = new AbsolutePathImpl();

	private long fAbsoluteEnd;

	private long fAbsoluteStart;

	/**
	 * Line and column fields start at -1 and readFrom never assigns them, so the four line and
	 * column getters return -1 for any position read by this class.
	 */
	private long fEndColumn = -1;

	private long fEndLine = -1;

	private long fStartColumn = -1;

	private long fStartLine = -1;

	/* (non-Javadoc)
	 * @see com.belretec.sniffapi.client.Position#getAbsoluteEnd()
	 */
	public long getAbsoluteEnd() {
		return fAbsoluteEnd ;
	}

	/* (non-Javadoc)
	 * @see com.belretec.sniffapi.client.Position#getAbsoluteStart()
	 */
	public long getAbsoluteStart() {
		return fAbsoluteStart ;
	}

	/* (non-Javadoc)
	 * @see com.belretec.sniffapi.client.Position#getEndColumn()
	 */
	public long getEndColumn() {
		return fEndColumn;
	}

	/* (non-Javadoc)
	 * @see com.belretec.sniffapi.client.Position#getEndLine()
	 */
	public long getEndLine() {
		return fEndLine;
	}

	/* (non-Javadoc)
	 * @see com.belretec.sniffapi.client.Position#getFilePath()
	 */
	public AbsolutePath getFilePath() {
		return fCurrentFile ;
	}

	/* (non-Javadoc)
	 * @see com.belretec.sniffapi.client.Position#getStartColumn()
	 */
	public long getStartColumn() {
		return fStartColumn;
	}

	/* (non-Javadoc)
	 * @see com.belretec.sniffapi.client.Position#getStartLine()
	 */
	public long getStartLine() {
		return fStartLine ;
	}

  public void readFrom(SniffgateSocketJ sniffgateSocket) throws ConnectionBrokenException {
    fCurrentFile.readFrom(sniffgateSocket);

    // Offsets arrive as ints and widen to long; start is read before end, the order in which they
    // follow the path on the stream.
    fAbsoluteStart = sniffgateSocket.readInt();
    fAbsoluteEnd   = sniffgateSocket.readInt();
  }

}
