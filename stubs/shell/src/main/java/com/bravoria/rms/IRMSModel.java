// Stand-in for the modeling shell's IRMSModel (com.bravoria.rms): only what the addin uses.
package com.bravoria.rms;

import java.io.IOException;

public interface IRMSModel {
    IRMSElement getRoot() throws IOException;
}
