/*
 * Converts each RGBA camera frame into a DetectionRecordBase with FrameAnalyzer and publishes it
 * on a SharedFlow. FrameAnalyzer receives the first plane's buffer, the frame size, the rotation,
 * the frame index and the frameSource mirror setting. The flow has no replay and a buffer of 10
 * that drops the oldest record, so tryEmit never suspends and slow collectors lose older records.
 * close does nothing.
 */
package app.camera

import android.content.Context
import android.util.Size
import androidx.camera.core.ImageProxy
import app.analyzer.FrameAnalyzer
import app.dental.DetectionRecordBase
import app.logging.ClinicLogger
import app.logging.DefaultConfig
import app.settings.BaseSetting
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class RgbaImageAnalyzer(context: Context, private val frameSource: BaseSetting) : ImageFrame {

    override fun size() = Size(640, 480)
    override fun format(): FrameFormat = FrameFormat.RGBA
    private val logger: ClinicLogger = DefaultConfig

    private val rgbaConverter = FrameAnalyzer(context)

    /**
     * With 10 records already buffered, an eleventh evicts the oldest instead of blocking the
     * analysis thread.
     */
    private val resultFlow = MutableSharedFlow<DetectionRecordBase>(
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val results = resultFlow.asSharedFlow()

    override fun submitImage(imageProxy: ImageProxy, index: Int) {
        // Any conversion error is swallowed, and that frame emits nothing.
        runCatching {
            imageProxy.image?.let {
                val frame = rgbaConverter.analyze(
                    it.planes[0].buffer,
                    Size(imageProxy.width, imageProxy.height),
                    imageProxy.imageInfo.rotationDegrees,
                    index,
                    frameSource.isMirrored(),
                )
                // When no collector is subscribed, the record is discarded because the flow has no
                // replay.
                resultFlow.tryEmit(frame)
            }
        }
    }

    override fun close() {

    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as RgbaImageAnalyzer
        if (frameSource != other.frameSource) return false
        // Size and format are constant for every instance, so in practice only frameSource decides
        // equality.
        if (size() != other.size()) return false
        if (format() != other.format()) return false
        return true
    }

    override fun hashCode(): Int {
        var result = frameSource.hashCode()
        result = 31 * result + size().hashCode()
        result = 31 * result + format().hashCode()
        return result
    }
}
