package app.storage

import app.domain.user.ChannelSpec

/**
 * The notification channel that every scheduled alarm posts to: ScanAlarmScheduler sends its alarms
 * on "<channelGroupId>-scan".
 */
object Defaults {
    @JvmField
    val channelSpec = ChannelSpec("notification_channel_scan_name", "scan")
}
