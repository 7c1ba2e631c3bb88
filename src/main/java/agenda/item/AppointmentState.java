/*
 * Holds an appointment error flag on top of a base whose enabled flag is always false. Equality,
 * hashing and the text form read only error, so two instances match exactly when their error flags
 * match, and the base flag never affects them.
 */
package agenda.item;

import app.util3.CommonUtils;

public final class AppointmentState extends ErrorBaseState {
    public final boolean error;

    public AppointmentState(boolean error) {
        super(false);
        this.error = error;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppointmentState)) {
            return false;
        }
        return error == ((AppointmentState) obj).error;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(error);
    }

    @Override
    public final String toString() {
        return CommonUtils.appendBoolAndString(")", new StringBuilder("Appointment(error="), error);
    }
}
