/*
 * Switches diagnostic messages on or off per group, using flags read from .javaTracer.ini in the
 * user's home directory once, when the class is loaded. The static initializer fills the shared
 * fGroups table from that file, or writes a default file with every key set to 0 when it is
 * missing or cannot be parsed. Nothing prints unless ON is 1; then a listed group prints when its
 * own flag or ALL is 1, and a group not in the table prints with a Trace: prefix.
 */
package com.belretec.sniff.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 *	Class to selectively set execution traces at execution time.
 *  Desired traces can be set in the file .javaTracer.ini just under the
 *  user home directory; a default file with all traces off is written
 *  if it is missing or unreadable.
 *  The word ON switches tracing on, ALL enables every trace group.
 */
public class Tracer 
{
	/**
	 * Order matters: writeIniFile writes one line per entry in this order, and readIniFile reads
	 * exactly this many lines.
	 */
	public static final String[] keys = { "ON", "ALL", "Test", "SniffAccess", "IAC",
										 "IACResult", "SniffProjectGenerator",
										 "SniffProjectPlugin", "SniffProxy", "TornadoMenu"};

	/**
	 * Maps each group name to a Boolean flag; filled during class loading and only read
	 * afterwards, by trace.
	 */
	private static Hashtable fGroups = new Hashtable();

	static
	{
		File iniFile = new File(System.getProperty("user.home") + File.separator + ".javaTracer.ini");
		if(iniFile.exists())
		{
			// A failed read replaces the user's file with the default one and resets every listed
			// key to FALSE.
			if(!readIniFile(iniFile))
			{
				writeIniFile();
			}
		}
		else
		{
			writeIniFile();
		}
	}
	private static boolean readIniFile(File iniFile)
	{
		BufferedReader iniFileIn = null;
		try
		{
			iniFileIn = new BufferedReader(new InputStreamReader(new FileInputStream(iniFile)));
			StringTokenizer lineTok;
			String key;
			String value;
			// Reads keys.length lines and no more; each key comes from the file itself, so
			// reordered lines still work, extra lines are ignored and a short file ends in an
			// exception.
			for(int i = 0; i < keys.length ; i++)
			{
				lineTok = new StringTokenizer(iniFileIn.readLine());
				key = lineTok.nextToken();
				value = lineTok.nextToken();
				// Only the exact text 1 counts as on, e.g. SniffAccess 1 enables that group while
				// SniffAccess true leaves it off.
				fGroups.put(key, new Boolean(value.equals("1")));
			}
			iniFileIn.close();
			return true;
		}
		catch (Exception e)
		{
			System.out.println("Failed to read .ini file");
			try
			{
				if(iniFileIn != null) iniFileIn.close();
			}
			catch (IOException ex) {}
			return false;
		}
			
	}
	private static void writeIniFile()
	{
		try
		{
			PrintWriter writer = new PrintWriter(new FileOutputStream(System.getProperty("user.home") + File.separator + ".javaTracer.ini"));

			for(int i = 0; i < keys.length; i++)
			{
				writer.println(keys[i] + "\t0");
				fGroups.put(keys[i], Boolean.FALSE);
			}
			writer.close();
		}
		catch (Exception ex)
		{
			System.out.println("Tracer: failed to generate .ini file");
			// After a write failure the table is rebuilt from scratch, so tracing stays fully off
			// with no file on disk.
			fGroups = new Hashtable();
			for(int i = 0; i < keys.length; i++)
			{
				fGroups.put(keys[i], Boolean.FALSE);
			}
		}
	}

	public static void trace(String message)
	{
		// The empty group is not in the table, so such messages print with the Trace: prefix
		// whenever ON is 1.
		trace("", message);
	}

	public static void trace(String group, String message)
	{
		Boolean allOn = (Boolean)fGroups.get("ON");
		if(allOn == null || !allOn.booleanValue())
		{
			return;
		}
		Boolean groupOn = (Boolean)fGroups.get(group);
		Boolean traceAllOn = (Boolean)fGroups.get("ALL");
		if(groupOn == null)
		{
			System.err.println("Trace: " + message);
		}
		else if(groupOn.booleanValue() || (traceAllOn != null && traceAllOn.booleanValue()))
		{
			System.err.println(group + ": " + message);
		}
	}
	/**
	 * Touching the class runs the static initializer, creating the default file when needed, and
	 * then the loaded table is printed.
	 */
	public  static void main(String[] args) throws IOException
	{
		System.out.println("generated .javatracer.ini!");
		System.out.println(fGroups.toString());
		
	}

}
