// Stand-in for the IDE's template options page: a label and a text field or a check box per option; each change
// sets the option and asks the section to validate it.
package org.eclipse.pde.ui.templates;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class OptionsPage extends WizardPage {
    private final OptionTemplateSection section;
    private final TemplateOption[] options;

    public OptionsPage(OptionTemplateSection section, TemplateOption[] options) {
        super(section.getSectionId());
        this.section = section;
        this.options = options;
    }

    public TemplateOption[] getOptions() {
        return options;
    }

    /**
     * Controls are chosen here by the option's type, check box or text field, while in the IDE
     * each template option creates its own controls.
     */
    public void createControl(Composite parent) {
        Composite composite = new Composite(parent, SWT.NONE);
        composite.setLayout(new GridLayout(2, false));
        for (TemplateOption option : options) {
            if (option instanceof BooleanOption) {
                Button box = new Button(composite, SWT.CHECK);
                box.setText(option.getLabel());
                box.setSelection(((BooleanOption) option).isSelected());
                box.addListener(SWT.Selection, e -> changed(option, box.getSelection()));
                new Label(composite, SWT.NONE);
            } else {
                new Label(composite, SWT.NONE).setText(option.getLabel());
                Text text = new Text(composite, SWT.BORDER);
                text.setText(option.isEmpty() ? "" : option.getValue().toString());
                text.addListener(SWT.Modify, e -> changed(option, text.getText()));
            }
        }
        setControl(composite);
    }

    private void changed(TemplateOption option, Object value) {
        option.setValue(value);
        section.validateOptions(option);
    }
}
