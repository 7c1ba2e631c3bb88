package app.home;

import app.appointment.model.Appointment;
import app.appointment.model.AppointmentSlot;
import appointments.PendingAppointment;

/**
 * Callbacks of the appointments list (implemented by the appointments fragment's holder,
 * ScanAssistHolder): past and next appointments, pending requests, slots and the practice.
 */
public interface AppointmentListener {
    void onPastAppointmentClicked(Appointment appointment);

    void onPendingSelected(PendingAppointment pendingAppointment);

    void onSlotSelected(AppointmentSlot appointmentSlot);

    void onPendingDismissed(PendingAppointment pendingAppointment);

    void onDismissed();

    void onPracticeClicked();

    void onNextAppointmentAction(Appointment appointment);

    /**
     * The see-more row of a day's slots was tapped. The appointments list already shows every day
     * open with all of its slots (AppointmentListConfig), so by default there is nothing more to
     * load.
     */
    default void onSeeMoreSlots() {
    }
}
