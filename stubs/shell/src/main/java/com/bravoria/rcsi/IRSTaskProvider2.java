// Stand-in for the modeling shell's IRSTaskProvider2 (com.bravoria.rcsi): only what the addin uses.
package com.bravoria.rcsi;

import java.io.IOException;

public interface IRSTaskProvider2 {
    IRSIterator EnumTaskItems() throws IOException;
    void OnTaskListChanged(IRSTaskItem2 taskItem, int changeKind) throws IOException;
}
