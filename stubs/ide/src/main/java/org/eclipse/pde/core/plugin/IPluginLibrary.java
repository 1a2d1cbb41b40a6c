// Stand-in for the IDE's IPluginLibrary (org.eclipse.pde.core.plugin): only what the wizards use.
package org.eclipse.pde.core.plugin;

public interface IPluginLibrary extends IPluginObject {
}
