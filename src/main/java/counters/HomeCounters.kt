package counters

/**
 * The three counts of the doctor dashboard, as text the way the dashboard table stores them
 * ("-" after a failed load). A null count is not known yet: its card shows the loader.
 */
data class HomeCounters(
    val messageCount: String?,
    val additionalScanCount: String?,
    val notificationCount: String?,
)
