// Stand-in for the IDE's plug-in model: a plug-in with its id and class.
package org.eclipse.pde.core.plugin;

import org.eclipse.core.resources.Resource;

public class PluginModel extends PluginModelBase implements IPluginModel {
    public PluginModel(String id, String className, Resource project, String installLocation) {
        super("plugin", id, project, installLocation);
        if (className != null) {
            base.setAttribute("class", className);
        }
    }
}
