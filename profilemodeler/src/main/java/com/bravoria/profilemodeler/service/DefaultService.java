/*
 * Base for services: it stores the factory handed to initialize so that subclasses can reach other
 * services through it.
 */
package com.bravoria.profilemodeler.service;

import java.io.IOException;

/**
 * Default implementation of an open tools service
 * 
 */
public abstract class DefaultService implements IService
{
	protected ServicesFactory services = null;

	/**
	 * A later call replaces the stored factory.
	 */
	public void initialize(ServicesFactory services) throws IOException
	{
		//  Cache the services factory
		this.services = services;
	}
}
