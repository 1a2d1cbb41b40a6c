// Stand-in for the IDE's template content wizard: a JFace wizard made of template sections, which it asks for
// their pages, initializes from the new project's data and executes on finish.
package org.eclipse.pde.ui.templates;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.pde.core.plugin.IPluginModelBase;
import org.eclipse.pde.ui.IPluginContentWizard;
import org.eclipse.pde.ui.IPluginStructureData;

public abstract class NewPluginTemplateWizard extends Wizard implements IPluginContentWizard {
    private ITemplateSection[] sections;

    public abstract ITemplateSection[] createTemplateSections();

    public ITemplateSection[] getTemplateSections() {
        if (sections == null) {
            sections = createTemplateSections();
        }
        return sections;
    }

    public void init(IPluginStructureData structureData, IFieldData fieldData) {
        for (ITemplateSection section : getTemplateSections()) {
            ((OptionTemplateSection) section).initializeFields(structureData, fieldData);
        }
    }

    public void addPages() {
        for (ITemplateSection section : getTemplateSections()) {
            section.addPages(this);
        }
    }

    /**
     * Unlike the IDE's template wizard, this neither reports progress nor adds the sections'
     * required plug-ins as imports; each section's execute is the only work done.
     */
    public boolean performFinish(IProject project, IPluginModelBase model, IProgressMonitor monitor) {
        try {
            for (ITemplateSection section : getTemplateSections()) {
                section.execute(project, model, monitor);
            }
            return true;
        } catch (CoreException e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean performFinish() {
        return true;
    }
}
