/*
 * Builds the wizard's single template section the same way as FragmentWizard, but passes true to
 * FragmentWizardSection; that flag is the only difference between the two wizards.
 */
package com.ibm.xde.mda.interaction.wizards;

import org.eclipse.pde.ui.IPluginContentWizard;
import org.eclipse.pde.ui.templates.ITemplateSection;
import org.eclipse.pde.ui.templates.NewPluginTemplateWizard;

public class PluginWizard extends NewPluginTemplateWizard implements IPluginContentWizard
{
    protected FragmentWizardSection _wizardPage;

    public ITemplateSection[] createTemplateSections ()
    {
        ITemplateSection[] sections = null;
        try
        {
            // A failure here is caught below, and the method then returns null after printing the
            // stack trace.
            _wizardPage = new FragmentWizardSection(true);
            sections = new ITemplateSection[1];
            sections[0] = _wizardPage;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return sections;
    }
}
