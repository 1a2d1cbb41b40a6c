// Stand-in for the IDE's plug-in registry: the plug-ins the IDE knows, by id.
package org.eclipse.pde.internal.core;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.pde.core.IIdentifiable;
import org.eclipse.pde.core.plugin.IPlugin;
import org.eclipse.pde.core.plugin.IPluginModelBase;

public class PDECore {
    private static final PDECore DEFAULT = new PDECore();

    private final Map<String, IPlugin> plugins = new HashMap<>();

    public static PDECore getDefault() {
        return DEFAULT;
    }

    public void register(IPluginModelBase model) {
        plugins.put(((IIdentifiable) model.getPluginBase()).getId(), (IPlugin) model.getPluginBase());
    }

    /** The known plug-in with that id, or null; any version matches. */
    public IPlugin findPlugin(String id, String version, int match) {
        return plugins.get(id);
    }
}
