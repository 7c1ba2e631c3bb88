package app.dental

/**
 * The teeth list is star-projected, so elements read back only as Any?.
 */
data class KPSDetection(
    val teeth: List<*>,
    val durations: DetectionDurations
) {
    /** The teeth, under the name the detection log (app.monitor.tracking.SnapshotCollectJob) reads. */
    @JvmField val points: List<*> = teeth
}
