/*
 * One helper builds every appointment and varies only the date and the status code. The tests
 * check the upcoming, confirmed and cancelled flags derived from those two values, and the text
 * form.
 */
package app.appointment.model;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;

import org.junit.Test;

public class AppointmentTest {

    /**
     * Every field except the date and the status is fixed, so each assertion depends on those two
     * values alone.
     */
    private static Appointment appointment(Date date, int status) {
        return new Appointment(date, "/cancel/1", status, new AppointmentOffice("1 Main St", null, null, null),
                new AppointmentInformation(30, "Ann", "Check-up", ""), "UTC", 2);
    }

    @Test
    public void onlyAFutureScheduledAppointmentIsUpcomingConfirmed() {
        // 86_400_000 ms is 24 × 60 × 60 × 1000, one day after now, so the date stays in the future
        // for the whole test.
        Date tomorrow = new Date(System.currentTimeMillis() + 86_400_000L);
        assertTrue(appointment(tomorrow, 1).getUpcomingConfirmed());
        assertFalse(appointment(tomorrow, 2).getUpcomingConfirmed());
        // Date(0) lies in the past, so even status 1 is not upcoming confirmed.
        assertFalse(appointment(new Date(0), 1).getUpcomingConfirmed());
        // A null date must never count as upcoming.
        assertFalse(appointment(null, 1).getUpcoming());
    }

    @Test
    public void canceledStatusMarksTheAppointmentCancelled() {
        assertTrue(appointment(null, 3).getCancelled());
        assertFalse(appointment(null, 2).getCancelled());
    }

    @Test
    public void textNamesStatusAndBookType() {
        String text = appointment(null, 3).toString();
        // The test expects status 3 to print as Canceled and the final argument 2 as InTreatment;
        // the message argument prints the whole text when the check fails.
        assertTrue(text, text.contains("status=Canceled"));
        assertTrue(text, text.contains("appointmentToBookType=InTreatment"));
    }
}
