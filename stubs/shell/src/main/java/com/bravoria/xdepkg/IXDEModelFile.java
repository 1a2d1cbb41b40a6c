// Stand-in for the modeling shell's IXDEModelFile (com.bravoria.xdepkg): only what the addin uses.
package com.bravoria.xdepkg;

import java.io.IOException;

import com.bravoria.rms.IRMSModel;

public interface IXDEModelFile {
    IRMSModel getModel() throws IOException;
    String getPath() throws IOException;
}
