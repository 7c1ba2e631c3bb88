package app.binding

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.util.Size
import imaging.BitmapCropper
import models.MouthModel
import talnonix.NoRetractorState
import talnonix.RetractorFound
import talnonix.RetractorPosition
import talnonix.RetractorResult
import java.nio.ByteBuffer

/**
 * Kind 7 of the merged class under this name (YuvImageAnalyzer builds it with its context): finds
 * the cheek retractor in a camera frame with the tube detection model (MouthModel,
 * ciboulette.tflite) and reports it as the preview overlay (RetractorView) draws it. The model is
 * loaded on the first frame, so a frame that fails to load it fails inside the analyzer's
 * runCatching.
 */
class ComposeTextBinding(private val context: Context, @Suppress("UNUSED_PARAMETER") kind: Int) {

    private val model by lazy { MouthModel(context) }
    private val cropper by lazy { BitmapCropper(model.inputConfig.width, model.inputConfig.height, false) }

    /**
     * The retractor in [rgba] (a frame of [size], 4 bytes a pixel), turned upright by [rotation] and
     * mirrored with [mirror]: its box in upright frame pixels, flagged with each frame edge it
     * touches (within 0.08 of it, the tube-centring rule of FrameAnalyzer). A box below the model's
     * threshold is no retractor; null when the model returns no box.
     */
    fun process(rgba: ByteArray, size: Size, rotation: Int, mirror: Boolean): RetractorResult? {
        val bitmap = Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888)
        bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(rgba))
        val best = model.detect(cropper.crop(bitmap, rotation, null)).best ?: return null
        if (best.score < model.threshold) return NoRetractorState.INSTANCE
        val quarterTurn = rotation % 180 != 0
        val width = if (quarterTurn) size.height else size.width
        val height = if (quarterTurn) size.width else size.height
        val box = if (mirror) RectF(1f - best.rect.right, best.rect.top, 1f - best.rect.left, best.rect.bottom) else best.rect
        val left = box.left * width
        val top = box.top * height
        val right = box.right * width
        val bottom = box.bottom * height
        val boxWidth = right - left
        val boxHeight = bottom - top
        val position = RetractorPosition(
            left, top, right, bottom,
            maxOf(boxWidth, boxHeight), minOf(boxWidth, boxHeight),
            box.left, box.top, box.right, box.bottom
        )
        val flags = buildList {
            if (box.left <= 0.08f) add("left")
            if (box.right >= 0.92f) add("right")
            if (box.top <= 0.08f) add("top")
            if (box.bottom >= 0.92f) add("bottom")
        }
        return RetractorFound(position, flags, Size(width, height))
    }
}
