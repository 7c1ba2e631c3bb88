package photo

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Size
import java.io.File

/**
 * A photo that the camera saved to [file], with the pixel size it was saved at.
 */
class CapturedPhoto(val file: File, val image: Size) {

    /** Rewrites the file scaled by [factor] (a JPEG of quality 80, as the capture uses). */
    fun scale(factor: Float) {
        val bitmap = BitmapFactory.decodeFile(file.path) ?: return
        val scaled = Bitmap.createScaledBitmap(bitmap, (bitmap.width * factor).toInt(), (bitmap.height * factor).toInt(), true)
        file.outputStream().use { scaled.compress(Bitmap.CompressFormat.JPEG, 80, it) }
    }
}
