// Stand-in for the modeling shell's IRMSRuleActivationRecord (com.bravoria.rms): only what the addin uses.
package com.bravoria.rms;

import java.io.IOException;

public interface IRMSRuleActivationRecord {
    int getSubRecordCount() throws IOException;
    Object getSubRecords() throws IOException;
}
