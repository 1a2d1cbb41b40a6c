/*
 * Contract for text output: plain and line-terminated printing, logging, debug output gated by a
 * switch, and a PrintWriter view that feeds the same output. Implementations are set up through
 * the two-argument initialize, which also supplies the identification shown with each message.
 */
package com.bravoria.profilemodeler.output;

import com.bravoria.profilemodeler.service.IService;
import com.bravoria.profilemodeler.service.ServicesFactory;

import java.io.IOException;
import java.io.PrintWriter;

public interface IOutputService extends IService
{
	/**
	 * Initialize the service and set the identification used when printing
	 * @param services the services mediator
	 * @param identification the identification shown with the output
	 */
	void initialize(ServicesFactory services, String identification) throws IOException;

	/**
	 * Add text to the output with a trailing newline
	 * @param message the text to display
	 */
	void println(String message);

	/**
	 * Add text to the output
	 * @param message the text to display
	 */
	void print(String message);

	/**
	 * Add log entry to the output with a trailing newline
	 * @param message the text to display
	 */
	void log(String message);

	/**
	 * If active send the debug text to the output with a trailing newline
	 * @param message the text to display
	 */
	void debug(String message);

	/**
	 * @return an open print writer
	 */
	PrintWriter getPrintWriter();
}
