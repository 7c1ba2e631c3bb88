package vision.detection

import android.util.Size
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector

/**
 * Holds the face detector that DetectorImageAnalyzer hands each frame to, and turns its answer into
 * the frame's DetectionResult: the first face found, or null when there is none.
 */
class FaceDetectorHolder {
    val delegate: FaceDetector = FaceDetection.getClient()

    fun toDetectionResult(faces: List<Face>, image: InputImage): DetectionResult? =
        faces.firstOrNull()?.let {
            DetectedFace(
                it.boundingBox, it.headEulerAngleX, it.headEulerAngleY, it.headEulerAngleZ,
                Size(image.width, image.height)
            )
        }
}
