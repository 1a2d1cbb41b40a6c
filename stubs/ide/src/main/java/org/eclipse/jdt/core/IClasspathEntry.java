// Stand-in for the IDE's IClasspathEntry (org.eclipse.jdt.core): only what the wizards use.
package org.eclipse.jdt.core;

import org.eclipse.core.runtime.IPath;

public interface IClasspathEntry {
    int CPE_LIBRARY = 1;
    int CPE_PROJECT = 2;
    int CPE_SOURCE = 3;
    int CPE_VARIABLE = 4;
    int CPE_CONTAINER = 5;

    int getEntryKind();
    IPath getPath();
}
