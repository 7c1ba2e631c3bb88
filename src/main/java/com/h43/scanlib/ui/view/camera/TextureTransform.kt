package com.h43.scanlib.ui.view.camera

import android.graphics.Matrix
import android.graphics.RectF
import android.util.Size
import android.util.SizeF
import app.logging.ClinicLogger

/**
 * The transform of a preview texture: the TextureView stretches the camera buffer over its own
 * size, so the matrix undoes the stretch, turns the buffer upright by [rotationDegrees] and scales
 * it to cover the texture (centre crop). It is handed to [onTransform] once the texture size and
 * the buffer size are both known.
 */
class TextureTransform {
    var onTransform: (Matrix) -> Unit = {}
    var logger: ClinicLogger? = null
    var textureSize: SizeF? = null
    var bufferSize: Size? = null
    var rotationDegrees: Int = 0

    fun updateTransform() {
        val texture = textureSize ?: return
        val buffer = bufferSize ?: return
        if (texture.width <= 0f || texture.height <= 0f || buffer.width <= 0 || buffer.height <= 0) return
        val turned = rotationDegrees % 180 != 0
        val bufferWidth = (if (turned) buffer.height else buffer.width).toFloat()
        val bufferHeight = (if (turned) buffer.width else buffer.height).toFloat()
        val centerX = texture.width / 2
        val centerY = texture.height / 2
        val bufferRect = RectF(0f, 0f, bufferWidth, bufferHeight)
        bufferRect.offset(centerX - bufferRect.centerX(), centerY - bufferRect.centerY())
        val matrix = Matrix()
        matrix.setRectToRect(RectF(0f, 0f, texture.width, texture.height), bufferRect, Matrix.ScaleToFit.FILL)
        val scale = maxOf(texture.width / bufferWidth, texture.height / bufferHeight)
        matrix.postScale(scale, scale, centerX, centerY)
        matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
        logger?.debug("preview transform for $buffer at $rotationDegrees degrees on $texture")
        onTransform(matrix)
    }
}
