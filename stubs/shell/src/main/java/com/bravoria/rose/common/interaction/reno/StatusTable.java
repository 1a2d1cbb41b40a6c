// Stand-in for the modeling shell's status cache: a status per (identity, command guid, command id).
package com.bravoria.rose.common.interaction.reno;

import com.bravoria.rcsi.Guid;
import com.bravoria.rose.extension.management.identity.ExtensionIdentity;

import java.util.HashMap;
import java.util.Map;

public class StatusTable implements IStatusCacheMasterTable {
    public static final int ENABLED = 3;

    private final Map<String, Integer> statuses = new HashMap<>();

    private static String key(ExtensionIdentity identity, String commandGuid, int commandId) {
        return identity + "|" + Guid.normalize(commandGuid) + "|" + commandId;
    }

    public void putObjectInTable(ExtensionIdentity identity, String commandGuid, int commandId, int status) {
        statuses.put(key(identity, commandGuid, commandId), status);
    }

    /** The status put for the command, or null when none was. */
    public Integer get(ExtensionIdentity identity, String commandGuid, int commandId) {
        return statuses.get(key(identity, commandGuid, commandId));
    }
}
