package app.notifications.item;

import agenda.item.ListItem;

/**
 * A row of the notification centre that stands for one patient: its notifications are grouped
 * under it. id is the patient's id (a click opens that patient; the centre keeps the row's
 * expanded flag under it).
 */
public abstract class NotificationEntry extends ListItem {
    public final int id;

    protected NotificationEntry(int id) {
        this.id = id;
    }
}
