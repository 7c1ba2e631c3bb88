/*
 * Sizes a MediaPlayer video surface to the video's aspect ratio under a chosen scale mode. Video
 * size changes from the player go to the aspect-ratio listener, and onMeasure adjusts the measured
 * size: FIT keeps it, KEEP_RATIO shrinks one side to leave bars, CROP grows one side to cover the
 * view.
 */
package com.h43.scanlib.ui.view.video

import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.util.Size
import android.view.SurfaceView
import app.video2.ScaleMode
import app.video2.VideoAspectRatioListener

class VideoSurfaceView(
    context: Context,
    attrs: AttributeSet? = null,
) : SurfaceView(context, attrs, 0, 0), MediaPlayer.OnVideoSizeChangedListener {

    private val aspectRatioListener = VideoAspectRatioListener(this)

    var videoScalingMode: ScaleMode
        get() = aspectRatioListener.scaleMode
        set(value) {
            aspectRatioListener.scaleMode = value
            // A new mode only takes effect on the next measure, hence the layout request.
            aspectRatioListener.view.requestLayout()
        }

    /**
     * Starts from the size super measured and changes at most one side. An aspect ratio of 0 keeps
     * the measured size in KEEP_RATIO and CROP.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var targetWidth = measuredWidth
        var targetHeight = measuredHeight
        val size = when (aspectRatioListener.scaleMode) {
            ScaleMode.KEEP_RATIO -> {
                val aspectRatio = aspectRatioListener.aspectRatio
                if (aspectRatio != 0.0f) {
                    val viewWidth = targetWidth.toFloat()
                    val viewHeight = targetHeight.toFloat()
                    // Shrink one side only when the ratios differ by more than 1%
                    val difference = aspectRatio / (viewWidth / viewHeight) - 1
                    // Example: a 1000x1000 view with ratio 1.777 gives difference 0.777, so height
                    // becomes 1000 / 1.777 = 562 after truncation.
                    if (difference > 0.01f) {
                        targetHeight = (viewWidth / aspectRatio).toInt()
                    } else if (difference < -0.01f) {
                        // Example: ratio 0.5625 on the same view gives -0.4375, so width becomes
                        // 562; a ratio of 1.005 stays unchanged.
                        targetWidth = (viewHeight * aspectRatio).toInt()
                    }
                }
                Size(targetWidth, targetHeight)
            }
            ScaleMode.FIT -> Size(targetWidth, targetHeight)
            ScaleMode.CROP -> {
                val aspectRatio = aspectRatioListener.aspectRatio
                if (aspectRatio != 0.0f) {
                    val viewWidth = targetWidth.toFloat()
                    val viewHeight = targetHeight.toFloat()
                    // Grow one side so the video covers the whole view
                    if (aspectRatio < viewWidth / viewHeight) {
                        targetHeight = (viewWidth / aspectRatio).toInt()
                    } else {
                        targetWidth = (viewHeight * aspectRatio).toInt()
                    }
                }
                Size(targetWidth, targetHeight)
            }
        }
        // In CROP the result can exceed the size the parent offered.
        setMeasuredDimension(size.width, size.height)
    }

    override fun onVideoSizeChanged(mp: MediaPlayer, width: Int, height: Int) {
        aspectRatioListener.onVideoSizeChanged(mp, width, height)
    }

}
