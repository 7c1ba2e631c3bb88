/*
 * A face detection result with a bounding box, three angles and the analysed image size; it
 * implements FaceDetectionState and prints itself labelled Detected.
 */
package vision.detection

import android.graphics.Rect
import android.util.Size

data class DetectedFace(
    val boundingBox: Rect,
    val angleX: Float,
    val angleY: Float,
    val angleZ: Float,
    val imageSize: Size
) : FaceDetectionState {

    override fun toString(): String =
        "Detected(boundingBox=$boundingBox, angleX=$angleX, angleY=$angleY, angleZ=$angleZ, imageSize=$imageSize)"
}
