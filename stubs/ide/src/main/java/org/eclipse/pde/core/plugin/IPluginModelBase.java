// Stand-in for the IDE's IPluginModelBase (org.eclipse.pde.core.plugin): only what the wizards use.
package org.eclipse.pde.core.plugin;

import org.eclipse.pde.core.build.IBuildModel;

public interface IPluginModelBase {
    IPluginBase getPluginBase();
    IPluginModelFactory getFactory();
    IBuildModel getBuildModel();
    String getInstallLocation();
}
