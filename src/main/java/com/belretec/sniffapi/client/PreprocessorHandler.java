/*
 * Callbacks for comments, defines, includes and macro replacements; each does nothing by default,
 * so a subclass overrides only what it needs.
 */
package com.belretec.sniffapi.client;

public class PreprocessorHandler
{
	public void handleComment(CommentData commentData)
	{
	}

	public void handleDefine(DefineData defineData)
	{
	}

	public void handleInclude(IncludeData includeData)
	{
	}

	public void handleMacroReplacement(MacroReplacementData macroReplacementData) 
	{
	}
}
