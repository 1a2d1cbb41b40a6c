// Stand-in for the modeling shell's IXDEModelFiles (com.bravoria.xdepkg): only what the addin uses.
package com.bravoria.xdepkg;

import java.io.IOException;

public interface IXDEModelFiles {
    int getCount() throws IOException;
    IXDEModelFile Item(int index) throws IOException;
}
