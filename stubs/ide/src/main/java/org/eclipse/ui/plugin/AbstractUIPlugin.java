// Stand-in for the IDE's UI plug-in base class: a plug-in created by the host with its descriptor.
package org.eclipse.ui.plugin;

public abstract class AbstractUIPlugin {
    private final PluginDescriptor descriptor;

    protected AbstractUIPlugin(PluginDescriptor descriptor) {
        this.descriptor = descriptor;
    }

    public PluginDescriptor getDescriptor() {
        return descriptor;
    }
}
