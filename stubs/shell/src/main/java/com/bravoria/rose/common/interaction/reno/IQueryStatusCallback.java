// Stand-in for the modeling shell's IQueryStatusCallback (com.bravoria.rose.common.interaction.reno): only what the addin uses.
package com.bravoria.rose.common.interaction.reno;

public interface IQueryStatusCallback {
    boolean superQueryStatus(Object[] selection, IStatusCacheMasterTable statusTable);
}
