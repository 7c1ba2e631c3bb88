/*
 * Runs each camera frame through the face detector held by FaceDetectorHolder and publishes the
 * latest result as a StateFlow. submitImage wraps the frame's media image and its rotation in an
 * InputImage and starts a detection task. It then suspends inside runBlocking until the task's
 * success or failure listener, both dispatched on the main thread, resumes it. The converted
 * result replaces the flow value. close releases the delegate detector and stops and clears the
 * optional Detector.
 */
package app.camera

import android.media.Image
import android.util.Size
import androidx.camera.core.ImageProxy
import app.adapter.DelegatingAdapter
import app.detector.Detector
import app.logging.ClinicLogger
import app.logging.DefaultConfig
import com.google.android.gms.tasks.TaskExecutors
import com.google.mlkit.vision.common.InputImage
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import vision.detection.DetectionResult
import vision.detection.EmptyDetection
import vision.detection.FaceDetectorHolder

class DetectorImageAnalyzer : ImageFrame {

    /**
     * No fixed frame size is reported, and frames are expected in YUV.
     */
    override fun size(): Size? = null
    override fun format(): FrameFormat = FrameFormat.YUV
    private val logger: ClinicLogger = DefaultConfig

    private val detectorHolder = FaceDetectorHolder()

    /**
     * Starts at EmptyDetection so collectors have a value before the first frame, and as a
     * StateFlow it keeps only the newest result.
     */
    private val resultFlow = MutableStateFlow<DetectionResult>(EmptyDetection)
    @JvmField
    val results = resultFlow.asStateFlow()
    @JvmField
    var detector: Detector? = null

    override fun submitImage(
        imageProxy: ImageProxy, index: Int
    ) {
        // This time uses MLKit SDK to process the imageProxy.
        try {
            // Get image from imageProxy.
            val image: Image? = imageProxy.image
            // A frame without an underlying Image is skipped, and the flow keeps its previous
            // result.
            if (image != null) {
                // Blocks the analysis thread until the detector has answered for this frame.
                resultFlow.value = runBlocking {
                    val rotationDegrees = imageProxy.imageInfo.rotationDegrees
                    val inputImage = InputImage.fromMediaImage(image, rotationDegrees)
                    // A failing task resumes with its error, which leaves runBlocking and reaches
                    // the catch below, so the flow value stays unchanged for that frame.
                    val result = suspendCancellableCoroutine<DetectionResult?> { continuation ->
                        val task = detectorHolder.delegate.process(inputImage)
                        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD) { detections ->
                            continuation.resume(detectorHolder.toDetectionResult(detections, inputImage))
                        }
                        task.addOnFailureListener(TaskExecutors.MAIN_THREAD) { error ->
                            continuation.resumeWithException(error)
                        }
                    }
                    // A null conversion becomes EmptyDetection, so the flow never holds null.
                    result ?: EmptyDetection
                }
            }

        } catch (e: Throwable) {
        }
    }

    override fun close() {
        detectorHolder.delegate.close()
        detector?.stop()
        detector = null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DetectorImageAnalyzer
        // Instances match only when they share the same holder and detector, because the format is
        // the same for every instance.
        if (detectorHolder != other.detectorHolder) return false
        if (detector != other.detector) return false
        if (format() != other.format()) return false
        return true
    }

    override fun hashCode(): Int {
        var result = detectorHolder.hashCode()
        // A missing detector contributes 0 to the hash, which matches how equals treats two null
        // detectors.
        result = 31 * result + (detector?.hashCode() ?: 0)
        result = 31 * result + format().hashCode()
        return result
    }
}
