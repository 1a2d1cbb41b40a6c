// Stand-in for the IDE's IResource (org.eclipse.core.resources): only what the wizards use.
package org.eclipse.core.resources;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IResource {
    int DEPTH_ONE = 1;

    IPath getLocation();
    IPath getFullPath();
    IProject getProject();
    void refreshLocal(int depth, IProgressMonitor monitor) throws CoreException;
}
