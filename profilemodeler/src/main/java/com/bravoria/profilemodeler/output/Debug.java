/*
 * Holds a single global switch that DefaultOutputService.debug reads to decide whether to print.
 */
package com.bravoria.profilemodeler.output;

public class Debug
{
	////////////////////////////////////////////////////////////////////////////

	// The active flag
	private static boolean active = false;

	////////////////////////////////////////////////////////////////////////////
	
	public static boolean isActive()
	{
		// active is private and nothing in this class assigns it, so this returns false.
		return active;
	}

	////////////////////////////////////////////////////////////////////////////
}
