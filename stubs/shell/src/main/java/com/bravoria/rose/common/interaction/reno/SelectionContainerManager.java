// Stand-in for the modeling shell's selection container manager: holds the callbacks registered per extension
// identity (a new registration replaces the old one), asks them for command status and hands them executes.
package com.bravoria.rose.common.interaction.reno;

import com.bravoria.rcsi.IRSGuid;
import com.bravoria.rose.extension.management.identity.ExtensionIdentity;

import java.util.LinkedHashMap;
import java.util.Map;

public class SelectionContainerManager implements ISelectionContainerManager {
    private static final SelectionContainerManager INSTANCE = new SelectionContainerManager();

    private final Map<ExtensionIdentity, IExecuteCallback> executeCallbacks = new LinkedHashMap<>();
    private final Map<ExtensionIdentity, IQueryStatusCallback> queryStatusCallbacks = new LinkedHashMap<>();

    public static SelectionContainerManager getInstance() {
        return INSTANCE;
    }

    public void registerExecuteCallback(ExtensionIdentity identity, IExecuteCallback callback) {
        executeCallbacks.put(identity, callback);
    }

    public void registerQueryStatusCallback(ExtensionIdentity identity, IQueryStatusCallback callback) {
        queryStatusCallbacks.put(identity, callback);
    }

    /** Asks every status callback about the selection; the table holds what they put. */
    public StatusTable queryStatus(Object[] selection) {
        StatusTable table = new StatusTable();
        for (IQueryStatusCallback callback : queryStatusCallbacks.values()) {
            callback.superQueryStatus(selection, table);
        }
        return table;
    }

    /** Hands the command to the execute callbacks until one takes it; false when none did. */
    public boolean execute(IRSGuid commandGuid, int commandId) {
        for (IExecuteCallback callback : executeCallbacks.values()) {
            if (callback.superExecute(commandGuid, commandId, 0, null, new Object[1])) {
                return true;
            }
        }
        return false;
    }
}
