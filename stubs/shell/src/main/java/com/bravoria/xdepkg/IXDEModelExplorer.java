// Stand-in for the modeling shell's IXDEModelExplorer (com.bravoria.xdepkg): only what the addin uses.
package com.bravoria.xdepkg;

import java.io.IOException;

import com.bravoria.rms.IRMSElements;

public interface IXDEModelExplorer {
    IRMSElements GetSelection() throws IOException;
}
