// Stand-in for the IDE's Java project: its raw classpath starts with the project's source folder; setting it
// writes .classpath.
package org.eclipse.jdt.core;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;

public class JavaProject implements IJavaProject {
    private final IProject project;
    private IClasspathEntry[] rawClasspath;

    public JavaProject(IProject project) {
        this.project = project;
        // Always starts as src plus the JRE container instead of being read from the project's
        // .classpath.
        this.rawClasspath = new IClasspathEntry[] {
            new ClasspathEntry(IClasspathEntry.CPE_SOURCE, project.getFullPath().append("src")),
            JavaCore.newContainerEntry(new Path("org.eclipse.jdt.launching.JRE_CONTAINER"), false)
        };
    }

    public IClasspathEntry[] getRawClasspath() {
        return rawClasspath.clone();
    }

    public void setRawClasspath(IClasspathEntry[] entries, IProgressMonitor monitor) throws CoreException {
        rawClasspath = entries.clone();
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<classpath>\n");
        for (IClasspathEntry entry : entries) {
            xml.append(((ClasspathEntry) entry).toXml()).append('\n');
        }
        // Output is always written as bin.
        xml.append("\t<classpathentry kind=\"output\" path=\"bin\"/>\n</classpath>\n");
        try {
            Files.writeString(new File(project.getLocation().toFile(), ".classpath").toPath(), xml);
        } catch (IOException e) {
            throw new CoreException(new Status(Status.ERROR, "org.eclipse.jdt.core", e.getMessage(), e));
        }
    }
}
