// Stand-in for the IDE's IPluginModelFactory (org.eclipse.pde.core.plugin): only what the wizards use.
package org.eclipse.pde.core.plugin;

public interface IPluginModelFactory {
    IPluginImport createImport();
    IPluginElement createElement(IPluginObject parent);
}
