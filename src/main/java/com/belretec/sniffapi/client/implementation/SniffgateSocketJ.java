/*
 * Wraps an XML-RPC client for the SNiFF+ service and decodes the binary payload of each response.
 * execute sends a request, takes a byte array out of the response and resets a read index;
 * readInt, readBoolean, readFullString and readString then consume that buffer front to back, and
 * a read past its end sends a disconnect and throws. Strings are kept in a static table keyed by
 * ids sent with them, which initStringSharing must create before the first readString. The
 * no-argument constructor finds the local session port by scanning per-user session files and
 * probing each one.
 */
package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.CannotConnectException;
import com.belretec.sniffapi.client.ConnectionBrokenException;

import helma.xmlrpc.XmlRpc;
import helma.xmlrpc.XmlRpcClient;

import java.io.BufferedReader;
import java.io.File;
import java.net.MalformedURLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Socket communication to the SNiFF+ IAC Server
 */
    public class SniffgateSocketJ {
        private XmlRpcClient fXmlRpcClient = null;
        /**
         * Current response payload, its length and the next byte to read; execute replaces all
         * three.
         */
        private byte[] fReceiveBuffer;
        private int fRBSize = 0;
        private int fRBIndex = 0;
        /**
         * Static, so every instance shares one table; null until initStringSharing runs.
         */
        private static Vector fSharedStrings = null;
        
        public SniffgateSocketJ() throws CannotConnectException {
            String lPort;
            try {
                lPort = getSniffPort();
                // The port found is used as is; this constructor makes no connect call of its own,
                // since getSniffPort already probed the port.
                fXmlRpcClient = new XmlRpcClient(new StringBuffer("http://localhost:").append(lPort).append("/SAPI").toString());
                setXMLParser();
            } catch (MalformedURLException e) {
                 throw new CannotConnectException("No blind Connection to default SNiFF+ session possible!");  
            }        
        }
        
        
        public SniffgateSocketJ(String aHostName, int aPortNumber) throws CannotConnectException{
            try {
                if (aHostName != null)
                    fXmlRpcClient = new XmlRpcClient(new StringBuffer("http://").append(aHostName).append(":").append(aPortNumber).append("/SAPI").toString());
                else
                    fXmlRpcClient = new XmlRpcClient(new StringBuffer("http://localhost:").append(aPortNumber).append("/SAPI").toString());
                setXMLParser();
                // Any exception here, including a missing parser, becomes one
                // CannotConnectException naming port and host, and the host prints as null when
                // none was given.
                fXmlRpcClient.execute("connect",new Vector());
            } catch (Exception e) {
                throw new CannotConnectException(new StringBuffer("Connection failed: No SNiFF+ running on port ").append(aPortNumber).append(" of host ").append(aHostName).append(" !").toString());  
            }
        }
        
        /**
         * check, if a SNiFF+ environment is running on this port
         * 
         * @param aPort the port to check
         * @return true, if SNiFF+ is running
         */
        private boolean checkPort(String aPort) {
            boolean lSuccess = true;
            try {
                // Any exception, from building the client or from the call, counts as no session
                // on that port.
                new XmlRpcClient(new StringBuffer("http://localhost:").append(aPort).append("/SAPI").toString()).execute("connect",new Vector());
            } catch (Exception e) {
               lSuccess = false;
            }   
            return lSuccess;  
        }
        
        /**
         * executes an XmlRpcRequest with the corresponding const parameter Vector.
         * 
         * @param xmlrpcRequest XmlRpcRequest to execute
         * @param aParams 
         * @throws ConnectionBrokenException 
         */
        public void execute(String xmlrpcRequest, Vector aParams) throws ConnectionBrokenException {

            try {
                // The response must be a Hashtable whose first value in iteration order is a
                // Vector holding the byte payload at index 1; any other shape throws inside this
                // block and becomes ConnectionBrokenException.
                Hashtable xmlResponse = (Hashtable)fXmlRpcClient.execute(xmlrpcRequest, aParams);
                fReceiveBuffer = (byte[]) ((Vector) xmlResponse.values().toArray()[0]).get(1);
                fRBSize = fReceiveBuffer.length;
                // Reading restarts at byte 0 of the new payload, and unread bytes of the previous
                // payload are dropped.
                fRBIndex = 0;

            } catch (Exception e) {
               throw new ConnectionBrokenException("Connection to SNiFF+ lost !");
            }
        }
        
        /**
         * reads the ports of the local SNiFF+ sessions and returns the only one that answers.
         * @return the port of the running SNiFF+ session
         * @throws CannotConnectException if no session or more than one session answers
         */
        private String getSniffPort() throws CannotConnectException {
            // Only files named sniff count; the first line of each is taken as a port and probed,
            // and a file that cannot be read or a port that does not answer is skipped silently.
            Vector lSessions = getSniffSessions();
            Vector lAvailablePorts = new Vector();
            String lPortStr = null;
            File lFile = null;
            for (int i = 0; i < lSessions.size(); i++) {
                lFile = (File) lSessions.get(i);
                if (lFile.isFile() && lFile.getName().equals("sniff")) {
                    try {
                        BufferedReader lReader = new BufferedReader(new java.io.FileReader(lFile));
                        try {
                            lPortStr = lReader.readLine();
                        } finally {
                            lReader.close();
                        }
                        if (checkPort(lPortStr))
                            lAvailablePorts.add(lPortStr);
                    } catch (Exception e) {
                    }
                }
            }
            // With ports 5000 and 5001 both answering, the loop builds "5000, 5001, ", the
            // substring drops the trailing comma and space, and the exception message is "5000,
            // 5001".
            int lSize = lAvailablePorts.size();
            if (lSize == 0)
                throw new CannotConnectException("No SNiFF+ session found!");
            else if (lSize == 1)
                return (String)lAvailablePorts.get(0);
            else {
                String lList = "";
                for (int i = 0; i < lSize; i++) 
                    lList += lAvailablePorts.get(i) + ", ";
                lList = lList.substring(0,lList.length()-2);
                throw new CannotConnectException(lList);
            }
      }

        /**
         * collects the files of all session directories in the user's IAC directory.
         * @return the session files
         * @throws CannotConnectException if no session file exists
         */
        private Vector getSniffSessions() throws CannotConnectException{
            File lSniffDir = null;
            // The session directory lies under the temp directory on Windows and under a fixed
            // /tmp path elsewhere, with one subdirectory per user name.
            String lUserName = System.getProperty("user.name");
            if ((System.getProperty("os.name")).indexOf("Windows") >= 0) {
                lSniffDir = new File(new StringBuffer(System.getProperty("java.io.tmpdir")).append("\\.sniffdir4\\").append(lUserName).append("\\IAC").toString());
            } else {
                lSniffDir = new File(new StringBuffer("/tmp/.sniffdir4/").append(lUserName).append("/IAC").toString());
            }
            if (lSniffDir.exists() && lSniffDir.isDirectory()) {
                File lDirs[] = lSniffDir.listFiles();
                Vector lResultVec = new Vector();
                File lDir;
                File lFiles[];
                // Files from every subdirectory are flattened into one list, and plain files
                // directly inside the IAC directory are ignored.
                for (int i = 0; i < lDirs.length; i++) {
                    lDir = lDirs[i];
                    if (lDir.isDirectory()) {
                        lFiles = lDir.listFiles();
                        for (int j = 0; j < lFiles.length; j++) {
                            lResultVec.add(lFiles[j]);
                        }
                    }
                }
                if (lResultVec.size() > 0)
                    return lResultVec;
                else
                    throw new CannotConnectException("No SNiFF+ session found!");
            }
            throw new CannotConnectException("No SNiFF+ session found!");
        }

        static void initStringSharing() {
            // Replaces the table and drops every id of the previous transfer; 1000 is only the
            // initial capacity, and the size starts at 0.
            fSharedStrings = new Vector(1000);
        }
        
        public boolean readBoolean() throws ConnectionBrokenException {
            boolean result;
            // The index is checked before the byte is touched, and on failure the server gets a
            // disconnect before the exception is thrown.
            if (fRBIndex >= fRBSize) 
            	  {
            	  execute("disconnect", new Vector());
            	  throw new ConnectionBrokenException("SniffAPI protocol error !");
            	  }
            // Only bytes 0 and 1 are valid, and the index advances only after a valid byte.
            if (fReceiveBuffer[fRBIndex] == 0) 
        		result = false;
            else if (fReceiveBuffer[fRBIndex] == 1) 
        		result = true;
            else 
            	{
            	execute("disconnect", new Vector());
            	throw new ConnectionBrokenException("SniffAPI protocol error !");
            	}            
            fRBIndex++;
            return result;
        }
        
        public String readFullString() throws ConnectionBrokenException{
            String lResult ="";
            // Layout is a 4-byte length followed by that many bytes, decoded with the platform
            // default charset; a length of 0 yields an empty string and consumes nothing more.
            int lLength = readInt();
            int lOldIndex = fRBIndex;
            fRBIndex = fRBIndex + lLength;
            if (fRBIndex > fRBSize) {
        		execute("disconnect", new Vector());
        		throw new ConnectionBrokenException("SniffAPI protocol error !");
            }
            if (lLength > 0)
                lResult = new String(fReceiveBuffer, lOldIndex, lLength);
            return lResult;
        }
        
        public int readInt() throws ConnectionBrokenException{
            int result = 0;
            int lOldIndex = fRBIndex;
            fRBIndex = fRBIndex + 4;
            if (fRBIndex > fRBSize) {
            	  execute("disconnect", new Vector());
            	  throw new ConnectionBrokenException("SniffAPI protocol error !");
            }
            // Big-endian: each byte shifts the earlier ones up by 8 bits. Java bytes are signed,
            // so negative values get 256 added; bytes 00 00 01 FF give 1*256 + 255 = 511.
            for (int i=lOldIndex; i < fRBIndex; i++) {
                result = result << 8;
                if (fReceiveBuffer[i] >= 0)
                    result += fReceiveBuffer[i];
                else
                    result += fReceiveBuffer[i] + 256;
            }
            return result;
        }

        public String readString() throws ConnectionBrokenException {
            int lContextID = -1;
            String lString = null;
            // A leading SPI_STRING token means an id and a new string follow; any other token
            // value means only an id follows, referring to a string sent earlier in this transfer.
            if (readInt()==SPI_TokenLibrary.SPI_STRING) {           // neuer String muss gelesen werden
                int lStringID = readInt();
                if (lStringID < 0 || lStringID > (long) fSharedStrings.size() + fRBSize) {
                    execute("disconnect", new Vector());
                    throw new ConnectionBrokenException("SniffAPI protocol error !");
                }
                lString = readFullString();
                try {
                    // The table size starts at 0, so the first store always falls into the catch.
                    // setSize grows the table to 2*id+1 slots: id 0 gives size 1, then id 5 gives
                    // size 11, which leaves slots 1 to 4 null until they are filled.
                    fSharedStrings.setElementAt(lString,lStringID);
                } catch (ArrayIndexOutOfBoundsException e) {
                    fSharedStrings.setSize(2*lStringID+1);
                    fSharedStrings.setElementAt(lString,lStringID);
                }
            } else {                            // String existiert schon, muss nur zugeordnet werden
                int lStringID = readInt();
                try {
                    lString = (String)fSharedStrings.get(lStringID);
                    // A slot that growing the table left empty holds no string either.
                    if (lString == null)
                        throw new ArrayIndexOutOfBoundsException(lStringID);
                } catch (ArrayIndexOutOfBoundsException aie) {
                    System.out.println(new StringBuffer("Error in readString: No String with index ").append(lStringID).append(" available.").toString());
                    execute("disconnect", new Vector());
                    throw new ConnectionBrokenException("SniffAPI protocol error !");
                }
            }    
            return lString;
        }

        /**
         * @throws CannotConnectException
         */
        private void setXMLParser() throws CannotConnectException{
            try {
                // The driver is set statically on XmlRpc, so it applies to every client in the
                // process, and its class must be on the classpath.
                XmlRpc.setDriver("com.ibm.xml.parsers.SAXParser");
            } catch (ClassNotFoundException e) {
                 throw new CannotConnectException("No connect to SNiFF+ possible:  XML-Parser not found!");  
            }
        }
    }
