/*
 * Coroutine body launched by scheduleAlarm that builds the notification, sends a showNotification
 * analytics event, creates the group's channels and then posts the notification under the hashCode
 * of notificationId. The order matters: the channel has to exist before notify, and an exception
 * during building stops the coroutine before anything is posted.
 */
package app.notification.local

import app.analytics.client.AnalyticsClient
import app.domain.user.NotificationTarget
import kotlinx.coroutines.CoroutineScope

internal class ShowNotification(
    val manager: LocalNotificationManager,
    val messageBody: String,
    val channelId: String,
    val notificationId: String,
    val data: HashMap<*, *>,
    val payload: NotificationTarget,
    val groupId: String,
    val groupName: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val notification = manager.buildNotification(
            messageBody,
            channelId,
            notificationId,
            data,
            payload
        )
        val log = HashMap(manager.contextData.baseEventParams())
        AnalyticsClient.track(
            "showNotification",
            log + data.entries.map {
                Pair(
                    it.key?.toString(),
                    it.value?.toString()
                )
            } + listOf(
                Pair("messageBody", messageBody),
                Pair("notificationChannel", channelId),
                Pair("notificationId", notificationId),
                Pair("category", "notification")
            )
        )
        // A null groupName becomes "default"; passing false means that channels missing at this
        // point are reported as an error.
        manager.createNotificationChannels(
            groupId,
            groupName?:"default",
            DEFAULT_TASKS,
            allowChannelRecreation = false
        )
        // The id is the string's hashCode, so cancelAlarm with the same string cancels this
        // notification.
        manager.notificationManager.notify(notificationId.hashCode(), notification)
    }
}
