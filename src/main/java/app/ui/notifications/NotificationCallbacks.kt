package app.ui.notifications

import agenda.item.NotificationItem
import agenda.item.PatientItem
import app.agenda.item.FilterItem
import app.notifications.item.NotificationEntry

/**
 * Callbacks of the notification center's list (TaskHandler, whose kind 11 has a
 * NotificationCenterActivity as target): a pull on the list loads the notifications again
 * (NotificationRefreshCoroutine); its rows are patients (NotificationEntry, PatientItem) grouping
 * their notifications (NotificationItem), and severity filter chips (FilterItem).
 */
interface NotificationCallbacks {
    fun onRefresh()

    /** A patient row was opened: that patient's screen. */
    fun onNotificationClicked(item: NotificationEntry)

    /** A patient row's expanded flag flips (its notifications are shown or hidden). */
    fun toggleFlag(item: NotificationEntry)

    /** A patient row of a patient list was opened. */
    fun onPatientClicked(item: PatientItem)

    /** A filter chip was tapped. */
    fun onItemClicked(filterItem: FilterItem)

    /** A notification row changed (its card updates it). */
    fun onUpdate(item: NotificationItem)

    /** A notification row's action: the notification is marked reviewed. */
    fun onLoadMore(item: NotificationItem)
}
