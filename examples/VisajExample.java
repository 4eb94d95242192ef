import com.belretec.sniff.visaj.SniffPlugin;
import com.pacist.app.DocumentContext;

import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

/**
 * Does Visaj's part for the SNiFF+ plug-in: a window with one class design's name and a Generate
 * button, and the plug-in started on it with the sniffaccess stand-in.
 * Usage: java -cp 'target/classes:target/lib/*' VisajExample WORKSPACE PROJECT CLASSNAME EVENTS
 */
public class VisajExample {

    public static void main(String[] args) throws Exception {
        Frame lFrame = new Frame("Visaj");
        final TextField lName = new TextField(args[2], 20);
        Button lGenerate = new Button("Generate");
        final DocumentContext lContext = new DocumentContext(args[2], new File(args[0], "design"));
        String lSniffaccess = new File(System.getProperty("java.home"), "bin/java") + " -cp "
                + System.getProperty("java.class.path") + " sniffplus.SniffAccess " + args[0] + " " + args[3];
        final SniffPlugin lPlugin = new SniffPlugin(lFrame, lContext, args[1], args[0], lSniffaccess);
        lGenerate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                lContext.setClassName(lName.getText());
                lPlugin.generateJava();
            }
        });
        lFrame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                lPlugin.exit();
                System.exit(0);
            }
        });
        lFrame.setLayout(new FlowLayout());
        lFrame.add(lName);
        lFrame.add(lGenerate);
        lFrame.pack();
        lFrame.setVisible(true);
    }
}
