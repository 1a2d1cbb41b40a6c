/*
 * Reverse engineers a profile file into the model of the selected package. perform opens a
 * model-server action and reads the package's model and the directory of its model file. It then
 * sets up a save dialog that defaults to the package name plus .prx, completes the action, and
 * shows the dialog. Only once a file is chosen does it call the engine, outside the action, with
 * the file, model and directory, and any failure is written to the output view.
 * canAccessForSelection enables the dispatcher only for model roots.
 */
package com.bravoria.profilemodeler.dispatcher;

import com.bravoria.rcsi.Convert;
import com.bravoria.rjcb.ComException;
import com.bravoria.rms.IRMSElement;
import com.bravoria.rms.IRMSElements;
import com.bravoria.rms.IRMSModel;
import com.bravoria.uml70.IUMLPackage;
import com.bravoria.xdepkg.IXDEModelFile;

import java.io.File;
import java.io.PrintWriter;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.FileDialog;

/**
 * ReverseEngineer a profile Dispatcher
 * 
 */
public class ReverseEngineerProfileDispatcher extends DefaultDispatcher
{


    /* (non-Javadoc)
     * @see com.bravoria.profilemodeler.dispatcher.IDispatcher#getName()
     */
    public String getName()
    {
        return "Reverse Engineer from Profile File";
    }

    /* (non-Javadoc)
     * @see com.bravoria.profilemodeler.dispatcher.IDispatcher#perform()
     */
    public boolean perform()
    {
        boolean rc = false;
        // path is the folder that holds the package's model file, and it is passed to the engine
        // with the chosen profile.
        String file = null; String path = null;
        IRMSModel rmsModel = null;
        try
        {
        	services.getModelServerService().startAction(true);
			IRMSElements selection = services.getUserInterfaceService().getExplorerSelection();
			// Only the first explorer item is read, and the COM collection here is indexed from 1.
			IUMLPackage uPackage = (IUMLPackage)Convert.to(IUMLPackage.class, selection.Item(1));
			IRMSElement rPackage = (IRMSElement)Convert.to(IRMSElement.class, uPackage);
			IXDEModelFile xfile = services.getXDE().getModelHandler().GetModelFileForElement(rPackage);
			File f = new File(xfile.getPath());
			path = f.getParent();
            rmsModel = rPackage.getModel();
            
            FileDialog dialog = new FileDialog(Display.getCurrent().getActiveShell(), SWT.SAVE | SWT.SINGLE);
            dialog.setText("Specify a Profile file for Reverse Engineering");
            String[] filterExt = { "*.prx" };
            dialog.setFilterExtensions(filterExt);
            dialog.setFileName(uPackage.getName()+".prx");
        	// The action is completed before the dialog opens, so it is not held while the user
        	// picks a file; an exception earlier skips this line, and the catch completes the
        	// started action instead.
        	services.getModelServerService().completeAction();
			// open returns null on cancel, which skips the engine call below.
			file = dialog.open();
        }
        catch(Exception e)
        {
            PrintWriter p = services.getOutputService().getPrintWriter();
            e.printStackTrace(p);            
            completeStartedAction();
        }
		
		// now perform the operation and clean up the screen
		if(file != null)
		{
	        try
	        {
		        // Runs after the action has ended, using the model server's client.
		        services.getEngine().ReverseEngineer(services.getModelServerService().getClient(), file, rmsModel, path);
		    }
		    catch(ComException e)
		    {
		        int code = e.getCode();
		        // As in the forward case, these two codes print their description, any other code its
		        // stack trace, and only -1073741823 shows a dialog; there is no later step to skip.
		        if(code == -2147483647 || code == -1073741823)
		            services.getOutputService().println(e.getDescription());
		        else
		            e.printStackTrace(services.getOutputService().getPrintWriter());
				if (code == -1073741823)
				{
					Display display = Display.getCurrent();
					MessageDialog.openError(display.getActiveShell(), "Reverse Engineer Profile", "An error occurred during reverse engineering a profile. Please check the output view \"Rational XDE\" for details.");						
				}
		    }
		    catch(Exception e)
		    {
		        PrintWriter p = services.getOutputService().getPrintWriter();
		        e.printStackTrace(p);                    
		    }
		}
        // rc is never changed, so perform returns false whatever happens.
        return rc;
    }

    /* (non-Javadoc)
	 * @see com.bravoria.profilemodeler.dispatcher.DefaultDispatcher#canAccessForSelection(java.lang.Object[])
	 */
    public boolean canAccessForSelection(Object[] selection)
    {
        // The base check runs first; the root test can only narrow a selection it already allows.
        boolean rc = super.canAccessForSelection(selection);
        if(rc)
        {
            try
            {
                IRMSElement root;
                // Enabled only when every selected element is its model's root; an exception
                // disables it.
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
}
