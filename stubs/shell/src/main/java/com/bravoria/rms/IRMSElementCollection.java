// Stand-in for the modeling shell's IRMSElementCollection (com.bravoria.rms): only what the addin uses.
package com.bravoria.rms;

import java.io.IOException;

public interface IRMSElementCollection {
    int getCount() throws IOException;
    IRMSElement GetElementAt(short index) throws IOException;
    IRMSElement CreateElementByKindAt(short kind, short position) throws IOException;
}
