package agenda.item;

import app.notifications.item.NotificationEntry;

/**
 * A patient row of the notification lists, expandable to show that patient's notifications
 * (app.appointment.model.Patient).
 */
public abstract class PatientItem extends NotificationEntry {
    protected PatientItem(int id) {
        super(id);
    }
}
