/*
 * Dashboard counters for one Int account id; every unread count is a nullable String, not a
 * number, so callers must parse it.
 */
package app.db

data class DBDashboardInfo(
    val accountPersistenceId: Int,
    val  unreadMessagesCount: String?,
    val  unreadEventCount: String?,
    val  unreadComfortScanCount: String?,
    val  unreadEventAllCount: String?,
    val  unreadEventInfoCount: String?,
    val  unreadEventWarningCount: String?,
    val  unreadEventGoalCount: String?,
    val  unreadEventAlertCount: String?
)
