package agenda.item;

import app.scan4.Severity;

/**
 * One event of the notification list: the event id, its label, severity (null for none), review
 * status (0 none, 1 todo, 2 loading, 3 done, 4 processed), whether a tap opens it, and the
 * optional instruction shown under the label.
 */
public final class NotificationItem extends Event {
    public final int eventId;
    public final String label;
    public final Severity level;
    public final int status;
    public final boolean isClickable;
    public final String instruction;

    public NotificationItem(int eventId, String label, Severity level, int status, boolean isClickable, String instruction) {
        this.eventId = eventId;
        this.label = label;
        this.level = level;
        this.status = status;
        this.isClickable = isClickable;
        this.instruction = instruction;
    }
}
