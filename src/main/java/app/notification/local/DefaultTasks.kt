package app.notification.local

import app.domain.user.ChannelSpec
import app.storage.Defaults

/**
 * The channels of a practice's notification group: the one alarm channel (AlarmIds.channelSpec),
 * which ShowNotification creates before it notifies.
 */
@JvmField
val DEFAULT_TASKS: List<ChannelSpec> = listOf(Defaults.channelSpec)
