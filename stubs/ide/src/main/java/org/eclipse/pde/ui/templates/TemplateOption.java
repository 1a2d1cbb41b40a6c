// Stand-in for the IDE's template option: a named, labelled text value on one page of a template section; a text
// option is required.
package org.eclipse.pde.ui.templates;

public class TemplateOption {
    private final String name;
    private final String label;
    private final int pageIndex;
    protected Object value;

    public TemplateOption(String name, String label, Object value, int pageIndex) {
        this.name = name;
        this.label = label;
        this.value = value;
        this.pageIndex = pageIndex;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public boolean isRequired() {
        return true;
    }

    public boolean isEmpty() {
        return value == null || value.toString().trim().isEmpty();
    }
}
