package app.core

import android.graphics.RectF
import android.util.Size
import app.logging.ClinicLogger

/**
 * The crop of a preview: [cropRatio] holds the crop edges as fractions of the camera picture, and
 * the picture's texture is laid out so that this part of it fills the view ([viewSize]): the
 * texture is scaled up by the inverse of the crop size and shifted by the crop's top-left corner.
 * The whole picture until a crop is set; nothing happens until the view size is known.
 */
class CropState(private val host: CropHost, private val logger: ClinicLogger) {
    var viewSize: Size? = null
    var cropRatio: RectF = RectF(0f, 0f, 1f, 1f)

    fun recalculate() {
        val view = viewSize ?: return
        if (view.width <= 0 || view.height <= 0) return
        val crop = cropRatio
        val textureWidth = view.width / crop.width()
        val textureHeight = view.height / crop.height()
        logger.debug("crop $crop in $view")
        host.view.layoutTexture(
            Size(textureWidth.toInt(), textureHeight.toInt()),
            -crop.left * textureWidth,
            -crop.top * textureHeight,
        )
    }
}
