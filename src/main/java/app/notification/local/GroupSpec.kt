/*
 * Holds a channel group's id, name string resource and channel specs, with id and name defaulting
 * to the generic group.
 */
package app.notification.local

import app.domain.user.ChannelSpec
import com.h43.jalrarix.R

data class GroupSpec(val id: String = "GENERIC_GROUP",val name:Int = R.string.notifications, val channels:List<ChannelSpec>) {
    constructor(channels: List<ChannelSpec>) : this("GENERIC_GROUP", R.string.notifications, channels)
}
