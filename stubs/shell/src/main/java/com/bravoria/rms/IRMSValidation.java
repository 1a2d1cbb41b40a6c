// Stand-in for the modeling shell's IRMSValidation (com.bravoria.rms): only what the addin uses.
package com.bravoria.rms;

import java.io.IOException;

public interface IRMSValidation {
    IRMSRuleFilter CreateRuleFilter() throws IOException;
    void Validate(int flags, IRMSRuleFilter[] excludeFilter, IRMSRuleActivationRecords[] records) throws IOException;
}
