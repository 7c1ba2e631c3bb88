/*
 * Appointment-kind dated text item; all three values go straight to the base.
 */
package agenda.item;

import java.util.Date;

public final class AppointmentDatedState extends DatedTextState {

    public AppointmentDatedState(String text, Date date, boolean flag) {
        super(text, date, flag);
    }
}
