/*
 * Shows a camera preview on a child TextureView, reshaped for a crop and for the buffer's size and
 * rotation. Requests given to onPreviewRequested record the resolution in the transform helper,
 * subscribe to rotation updates and pass on to the surface handler, and each matrix the helper
 * computes goes to the texture. Layout listeners are attached only while in a window, and the
 * orientation listener runs only while visible.
 */
package com.h43.scanlib.ui.view.camera

import androidx.camera.core.Preview.SurfaceProvider as SelectionState
import com.h43.scanlib.ui.view.camera.LayoutChangeAction as ScrollToLatestListener
import com.h43.scanlib.ui.view.camera.PreviewStyleable as StyleableAttrs
import com.h43.scanlib.ui.view.camera.SurfaceRequestHandler as TypedHolder
import com.h43.scanlib.ui.view.camera.TextureTransform as OngoingBadgesBinding
import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.util.AttributeSet
import android.util.Size
import android.util.SizeF
import android.view.TextureView
import android.widget.FrameLayout
import com.h43.scanlib.ui.view.camera.PreviewTextureListener as ScanGalleryArgs
import app.logging.ClinicLogger
import app.logging.DefaultConfig
import app.core.CropState
import com.h43.scanlib.ui.view.camera.PreviewSurfaceProvider
import com.h43.scanlib.ui.view.camera.RoundOutline as AttachmentDetailFragment
import androidx.core.content.ContextCompat as ColorResolver
import androidx.core.content.ContextCompat
import app.core.CropHost
import com.h43.scanlib.ui.view.camera.CropOrientationListener
import com.h43.scanlib.ui.view.camera.CropViewCallback
import androidx.core.content.res.getDimensionOrThrow
import androidx.core.view.ViewCompat
import java.util.concurrent.Executor
import androidx.camera.core.SurfaceRequest

class CropablePreviewView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0, 0) {
    /**
     * Main-thread executor, shared with the surface handler and used for transformation-info
     * callbacks, so transform updates run on the UI thread.
     */
    private val executor: Executor = ContextCompat.getMainExecutor(context)
    private val cropStrategy: ClinicLogger = DefaultConfig

    /**
     * Exposed so a camera Preview can be given this view as its surface provider.
     */
    val surfaceProvider: SelectionState = PreviewSurfaceProvider(this)

    private val sizeChangeListener = ScrollToLatestListener(4, CropViewCallback(this, 1))
    private val textureLayoutListener = ScrollToLatestListener(4, CropViewCallback(this, 2))
    private val orientationListener = CropOrientationListener(context, this, CropViewCallback(this, 0), cropStrategy)
    private val textureView: TextureView = TextureView(context).apply {
        surfaceTextureListener = ScanGalleryArgs(1, this@CropablePreviewView)
    }
    private val cameraSettings: TypedHolder = TypedHolder().apply {
        executor = this@CropablePreviewView.executor
        logger = cropStrategy
    }
    private val transformHelper: OngoingBadgesBinding = OngoingBadgesBinding().apply {
        onTransform = this@CropablePreviewView::setTextureViewTransform
        logger = cropStrategy
    }
    private val cropState: CropState = CropState(CropHost(this), cropStrategy)

    init {
        val array = context.theme.obtainStyledAttributes(attrs, StyleableAttrs.previewViewStyleable, 0, 0)
        ViewCompat.saveAttributeDataForStyleable(this, context, StyleableAttrs.previewViewSavedStyleable, attrs, array, 0, 0)
        // Attribute 0 holds the corner radius
        if (array.hasValue(0)) {
            // Throws if attribute 0 is not a dimension; the result is discarded, so this only
            // validates before the lenient read below.
            array.getDimensionOrThrow(0)
            setRoundCorner(array.getDimension(0, 0.0f))
        }
        array.recycle()
        // Black fills any area the texture leaves uncovered, unless the layout set its own
        // background.
        if (background == null) {
            setBackgroundColor(ColorResolver.getColor(context, android.R.color.black))
        }
        addView(textureView)
    }

    private fun setTextureViewSize(size: Size) {
        textureView.layoutParams = FrameLayout.LayoutParams(size.width, size.height)
    }

    internal fun setTextureViewTransform(matrix: Matrix) {
        textureView.setTransform(matrix)
    }

    fun updateTextureViewSize() {
        val size = SizeF(textureView.width.toFloat(), textureView.height.toFloat())
        // Skips the transform recompute when a layout pass leaves the texture size unchanged, for
        // example 1080x1920 reported again.
        if (transformHelper.textureSize != size) {
            transformHelper.textureSize = size
            transformHelper.updateTransform()
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        addOnLayoutChangeListener(sizeChangeListener)
        // Before the first layout this seeds the crop state with 0x0.
        cropState.viewSize = Size(width, height)
        cropState.recalculate()
        textureView.addOnLayoutChangeListener(textureLayoutListener)
        updateTextureViewSize()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        textureView.removeOnLayoutChangeListener(textureLayoutListener)
        removeOnLayoutChangeListener(sizeChangeListener)
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (isVisible) {
            orientationListener.enable()
        } else {
            orientationListener.disable()
        }
    }

    fun setCropRatio(crop: RectF) {
        // Empty or negative crops are ignored
        if (!(crop.width() <= 0.0f) && !(crop.height() <= 0.0f)) {
            cropState.cropRatio = crop
            cropState.recalculate()
        }
    }

    fun setRoundCorner(f: Float) {
        // Clipping to the rounded outline also clips the texture child, since a view's outline
        // clip applies to its children.
        setOutlineProvider(AttachmentDetailFragment(f))
        setClipToOutline(true)
    }

    /** Serves the camera's surface requests on the texture. */
    internal val surfaceHandler: TypedHolder
        get() = cameraSettings

    /** A surface request: its buffer size and rotation drive the texture transform. */
    internal fun onPreviewRequested(request: SurfaceRequest) {
        // Set before the listener is registered so the first transform update already knows the
        // buffer size.
        transformHelper.bufferSize = request.resolution
        // Each rotation change from the camera re-runs the transform on the main executor.
        request.setTransformationInfoListener(executor) { info ->
            transformHelper.rotationDegrees = info.rotationDegrees
            transformHelper.updateTransform()
        }
        cameraSettings.onSurfaceRequested(request)
    }

    internal fun onDisplayRotated() {
        transformHelper.updateTransform()
    }

    internal fun onViewResized() {
        // The crop is recomputed from the new view size and the last accepted crop ratio.
        cropState.viewSize = Size(width, height)
        cropState.recalculate()
    }

    /** Lays the texture out at [size], shifted by ([x], [y]) (the crop). */
    internal fun layoutTexture(size: Size, x: Float, y: Float) {
        // New layout params trigger a relayout of the texture; the translation then shifts it by
        // the crop offset.
        setTextureViewSize(size)
        textureView.translationX = x
        textureView.translationY = y
    }
}
