package app.notification.local

import app.domain.user.ChannelSpec

/**
 * The channels of a practice's notification group: ScanAlarmScheduler's alarms are posted on
 * "<groupId>-scan", which ShowNotification creates before it notifies.
 */
@JvmField
val DEFAULT_TASKS: List<ChannelSpec> = listOf(ChannelSpec("notification_channel_scan_name", "scan"))
