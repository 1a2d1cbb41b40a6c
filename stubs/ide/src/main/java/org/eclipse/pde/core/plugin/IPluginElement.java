// Stand-in for the IDE's IPluginElement (org.eclipse.pde.core.plugin): only what the wizards use.
package org.eclipse.pde.core.plugin;

import org.eclipse.core.runtime.CoreException;

public interface IPluginElement extends IPluginObject {
    void setName(String name) throws CoreException;
    void setAttribute(String name, String value) throws CoreException;
    void add(IPluginElement child) throws CoreException;
}
