/*
 * Mutable account id and nullable unread comfort-scan count; the defaults, 0 and null, allow
 * construction with no arguments.
 */
package app.db

data class DBDashboardInfoComfortScanCount(
    var accountPersistenceId: Int = 0,
    var  unreadComfortScanCount: String? = null
)
