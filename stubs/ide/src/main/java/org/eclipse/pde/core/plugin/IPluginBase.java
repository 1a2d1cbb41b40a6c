// Stand-in for the IDE's IPluginBase (org.eclipse.pde.core.plugin): only what the wizards use.
package org.eclipse.pde.core.plugin;

import org.eclipse.core.runtime.CoreException;

public interface IPluginBase extends IPluginObject {
    void add(IPluginImport pluginImport) throws CoreException;
    void add(IPluginExtension extension) throws CoreException;
    IPluginLibrary[] getLibraries();
    IPluginImport[] getImports();
}
