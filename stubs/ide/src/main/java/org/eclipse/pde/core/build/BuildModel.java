// Stand-in for the IDE's build model: its underlying resource is the project's build.properties.
package org.eclipse.pde.core.build;

import org.eclipse.core.resources.IResource;
import org.eclipse.pde.core.IModel;

public class BuildModel implements IBuildModel, IModel {
    private final IResource buildProperties;

    public BuildModel(IResource buildProperties) {
        this.buildProperties = buildProperties;
    }

    public IResource getUnderlyingResource() {
        return buildProperties;
    }
}
