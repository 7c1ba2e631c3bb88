/*
 * Attachment action holding a patient id and compared and hashed by that id.
 */
package app.events;

import app.dispatch2.ToStringHelper;

public final class GoToPatientCardNav extends AttachmentAction {
    public final int patientId;

    public GoToPatientCardNav(int patientId) {
        this.patientId = patientId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof GoToPatientCardNav)) {
            return false;
        }

        var other = (GoToPatientCardNav) obj;

        return this.patientId == other.patientId;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.patientId);
    }

    @Override
    public final String toString() {
        // The printed label is GoToPatientCard, the same as the business-services event, so both
        // show up the same way in text while equals keeps them apart.
        return ToStringHelper.appendValue(new StringBuilder("GoToPatientCard(patientId="), this.patientId, ")");
    }
}
