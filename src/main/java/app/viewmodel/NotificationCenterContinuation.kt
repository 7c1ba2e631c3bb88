/*
 * Turns events into notification-center items, with one section per distinct section key in
 * ascending key order. While more pages may remain, it also appends a trailing loading or idle
 * row.
 */
package app.viewmodel

import agenda.item.IdleState
import agenda.item.LoadingErrorState
import app.notification.Event
import com.h43.jalrarix.pres.viewmodel.impl.NotificationCenterViewModel

suspend fun NotificationCenterViewModel.buildNotificationItems(
    e: List<Event>,
    hidden: List<Event>,
    isLoading: Boolean,
): List<Any> {
    // The patient's kind is passed to every section item, and is null when no patient loads.
    val p = loadPatient()
    val g = p?.kind

    // One section per group of the remaining events
    val sections = e.asSequence()
        .filter { it !in hidden }
        .groupBy { it.section }
        .asSequence()
        .sortedWith(compareBy { it.key })
        .map { (section, eventsForSection) -> toSectionItem(section, eventsForSection, g) }

    // After endReached, no footer row is added.
    return if (!endReached) {
        val list = sections.toMutableList<Any>()
        if (isLoading) {
            list.add(LoadingErrorState(false))
        } else {
            list.add(IdleState.INSTANCE)
        }
        list
    } else {
        sections.toList()
    }
}
