// Stand-in for the IDE's IPluginModel (org.eclipse.pde.core.plugin): only what the wizards use.
package org.eclipse.pde.core.plugin;

public interface IPluginModel extends IPluginModelBase {
}
