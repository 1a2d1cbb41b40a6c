// Stand-in for the IDE's IContainer (org.eclipse.core.resources): only what the wizards use.
package org.eclipse.core.resources;

public interface IContainer extends IResource {
    IResource findMember(String name);
}
