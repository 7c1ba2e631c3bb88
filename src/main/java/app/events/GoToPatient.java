/*
 * Navigation action carrying a patient id, with equality and hash based only on that id.
 */
package app.events;

import app.dispatch2.ToStringHelper;

public final class GoToPatient extends NavigationAction {
    public final int patientId;

    public GoToPatient(int patientId) {
        this.patientId = patientId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // A GoToPatientCard with the same id is never equal, because the class must match.
        if (!(obj instanceof GoToPatient)) {
            return false;
        }

        var other = (GoToPatient) obj;

        return this.patientId == other.patientId;
    }

    @Override
    public final int hashCode() {
        // The hash is the id unchanged; for example, 7 hashes to 7.
        return Integer.hashCode(this.patientId);
    }

    @Override
    public final String toString() {
        return ToStringHelper.appendValue(new StringBuilder("GoToPatient(patientId="), this.patientId, ")");
    }
}
