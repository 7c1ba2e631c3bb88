package app.transform

import android.graphics.Bitmap
import android.graphics.Matrix

/** Turns a camera frame upright before it is saved. */
class Rotator {
    /** A new bitmap of [bitmap] rotated clockwise by [degrees]. */
    fun rotate(bitmap: Bitmap, degrees: Int): Bitmap {
        val matrix = Matrix().apply { postRotate(degrees.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }
}
