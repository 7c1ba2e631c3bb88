/*
 * Contract for building normal, error and reminder notifications, each paired with an ID.
 */
package app.notification

import android.content.Context

interface NotificationFactory {
    fun buildNotification(context: Context): NotificationInfo
    fun buildErrorNotification(context: Context): NotificationInfo
    fun buildReminderNotification(context: Context): NotificationInfo
}
