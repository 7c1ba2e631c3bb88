/*
 * Mutable account id and nullable unread event-alert count; the defaults, 0 and null, allow
 * construction with no arguments.
 */
package app.db

data class DBDashboardInfoEventsAlertCount(
    var accountPersistenceId: Int = 0,
    var  unreadEventAlertCount: String? = null
)
