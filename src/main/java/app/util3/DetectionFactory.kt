package app.util3

import android.graphics.RectF
import app.dental.Metadata2
import app.dental.NothingWithMetadata
import app.dental.WithRetractor
import app.dental.WithoutRetractor

/** Turns the tube detector's best box of a frame (CiboulettePredictor) into what the scan reads. */
object DetectionFactory {
    /**
     * A box of the retractor label ([retractorLabel]) scoring at least [retractorThreshold] is a
     * mouth with its retractor, one of [noRetractorLabel] at least [noRetractorThreshold] one without;
     * anything else (no box, another label, a lower score) finds nothing. Every result carries the
     * box's class, area, score, label and the detection time as metadata (class -1, an empty area,
     * score 0 and no label when there was no box).
     */
    @JvmStatic
    fun create(
        labelIndex: Int?,
        label: String?,
        rect: RectF?,
        score: Float?,
        retractorThreshold: Float,
        noRetractorThreshold: Float,
        retractorLabel: Int,
        noRetractorLabel: Int,
        inferenceTimeMs: Long,
    ): DetectionOutput {
        val area = rect ?: RectF()
        val confidence = score ?: 0f
        val metadata = Metadata2(labelIndex ?: -1, area, confidence, inferenceTimeMs, label ?: "")
        return when {
            labelIndex == retractorLabel && confidence >= retractorThreshold -> WithRetractor(area, metadata)
            labelIndex == noRetractorLabel && confidence >= noRetractorThreshold -> WithoutRetractor(area, metadata)
            else -> NothingWithMetadata(metadata)
        }
    }
}
