package sniffplus;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Stand-in for sniffaccess, SNiFF+'s command-line client, on a stand-in session whose project
 * PROJECT is the plain project file WORKSPACE/PROJECT.proj (see ProjectFile). Requests come on
 * stdin, a line each: register, checkout_file, remove_file, OK and exit. Each answer is a status
 * line on stderr, "sniff: OKAY" or "sniff: ERROR: TEXT"; a status with a colon is followed by one
 * line on stdout. EVENTS, when given, plays the SNiFF+ user: each line appended to it
 * ("edit_file PROJECT FILE", "save_file PROJECT FILE", "quit") becomes a notification on stderr
 * when its action was registered, and after a WAIT notification the "OK" is awaited.
 * Start: java -cp target/classes sniffplus.SniffAccess WORKSPACE [EVENTS]
 */
public class SniffAccess extends Thread {
    private File fWorkspace;
    private File fEvents;
    /**
     * The registered actions, each with its "PRE WAIT" or other when and how.
     */
    private Hashtable fRegistered = new Hashtable();
    /**
     * True while a WAIT notification awaits its OK.
     */
    private boolean fWaiting = false;

    public SniffAccess(File aWorkspace, File aEvents) {
        fWorkspace = aWorkspace;
        fEvents = aEvents;
        setDaemon(true);
    }

    public static void main(String[] args) throws IOException {
        SniffAccess lAccess = new SniffAccess(new File(args[0]), args.length > 1 ? new File(args[1]) : null);
        if (lAccess.fEvents != null)
            lAccess.start();
        lAccess.serve(new BufferedReader(new InputStreamReader(System.in)));
    }

    /**
     * Answers the requests until exit or the end of input.
     */
    private void serve(BufferedReader aIn) throws IOException {
        for (String lLine = aIn.readLine(); lLine != null && !lLine.trim().equals("exit"); lLine = aIn.readLine()) {
            StringTokenizer lWords = new StringTokenizer(lLine);
            String lRequest = lWords.hasMoreTokens() ? lWords.nextToken() : "";
            if (lRequest.equals("OK")) {
                synchronized (this) {
                    fWaiting = false;
                    notifyAll();
                }
            } else if (lRequest.equals("register") && lWords.countTokens() >= 4) {
                lWords.nextToken();
                fRegistered.put(lWords.nextToken(), lWords.nextToken() + " " + lWords.nextToken());
                answer(null);
            } else if ((lRequest.equals("checkout_file") || lRequest.equals("remove_file")) && lWords.countTokens() >= 2) {
                String lProject = lWords.nextToken();
                String lFile = lWords.nextToken();
                File lProjectFile = new File(fWorkspace, lProject + ".proj");
                Vector lEntries = lProjectFile.isFile() ? ProjectFile.read(lProjectFile) : new Vector();
                File lTarget = ProjectFile.resolve(lProjectFile, lFile);
                if (!lEntries.contains(lFile) || (lRequest.equals("checkout_file") && !lTarget.exists())) {
                    answer(lFile + " is not in project " + lProject);
                } else if (lRequest.equals("checkout_file")) {
                    lTarget.setWritable(true);
                    answer(null);
                } else {
                    lEntries.removeElement(lFile);
                    ProjectFile.write(lProjectFile, lEntries);
                    answer(null);
                }
            } else {
                answer("unknown request " + lLine);
            }
        }
    }

    /**
     * OKAY for null, else ERROR with the text, whose stdout line (empty) is written first.
     */
    private synchronized void answer(String aError) {
        if (aError == null) {
            System.err.println("sniff: OKAY");
        } else {
            System.out.println();
            System.out.flush();
            System.err.println("sniff: ERROR: " + aError);
        }
        System.err.flush();
    }

    /**
     * Turns the lines appended to EVENTS into notifications, read from its end at start-up.
     */
    public void run() {
        try {
            RandomAccessFile lEvents = new RandomAccessFile(fEvents, "rw");
            lEvents.seek(lEvents.length());
            while (true) {
                String lLine = lEvents.readLine();
                if (lLine == null) {
                    sleep(100);
                    continue;
                }
                StringTokenizer lWords = new StringTokenizer(lLine);
                String lMode = lWords.hasMoreTokens() ? (String) fRegistered.get(lWords.nextToken()) : null;
                if (lMode == null)
                    continue;
                synchronized (this) {
                    System.err.println(lMode + " " + lLine.trim());
                    System.err.flush();
                    fWaiting = !lMode.endsWith("NOWAIT");
                    while (fWaiting)
                        wait();
                }
            }
        } catch (Exception e) {
            System.out.println("SniffAccess: " + e);
        }
    }
}
