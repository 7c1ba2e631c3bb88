/*
 * Per-frame record for DetectionRecordBase that combines crop, angulation, incisor, aperture and
 * movement values with the raw DetectionResult kept in rawResult. Here stabilityMean must be a
 * non-null Float, while DetectionResult allows null.
 */
package app.dental

import android.graphics.RectF
import app.scan.ScanMode

data class DetectionData(
    val tubeDetection: Crop,
    val teethBox: RectF?,
    val alignerStatus: ScanMode?,
    val angulation: Angulation,
    val hasVisibleIncisor: Boolean,
    val aperture: Aperture,
    val jawSpacing: JawSpacing?,
    val apertureMovement: ApertureMovement?,
    val stabilityMean: Float,
    val rawResult: DetectionResult,
) : DetectionRecordBase() {
    /**
     * Printed as "Data(" with every constructor field in declaration order, including the nested
     * rawResult.
     */
    override fun toString(): String {
        return "Data(" +
                "tubeDetection=$tubeDetection, " +
                "teethBox=$teethBox, " +
                "alignerStatus=$alignerStatus, " +
                "angulation=$angulation, " +
                "hasVisibleIncisor=$hasVisibleIncisor, " +
                "aperture=$aperture, " +
                "jawSpacing=$jawSpacing, " +
                "apertureMovement=$apertureMovement, " +
                "stabilityMean=$stabilityMean, " +
                "rawResult=$rawResult" +
                ")"
    }
}
