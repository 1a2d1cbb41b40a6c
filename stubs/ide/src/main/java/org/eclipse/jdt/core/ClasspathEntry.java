// Stand-in for the IDE's classpath entry: a kind and a path.
package org.eclipse.jdt.core;

import org.eclipse.core.runtime.IPath;

public class ClasspathEntry implements IClasspathEntry {
    private static final String[] KIND_NAMES = {null, "lib", "src", "src", "var", "con"};

    private final int kind;
    private final IPath path;

    public ClasspathEntry(int kind, IPath path) {
        this.kind = kind;
        this.path = path;
    }

    public int getEntryKind() {
        return kind;
    }

    public IPath getPath() {
        return path;
    }

    /** The entry as a line of .classpath; a source folder is written relative to its project. */
    public String toXml() {
        IPath written = kind == CPE_SOURCE ? path.removeFirstSegments(1).makeRelative() : path;
        return "\t<classpathentry kind=\"" + KIND_NAMES[kind] + "\" path=\"" + written + "\"/>";
    }
}
