// Stand-in for the IDE's IPluginStructureData (org.eclipse.pde.ui): only what the wizards use.
package org.eclipse.pde.ui;

public interface IPluginStructureData {
    String getPluginId();
}
