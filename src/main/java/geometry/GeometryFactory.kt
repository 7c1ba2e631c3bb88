package geometry

import android.util.Size
import app.dental.RectProvider
import app.util3.DetectionOutput
import avatar.ScanMetadata
import kotlin.math.roundToInt

/** Turns the detectors' relative coordinates into pixels of a photo (avatar.PhotoScanner's metadata). */
object GeometryFactory {
    /** The detection box (relative to the frame, 0..1) in pixels of a photo of [imageSize], with its class and score. */
    fun detection(box: DetectionOutput, imageSize: Size): ScanMetadata.Detection {
        val metadata = box.metadata
        val area = if (box is RectProvider) box.bounds() else metadata.area
        return ScanMetadata.Detection(
            (area.left * imageSize.width).roundToInt(),
            (area.top * imageSize.height).roundToInt(),
            (area.right * imageSize.width).roundToInt(),
            (area.bottom * imageSize.height).roundToInt(),
            metadata.classLabel,
            metadata.confidence,
        )
    }

    /** A keypoint given relative to the [detection] box (0..1), in pixels of the photo. */
    fun point(detection: ScanMetadata.Detection, x: Float, y: Float) = ScanMetadata.Position(
        (detection.getX_1() + x * (detection.getX_2() - detection.getX_1())).roundToInt(),
        (detection.getY_1() + y * (detection.getY_2() - detection.getY_1())).roundToInt(),
    )
}
