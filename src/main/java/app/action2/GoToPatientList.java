/*
 * A DialogEvent that carries a patient id. Equality, hashing and the printed form all depend only
 * on that id, so two events for the same patient are interchangeable as keys.
 */
package app.action2;

import app.dispatch2.ToStringHelper;

public final class GoToPatientList extends DialogEvent {
    public final int patientId;

    public GoToPatientList(int patientId) {
        this.patientId = patientId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Both the instanceof test and the null case return false before the cast, so the cast
        // cannot fail.
        if (!(obj instanceof GoToPatientList)) {
            return false;
        }
        return this.patientId == ((GoToPatientList) obj).patientId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.patientId);
    }

    @Override
    public final String toString() {
        return ToStringHelper.appendValue(new StringBuilder("GoToPatientList(patientId="), this.patientId, ")");
    }
}
