// Stand-in for the IDE's IFragment (org.eclipse.pde.core.plugin): only what the wizards use.
package org.eclipse.pde.core.plugin;

public interface IFragment extends IPluginBase {
    String getPluginId();
}
