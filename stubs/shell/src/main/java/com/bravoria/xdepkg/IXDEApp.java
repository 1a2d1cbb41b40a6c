// Stand-in for the modeling shell's IXDEApp (com.bravoria.xdepkg): only what the addin uses.
package com.bravoria.xdepkg;

import java.io.IOException;

public interface IXDEApp {
    IXDEModelHandler getModelHandler() throws IOException;
    IXDEModelExplorer getModelExplorer() throws IOException;
}
