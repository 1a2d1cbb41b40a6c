// Stand-in for the IDE's IPluginContentWizard (org.eclipse.pde.ui): only what the wizards use.
package org.eclipse.pde.ui;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.pde.core.plugin.IPluginModelBase;
import org.eclipse.pde.ui.templates.IFieldData;

public interface IPluginContentWizard {
    void init(IPluginStructureData structureData, IFieldData fieldData);
    void addPages();
    boolean performFinish(IProject project, IPluginModelBase model, IProgressMonitor monitor);
}
