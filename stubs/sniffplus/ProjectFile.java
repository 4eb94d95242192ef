package sniffplus;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Vector;

/**
 * The project file of the stand-in SNiFF+ session (SniffServer and SniffAccess): a plain text
 * file, one entry a line, each a path relative to the project file's folder; an entry ending in
 * .proj names a subproject file.
 */
public class ProjectFile {

    /**
     * The entries of a project file, blank lines left out.
     */
    public static Vector read(File aProject) throws IOException {
        Vector lEntries = new Vector();
        BufferedReader lIn = new BufferedReader(new FileReader(aProject));
        for (String lLine = lIn.readLine(); lLine != null; lLine = lIn.readLine()) {
            if (lLine.trim().length() > 0)
                lEntries.addElement(lLine.trim());
        }
        lIn.close();
        return lEntries;
    }

    public static void write(File aProject, Vector aEntries) throws IOException {
        PrintWriter lOut = new PrintWriter(new FileWriter(aProject));
        for (int i = 0; i < aEntries.size(); i++)
            lOut.println(aEntries.elementAt(i));
        lOut.close();
    }

    /**
     * The file an entry names.
     */
    public static File resolve(File aProject, String aEntry) {
        return new File(aProject.getAbsoluteFile().getParentFile(), aEntry);
    }

    public static boolean isSubproject(String aEntry) {
        return aEntry.endsWith(".proj");
    }
}
