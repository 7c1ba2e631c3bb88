package app.db

import app.model.HealthService

/**
 * Holds monitoring data
 */
data class DBMonitoring(
    val start: Long?,
    val end: Long?,
    val resumingAfterPause: Long?,
    val imageModeSteps: String?,
    val hybridModeSteps: String?,
    val make_md: String?,
    val make_mx: String?,
    val applianceMD: String?,
    val applianceMX: String?,
    val status: String?,
    val pause: Long?,
    val is_go_live: Boolean,
    val product: Product?,
    val showDueDate: Boolean,
    val dueDate: Long?,
    val upfrontProduct: HealthService?
)
