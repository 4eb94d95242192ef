package com.belretec.sniff.visaj;

import com.pacist.app.DocumentContext;

import java.awt.Frame;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.Vector;

/**
 * The plug-in that Visaj starts for a class design: it keeps the class's Java file in step with
 * a SNiFF+ project through two sniffaccess processes, one for requests (IOPort) and one for
 * notifications (TPServer).
 */
public class SniffPlugin {

    private Frame fFrame;
    private DocumentContext fContext;
    private String fSniffProject;
    private String fProjectPath;
    private String fActClassname;
    private IOPort fIOPort;
    private TPServer fTPServer;
    private boolean fWaitForAnswer;
    /**
     * Names of the files this plug-in checked out.
     */
    private Vector fCheckedOut = new Vector();

    public SniffPlugin(Frame frame, DocumentContext context, String sniffProject,
                       String projectPath, String sniffaccess) throws IOException {
        fFrame = frame;
        fContext = context;
        fSniffProject = sniffProject;
        fProjectPath = projectPath;
        fActClassname = context.getClassName();
        fIOPort = new IOPort(Runtime.getRuntime().exec(sniffaccess));
        fWaitForAnswer = true;
        fTPServer = new TPServer(this, sniffaccess);
    }

    /**
     * Visaj writes the class's Java source into the project: a renamed class replaces the old
     * file, a read-only file is checked out first, and a writeable one this plug-in did not
     * check out may be replaced by a check-out.
     */
    public void generateJava() {
        String lClassname = fContext.getClassName();
        if (!lClassname.equals(fActClassname)) {
            new RenameClassDlg(this, fFrame, fActClassname, lClassname, fContext).setVisible(true);
            fActClassname = lClassname;
            return;
        }
        String lFileName = fActClassname + ".java";
        File lFile = new File(fProjectPath, lFileName);
        if (lFile.exists() && isReadOnly(lFile)) {
            CheckoutDlg lDlg = new CheckoutDlg(this, fFrame, lFileName);
            lDlg.setVisible(true);
            if (!lDlg.getCheckOutOK())
                return;
        } else if (lFile.exists() && !fCheckedOut.contains(lFileName)) {
            new SniffOverWriteDlg(this, fFrame, lFileName).setVisible(true);
        }
        try {
            fContext.generateTo(new File(fProjectPath));
        } catch (IOException e) {
            new SniffMessageDlg(fFrame, e.getMessage()).setVisible(true);
        }
    }

    /**
     * Read from the permission bits, since File.canWrite is always true for root.
     */
    private boolean isReadOnly(File aFile) {
        try {
            return !Files.getPosixFilePermissions(aFile.toPath()).contains(PosixFilePermission.OWNER_WRITE);
        } catch (IOException e) {
            return !aFile.canWrite();
        }
    }

    /**
     * Asks SNiFF+ to check the file out exclusively; an error answer is shown.
     */
    public boolean checkOutFile(String file) {
        if (!fWaitForAnswer)
            return false;
        fIOPort.println("checkout_file " + fSniffProject + " " + file + " EXCLUSIVE");
        String lAnswer = fIOPort.read();
        if (lAnswer.indexOf("OKAY") >= 0) {
            fCheckedOut.addElement(file);
            return true;
        }
        new SniffMessageDlg(fFrame, lAnswer).setVisible(true);
        return false;
    }

    /**
     * Asks SNiFF+ to remove the file from the project; an error answer is shown.
     */
    public void removeFile(String file) {
        if (!fWaitForAnswer)
            return;
        fIOPort.println("remove_file " + fSniffProject + " " + file);
        String lAnswer = fIOPort.read();
        if (lAnswer.indexOf("OKAY") < 0)
            new SniffMessageDlg(fFrame, lAnswer).setVisible(true);
    }

    /**
     * SNiFF+ is about to open the class's file: offer to save the class design.
     */
    public void saveFile() {
        new SaveJavaDlg(this, fFrame, fContext).setVisible(true);
    }

    /**
     * SNiFF+ has quit: end the request process and close Visaj.
     */
    public void exitVisaj() {
        fIOPort.exit();
        fFrame.dispose();
    }

    /**
     * Visaj closes the plug-in.
     */
    public void exit() {
        fTPServer.exit();
    }

    public void setWaitForAnswer(boolean waitForAnswer) {
        fWaitForAnswer = waitForAnswer;
    }

    public String getActClassname() {
        return fActClassname;
    }

    public String projectPath() {
        return fProjectPath;
    }

    public String sniffProject() {
        return fSniffProject;
    }
}
