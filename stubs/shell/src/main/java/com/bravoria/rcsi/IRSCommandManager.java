// Stand-in for the modeling shell's IRSCommandManager (com.bravoria.rcsi): only what the addin uses.
package com.bravoria.rcsi;

import java.io.IOException;

public interface IRSCommandManager {
    IRSCommandGroup GetCommandGroup(IRSGuid group, int id) throws IOException;
}
