/*
 * Immutable holder for one row read in migratePatientConfig: a persistence id plus three integer
 * flags, compared by value over all four fields.
 */
package app.database.migrations;

import animation.FieldHelper;
import app.dispatch2.ToStringHelper;

public final class PatientConfigRow {
    public final int persistenceId;
    public final int configScanbox;
    public final int configCheekRetractor;
    public final int configMirror;

    public PatientConfigRow(int persistenceId, int configScanbox, int configCheekRetractor, int configMirror) {
        this.persistenceId = persistenceId;
        this.configScanbox = configScanbox;
        this.configCheekRetractor = configCheekRetractor;
        this.configMirror = configMirror;
    }

    @Override
    public final boolean equals(Object obj) {
        // A same-instance check returns true at once; otherwise the object must be a
        // PatientConfigRow whose four fields all match, checked in declaration order.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PatientConfigRow)) {
            return false;
        }
        PatientConfigRow patientConfigRow = (PatientConfigRow) obj;
        if (this.persistenceId != patientConfigRow.persistenceId) {
            return false;
        }
        if (this.configScanbox != patientConfigRow.configScanbox) {
            return false;
        }
        if (this.configCheekRetractor != patientConfigRow.configCheekRetractor) {
            return false;
        }
        return this.configMirror == patientConfigRow.configMirror;
    }

    @Override
    public final int hashCode() {
        // Mixes the same four fields that equals compares, starting from persistenceId times 31
        // and folding in configScanbox, configCheekRetractor and configMirror through
        // FieldHelper.combineHash.
        return Integer.hashCode(this.configMirror) + FieldHelper.combineHash(this.configCheekRetractor, FieldHelper.combineHash(this.configScanbox, Integer.hashCode(this.persistenceId) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        // The printed label is Migration3435PatientObject rather than the class name, followed by
        // each field as name=value separated by commas.
        StringBuilder sb = new StringBuilder("Migration3435PatientObject(persistenceId=");
        sb.append(this.persistenceId);
        sb.append(", configScanbox=");
        sb.append(this.configScanbox);
        sb.append(", configCheekRetractor=");
        sb.append(this.configCheekRetractor);
        sb.append(", configMirror=");
        return ToStringHelper.finish(sb, this.configMirror, ")");
    }
}
