/*
 * Saves camera frames as JPEG files while isCapturing is set. Each accepted frame's first plane is
 * copied into a pooled bitmap of the frame's size and rotated if the frame reports a rotation.
 * saveFrame then builds the file name from the suffix provider and the frame index, checks that
 * the file stays inside the directory, and adds an IO-dispatched write job to pendingSaves.
 * collectFrames waits for every queued write and returns the files that were written. close
 * cancels and discards the jobs.
 */
package app.camera

import android.graphics.Bitmap
import android.util.Size
import androidx.camera.core.ImageProxy
import app.stream.WrapperHolder
import app.logging.ClinicLogger
import app.logging.DefaultConfig
import app.transform.Rotator
import pooling.PoolHolder
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class FrameSavingAnalyzer(
    private val directoryProvider: () -> File?,
    private val nameSuffixProvider: () -> Any?,
) : ImageFrame {

    override fun size() = Size(640, 480)
    override fun format(): FrameFormat = FrameFormat.RGBA
    private val logger: ClinicLogger = DefaultConfig


    private val bitmapPool = PoolHolder(2)
    private val rotator = Rotator()
    private val scope = CoroutineScope(Dispatchers.IO)
    private val pendingSaves = mutableListOf<Deferred<File?>>()
    var isCapturing = false

    override fun submitImage(imageProxy: ImageProxy, index: Int) {
        if (!isCapturing) return
        // When more than 20 saves are queued, capture switches itself off. Only close empties the
        // list, so turning capture back on without calling close stops it again at the next frame.
        if (pendingSaves.size > 20) {
            isCapturing = false
            return
        }
        // Errors are swallowed, including the SecurityException from saveFrame, so a bad name or a
        // failed copy only drops that frame.
        runCatching {
            imageProxy.image?.let { image ->
                val imageSize = Size(image.width, image.height)
                val buffer = image.planes[0].buffer
                val result = bitmapPool.pool.obtain(imageSize)
                // Rewinding the buffer makes the copy start at the first pixel even if the buffer
                // was read before.
                buffer.position(0)
                result.copyPixelsFromBuffer(buffer)
                val rotationDegrees = imageProxy.imageInfo.rotationDegrees
                saveFrame(
                    if (rotationDegrees != 0) {
                        rotator.rotate(result, rotationDegrees)
                    } else {
                        result
                    }, index
                )
            }
        }
    }

    override fun close() {
        isCapturing = false
        pendingSaves.forEach {
            it.cancel()
        }
        pendingSaves.clear()
    }

    suspend fun collectFrames(): List<File> {
        // Write failures already turned into null inside each job and are filtered out here.
        // awaitAll itself fails if one of the jobs was cancelled.
        return pendingSaves.awaitAll().filterNotNull()
    }

    private fun saveFrame(bitmap: Bitmap, index: Int) {
        val directory = directoryProvider.invoke()
        val formatStr = "frame_%s_%s.jpg"
        // For example, a suffix of A and an index of 3 give frame_A_3.jpg.
        val name = formatStr.format(nameSuffixProvider.invoke(), index)
        val dest = File(
            directory,
            name,
        )

        // The canonical-path prefix check rejects names such as ../x.jpg that would resolve
        // outside the directory. The check is skipped when there is no directory.
        if (directory != null && !dest.canonicalPath.startsWith(directory.canonicalPath)) {
            throw SecurityException(
                "Trying to create a file outside of the expected directory: File(parent = $directory, child = $name)"
            )
        }
        pendingSaves.add(
            scope.async {
                // Writes the frame as JPEG; yields null when the file can't be written.
                runCatching {
                    // JPEG quality is 100. The stream is closed by use even if compress throws.
                    dest.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                    dest
                }.getOrNull()
            }
        )
    }
}
