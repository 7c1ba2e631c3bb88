/*
 * Decodes an image file into a bitmap, undoes its EXIF rotation and mirroring, and shrinks it
 * through the given ImageProcessor when its pixel memory exceeds a byte limit. The returned bitmap
 * may be a new object, because earlier versions are replaced along the way.
 */
package app.storage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.File

public suspend fun decodeScaledBitmap(compressor: ImageProcessor, file: File, maxBytes: Int): Bitmap? {
    var decoded = BitmapFactory.decodeFile(file.path)
    val exif = ExifInterface(file)
    val rotation = exif.rotationDegrees

    // Mirror image if specified in the EXIF information.
    val mirror = when (exif.getAttributeInt(
        ExifInterface.TAG_ORIENTATION,
        ExifInterface.ORIENTATION_NORMAL
    )) {
        ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> true
        ExifInterface.ORIENTATION_TRANSVERSE -> true
        ExifInterface.ORIENTATION_FLIP_VERTICAL -> true
        ExifInterface.ORIENTATION_TRANSPOSE -> true
        else -> false
    }

    // Mirroring is applied before rotation, so flipped EXIF orientations end up upright.
    if (rotation != 0 || mirror) {
        val matrix = Matrix()
        if (mirror) {
            matrix.postScale(-1f, 1f)
        }
        if (rotation != 0) {
            matrix.postRotate(rotation.toFloat())
        }

        // Filtering is enabled, which smooths pixels that are not mapped one to one. The replaced
        // decode is not recycled here.
        decoded = Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
    }

    // The ratio is the limit over the current size, so a 16 MB bitmap with an 4 MB limit passes
    // 0.25.
    if (decoded.byteCount > maxBytes) {
        val adjusted = compressor.compressBitmap(
            decoded,
            maxBytes.toFloat() / decoded.byteCount.toFloat()
        )
        // The oversized original is freed once the compressed copy exists.
        decoded.recycle()
        decoded = adjusted
    }


    return decoded

}
