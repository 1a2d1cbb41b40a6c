package com.bravoria.profilemodeler.dispatcher;

import com.bravoria.rcsi.Convert;
import com.bravoria.rjcb.ComException;
import com.bravoria.rms.IRMSElement;
import com.bravoria.rms.IRMSElements;
import com.bravoria.rms.IRMSModel;
import com.bravoria.rms.IRMSRuleActivationRecord;
import com.bravoria.rms.IRMSRuleActivationRecords;
import com.bravoria.rms.IRMSRuleFilter;
import com.bravoria.rms.IRMSStatusItem;
import com.bravoria.rms.IRMSValidation;
import com.bravoria.uml70.IUMLElement;
import com.bravoria.uml70.IUMLPackage;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Forward Engineer a Profile Dispatcher
 * 
 */

public class ForwardEngineerProfileDispatcher extends DefaultDispatcher
{
    /* (non-Javadoc)
     * @see com.bravoria.profilemodeler.dispatcher.IDispatcher#getName()
     */
    public String getName()
    {
        return "Foward Engineer to Profile File";
    }

    /* (non-Javadoc)
     * @see com.bravoria.profilemodeler.dispatcher.IDispatcher#perform()
     */
    public boolean perform()
    {
        // perform() always returns false; the only outcome that matters is the side effect and any
        // output it prints.
        boolean rc = false;
    	String file = null;
		IRMSModel rmsModel = null;
        try
        {
			services.getModelServerService().startAction(true);
	    	IRMSElements selection = services.getUserInterfaceService().getExplorerSelection();
	    	// Only the first explorer item is used, and COM collections are 1-based here. If it is
	    	// not a package, Convert gives null, the next line throws into the catch below and no
	    	// file is asked for.
	    	IUMLPackage p = (IUMLPackage)Convert.to(IUMLPackage.class, selection.Item(1));
			rmsModel = ((IUMLElement)p.GetModel()).GetRMSModel();

			// A validation failure shows an error and leaves file null, so the engine step below
			// is skipped.
			if(!validateModel (rmsModel))
			{
				Display display = Display.getCurrent();
				Shell shell = display.getActiveShell();
				shell.getShell().forceActive();
				MessageDialog.openError(display.getActiveShell(), "MDA Profile Tool", "Please validate the model and fix any errors before forward engineering");
			}
			else
			{
		        // The dialog returns null on cancel, which skips the rest.
		        FileDialog dialog = new FileDialog(Display.getCurrent().getActiveShell(), SWT.SAVE | SWT.SINGLE);
		        dialog.setText("Specify a Profile file for Forward Engineering");
		        String[] filterExt = { "*.prx" };
		        dialog.setFilterExtensions(filterExt);
		        dialog.setFileName(p.getName()+".prx");
		        file = dialog.open();
			}
			// An exception above skips this completeAction; the catch completes the action instead.
			services.getModelServerService().completeAction();
        }
        catch(Exception e)
        {
            PrintWriter p = services.getOutputService().getPrintWriter();
            e.printStackTrace(p);            
            completeStartedAction();
        }
		
		// now perform the operation and clean up the screen
		if(file != null && rmsModel != null)
		{
			boolean bError = false;
			try
			{		
		        services.getEngine().ForwardEngineer(services.getModelServerService().getClient(), rmsModel, file);
			}
		    catch(ComException e)
		    {
		        int code = e.getCode();
		        // These two COM codes print their description; any other code prints its stack trace.
		        if(code == -2147483647 || code == -1073741823)
		            services.getOutputService().println(e.getDescription());
		        else
		            e.printStackTrace(services.getOutputService().getPrintWriter());
				if (code == -1073741823)
				{
					Display display = Display.getCurrent();
					MessageDialog.openError(display.getActiveShell(), "Profile generation", "An error occurred during profile generation. Please check the output view \"Rational XDE\" for details.");
				}
				// Every failure sets bError, so finally skips the cleanup and registry steps.
				bError = true;
		    }
		    catch(Exception e)
		    {
		        PrintWriter p = services.getOutputService().getPrintWriter();
		        e.printStackTrace(p);            
		        bError = true;
		    }
			finally
			{
			  //cleanOldProfiles and produceRegistryFile after everything else is completed
			  if (!bError) {
				// The old profile cache is removed before the registry file is imported, so the
				// next load reads the new profile.
				cleanOldProfiles();
				produceRegistryFile(file);
			  }
			}
		}

        return rc;
    }

	private boolean validateModel (IRMSModel rmsModel) throws IOException
	{
		boolean rc = true;

		IRMSRuleActivationRecords[] ruleActivationRecords = new IRMSRuleActivationRecords[1];
		IRMSValidation rmsValidation = (IRMSValidation)Convert.to(IRMSValidation.class, rmsModel);
		IRMSRuleFilter excludeRuleFilter[] = new IRMSRuleFilter[1];
		excludeRuleFilter[0] = rmsValidation.CreateRuleFilter();

		// -1 and the one-element filter and record arrays are passed as given; the records come
		// back in slot 0.
		rmsValidation.Validate (-1, excludeRuleFilter,ruleActivationRecords);
		
		IRMSRuleActivationRecords records = ruleActivationRecords[0];
		rc = evaluateRecords (records);
		return rc;
	}

	/**
	 * Walks the record tree depth first and returns false at the first leaf with severity 8; an
	 * empty collection returns true.
	 */
	private boolean evaluateRecords (IRMSRuleActivationRecords records)throws IOException
	{
		boolean result = true;

		int recordsCount = records.getCount();
		IRMSRuleActivationRecord record;

		for (int x = 1; x <= recordsCount; x++)
		{
			record = records.Item(x);
			int subRecCount = record.getSubRecordCount();

			if ( subRecCount > 0 )
			{
				if (evaluateRecords ((IRMSRuleActivationRecords)record.getSubRecords()) == false)
				{
					result = false;
					break;
				}
			}
			else
			{
				// Leaf records are cast to IRMSStatusItem, so a leaf of any other type throws out
				// of validateModel.
				int severity = ((IRMSStatusItem)record).getSeverity();
				if (severity == 8)
				{
					System.out.println("Rule '" + ((IRMSStatusItem)record).getMessage() + "' is violated. ");	
					result = false;
					break;
				}
			}
		}

		return result; // no rule violated
	}

    /* (non-Javadoc)
     * @see com.bravoria.profilemodeler.dispatcher.DefaultDispatcher#canAccessForSelection(java.lang.Object[])
     */
    public boolean canAccessForSelection(Object[] selection)
    {
        boolean rc = super.canAccessForSelection(selection);
        if(rc)
        {
            try
            {
                IRMSElement root;
                // Every selected element must be its own model's root; one non-root entry disables
                // the action.
                for(int x = 0; x < selection.length; x++)
                {
                    IRMSElement element = (IRMSElement)Convert.to(IRMSElement.class, selection[x]);
                    root = element.getModel().getRoot();
                    if(!element.getIdStr().equals(root.getIdStr()))
                    {
                        rc = false;
                        break;
                    }
                }
                
            }
            catch(Exception e)
            {
                PrintWriter p = services.getOutputService().getPrintWriter();
                e.printStackTrace(p);            
                rc = false;
            }
            
        }
        return rc;
    }

    /**
     * Create registry file.
     */
    private static void produceRegistryFile(String filename)
    {
        // now create registry file
        int i = filename.lastIndexOf("."); //find extension
        // For C:\p\Foo.prx, profileName is Foo and the reg file is C:\p\Foo.reg. A name with no
        // extension, such as C:\p.d\Foo, keeps all of it: Foo and C:\p.d\Foo.reg.
        int j = filename.lastIndexOf(File.separator); //find filename
        if (i <= j) i = filename.length();
        String profileName = filename.substring(j+1, i);
        String rootfilename = filename.substring(0, i);
        String regfilename = rootfilename + ".reg";
        File file = new File(regfilename);
        try
        {
            //create a new file - truncate if already existed
            FileWriter fw = new FileWriter(file);
            fw.write("Windows Registry Editor Version 5.00\n\n");
            fw.write("[HKEY_LOCAL_MACHINE\\SOFTWARE\\Rational Software\\XDE\\Model Server\\1.1\\Languages\\UML 7.0\\Profiles\\" + profileName + "]\n");
            fw.write("\"CopyIntoModel\"=dword:00000001\n");
            StringBuffer buffer = new StringBuffer();
            // Each backslash is doubled, because .reg string values escape it: C:\p\Foo.prx
            // becomes C:\\p\\Foo.prx.
            for(int k = 0; k < filename.length(); k++) {  
               char c=filename.charAt(k);
               if(c=='\\')
               	  buffer.append("\\\\");
               else
               	  buffer.append(c);
            } 
            filename = buffer.toString();
            fw.write("\"Path\"=\"" + filename + "\"\n");
            fw.write("\"Status\"=dword:00000001\n");
            fw.write("\"Version\"=\"1.0a\"\n");
            fw.flush();
            fw.close();
            // The .reg file is opened through cmd, which hands it to the registry's associated
            // handler.
            executeCommandLine("cmd.exe /C \"" + regfilename + "\"");
        } catch (Exception e)
        {
			  System.out.println("Exception in FEPD.produceRegistryFile():" + e);
        }
    }

    /**
     * Clean old profiles.
     */
	private static void cleanOldProfiles()
    {
      // /S /Q deletes the whole Profiles folder with no prompt; the path is expanded by cmd, not
      // by Java.
      executeCommandLine("cmd.exe /C rd /S /Q \"%USERPROFILE%\\Application Data\\Rational\\XDE\\Profiles\"");
    }

    /**
     * Execute the command line and wait for it to finish.
     */
    private static void executeCommandLine(String cmdline)
    {
		try
		{
			// The single-string exec splits on whitespace, so the quoting inside cmdline is left
			// for cmd.exe to read.
			Process process = Runtime.getRuntime().exec(cmdline);
			try {
				// Blocks until the command exits; an interrupt restores the flag and goes on to
				// close the streams.
				process.waitFor();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();   // propagate
			}
			process.getErrorStream().close();
			process.getInputStream().close();
			process.getOutputStream().close();
		}
		catch (IOException e)
		{
			System.out.println("Exception in in FEPD.executeCommandLine():" + e);
		}
    }
}
