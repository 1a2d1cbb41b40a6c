// Stand-in for the IDE's fragment model: a fragment with its id and its host plug-in's id.
package org.eclipse.pde.core.plugin;

import org.eclipse.core.resources.Resource;

public class FragmentModel extends PluginModelBase implements IFragmentModel {
    public FragmentModel(String id, String hostPluginId, Resource project) {
        super("fragment", id, project, null);
        base.setAttribute("plugin-id", hostPluginId);
    }
}
