// Stand-in for the modeling shell's IXDEModelHandler (com.bravoria.xdepkg): only what the addin uses.
package com.bravoria.xdepkg;

import java.io.IOException;

import com.bravoria.rms.IRMSElement;
import com.bravoria.rms.IRMSSession;

public interface IXDEModelHandler {
    IRMSSession getModelSession() throws IOException;
    IXDEModelFiles getModelFiles() throws IOException;
    IXDEModelFile GetModelFileForElement(IRMSElement element) throws IOException;
}
