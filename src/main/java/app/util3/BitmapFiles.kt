package app.util3

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream

/**
 * Bitmap files for the capture code.
 */
object BitmapFiles {
    /**
     * Writes [bitmap] to [file] (created or truncated) in [format] at [quality] (0 to 100), and
     * returns whether the bitmap compressed.
     */
    @JvmStatic
    fun writeCompressed(bitmap: Bitmap, file: File, format: Bitmap.CompressFormat, quality: Int): Boolean =
        FileOutputStream(file).use { bitmap.compress(format, quality, it) }
}
