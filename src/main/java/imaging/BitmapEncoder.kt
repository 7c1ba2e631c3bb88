package imaging

import android.graphics.Bitmap
import inference.InputConfig
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Writes a bitmap of the model's input size as RGB floats in 0..1, row by row, into one direct
 * buffer that is reused for every frame.
 */
class BitmapEncoder(private val config: InputConfig) {

    private val pixels = IntArray(config.width * config.height)
    private val buffer: ByteBuffer =
        ByteBuffer.allocateDirect(config.width * config.height * 3 * 4).order(ByteOrder.nativeOrder())

    fun encode(bitmap: Bitmap): ByteBuffer {
        val source = if (bitmap.width == config.width && bitmap.height == config.height) {
            bitmap
        } else {
            Bitmap.createScaledBitmap(bitmap, config.width, config.height, true)
        }
        source.getPixels(pixels, 0, config.width, 0, 0, config.width, config.height)
        buffer.rewind()
        for (pixel in pixels) {
            buffer.putFloat(((pixel shr 16) and 0xff) / 255f)
            buffer.putFloat(((pixel shr 8) and 0xff) / 255f)
            buffer.putFloat((pixel and 0xff) / 255f)
        }
        buffer.rewind()
        return buffer
    }
}
