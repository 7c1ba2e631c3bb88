package app.dispatch;

import app.appointment.model.Notification;
import com.h43.jalrarix.ui.patient.PatientInfoActivity;

/**
 * What a PatientInfoController hands the patient info screen's callbacks to: the screen itself
 * (host), and the opening of a notification, which the screen's own event rows also do
 * (ActionDispatcher.onRecordSelected: tracked, then the event is marked reviewed).
 */
public final class PatientInfoDelegate {
    public final PatientInfoActivity host;

    public PatientInfoDelegate(PatientInfoActivity host) {
        this.host = host;
    }

    public void onNotification(Notification notification) {
        host.getScanGalleryListener().onRecordSelected(notification);
    }
}
