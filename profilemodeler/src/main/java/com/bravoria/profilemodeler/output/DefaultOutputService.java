/*
 * Sends text to the shell's status output. log, println and debug all end in print, which passes
 * the message unchanged, together with the stored identification, to ShellUtilities. println adds
 * a newline. debug prints only when Debug.isActive() is true. getPrintWriter wraps this service in
 * an OutputWriter so that stream-style writes reach the same print.
 */
package com.bravoria.profilemodeler.output;

import com.bravoria.profilemodeler.service.DefaultService;
import com.bravoria.profilemodeler.service.ServicesFactory;
import com.bravoria.rose.common.interaction.reno.ShellUtilities;

import java.io.IOException;
import java.io.PrintWriter;

public class DefaultOutputService 
	extends DefaultService
	implements IOutputService
{
	/**
	 * This private field hides DefaultService's protected services. The one-argument initialize
	 * writes here, so the inherited field is not set for this class.
	 */
	private ServicesFactory services = null;
	private String identification = null;
	
	public void initialize(ServicesFactory services, String identification) throws IOException
	{
		//  Initialize and cache the service reference
		this.initialize(services);
		// Set after initialize(services); print sends it with every message, and ServicesFactory
		// passes CLIENT_NAME.
		this.identification = identification;
	}

	////////////////////////////////////////////////////////////////////////////

	public void log(String message)
	{
		//  Print the message
		this.println(message);
	}

	////////////////////////////////////////////////////////////////////////////
	
	public void print(final String message)
	{
		try
		{
			ShellUtilities.getInstance().formattedStatusPrint(this.identification, message);
		}
		catch (Exception e)
		{
			// Every failure is swallowed here, so callers of print, println, log and debug never
			// see an exception.
			e.printStackTrace();
		}
	}

	////////////////////////////////////////////////////////////////////////////

	public void initialize(final ServicesFactory services)
	{
		//  Cache the service reference
		this.services = services;
	}

	////////////////////////////////////////////////////////////////////////////
	
	public PrintWriter getPrintWriter()
	{
		// Each call returns a new writer, and closing it leaves this service usable.
		return new PrintWriter(new OutputWriter(this));
	}

	////////////////////////////////////////////////////////////////////////////

	public void println(String message)
	{
		this.print(message + "\n");
	}

	////////////////////////////////////////////////////////////////////////////
	
	public void debug(String message)
	{
		//  Display the message if flagged as active
		if (Debug.isActive())
		{
			// When the switch is off, the message is dropped without any output.
			this.println(message);
		}
	}

	////////////////////////////////////////////////////////////////////////////
}
