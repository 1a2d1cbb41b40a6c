// Stand-in for the IDE's IBuildModel (org.eclipse.pde.core.build): only what the wizards use.
package org.eclipse.pde.core.build;

public interface IBuildModel {
}
