package app.callbacks;

import androidx.lifecycle.V_2;

/**
 * Asks for notification permission and handles the refusal.
 */
public interface NotificationPermissionController {
    void requestNotificationPermission();

    void onPermissionDenied();

    V_2 getViewModel3();
}
