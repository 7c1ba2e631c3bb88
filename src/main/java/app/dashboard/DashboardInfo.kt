package app.dashboard

/**
 * Counts are nullable strings, kept as given rather than parsed into numbers.
 */
data class DashboardInfo(
    val accountPersistenceId: Int,
    val unreadMessageCount: String?,
    val unreadEventCount: String?,
    val unreadComfortScanCount: String?,
    val unreadEventAllCount: String?,
    val unreadEventInfoCount: String?,
    val unreadEventWarningCount: String?,
    val unreadEventAlertCount: String?,
    val unreadEventGoalCount: String?,
)
