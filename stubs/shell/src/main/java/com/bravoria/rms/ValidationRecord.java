// Stand-in for the modeling shell's rule activation records: a record with sub-records, or a status item (leaf).
package com.bravoria.rms;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as list and item at once: Item counts from 1, and getSubRecords returns the record
 * itself.
 */
public class ValidationRecord implements IRMSRuleActivationRecords, IRMSRuleActivationRecord, IRMSStatusItem {
    public static final int ERROR = 8;
    public static final int INFORMATION = 1;

    private final int severity;
    private final String message;
    public final List<ValidationRecord> subRecords = new ArrayList<>();

    public ValidationRecord(int severity, String message) {
        this.severity = severity;
        this.message = message;
    }

    public int getCount() {
        return subRecords.size();
    }

    public IRMSRuleActivationRecord Item(int index) {
        return subRecords.get(index - 1);
    }

    public int getSubRecordCount() {
        return subRecords.size();
    }

    public Object getSubRecords() {
        return this;
    }

    public int getSeverity() {
        return severity;
    }

    public String getMessage() {
        return message;
    }
}
