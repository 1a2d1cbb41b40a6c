// Stand-in for the IDE's IPluginImport (org.eclipse.pde.core.plugin): only what the wizards use.
package org.eclipse.pde.core.plugin;

public interface IPluginImport extends IPluginObject, org.eclipse.pde.core.IIdentifiable {
}
