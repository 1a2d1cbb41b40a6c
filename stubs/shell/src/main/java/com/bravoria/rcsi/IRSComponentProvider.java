// Stand-in for the modeling shell's IRSComponentProvider (com.bravoria.rcsi): only what the addin uses.
package com.bravoria.rcsi;

import java.io.IOException;

public interface IRSComponentProvider {
    Object QueryService(IRSGuid serviceID) throws IOException;
}
