// Stand-in for the IDE's IFieldData (org.eclipse.pde.ui.templates): only what the wizards use.
package org.eclipse.pde.ui.templates;

public interface IFieldData {
    String getClassName();
}
