package app.mapper

import app.appointment.model.Notification
import app.dispatch6.EventFilter
import app.scan4.Event

/**
 * An event as a row of a scan's event list (ItemAdapter's notification row): its title and level,
 * date and review status; its content is the instruction under the title, and only events still
 * waiting on an action open on tap.
 */
fun Event.toListItem(): Notification =
    Notification(id, title, level, creationDate, reviewStatus, content.takeIf { it.isNotBlank() }, EventFilter.matches(this))
