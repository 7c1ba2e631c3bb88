/*
 * Pairs a milestone badge with an optional date and an acknowledgement flag, copied with a new
 * flag.
 */
package app.data

import app.milestone.Milestone
import java.util.Date

data class DataBadgeEvent(
    val badgeType: Milestone,
    val toAcknowledge: Boolean,
    val eventDate: Date?
) {
    fun withToAcknowledge(toAcknowledge: Boolean): DataBadgeEvent =
        DataBadgeEvent(badgeType, toAcknowledge, eventDate)
}
