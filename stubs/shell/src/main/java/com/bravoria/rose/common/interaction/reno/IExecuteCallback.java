// Stand-in for the modeling shell's IExecuteCallback (com.bravoria.rose.common.interaction.reno): only what the addin uses.
package com.bravoria.rose.common.interaction.reno;

import com.bravoria.rcsi.IRSGuid;

public interface IExecuteCallback {
    boolean superExecute(IRSGuid commandGuid, int commandId, int executeOption, Object inputArgument, Object[] outputArgument);
}
