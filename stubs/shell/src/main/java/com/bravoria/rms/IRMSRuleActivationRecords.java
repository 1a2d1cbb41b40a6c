// Stand-in for the modeling shell's IRMSRuleActivationRecords (com.bravoria.rms): only what the addin uses.
package com.bravoria.rms;

import java.io.IOException;

public interface IRMSRuleActivationRecords {
    int getCount() throws IOException;
    IRMSRuleActivationRecord Item(int index) throws IOException;
}
