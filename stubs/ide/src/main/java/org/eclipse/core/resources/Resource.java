// Stand-in for the IDE's workspace resources: a project is a folder; a file or folder in it is a path below it.
package org.eclipse.core.resources;

import java.io.File;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;

public class Resource implements IProject {
    private final File projectFolder;
    private final String relativePath;

    public Resource(File projectFolder, String relativePath) {
        this.projectFolder = projectFolder.getAbsoluteFile();
        this.relativePath = relativePath;
    }

    public File getFile() {
        return relativePath.isEmpty() ? projectFolder : new File(projectFolder, relativePath);
    }

    public IPath getLocation() {
        return new Path(getFile().getPath());
    }

    public IPath getFullPath() {
        return new Path("/" + projectFolder.getName()).append(relativePath);
    }

    public IProject getProject() {
        return new Resource(projectFolder, "");
    }

    public void refreshLocal(int depth, IProgressMonitor monitor) {
        // the folder itself is the workspace: nothing is cached to refresh
    }

    public IResource findMember(String name) {
        String path = relativePath.isEmpty() ? name : relativePath + "/" + name;
        return new File(projectFolder, path).exists() ? new Resource(projectFolder, path) : null;
    }
}
