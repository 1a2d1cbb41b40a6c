/*
 * Gives the PDE new-plugin template wizard one template section, a FragmentWizardSection built
 * with false, and keeps that section in _wizardPage as well as returning it.
 */
package com.ibm.xde.mda.interaction.wizards;

import org.eclipse.pde.ui.IPluginContentWizard;
import org.eclipse.pde.ui.templates.ITemplateSection;
import org.eclipse.pde.ui.templates.NewPluginTemplateWizard;

public class FragmentWizard extends NewPluginTemplateWizard implements IPluginContentWizard
{
    protected FragmentWizardSection _wizardPage;

    public ITemplateSection[] createTemplateSections ()
    {
        ITemplateSection[] sections = null;
        try
        {
            // If this constructor throws, the exception's stack trace is printed and the method
            // returns null instead of an array.
            _wizardPage = new FragmentWizardSection(false);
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
