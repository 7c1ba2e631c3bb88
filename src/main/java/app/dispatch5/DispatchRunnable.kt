package app.dispatch5

import app.imagecache.CacheStrategy
import app.imageopts.ImageOptions
import app.imagetransform.CropTransform
import app.imagetransform.ScaleMode
import app.tooth.support.ImageLoadListener
import com.h43.scanlib.ui.view.AnimatedImageView
import com.h43.scanlib.ui.view.MediaController
import talnonix.DelayedHideAction
import talnonix.ProgressUpdateAction
import android.app.Activity

/**
 * Each tag selects one action, and target must be the type that tag casts to; any other type
 * throws ClassCastException when the runnable runs. The library tags that R8 merged in were moved
 * out; any other tag throws.
 */
public class DispatchRunnable(
    public val tag: Int,
    public val target: Any,
) : Runnable {

  override fun run() {
    when (tag) {
      27 -> {
        val view = target as AnimatedImageView
        val context = view.context
        if (context != null) {
          if (context is Activity) {
            // A destroyed or finishing activity ends the animation instead of loading.
            if (context.isDestroyed || context.isFinishing) {
              view.stopAnimation()
              return
            }
          }
          var frames = view.frames
          if (frames == null) {
            frames = view.defaultFrames
          }
          if (view.animating && view.loadTarget != null && frames != null && !frames.isEmpty()) {
            var previousFrame: Any? = null
            val currentIndex = view.currentIndex
            // previousFrame stays null when currentIndex is outside the list, such as -1.
            if (currentIndex >= 0 && currentIndex < frames.size) {
              previousFrame = frames[view.currentIndex]
            }
            // Wraps around: with 5 frames, index 4 goes to 0, and -1 also goes to 0.
            val nextIndex = (view.currentIndex + 1) % frames.size
            val nextFrame = frames[nextIndex]
            // Integer division: 1000 ms over 3 frames gives 333 ms per frame.
            val frameDuration = view.durationMillis / frames.size
            val currentTimeMillis = System.currentTimeMillis()
            val onReady = ProgressUpdateAction(view, nextIndex, frameDuration, currentTimeMillis)
            val onFailed = DelayedHideAction(view, frameDuration, currentTimeMillis)
            try {
              val request = com.bumptech.glide.b_2.f(view.context).p(nextFrame)
              val baseOptions = ImageOptions.create()
              val strategy = CacheStrategy.preset
              val options = baseOptions.cacheStrategy(strategy) as ImageOptions
              val scaleMode = ScaleMode.standard
              val listenedRequest = request.a(options.transform(scaleMode, CropTransform()))
                  .G(ImageLoadListener(onReady, 1, onFailed))
              // The previous frame, when known, is requested with the same cache strategy and
              // crop.
              if (previousFrame != null) {
                val thumbnailRequest = com.bumptech.glide.b_2.f(view.context).p(previousFrame)
                val thumbnailOptions = ImageOptions.create().cacheStrategy(strategy) as ImageOptions
                listenedRequest.K(thumbnailRequest.a(thumbnailOptions.transform(scaleMode, CropTransform())))
              }
              listenedRequest.F(view)
              return
            } catch (e: IllegalArgumentException) {
              // A load that throws IllegalArgumentException stops the animation.
              view.stopAnimation()
              return
            }
          }
          return
        }
        // A null context stops the animation.
        view.stopAnimation()
      }

      28 -> (target as MediaController).animateHide()
      else -> throw IllegalArgumentException("No tag $tag")
    }
  }
}
