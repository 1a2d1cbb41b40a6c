// Stand-in for the modeling shell's IRMSSession (com.bravoria.rms): only what the addin uses.
package com.bravoria.rms;

import java.io.IOException;

public interface IRMSSession {
    IRMSClient CreateClient(String name, String description, String path, int flags) throws IOException;
    boolean isActionIsInProgress(int[] actions) throws IOException;
}
