package app.db

import app.model.HealthService

/**
 * Holds monitoring data
 */
data class DBMonitoring(
    @JvmField val start: Long?,
    @JvmField val end: Long?,
    @JvmField val resumingAfterPause: Long?,
    @JvmField val imageModeSteps: String?,
    @JvmField val hybridModeSteps: String?,
    @JvmField val make_md: String?,
    @JvmField val make_mx: String?,
    @JvmField val applianceMD: String?,
    @JvmField val applianceMX: String?,
    @JvmField val status: String?,
    @JvmField val pause: Long?,
    @JvmField val is_go_live: Boolean,
    @JvmField val product: Product?,
    @JvmField val showDueDate: Boolean,
    @JvmField val dueDate: Long?,
    @JvmField val upfrontProduct: HealthService?
)
