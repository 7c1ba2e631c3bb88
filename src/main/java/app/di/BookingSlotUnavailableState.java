/*
 * Appointment event named for the unavailable-slot booking case, holding one flag, hasPhoneNumber.
 * Two instances are equal exactly when their flags match, and hashCode is Boolean.hashCode of that
 * flag.
 */
package app.di;

public final class BookingSlotUnavailableState extends AppointmentEvent {
    public final boolean hasPhoneNumber;

    public BookingSlotUnavailableState(boolean hasPhoneNumber) {
        this.hasPhoneNumber = hasPhoneNumber;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BookingSlotUnavailableState)) {
            return false;
        }
        return this.hasPhoneNumber == ((BookingSlotUnavailableState) obj).hasPhoneNumber;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.hasPhoneNumber);
    }

    public final String toString() {
        return app.util3.F_2.j(")", new StringBuilder("BookingSlotUnavailable(hasPhoneNumber="), this.hasPhoneNumber);
    }
}
