/*
 * Symbol data for a function, adding the owning class id, parameters, return type, scope,
 * visibility and modifier flags such as const, static, virtual and inline.
 */
package com.belretec.sniffapi.client;

public interface FunctionData extends SymbolData
{
	public int getClassId();

	/**
	 * Returns the first parameter; the others follow through Parameter.getNext.
	 */
	public Parameter getParameters();

	public Type getReturnType();

	public Scope getScope();

	public Visibility getVisibility();

	public boolean isAbstract();

	public boolean isConst();

	public boolean isConstructor();

	public boolean isDefinition();

	public boolean isDestructor();

	public boolean isFinal();

	public boolean isInline();

	public boolean isInlineMember();

	public boolean isNative();

	public boolean isNoTemplate();

	public boolean isOperator();

	public boolean isStatic();

	public boolean isTemplateDeclaration();

	public boolean isTemplateInstance();

	public boolean isVirtual();
}
