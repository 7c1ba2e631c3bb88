/*
 * Contract for asking for notification permission and exposing the permission state as LiveData.
 */
package app.callbacks;

import androidx.lifecycle.LiveData;

public interface NotificationPermissionController {
    void requestNotificationPermission();

    void onPermissionDenied();

    LiveData getStateLiveData();
}
