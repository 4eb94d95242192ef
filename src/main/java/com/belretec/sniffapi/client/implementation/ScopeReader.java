/*
 * Reads scope open, close and package records from Sniffgate and forwards them to a ScopeHandler,
 * tracking open scopes on a static stack shared by all instances. An opened scope is pushed when a
 * handler is present and the matching close pops it, so the stack mirrors the current nesting.
 * ReferenceDataImpl.getReferencingScope reads the top of this stack.
 */
package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.Scope;
import com.belretec.sniffapi.client.ScopeHandler;

import java.util.Stack;

/**
 * receive scope data from Sniffgate
 */
public class ScopeReader extends SPI_TokenLibrary {

   private SniffgateSocketJ  sniffgate;

   public ScopeReader( SniffgateSocketJ sniffgate ){
        this.sniffgate = sniffgate;
   }


	// ===================================================================
	// ==================== SCOPE CALLBACKS ==================================
	// ===================================================================

	public void handleCloseScope( ScopeHandler scopeHandler) throws ConnectionBrokenException {
		// consume the closed scope from the stream; the handler gets the matching opened one
		ScopeImpl.getScope(sniffgate);

      // Pops only when a handler is given, matching handleOpenScope, which pushes only then; the
      // popped scope, not the one just read, is passed on.
      if(scopeHandler!=null) {
       scopeHandler.handleCloseScope(popScope());
      }
	}

	public void handleNewPackage( ScopeHandler scopeHandler) throws ConnectionBrokenException {
		// Package records carry only an id and a name and leave the scope stack untouched.
		int id = sniffgate.readInt();
		String name = sniffgate.readString();

		if(scopeHandler!=null) {
			scopeHandler.handleNewPackage( id, name );
		}
	}

	public void handleOpenScope( ScopeHandler scopeHandler) throws ConnectionBrokenException {

		Scope scope = ScopeImpl.getScope( sniffgate );

		if(scopeHandler!=null) {
			pushScope(scope);
			scopeHandler.handleOpenScope(scope);
		}
	}


   // ==================== AUXILLARY METHODS ====================================

   private static Stack fScopeStack = new Stack ();

   private static Scope popScope() {

     // On an empty stack, e.g. a close without an open, prints a message and returns null.
     if(!fScopeStack.isEmpty()) {
       return (Scope) fScopeStack.pop();
     }

     else
       System.out.println("popScope illegal stack state");

     return null;
   }

   private static void pushScope(Scope scope) {
     fScopeStack.push(scope);
   }

   public static Scope getCurrentScope() {

     if( !fScopeStack.isEmpty() ) {
       return (Scope) fScopeStack.peek();
     }

     else
       System.out.println("popScope illegal stack state");

     return null;
   }

}
