// Stand-in for the modeling shell's IRSAddinProvider (com.bravoria.rcsi): only what the addin uses.
package com.bravoria.rcsi;

import java.io.IOException;

public interface IRSAddinProvider {
    boolean Initialize(boolean useGUI, IRSShell requestor, IRSPackage pkg) throws IOException;
    void Finalize() throws IOException;
}
