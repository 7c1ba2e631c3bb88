package app.home

/**
 * Process-wide note of the journal's last monitoring choice (JournalFragment's scanbox, offline
 * title and sheet buttons): the monitoring and, for the previous one, its name.
 */
object CallActivity {
    @JvmField
    var MONITORING_TRANSACTION: MonitoringTransaction? = null

    @JvmField
    var MAINTENANCE_NAME: String? = null
}
