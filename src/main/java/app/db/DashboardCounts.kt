package app.db

/*
 * The partial rows of the dashboard table that DashboardInfoSaver writes, one count column (or
 * two) of an account's row: value is the row's account_persistence_id, label the count as text
 * (a number, "-" when the request failed, or null while it runs).
 */

/** unread_comfort_scan (DashboardInfoLocalRepositoryImpl.insertScan, the comfort scan count). */
class DashboardComfortScanCount {
    @JvmField var value: Int = 0
    @JvmField var label: String? = null
}

/**
 * unread_event and unread_event_all (DashboardInfoLocalRepositoryImpl.updateScan, the unresolved
 * notification count of every level): name holds the all-levels copy.
 */
class ScanStepEntity {
    @JvmField var value: Int = 0
    @JvmField var label: String? = null
    @JvmField var name: String? = null
}

/** unread_messages (DashboardInfoLocalRepositoryImpl.deleteScan, the count of patients' messages). */
class ScanEntity {
    @JvmField var value: Int = 0
    @JvmField var label: String? = null
}
