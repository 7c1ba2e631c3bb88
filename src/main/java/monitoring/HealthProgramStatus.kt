package monitoring

/**
 * A monitoring's status, as the patient API sends it ("unstarted", "started", "paused",
 * "stopped"; stored as the codes 1 to 4, see app.domain.user.Codecs.monitoringStatusName).
 */
enum class HealthProgramStatus {
    UNSTARTED,
    STARTED,
    PAUSED,
    STOPPED,
}
