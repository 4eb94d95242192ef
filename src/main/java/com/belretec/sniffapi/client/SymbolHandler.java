/*
 * Callbacks, one per symbol kind, each empty by default so a subclass overrides only the ones it
 * needs.
 */
package com.belretec.sniffapi.client;

public class SymbolHandler
{
	public void handleClass(ClassData classData) { }

	public void handleEnum(EnumData enumData) { }

	/**
	 * Enum items, imports and packages arrive as plain SymbolData, with no extra fields.
	 */
	public void handleEnumItem(SymbolData enumItemData) { }

	public void handleFriendDecl(FriendDeclData friendDeclData) { }

	public void handleFunction(FunctionData functionData) { }

	public void handleImport(SymbolData importData) { }

	public void handleMemberVariable(MemberVariableData memberVariableData) { }

	public void handleNamespace(NamespaceData namespaceData) { }

	public void handlePackage(SymbolData packageData) { }

	/**
	 * Receives only the first template parameter; the others follow through Parameter.getNext.
	 */
	public void handleTemplate(Parameter firstTemplateParameter) { }

	public void handleTypedef(TypeDefData typeDefData) { }

	public void handleUsing(UsingData usingData) { }

	public void handleVariable(VariableData variableData) { }
}
