/*
 * Wraps a child process for a line-based request and reply exchange: println sends a command and
 * flushes it, and read collects the answer. read gathers error-stream lines until one holds a
 * status word and no more is ready, appends any ready standard output, then trims to the first
 * sniff: marker. close shuts the three streams and destroys the process; exit sends exit before
 * closing.
 */
package com.belretec.sniff.visaj;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

public class IOPort 
{
	private Process fProcess;
	private BufferedReader fIn;
	private BufferedReader fErr;
	private PrintWriter fOut;

	/**
	 * Leaves every stream and the process null; close skips each null one.
	 */
	public IOPort () {}

	public IOPort(Process process) 
	{
		fProcess = process;

		fErr = new BufferedReader(new InputStreamReader(fProcess.getErrorStream()));
		fIn = new BufferedReader(new InputStreamReader(fProcess.getInputStream()));
		fOut = new PrintWriter(fProcess.getOutputStream());
	}
	
	public void close()
	{
		try
		{
			if (fIn!=null) fIn.close();
			if (fErr!=null) fErr.close();
			if (fOut!=null) fOut.close();
			if (fProcess==null) return;
			fProcess.destroy();
		} 
		catch (IOException e)
		{
			System.err.println("Error closing streams and processes\n" + e.toString());
		}
	}

    public String read()
    {
		String outString;

		try
		{
			outString = fErr.readLine();
			// A stream already at its end gives no answer.
			if (outString == null) return "ERROR";
			// spool up until status report from sniff, or until the stream ends
			while(true)
			{
				// Keeps reading while more error output is ready or the text so far has none of
				// OKAY, WARNING and ERROR, so a first line without a status word waits for the
				// next line.
				if(fErr.ready() || 
					(outString.indexOf("OKAY") < 0 &&
					outString.indexOf("WARNING") < 0 &&
					outString.indexOf("ERROR") < 0))
				{
					String lLine = fErr.readLine();
					if (lLine == null) break;
					outString += "\n" + lLine;
				}
				else
				{
					break;
				}
			}

			
			// Only a status word followed by a colon pulls in standard output.
			if((outString.indexOf("OKAY:") >= 0) ||
			    (outString.indexOf("WARNING:") >= 0) ||
			    (outString.indexOf("ERROR:") >= 0))
			{
				while(true)
				{
					// Takes only output that is already available; this loop never waits for more.
					if(fIn.ready())
					{
						outString += "\n" + fIn.readLine();
					}
					else
					{
						break;
					}
				}
			
			}
			System.err.println(outString);
			// Everything before the first "sniff:" is dropped; a reply without it is kept whole.
			if (outString.indexOf("sniff:") >= 0)
				outString = outString.substring(outString.indexOf("sniff:"));
			return outString;
		}
	    catch (IOException e) 
	    {
			System.err.println("IOPort read: Error reading Stream\n" + e.toString());
			return "ERROR";
		}
	}

	public String readLine()
	{
	    String line;
		try 
		{
			line = fIn.readLine();
		}
		catch (IOException e)
		{
			System.err.println("IOPort readLine: Error reading Stream\n" + e.toString());
			return "ERROR";
		}
		return line;
	}
	

	public void exit() 
	{
		// exit must go out before close, since the writer cannot be used after it is closed.
		println("exit");
		close();
	}
	
	public void println(String line)
	{
		fOut.println(line);
		fOut.flush();
	}
}
