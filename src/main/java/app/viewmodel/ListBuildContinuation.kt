/*
 * Builds a patient's history list: an optional collapsible general-info header first, followed by
 * the event items from buildEventList.
 */
package app.viewmodel

import agenda.item.EventErrorState
import app.events.GeneralInfo
import app.notification.Event
import app.notification.Notif

suspend fun PatientInfoViewModel.buildHistoryItems(
    e: List<Event>,
    rr: ScanCallError?,
    n: List<Notif>,
    isEventShow: Boolean?,
): List<Any> {
    // g is true only when rr is non-null and its notifCall is true; the header then holds a single
    // error-state item in place of the notifications.
    val g = rr?.notifCall
    val list = mutableListOf<Any>()
    // Only visible notifications are kept, ordered by position, before being passed to W_2.a.
    val shownNotifs: List<Any> = app.dispatch6.W_2.a(
        n.asSequence()
            .filter { it.isVisible }
            .sortedWith(compareBy { it.position })
            .map { (notif) -> notif }
            .toList()
    )
    val c2GeneralInfo: List<Any> = when {
        g == true -> listOf(EventErrorState(1))
        else -> shownNotifs
    }
    // Expanded by default; the state is only remembered once there is something to show
    val storedState = expandedStates[noSelectionId]
    val selectedState = if (storedState == null) {
        if (c2GeneralInfo.isNotEmpty()) {
            expandedStates[noSelectionId] = true
        }
        true
    } else {
        storedState
    }
    // The header is left out when its content is empty, for example when g is not true and no
    // notification is visible.
    val generalInfo = if (c2GeneralInfo.isNotEmpty()) {
        GeneralInfo(c2GeneralInfo, selectedState)
    } else {
        null
    }

    if (generalInfo != null) {
        list.add(generalInfo)
    }
    // Event items always follow the header, and a null rr passes a null attachmentUrl.
    val colorInfo = buildEventList(e, rr?.attachmentUrl, isEventShow)
    list.addAll(colorInfo)
    return list.toList()
}
