/*
 * Builds a two-column composite with a Prefix label and a bordered text field prefilled from the
 * argument, and returns the field.
 */
package $packageName$.startExample.ui;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Builds the controls of the $transformation$ dialog page.
 */
public class $Volvo1GUICreator$
{
    public Text createPrefixField(Composite parent, String prefix)
    {
        Composite composite = new Composite(parent, SWT.NONE);
        // Two columns of unequal width put the label and the field on one row.
        composite.setLayout(new GridLayout(2, false));
        new Label(composite, SWT.NONE).setText("Prefix:");
        Text text = new Text(composite, SWT.BORDER);
        text.setText(prefix);
        // Callers reach the composite through the field's getParent, as the dialog page does.
        return text;
    }
}
