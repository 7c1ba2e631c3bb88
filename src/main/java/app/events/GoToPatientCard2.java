/*
 * Navigation event carrying one patient id, compared by value. Two events are equal exactly when
 * their ids match, and the hash is the id itself. toString prints the name GoToPatientCard,
 * without the 2, so log searches should use that form.
 */
package app.events;

public final class GoToPatientCard2 extends ViewEvent {
    public final int patientId;

    public GoToPatientCard2(int i) {
        this.patientId = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GoToPatientCard2)) {
            return false;
        }
        return this.patientId == ((GoToPatientCard2) obj).patientId;
    }

    public final int hashCode() {
        return Integer.hashCode(this.patientId);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("GoToPatientCard(patientId=");
        sb.append(this.patientId);
        sb.append(")");
        return sb.toString();
    }
}
