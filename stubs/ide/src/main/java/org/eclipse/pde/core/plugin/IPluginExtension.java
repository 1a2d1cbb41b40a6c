// Stand-in for the IDE's IPluginExtension (org.eclipse.pde.core.plugin): only what the wizards use.
package org.eclipse.pde.core.plugin;

import org.eclipse.core.runtime.CoreException;

public interface IPluginExtension extends IPluginObject {
    void add(IPluginElement child) throws CoreException;
}
