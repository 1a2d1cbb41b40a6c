// Stand-in for the IDE's ITemplateSection (org.eclipse.pde.ui.templates): only what the wizards use.
package org.eclipse.pde.ui.templates;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.pde.core.plugin.IPluginModelBase;

public interface ITemplateSection {
    void addPages(Wizard wizard);
    void execute(IProject project, IPluginModelBase model, IProgressMonitor monitor) throws CoreException;
}
