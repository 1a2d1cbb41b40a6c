// Stand-in for the IDE's IPluginObject (org.eclipse.pde.core.plugin): only what the wizards use.
package org.eclipse.pde.core.plugin;

public interface IPluginObject {
    IPluginModelBase getModel();
    String getName();
    boolean isInTheModel();
}
