// Stand-in for the IDE's IPlugin (org.eclipse.pde.core.plugin): only what the wizards use.
package org.eclipse.pde.core.plugin;

public interface IPlugin extends IPluginBase {
    String getClassName();
}
