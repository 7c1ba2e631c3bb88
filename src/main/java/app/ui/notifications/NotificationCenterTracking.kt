package app.ui.notifications

import app.tooth.support.ToothViewActions

/**
 * What the notification centre reports of its rows' use (NotificationCenterViewModel's
 * settingsRepository, as TaskHandler calls it): a patient opened from the centre, a notification
 * marked reviewed from it.
 */
class NotificationCenterTracking(private val actions: ToothViewActions) {

    /** A patient row was opened (its patient card follows). */
    fun markSeen() {
        actions.trackPatientCardOpenedFromNotifCenter()
    }

    /** A notification is being marked reviewed from the centre. */
    fun markAllSeen() {
        actions.trackMarkAsReviewedFromNotificationCenter()
    }
}
