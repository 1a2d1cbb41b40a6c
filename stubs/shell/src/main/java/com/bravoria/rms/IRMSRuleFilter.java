// Stand-in for the modeling shell's IRMSRuleFilter (com.bravoria.rms): only what the addin uses.
package com.bravoria.rms;

public interface IRMSRuleFilter {
}
