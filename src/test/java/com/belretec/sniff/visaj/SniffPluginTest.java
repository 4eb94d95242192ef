/*
 * Drives SniffPlugin end to end on a real AWT frame. sniffaccess runs as the sniffplus.SniffAccess
 * main over a temporary workspace holding Gui.proj and Counter.java, and it reads SNiFF+ user
 * actions from an events file that the test appends to. The plug-in's dialogs are modal, so
 * generateJava runs on its own thread. press finds the showing dialog by its button, fires the
 * button's listeners on the event thread and returns the dialog's text, and finish waits for both
 * threads. System.err is copied into a buffer so the test can count registration answers and see
 * handled commands. Some tests run a shell script as sniffaccess to see how the plug-in reacts
 * when a process ends.
 */
package com.belretec.sniff.visaj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pacist.app.DocumentContext;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.attribute.PosixFilePermission;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The plug-in's work with the sniffaccess stand-in playing SNiFF+ and its user. A dialog's
 * button is pressed as a click would, on the event thread.
 */
public class SniffPluginTest {

    /**
     * This is the source the DocumentContext writes for class Counter, and each successful
     * generation is compared with it.
     */
    private static final String GENERATED = "public class Counter {\n}\n";
    /**
     * What this JVM writes on System.err, where TPServer tells of its registrations.
     */
    private static final ByteArrayOutputStream fErr = new ByteArrayOutputStream();

    @Rule
    public TemporaryFolder fFolder = new TemporaryFolder();

    private File fWorkspace;
    private Frame fFrame;
    private DocumentContext fContext;
    private SniffPlugin fPlugin;

    @BeforeClass
    public static void copyErr() {
        // Every byte still reaches the original stream. Writes and err() lock the same buffer,
        // because output may come from other threads while the test polls it.
        final PrintStream lErr = System.err;
        System.setErr(new PrintStream(new OutputStream() {
            public void write(int aByte) {
                lErr.write(aByte);
                synchronized (fErr) {
                    fErr.write(aByte);
                }
            }
        }, true));
    }

    @Before
    public void setUp() throws Exception {
        fWorkspace = fFolder.getRoot();
        // The project lists Counter.java and Display.java, and Counter.java starts as a plain
        // writeable file that generation can replace.
        write("Gui.proj", "Counter.java\nDisplay.java\n");
        write("Counter.java", "class Counter {}\n");
        File lEvents = fFolder.newFile("events");
        fFrame = new Frame("Visaj");
        fFrame.pack();
        fContext = new DocumentContext("Counter", new File(fWorkspace, "design"));
        // The buffer is cleared before the plug-in starts, so the count below sees only this
        // test's answers.
        synchronized (fErr) {
            fErr.reset();
        }
        fPlugin = new SniffPlugin(fFrame, fContext, "Gui", fWorkspace.getPath(),
                new File(System.getProperty("java.home"), "bin/java") + " -cp " + new File("target/classes").getAbsolutePath()
                        + " sniffplus.SniffAccess " + fWorkspace + " " + lEvents);
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                // split with -1 keeps trailing empty parts, so 4 pieces mean exactly three OKAY
                // answers. setUp waits for them before any test acts.
                return err().split("TPServer answer: sniff: OKAY", -1).length == 4;
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        // A test that already quit has disposed the frame, so tearDown quits only when the frame
        // is still displayable.
        if (fFrame.isDisplayable())
            quit();
    }

    private static String err() {
        synchronized (fErr) {
            return fErr.toString();
        }
    }

    private void write(String aName, String aText) throws Exception {
        FileWriter lWriter = new FileWriter(new File(fWorkspace, aName));
        lWriter.write(aText);
        lWriter.close();
    }

    private String read(String aName) throws Exception {
        return new String(Files.readAllBytes(new File(fWorkspace, aName).toPath()));
    }

    /**
     * The SNiFF+ user acts.
     */
    private void event(String aLine) throws Exception {
        // Opening in append mode keeps earlier events, and each new line goes after them.
        FileWriter lWriter = new FileWriter(new File(fWorkspace, "events"), true);
        lWriter.write(aLine + "\n");
        lWriter.close();
    }

    private void quit() throws Exception {
        event("quit");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !fFrame.isDisplayable();
            }
        });
    }

    private static void waitFor(Callable<Boolean> aCondition) throws Exception {
        // The condition is polled up to 400 times, 50 ms apart, which is about 20 seconds. A final
        // check then makes a condition that is still false fail the test.
        for (int i = 0; i < 400 && !aCondition.call().booleanValue(); i++)
            Thread.sleep(50);
        assertTrue(aCondition.call().booleanValue());
    }

    /**
     * Visaj generates the class's source; the dialogs are modal, so it runs in a thread of its own.
     */
    private Thread generate() {
        Thread lThread = new Thread() {
            public void run() {
                fPlugin.generateJava();
            }
        };
        lThread.start();
        return lThread;
    }

    /**
     * Waits for the thread, and for the event thread to end the work of the button pressed.
     */
    private static void finish(Thread aThread) throws Exception {
        // A thread still alive after 20 seconds means generateJava is blocked in a modal dialog
        // that nobody answered.
        aThread.join(20000);
        assertFalse("a dialog is still open", aThread.isAlive());
        // The empty task runs after everything queued before it, so the listeners that press
        // posted with invokeLater have finished.
        EventQueue.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    /**
     * Waits for an open dialog with that button, presses it and returns the dialog's text.
     */
    private static String press(String aLabel) throws Exception {
        for (int i = 0; i < 400; i++) {
            Window[] lWindows = Window.getWindows();
            for (int w = 0; w < lWindows.length; w++) {
                final Button lButton = (Button) find(lWindows[w], Button.class, aLabel);
                // Only a showing Dialog counts, so a closed dialog with the same button is passed
                // over.
                if (lWindows[w] instanceof Dialog && lWindows[w].isShowing() && lButton != null) {
                    final ActionListener[] lListeners = lButton.getActionListeners();
                    // The listeners are queued on the event thread and not awaited, so press
                    // returns while they may still run.
                    EventQueue.invokeLater(new Runnable() {
                        public void run() {
                            for (int l = 0; l < lListeners.length; l++)
                                lListeners[l].actionPerformed(new ActionEvent(lButton, ActionEvent.ACTION_PERFORMED, lButton.getLabel()));
                        }
                    });
                    // The first Label found depth-first is taken as the dialog's text.
                    return ((Label) find(lWindows[w], Label.class, null)).getText();
                }
            }
            Thread.sleep(50);
        }
        fail("no dialog with " + aLabel);
        return null;
    }

    /**
     * A plug-in on a Visaj frame of its own whose sniffaccess is the shell script aScript.
     */
    private SniffPlugin scriptedPlugin(Frame aFrame, String aScript) throws Exception {
        write("sniffaccess", aScript);
        // sh runs the script. SniffPlugin starts it once for requests and once through TPServer.
        return new SniffPlugin(aFrame, fContext, "Gui", fWorkspace.getPath(), "sh " + new File(fWorkspace, "sniffaccess"));
    }

    private static Component find(Container aContainer, Class aClass, String aLabel) {
        Component[] lComponents = aContainer.getComponents();
        for (int i = 0; i < lComponents.length; i++) {
            Component lFound = lComponents[i] instanceof Container ? find((Container) lComponents[i], aClass, aLabel) : null;
            // A match on the component itself wins over one found inside it. Labels are compared
            // only for Buttons, so a label is passed only when looking for a Button.
            if (aClass.isInstance(lComponents[i]) && (aLabel == null || aLabel.equals(((Button) lComponents[i]).getLabel())))
                lFound = lComponents[i];
            if (lFound != null)
                return lFound;
        }
        return null;
    }

    @Test
    public void editFileOfTheClassOffersToSave() throws Exception {
        // Display.java is not the class's file, so only the second event may bring up a dialog.
        event("edit_file Gui Display.java");
        event("edit_file Gui Counter.java");
        assertEquals("your Class Design has been modified. Save Class Design now?", press("Yes"));
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return new File(fWorkspace, "design/Counter.java").exists();
            }
        });
        assertEquals(GENERATED, read("design/Counter.java"));
        // The first event was still handled, as its command on System.err shows.
        assertTrue(err().indexOf("Handle command: PRE WAIT edit_file Gui Display.java") >= 0);
        // Half a second gives a late dialog time to appear before the check that none is showing.
        Thread.sleep(500);
        Window[] lWindows = Window.getWindows();
        for (int w = 0; w < lWindows.length; w++)
            assertFalse(lWindows[w] instanceof Dialog && lWindows[w].isShowing());
    }

    @Test
    public void readOnlyFileIsCheckedOutFirst() throws Exception {
        File lFile = new File(fWorkspace, "Counter.java");
        // Without owner write permission, the plug-in sees the file as read only and offers a
        // check-out.
        lFile.setWritable(false);
        Thread lGenerate = generate();
        assertEquals("Counter.java is read only. Check out file?", press("Yes"));
        finish(lGenerate);
        assertEquals(GENERATED, read("Counter.java"));
        assertTrue(Files.getPosixFilePermissions(lFile.toPath()).contains(PosixFilePermission.OWNER_WRITE));

        // After the check-out the file is writeable, so the old text can be written back before it
        // is locked again.
        write("Counter.java", "class Counter {}\n");
        lFile.setWritable(false);
        lGenerate = generate();
        press("No");
        finish(lGenerate);
        // Declining the check-out leaves the file unchanged and nothing is generated.
        assertEquals("class Counter {}\n", read("Counter.java"));
    }

    @Test
    public void writeableFileIsReplacedByCheckOut() throws Exception {
        Thread lGenerate = generate();
        // The file is writeable but was not checked out by this plug-in, so replacing it is asked
        // first; after Yes it counts as checked out.
        assertEquals("Writeable Counter.java(Gui) exists. Remove it?", press("Yes"));
        finish(lGenerate);
        assertEquals(GENERATED, read("Counter.java"));
        // checked out now, so no dialog asks again
        finish(generate());
    }

    @Test
    public void renamedClassReplacesOldFile() throws Exception {
        // The name now differs from the one the plug-in started with, so generation opens the
        // rename dialog instead of writing directly.
        fContext.setClassName("Meter");
        Thread lGenerate = generate();
        assertEquals("Remove Counter.java from SNiFF+ project and add Meter.java instead ?", press("Yes"));
        finish(lGenerate);
        // Counter.java is gone from the project file, and the source is written under the new
        // name.
        assertEquals("Display.java\n", read("Gui.proj"));
        assertEquals("public class Meter {\n}\n", read("Meter.java"));
        assertEquals("Meter", fPlugin.getActClassname());
    }

    @Test
    public void errorAnswerIsShown() throws Exception {
        // Counter.java is missing from the project, so the check-out that Yes asks for gets an
        // error answer, shown in a dialog with Ok.
        write("Gui.proj", "Display.java\n");
        new File(fWorkspace, "Counter.java").setWritable(false);
        Thread lGenerate = generate();
        press("Yes");
        assertTrue(press("Ok").startsWith("sniff: ERROR: Counter.java is not in project Gui"));
        finish(lGenerate);
        assertEquals("class Counter {}\n", read("Counter.java"));
    }

    @Test
    public void quitClosesVisaj() throws Exception {
        // After SNiFF+ quits, a check-out returns false. Running it on a thread lets finish fail
        // the test if the call blocks.
        quit();
        final boolean[] lResult = {true};
        Thread lCheckOut = new Thread() {
            public void run() {
                lResult[0] = fPlugin.checkOutFile("Counter.java");
            }
        };
        lCheckOut.start();
        finish(lCheckOut);
        assertFalse(lResult[0]);
    }

    /**
     * The request process ends instead of answering: what it said last, or else ERROR, is shown.
     */
    @Test
    public void endedRequestProcessIsShown() throws Exception {
        new File(fWorkspace, "Counter.java").setWritable(false);
        // For each line starting with register, the script answers OKAY on standard error;
        // ${lRequest#register} differs from the line only when it has that prefix. The first other
        // line, or the end of input, ends the loop.
        String lRegisters = "while read lRequest && [ \"${lRequest#register}\" != \"$lRequest\" ]; do echo 'sniff: OKAY' >&2; done\n";
        // This script prints one last message before it ends, and the error dialog must show that
        // message.
        fPlugin = scriptedPlugin(new Frame(), lRegisters + "echo 'sniffaccess: no SNiFF+ session' >&2\n");
        Thread lGenerate = generate();
        press("Yes");
        assertEquals("sniffaccess: no SNiFF+ session", press("Ok"));
        finish(lGenerate);
        // exit ends this plug-in's notification process before the next scripted plug-in replaces
        // it.
        fPlugin.exit();

        // This script ends silently, so the dialog falls back to ERROR.
        fPlugin = scriptedPlugin(new Frame(), lRegisters);
        lGenerate = generate();
        press("Yes");
        assertEquals("ERROR", press("Ok"));
        finish(lGenerate);
        fPlugin.exit();
    }

    /**
     * The notification process ends before it answers a registration: Visaj is closed as when
     * SNiFF+ quits.
     */
    @Test
    public void endedNotificationProcessClosesVisaj() throws Exception {
        final Frame lFrame = new Frame("Visaj");
        lFrame.pack();
        // The script answers no registration, only prints and ends. The frame must then be
        // disposed, as on quit.
        scriptedPlugin(lFrame, "echo 'sniffaccess: no SNiFF+ session' >&2\n");
        waitFor(new Callable<Boolean>() {
            public Boolean call() {
                return !lFrame.isDisplayable();
            }
        });
    }
}
