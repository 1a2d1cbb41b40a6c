/*
 * Wizard holding one page; the transformer comes from the caller, and Finish is the only step that
 * changes it.
 */
package $packageName$.startExample.ui;

import $packageName$.startExample.$Volvo1Transformer$;

import org.eclipse.jface.wizard.Wizard;

/**
 * The wizard that runs the $transformation$ transformation.
 */
public class $Volvo1Dialog$ extends Wizard
{
    private final $Volvo1DialogPage$ page = new $Volvo1DialogPage$();
    private final $Volvo1Transformer$ transformer;

    public $Volvo1Dialog$($Volvo1Transformer$ transformer)
    {
        this.transformer = transformer;
        setWindowTitle("$transformation$");
    }

    public void addPages()
    {
        addPage(page);
    }

    public boolean performFinish()
    {
        // Returning true lets the dialog close; the prefix is taken as typed, even when empty.
        transformer.setPrefix(page.getPrefix());
        return true;
    }
}
