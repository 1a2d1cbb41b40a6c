// Stand-in for the IDE's IJavaProject (org.eclipse.jdt.core): only what the wizards use.
package org.eclipse.jdt.core;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public interface IJavaProject {
    IClasspathEntry[] getRawClasspath();
    void setRawClasspath(IClasspathEntry[] entries, IProgressMonitor monitor) throws CoreException;
}
