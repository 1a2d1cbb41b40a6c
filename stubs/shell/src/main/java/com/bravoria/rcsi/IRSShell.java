// Stand-in for the modeling shell's IRSShell (com.bravoria.rcsi): only what the addin uses.
package com.bravoria.rcsi;

import java.io.IOException;

public interface IRSShell {
    IRSGuid RSGuid(String guid) throws IOException;
    Object QueryService(IRSGuid service) throws IOException;
}
