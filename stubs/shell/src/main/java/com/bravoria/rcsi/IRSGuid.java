// Stand-in for the modeling shell's IRSGuid (com.bravoria.rcsi): only what the addin uses.
package com.bravoria.rcsi;

import java.io.IOException;

public interface IRSGuid {
    boolean IsSameAs(IRSGuid other) throws IOException;
}
