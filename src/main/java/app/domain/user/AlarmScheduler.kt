/*
 * Contract for scheduling, cancelling, deleting and clearing alarms keyed by prefix, and for
 * updating photos of a schedule id with channel specs.
 */
package app.domain.user

import java.util.HashMap

interface AlarmScheduler {

    fun scheduleAlarm(
        prefix: String,
        typeSuffix: String,
        channelGroupId: String,
        groupName: String,
        parameters: HashMap<*, *>,
        message: String,
        notificationTarget: NotificationTarget
    )

    fun cancelAlarm(prefix: String)

    fun updatePhotos(scheduleId: String, code: String, channelSpecs: List<ChannelSpec>)

    fun clearAll()

    fun deleteAlarm(prefix: String)
}
