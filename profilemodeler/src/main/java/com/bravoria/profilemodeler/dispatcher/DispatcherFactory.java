/*
 * Builds one dispatcher for each class name in dispatcherClasses by reflection and keeps them in
 * that order. The order sets the menu order and, through DefaultDispatcher's counter, the command
 * ids. Dispatchers are found by iterating or by exact name.
 */
package com.bravoria.profilemodeler.dispatcher;

import com.bravoria.profilemodeler.service.ServicesFactory;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

/**
 * The dispatcher factory instantiates and initializes the dispatchers
 * named in its list of dispatcher classes.
 *
 */

public class DispatcherFactory {

    private Collection dispatchers = null;
    private ServicesFactory services = null;

    private String[] dispatcherClasses = new String[] {
        "com.bravoria.profilemodeler.dispatcher.AddConstraintDispatcher",
        "com.bravoria.profilemodeler.dispatcher.AssignResourceIdsDispatcher",
        "com.bravoria.profilemodeler.dispatcher.ForwardEngineerProfileDispatcher",
        "com.bravoria.profilemodeler.dispatcher.ReverseEngineerProfileDispatcher"
    };

    public DispatcherFactory(ServicesFactory services) throws IllegalAccessException,ClassNotFoundException,InstantiationException {

        dispatchers = new Vector();
        
        for (int x = 0; x < dispatcherClasses.length; x++) {
            
            // Each class needs a public no-argument constructor and must implement IDispatcher.
            // Any failure stops construction and propagates to the addin's Initialize.
            IDispatcher d = (IDispatcher) Class.forName(dispatcherClasses[x]).newInstance();
            d.initialize(services,this);
            dispatchers.add(d);
                
        }

    }
    
    public Iterator getDispatchers() {
        return dispatchers.iterator();
    }
    
    /**
     * Returns the first dispatcher whose getName equals name exactly, or null if none does.
     */
    public IDispatcher getDispatcher(String name) {
        
        IDispatcher dispatcher = null;
        Iterator dispatchers = getDispatchers();
        
        while (dispatchers.hasNext()) {
            IDispatcher d = (IDispatcher)dispatchers.next();
            if (d.getName().equals(name)) {
                dispatcher = d;
                break;
            }
        }
        
        return dispatcher;
        
    }
    
}
