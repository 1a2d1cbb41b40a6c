// Stand-in for the modeling shell's IRMSStatusItem (com.bravoria.rms): only what the addin uses.
package com.bravoria.rms;

import java.io.IOException;

public interface IRMSStatusItem {
    int getSeverity() throws IOException;
    String getMessage() throws IOException;
}
