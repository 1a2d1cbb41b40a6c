// Stand-in for the modeling shell's IRSTaskListService2 (com.bravoria.rcsi): only what the addin uses.
package com.bravoria.rcsi;

import java.io.IOException;

public interface IRSTaskListService2 {
    void RefreshTasks(int providerCookie) throws IOException;
}
