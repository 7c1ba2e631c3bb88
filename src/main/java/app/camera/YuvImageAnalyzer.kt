/*
 * Turns each YUV camera frame into a RetractorResult and keeps the latest one in a StateFlow.
 * submitImage converts the media image to RGBA bytes through MainThreadUtils and passes them to
 * ComposeTextBinding. The frame size, the rotation and the mirror flag go along with the bytes.
 * Whatever comes back is stored, with NoRetractorState.INSTANCE in place of null. close stops and
 * clears the optional detector. Equality and hashing combine mirror, converter, detector and
 * format.
 */
package app.camera

import android.content.Context
import android.util.Size
import androidx.camera.core.ImageProxy
import app.binding.ComposeTextBinding
import app.detector.Detector
import app.util3.MainThreadUtils
import app.logging.ClinicLogger
import app.logging.DefaultConfig
import talnonix.NoRetractorState
import talnonix.RetractorResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class YuvImageAnalyzer(context: Context, var mirror: Boolean) : ImageFrame {

    override fun size(): Size? = null
    override fun format(): FrameFormat = FrameFormat.YUV
    private val logger: ClinicLogger = DefaultConfig

    private val converter = ComposeTextBinding(context, 7)

    /**
     * Starts at NoRetractorState.INSTANCE, so collectors see a defined state before any frame is
     * processed.
     */
    private val resultFlow = MutableStateFlow<RetractorResult>(NoRetractorState.INSTANCE)
    val results = resultFlow.asStateFlow()
    var detector: Detector? = null

    override fun submitImage(
        imageProxy: ImageProxy,
        index: Int
    ) {
        // Conversion errors are swallowed, and the flow keeps its previous value.
        runCatching {
            // A null from process becomes NoRetractorState.INSTANCE and clears the last result.
            // The outer result is null only when the frame has no Image.
            val result = imageProxy.image?.let {
                converter.process(
                    MainThreadUtils.toRgbaBytes(it),
                    Size(imageProxy.width, imageProxy.height),
                    imageProxy.imageInfo.rotationDegrees,
                    mirror
                ) ?: NoRetractorState.INSTANCE
            }
            result?.let {
                resultFlow.value = it
            }
        }
    }

    override fun close() {
        detector?.stop()
        detector = null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as YuvImageAnalyzer
        // mirror is a var, so reassigning it changes equals and hashCode for an instance that is
        // already in use.
        if (mirror != other.mirror) return false
        if (converter != other.converter) return false
        if (detector != other.detector) return false
        if (format() != other.format()) return false
        return true
    }

    override fun hashCode(): Int {
        var result = mirror.hashCode()
        result = 31 * result + converter.hashCode()
        result = 31 * result + (detector?.hashCode() ?: 0)
        result = 31 * result + format().hashCode()
        return result
    }
}
