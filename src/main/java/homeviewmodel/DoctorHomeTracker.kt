package homeviewmodel

import analytics.AnalyticsEventTracker

/**
 * The doctor dashboard's click events: each card and the profile button report a click of the
 * "Home" screen to every analytics listener.
 */
class DoctorHomeTracker(private val analytics: AnalyticsEventTracker) {

    fun onProfileClicked() = click("Profile")

    fun onAdditionalScansClicked() = click("AdditionalScans")

    fun onMessagesClicked() = click("Messages")

    fun onNotificationsClicked() = click("Notifications")

    private fun click(element: String) {
        AnalyticsEventTracker.notifyClick("Home", element, "Click", analytics.listeners)
    }
}
