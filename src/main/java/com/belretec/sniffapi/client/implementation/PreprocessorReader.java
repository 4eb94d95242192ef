/*
 * Turns preprocessor records on the Sniffgate stream into data objects and passes them to a
 * PreprocessorHandler. Each method builds the record type for its event, lets it read itself from
 * the socket given at construction, and only then checks for a handler.
 */
package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.PreprocessorHandler;

/** receive preprocessor data from Sniffgate */
public class PreprocessorReader extends SPI_TokenLibrary {

  private SniffgateSocketJ fSocket;

  public PreprocessorReader(SniffgateSocketJ socket) {
    fSocket = socket;
  }


  public void handleComment(PreprocessorHandler preprocessorHandler) throws ConnectionBrokenException {
    // The record is read before the null check, so its bytes are consumed from the socket even
    // when no handler listens; skipping the read would leave them for whatever reads next. The
    // other three methods follow the same pattern.
    CommentDataImpl comment = new CommentDataImpl();
    comment.readFrom(fSocket);

    if(preprocessorHandler!=null) {
      preprocessorHandler.handleComment(comment);
    }
  }

  public void handleDefine(PreprocessorHandler preprocessorHandler) throws ConnectionBrokenException {
    DefineDataImpl define = new DefineDataImpl();
    define.readFrom(fSocket);

    if(preprocessorHandler!=null) {
      preprocessorHandler.handleDefine(define);
    }
  }

  public void handleInclude(PreprocessorHandler preprocessorHandler) throws ConnectionBrokenException {
    IncludeDataImpl include = new IncludeDataImpl();
    include.readFrom(fSocket);

    if(preprocessorHandler!=null) {
      preprocessorHandler.handleInclude(include);
    }
  }

  public void handleMacroReplacement(PreprocessorHandler preprocessorHandler) throws ConnectionBrokenException {
    MacroReplacementDataImpl macroReplacement = new MacroReplacementDataImpl();
    macroReplacement.readFrom(fSocket);

    if(preprocessorHandler!=null) {
      preprocessorHandler.handleMacroReplacement(macroReplacement);
    }
  }

}
