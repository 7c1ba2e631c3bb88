/*
 * Business-services event naming a scan, an event and a patient by int ids. Equality requires all
 * three ids to match, and the hash mixes them in that order.
 */
package app.events;

import app.dispatch2.ToStringHelper;
import animation.FieldHelper;

public final class GoToScan extends BusinessServices {
    public final int scanId;
    public final int eventId;
    public final int patientId;

    public GoToScan(int scanId, int eventId, int patientId) {
        this.scanId = scanId;
        this.eventId = eventId;
        this.patientId = patientId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof GoToScan))
            return false;

        var other = (GoToScan) obj;

        if (this.scanId != other.scanId)
            return false;
        if (this.eventId != other.eventId)
            return false;
        if (this.patientId != other.patientId)
            return false;

        return true;
    }

    @Override
    public final int hashCode() {
        // The scan id is multiplied by 31 first, so it carries a different weight from later
        // fields; for scanId 2 this gives 62.
        int result = Integer.hashCode(this.scanId) * 31;
        // FieldHelper.combineHash receives the event id, the running value and the factor 31.
        int combined = FieldHelper.combineHash(this.eventId, result, 31);
        // The patient id is added last and is not multiplied; int overflow wraps silently.
        return Integer.hashCode(this.patientId) + combined;
    }

    @Override
    public final String toString() {
        return ToStringHelper.appendValue(
                new StringBuilder("GoToScan(scanId=").append(this.scanId).append(", eventId=").append(this.eventId)
                        .append(", patientId="), this.patientId, ")"
        );
    }
}
