/*
 * Turns symbol messages from the Sniffgate socket into data objects and passes them to a
 * SymbolHandler. Each handle method is called once the caller has identified the kind of symbol.
 * The method builds a new data object, has it read its own fields from the shared socket, and
 * hands the object to the handler. The socket position is shared state, so each method must
 * consume exactly the bytes of its message.
 */
package com.belretec.sniffapi.client.implementation;

import com.belretec.sniffapi.client.ConnectionBrokenException;
import com.belretec.sniffapi.client.SymbolHandler;

/**
 * The handle methods read the full message even when the handler is null, so the next message
 * still starts at the right place in the stream.
 */
public class SymbolReader extends SPI_TokenLibrary {

    private SniffgateSocketJ fSniffgate;

    public SymbolReader(SniffgateSocketJ sniffgate) {
	this.fSniffgate = sniffgate;
    }

    public void handleClass(SymbolHandler h)
	    throws ConnectionBrokenException {
	ClassDataImpl classData = new ClassDataImpl();
	classData.readFrom(fSniffgate);
	if (h != null)
	    h.handleClass(classData);
    }

    public void handleEnum(SymbolHandler h)
	    throws ConnectionBrokenException {
	EnumDataImpl enumData = new EnumDataImpl();
	enumData.readFrom(fSniffgate);
	if (h != null)
	    h.handleEnum(enumData);
    }

    public void handleEnumItem(SymbolHandler h)
	    throws ConnectionBrokenException {
	// Enum items and the import and package records below carry no scope, so readFrom is called
	// with false.
	SymbolDataImpl enumItemData = new SymbolDataImpl();
	enumItemData.readFrom(fSniffgate, false);
	// An optional initializer follows the enum item. Only an SPI_STRING token is followed by a
	// string, which is read and dropped. Any other token is consumed with nothing after it.
	if (fSniffgate.readInt() == SPI_STRING) {
	    fSniffgate.readString(); // initializer
	}
	if (h != null)
	    h.handleEnumItem(enumItemData);

    }

    public void handleFriendDecl(SymbolHandler h)
	    throws ConnectionBrokenException {
	FriendDeclDataImpl friendDecl = new FriendDeclDataImpl();
	friendDecl.readFrom(fSniffgate);
	if (h != null)
	    h.handleFriendDecl(friendDecl);
    }

    public void handleFunction(SymbolHandler h)
	    throws ConnectionBrokenException {
	FunctionDataImpl functionData = new FunctionDataImpl();
	functionData.readFrom(fSniffgate);
	if (h != null)
	    h.handleFunction(functionData);
    }

    public void handleImport(SymbolHandler h)
	    throws ConnectionBrokenException {
	SymbolDataImpl importData = new SymbolDataImpl();
	importData.readFrom(fSniffgate, false);
	if (h != null)
	    h.handleImport(importData);
    }

    public void handleMemberVariable(SymbolHandler h)
	    throws ConnectionBrokenException {
	MemberVariableDataImpl memberVarData = new MemberVariableDataImpl();
	memberVarData.readFrom(fSniffgate);
	if (h != null)
	    h.handleMemberVariable(memberVarData);
    }

    public void handleNamespace(SymbolHandler h)
	    throws ConnectionBrokenException {
	NamespaceDataImpl namespaceData = new NamespaceDataImpl();
	namespaceData.readFrom(fSniffgate);
	if (h != null)
	    h.handleNamespace(namespaceData);
    }

    public void handlePackage(SymbolHandler h)
	    throws ConnectionBrokenException {
	SymbolDataImpl packageData = new SymbolDataImpl();
	packageData.readFrom(fSniffgate, false);
	if (h != null)
	    h.handlePackage(packageData);
    }

    public void handleTemplate(SymbolHandler h)
	    throws ConnectionBrokenException {
	// A template message is a single token. Anything other than SPI_NULL is followed by a
	// parameter record, so the handler may receive null.
	ParameterImpl nextTemplate = null;
	if (fSniffgate.readInt() != SPI_NULL) { // handle next template.
	    nextTemplate = new ParameterImpl();
	    nextTemplate.readFrom(fSniffgate);
	}
	if (h != null)
	    h.handleTemplate(nextTemplate);
    }

    public void handleTypedef(SymbolHandler h)
	    throws ConnectionBrokenException {
	TypeDefDataImpl typeDefData = new TypeDefDataImpl();
	typeDefData.readFrom(fSniffgate);
	if (h != null)
	    h.handleTypedef(typeDefData);
    }

    public void handleUsing(SymbolHandler h)
	    throws ConnectionBrokenException {
	UsingDataImpl usingData = new UsingDataImpl();
	usingData.readFrom(fSniffgate);
	if (h != null)
	    h.handleUsing(usingData);
    }

    public void handleVariable(SymbolHandler h)
	    throws ConnectionBrokenException {
	VariableDataImpl variableData = new VariableDataImpl();
	variableData.readFrom(fSniffgate);
	if (h != null)
	    h.handleVariable(variableData);
    }
}
