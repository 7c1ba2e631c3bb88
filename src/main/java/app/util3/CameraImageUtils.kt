/*
 * Helpers for camera frames. toByteBuffer converts a frame into one ByteBuffer laid out as a
 * full-size luma block followed by interleaved chroma bytes. It chooses the conversion by the
 * frame's numeric format code and relies on copyPlane when the planes of an Image are not already
 * interleaved. hasFlashUnit reads flash availability from the camera characteristics and turns a
 * missing key or a buffer underflow into false. pickCandidate chooses one value from a set under
 * two separate rules.
 */
package app.util3

import android.graphics.Bitmap
import android.hardware.camera2.CameraCharacteristics
import android.media.Image
import android.os.Build
import androidx.camera.camera2.internal.compat.quirk.FlashAvailabilityBufferUnderflowQuirk
import camera.callbacks.CallbackDispatcher
import imageerror.ImageFormatException
import imageinput.ImageData
import app.format.TimeAndLogUtils
import java.nio.BufferUnderflowException
import java.nio.ByteBuffer
import devicequirks.QuirkRegistry
import kotlin.math.ceil
import kotlin.math.min

object CameraImageUtils {
    fun toByteBuffer(image: ImageData): ByteBuffer {
        return when (image.format) {
            // Format 17 returns the existing buffer without copying.
            17 -> { return image.buffer!! }

            -1 -> {
                var bitmap = image.bitmap!!

                // Pixels cannot be read from HARDWARE bitmaps, so such a bitmap is first copied to
                // ARGB_8888.
                if (bitmap.config == Bitmap.Config.HARDWARE) bitmap = bitmap.copy(
                    Bitmap.Config.ARGB_8888,
                    bitmap.isMutable
                )

                // H holds the bitmap width and W its height, so the loops below walk W rows of H
                // pixels.
                val H = bitmap.width
                val W = bitmap.height
                val array = IntArray(H * W)

                bitmap.getPixels(array, 0, H, 0, 0, H, W)

                var yPos = 0
                var uvPos = H * W
                var pos = 0
                // The size is one luma byte per pixel plus two chroma bytes for each 2x2 block,
                // rounded up. A 4x2 bitmap gives 8 + 2*1*2 = 12 bytes.
                val buffer = ByteBuffer.allocateDirect(
                    H * W + 2 * ceil(W / 2.0)
                        .toInt() * ceil(H / 2.0)
                        .toInt()
                )

                for (j in 0 until W) {
                    for (i in 0 until H) {
                        val R = array[pos] shr 16 and 0xFF
                        val G = array[pos] shr 8 and 0xFF
                        val B = array[pos] and 0xFF
                        // Integer coefficients, a +128 rounding term and a shift by 8 give luma
                        // offset by 16 and chroma centred on 128; min only caps values above 255.
                        val Y = (66 * R + 129 * G + 25 * B + 128 shr 8) + 16
                        val V = (112 * R - 94 * G - 18 * B + 128 shr 8) + 128
                        val U = (-38 * R - 74 * G + 112 * B + 128 shr 8) + 128
                        // Absolute puts leave the buffer's position at 0, so the caller reads it
                        // from the start.
                        buffer.put(yPos++, min(255, Y).toByte())

                        // Chroma is taken on even rows at an even running index pos and is written
                        // V then U after the luma block. In the 4x2 example, row 0 writes pairs to
                        // bytes 8 to 11 and row 1 writes none.
                        if (j % 2 == 0 && pos % 2 == 0) {
                            buffer.put(uvPos++, min(255, V).toByte())
                            buffer.put(uvPos++, min(255, U).toByte())
                        }

                        pos++
                    }
                }

                return buffer
            }

            35 -> {
                val planes = (image.imageProxy!!.image as Image).planes
                val W = image.width
                val H = image.height
                val y = W * H
                val uv = y / 4
                val nv21 = ByteArray(y + uv + uv)
                // planes[1] is read as vBuffer and planes[2] as uBuffer; the output places a
                // planes[2] byte before each planes[1] byte.
                val vBuffer = planes[1].buffer
                val uBuffer = planes[2].buffer
                val prevVPos = uBuffer.position()
                val prevUPos = vBuffer.limit()
                // Shifting planes[2] forward one byte and shortening planes[1] by one lets
                // compareTo test whether their contents match at a one-byte offset. That holds
                // when the chroma already lies interleaved. The positions are restored right after
                // the test.
                uBuffer.position(prevVPos + 1)
                vBuffer.limit(prevUPos - 1)

                // The expected remaining count is half the luma size minus two; for a 4x2 frame
                // that is 8*2/4-2 = 2.
                val sameU = uBuffer.remaining() == (y + y) / 4 - 2 && uBuffer.compareTo(vBuffer) == 0

                uBuffer.position(prevVPos)
                vBuffer.limit(prevUPos)

                if (sameU) {
                    // In the interleaved case, one byte from planes[2] goes to offset y and
                    // (2y)/4-1 bytes of planes[1] follow from y+1, which fills the chroma area in
                    // bulk.
                    planes[0].buffer.get(nv21, 0, y)
                    val vBuffer = planes[1].buffer

                    planes[2].buffer.get(nv21, y, 1)
                    vBuffer[nv21, y + 1, (y + y) / 4 - 1]
                } else {
                    // Otherwise each plane is copied sample by sample: luma at step 1 from offset
                    // 0, planes[1] into the odd chroma slots from y+1, and planes[2] into the even
                    // slots from y.
                    copyPlane(planes[0], W, H, nv21, 0, 1)
                    copyPlane(planes[1], W, H, nv21, y + 1, 2)
                    copyPlane(planes[2], W, H, nv21, y, 2)
                }

                return ByteBuffer.wrap(nv21)
            }

            842094169 -> {
                val b = image.buffer!!
                b.rewind()
                val len = b.limit()
                // The buffer is treated as six equal parts: four of luma followed by two chroma
                // planes of W bytes each. len must be a multiple of 6 for every byte to be placed.
                val W = len / 6
                val newBuffer = ByteBuffer.allocateDirect(len)

                for (i in 0 until W * 4) {
                    newBuffer.put(i, b.get(i))
                }


                // Even i take from the first chroma plane and odd i from the second. With len 12,
                // W is 2, and target bytes 8 to 11 read source bytes 8, 10, 9 and 11.
                for (i in 0 until W * 2) {
                    val startPos = (i % 2) * W + 4 * W
                    newBuffer.put(4 * W + i, b.get(i / 2 + startPos))
                }

                return newBuffer
            }
            else -> throw ImageFormatException("Unsupported image format", 13)
        }
    }

    fun hasFlashUnit(dispatcher: CallbackDispatcher): Boolean {
        var hasFlashInfo: Boolean? = null

        try {
            hasFlashInfo =
                dispatcher.getCharacteristic<Boolean>(CameraCharacteristics.FLASH_INFO_AVAILABLE)
        } catch (e: BufferUnderflowException) {
            // A registered quirk for this device means the exception is expected, so it is logged
            // at debug level; otherwise it is logged as an error with device details.
            if (QuirkRegistry.quirks.get(
                    FlashAvailabilityBufferUnderflowQuirk::class.java
                ) != null
            ) {
                TimeAndLogUtils.logDebug(
                    "FlashAvailability",
                    String.format(
                        "Device is known to throw an exception while checking flash availability. Flash is not available. [Manufacturer: %s, Model: %s, API Level: %d].",
                        Build.MANUFACTURER,
                        Build.MODEL,
                        Build.VERSION.SDK_INT
                    )
                )
            } else {
                TimeAndLogUtils.logErrorThrowable(
                    "FlashAvailability",
                    String.format(
                        "Exception thrown while checking for flash availability on device not known to throw exceptions during this check. Please file an issue at https://issuetracker.google.com/issues/new?component=618491&template=1257717 with this error message [Manufacturer: %s, Model: %s, API Level: %d].\nFlash is not available.",
                        Build.MANUFACTURER,
                        Build.MODEL,
                        Build.VERSION.SDK_INT
                    ),
                    e
                )
            }
            // Either way, a buffer underflow reports the flash as unavailable.
            hasFlashInfo = false
        }

        // A null means the characteristic was absent rather than false; this is logged before
        // falling back to false.
        if (hasFlashInfo == null) {
            TimeAndLogUtils.logWarning(
                "FlashAvailability",
                "Characteristics did not contain key FLASH_INFO_AVAILABLE. Flash is not available."
            )
        }

        return hasFlashInfo ?: false
    }

    fun <T> pickCandidate(
        candidates: Set<T>,
        low: T,
        high: T,
        lead: T?,
        convertible: Boolean
    ): T? {
        // With convertible set, low is preferred over high among the candidates, and a non-null
        // lead overrides that choice. The exception is a selected low with lead equal to high,
        // which yields null. So candidates {low} give null with lead high and low with lead null.
        return if (convertible) {
            val selected =
                if (candidates.contains(low)) low else if (candidates.contains(high)) high else null

            if (selected == low && lead == high) null else lead ?: selected
        } else {
            // Otherwise lead joins the set, and a value comes back only if exactly one distinct
            // value remains: {a} with lead a gives a, and with lead b gives null.
            val extended: Set<T> = if (lead != null) candidates + lead else candidates
            extended.singleOrNull()
        }
    }

    fun copyPlane(
        plane: Image.Plane,
        W: Int,
        H: Int,
        nv21: ByteArray,
        offset: Int,
        step: Int
    ) {
        var initPos = offset
        val buf = plane.buffer
        buf.rewind()
        val len = buf.limit()
        // LH rounds the buffer length up to whole rows, since the final row may be shorter than
        // rowStride.
        val LH = (len + plane.rowStride - 1) / plane.rowStride

        if (LH == 0) return

        // pixel is the number of samples per row, derived from the row ratio. A 4x2 frame whose
        // plane holds one row gives 4 / (2 / 1) = 2.
        val pixel = W / (H / LH)

        var pos = 0

        for (row in 0 until LH) {
            var colItr = pos

            for (colIndex in 0 until pixel) {
                // Absolute reads leave the plane buffer's position untouched. Reads advance by
                // pixelStride across a row and by rowStride between rows, while writes advance by
                // step.
                nv21[initPos] = buf[colItr]
                initPos += step
                colItr += plane.pixelStride
            }

            pos += plane.rowStride
        }
    }
}
