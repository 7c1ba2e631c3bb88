/*
 * Pairs an Android Notification with an integer notification ID as one value.
 */
package app.notification

import android.app.Notification

data class NotificationInfo(val notificationId : Int, val notification : Notification)
