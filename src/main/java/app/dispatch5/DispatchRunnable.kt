/*
 * Runnable that, for tag 27, advances an AnimatedImageView by one frame by loading the next frame
 * with Glide, and for tag 28 hides a MediaController. The frame load gets a listener built from a
 * ProgressUpdateAction and a DelayedHideAction. Both actions receive the next index, the per-frame
 * duration and the start time.
 */
package app.dispatch5

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import app.tooth.support.ImageLoadListener
import com.h43.scanlib.ui.view.AnimatedImageView
import com.h43.scanlib.ui.view.MediaController
import talnonix.DelayedHideAction
import talnonix.ProgressUpdateAction
import android.app.Activity
import android.graphics.drawable.Drawable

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
            // A destroyed or finishing Activity stops the animation instead of starting a load.
            if (context.isDestroyed || context.isFinishing) {
              view.stopAnimation()
              return
            }
          }
          // Frame paths take priority; drawable ids are used only when paths is null.
          var frames: List<Any>? = view.paths
          if (frames == null) {
            frames = view.drawableIds
          }
          // If the view is not running, has no lastSize or has no frames, this returns without
          // stopping the animation.
          if (view.running && view.lastSize != null && frames != null && !frames.isEmpty()) {
            var previousFrame: Any? = null
            val currentIndex = view.currentIndex
            // An out-of-range currentIndex, such as -1, leaves previousFrame null, so no thumbnail
            // is requested.
            if (currentIndex >= 0 && currentIndex < frames.size) {
              previousFrame = frames[view.currentIndex]
            }
            // Wraps around, e.g. with 3 frames, currentIndex 2 gives 0 and currentIndex -1 also
            // gives 0.
            val nextIndex = (view.currentIndex + 1) % frames.size
            val nextFrame = frames[nextIndex]
            // The total duration is split evenly, e.g. 900 over 3 frames gives 300 per frame.
            val frameDuration = view.totalDuration / frames.size
            val currentTimeMillis = System.currentTimeMillis()
            val onReady = ProgressUpdateAction(view, nextIndex, frameDuration, currentTimeMillis)
            val onFailed = DelayedHideAction(view, frameDuration, currentTimeMillis)
            try {
              val request = Glide.with(view.context).load(nextFrame)
              val baseOptions = RequestOptions()
              val strategy = DiskCacheStrategy.RESOURCE
              val options = baseOptions.diskCacheStrategy(strategy)
              val listenedRequest = request.apply(options.centerCrop())
                  .listener(ImageLoadListener<Drawable>(onReady, 1, onFailed))
              // The previous frame loads as a Glide thumbnail, so it stays shown while the next
              // frame loads.
              if (previousFrame != null) {
                val thumbnailRequest = Glide.with(view.context).load(previousFrame)
                val thumbnailOptions = RequestOptions().diskCacheStrategy(strategy)
                listenedRequest.thumbnail(thumbnailRequest.apply(thumbnailOptions.centerCrop()))
              }
              listenedRequest.into(view)
              return
            } catch (e: IllegalArgumentException) {
              view.stopAnimation()
              return
            }
          }
          return
        }
        // A view with no context stops animating.
        view.stopAnimation()
      }

      28 -> (target as MediaController).animateHide()
      else -> throw IllegalArgumentException("No tag $tag")
    }
  }
}
