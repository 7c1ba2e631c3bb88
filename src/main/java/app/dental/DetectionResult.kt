/*
 * Collects one analysed frame: each detector's optional output, jaw spacing and stability values,
 * the frame index and per-stage timings. The body fields are extra copies of constructor values
 * under other names. Because they are declared in the body, equals, hashCode and componentN ignore
 * them. copy runs their initializers again, so they follow the new constructor values.
 */
package app.dental

import app.time.DurationUtil
import kotlin.time.Duration

data class DetectionResult(
    val tubeDetectionMetadata: Metadata?,
    val insideMouthDetection: InsideMouthDetection?,
    val apertureDetection: ApertureDetection?,
    val alignerDetection: AlignerDetection?,
    val viewPointDetection: ViewPointDetection?,
    val kpsDetection: KPSDetection?,
    val jawSpacing: JawSpacing?,
    val minJawSpacing: Float?,
    val stabilityMean: Float?,
    val indexFrame: Int,
    val tubePreprocessDuration: Duration,
    val cropDuration: Duration,
    val croppedImageCopyDuration: Duration,
    val analyzeTimeMs: Long,
) {
    // The names the detection log (app.monitor.tracking.SnapshotCollectJob, Java) reads the
    // result by, as fields; the Durations as the raw long Java code holds for a Duration.
    @JvmField val keypoints: KPSDetection? = kpsDetection
    /**
     * The names do not match their sources: quality holds minJawSpacing, confidence holds
     * stabilityMean, rotation holds analyzeTimeMs.
     */
    @JvmField val quality: Float? = minJawSpacing
    @JvmField val aligner: AlignerDetection? = alignerDetection
    @JvmField val confidence: Float? = stabilityMean
    @JvmField val frameIndex: Int = indexFrame
    /**
     * Each alias is a Long from DurationUtil.rawValue on a different Duration: capture holds the
     * tube preprocess time, analysis the crop time, total the image copy time.
     */
    @JvmField val captureDuration: Long = DurationUtil.rawValue(tubePreprocessDuration)
    @JvmField val analysisDuration: Long = DurationUtil.rawValue(cropDuration)
    @JvmField val totalDuration: Long = DurationUtil.rawValue(croppedImageCopyDuration)
    @JvmField val rotation: Long = analyzeTimeMs

    /**
     * Each Duration is turned into its readable text form first. The alias fields are left out, so
     * the output lists only constructor values.
     */
    override fun toString(): String {
        val tpd = tubePreprocessDuration.toString()
        val cd = cropDuration.toString()
        val icd = croppedImageCopyDuration.toString()

        return "Result(" +
                "tubeDetectionMetadata=$tubeDetectionMetadata, " +
                "insideMouthDetection=$insideMouthDetection, " +
                "apertureDetection=$apertureDetection, " +
                "alignerDetection=$alignerDetection, " +
                "viewPointDetection=$viewPointDetection, " +
                "kpsDetection=$kpsDetection, " +
                "jawSpacing=$jawSpacing, " +
                "minJawSpacing=$minJawSpacing, " +
                "stabilityMean=$stabilityMean, " +
                "indexFrame=$indexFrame, " +
                "tubePreprocessDuration=$tpd, " +
                "cropDuration=$cd, " +
                "croppedImageCopyDuration=$icd, " +
                "analyzeTimeMs=$analyzeTimeMs" +
                ")"
    }
}
