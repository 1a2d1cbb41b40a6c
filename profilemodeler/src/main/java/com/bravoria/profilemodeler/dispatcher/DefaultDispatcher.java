/*
 * Base for all dispatchers. It holds the shared services and factory, gives each instance a
 * sequential id, and supplies defaults for the name, perform and the selection check. Subclasses
 * call super.canAccessForSelection first and then narrow the result. Their perform methods call
 * completeStartedAction when an exception interrupts an action.
 */
package com.bravoria.profilemodeler.dispatcher;

import com.bravoria.profilemodeler.service.ServicesFactory;
import com.bravoria.rcsi.Convert;
import com.bravoria.rms.IRMSElement;
import com.bravoria.uml70.IUMLModel;

import java.io.PrintWriter;

/**
 * A default implementation for an IDispatcher.
 */

public abstract class DefaultDispatcher implements IDispatcher {

    /**
     * Shared by all instances and advanced under the class lock, so ids are unique across every
     * factory; the first factory's four dispatchers get 0 to 3.
     */
    private static int idSequence = 0;
    protected ServicesFactory services = null;
    protected DispatcherFactory dispatcherFactory = null;
    protected int id = 0;

    public DefaultDispatcher() {
    }

    public void initialize(ServicesFactory services, DispatcherFactory dispatcherFactory) {
        this.services = services;
        this.dispatcherFactory = dispatcherFactory;
        synchronized (DefaultDispatcher.class) {
            this.id = idSequence++;
        }
    }

    public int getId() {
        return id;
    }
    /**
     * Falls back to the fully qualified class name when a subclass gives no label.
     */
    public String getName() {
        return this.getClass().getName();
    }

    public boolean perform() {

        boolean rc = false;

        try {
            rc = true;
        } catch (Exception e) {
            PrintWriter p = services.getOutputService().getPrintWriter();
            e.printStackTrace(p);
        }

        return rc;
    }

    public boolean canAccessForSelection(Object[] selection) {
        // Each selected element's model must have a profile named "Profile" applied
        boolean rc = true;
        try {
            for (int x = 0; x < selection.length; x++ ) {
                IRMSElement element = (IRMSElement) Convert.to(IRMSElement.class,selection[x]);
                IRMSElement root = element.getModel().getRoot();
                IUMLModel model = (IUMLModel) Convert.to(IUMLModel.class,root);
                String profiles = model.getAppliedProfiles();
                // This is a plain, case-sensitive substring test, so an applied profiles string
                // containing "MyProfile" also passes. A null string or any exception fails the
                // check, while an empty selection passes.
                if (profiles == null || profiles.indexOf("Profile") == -1) {
                    rc = false;
                    break;
                }
            }
        } catch (Exception e) {
            PrintWriter p = services.getOutputService().getPrintWriter();
            e.printStackTrace(p);
            rc = false;
        }
        return rc;
    }

    /**
     * Completes the model server action that perform started, when an exception skipped perform's
     * own completeAction; a failure here is printed as well.
     */
    protected void completeStartedAction() {
        try {
            services.getModelServerService().completeAction();
        } catch (Exception e) {
            PrintWriter p = services.getOutputService().getPrintWriter();
            e.printStackTrace(p);
        }
    }
}
