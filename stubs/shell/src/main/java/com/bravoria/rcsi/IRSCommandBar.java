// Stand-in for the modeling shell's IRSCommandBar (com.bravoria.rcsi): only what the addin uses.
package com.bravoria.rcsi;

import java.io.IOException;

public interface IRSCommandBar {
    IRSCommandGroup CreateCommandGroup(IRSGuid guid, int id, int position) throws IOException;
}
