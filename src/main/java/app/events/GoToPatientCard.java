/*
 * Business-services event holding a patient id. Equality, hashing and text all come from that id.
 */
package app.events;

import app.dispatch2.ToStringHelper;

public final class GoToPatientCard extends BusinessServices {
    public final int patientId;

    public GoToPatientCard(int patientId) {
        this.patientId = patientId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // Only this class matches, so a GoToPatientCardNav with the same id is unequal.
        if (!(obj instanceof GoToPatientCard)) {
            return false;
        }

        var other = (GoToPatientCard) obj;

        return this.patientId == other.patientId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.patientId);
    }

    @Override
    public final String toString() {
        return ToStringHelper.appendValue(new StringBuilder("GoToPatientCard(patientId="), this.patientId, ")");
    }
}
