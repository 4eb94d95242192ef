/*
 * Runs an external command as a child process on its own thread and talks to it line by line over
 * the process's pipes. Commands go to the process's standard input, and event notices and answers
 * come back mainly on its error stream. run() starts the process, registers three events (quit,
 * edit_file, save_file) and then passes each incoming line to handleCommand until a shutdown line
 * sets fFinished. handleCommand acknowledges each registered event with "OK" and acts through the
 * SniffPlugin, saving on edits and exiting on shutdown; both exit() and shutdown end in close().
 */
package com.belretec.sniff.visaj;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

public class TPServer extends Thread {

    /**
     * fErr carries the notices and status answers read by readLine() and read(), while fIn, the
     * standard output, is read only in read(), for the line after a status with a colon.
     */
    private BufferedReader fIn, fErr;
    /**
     * Created without autoflush, so every println is followed by flush() or the process never sees
     * the line.
     */
    private PrintWriter fOut;
    private Process fProcess;
    private SniffPlugin fPlugin;
    private String fExecCommand;    
    /**
     * Set only by handleCommand on a shutdown line; it ends the run() loop and keeps the plugin's
     * exit steps from running twice.
     */
    private boolean fFinished = false;

    /**
     * Sets no plugin or command and starts no thread.
     */
    public TPServer() {}

    /**
     * The constructor starts the thread, so run() may begin before it returns.
     */
    public TPServer(SniffPlugin plugin, String execCommand) {
        fPlugin = plugin;
        fExecCommand = execCommand;        
        // The fields are assigned before start(), and Thread.start makes those writes visible to
        // run().
        start();
    }

    public void run() {
        try {
            System.out.println("start sniff to visaj connection with command :" + fExecCommand);
            // If exec throws, control jumps to the catch below, so nothing is registered and the
            // thread just logs and ends.
            fProcess = Runtime.getRuntime().exec(fExecCommand);
            System.out.println("process startet");
            fIn =
                new BufferedReader(new InputStreamReader(fProcess.getInputStream()));
            fErr =
                new BufferedReader(new InputStreamReader(fProcess.getErrorStream()));
            fOut = new PrintWriter(fProcess.getOutputStream());
            // Must come after the streams exist and before the loop, because read() takes the
            // registration answers from the same error stream the loop reads, so they are not
            // mistaken for commands.
            registerEvents();            
            // An ended or failing error stream comes back from readLine() as "ERROR", which counts
            // as shutdown, so the loop cannot spin on a dead process.
            while (!fFinished) {                
                handleCommand(readLine());
            }
        } catch (IOException e) {
            System.out.println("Error at the server\n" + e.toString());
        }
    }

    /**
     * Matching is by substring and the branches are independent, so one line could trigger more
     * than one; a null command does nothing.
     */
    public void handleCommand(String command) {
        if (command != null) {
            System.err.println("Handle command: " + command);
            // "ERROR" must equal the whole line, while the other three shutdown markers may appear
            // anywhere in it.
            if (command.equals("ERROR")
                || command.indexOf("PRE WAIT quit") >= 0
                || command.indexOf("sniff shutdown") >= 0
                || command.indexOf("sniffaccess: disconnecting") >= 0) {
                // The plugin's exit steps run once, but the OK reply and close() happen on every
                // shutdown line.
                if (!fFinished) {
                    fFinished = true;
                    fPlugin.setWaitForAnswer(false);
                    fPlugin.exitVisaj();
                }
                fOut.println("OK");
                fOut.flush();
                close();
            }
            if (command.indexOf("PRE WAIT edit_file") >= 0) {
                // Keeps the text from the last space on, leading space included, so "PRE WAIT
                // edit_file /src/Foo.java" becomes " /src/Foo.java"; the matched marker contains
                // spaces, so lastIndexOf is never -1 here.
                command =
                    command.substring(
                        command.lastIndexOf(" "),
                        command.length());              

                // A containment test, not equality: the plugin saves whenever its current class
                // name occurs anywhere in that last token.
                if (command.indexOf(fPlugin.getActClassname()) >= 0) {                    
                    fPlugin.saveFile();
                }
                fOut.println("OK");
                fOut.flush();                
            }

            if (command.indexOf("POST WAIT save_file") >= 0) {               
                fOut.println("OK");
                fOut.flush();                
            }
        }
    }

    /**
     * Sends "exit" before close() destroys the process; the run thread's pending read then ends as
     * "ERROR", which handleCommand treats as shutdown if it has not happened yet.
     */
    public void exit() {
        fOut.println("exit");
        fOut.flush();
        close();
    }

    private void close() {
        // An IOException from any close is logged once and ends the sequence, so the steps after
        // it are skipped.
        try {
            if (fIn != null)
                fIn.close();
            if (fOut != null)
                fOut.close();
            if (fProcess != null) {
                fProcess.destroy();
            }
            // After destroy, which ends a readLine that the thread may be blocked in.
            if (fErr != null)
                fErr.close();
        } catch (IOException e) {
            System.err.println("TPserver: Error closing I/O");
        }
    }

    /**
     * Collects error-stream lines until one contains OKAY, WARNING or ERROR. If the status has a
     * colon, one standard-output line is appended; the end of the stream also ends the text.
     * Returns the text from "sniff:" on, or all of it when it has none, or "ERROR" on IOException
     * or when the stream had already ended.
     */
    private String read() {        
        try {
            // collect error-stream lines until sniff reports a status
            String result = fErr.readLine();           
            if (result == null)
                return "ERROR";
            while (result.indexOf("OKAY") < 0
                && result.indexOf("WARNING") < 0
                && result.indexOf("ERROR") < 0) {
                String lLine = fErr.readLine();
                if (lLine == null)
                    break;
                result += "\n" + lLine;               
            }
            
            if(result.indexOf("OKAY:") >= 0
                || result.indexOf("WARNING:") >= 0
                || result.indexOf("ERROR:") >= 0){
                 result += "\n" + fIn.readLine();   
            }            
            // Example: lines "log" then "sniff: OKAY" give "log\nsniff: OKAY"; there is no
            // "OKAY:", so no output line is added, and the result is "sniff: OKAY".
            return result.indexOf("sniff:") >= 0 ? result.substring(result.indexOf("sniff:")) : result;
        } catch (IOException e) {
            System.err.println(
                "TPServer: Error reading Stream\n" + e.toString());
            return "ERROR";
        }
    }

    /**
     * A read failure or the end of the stream returns "ERROR", which handleCommand treats as
     * shutdown.
     */
    private String readLine() {        
        try {
            String lLine = fErr.readLine();
            return lLine == null ? "ERROR" : lLine;
        } catch (IOException e) {
            System.err.println(
                "IOPort: Error reading Stream\n" + e.toString());
            return "ERROR";
        }
    }

    /**
     * Each registration is written, flushed and answered through read() before the next is sent,
     * so answers stay paired with requests; the answers are only logged, never checked.
     */
    private void registerEvents() {
        String answer;
        fOut.println("register * quit PRE WAIT visajecho");
        fOut.flush();
        answer = read();
        System.err.println("TPServer answer: " + answer);
        fOut.println("register * edit_file PRE WAIT visajecho");
        fOut.flush();
        answer = read();
        System.err.println("TPServer answer: " + answer);
        fOut.println("register * save_file POST WAIT visajecho");
        fOut.flush();
        answer = read();
        System.err.println("TPServer answer: " + answer);
    }
}
