/*
 * Describes one notification entry keyed by eventId, with its label, optional severity, date,
 * status code, optional instruction and clickability. hashCode and toString are written by hand so
 * that status goes through IntHasher and FieldHelper rather than being used raw.
 */
package app.appointment.model

import agenda.item.Event
import agenda.item.NotificationItem

import animation.FieldHelper
import app.scan.ui3.IntHasher
import app.scan4.Severity
import java.util.Date

data class Notification(
    val eventId : Int,
    val label: String,
    val level: Severity?,
    val date: Date,
    val status: Int,
    @JvmField
    val instruction: String?,
    val isClickable: Boolean
) : NotificationItem(eventId) {

    // A status of 0 means none; other values are hashed and printed by name.
    override fun hashCode(): Int {
        // Folds the fields in declaration order with the 31 multiplier, and null fields count as
        // 0. For example, eventId 5 starts result at 5, which becomes 155 plus the label's hash.
        var result = eventId.hashCode()
        result = result * 31 + label.hashCode()
        result = result * 31 + (level?.hashCode() ?: 0)
        result = result * 31 + date.hashCode()
        result = result * 31 + (if (status == 0) 0 else IntHasher.hash(status))
        result = result * 31 + (instruction?.hashCode() ?: 0)
        result = result * 31 + isClickable.hashCode()
        return result
    }

    override fun toString(): String {
        // Other fields print in declaration order, in the same shape as generated data-class
        // output, but status shows its FieldHelper name.
        return "Notification(eventId=" + eventId + ", label=" + label + ", level=" + level +
                ", date=" + date + ", status=" + FieldHelper.nameOf(status) +
                ", instruction=" + instruction + ", isClickable=" + isClickable + ")"
    }
}
