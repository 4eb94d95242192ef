package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.CommentData;
import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.Position;

/**
 * A comment record. Its getters return null until readFrom has run.
 */
public class CommentDataImpl extends HandlerParameterDataImpl implements
        CommentData {

    /* id of this comment */
    private int fId;
    /* the text of the comment */
    protected String content;
    /* the position of this Comment */
    protected PositionImpl position;

    public String getContent() {
        return content;
    }

    public int getId() {
        return fId;
    }

    public Position getPosition() {
        return position;
    }

    /**
     * Reads all the Comment data from the sniffgate connection.
     * 
     * @param sniffgate the connection to read from.
     */
    public void readFrom(SniffgateSocketJ sniffgate)
            throws ConnectionBrokenException {
        // The wire order is id, position, text. Any other order misaligns the stream.
        fId = sniffgate.readInt();
        position = new PositionImpl();
        position.readFrom(sniffgate);
        content = sniffgate.readString();
    }

}
