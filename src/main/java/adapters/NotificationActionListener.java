package adapters;

import app.appointment.model.Notification;
import items.ScanCenterItem;

/**
 * Actions on the entries of the notification and scan center lists (CallbackAdapter).
 */
public interface NotificationActionListener {
    void onNotification(Notification notification);

    void onNotificationDismissed(Notification notification);

    void openPatientCardFromItem(ScanCenterItem item);

    void openPatientCard(ScanCenterItem item);
}
