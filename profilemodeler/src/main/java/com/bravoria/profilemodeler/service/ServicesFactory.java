/*
 * Builds and holds every service the tool uses, so other classes reach them through one object.
 * The constructor first obtains the XDE application by querying the shell with the GUID string and
 * converting the result, then creates the model server, OCL, output and UI services in that order,
 * handing each one this factory, and creates the profile engine last. Services are given the
 * factory before it is complete, so an initialize must not use a getter for a service created
 * after it. Any IOException stops construction. The getters return the same instances for the
 * factory's lifetime.
 */
package com.bravoria.profilemodeler.service;

import com.bravoria.profileengine.IXDEProfileEngine;
import com.bravoria.profileengine.XDEProfileEngine;
import com.bravoria.profilemodeler.modelserver.DefaultModelServerService;
import com.bravoria.profilemodeler.modelserver.IModelServerService;
import com.bravoria.profilemodeler.ocl.DefaultOCLService;
import com.bravoria.profilemodeler.ocl.IOCLService;
import com.bravoria.profilemodeler.output.DefaultOutputService;
import com.bravoria.profilemodeler.output.IOutputService;
import com.bravoria.profilemodeler.ui.DefaultUserInterfaceService;
import com.bravoria.profilemodeler.ui.IUserInterfaceService;
import com.bravoria.rcsi.Convert;
import com.bravoria.rcsi.IRSShell;
import com.bravoria.xdepkg.IXDEApp;

import java.io.IOException;

/**
 * Simple container for commonly used services such as model server.
 * <p>
 * Having these services in a single place eliminates the need to pass them to each class.
 */
public class ServicesFactory
{
	////////////////////////////////////////////////////////////////////////////
	//  Class constants

	/**
	 * The client name used to identify this application in the output.
	 */
	public static final String CLIENT_NAME = "MDA Profile Tool";

	////////////////////////////////////////////////////////////////////////////
	//  Instance variables

	private IModelServerService modelServerService = null;
	/**
	 * Each service field is assigned once in the constructor and never replaced.
	 */
	private IOCLService oclService = null;
	private IOutputService outputService = null;
	private IUserInterfaceService userInterfaceService = null;
	/**
	 * Obtained from the shell by the GUID lookup before anything else is created.
	 */
	private IXDEApp xde = null;
	/**
	 * Stored after the XDE lookup, so it is available to services initialized later in the
	 * constructor.
	 */
	private IRSShell shell = null;
	/**
	 * Created last and never given this factory.
	 */
	private IXDEProfileEngine engine = null;

	////////////////////////////////////////////////////////////////////////////
	//  Class variables

	private static String xdeGUID = "{27F15062-DCD1-11D2-8D39-00105A133BD7}";

	////////////////////////////////////////////////////////////////////////////

	public ServicesFactory(IRSShell shell) throws IOException
	{
		//  Get an interface to the XDE scripting server
		this.xde = (IXDEApp)Convert.to(IXDEApp.class, shell.QueryService(shell.RSGuid(ServicesFactory.xdeGUID)));

		//  Cache the shell
		this.shell = shell;
		
		//  Instantiate a model server wrapper
		this.modelServerService = new DefaultModelServerService();

		//  Hand off a pointer to the service factory
		this.modelServerService.initialize(this);

		//  Instantiate a new OCL service
		this.oclService = new DefaultOCLService();

		//  Hand off a pointer to the service factory
		this.oclService.initialize(this);

		//  Instantiate a new Output service
		this.outputService = new DefaultOutputService();

        // Uses the two-argument form so every output line is identified with CLIENT_NAME.
        this.outputService.initialize(this, CLIENT_NAME);

		//  Instantiate a new UI service
		this.userInterfaceService = new DefaultUserInterfaceService();

		//  Hand off a pointer to the service factory
		this.userInterfaceService.initialize(this);

		//  Instantiate an instance of the XDE Profile Engine
		this.engine = new XDEProfileEngine();
	}

	////////////////////////////////////////////////////////////////////////////
	
	// Prevent the use of the default constructor
	private ServicesFactory()
	{
		
	}

	////////////////////////////////////////////////////////////////////////////

	public IModelServerService getModelServerService()
	{
		//  Return the reference
		return this.modelServerService;
	}

	////////////////////////////////////////////////////////////////////////////

	public IOCLService getOCLService()
	{
		//  Return the  reference
		return this.oclService;
	}

	////////////////////////////////////////////////////////////////////////////
	
	public IOutputService getOutputService()
	{
		//  Return the reference
		return this.outputService;
	}

	////////////////////////////////////////////////////////////////////////////
	
	public IUserInterfaceService getUserInterfaceService()
	{
		//  Return the reference
		return this.userInterfaceService;
	}

	////////////////////////////////////////////////////////////////////////////
	
    public IXDEApp getXDE()
    {
        //  Return the reference
        return this.xde;
    }

	////////////////////////////////////////////////////////////////////////////

	public IRSShell getShell()
	{
		//  Return the reference
		return this.shell;
	}

	////////////////////////////////////////////////////////////////////////////

	public IXDEProfileEngine getEngine()
	{
		// Null is impossible, because the only public constructor always creates the engine.
		return this.engine;
	}

	////////////////////////////////////////////////////////////////////////////
}
