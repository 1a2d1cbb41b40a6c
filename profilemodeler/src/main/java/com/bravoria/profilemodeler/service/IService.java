package com.bravoria.profilemodeler.service;

import java.io.IOException;

/**
 * General purpose service interface
 * 
 */
public interface IService
{
	/**
	 * Initialize the service
	 * 
	 * @param services
	 * @throws IOException
	 */
	public void initialize(ServicesFactory services) throws IOException;
}
