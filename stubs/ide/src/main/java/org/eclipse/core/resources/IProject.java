// Stand-in for the IDE's IProject (org.eclipse.core.resources): only what the wizards use.
package org.eclipse.core.resources;

public interface IProject extends IContainer {
}
