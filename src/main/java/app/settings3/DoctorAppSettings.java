/*
 * Stores one account id and nine boolean switches as a value that cannot change after
 * construction. Equality, hashing and text are all built from the same ten fields. The constructor
 * copies each argument into a final field, and equals and hashCode read every field, so two
 * instances that compare equal always give the same hash.
 */
package app.settings3;

import app.util3.CommonUtils;

public final class DoctorAppSettings {
    /**
     * Compared with != in equals. Integer.hashCode returns the int itself, and that value, times
     * 31, seeds the hash.
     */
    public final int accountPersistenceId;
    /**
     * The nine boolean fields are only stored, compared, hashed and printed here. Nothing in this
     * class reads them for any other purpose.
     */
    public final boolean comfortScanCancelledByPatient;
    public final boolean comfortScanPublished;
    public final boolean messageSentToTeam;
    public final boolean patientAlignersModifiedByPatient;
    public final boolean patientGoalOverdue;
    public final boolean patientSentMessageToDoctor;
    public final boolean planningScanPublished;
    public final boolean supportSentMessageAboutPatient;
    public final boolean timeframeNotificationPublished;

    /**
     * Takes the fields in declaration order. All ten are primitives, so there is no null to reject
     * and nothing to copy defensively.
     */
    public DoctorAppSettings(int accountPersistenceId, boolean comfortScanCancelledByPatient, boolean comfortScanPublished,
            boolean messageSentToTeam, boolean patientAlignersModifiedByPatient, boolean patientGoalOverdue,
            boolean patientSentMessageToDoctor, boolean planningScanPublished, boolean supportSentMessageAboutPatient,
            boolean timeframeNotificationPublished) {
        this.accountPersistenceId = accountPersistenceId;
        this.comfortScanCancelledByPatient = comfortScanCancelledByPatient;
        this.comfortScanPublished = comfortScanPublished;
        this.messageSentToTeam = messageSentToTeam;
        this.patientAlignersModifiedByPatient = patientAlignersModifiedByPatient;
        this.patientGoalOverdue = patientGoalOverdue;
        this.patientSentMessageToDoctor = patientSentMessageToDoctor;
        this.planningScanPublished = planningScanPublished;
        this.supportSentMessageAboutPatient = supportSentMessageAboutPatient;
        this.timeframeNotificationPublished = timeframeNotificationPublished;
    }

    @Override
    public final boolean equals(Object o) {
        // This identity shortcut skips the field comparisons when both references are the same
        // object.
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate check.
        // The class is final, so no subclass can break symmetry.
        if (!(o instanceof DoctorAppSettings)) {
            return false;
        }
        DoctorAppSettings other = (DoctorAppSettings) o;
        // Fields are checked in declaration order, and the first mismatch returns false at once.
        int accountPersistenceId = other.accountPersistenceId;
        if (this.accountPersistenceId != accountPersistenceId) {
            return false;
        }
        if (comfortScanCancelledByPatient != other.comfortScanCancelledByPatient) {
            return false;
        }
        if (comfortScanPublished != other.comfortScanPublished) {
            return false;
        }
        if (messageSentToTeam != other.messageSentToTeam) {
            return false;
        }
        if (patientAlignersModifiedByPatient != other.patientAlignersModifiedByPatient) {
            return false;
        }
        if (patientGoalOverdue != other.patientGoalOverdue) {
            return false;
        }
        if (patientSentMessageToDoctor != other.patientSentMessageToDoctor) {
            return false;
        }
        if (planningScanPublished != other.planningScanPublished) {
            return false;
        }
        if (supportSentMessageAboutPatient != other.supportSentMessageAboutPatient) {
            return false;
        }
        return timeframeNotificationPublished == other.timeframeNotificationPublished;
    }

    @Override
    public final int hashCode() {
        // Builds the hash from the inside out. The innermost argument is the id times 31, and each
        // of the eight hashCombineBoolean calls takes the running hash, the next boolean in order
        // and the multiplier 31. For id 7 the seed is 217.
        int hash = CommonUtils.hashCombineBoolean(CommonUtils.hashCombineBoolean(CommonUtils.hashCombineBoolean(CommonUtils.hashCombineBoolean(
                CommonUtils.hashCombineBoolean(CommonUtils.hashCombineBoolean(CommonUtils.hashCombineBoolean(CommonUtils.hashCombineBoolean(
                Integer.hashCode(accountPersistenceId) * 31, comfortScanCancelledByPatient, 31), comfortScanPublished, 31), messageSentToTeam, 31), patientAlignersModifiedByPatient, 31), patientGoalOverdue, 31),
                patientSentMessageToDoctor, 31), planningScanPublished, 31), supportSentMessageAboutPatient, 31);
        // The tenth boolean is added rather than combined. Boolean.hashCode gives 1231 for true
        // and 1237 for false, so flipping only this field shifts the result by 6.
        return Boolean.hashCode(timeframeNotificationPublished) + hash;
    }

    @Override
    public final String toString() {
        // Prints every field as name=value in constructor order, wrapped in
        // DoctorAppSettings(...).
        return "DoctorAppSettings(accountPersistenceId=" + accountPersistenceId + ", comfortScanCancelledByPatient="
                + comfortScanCancelledByPatient + ", comfortScanPublished=" + comfortScanPublished + ", messageSentToTeam="
                + messageSentToTeam + ", patientAlignersModifiedByPatient=" + patientAlignersModifiedByPatient
                + ", patientGoalOverdue=" + patientGoalOverdue + ", patientSentMessageToDoctor="
                + patientSentMessageToDoctor + ", planningScanPublished=" + planningScanPublished
                + ", supportSentMessageAboutPatient=" + supportSentMessageAboutPatient
                + ", timeframeNotificationPublished=" + timeframeNotificationPublished + ")";
    }
}
