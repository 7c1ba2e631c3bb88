package app.system

import androidx.core.app.NotificationManagerCompat

/** Reads whether the user lets the app post notifications; system settings can change it at any time. */
object NotificationChecks {
    @JvmStatic
    fun areEnabled(manager: NotificationManagerCompat): Boolean = manager.areNotificationsEnabled()
}
