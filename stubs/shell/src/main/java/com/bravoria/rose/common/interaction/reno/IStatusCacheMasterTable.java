// Stand-in for the modeling shell's IStatusCacheMasterTable (com.bravoria.rose.common.interaction.reno): only what the addin uses.
package com.bravoria.rose.common.interaction.reno;

import com.bravoria.rose.extension.management.identity.ExtensionIdentity;

public interface IStatusCacheMasterTable {
    void putObjectInTable(ExtensionIdentity identity, String commandGuid, int commandId, int status);
}
