/*
 * Drives a request and response conversation with the SNiFF+ XML-RPC service and fans the returned
 * token stream out to handlers. connect creates the socket and, through setReaderFactory, caches
 * one reader per token family bound to that socket. getFileData and getProjectData then send a
 * request and run controlTokens, which reads token ints and calls the matching reader with the
 * handler taken from the current InformationHandlerFactory. The stream may come in chunks that the
 * loop fetches by answering poll tokens, and a volatile flag lets another thread ask for
 * cancellation at the next poll. connect must run before any request, since the socket and readers
 * are set only there.
 */
package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.CannotAccessFileException;
import com.belretec.sniffapi.client.CannotAccessProjectException;
import com.belretec.sniffapi.client.CannotConnectException;
import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.InformationHandlerFactory;

import java.util.Vector;

/**
 * dispatches the tokens to their specified InformationHandlers.
 */
    public class SniffControllerImpl extends SPI_TokenLibrary {
    
    
        /**
         * Each dispatch asks this factory for its handler again rather than caching the handler.
         */
        private InformationHandlerFactory   fHandlerFactory;
        /**
         * Null until connect; requests, disconnect and every reader depend on it.
         */
        private SniffgateSocketJ            sniffgate;
        private SPI_ReaderFactoryImpl       fReaderFactory;
        /**
         * The seven readers below are taken from fReaderFactory in setReaderFactory and all share
         * the sniffgate socket.
         */
        private FileReader                  fFileReader;
        private PreprocessorReader          fPreprocessorReader;
        private ProjectReader               fProjectReader;
        private ReferenceReader             fReferenceReader;
        private SmallReferenceReader        fSmallReferenceReader;
        private ScopeReader                 fScopeReader;
        private SymbolReader                fSymbolReader;
        /**
         * Written by cancel on another thread and read by the request thread, hence volatile. The
         * loop checks it only when a poll token arrives, and the two request methods check it
         * again in their finally blocks.
         */
        private volatile boolean            fCancelled = false;
        

        
        /**
         * constructs a new Controller with a default InformationHandlerFactory.
         */
        public SniffControllerImpl() {
            fHandlerFactory = new InformationHandlerFactory();
        }

        /**
         * constructs a new Controller with the specified InformationHandlers
         * @param aHandlerFactory the factory which has the wanted InformationHandlers enabled
         */
        public SniffControllerImpl(InformationHandlerFactory aHandlerFactory) {
            fHandlerFactory = aHandlerFactory;
        }

        /**
         * cancel the running sniff data transaction. This method has to be called from 
         * a thread different to the thread which converses with SNiFF+. The running
         * getFileData or getProjectData call then returns false.
         */
        public void cancel() {
            // If no request is running, the next request stops at its first poll, or runs to its
            // end if no poll comes, and returns false either way, because the flag is cleared only
            // in the request's finally block.
            fCancelled = true;
        }

        /**
         * establishes a connection to the SNiFF+ tool with the supplied network specifications.
         * @param aSniffHostName the network hostname to be connected (localhost if null)
         * @param aPort the network portnumber to be connected
         * @param sniffStandAlone not used at the moment
         * @throws CannotConnectException the connect attempt is not successful
         */
        public void connect(String  aSniffHostName, int aPort, boolean sniffStandAlone)
            throws CannotConnectException {

            // The two-argument socket constructor makes a connect call itself and wraps any
            // failure in CannotConnectException; a null host means localhost.
            sniffgate = new SniffgateSocketJ(aSniffHostName,aPort);
            // Rebinds every reader to the new socket; without this the readers would still point
            // at an earlier socket or be null.
            setReaderFactory(new SPI_ReaderFactoryImpl(sniffgate));
        }

        /**
         * establishes a connection to the SNiFF+ tool which is supposed to run on 
         * the local machine.
         * @param sniffStandAlone not used at the moment
         * @throws CannotConnectException the connect attempt is not successful
         */
        public void connect(boolean sniffStandAlone) throws CannotConnectException {
            // The port is found by scanning local session files, and exactly one answering session
            // must exist, otherwise CannotConnectException is thrown.
            sniffgate = new SniffgateSocketJ();
            setReaderFactory(new SPI_ReaderFactoryImpl(sniffgate));
        }

        private void controlTokens()
            throws CannotAccessFileException,
            CannotAccessProjectException,
            ConnectionBrokenException {
                        
            boolean lCompleted = false;
            // Static state in these classes is reset before the first token; in particular
            // initStringSharing empties the string table that readString fills and looks up by id,
            // so string ids never carry over from an earlier transfer.
            AttributesImpl.initQualifierFlags();
            ScopeImpl.initSharing();
            TypeImpl.initSharing();
            SniffgateSocketJ.initStringSharing();
            ProjectReader.initProjectStack();

            do {
                // Each pass reads one 4-byte token and lets the chosen reader consume that token's
                // payload, so the next readInt must start exactly after it. A value that matches
                // no case reads no payload, and the loop goes on with the next int.
                switch (sniffgate.readInt()) {
                
                // File Tokens
                case SPI_OPENFILE :
                    // Every case passes the handler currently returned by the factory, which may
                    // be null; how null is treated is up to each reader.
                    fFileReader.startingFileDataTransmission(fHandlerFactory.getFileHandler());
                    break;
                case SPI_CLOSEFILE :
                    fFileReader.completedFileDataTransmission(fHandlerFactory.getFileHandler());
                    break;
                
                // Project Tokens
                case SPI_OPENPROJECT :
                    fProjectReader.startingProjectDataTransmission(fHandlerFactory.getProjectHandler());
                    break;
                case SPI_CLOSEPROJECT :
                    fProjectReader.completedProjectDataTransmission(fHandlerFactory.getProjectHandler());
                    break;
                case SPI_DUPLICATE_SUBPROJECTLINK :
                    fProjectReader.duplicateSubprojectLink(fHandlerFactory.getProjectHandler());
                    break;
                
                // SmallReference Tokens
                case SPI_ENUMITEMREFERENCE_SMALL :
                    // These compact records go to SmallReferenceReader, apart from the full
                    // reference tokens further down that go to ReferenceReader.
                    fSmallReferenceReader.handleEnumItemReference(fHandlerFactory.getSmallReferenceHandler());
                    break;
                case SPI_ENUMREFERENCE_SMALL :
                    fSmallReferenceReader.handleEnumReference(fHandlerFactory.getSmallReferenceHandler());
                    break;
                case SPI_FUNCTIONREFERENCE_SMALL :
                    fSmallReferenceReader.handleFunctionReference(fHandlerFactory.getSmallReferenceHandler());
                    break;
                case SPI_NAMESPACEREFERENCE_SMALL :
                    fSmallReferenceReader.handleNamespaceReference(fHandlerFactory.getSmallReferenceHandler());
                    break;
                case SPI_TEMPLATEREFERENCE_SMALL :
                    fSmallReferenceReader.handleTemplateReference(fHandlerFactory.getSmallReferenceHandler());
                    break;
                case SPI_TYPEREFERENCE_SMALL :
                    fSmallReferenceReader.handleTypeReference(fHandlerFactory.getSmallReferenceHandler());
                    break;
                case SPI_TYPEDEFREFERENCE_SMALL :
                    fSmallReferenceReader.handleTypedefReference(fHandlerFactory.getSmallReferenceHandler());
                    break;
                case SPI_UNDEFINEDREFERENCE_SMALL :
                    fSmallReferenceReader.handleUndefinedReference(fHandlerFactory.getSmallReferenceHandler());
                    break;
                case SPI_VARIABLEREFERENCE_SMALL :
                    fSmallReferenceReader.handleVariableReference(fHandlerFactory.getSmallReferenceHandler());
                    break;

                //Scope Tokens
                case SPI_PACKAGE :
                    fScopeReader.handleNewPackage(fHandlerFactory.getScopeHandler());
                    break;
                case SPI_OPENSCOPE :
                    fScopeReader.handleOpenScope(fHandlerFactory.getScopeHandler());
                    break;
                case SPI_CLOSESCOPE :
                    fScopeReader.handleCloseScope(fHandlerFactory.getScopeHandler());
                    break;

                //Symbol Tokens
                case SPI_CLASS :
                    fSymbolReader.handleClass(fHandlerFactory.getSymbolHandler());
                    break;
                case SPI_ENUM :
                    fSymbolReader.handleEnum(fHandlerFactory.getSymbolHandler());
                    break;
                case SPI_ENUMITEM :
                    fSymbolReader.handleEnumItem(fHandlerFactory.getSymbolHandler());
                    break;
                case SPI_FUNCTION :
                    fSymbolReader.handleFunction(fHandlerFactory.getSymbolHandler());
                    break;
                case SPI_FRIENDDECL :
                    fSymbolReader.handleFriendDecl(fHandlerFactory.getSymbolHandler());
                    break;
                case SPI_IMPORT :
                    fSymbolReader.handleImport(fHandlerFactory.getSymbolHandler());
                    break;
                case SPI_MEMBERVARIABLE :
                    fSymbolReader.handleMemberVariable(fHandlerFactory.getSymbolHandler());
                    break;
                case SPI_NAMESPACE :
                    fSymbolReader.handleNamespace(fHandlerFactory.getSymbolHandler());
                    break;
                case SPI_PACKAGEDECL :
                    fSymbolReader.handlePackage(fHandlerFactory.getSymbolHandler());
                    break;
                case SPI_TEMPLATE :
                    fSymbolReader.handleTemplate(fHandlerFactory.getSymbolHandler());
                    break;
                case SPI_TYPEDEF :
                    fSymbolReader.handleTypedef(fHandlerFactory.getSymbolHandler());
                    break;
                case SPI_USING :
                    fSymbolReader.handleUsing(fHandlerFactory.getSymbolHandler());
                    break;
                case SPI_VARIABLE :
                    fSymbolReader.handleVariable(fHandlerFactory.getSymbolHandler());
                    break;                        

                //Reference Tokens
                case SPI_FUNCTIONREFERENCE :
                    fReferenceReader.handleFunctionReference(fHandlerFactory.getReferenceHandler());                        
                    break;
                case SPI_NAMESPACEREFERENCE :
                    fReferenceReader.handleNamespaceReference(fHandlerFactory.getReferenceHandler());                        
                    break;
                case SPI_TEMPLATEREFERENCE :
                    fReferenceReader.handleTemplateReference(fHandlerFactory.getReferenceHandler());                        
                    break;
                case SPI_TYPEDEFREFERENCE :
                    fReferenceReader.handleTypedefReference(fHandlerFactory.getReferenceHandler());                        
                    break;
                case SPI_TYPEREFERENCE :
                    fReferenceReader.handleTypeReference(fHandlerFactory.getReferenceHandler());                        
                    break;
                case SPI_UNDEFINEDREFERENCE :
                    fReferenceReader.handleUndefinedReference(fHandlerFactory.getReferenceHandler());                        
                    break;
                case SPI_VARIABLEREFERENCE :
                    fReferenceReader.handleVariableReference(fHandlerFactory.getReferenceHandler());                        
                    break;
                case SPI_ENUMITEMREFERENCE :
                    fReferenceReader.handleEnumItemReference(fHandlerFactory.getReferenceHandler());                        
                    break;
                case SPI_ENUMREFERENCE :
                    fReferenceReader.handleEnumReference(fHandlerFactory.getReferenceHandler());                        
                    break;
                
                //Preprocessor Tokens
                case SPI_COMMENT :
                    fPreprocessorReader.handleComment(fHandlerFactory.getPreprocessorHandler());                        
                    break;
                case SPI_DEFINE :
                    fPreprocessorReader.handleDefine(fHandlerFactory.getPreprocessorHandler());                        
                    break;
                case SPI_INCLUDE :
                    fPreprocessorReader.handleInclude(fHandlerFactory.getPreprocessorHandler());                        
                    break;
                case SPI_MACROREPLACEMENT :
                    fPreprocessorReader.handleMacroReplacement(fHandlerFactory.getPreprocessorHandler());                        
                    break;
                
                // end of transmission
                case SPI_END :
                    // The only normal end besides a cancelled poll.
                    lCompleted = true;
                    break;
                // project error: message and error code
                case SPI_CANNOT_ACCESS_PROJECT_EXCEPTION :
                    // Both error tokens carry a message string and an error code; the code is read
                    // and dropped so only the message reaches the exception. The throw leaves the
                    // loop at once, and any tokens still in the buffer are not read.
                    String lMessage = sniffgate.readString();
                    sniffgate.readInt();
                    throw new CannotAccessProjectException(lMessage);
                // file error: message and error code
                case SPI_CANNOT_ACCESS_FILE_EXCEPTION :
                    // lMessage is the variable declared in the case above, since all cases of one
                    // switch share a scope.
                    lMessage = sniffgate.readString();
                    sniffgate.readInt();
                    throw new CannotAccessFileException(lMessage);
                    /*
                     * Polling
                     */
                case SPI_GET_NEXT_FILE_OF_PROJECT :
                    // The poll expects an answer from the client. "cancel" ends the loop and
                    // "getNext" loads the next chunk. execute replaces the receive buffer and
                    // restarts reading at its first byte. This is the last case and has no
                    // break, so any case added after it needs one.
                    if (fCancelled) {
                        lCompleted = true;
                        // lCompleted is already true when the cancel reply goes out, so nothing of
                        // its response is read.
                        sniffgate.execute("cancel",new Vector());
                    } else
                        sniffgate.execute("getNext",new Vector());
                }
            } while (!lCompleted);
        }
        public void disconnect() {
            try {
                // Any ConnectionBrokenException from the disconnect call is swallowed, so
                // disconnecting a lost connection is silent.
                sniffgate.execute("disconnect", new Vector());
            } catch (ConnectionBrokenException e) {
            }
        }
        /**
         * Requests the data of one file and streams it to the handlers before returning. Returns
         * true when the token stream ended normally and false when a cancel was pending at its
         * end; errors come out as exceptions.
         */
        public boolean getFileData (
            boolean aSemaData,
            int  aSourceStyle,
            
            String  aFilePath, 
            String  aQualifiedProjectName, 
            String  aOriginFileName )
            throws CannotAccessFileException, ConnectionBrokenException {

            boolean lOK = true;
            Vector  lParams = new Vector();
            try {
                // Parameter order is the request contract: sema flag, source style, file path,
                // qualified project name, origin file name. The primitives are boxed because a
                // Vector holds only objects.
                lParams.add(new Boolean(aSemaData));
                lParams.add(new Integer(aSourceStyle));
                lParams.add(aFilePath);
                lParams.add(aQualifiedProjectName);
                lParams.add(aOriginFileName);
                sniffgate.execute("getFileData", lParams);

            } catch (ConnectionBrokenException e) {
                // A failure of the request itself is reported as a file access problem rather than
                // as a broken connection.
                throw new CannotAccessFileException(e.getMessage());
            } 
            try {
                controlTokens();
            } catch (CannotAccessProjectException e) {
                // A project error token during a file request is reported as a protocol error,
                // while a CannotAccessFileException from the loop passes through unchanged.
                throw new ConnectionBrokenException("SniffAPI protocol error !");
            } finally {
                // A cancelled transfer returns false and clears the flag, however it ends, so the
                // next call starts uncancelled. Tokens read before the cancel were already passed
                // to the handlers.
                if (fCancelled) {
                    lOK = false;
                    fCancelled = false;
                }
            }
            return lOK;
        }

        public InformationHandlerFactory getHandlerFactory() {
            return fHandlerFactory;
        }

        /**
         * Same flow as getFileData for a whole project: request, then the token loop, with the
         * roles of the two access exceptions swapped.
         */
        public boolean getProjectData(
            boolean aSemaData,
            int  aSourceStyle,
            
            boolean aResolveConflicts,
            String  aFilePath,
            String  aProjectName )

            throws CannotAccessProjectException, ConnectionBrokenException {

            boolean lOK = true;
            Vector  lParams = new Vector();
            try {
                // Parameter order: sema flag, source style, conflict resolution flag, file path,
                // project name; the third field differs from getFileData.
                lParams.add(new Boolean(aSemaData));
                lParams.add(new Integer(aSourceStyle));
                lParams.add(new Boolean(aResolveConflicts));
                lParams.add(aFilePath);
                lParams.add(aProjectName);
                sniffgate.execute("getProjectData", lParams);
            } catch (ConnectionBrokenException e) {
                throw new CannotAccessProjectException(e.getMessage());
            }

            try {
                controlTokens();
            } catch (CannotAccessFileException e) {
                // A file error token is reported as a protocol error here, while a project error
                // passes through.
                throw new ConnectionBrokenException("SniffAPI protocol error !");
            } finally {
                // Same cancel reset as in getFileData.
                if (fCancelled) {
                    lOK = false;
                    fCancelled = false;
                }
            }
            return lOK;
        }

        /**
         * Handlers are looked up per token, so the new factory is used from the next token read.
         */
        public void setHandlerFactory(InformationHandlerFactory aFactory) {
            fHandlerFactory = aFactory;
        }
        
        /**
         * sets a new SPI_ReaderFactory.
         * @param aReaderFactory the new Factory
         * @return success
         */
        public boolean setReaderFactory(SPI_ReaderFactoryImpl aReaderFactory) {
            // Caches each reader so that dispatch needs no factory call per token; the method
            // always returns true.
            fReaderFactory = aReaderFactory;
            fFileReader = fReaderFactory.getFileReader();
            fPreprocessorReader = fReaderFactory.getPreprocessorReader();
            fProjectReader = fReaderFactory.getProjectReader();
            fReferenceReader = fReaderFactory.getReferenceReader();
            fSmallReferenceReader = fReaderFactory.getSmallReferenceReader();
            fScopeReader = fReaderFactory.getScopeReader();
            fSymbolReader = fReaderFactory.getSymbolReader();
            return true;
        }
    }
