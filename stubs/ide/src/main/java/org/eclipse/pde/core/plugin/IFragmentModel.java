// Stand-in for the IDE's IFragmentModel (org.eclipse.pde.core.plugin): only what the wizards use.
package org.eclipse.pde.core.plugin;

public interface IFragmentModel extends IPluginModelBase {
}
