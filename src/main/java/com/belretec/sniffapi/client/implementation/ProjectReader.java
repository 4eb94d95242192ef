/*
 * Reads project start, duplicate-link and completion records from Sniffgate and forwards them to a
 * ProjectHandler, keeping open projects on a static stack shared by every instance. A start record
 * is pushed when a handler is present and popped by the matching completion, so nested subprojects
 * stack up with the outermost at the bottom. Other code reads the innermost or root project from
 * that stack through the static getters.
 */
package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.ProjectData;
import com.belretec.sniffapi.client.ProjectHandler;

import java.util.Stack;

/**
 * receive project data from Sniffgate
 */
public class ProjectReader extends SPI_TokenLibrary{

  private SniffgateSocketJ fSniffgate;

  public ProjectReader( SniffgateSocketJ sniffgate ) {
    fSniffgate = sniffgate;
  }


   // ===================================================================
   // ==================== PROJECT CALLBACKS ============================
   // ===================================================================


   public void startingProjectDataTransmission(ProjectHandler projectHandler)    throws ConnectionBrokenException{
     ProjectDataImpl projectData = new ProjectDataImpl();
     projectData.readFrom(fSniffgate);

     // Pushing only when a handler exists keeps the stack in step with
     // completedProjectDataTransmission, which pops only under the same condition; both calls must
     // get a non-null handler together or pushes and pops fall out of balance.
     if(projectHandler!=null) {
       pushProjectData(projectData);
       projectHandler.startingProjectDataTransmission(projectData);
     }
   }



   public void duplicateSubprojectLink(ProjectHandler projectHandler)    throws ConnectionBrokenException{
     // A duplicate link is read and forwarded but never pushed, so it leaves the stack unchanged.
     ProjectDataImpl duplicateProjectData = new ProjectDataImpl();
     duplicateProjectData.readFrom(fSniffgate);

     if(projectHandler!=null) {
       projectHandler.duplicateSubprojectLink(duplicateProjectData);
     }
   }



   public void completedProjectDataTransmission(ProjectHandler projectHandler)    throws ConnectionBrokenException{
     AbsolutePathImpl projectFilePath = new AbsolutePathImpl();
     // This path is read only to consume the record; the handler receives the ProjectData popped
     // from the stack, not this path.
     projectFilePath.readFrom(fSniffgate);

     if(projectHandler!=null) {
       projectHandler.completedProjectDataTransmission(popProjectData());
     }
   }

    // ==================== AUXILLARY METHODS ====================================

   private static Stack fProjectDataStack = new Stack ();

   /**
    * Empties the stack at the start of a transmission, so no project of an ended one is left.
    */
   static void initProjectStack() {
     fProjectDataStack.clear();
   }

   private static void pushProjectData(ProjectData projectData) {
     fProjectDataStack.push(projectData);
   }

   private static ProjectData popProjectData() {

     // Returns null and prints a message when the stack is empty, for example when a completion
     // arrives without a preceding start.
     if(!fProjectDataStack.isEmpty()) {
       return (ProjectData) fProjectDataStack.pop();
     }

     else
       System.out.println("popProjectData illegal stack state");

     return null;
   }

   public static ProjectData getCurrentProjectData() {

     if( !fProjectDataStack.isEmpty() ) {
       return (ProjectData) fProjectDataStack.peek();
     }

     else
       System.out.println("popProjectData illegal stack state");

     return null;
   }

   public static ProjectData getRootProjectData() {

     if( !fProjectDataStack.isEmpty() ) {
       // Element 0 is the first project pushed since the last initProjectStack, the outermost of
       // the current nesting.
       return (ProjectData) fProjectDataStack.elementAt(0) ;
     }

     else
       System.out.println("getRootProjectData on empty stack");

     return null;
   }
}
