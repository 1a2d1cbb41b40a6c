// Stand-in for the IDE's IIdentifiable (org.eclipse.pde.core): only what the wizards use.
package org.eclipse.pde.core;

public interface IIdentifiable {
    String getId();
    void setId(String id);
}
