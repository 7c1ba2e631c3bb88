package agenda.item;

/**
 * One notification of a notification list (app.appointment.model.Notification), keyed by the
 * event it reports.
 */
public abstract class NotificationItem extends Event {
    public final int eventId;

    protected NotificationItem(int eventId) {
        this.eventId = eventId;
    }
}
