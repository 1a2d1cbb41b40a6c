/*
 * Adapts an output service to java.io.Writer so a PrintWriter can write into it. Each write
 * appends its characters to the buffer and flushes at once, so every write call becomes one print
 * call on the service. For example, writing "abc" yields print("abc"), and the buffer is replaced
 * with an empty one.
 */
package com.bravoria.profilemodeler.output;

import java.io.IOException;
import java.io.Writer;

public class OutputWriter extends Writer
{
	////////////////////////////////////////////////////////////////////////////

	private IOutputService outputService = null;
	/**
	 * Because write flushes every time, this holds at most one write's text.
	 */
	private StringBuffer buffer = new StringBuffer();

	////////////////////////////////////////////////////////////////////////////

	public OutputWriter(IOutputService outputService)
	{
		//  Cache the output service reference
		this.outputService = outputService;
	}

	////////////////////////////////////////////////////////////////////////////

	public void close() throws IOException
	{
		
	}

	////////////////////////////////////////////////////////////////////////////

	public void flush() throws IOException
	{
		//  Print the buffer's contents to the output service
		this.outputService.print(this.buffer.toString());
		//  Start a new, empty buffer
		this.buffer = new StringBuffer();
	}

	////////////////////////////////////////////////////////////////////////////

	public void write(char[] cbuf, int off, int len) throws IOException
	{
		//  Append text to the buffer
		this.buffer.append(cbuf, off, len);
		// Flushing here means text never waits for an explicit flush or close, and close does
		// nothing.
		this.flush();
	}
}
