// Stand-in for the modeling shell's IRMSElements (com.bravoria.rms): only what the addin uses.
package com.bravoria.rms;

import java.io.IOException;

public interface IRMSElements {
    int getCount() throws IOException;
    IRMSElement Item(int index) throws IOException;
}
