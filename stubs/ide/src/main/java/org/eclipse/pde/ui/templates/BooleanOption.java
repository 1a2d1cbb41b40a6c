// Stand-in for the IDE's boolean template option (a check box); never required.
package org.eclipse.pde.ui.templates;

public class BooleanOption extends TemplateOption {
    public BooleanOption(String name, String label, boolean value, int pageIndex) {
        super(name, label, value, pageIndex);
    }

    public void setValue(Object value) {
        super.setValue(Boolean.valueOf(String.valueOf(value)));
    }

    public boolean isSelected() {
        return Boolean.TRUE.equals(value);
    }

    public boolean isRequired() {
        return false;
    }
}
