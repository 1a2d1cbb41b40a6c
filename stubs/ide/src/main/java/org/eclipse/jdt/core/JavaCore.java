// Stand-in for the IDE's Java model entry points: Java projects (one per project folder, so a raw classpath set
// on it lasts), classpath entries and classpath variables.
package org.eclipse.jdt.core;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;

public final class JavaCore {
    private static final Map<String, IPath> VARIABLES = new HashMap<>();
    private static final Map<IPath, IJavaProject> PROJECTS = new HashMap<>();

    private JavaCore() {
    }

    public static IJavaProject create(IProject project) {
        return PROJECTS.computeIfAbsent(project.getLocation(), location -> new JavaProject(project));
    }

    /**
     * Source attachment paths are ignored here, and newContainerEntry drops exported, while the
     * IDE's entries keep both.
     */
    public static IClasspathEntry newLibraryEntry(IPath path, IPath sourcePath, IPath sourceRoot) {
        return new ClasspathEntry(IClasspathEntry.CPE_LIBRARY, path);
    }

    public static IClasspathEntry newProjectEntry(IPath path) {
        return new ClasspathEntry(IClasspathEntry.CPE_PROJECT, path);
    }

    public static IClasspathEntry newContainerEntry(IPath path, boolean exported) {
        return new ClasspathEntry(IClasspathEntry.CPE_CONTAINER, path);
    }

    public static IClasspathEntry newVariableEntry(IPath path, IPath sourcePath, IPath sourceRoot) {
        return new ClasspathEntry(IClasspathEntry.CPE_VARIABLE, path);
    }

    public static IPath getClasspathVariable(String name) {
        return VARIABLES.get(name);
    }

    public static void setClasspathVariable(String name, IPath path, IProgressMonitor monitor) {
        VARIABLES.put(name, path);
    }
}
