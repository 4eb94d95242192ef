package com.pacist.app;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Stand-in for Visaj's handle on one open class design. The design's source is the plainest
 * class of its name.
 */
public class DocumentContext {
    private String fClassName;
    private File fDesignFolder;

    public DocumentContext(String className, File designFolder) {
        fClassName = className;
        fDesignFolder = designFolder;
    }

    public String getClassName() {
        return fClassName;
    }

    /**
     * Visaj's user renames the class.
     */
    public void setClassName(String className) {
        fClassName = className;
    }

    /**
     * Saves the design into its design folder.
     */
    public void save() {
        try {
            generateTo(fDesignFolder);
        } catch (IOException e) {
            System.err.println("DocumentContext: cannot save " + e.getMessage());
        }
    }

    /**
     * Writes the design's source as NAME.java into the folder.
     */
    public void generateTo(File folder) throws IOException {
        folder.mkdirs();
        FileWriter lWriter = new FileWriter(new File(folder, fClassName + ".java"));
        lWriter.write("public class " + fClassName + " {\n}\n");
        lWriter.close();
    }
}
