/*
 * Page whose one control is a prefix text field, prefilled with $TransformationPrefix$, that the
 * wizard reads on Finish.
 */
package $packageName$.startExample.ui;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * The page on which the $transformation$ transformation is set up.
 */
public class $Volvo1DialogPage$ extends WizardPage
{
    private Text prefix;

    public $Volvo1DialogPage$()
    {
        super("$TransformationPrefix$Page");
        setTitle("$transformation$");
    }

    public void createControl(Composite parent)
    {
        prefix = new $Volvo1GUICreator$().createPrefixField(parent, "$TransformationPrefix$");
        // The page's control is the composite holding label and field, not the field itself, so
        // both are shown.
        setControl(prefix.getParent());
    }

    public String getPrefix()
    {
        // Valid only after createControl has set prefix; before that prefix is null.
        return prefix.getText();
    }
}
