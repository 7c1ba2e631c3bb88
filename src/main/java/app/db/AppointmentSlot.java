/*
 * Immutable value tying a start time and an end time to a patient persistence id, with equality
 * over all three fields.
 */
package app.db;

import app.util3.CommonUtils;

public final class AppointmentSlot {

    public final int patientPersistenceId;
    public final long startDate;
    public final long endDate;

    /**
     * Arguments come in (start, end, id) order, unlike the field order, so callers must pass the
     * id last.
     */
    public AppointmentSlot(long startDate, long endDate, int patientPersistenceId) {
        this.patientPersistenceId = patientPersistenceId;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppointmentSlot)) {
            return false;
        }
        AppointmentSlot slot = (AppointmentSlot)other;
        if (this.patientPersistenceId != slot.patientPersistenceId) {
            return false;
        }
        if (this.startDate != slot.startDate) {
            return false;
        }
        return this.endDate == slot.endDate;
    }

    public final int hashCode() {
        // Seeds with the id hash times 31, folds in startDate through CommonUtils, then adds
        // endDate's hash, covering the same fields equals checks.
        return CommonUtils.hashCombineLong(this.startDate, Integer.hashCode(this.patientPersistenceId) * 31, 31)
                + Long.hashCode(this.endDate);
    }

    public final String toString() {
        return "DBAppointmentSlot(patientPersistenceId=" + this.patientPersistenceId + ", startDate="
                + this.startDate + ", endDate=" + this.endDate + ")";
    }
}
