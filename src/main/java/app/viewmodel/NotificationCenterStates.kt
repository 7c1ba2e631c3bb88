package app.viewmodel

import agenda.item.Event
import app.appointment.model.DateTitle
import app.appointment.model.Notification
import app.scan4.Severity
import app.scan4.Event as StoredEvent
import com.h43.jalrarix.pres.viewmodel.impl.NotificationCenterViewModel
import java.util.Calendar
import java.util.Date

/**
 * Runs on every emission of the selected filters: the rows of the earlier selection are dropped
 * and the first page is loaded again for the new one (NotificationListCoroutine resets the model).
 */
internal suspend fun NotificationCenterViewModel.removeNotifications(filters: List<Severity>) =
    NotificationListCoroutine(this).run(filters)

/**
 * The rows of the notification center: the account's stored notifications whose severity is
 * selected (Severity.none selects all), without those marked read in [readStatuses], newest first,
 * each day opened by its DateTitle row. No matching notification gives an empty list (the screen
 * then shows its empty message).
 */
internal fun NotificationCenterViewModel.buildNotificationStates(
    notifications: Any?,
    severityFilters: List<Severity>,
    readStatuses: Map<Long, Boolean>,
): List<Event> {
    val all = storedNotifications(notifications)
    val selected = if (Severity.none in severityFilters) all else all.filter { it.level in severityFilters }
    val unread = selected.filter { readStatuses[it.eventId.toLong()] != true }
    return notificationRows(unread)
}

/**
 * The account's stored feed events (a list of app.scan4.Event, as the event store observes them)
 * as notification rows: the event's title is the label, its content the instruction, its review
 * status the row status; a row with a scan to open is clickable.
 */
fun storedNotifications(events: Any?): List<Notification> = (events as? List<*>).orEmpty().mapNotNull { event ->
    when (event) {
        is Notification -> event
        is StoredEvent -> Notification(
            event.id,
            event.title,
            event.level,
            event.creationDate,
            event.reviewStatus,
            event.content.takeIf { it.isNotBlank() },
            event.scanId != null,
        )
        else -> null
    }
}

/**
 * Notification rows as the notification list (ItemAdapter) shows them: newest first, each day
 * opened by its DateTitle row. An empty list gives no rows.
 */
fun notificationRows(notifications: List<Notification>): List<Event> {
    val rows = ArrayList<Event>()
    var day: Date? = null
    for (notification in notifications.sortedByDescending { it.date }) {
        val start = startOfDay(notification.date)
        if (start != day) {
            day = start
            rows.add(DateTitle(start))
        }
        rows.add(notification)
    }
    return rows
}

private fun startOfDay(date: Date): Date = Calendar.getInstance().run {
    time = date
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    time
}
