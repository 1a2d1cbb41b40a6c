/*
 * Runs the engine's resource id assignment over the model of the selected element, offered only
 * when every selected element is its model's root. perform reads the selection inside a model
 * server action, completes that action, and then calls the engine with the model server client and
 * the model.
 */
package com.bravoria.profilemodeler.dispatcher;

import com.bravoria.rcsi.Convert;
import com.bravoria.rms.IRMSElement;
import com.bravoria.rms.IRMSElements;
import com.bravoria.rms.IRMSModel;
import com.bravoria.uml70.IUMLElement;
import com.bravoria.uml70.IUMLPackage;

import java.io.PrintWriter;

public class AssignResourceIdsDispatcher extends DefaultDispatcher {
    
    public String getName() {
        return "Assign Resource IDs";
    }

    public boolean perform() {
        
        boolean rc = false;
        try {
            
            services.getModelServerService().startAction(true);            
            IRMSElements selection = services.getUserInterfaceService().getExplorerSelection();
            
            // Only the first selected element is used; it is converted to a package to reach its
            // model.
            IUMLPackage p = (IUMLPackage) Convert.to(IUMLPackage.class,selection.Item(1));
            IRMSModel model = ((IUMLElement)p.GetModel()).GetRMSModel();
            
            services.getModelServerService().completeAction();
            // This engine call runs after completeAction, outside the action started above.
            services.getEngine().AssignResourceIds(services.getModelServerService().getClient(),model);
            
        } catch (Exception e) {
            PrintWriter p = services.getOutputService().getPrintWriter();
            e.printStackTrace(p);
            completeStartedAction();
        }
        return rc;
    }

    public boolean canAccessForSelection(Object[] selection) {
        
        boolean rc = super.canAccessForSelection(selection);
        if (rc) {
            // Every selected element must be the root of its model
            try {
                for (int x = 0; x < selection.length; x++ ) {
                    IRMSElement element = (IRMSElement) Convert.to(IRMSElement.class,selection[x]);
                    // An element passes only when its id string equals that of its model's root,
                    // so any nested element disables the command.
                    IRMSElement root = element.getModel().getRoot();
                    if (!element.getIdStr().equals(root.getIdStr())) {
                        rc = false;
                        break;
                    }
                }
            } catch (Exception e) {
                PrintWriter p = services.getOutputService().getPrintWriter();
                e.printStackTrace(p);
                rc = false;
            }
        }
        return rc;
    }
    

}
