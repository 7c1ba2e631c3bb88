package app.storage

import app.domain.user.ChannelSpec

/**
 * The notification channel that every scheduled alarm posts to.
 */
object Defaults {
    @JvmField
    val channelSpec = ChannelSpec("notification_channel_reminder", "reminder")
}
