package imaging

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF

/**
 * Cuts a region out of a camera frame, turns it upright by the frame's rotation and scales it to
 * [width] x [height]. The region is given in 0..1 coordinates of the upright frame; null takes the
 * whole frame. [filter] selects bilinear filtering when scaling.
 */
class BitmapCropper(val width: Int, val height: Int, val filter: Boolean) {

    private val output: Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    private val paint = Paint().apply { isFilterBitmap = filter }

    fun crop(bitmap: Bitmap, rotation: Int, region: RectF?): Bitmap {
        // Upright size of the frame once rotated.
        val quarterTurn = rotation % 180 != 0
        val uprightWidth = if (quarterTurn) bitmap.height else bitmap.width
        val uprightHeight = if (quarterTurn) bitmap.width else bitmap.height
        val area = region ?: RectF(0f, 0f, 1f, 1f)
        val left = area.left * uprightWidth
        val top = area.top * uprightHeight
        val regionWidth = (area.width() * uprightWidth).coerceAtLeast(1f)
        val regionHeight = (area.height() * uprightHeight).coerceAtLeast(1f)

        val matrix = Matrix()
        // Rotate about the frame centre, move the upright frame back to the origin, then map the
        // region onto the output.
        matrix.postRotate(rotation.toFloat(), bitmap.width / 2f, bitmap.height / 2f)
        matrix.postTranslate((uprightWidth - bitmap.width) / 2f, (uprightHeight - bitmap.height) / 2f)
        matrix.postTranslate(-left, -top)
        matrix.postScale(width / regionWidth, height / regionHeight)

        output.eraseColor(0)
        Canvas(output).drawBitmap(bitmap, matrix, paint)
        return output
    }
}
