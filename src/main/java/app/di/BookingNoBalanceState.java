/*
 * Appointment event named for the no-balance booking case, holding one flag, hasPhoneNumber. Two
 * instances are equal exactly when their flags match, and hashCode is Boolean.hashCode of that
 * flag.
 */
package app.di;

public final class BookingNoBalanceState extends AppointmentEvent {
    public final boolean hasPhoneNumber;

    public BookingNoBalanceState(boolean hasPhoneNumber) {
        this.hasPhoneNumber = hasPhoneNumber;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BookingNoBalanceState)) {
            return false;
        }
        return this.hasPhoneNumber == ((BookingNoBalanceState) obj).hasPhoneNumber;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.hasPhoneNumber);
    }

    public final String toString() {
        return app.util3.F_2.j(")", new StringBuilder("BookingNoBalance(hasPhoneNumber="), this.hasPhoneNumber);
    }
}
