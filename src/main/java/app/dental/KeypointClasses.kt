package app.dental

/**
 * The tooth classes the keypoint model (vision.detect.PoseDetector) reports, as their FDI tooth
 * numbers: quadrants 1 to 4, teeth 1 to 7 in each, in the order of the model's class values. A
 * Tooth2's name holds one of these numbers; the detection log (app.monitor.tracking.SnapshotCollectJob)
 * writes one column group per key, in this order.
 */
object KeypointClasses {
    @JvmField
    val LABELS: Map<Int, String> = (1..4).flatMap { quadrant -> (1..7).map { tooth -> quadrant * 10 + tooth } }
        .associateWith { it.toString() }
}
