/*
 * Contract for a dispatcher: it is initialized with the service and dispatcher factories, runs its
 * action, and says whether a selection enables it.
 */
package com.bravoria.profilemodeler.dispatcher;

import com.bravoria.profilemodeler.service.ServicesFactory;

/**
 * Dispatcher interface. 
 * 
 */
public interface IDispatcher
{
    public void initialize(ServicesFactory services, DispatcherFactory dispatchers);
    public String getName(); 
    public int getId();
    public boolean perform();
    public boolean canAccessForSelection(java.lang.Object[] selection);
}
