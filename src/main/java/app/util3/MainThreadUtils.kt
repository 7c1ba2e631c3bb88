package app.util3

import android.media.Image

/** Frame conversions of the camera analyzers. */
object MainThreadUtils {

    /**
     * The RGBA bytes (4 a pixel, row after row) of a YUV_420_888 camera frame, with the BT.601
     * conversion of each pixel's luma and its 2x2 block's chroma.
     */
    @JvmStatic
    fun toRgbaBytes(image: Image): ByteArray {
        val width = image.width
        val height = image.height
        val (yPlane, uPlane, vPlane) = image.planes
        val y = yPlane.buffer
        val u = uPlane.buffer
        val v = vPlane.buffer
        val out = ByteArray(width * height * 4)
        var o = 0
        for (row in 0 until height) {
            for (col in 0 until width) {
                val luma = y.get(row * yPlane.rowStride + col * yPlane.pixelStride).toInt() and 0xff
                val cb = (u.get((row / 2) * uPlane.rowStride + (col / 2) * uPlane.pixelStride).toInt() and 0xff) - 128
                val cr = (v.get((row / 2) * vPlane.rowStride + (col / 2) * vPlane.pixelStride).toInt() and 0xff) - 128
                out[o++] = (luma + 1.402f * cr).toInt().coerceIn(0, 255).toByte()
                out[o++] = (luma - 0.344f * cb - 0.714f * cr).toInt().coerceIn(0, 255).toByte()
                out[o++] = (luma + 1.772f * cb).toInt().coerceIn(0, 255).toByte()
                out[o++] = 0xff.toByte()
            }
        }
        return out
    }
}
