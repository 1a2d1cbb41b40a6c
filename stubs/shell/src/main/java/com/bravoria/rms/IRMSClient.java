// Stand-in for the modeling shell's IRMSClient (com.bravoria.rms): only what the addin uses.
package com.bravoria.rms;

import java.io.IOException;

public interface IRMSClient {
    void StartAction(int lockType, String name, int flags) throws IOException;
    void CompleteActionWithRules() throws IOException;
    void OpenUndoInterval(String name, String description, int flags) throws IOException;
    void CloseUndoInterval() throws IOException;
}
