package app.notification.local

import app.domain.user.ChannelSpec
import app.storage.Defaults

/**
 * The channels of a notification group, which ShowNotification creates before it notifies: the one
 * alarm channel (AlarmIds.channelSpec) and the push messages' channel, "<groupId>-message"
 * (DMFirebaseMessagingService posts on it).
 */
@JvmField
val DEFAULT_TASKS: List<ChannelSpec> = listOf(Defaults.channelSpec, ChannelSpec("notification_channel_message_name", "message"))
