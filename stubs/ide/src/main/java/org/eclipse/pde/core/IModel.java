// Stand-in for the IDE's IModel (org.eclipse.pde.core): only what the wizards use.
package org.eclipse.pde.core;

import org.eclipse.core.resources.IResource;

public interface IModel {
    IResource getUnderlyingResource();
}
