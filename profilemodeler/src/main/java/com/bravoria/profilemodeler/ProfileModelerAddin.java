/*
 * Connects the profile modeling dispatchers to the host shell. Initialize builds the services and
 * dispatcher factories. It then adds an explorer menu with one command per dispatcher, each keyed
 * by a fixed command GUID and that dispatcher's id, and registers this object for status and
 * execute callbacks. superQueryStatus later enables or disables each command for the current
 * selection, and superExecute runs the dispatcher whose id matches the chosen command. Finalize
 * and both callbacks depend on the services field that Initialize sets.
 */
package com.bravoria.profilemodeler;

import com.bravoria.profilemodeler.dispatcher.DispatcherFactory;
import com.bravoria.profilemodeler.dispatcher.IDispatcher;
import com.bravoria.profilemodeler.service.ServicesFactory;
import com.bravoria.rcsi.IRSAddinProvider;
import com.bravoria.rcsi.IRSCommandBar;
import com.bravoria.rcsi.IRSCommandGroup;
import com.bravoria.rcsi.IRSCommandManager;
import com.bravoria.rcsi.IRSComponentProvider;
import com.bravoria.rcsi.IRSGuid;
import com.bravoria.rcsi.IRSMenu;
import com.bravoria.rcsi.IRSPackage;
import com.bravoria.rcsi.IRSShell;
import com.bravoria.rose.common.interaction.reno.IExecuteCallback;
import com.bravoria.rose.common.interaction.reno.IQueryStatusCallback;
import com.bravoria.rose.common.interaction.reno.ISelectionContainerManager;
import com.bravoria.rose.common.interaction.reno.IStatusCacheMasterTable;
import com.bravoria.rose.common.interaction.reno.SelectionContainerManager;
import com.bravoria.rose.extension.management.identity.ExtensionIdentity;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.Iterator;

/**
 * A Rose Addin to provide aceess to profile modeling services.
 */

public class ProfileModelerAddin
      implements IRSAddinProvider,
                      IRSComponentProvider,
                      IQueryStatusCallback,
                      IExecuteCallback {

   /**
    * Set by initializeDispatchers and compared in superExecute to tell this addin's commands apart
    * from any others routed through the callback.
    */
   private IRSGuid commandGuid = null;
   private IRSGuid commandGroupGuid = null;
   private ServicesFactory services = null;
   private DispatcherFactory dispatcherFactory = null;
   private String name = "MDA Profile Tool";

   private static final String ADDIN_COMMAND_GUID = "{26063839-F370-4219-8FC1-E217C2ED0450}";
   private static final String ADDIN_COMMAND_GROUP_GUID = "{9F1BF11A-C5C8-4165-AE26-8BFF2B92583C}";
   private static final String MODEL_EXPLORER_MENU = "{40315E2B-50F0-4405-954F-FA117BB1C074}";

   /**
    * <b>Description:</b> <br>
    *  Entry point for this Addin. 
    */
   public boolean Initialize(boolean useGUI, IRSShell requestor, IRSPackage pkg) throws IOException {
      // Exceptions from the dispatcher setup are printed to the output service and rethrown. The
      // outer catch then turns any exception into an IOException carrying only its toString text,
      // including one from the ServicesFactory constructor, which is not printed.
      try {
         services = new ServicesFactory(requestor);
         try {
            dispatcherFactory = new DispatcherFactory(services);
            initializeDispatchers();
         } catch (Exception e) {
            PrintWriter p = services.getOutputService().getPrintWriter();
            e.printStackTrace(p);
            throw e;
         }
         services.getOutputService().debug("Services and dispatcher factories are ready");
      } catch (Exception e) {
         throw new IOException(e.toString());
      }

      // return true is good, false otherwise
      return( true );
   }

   /**
    * <b>Description:</b> <br>
    *  Finalize this Addin 
    */
   public void Finalize() throws IOException {
      // services is still null here unless Initialize got past its first step.
      services.getOutputService().debug("Finalize() called");
   }

   /**
    * <b>Description:</b> <br> Returns the service for the specified service GUID
    * 
    * @return Service as object 
    */
   public Object QueryService( IRSGuid serviceID ) throws IOException {
      // No services are offered; every id yields null.
      return( null );
   }

   private static String ROSE_PACKAGE_GROUP_ID = "{536A88A0-C8F7-11D1-87B9-00A0C91E2A46}";

   /**
    * Builds the explorer menu with one command per dispatcher and registers
    * this addin for status and execute callbacks.
    */
   private void initializeDispatchers() throws IOException {

      IRSGuid commandManagerGuid = services.getShell().RSGuid("98A5669B-E446-4FF5-9E91-72D25ECA1FCD");
      IRSCommandManager commandManager = (IRSCommandManager)services.getShell().QueryService(commandManagerGuid);

      IRSGuid explorerMenuGuid = services.getShell().RSGuid(MODEL_EXPLORER_MENU);
      // The explorer menu is created inside this command group, fetched from the command manager
      // obtained just above.
      IRSCommandGroup explorerMenuGroup = commandManager.GetCommandGroup(services.getShell().RSGuid(ROSE_PACKAGE_GROUP_ID),558);

      IRSMenu profileMenu = explorerMenuGroup.CreateMenu(explorerMenuGuid,0,name,0,name,name);

      commandGuid = services.getShell().RSGuid(ADDIN_COMMAND_GUID);
      commandGroupGuid   = services.getShell().RSGuid(ADDIN_COMMAND_GROUP_GUID);

      // The menu is cast to a command bar so that a command group can be created inside it; the
      // dispatcher commands below go into that group.
      IRSCommandGroup commandGroup = ((IRSCommandBar)profileMenu).CreateCommandGroup(commandGroupGuid, 0, 0);

      Iterator dispatchers = dispatcherFactory.getDispatchers();
      while (dispatchers.hasNext()) {
          IDispatcher d = (IDispatcher)dispatchers.next();
          // Every command reuses the single addin command GUID, with the dispatcher's id as its
          // command id. superQueryStatus and superExecute rely on this same GUID and id pair to
          // find the dispatcher again.
          commandGroup.CreateCommand(commandGuid, d.getId(), d.getName(), 0,
                                               d.getName(),d.getName(),d.getName(),0,null);
          services.getOutputService().debug("Created dispatcher " + d.getName());
      }
      ISelectionContainerManager selectionContainerManager = SelectionContainerManager.getInstance();
      // Both callbacks are registered on this object under ExtensionIdentity.OTHER, the same key
      // superQueryStatus uses when writing statuses.
      selectionContainerManager.registerExecuteCallback(ExtensionIdentity.OTHER,this);
      selectionContainerManager.registerQueryStatusCallback(ExtensionIdentity.OTHER,this);
   }
   
   /**
    * Writes an enabled or disabled status for every dispatcher command. An empty selection writes
    * nothing. If startAction throws, the error goes to standard output and no status is written.
    * Other exceptions are printed to the output service. The method returns true on every path.
    */
   public boolean superQueryStatus(Object[] selection, IStatusCacheMasterTable statusTable) {
      
      if (selection.length > 0) {
         
         boolean gotAction = false;
         try {
             services.getModelServerService().startAction(false);
             gotAction = true;
         } catch (IOException ioe) {
            System.out.println("Exception in ProfileModeler.SQS: " + ioe);
         }
         
         try {

            if (gotAction) {
               Iterator dispatchers = dispatcherFactory.getDispatchers();
               while (dispatchers.hasNext()) {
                    
                  IDispatcher d = (IDispatcher)dispatchers.next();
                  
                  // By default, dispatchers start out as being disabled
                  int status = 16;
                  
                  // Example: if a selected element's model has no profile applied,
                  // DefaultDispatcher's check fails, so every dispatcher keeps status 16.
                  if (d.canAccessForSelection(selection)) {
                     // Now grant access
                     status = 3;
                  }
                    
                  // The key uses the command GUID string and dispatcher id given to CreateCommand,
                  // so each status lands on the matching menu entry.
                  statusTable.putObjectInTable(ExtensionIdentity.OTHER,
                                    ADDIN_COMMAND_GUID,
                           d.getId(),
                                             status);
                      
               }
               services.getModelServerService().completeAction();
               return true;
            }
         
         } catch (Exception e) {
            PrintWriter p = services.getOutputService().getPrintWriter();
            e.printStackTrace(p);
         }
         
      }
      
      return true;
   }
   
   /**
    * Runs the dispatcher whose id equals commandId when the GUID is this addin's. It returns true
    * if a dispatcher was found, whatever its perform returns, and false for a foreign GUID or an
    * unknown id. The parameter shadows the field, hence this.commandGuid in the comparison. With a
    * single factory, ids 0 to 3 follow the factory's class list, so id 1 runs
    * AssignResourceIdsDispatcher.
    */
   public boolean superExecute(IRSGuid commandGuid,int commandId,int executeOption,Object inputArgument,Object[] outputArgument) {

      boolean rc = false;
      try {
         if (this.commandGuid.IsSameAs(commandGuid)) {
            Iterator dispatchers = dispatcherFactory.getDispatchers();
            while (dispatchers.hasNext()) {
               IDispatcher d = (IDispatcher)dispatchers.next();
               if (d.getId() == commandId) {
                   d.perform();
                   rc = true;
                   break;
               }
            }
            return rc;
         }
      } catch (IOException ioe) {
         PrintWriter p = services.getOutputService().getPrintWriter();
         ioe.printStackTrace(p);
      }
      return rc;
   }

}
