/*
 * Tests Tracer in child JVMs whose user.home is a fresh temporary folder, so each run sees only
 * the .javaTracer.ini written there. One test runs Tracer's own main and checks the default ini it
 * writes. The other writes three ini files and, for each, runs this class's main to see which
 * traces get through.
 */
package com.belretec.sniff.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the trace utility as a user does, each time in a child JVM whose home holds the ini.
 */
public class TracerTest {

    @Rule
    public TemporaryFolder fHome = new TemporaryFolder();

    /**
     * Traces a group and a message from each pair of arguments.
     */
    public static void main(String[] args) {
        // Arguments are taken in pairs, group then message; with an odd count, the last args[i +
        // 1] lies past the array's end.
        for (int i = 0; i < args.length; i += 2)
            Tracer.trace(args[i], args[i + 1]);
    }

    /**
     * Runs a class's main in a child JVM on this test's class path, checks its exit code and
     * returns what it printed.
     */
    public static String run(int aExitCode, File aHome, String aClass, String... aArgs) throws Exception {
        // Five fixed entries come before the arguments: the java binary, user.home, -cp, the class
        // path and the class. With two arguments the array holds 7.
        String[] lCommand = new String[5 + aArgs.length];
        lCommand[0] = new File(System.getProperty("java.home"), "bin/java").getPath();
        lCommand[1] = "-Duser.home=" + aHome;
        lCommand[2] = "-cp";
        lCommand[3] = System.getProperty("java.class.path");
        lCommand[4] = aClass;
        System.arraycopy(aArgs, 0, lCommand, 5, aArgs.length);
        Process lProcess = new ProcessBuilder(lCommand).redirectErrorStream(true).start();
        ByteArrayOutputStream lOut = new ByteArrayOutputStream();
        InputStream lIn = lProcess.getInputStream();
        // The output is read to its end before waitFor, so the child never blocks on a full pipe
        // while the test waits for it to exit.
        for (int c = lIn.read(); c >= 0; c = lIn.read())
            lOut.write(c);
        assertEquals(lOut.toString(), aExitCode, lProcess.waitFor());
        return lOut.toString();
    }

    private String run(String aClass, String... aArgs) throws Exception {
        return run(0, fHome.getRoot(), aClass, aArgs);
    }

    private String traceWith(String aIni) throws Exception {
        FileWriter lWriter = new FileWriter(new File(fHome.getRoot(), ".javaTracer.ini"));
        lWriter.write(aIni);
        lWriter.close();
        return run(TracerTest.class.getName(), "Test", "first", "IAC", "second", "Nokey", "third");
    }

    @Test
    public void mainWritesDefaultIni() throws Exception {
        assertTrue(run("com.belretec.sniff.util.Tracer").startsWith("generated .javatracer.ini!"));
        String lIni = new String(Files.readAllBytes(new File(fHome.getRoot(), ".javaTracer.ini").toPath()));
        assertEquals("ON\t0\nALL\t0\nTest\t0\nSniffAccess\t0\nIAC\t0\nIACResult\t0\n"
                + "SniffProjectGenerator\t0\nSniffProjectPlugin\t0\nSniffProxy\t0\nTornadoMenu\t0\n", lIni);
    }

    @Test
    public void traceFollowsGroupsOfIni() throws Exception {
        String lGroups = "SniffAccess 0\nSniffProjectGenerator 0\nSniffProjectPlugin 0\nSniffProxy 0\nTornadoMenu 0\nIACResult 0\n";
        // With ON 1 and ALL 0, only groups set to 1 print, so Test's line appears and IAC's does
        // not. Nokey is absent from the ini and still prints, as Trace: third.
        assertEquals("Test: first\nTrace: third\n",
                traceWith("ON 1\nALL 0\nTest 1\nIAC 0\n" + lGroups));
        assertEquals("Test: first\nIAC: second\nTrace: third\n",
                traceWith("ON 1\nALL 1\nTest 0\nIAC 0\n" + lGroups));
        // ON 0 silences every line, whatever ALL and the groups say.
        assertEquals("", traceWith("ON 0\nALL 1\nTest 1\nIAC 1\n" + lGroups));
    }
}
