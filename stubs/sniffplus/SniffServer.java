package sniffplus;

import com.belretec.sniffapi.client.Scope;
import com.belretec.sniffapi.client.implementation.Attributes;
import com.belretec.sniffapi.client.implementation.SPI_TokenLibrary;

import helma.xmlrpc.WebServer;
import helma.xmlrpc.XmlRpc;
import helma.xmlrpc.XmlRpcHandler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for a SNiFF+ session's SAPI interface. It serves XML-RPC on the loopback address and
 * answers connect, getFileData, getProjectData, getNext, cancel and disconnect with the binary
 * token stream that the SniffAPI client reads. The tokens are computed line by line from the
 * files of a plain project file (see ProjectFile): includes, defines, // comments, and class,
 * struct and interface declarations with their bases. Like a local session it announces its port
 * in /tmp/.sniffdir4/USER/IAC/PORT/sniff.
 * Start: java -cp 'target/classes:target/lib/*' sniffplus.SniffServer [PORT], 5001 by default.
 */
public class SniffServer extends SPI_TokenLibrary implements XmlRpcHandler {

    public static final int DEFAULT_PORT = 5001;

    private static final Pattern INCLUDE = Pattern.compile("^\\s*#\\s*include\\s*([<\"])([^>\"]*)");
    private static final Pattern DEFINE = Pattern.compile("^\\s*#\\s*define\\s+(\\w+)(\\(([^)]*)\\))?\\s*(.*?)\\s*$");
    private static final Pattern CLASS = Pattern.compile("\\b(class|struct|interface)\\s+(\\w+)([^{;]*)(;?)");

    private WebServer fWebServer;
    private File fSessionFile;
    /**
     * The chunks of the running transfer not yet sent, one for each getNext.
     */
    private Vector fPending = new Vector();

    public SniffServer(int aPort) throws Exception {
        XmlRpc.setDriver("com.ibm.xml.parsers.SAXParser");
        fWebServer = new WebServer(aPort, InetAddress.getByName("127.0.0.1"));
        fWebServer.addHandler("$default", this);
        fSessionFile = new File("/tmp/.sniffdir4/" + System.getProperty("user.name") + "/IAC/" + aPort + "/sniff");
        fSessionFile.getParentFile().mkdirs();
        PrintWriter lOut = new PrintWriter(new FileWriter(fSessionFile));
        lOut.println(aPort);
        lOut.close();
    }

    /**
     * Stops serving and removes the session file.
     */
    public void stop() {
        fWebServer.shutdown();
        fSessionFile.delete();
        fSessionFile.getParentFile().delete();
    }

    public static void main(String[] args) throws Exception {
        int lPort = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        final SniffServer lServer = new SniffServer(lPort);
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run() {
                lServer.stop();
            }
        });
        System.out.println("SNiFF+ stand-in session on port " + lPort);
    }

    /**
     * Parameters arrive by position: getFileData(force, deformMode, projectPath, filePath,
     * languageType) and getProjectData(force, deformMode, hierarchical, workspacePath,
     * projectFileName). The rest of a transfer after a poll is kept for getNext; any other
     * request drops it.
     */
    public synchronized Object execute(String aMethod, Vector aParams) throws Exception {
        if (aMethod.equals("getNext") && !fPending.isEmpty())
            return answer((byte[]) fPending.remove(0));
        Tokens lTokens = new Tokens();
        if (aMethod.equals("getFileData")) {
            File lFile = new File((String) aParams.elementAt(3));
            File lProject = new File((String) aParams.elementAt(2));
            if (!lFile.isAbsolute())
                lFile = new File(lProject.isDirectory() ? lProject : lProject.getParentFile(), lFile.getPath());
            if (writeFile(lTokens, lFile, (String) aParams.elementAt(4)))
                lTokens.writeInt(SPI_END);
        } else if (aMethod.equals("getProjectData")) {
            writeProjectTransfer(lTokens, ((Boolean) aParams.elementAt(2)).booleanValue(),
                    new File((String) aParams.elementAt(3), (String) aParams.elementAt(4)));
        }
        fPending = lTokens.chunks();
        return answer((byte[]) fPending.remove(0));
    }

    /**
     * The answer SniffgateSocketJ reads: one entry, a Vector whose element 1 is the tokens.
     */
    public static Hashtable answer(byte[] aTokens) {
        Vector lValue = new Vector();
        lValue.addElement(new Integer(aTokens.length));
        lValue.addElement(aTokens);
        Hashtable lAnswer = new Hashtable();
        lAnswer.put("tokens", lValue);
        return lAnswer;
    }

    private void writeProjectTransfer(Tokens aTokens, boolean aHierarchical, File aProject) throws IOException {
        Hashtable lNumbers = new Hashtable();
        try {
            aProject = aProject.getCanonicalFile();
            number(aProject, aHierarchical, lNumbers);
        } catch (IOException e) {
            aTokens.writeInt(SPI_CANNOT_ACCESS_PROJECT_EXCEPTION);
            aTokens.writeString("Cannot access project " + e.getMessage());
            aTokens.writeInt(1);
            return;
        }
        if (writeProject(aTokens, aProject, aHierarchical, lNumbers, new Vector()))
            aTokens.writeInt(SPI_END);
    }

    /**
     * Numbers a project and, when hierarchical, its subprojects in the order they are sent:
     * the project's own number, the last number of its tree, and 1 when it has subprojects.
     */
    private void number(File aProject, boolean aHierarchical, Hashtable aNumbers) throws IOException {
        if (!aProject.isFile())
            throw new FileNotFoundException(aProject.getPath());
        int[] lNumbers = {aNumbers.size() + 1, 0, 0};
        aNumbers.put(aProject, lNumbers);
        Vector lEntries = ProjectFile.read(aProject);
        for (int i = 0; i < lEntries.size(); i++) {
            String lEntry = (String) lEntries.elementAt(i);
            if (!ProjectFile.isSubproject(lEntry))
                continue;
            lNumbers[2] = 1;
            File lSub = ProjectFile.resolve(aProject, lEntry).getCanonicalFile();
            if (aHierarchical && !aNumbers.containsKey(lSub))
                number(lSub, true, aNumbers);
        }
        lNumbers[1] = aNumbers.size();
    }

    /**
     * Sends a project: its data, each file followed by a poll, when hierarchical its subprojects
     * (a link to the first occurrence for one sent before), then its end. False after an error.
     */
    private boolean writeProject(Tokens aTokens, File aProject, boolean aHierarchical, Hashtable aNumbers,
                                 Vector aSent) throws IOException {
        aSent.addElement(aProject);
        aTokens.writeInt(SPI_OPENPROJECT);
        writeProjectData(aTokens, aProject, aNumbers);
        aTokens.fNextId = ((int[]) aNumbers.get(aProject))[0] * 1000;
        Vector lEntries = ProjectFile.read(aProject);
        for (int i = 0; i < lEntries.size(); i++) {
            String lEntry = (String) lEntries.elementAt(i);
            if (!ProjectFile.isSubproject(lEntry)) {
                if (!writeFile(aTokens, ProjectFile.resolve(aProject, lEntry), ""))
                    return false;
                aTokens.poll();
            }
        }
        for (int i = 0; aHierarchical && i < lEntries.size(); i++) {
            String lEntry = (String) lEntries.elementAt(i);
            if (!ProjectFile.isSubproject(lEntry))
                continue;
            File lSub = ProjectFile.resolve(aProject, lEntry).getCanonicalFile();
            if (aSent.contains(lSub)) {
                aTokens.writeInt(SPI_DUPLICATE_SUBPROJECTLINK);
                writeProjectData(aTokens, lSub, aNumbers);
            } else if (!writeProject(aTokens, lSub, true, aNumbers, aSent))
                return false;
        }
        aTokens.writeInt(SPI_CLOSEPROJECT);
        aTokens.writeString(aProject.getPath());
        return true;
    }

    /**
     * Project number p owns the ids p*1000 to p*1000+999; its tree's range ends with its last
     * subproject's.
     */
    private void writeProjectData(Tokens aTokens, File aProject, Hashtable aNumbers) {
        int[] lNumbers = (int[]) aNumbers.get(aProject);
        aTokens.writeInt(lNumbers[0]);
        aTokens.writeInt(lNumbers[0] * 1000);
        aTokens.writeInt(lNumbers[0] * 1000 + 999);
        aTokens.writeInt(lNumbers[0] * 1000);
        aTokens.writeInt(lNumbers[1] * 1000 + 999);
        aTokens.writeString(aProject.getPath());
        aTokens.writeBoolean(lNumbers[2] == 1);
        aTokens.writeString("");
    }

    /**
     * Sends a file's tokens, computed from its text line by line; positions are the line's
     * character offsets. False, after the file error token, when it cannot be read.
     */
    private boolean writeFile(Tokens aTokens, File aFile, String aLanguage) {
        String lPath = aFile.getAbsolutePath();
        String lText;
        try {
            lText = new String(Files.readAllBytes(aFile.toPath()));
        } catch (IOException e) {
            aTokens.writeInt(SPI_CANNOT_ACCESS_FILE_EXCEPTION);
            aTokens.writeString("Cannot access file " + lPath);
            aTokens.writeInt(1);
            return false;
        }
        if (aLanguage == null || aLanguage.length() == 0)
            aLanguage = lPath.endsWith(".java") ? "Java" : lPath.endsWith(".c") ? "C" : "C++";
        aTokens.writeInt(SPI_OPENFILE);
        aTokens.writeInt(aTokens.nextId());
        aTokens.writeString(lPath);
        aTokens.writeString(aLanguage);
        // open class scopes, each as {scope index, brace depth at its declaration}
        Stack lScopes = new Stack();
        Hashtable lClassIds = new Hashtable();
        int lDepth = 0;
        for (int lStart = 0, lEnd; lStart < lText.length(); lStart = lEnd + 1) {
            lEnd = lText.indexOf('\n', lStart);
            if (lEnd < 0)
                lEnd = lText.length();
            String lCode = lText.substring(lStart, lEnd);
            int lComment = lCode.indexOf("//");
            if (lComment >= 0) {
                aTokens.writeInt(SPI_COMMENT);
                aTokens.writeInt(aTokens.nextId());
                aTokens.writePosition(lPath, lStart, lEnd);
                aTokens.writeString(lCode.substring(lComment + 2).trim());
                lCode = lCode.substring(0, lComment);
            }
            Matcher lMatch;
            if ((lMatch = INCLUDE.matcher(lCode)).find()) {
                aTokens.writeInt(SPI_INCLUDE);
                aTokens.writeInt(aTokens.nextId());
                aTokens.writeString(lMatch.group(2));
                aTokens.writeString(lMatch.group(1));
                aTokens.writePosition(lPath, lStart, lEnd);
                // the included file is not resolved
                aTokens.writeInt(0);
            } else if ((lMatch = DEFINE.matcher(lCode)).find()) {
                aTokens.writeInt(SPI_DEFINE);
                aTokens.writeInt(aTokens.nextId());
                aTokens.writeString(lMatch.group(1));
                aTokens.writePosition(lPath, lStart, lEnd);
                aTokens.writeOptionalString(lMatch.group(3));
                aTokens.writeOptionalString(lMatch.group(4));
            } else if ((lMatch = CLASS.matcher(lCode)).find() && lMatch.group(4).length() == 0) {
                int lId = aTokens.nextId();
                String lName = lMatch.group(2);
                String lPrefix = lCode.substring(0, lMatch.start());
                aTokens.writeInt(SPI_OPENSCOPE);
                int lIndex = aTokens.writeScope(lId, Scope.eClass, lName, lPath, lStart, lEnd,
                        lScopes.empty() ? -1 : ((int[]) lScopes.peek())[0]);
                lScopes.push(new int[] {lIndex, lDepth});
                aTokens.writeInt(SPI_CLASS);
                aTokens.writeInt(lId);
                aTokens.writeString(lName);
                aTokens.writeScopeRef(lIndex);
                aTokens.writePosition(lPath, lStart, lEnd);
                String lKind = lMatch.group(1);
                aTokens.writeAttributes(visibility(lPrefix), 20,
                        lKind.equals("class") ? Attributes.eClass
                                : lKind.equals("struct") ? Attributes.eStruct : Attributes.eInterface,
                        (lPrefix.indexOf("abstract") >= 0 ? 1 << 8 : 0) | (lPrefix.indexOf("final") >= 0 ? 1 << 13 : 0),
                        Attributes.eNoTemplate, true);
                writeBases(aTokens, lMatch.group(3), lIndex, lPath, lStart, lEnd, lClassIds);
                lClassIds.put(lName, new Integer(lId));
            }
            for (int i = 0; i < lCode.length(); i++) {
                if (lCode.charAt(i) == '{')
                    lDepth++;
                if (lCode.charAt(i) == '}' && --lDepth == (lScopes.empty() ? -1 : ((int[]) lScopes.peek())[1])) {
                    aTokens.writeInt(SPI_CLOSESCOPE);
                    aTokens.writeScopeRef(((int[]) lScopes.pop())[0]);
                }
            }
        }
        aTokens.writeInt(SPI_CLOSEFILE);
        aTokens.writeString(lPath);
        return true;
    }

    /**
     * Sends the names after extends or ':' as the class's inheritance list, SPI_NULL for none.
     */
    private void writeBases(Tokens aTokens, String aRest, int aScope, String aPath, int aStart, int aEnd,
                            Hashtable aClassIds) {
        int lExtends = aRest.indexOf("extends");
        String lList = lExtends >= 0 ? aRest.substring(lExtends + 7)
                : aRest.substring(aRest.indexOf(':') + 1 > 0 ? aRest.indexOf(':') + 1 : aRest.length());
        if (lList.indexOf("implements") >= 0)
            lList = lList.substring(0, lList.indexOf("implements"));
        StringTokenizer lBases = new StringTokenizer(lList, ",");
        aTokens.writeInt(lBases.hasMoreTokens() ? SPI_BASECLASS : SPI_NULL);
        while (lBases.hasMoreTokens()) {
            String lBase = lBases.nextToken().trim();
            String lName = lBase.substring(lBase.lastIndexOf(' ') + 1);
            Integer lId = (Integer) aClassIds.get(lName);
            aTokens.writeInt(lId == null ? 0 : lId.intValue());
            aTokens.writeString(lName);
            aTokens.writeScopeRef(aScope);
            aTokens.writePosition(aPath, aStart, aEnd);
            aTokens.writeAttributes(visibility(lBase), 20, Attributes.eNoType,
                    lBase.indexOf("virtual") >= 0 ? 1 << 5 : 0, Attributes.eNoTemplate, false);
            aTokens.writeInt(lBases.hasMoreTokens() ? SPI_BASECLASS : SPI_NULL);
        }
    }

    /**
     * The visibility a declaration's words give.
     */
    private static int visibility(String aWords) {
        return aWords.indexOf("public") >= 0 ? Attributes.ePublic
                : aWords.indexOf("protected") >= 0 ? Attributes.eProtected
                : aWords.indexOf("private") >= 0 ? Attributes.ePrivate : Attributes.eNoVisibility;
    }

    /**
     * Writes a token stream as the client reads it, cut into chunks at each poll. Strings are
     * shared by id within one transmission, and so are scopes by index.
     */
    public static class Tokens {
        private Vector fChunks = new Vector();
        private ByteArrayOutputStream fOut = new ByteArrayOutputStream();
        private Hashtable fStrings = new Hashtable();
        private int fScopes = 0;
        private int fNextId = 1;

        /**
         * 4 bytes, big-endian.
         */
        public void writeInt(int aValue) {
            for (int i = 24; i >= 0; i -= 8)
                fOut.write(aValue >>> i);
        }

        public void writeBoolean(boolean aValue) {
            fOut.write(aValue ? 1 : 0);
        }

        /**
         * SPI_STRING, a new id, the length and the bytes the first time; SPI_STRING_ID and the id
         * after that.
         */
        public void writeString(String aValue) {
            Integer lId = (Integer) fStrings.get(aValue);
            if (lId != null) {
                writeInt(SPI_STRING_ID);
                writeInt(lId.intValue());
                return;
            }
            lId = new Integer(fStrings.size());
            fStrings.put(aValue, lId);
            byte[] lBytes = aValue.getBytes();
            writeInt(SPI_STRING);
            writeInt(lId.intValue());
            writeInt(lBytes.length);
            fOut.write(lBytes, 0, lBytes.length);
        }

        /**
         * SPI_STRING and the string, or SPI_NULL where there is none.
         */
        public void writeOptionalString(String aValue) {
            if (aValue == null || aValue.length() == 0) {
                writeInt(SPI_NULL);
            } else {
                writeInt(SPI_STRING);
                writeString(aValue);
            }
        }

        public void writePosition(String aPath, int aStart, int aEnd) {
            writeString(aPath);
            writeInt(aStart);
            writeInt(aEnd);
        }

        public void writeAttributes(int aVisibility, int aSymbolKind, int aClassType, int aQualifierMask,
                                    int aTemplateKind, boolean aDefinition) {
            writeInt(aVisibility);
            writeInt(aSymbolKind);
            writeInt(aClassType);
            writeInt(aQualifierMask);
            writeInt(aTemplateKind);
            writeBoolean(aDefinition);
        }

        /**
         * A new scope: SPI_SCOPE, its index, its fields, then SPI_NULL or its outer scope (-1 for
         * none) by index. Returns the new scope's index.
         */
        public int writeScope(int aId, int aKind, String aName, String aPath, int aStart, int aEnd, int aOuter) {
            int lIndex = fScopes++;
            writeInt(SPI_SCOPE);
            writeInt(lIndex);
            writeInt(aId);
            writeInt(aKind);
            writeString(aName);
            writePosition(aPath, aStart, aEnd);
            if (aOuter < 0) {
                writeInt(SPI_NULL);
            } else {
                writeInt(SPI_SCOPE);
                writeScopeRef(aOuter);
            }
            return lIndex;
        }

        /**
         * A scope sent before, by its index.
         */
        public void writeScopeRef(int aIndex) {
            writeInt(SPI_SCOPE_KEY);
            writeInt(aIndex);
        }

        public int nextId() {
            return fNextId++;
        }

        /**
         * Writes a poll and ends the chunk there.
         */
        public void poll() {
            writeInt(SPI_GET_NEXT_FILE_OF_PROJECT);
            fChunks.addElement(fOut.toByteArray());
            fOut.reset();
        }

        /**
         * The chunks written, the last one included.
         */
        public Vector chunks() {
            Vector lChunks = (Vector) fChunks.clone();
            lChunks.addElement(fOut.toByteArray());
            return lChunks;
        }
    }
}
