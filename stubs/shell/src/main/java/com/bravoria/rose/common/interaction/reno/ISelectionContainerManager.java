// Stand-in for the modeling shell's ISelectionContainerManager (com.bravoria.rose.common.interaction.reno): only what the addin uses.
package com.bravoria.rose.common.interaction.reno;

import com.bravoria.rose.extension.management.identity.ExtensionIdentity;

public interface ISelectionContainerManager {
    void registerExecuteCallback(ExtensionIdentity identity, IExecuteCallback callback);
    void registerQueryStatusCallback(ExtensionIdentity identity, IQueryStatusCallback callback);
}
