/*
 * Tests SniffController against a SniffServer started on a free local port for each test. setUp
 * pairs the server with a controller whose handlers, built by logTo, append one short line per
 * callback to the shared fLog, and most tests compare that log with an expected sequence. Source
 * and project files are first written into a temporary folder with write, then requested through
 * getFileData or getProjectData after connect. The cases cover connecting, the example program run
 * in a JVM of its own, file and project transfers, cancelling, disconnecting mid-transfer, a
 * reader factory set late and a refused controller class.
 */
package com.belretec.sniffapi.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.belretec.sniff.util.TracerTest;
import com.belretec.sniffapi.client.implementation.SPI_ReaderFactoryImpl;
import com.belretec.sniffapi.client.implementation.SniffControllerImpl;
import com.belretec.sniffapi.client.implementation.SniffgateSocketJ;

import sniffplus.SniffServer;

/**
 * The SniffAPI calls, run through SniffController over HTTP against the stand-in session.
 */
public class SniffControllerTest {

    /**
     * A fresh folder for each test, removed afterwards; it serves as the workspace for the
     * requests and as the folder the example program runs in.
     */
    @Rule
    public TemporaryFolder fFolder = new TemporaryFolder();

    private SniffServer fServer;
    private int fPort;
    /**
     * Shared by every handler logTo builds, so a test clears it between phases to compare each
     * phase's lines alone.
     */
    private List<String> fLog = new ArrayList<String>();
    private SniffController fController;

    /**
     * Binding port 0 lets the system choose an unused port; the socket is closed before returning,
     * so the number can be bound by a SniffServer or used as a port where nothing listens.
     */
    static int freePort() throws Exception {
        ServerSocket lSocket = new ServerSocket(0);
        int lPort = lSocket.getLocalPort();
        lSocket.close();
        return lPort;
    }

    @Before
    public void setUp() throws Exception {
        fPort = freePort();
        // The server only listens here; each test calls connect itself, so a test may also use a
        // controller that never connects.
        fServer = new SniffServer(fPort);
        fController = new SniffController(logTo(fLog));
    }

    @After
    public void tearDown() {
        fServer.stop();
    }

    /**
     * Creates or overwrites the named file directly under the temporary root and returns it for
     * tests that need its path.
     */
    private File write(String aName, String aText) throws Exception {
        File lFile = new File(fFolder.getRoot(), aName);
        FileWriter lWriter = new FileWriter(lFile);
        lWriter.write(aText);
        lWriter.close();
        return lFile;
    }

    /**
     * Handlers of every kind that log what they receive as short lines.
     */
    static InformationHandlerFactory logTo(final List<String> aLog) {
        // The line formats are what the tests match; a project line, for example, reads "project
        // Root 1 true 1000-2999": name, id, whether it has subprojects, then the start of its id
        // range and the end of its tree's range.
        InformationHandlerFactory lFactory = new InformationHandlerFactory();
        lFactory.setProjectHandler(new ProjectHandler() {
            public void startingProjectDataTransmission(ProjectData aData) {
                aLog.add("project " + aData.getProjectName() + " " + aData.getProjectId() + " " + aData.hasSubprojects()
                        + " " + aData.getProjectIdRangeStart() + "-" + aData.getProjectTreeIdRangeEnd());
            }
            public void duplicateSubprojectLink(ProjectData aData) {
                aLog.add("duplicate " + aData.getProjectName() + " " + aData.getProjectId());
            }
            public void completedProjectDataTransmission(ProjectData aData) {
                aLog.add("end project " + aData.getProjectName());
            }
        });
        lFactory.setFileHandler(new FileHandler() {
            public void startingFileDataTransmission(FileData aData) {
                aLog.add("file " + aData.getFileId() + " " + aData.getFileName() + " " + aData.getLanguageType());
            }
            public void completedFileDataTransmission(FileData aData) {
                aLog.add("end file " + aData.getFileName());
            }
        });
        lFactory.setScopeHandler(new ScopeHandler() {
            public void handleOpenScope(Scope aScope) {
                aLog.add("open " + aScope.getScopeString() + " " + aScope.getKind() + " " + aScope.getId());
            }
            public void handleCloseScope(Scope aScope) {
                aLog.add("close " + aScope.getScopeString());
            }
            public void handleNewPackage(int aProjectId, String aScopeString) {
                aLog.add("package " + aProjectId + " " + aScopeString);
            }
        });
        lFactory.setSymbolHandler(new SymbolLog(aLog));
        lFactory.setPreprocessorHandler(new PreprocessorHandler() {
            public void handleInclude(IncludeData aData) {
                // Delimiter and text are joined with no space, so the expected lines "include
                // <stdio.h" and "include \"base.h" carry only the opening delimiter.
                aLog.add("include " + aData.getDelimiter() + aData.getText());
            }
            public void handleDefine(DefineData aData) {
                aLog.add("define " + aData.getName() + " " + aData.getParameters() + " " + aData.getReplacementData());
            }
            public void handleComment(CommentData aData) {
                aLog.add("comment " + aData.getContent() + " " + aData.getPosition().getAbsoluteStart());
            }
            public void handleMacroReplacement(MacroReplacementData aData) {
                aLog.add("macro " + aData.getReferencingSymbolId() + " " + aData.getName() + " "
                        + aData.getNameWithParams() + " " + aData.getReplacementData());
            }
        });
        return lFactory;
    }

    /**
     * Logs classes here; ReaderTest logs the other symbols.
     */
    static class SymbolLog extends SymbolHandler {
        final List<String> fLog;

        SymbolLog(List<String> aLog) {
            fLog = aLog;
        }

        /**
         * Builds "class NAME ID", adds one word for each flag that is true, then walks the
         * inheritance list through getNext until null, adding " : BASE ID" with its own flags;
         * Derived yields "class Derived 9 class : Base 7 private virtual : Other 0", Other being
         * undeclared in the file and so id 0.
         */
        public void handleClass(ClassData aData) {
            String lText = "class " + aData.getName() + " " + aData.getId() + (aData.getVisibility().isPublic() ? " public" : "")
                    + (aData.isClass() ? " class" : "") + (aData.isStruct() ? " struct" : "")
                    + (aData.isInterface() ? " interface" : "") + (aData.isAbstract() ? " abstract" : "")
                    + (aData.isFinal() ? " final" : "");
            for (InheritanceDecl lBase = aData.getInheritanceDecls(); lBase != null; lBase = lBase.getNext())
                lText += " : " + lBase.getName() + " " + lBase.getId() + (lBase.getVisibility().isPrivate() ? " private" : "")
                        + (lBase.isVirtual() ? " virtual" : "");
            fLog.add(lText);
        }
    }

    @Test
    public void connectsByHostAndPort() throws Exception {
        // Succeeds because setUp's server listens on fPort; a second free port with nothing behind
        // it must raise CannotConnectException whose message names that port and the host.
        fController.connect("localhost", fPort, true);
        int lNone = freePort();
        try {
            new SniffController().connect("localhost", lNone, true);
            fail();
        } catch (CannotConnectException e) {
            assertEquals("Connection failed: No SNiFF+ running on port " + lNone + " of host localhost !", e.getMessage());
        }
    }

    /**
     * Finding the local session as a program does: the library example in a JVM of its own,
     * whose XML-RPC has no parser chosen before the sessions are probed.
     */
    @Test
    public void connectsToTheOneLocalSession() throws Exception {
        // Three runs: with fServer alone the example exits 0 and prints the project line with its
        // canonical path, the file listing, the project's end and the file listing again; with a
        // second server it exits 1 naming both ports, in either order; with no server left it
        // exits 1 finding no session.
        write("a.c", "// one\n");
        write("App.proj", "a.c\n");
        String lWorkspace = fFolder.getRoot().getPath();
        String lFile = "  file a.c (C)\n    comment one\n";
        assertEquals("project App " + new File(lWorkspace, "App.proj").getCanonicalPath() + "\n" + lFile
                + "end of project App\n" + lFile, runExample(0, lWorkspace));

        int lSecond = freePort();
        SniffServer lServer = new SniffServer(lSecond);
        try {
            String lOut = runExample(1, lWorkspace);
            assertTrue(lOut, lOut.contains("CannotConnectException: " + fPort + ", " + lSecond + "\n")
                    || lOut.contains("CannotConnectException: " + lSecond + ", " + fPort + "\n"));
        } finally {
            lServer.stop();
        }
        fServer.stop();
        assertTrue(runExample(1, lWorkspace).contains("CannotConnectException: No SNiFF+ session found!\n"));
    }

    /**
     * Passes the expected exit code, the temporary folder, the example's class name and its
     * workspace, project and file arguments to TracerTest.run, whose returned output the caller
     * checks.
     */
    private String runExample(int aExitCode, String aWorkspace) throws Exception {
        return TracerTest.run(aExitCode, fFolder.getRoot(), "SniffApiExample", aWorkspace, "App.proj", "a.c");
    }

    @Test
    public void sendsFileData() throws Exception {
        write("shapes.cpp", "#include <stdio.h>\n#include \"base.h\"\n#define MAX(a, b) ((a) > (b) ? (a) : (b))\n"
                + "#define DEBUG\n// shapes\nclass Base {\npublic:\n  struct Inner {\n  };\n};\n"
                + "class Derived : private virtual Base, Other {\n};\n");
        fController.connect("localhost", fPort, true);
        // The empty language leaves it to the session, and the log shows C++ for the .cpp file;
        // scopes report kind 15 and ids 7 to 9, and the comment's offset 93 is the length of the
        // four directive lines before it: 19 + 18 + 42 + 14.
        assertTrue(fController.getFileData(false, SniffController.eNoReferences, fFolder.getRoot().getPath(), "shapes.cpp", ""));
        assertEquals(Arrays.asList("file 1 shapes.cpp C++", "include <stdio.h", "include \"base.h",
                "define MAX a, b ((a) > (b) ? (a) : (b))", "define DEBUG null null", "comment shapes 93",
                "open Base 15 7", "class Base 7 class", "open Base::Inner 15 8", "class Inner 8 struct", "close Base::Inner",
                "close Base", "open Derived 15 9", "class Derived 9 class : Base 7 private virtual : Other 0", "close Derived",
                "end file shapes.cpp"), fLog);

        // Clears the first file's lines so the Java file's lines are compared alone.
        fLog.clear();
        write("Shape.java", "public abstract class Shape extends Base implements Cloneable {\n}\n"
                + "final class Square extends Shape {}\ninterface Area extends Cloneable, Comparable {\n}\n");
        // Here the project argument is a .proj path rather than the folder; Shape's base Base is
        // undeclared and gets id 0, while Square's base Shape resolves to Shape's id 2.
        fController.getFileData(false, SniffController.eNoReferences, fFolder.getRoot() + "/App.proj", "Shape.java", "");
        assertEquals(Arrays.asList("file 1 Shape.java Java", "open Shape 15 2", "class Shape 2 public class abstract : Base 0",
                "close Shape", "open Square 15 3", "class Square 3 class final : Shape 2", "close Square", "open Area 15 4",
                "class Area 4 interface : Cloneable 0 : Comparable 0", "close Area", "end file Shape.java"), fLog);

        // An absolute path to a file that does not exist, with the language given as C, must raise
        // CannotAccessFileException naming that path.
        String lMissing = new File(fFolder.getRoot(), "none.c").getPath();
        try {
            fController.getFileData(false, SniffController.eNoReferences, fFolder.getRoot().getPath(), lMissing, "C");
            fail();
        } catch (CannotAccessFileException e) {
            assertEquals("Cannot access file " + lMissing, e.getMessage());
        }
    }

    @Test
    public void sendsProjectData() throws Exception {
        write("a.c", "#define A 1\n");
        write("B.java", "class B {}\n");
        // Sub.proj is listed twice, so the second entry produces only "duplicate Sub 2" and no
        // second transfer of its files.
        write("Root.proj", "a.c\nSub.proj\nSub.proj\n");
        write("Sub.proj", "B.java\n");
        fController.connect("localhost", fPort, true);
        String lWorkspace = fFolder.getRoot().getPath();
        // With the third argument true the root's range spans its subproject tree, 1000-2999, Sub
        // gets 2000-2999, and ids count up from each range start: a.c 1000, B.java 2000, class B
        // 2001.
        assertTrue(fController.getProjectData(false, SniffController.eNoReferences, true, lWorkspace, "Root.proj"));
        assertEquals(Arrays.asList("project Root 1 true 1000-2999", "file 1000 a.c C", "define A null 1",
                "end file a.c", "project Sub 2 false 2000-2999", "file 2000 B.java Java", "open B 15 2001",
                "class B 2001 class", "close B", "end file B.java", "end project Sub", "duplicate Sub 2", "end project Root"),
                fLog);

        fLog.clear();
        // With the third argument false the range shrinks to 1000-1999 and Sub is left out, though
        // the root still reports that it has subprojects.
        assertTrue(fController.getProjectData(false, SniffController.eNoReferences, false, lWorkspace, "Root.proj"));
        assertEquals(Arrays.asList("project Root 1 true 1000-1999", "file 1000 a.c C", "define A null 1",
                "end file a.c", "end project Root"), fLog);

        try {
            fController.getProjectData(false, SniffController.eNoReferences, true, lWorkspace, "None.proj");
            fail();
        } catch (CannotAccessProjectException e) {
            // The message names the canonical path of the missing project file, not the
            // workspace-relative name passed in.
            assertEquals("Cannot access project " + new File(lWorkspace, "None.proj").getCanonicalPath(), e.getMessage());
        }
    }

    @Test
    public void cancelEndsTransferAtNextPoll() throws Exception {
        write("a.c", "");
        write("b.c", "");
        write("c.c", "");
        write("Root.proj", "a.c\nb.c\nc.c\n");
        fController.connect("localhost", fPort, true);
        // Cancel runs on another thread, and joining it makes the handler return only after cancel
        // has returned, so the transfer stops before b.c: the call returns false with just a.c
        // logged.
        fController.getHandlerFactory().setFileHandler(new FileHandler() {
            public void startingFileDataTransmission(FileData aData) {
                fLog.add(aData.getFileName());
                Thread lCanceller = new Thread() {
                    public void run() {
                        fController.cancel();
                    }
                };
                lCanceller.start();
                try {
                    lCanceller.join();
                } catch (InterruptedException e) {
                }
            }
        });
        String lWorkspace = fFolder.getRoot().getPath();
        assertFalse(fController.getProjectData(false, SniffController.eNoReferences, true, lWorkspace, "Root.proj"));
        assertEquals(Arrays.asList("project Root 1 false 1000-1999", "a.c"), fLog);

        // With the file handler removed, the same request runs to completion, so a cancel does not
        // carry over to the next transfer.
        fController.getHandlerFactory().setFileHandler(null);
        assertTrue(fController.getProjectData(false, SniffController.eNoReferences, true, lWorkspace, "Root.proj"));
    }

    @Test
    public void disconnectEndsTransfer() throws Exception {
        write("a.c", "");
        write("b.c", "");
        write("Root.proj", "a.c\nb.c\n");
        fController.connect("localhost", fPort, true);
        fController.getHandlerFactory().setFileHandler(new FileHandler() {
            public void startingFileDataTransmission(FileData aData) {
                fLog.add(aData.getFileName());
                // Disconnecting on the transfer's own thread, inside the handler, makes the rest
                // of the transfer fail with ConnectionBrokenException after a.c.
                fController.disconnect();
            }
        });
        try {
            fController.getProjectData(false, SniffController.eNoReferences, true, fFolder.getRoot().getPath(), "Root.proj");
            fail();
        } catch (ConnectionBrokenException e) {
            assertEquals("SniffAPI protocol error !", e.getMessage());
        }
        assertEquals(Arrays.asList("project Root 1 false 1000-1999", "a.c"), fLog);
    }

    /**
     * A reader factory set after connecting reads the tokens' data: here from a second connection
     * that holds none, so the transfer breaks.
     */
    @Test
    public void readerFactorySetAfterConnectIsUsed() throws Exception {
        write("a.c", "// one\n");
        // SniffControllerImpl is used directly to reach setReaderFactory.
        SniffControllerImpl lController = new SniffControllerImpl(logTo(fLog));
        lController.connect("localhost", fPort, true);
        // The factory reads through a second SniffgateSocketJ connection, which holds none of the
        // first connection's data, so the transfer breaks before any handler runs and the log
        // stays empty.
        assertTrue(lController.setReaderFactory(new SPI_ReaderFactoryImpl(new SniffgateSocketJ("localhost", fPort))));
        try {
            lController.getFileData(false, SniffController.eNoReferences, fFolder.getRoot().getPath(), "a.c", "");
            fail();
        } catch (ConnectionBrokenException e) {
            assertEquals("SniffAPI protocol error !", e.getMessage());
        }
        assertEquals(0, fLog.size());
    }

    @Test
    public void oldControllerRefuses() {
        try {
            // The constructor alone must throw CannotConnectException whose message starts with
            // "Wrong controller: ", with no server needed.
            new SniffController3();
            fail();
        } catch (CannotConnectException e) {
            assertTrue(e.getMessage().startsWith("Wrong controller: "));
        }
    }
}
