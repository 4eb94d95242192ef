/*
 * Prints what a SNiFF+ session sends for one project and one of its files. Printing handlers for
 * projects, files, scopes, classes and preprocessor items are set on one
 * InformationHandlerFactory, and the SniffController is built from that factory, so what
 * getProjectData and getFileData read reaches these callbacks. Project lines start at the margin,
 * file lines two spaces in and the rest four, so the output nests by level. The steps run in
 * order: connect, project data, file data, disconnect.
 */
import com.belretec.sniffapi.client.ClassData;
import com.belretec.sniffapi.client.CommentData;
import com.belretec.sniffapi.client.DefineData;
import com.belretec.sniffapi.client.FileData;
import com.belretec.sniffapi.client.FileHandler;
import com.belretec.sniffapi.client.IncludeData;
import com.belretec.sniffapi.client.InformationHandlerFactory;
import com.belretec.sniffapi.client.InheritanceDecl;
import com.belretec.sniffapi.client.PreprocessorHandler;
import com.belretec.sniffapi.client.ProjectData;
import com.belretec.sniffapi.client.ProjectHandler;
import com.belretec.sniffapi.client.Scope;
import com.belretec.sniffapi.client.ScopeHandler;
import com.belretec.sniffapi.client.SniffController;
import com.belretec.sniffapi.client.SymbolHandler;

/**
 * Example of the SniffAPI client: connects to a SNiFF+ session, prints what the handlers receive
 * of a project and of one of its files, and disconnects. Without HOST and PORT it connects to the
 * one local session.
 * Usage: java -cp 'target/classes:target/lib/*' SniffApiExample [HOST PORT] WORKSPACE PROJECT FILE
 */
public class SniffApiExample {

    public static void main(String[] args) throws Exception {
        InformationHandlerFactory lFactory = new InformationHandlerFactory();
        lFactory.setProjectHandler(new ProjectHandler() {
            public void startingProjectDataTransmission(ProjectData aProject) {
                System.out.println("project " + aProject.getProjectName() + " " + aProject.getProjectFilePath().getPathName());
            }
            public void duplicateSubprojectLink(ProjectData aProject) {
                System.out.println("project " + aProject.getProjectName() + " again");
            }
            public void completedProjectDataTransmission(ProjectData aProject) {
                System.out.println("end of project " + aProject.getProjectName());
            }
        });
        lFactory.setFileHandler(new FileHandler() {
            public void startingFileDataTransmission(FileData aFile) {
                System.out.println("  file " + aFile.getFileName() + " (" + aFile.getLanguageType() + ")");
            }
        });
        lFactory.setScopeHandler(new ScopeHandler() {
            public void handleOpenScope(Scope aScope) {
                System.out.println("    scope " + aScope.getScopeString() + " opened");
            }
            public void handleCloseScope(Scope aScope) {
                System.out.println("    scope " + aScope.getScopeString() + " closed");
            }
        });
        lFactory.setSymbolHandler(new SymbolHandler() {
            public void handleClass(ClassData aClass) {
                // Bases form a linked list walked through getNext until null: with bases A and B
                // the line reads "class C derives from A B", and with none it ends at the class
                // name.
                String lBases = "";
                for (InheritanceDecl lBase = aClass.getInheritanceDecls(); lBase != null; lBase = lBase.getNext())
                    lBases += " " + lBase.getName();
                System.out.println("    class " + aClass.getName() + (lBases.length() > 0 ? " derives from" + lBases : ""));
            }
        });
        lFactory.setPreprocessorHandler(new PreprocessorHandler() {
            public void handleInclude(IncludeData aInclude) {
                // The closing character mirrors the opening one: '<' is closed by '>', and any
                // other delimiter, such as a double quote, closes itself, giving <stdio.h> or
                // "shape.h".
                char lDelimiter = aInclude.getDelimiter();
                System.out.println("    include " + lDelimiter + aInclude.getText() + (lDelimiter == '<' ? '>' : lDelimiter));
            }
            public void handleDefine(DefineData aDefine) {
                // A null parameter list prints the macro name bare, while any non-null list is
                // wrapped in parentheses, so even an empty one prints as ().
                String lParameters = aDefine.getParameters() == null ? "" : "(" + aDefine.getParameters() + ")";
                System.out.println("    define " + aDefine.getName() + lParameters + " " + aDefine.getReplacementData());
            }
            public void handleComment(CommentData aComment) {
                System.out.println("    comment " + aComment.getContent());
            }
        });
        SniffController lController = new SniffController(lFactory);
        // With three arguments lFirst is 0, so the local session is used and WORKSPACE is args[0].
        // With five, lFirst is 5 - 3 = 2, so HOST and PORT come first. Only these two counts match
        // the usage line.
        int lFirst = args.length - 3;
        if (lFirst == 0)
            lController.connect(false);
        else
            lController.connect(args[0], Integer.parseInt(args[1]), true);
        // args[lFirst] names the workspace for both requests, args[lFirst + 1] the project and
        // args[lFirst + 2] the file.
        lController.getProjectData(false, SniffController.eNoReferences, true, args[lFirst], args[lFirst + 1]);
        lController.getFileData(false, SniffController.eNoReferences, args[lFirst], args[lFirst + 2], "");
        lController.disconnect();
    }
}
