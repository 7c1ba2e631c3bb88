/*
 * Shows a shimmer placeholder while Glide loads imageUrl into imageView, then hides it on success
 * or failure, and shows the retry banner only on failure. The fields are read when load() runs, so
 * they must be set before it. Each call hides the banner and restarts the shimmer first.
 */
package app.loader

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.facebook.shimmer.ShimmerFrameLayout
import com.h43.jalrarix.ui_kit.Banner

/**
 * Loads the regulatory label image: the shimmer shows while loading, the retry banner when the
 * load fails (its button calls load() again).
 */
class ControlViews {
    var activity: Activity? = null
    var imageUrl: String? = null
    var imageView: ImageView? = null
    var shimmerLayout: ShimmerFrameLayout? = null
    var retryBanner: Banner? = null

    fun load() {
        // Without an activity or image view nothing changes, so the banner and shimmer stay as
        // they were.
        val activity = activity ?: return
        val imageView = imageView ?: return
        // Hides a banner left visible by an earlier failed load.
        retryBanner?.visibility = View.GONE
        shimmerLayout?.visibility = View.VISIBLE
        shimmerLayout?.startShimmer()
        Glide.with(activity).load(imageUrl).listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                stopShimmer()
                retryBanner?.visibility = View.VISIBLE
                // Returning false leaves the failure unhandled here, so Glide still applies its
                // own error handling to the target.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any,
                target: Target<Drawable>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                stopShimmer()
                // Returning false lets Glide put the drawable into imageView itself.
                return false
            }
        }).into(imageView)
    }

    /**
     * Runs on both outcomes, so the placeholder never stays over the image or the banner.
     */
    private fun stopShimmer() {
        shimmerLayout?.stopShimmer()
        shimmerLayout?.visibility = View.GONE
    }
}
