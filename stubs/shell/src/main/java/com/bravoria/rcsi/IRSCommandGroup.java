// Stand-in for the modeling shell's IRSCommandGroup (com.bravoria.rcsi): only what the addin uses.
package com.bravoria.rcsi;

import java.io.IOException;

public interface IRSCommandGroup {
    IRSMenu CreateMenu(IRSGuid guid, int id, String label, int position, String tooltip, String description) throws IOException;
    Object CreateCommand(IRSGuid guid, int id, String label, int position, String tooltip, String description,
                         String status, int icon, Object arguments) throws IOException;
}
