/*
 * Appointment event named for a failure to load slots, holding one flag, hasPhoneNumber. Two
 * instances are equal exactly when their flags match, and hashCode is Boolean.hashCode of that
 * flag.
 */
package app.di;

public final class ErrorLoadingSlotsState extends AppointmentEvent {
    public final boolean hasPhoneNumber;

    public ErrorLoadingSlotsState(boolean hasPhoneNumber) {
        this.hasPhoneNumber = hasPhoneNumber;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorLoadingSlotsState)) {
            return false;
        }
        return this.hasPhoneNumber == ((ErrorLoadingSlotsState) obj).hasPhoneNumber;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.hasPhoneNumber);
    }

    public final String toString() {
        return app.util3.F_2.j(")", new StringBuilder("ErrorLoadingSlots(hasPhoneNumber="), this.hasPhoneNumber);
    }
}
