package app.home;

import app.appointment.model.AppointmentSlots;

/**
 * Clicks on a day of appointment slots (ActionClickListener): its title (kind 0) and its action
 * button (kind 1). The appointments list hands them to its AppointmentListener, ScanAssistHolder.
 */
public interface SlotActions {
    void onHeaderClick(AppointmentSlots slots);

    void onActionClick(AppointmentSlots slots);
}
